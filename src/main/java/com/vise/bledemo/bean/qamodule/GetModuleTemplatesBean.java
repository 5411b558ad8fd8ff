/*
 * Holds one question module: its id, title, description, picture, an origin flag, a weight, a
 * question count and a follow flag, with plain getters and setters and a toString that lists every
 * field.
 */
package com.vise.bledemo.bean.qamodule;

/**
 * Unlike GetAllAnswerBean, GetAnswerInfoBean and GetQuestionInfoBean, it does not implement
 * Serializable, so ObjectOutputStream rejects it.
 */
public class GetModuleTemplatesBean {

    private int moduleId;//问题模块id
    private String moduleTitle;//模块标题
    private String moduleDescribe;//模块描述
    private String modulePic;//模块图片
    private int isOfficial;//0 牛牛提问  1  官方提问
    /**
     * Nothing in this class sorts or compares by weight.
     */
    private int weight;//优先级
    /**
     * questionNum is stored as given and is not checked against any question list.
     */
    private int questionNum;//问题个数
    private int isFollow;//是否关注 0  否  1 是

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleDescribe(String moduleDescribe) {
        this.moduleDescribe = moduleDescribe;
    }

    public String getModuleDescribe() {
        return moduleDescribe;
    }

    public void setModulePic(String modulePic) {
        this.modulePic = modulePic;
    }

    public String getModulePic() {
        return modulePic;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }


    /**
     * Strings appear in single quotes and ints bare; for example, a fresh bean gives
     * GetModuleTemplatesBean{moduleId=0, moduleTitle='null', and ends with isFollow=0}.
     */
    @Override
    public String toString() {
        return "GetModuleTemplatesBean{" +
                "moduleId=" + moduleId +
                ", moduleTitle='" + moduleTitle + '\'' +
                ", moduleDescribe='" + moduleDescribe + '\'' +
                ", modulePic='" + modulePic + '\'' +
                ", isOfficial=" + isOfficial +
                ", weight=" + weight +
                ", questionNum=" + questionNum +
                ", isFollow=" + isFollow +
                '}';
    }
}
