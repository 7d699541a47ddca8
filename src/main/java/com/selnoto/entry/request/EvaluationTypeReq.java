/*
 * Name and score are fixed when the option is built, and only the selected flag changes
 * afterwards. Nothing here stops other options of the same question from being selected too.
 */
package com.selnoto.entry.request;

/**
 * One grade option of an evaluation question (for example 满意): its name, the score it is worth
 * and whether it is selected.
 */
public class EvaluationTypeReq {

    private String name;
    private int fraction;
    private boolean select;

    public EvaluationTypeReq(String name, int fraction, boolean select) {
        this.name = name;
        this.fraction = fraction;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getFraction() {
        return fraction;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
