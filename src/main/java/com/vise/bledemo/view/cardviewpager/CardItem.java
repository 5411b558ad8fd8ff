package com.vise.bledemo.view.cardviewpager;

/**
 * One card: its title text id, its picture (a drawable id or a picture url) and its colour.
 */
public class CardItem {

    private final int mTextResource;
    private final Object mImage;
    private final int mColor;

    public CardItem(int text, int imageResource, int color) {
        this(text, (Object) imageResource, color);
    }

    public CardItem(int text, String imageUrl, int color) {
        this(text, (Object) imageUrl, color);
    }

    private CardItem(int text, Object image, int color) {
        mTextResource = text;
        mImage = image;
        mColor = color;
    }

    public int getText() {
        return mTextResource;
    }

    /** A drawable id (Integer) or a picture url (String). */
    public Object getImage() {
        return mImage;
    }

    public int getColor() {
        return mColor;
    }
}
