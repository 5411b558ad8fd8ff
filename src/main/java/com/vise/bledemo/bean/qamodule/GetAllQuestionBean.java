/*
 * Holds one listed question as six plain fields, each with a getter and setter that store and
 * return values unchanged; the class is Serializable, so it can travel as a whole object.
 */
package com.vise.bledemo.bean.qamodule;

import java.io.Serializable;

/**
 * One question of a Q&A module list (/getAllQuestion).
 */
public class GetAllQuestionBean implements Serializable {
    private int questionId;
    private String questionTitle;
    /**
     * answerNum is stored as given and never recounted here.
     */
    private int answerNum;
    /**
     * isFollow is an int, not a boolean, and this class gives its values no meaning.
     */
    private int isFollow;
    private String thumbnailPath;
    /**
     * weight is a plain int; nothing here sorts or compares by it.
     */
    private int weight;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
