/*
 * Holds a skin report text, a skin type name and a numeric skin type id, plus a toString that
 * prints all three.
 */
package com.vise.bledemo.bean.submitquestionnaire;

public class SubmitQuestionnaire {
    private String skinReport;
    private String skinType;

    private int skinTypeId;

    public void setSkinReport(String skinReport) {
        this.skinReport = skinReport;
    }

    public String getSkinReport() {
        return skinReport;
    }

    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }

    public String getSkinType() {
        return skinType;
    }

    public void setSkinTypeId(int skinTypeId) {
        this.skinTypeId = skinTypeId;
    }

    public int getSkinTypeId() {
        return skinTypeId;
    }

    /**
     * Prints the fields in order; for example report "ok", type "dry" and id 2 give
     * SubmitQuestionnaire{skinReport='ok', skinType='dry', skinTypeId=2}, and an unset String
     * shows as null.
     */
    @Override
    public String toString() {
        return "SubmitQuestionnaire{" +
                "skinReport='" + skinReport + '\'' +
                ", skinType='" + skinType + '\'' +
                ", skinTypeId=" + skinTypeId +
                '}';
    }
}
