/*
 * Maps one answer record to a DBFlow table in AppDataBase, keyed by answerId without
 * autoincrement, and exposes each column through a plain getter and setter pair with no checks.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * No table name is given, so DBFlow names the table after the class. AppDataBase's migration uses
 * that same simple class name in its SELECT and ALTER statements.
 */
@Table(database = AppDataBase.class)
public class AnswerEveryDayBean {

    @Column
    private String answerContent;

    @Column
    private String answerDetail;

    /**
     * The caller sets this key. A new instance holds 0 until setAnswerId runs, so two instances
     * that were never given an id share the key value 0.
     */
    @PrimaryKey(autoincrement = false)
    private int answerId;

    @Column
    private int deleteFlag;

    /**
     * insertTime and updateTime are plain longs with no conversion, so whatever unit the caller
     * stores is exactly what is read back.
     */
    @Column
    private long insertTime;

    @Column
    private int integral;

    /**
     * isMultiple, isVisible and deleteFlag are int columns, not booleans, and this class puts no
     * limit on their values.
     */
    @Column
    private int isMultiple;

    @Column
    private int isVisible;

    @Column
    private String normAnswer;

    @Column
    private String selectAnswer;

    /**
     * selectAnswerCount is stored as a String rather than a number, so any counting or parsing
     * happens outside this class.
     */
    @Column
    private String selectAnswerCount;

    @Column
    private long updateTime;

    @Column
    private String userAnswer;

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerDetail(String answerDetail) {
        this.answerDetail = answerDetail;
    }

    public String getAnswerDetail() {
        return answerDetail;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIsMultiple(int isMultiple) {
        this.isMultiple = isMultiple;
    }

    public int getIsMultiple() {
        return isMultiple;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setNormAnswer(String normAnswer) {
        this.normAnswer = normAnswer;
    }

    public String getNormAnswer() {
        return normAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswerCount(String selectAnswerCount) {
        this.selectAnswerCount = selectAnswerCount;
    }

    public String getSelectAnswerCount() {
        return selectAnswerCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

}
