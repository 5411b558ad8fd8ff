/*
 * Three integer fields with getters and setters and no other logic; as primitives they can never
 * be null, and any field not set reads 0.
 */
package com.vise.bledemo.bean.relativeme;

public class GiveLikeCommentContent {

    private int composeId;
    private int composeType;
    private int isGoodsLife;

    public void setComposeId(int composeId) {
        this.composeId = composeId;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setIsGoodsLife(int isGoodsLife) {
        this.isGoodsLife = isGoodsLife;
    }

    public int getComposeId() {
        return composeId;
    }

    public int getComposeType() {
        return composeType;
    }

    public int getIsGoodsLife() {
        return isGoodsLife;
    }
}
