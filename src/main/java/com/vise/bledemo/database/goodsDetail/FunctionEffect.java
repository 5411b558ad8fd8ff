/*
 * Pairs an int with a display string, exposed both as public fields and through getters and
 * setters, so code may write the fields directly and skip the setters.
 */
package com.vise.bledemo.database.goodsDetail;

public class FunctionEffect {
    public int effectId;
    public String showName;

    /**
     * Starts showName as an empty string rather than null, so reads return "" until a setter or a
     * direct field write puts in null.
     */
    public FunctionEffect(){
        effectId=0;
        showName="";
    }

    @Override
    public String toString() {
        return "FunctionEffect{" +
                "effectId=" + effectId +
                ", showName='" + showName + '\'' +
                '}';
    }

    public int getEffectId() {
        return effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
