/*
 * Holds only the int typeId of one skin-type cell, set and read unchanged.
 */
package com.vise.bledemo.database.goodsDetail;

/**
 * 适合肤质范围中的一格
 */
public class SkinTypeScope {
    private int typeId;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
