package com.vise.bledemo.database.popUpAndSubscript;

import java.io.Serializable;

public class PopUpConfirm implements Serializable {
    private int width;
    private int height;
    private String image;
    private int confirmMarginBottom;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getConfirmMarginBottom() {
        return confirmMarginBottom;
    }

    public void setConfirmMarginBottom(int confirmMarginBottom) {
        this.confirmMarginBottom = confirmMarginBottom;
    }
}
