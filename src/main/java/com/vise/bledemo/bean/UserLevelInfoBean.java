/*
 * Holds one level-info reply whose data is a single DataBean. That DataBean has grade number, name
 * and title, three experience ints, score, medal count, a finish count string, skin quality, a
 * showMemberRank int and a nested MemberBenefitsObjectBean. Both nested types have getters only,
 * so outside code reads them but cannot set them.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

/**
 * 用户等级信息：getUserLevelInfo 的返回（等级、经验、积分、勋章数、任务完成数、肤质、会员权益）
 */
public class UserLevelInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int gradeNum;
        private String gradeName;
        private String gradeTitle;
        /**
         * This int and the two that follow are separate fields; any progress figure across them is
         * worked out by callers, not here.
         */
        private int experience;
        private int beginExperience;
        private int endExperience;
        private int score;
        private int medalNum;
        /**
         * A String while medalNum is an int, so counting code must parse it; for example,
         * Integer.parseInt("3") gives 3.
         */
        private String finishCount;
        private String skinQuality;
        /**
         * An int whose values this code does not interpret; it is 0 when never assigned.
         */
        private int showMemberRank;
        /**
         * Null when never assigned. If getMemberBenefitsObject() returns null, calling
         * getRankName() on the result throws NullPointerException.
         */
        private MemberBenefitsObjectBean memberBenefitsObject;

        public int getGradeNum() {
            return gradeNum;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getGradeTitle() {
            return gradeTitle;
        }

        public int getExperience() {
            return experience;
        }

        public int getBeginExperience() {
            return beginExperience;
        }

        public int getEndExperience() {
            return endExperience;
        }

        public int getScore() {
            return score;
        }

        public int getMedalNum() {
            return medalNum;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public String getSkinQuality() {
            return skinQuality;
        }

        public int getShowMemberRank() {
            return showMemberRank;
        }

        public MemberBenefitsObjectBean getMemberBenefitsObject() {
            return memberBenefitsObject;
        }
    }

    /**
     * 会员权益：等级名称、图标、到期时间
     */
    public static class MemberBenefitsObjectBean {
        private String rankName;
        private String img;
        /**
         * Kept as text; this code does not parse it into a time.
         */
        private String endTime;

        public String getRankName() {
            return rankName;
        }

        public String getImg() {
            return img;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
