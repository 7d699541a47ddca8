/*
 * Gathers eight String screening values, from code through createSort, into one mutable object.
 * getInstance forwards its eight arguments to the constructor in the same order.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class PostScreenWrap {

    public String code, education, experience, companyNature, companyScale, bounty, score, createSort;

    /**
     * Every parameter is a String, so the compiler cannot catch a swapped argument; callers must
     * match this declared order exactly, for example passing bounty sixth and score seventh.
     */
    public PostScreenWrap(String code, String education, String experience, String companyNature,
                          String companyScale, String bounty, String score, String createSort) {
        this.code = code;
        this.education = education;
        this.experience = experience;
        this.companyNature = companyNature;
        this.companyScale = companyScale;
        this.bounty = bounty;
        this.score = score;
        this.createSort = createSort;
    }

    public static PostScreenWrap getInstance(String code, String education, String experience, String companyNature,
                                             String companyScale, String bounty, String score, String createSort) {
        return new PostScreenWrap(code, education, experience, companyNature, companyScale,  bounty, score, createSort);
    }

}
