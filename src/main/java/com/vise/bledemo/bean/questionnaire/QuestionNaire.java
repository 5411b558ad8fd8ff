/*
 * Holds one record made of a text, two integer identifiers, an option text and two integer
 * counters, read and written through plain getters and setters with no validation or derived
 * values.
 */
package com.vise.bledemo.bean.questionnaire;

public class QuestionNaire {

    private String content;
    /**
     * Kept as an int, not a boolean, with no range check, so any integer set here comes back
     * unchanged, and an instance never set reads 0.
     */
    private int isMultiple;
    private String optionContent;
    /**
     * Stored apart from optionContent: nothing here counts or splits that string, so the two
     * values can disagree.
     */
    private int optionCount;
    private int questionId;
    private int questionnaireId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsMultiple(int isMultiple) {
        this.isMultiple = isMultiple;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public String getContent() {
        return content;
    }

    public int getIsMultiple() {
        return isMultiple;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }
}
