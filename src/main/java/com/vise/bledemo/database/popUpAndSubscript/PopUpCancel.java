package com.vise.bledemo.database.popUpAndSubscript;

import java.io.Serializable;

/**
 * The close button of a pop-up: its picture and its size in dp.
 */
public class PopUpCancel implements Serializable {
    private String image;
    private int width;
    private int height;

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
