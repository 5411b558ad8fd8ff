/*
 * Carries one category entry with four independent properties, each with a plain setter and
 * getter, plus a toString that prints all four.
 */
package com.vise.bledemo.database.goodsrank;

public class GoodsCategoryList {

    private int categoryId;
    private String categoryName;
    /**
     * isNeed is an int while needSub is a String; nothing here checks either one or relates the
     * two values to each other.
     */
    private int isNeed;
    private String needSub;

    public void setCategoryId(int categoryId){
        this.categoryId = categoryId;
    }
    public int getCategoryId(){
        return this.categoryId;
    }
    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }
    public String getCategoryName(){
        return this.categoryName;
    }
    public void setIsNeed(int isNeed){
        this.isNeed = isNeed;
    }
    public int getIsNeed(){
        return this.isNeed;
    }
    public void setNeedSub(String  needSub){
        this.needSub = needSub;
    }
    public String getNeedSub(){
        return this.needSub;
    }

    /**
     * Text fields are printed in single quotes and numbers bare, so categoryId 3, categoryName
     * "Face", isNeed 1 and needSub null give GoodsCategoryList{categoryId=3, categoryName='Face',
     * isNeed=1, needSub='null'}.
     */
    @Override
    public String toString() {
        return "GoodsCategoryList{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", isNeed=" + isNeed +
                ", needSub='" + needSub + '\'' +
                '}';
    }
}
