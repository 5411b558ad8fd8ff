/*
 * Holds one item of an int id and five String properties; setters store values as given and
 * getters return them unchanged.
 */
package com.vise.bledemo.bean.splash;

public class Skin_test_1 {
    private int id;
    /**
     * option_count and parent_id are Strings, so no numeric range is enforced on them.
     */
    private String option_count;
    private String content;
    private String option;
    private String parent_id;
    /**
     * Public and preset to an empty string, so getIsMulti returns empty rather than null if never
     * set, and other code may assign it without the setter.
     */
    public String isMulti = "";

    public String getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(String isMulti) {
        this.isMulti = isMulti;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOption_count() {
        return option_count;
    }

    public void setOption_count(String option_count) {
        this.option_count = option_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
