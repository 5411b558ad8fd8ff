package com.vise.bledemo.database.popUpAndSubscript;

import java.io.Serializable;

/**
 * The confirm button of a pop-up: its picture, its size in dp and its margin above the bottom.
 */
public class PopUpConfirm implements Serializable {
    private String image;
    private int width;
    private int height;
    private int confirmMarginBottom;

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getConfirmMarginBottom() {
        return confirmMarginBottom;
    }
}
