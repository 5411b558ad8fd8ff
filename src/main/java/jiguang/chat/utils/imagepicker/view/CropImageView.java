package jiguang.chat.utils.imagepicker.view;

/**
 * The crop frame of the image picker; callers pick its shape.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
