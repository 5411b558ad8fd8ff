/*
 * Serializable holder for one question: its id, text, type code, answer, owning questionnaire and
 * options, set once by the constructor and read through getters.
 */
package cn.prilalix.dalrivan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷中的一道题
 * questionType: isMulti 后接 "1" 得到，1 为单选，11 为多选
 * knowledgePointId: 题目所属的问卷（问题集）id
 */
public class QuestionBean implements Serializable {

    private String questionId;
    private String description;
    private int questionType;
    private String answer;
    private String knowledgePointId;
    /**
     * Kept as passed, not copied; for the bean to serialize, the list object itself must also be
     * Serializable.
     */
    private List<QuestionOptionBean> questionOptions;
    private String knowledgePointName; // 问题集的名称（题目页的小标题），没有时为空

    /**
     * Stores each argument as given, without checks; knowledgePointName is not a parameter, so it
     * stays null after this constructor.
     */
    public QuestionBean(String questionId, String description, int questionType, String answer,
                        String knowledgePointId, List<QuestionOptionBean> questionOptions) {
        this.questionId = questionId;
        this.description = description;
        this.questionType = questionType;
        this.answer = answer;
        this.knowledgePointId = knowledgePointId;
        this.questionOptions = questionOptions;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getDescription() {
        return description;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getKnowledgePointId() {
        return knowledgePointId;
    }

    public List<QuestionOptionBean> getQuestionOptions() {
        return questionOptions;
    }

    public String getKnowledgePointName() {
        return knowledgePointName;
    }
}
