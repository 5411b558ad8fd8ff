/*
 * Label shown with a recommended item, pairing a color string, such as a hex code like #0571ed in
 * the sample, with a name.
 */
package com.vise.bledemo.bean.im.imrecommandgoods;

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
