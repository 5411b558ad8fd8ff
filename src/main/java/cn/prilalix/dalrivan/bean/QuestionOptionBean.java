/*
 * Pairs one option letter with its text; both are set only by the constructor, and being
 * Serializable lets the option travel inside QuestionBean.
 */
package cn.prilalix.dalrivan.bean;

import java.io.Serializable;

/**
 * 题目的一个选项：name 是选项字母（A、B、C...），description 是选项内容
 */
public class QuestionOptionBean implements Serializable {

    private String name;
    private String description;

    public QuestionOptionBean(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
