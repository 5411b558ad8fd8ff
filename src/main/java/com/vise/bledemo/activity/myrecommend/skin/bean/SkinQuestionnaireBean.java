/*
 * Holds the questionnaire reply: status fields and a DataBean with the skin quality type and its
 * level, readable through getters only. A missing level reads as 0, which SkinTestSuccessPop shows
 * as the type alone.
 */
package com.vise.bledemo.activity.myrecommend.skin.bean;

/**
 * /afacer/submitQuestionnaire 的返回：测出的肤质类型和等级
 * Gson maps the response onto these fields by field name.
 */
public class SkinQuestionnaireBean {

    private int code;
    private boolean flag;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String skinQualityType;
        private int skinQualityTypeLevel;

        public String getSkinQualityType() {
            return skinQualityType;
        }

        public int getSkinQualityTypeLevel() {
            return skinQualityTypeLevel;
        }
    }
}
