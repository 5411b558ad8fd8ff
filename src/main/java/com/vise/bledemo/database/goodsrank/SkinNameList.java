/*
 * Holds one skin name and skin type pair as text and is the element type of GoodsSkinType's
 * skinNameList. toString quotes both values, for example SkinNameList{skinName='Oily',
 * skinType='2'}.
 */
package com.vise.bledemo.database.goodsrank;

public class SkinNameList {

    private String skinName;
    private String skinType;

    @Override
    public String toString() {
        return "SkinNameList{" +
                "skinName='" + skinName + '\'' +
                ", skinType='" + skinType + '\'' +
                '}';
    }

    public void setSkinName(String skinName){
        this.skinName = skinName;
    }
    public String getSkinName(){
        return this.skinName;
    }
    public void setSkinType(String  skinType){
        this.skinType = skinType;
    }
    public String getSkinType(){
        return this.skinType;
    }
}
