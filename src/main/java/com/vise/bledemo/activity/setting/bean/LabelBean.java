/*
 * A label with an id, an image reference, a display name and a record type. InterestLabelAdapter
 * shows labelImg through GlideUtils and labelName as text.
 */
package com.vise.bledemo.activity.setting.bean;

public class LabelBean {

    private int labelId;
    private String labelImg;
    private String labelName;
    /**
     * Not read by InterestLabelAdapter. Its meaning is set by whatever code fills it.
     */
    private int recordType;

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public void setLabelImg(String labelImg) {
        this.labelImg = labelImg;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
