/*
 * Carries a skin-report result: skin type codes and names, a descriptive background text,
 * care-step text and diagram, the user it belongs to, and a list of recommended goods. Every field
 * is a plain property with a getter and setter, and toString dumps all of them for logging.
 */
package com.vise.bledemo.bean.goodsrecommand;

import com.vise.bledemo.bean.community.userdetailpage.UserObject;

import java.util.List;

public class GoodsRecommandReportBean {

    /**
     * background : 肌底检测结果：您的脂肪为明显出油，毛孔尺寸大，出油偏多出，需要祛除角质、去黑头、抑油，改善毛孔粗大，减少油脂分泌；水分偏少，水凝肌明显，尤其两颊，T区，需要加强补水，提高组织水含量；色素分布均匀，无色斑，美白暗沉，维持透亮肌肤；肤质健康度良好、皮肤厚度正常，加强角质层锁水度，减少蒸发；紧致度为：皮下弹性好，但是
     * skinType : grade2
     * skinTypeCn : 干油
     * skinTypeName : 干油肌
     * skinTypeDesc : 干油皮肤2号多指表面肌肤状态：看起来干干的，但面部油腻、化妆不持久、假性毛孔粗大。代表肌肤：肌底水润饱满，肌表干燥。
     * stepText : 祛角质>>补水>>去屏障>>锁水>>保湿>>高倍保湿辅助抗氧化>>紧致
     */

    private String background;
    /**
     * The sample above shows a code such as grade2. skinTypeCn and skinTypeName hold display texts
     * for the same type.
     */
    private String skinType;
    private String skinTypeCn;
    private String skinTypeName;
    private String skinTypeDesc;
    /**
     * Not in the sample block above and filled only through its setter. It sits next to stepText,
     * which holds the steps as one string joined by >>.
     */
    private String stepDiagram;
    private String stepText;
    private UserObject userObject;
    /**
     * Items are the SkinQualityGoods class from this package, not the im class of the same name.
     */
    private List<SkinQualityGoods> skinQualityGoods;

    /**
     * Prints skinQualityGoods second, not in field order. Null fields print as null. List items
     * show Object's default text because SkinQualityGoods here has no toString.
     */
    @Override
    public String toString() {
        return "GoodsRecommandReportBean{" +
                "background='" + background + '\'' +
                ", skinQualityGoods=" + skinQualityGoods +
                ", skinType='" + skinType + '\'' +
                ", skinTypeCn='" + skinTypeCn + '\'' +
                ", skinTypeName='" + skinTypeName + '\'' +
                ", skinTypeDesc='" + skinTypeDesc + '\'' +
                ", stepDiagram='" + stepDiagram + '\'' +
                ", stepText='" + stepText + '\'' +
                ", userObject=" + userObject +
                '}';
    }

    public String getSkinTypeName() {
        return skinTypeName;
    }

    public void setSkinTypeName(String skinTypeName) {
        this.skinTypeName = skinTypeName;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public void setSkinQualityGoods(List<SkinQualityGoods> skinQualityGoods) {
        this.skinQualityGoods = skinQualityGoods;
    }

    public List<SkinQualityGoods> getSkinQualityGoods() {
        return skinQualityGoods;
    }

    public void setSkinType(String skinType) {
        this.skinType = skinType;
    }

    public String getSkinType() {
        return skinType;
    }

    public void setSkinTypeCn(String skinTypeCn) {
        this.skinTypeCn = skinTypeCn;
    }

    public String getSkinTypeCn() {
        return skinTypeCn;
    }

    public void setSkinTypeDesc(String skinTypeDesc) {
        this.skinTypeDesc = skinTypeDesc;
    }

    public String getSkinTypeDesc() {
        return skinTypeDesc;
    }

    public void setStepDiagram(String stepDiagram) {
        this.stepDiagram = stepDiagram;
    }

    public String getStepDiagram() {
        return stepDiagram;
    }

    public void setStepText(String stepText) {
        this.stepText = stepText;
    }

    public String getStepText() {
        return stepText;
    }

    public void setUserObject(UserObject userObject) {
        this.userObject = userObject;
    }

    public UserObject getUserObject() {
        return userObject;
    }

}
