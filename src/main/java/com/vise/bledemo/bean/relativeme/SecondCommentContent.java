/*
 * Three integer fields matching FirstCommentContent's composeId, composeType and goodsId, but
 * without cover or title; each reads 0 until set.
 */
package com.vise.bledemo.bean.relativeme;

public class SecondCommentContent {

    private int composeId;
    private int composeType;
    private int goodsId;

    public void setComposeId(int composeId) {
        this.composeId = composeId;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getComposeId() {
        return composeId;
    }

    public int getComposeType() {
        return composeType;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
