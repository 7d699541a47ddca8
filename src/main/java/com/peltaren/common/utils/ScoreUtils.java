package com.peltaren.common.utils;

public class ScoreUtils {
    /**
     * 分数转星星评价
     */
    public static float getStar(int score) {
        // Bands are 50-59 → 1, 60-69 → 2, 70-79 → 3, 80-89 → 4, and 90 or more → 5 with no upper
        // cap. Scores 0-49 and negative scores both end up as 0.
        if (score < 0 || score > 49) {
            if (score >= 50 && score <= 59) {
                return 1;
            } else if (score >= 60 && score <= 69) {
                return 2;
            } else if (score >= 70 && score <= 79) {
                return 3;
            } else if (score >= 80 && score <= 89) {
                return 4;
            } else return score >= 90 && score <= 100 || score >= 100 ? 5 : 0;
        }
        return 0;
    }

    /**
     * 分数转星星评价（浮点分数）
     */
    public static float getStarFloat(float score) {
        // Uses the same bands as getStar, but on a float: each band runs up to the next one, so
        // 59.5 still gives 1.
        if (score < 0 || score > 49) {
            if (score >= 50 && score < 60) {
                return 1;
            } else if (score >= 60 && score < 70) {
                return 2;
            } else if (score >= 70 && score < 80) {
                return 3;
            } else if (score >= 80 && score < 90) {
                return 4;
            } else return score >= 90 && score <= 100 || score >= 100 ? 5 : 0;
        }
        return 0;
    }
}
