package com.vise.bledemo.database.popUpAndSubscript;

import java.io.Serializable;

/**
 * The background picture of a pop-up and its size in dp.
 */
public class PopUpBackground implements Serializable {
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
