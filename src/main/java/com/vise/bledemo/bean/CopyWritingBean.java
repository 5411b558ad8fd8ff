/*
 * Holds the card copy as lists of candidate lines. Plain keys map straight to List<String>, while
 * the nested keys add another level keyed by weekday, by a count, or by a score-change bucket.
 * Each getter returns the stored reference, so a missing key gives null, and a caller picking a
 * line must check for null and empty lists before indexing.
 */
package com.vise.bledemo.bean;

import java.util.List;

/**
 * 首页卡片的文案（assets 里的 copywriting.json）：按测肤次数、星期、时段、分数变化挑一句。
 * 键名就是 json 里的 a、a1、a2 … r。
 */
public class CopyWritingBean {
    private List<String> a;
    private List<String> a1;
    private List<String> a2;
    private List<String> b;
    private List<String> c;
    private List<String> d;
    private List<String> e;
    private List<String> f;
    private List<String> g;
    private List<String> h;
    private IBean i;
    /**
     * j goes two levels deep: first by weekday through WeekBean, then by count through CountBean.
     * Reaching a line means calling getJ(), then a day getter, then a count getter, and any of
     * these may return null.
     */
    private WeekBean j;
    /**
     * l and p share the ScoreChangeBean shape, and q and r below share CountBean, so the same
     * bucket getters serve both keys of each pair.
     */
    private ScoreChangeBean l;
    private ScoreChangeBean p;
    private CountBean q;
    private CountBean r;

    public List<String> getA() {
        return a;
    }

    public List<String> getA1() {
        return a1;
    }

    public List<String> getA2() {
        return a2;
    }

    public List<String> getB() {
        return b;
    }

    public List<String> getC() {
        return c;
    }

    public List<String> getD() {
        return d;
    }

    public List<String> getE() {
        return e;
    }

    public List<String> getF() {
        return f;
    }

    public List<String> getG() {
        return g;
    }

    public List<String> getH() {
        return h;
    }

    public IBean getI() {
        return i;
    }

    public WeekBean getJ() {
        return j;
    }

    public ScoreChangeBean getL() {
        return l;
    }

    public ScoreChangeBean getP() {
        return p;
    }

    public CountBean getQ() {
        return q;
    }

    public CountBean getR() {
        return r;
    }

    /**
     * j：本周周一到今天测过的天数，按星期分开的文案。
     */
    public static class WeekBean {
        /**
         * Each weekday holds its own CountBean, so the same count can map to different copy on
         * different days.
         */
        private CountBean monday;
        private CountBean tuesday;
        private CountBean wednesday;
        private CountBean thursday;
        private CountBean friday;
        private CountBean saturday;
        private CountBean sunday;

        public CountBean getMonday() {
            return monday;
        }

        public CountBean getTuesday() {
            return tuesday;
        }

        public CountBean getWednesday() {
            return wednesday;
        }

        public CountBean getThursday() {
            return thursday;
        }

        public CountBean getFriday() {
            return friday;
        }

        public CountBean getSaturday() {
            return saturday;
        }

        public CountBean getSunday() {
            return sunday;
        }
    }

    /**
     * 按次数或天数分的文案（zero、one … seven，two_up、five_up、ten_up 为“以上”）。
     */
    public static class CountBean {
        private List<String> zero;
        private List<String> one;
        private List<String> two;
        private List<String> three;
        private List<String> four;
        private List<String> five;
        private List<String> six;
        private List<String> seven;
        /**
         * The _up lists sit beside the exact counts in the same object. Which one applies for a
         * given count is decided by the caller; this class only stores them.
         */
        private List<String> two_up;
        private List<String> five_up;
        private List<String> ten_up;

        public List<String> getZero() {
            return zero;
        }

        public List<String> getOne() {
            return one;
        }

        public List<String> getTwo() {
            return two;
        }

        public List<String> getThree() {
            return three;
        }

        public List<String> getFour() {
            return four;
        }

        public List<String> getFive() {
            return five;
        }

        public List<String> getSix() {
            return six;
        }

        public List<String> getSeven() {
            return seven;
        }

        public List<String> getTwo_up() {
            return two_up;
        }

        public List<String> getFive_up() {
            return five_up;
        }

        public List<String> getTen_up() {
            return ten_up;
        }
    }

    /**
     * 分数变化的文案：好、明显变好、明显变差、不变、其余。
     */
    public static class ScoreChangeBean {
        private List<String> good;
        private List<String> much_better;
        private List<String> much_worse;
        private List<String> unchanged;
        /**
         * Each bucket is an independent list. Nothing here ties a bucket to a score range, so
         * those ranges live with whoever picks a line.
         */
        private List<String> all_but;

        public List<String> getGood() {
            return good;
        }

        public List<String> getMuch_better() {
            return much_better;
        }

        public List<String> getMuch_worse() {
            return much_worse;
        }

        public List<String> getUnchanged() {
            return unchanged;
        }

        public List<String> getAll_but() {
            return all_but;
        }
    }
}
