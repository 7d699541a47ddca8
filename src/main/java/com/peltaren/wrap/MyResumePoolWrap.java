/*
 * Holds a city code and an int sort, optionally with four String filters: company, salary,
 * workingTime and education. Each constructor has a matching getInstance overload.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class MyResumePoolWrap {

    public String cityCode, company, salary, workingTime, education;

    public int sort;

    /**
     * This short form leaves company, salary, workingTime and education at their default null, so
     * readers of those fields must allow for null.
     */
    public MyResumePoolWrap(String cityCode, int sort) {
        this.cityCode = cityCode;
        this.sort = sort;
    }

    public MyResumePoolWrap(String cityCode, int sort, String company, String salary, String workingTime, String education) {
        this.cityCode = cityCode;
        this.sort = sort;
        this.company = company;
        this.salary = salary;
        this.workingTime = workingTime;
        this.education = education;
    }

    /**
     * Delegates to the two-argument constructor, so the four filter fields stay null.
     */
    public static MyResumePoolWrap getInstance(String cityCode, int sort) {
        return new MyResumePoolWrap(cityCode, sort);
    }

    public static MyResumePoolWrap getInstance(String cityCode, int sort, String company, String salary, String workingTime, String education) {
        return new MyResumePoolWrap(cityCode, sort, company, salary, workingTime, education);
    }

}
