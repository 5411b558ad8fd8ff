/*
 * Maps integer scores to ranks: a ten-level scale in five-point bands from 55 upward, and a
 * four-letter scale from D to A in ten-point bands from 70 upward. The male and female variants
 * and every per-feature letter method use the same thresholds. Each band includes its lower bound.
 * Scores of 95 and above reach the last branch. So does any negative score, because it fails the 0
 * lower bound of every test, giving 10 or "A".
 */
package com.vise.bledemo.utils;

public class SkinRankUtils {

    /**
     * 按分数划分为 1-10 级
     */
    public int getMaleFaceRank(int score) {
        // Example: 72 fails the first four bands and matches 70 <= score < 75, returning 5; 54
        // returns 1 and 55 returns 2.
        if (0 <= score && score < 55) {
            return 1;
        } else if (55 <= score && score < 60) {
            return 2;
        } else if (60 <= score && score < 65) {
            return 3;
        } else if (65 <= score && score < 70) {
            return 4;
        } else if (70 <= score && score < 75) {
            return 5;
        } else if (75 <= score && score < 80) {
            return 6;
        } else if (80 <= score && score < 85) {
            return 7;
        } else if (85 <= score && score < 90) {
            return 8;
        } else if (90 <= score && score < 95) {
            return 9;
        } else {
            return 10;
        }
    }
    /**
     * Same bands as getMaleFaceRank, so any score gets the same level from either method; a change
     * to one table has to be copied to the other to keep them equal.
     */
    public int getFeMaleFaceRank(int score) {
        if (0 <= score && score < 55) {
            return 1;
        } else if (55 <= score && score < 60) {
            return 2;
        } else if (60 <= score && score < 65) {
            return 3;
        } else if (65 <= score && score < 70) {
            return 4;
        } else if (70 <= score && score < 75) {
            return 5;
        } else if (75 <= score && score < 80) {
            return 6;
        } else if (80 <= score && score < 85) {
            return 7;
        } else if (85 <= score && score < 90) {
            return 8;
        } else if (90 <= score && score < 95) {
            return 9;
        } else {
            return 10;
        }
    }

    /**
     * 四个等级：A、B、C、D
     */
    public String getMaleFaceRank_fourtype(int score) {
        // Example: 69 gives "D", 70 gives "C", 89 gives "B", and 90 or more gives "A".
        if (0 <= score && score < 70) {
            return "D";
        } else if (70 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same four-letter thresholds as getMaleFaceRank_fourtype, e.g. 79 gives "C".
     */
    public String getMaleSmoothnessRank(int score) {
        if (0 <= score && score < 70) {
            return "D";
        } else if (70 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }

    public String getMalewrinklesRank(int score) {
        // The 70.0 literal widens score to double for the comparison; since score is an int, the
        // outcome equals comparing with 70.
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }

    /**
     * Identical bands to getMalewrinklesRank: below 70 "D", below 80 "C", below 90 "B", otherwise
     * "A".
     */
    public String getMaleCanthusRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same thresholds; e.g. 85 passes neither of the first two tests and returns "B".
     */
    public String getMaleNoseRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same thresholds; e.g. 100 fails every bounded range and returns "A".
     */
    public String getMaleForheadRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same thresholds; e.g. 0 matches the first band and returns "D".
     */
    public String getMalePoreRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same thresholds; e.g. 80 is the lower bound of the third band and returns "B".
     */
    public String getMaleCheekRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * The female letter methods from here repeat the male thresholds exactly, so each pair must be
     * edited together to keep both sexes graded alike.
     */
    public String getFEMaleSmoothnessRank(int score) {
        if (0 <= score && score < 70) {
            return "D";
        } else if (70 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }

    /**
     * Same bands as getMalewrinklesRank, including the widening to double at 70.0.
     */
    public String getFEMalewrinklesRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }

    /**
     * Same bands; e.g. 70 returns "C" because the lower bound is inclusive.
     */
    public String getFEMaleCanthusRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same bands; e.g. 90 returns "A".
     */
    public String getFEMaleNoseRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same bands; e.g. 65 returns "D".
     */
    public String getFEMaleForheadRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same bands; e.g. 89 returns "B".
     */
    public String getFEMalePoreRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }
    /**
     * Same bands; a negative score returns "A", like the other letter methods.
     */
    public String getFEMaleCheekRank(int score) {
        if (0 <= score && score < 70.0) {
            return "D";
        } else if (70.0 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }


    /**
     * Mirrors getMaleFaceRank_fourtype; e.g. 75 gives "C".
     */
    public String getFeMaleFaceRank_fourtype(int score) {
        if (0 <= score && score < 70) {
            return "D";
        } else if (70 <= score && score < 80) {
            return "C";
        } else if (80 <= score && score < 90) {
            return "B";
        } else {
            return "A";
        }
    }



}
