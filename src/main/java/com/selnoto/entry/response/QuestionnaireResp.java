/*
 * Read-only question with title and norm text and six integer scores, one per rating option.
 * Scores are primitives, so an option missing from the server data is worth 0.
 */
package com.selnoto.entry.response;

/**
 * One evaluation question with the score each of its six rating options is worth.
 */
public class QuestionnaireResp {

    private String title;
    private String norm;
    /**
     * Scores of the options, from "非常满意" down to "需改进".
     */
    private int satisfaction;
    private int satisfy;
    private int likes;
    private int recogniz;
    private int general;
    private int needToimprove;

    public String getTitle() {
        return title;
    }

    public String getNorm() {
        return norm;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public int getSatisfy() {
        return satisfy;
    }

    public int getLikes() {
        return likes;
    }

    public int getRecogniz() {
        return recogniz;
    }

    public int getGeneral() {
        return general;
    }

    public int getNeedToimprove() {
        return needToimprove;
    }
}
