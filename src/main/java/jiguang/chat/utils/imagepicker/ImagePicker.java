/*
 * Holds the image picker's settings in one lazily created instance. Callers set a loader and
 * options through setters before the picker is used, and only the loader has a getter here.
 */
package jiguang.chat.utils.imagepicker;

import jiguang.chat.utils.imagepicker.view.CropImageView;

/**
 * 图片选择器的设置 (one for the app).
 */
public class ImagePicker {

    private static ImagePicker mInstance;

    /**
     * Null until setImageLoader is called.
     */
    private GlideImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle = false;
    /**
     * Up to 9 images can be picked by default.
     */
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /**
     * By default the crop frame is 280 by 280 and the saved output is 800 by 800.
     */
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    private ImagePicker() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public GlideImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
