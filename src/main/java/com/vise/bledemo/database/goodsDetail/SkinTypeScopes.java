/*
 * Holds one named skin-type scope with a grade and a nested SkinTypeScope list. Its getter
 * defaults blank grades.
 */
package com.vise.bledemo.database.goodsDetail;

import java.util.List;

public class SkinTypeScopes {
    private String grade;
    private String name;

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns "0.0" when grade is null or "", so the result is never null; a whitespace-only
     * string such as " " is not empty and is returned unchanged.
     */
    public String getGrade() {
        if(grade!=null && !grade.equals(""))
        return grade;
        else return "0.0";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSkinTypeScope(List<SkinTypeScope> skinTypeScope) {
        this.skinTypeScope = skinTypeScope;
    }

    public List<SkinTypeScope> getSkinTypeScope() {
        return skinTypeScope;
    }

    private List<SkinTypeScope> skinTypeScope;
}
