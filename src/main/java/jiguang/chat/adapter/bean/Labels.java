/*
 * Holds one label as a name and a colour string, each stored and returned unchanged by its setter
 * and getter.
 */
package jiguang.chat.adapter.bean;

public class Labels {
    private String labelColor;
    private String labelName;

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelName() {
        return labelName;
    }
}
