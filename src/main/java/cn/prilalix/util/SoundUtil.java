/*
 * Global sound on/off flag, on by default, readable and writable through the field or the
 * accessors.
 */
package cn.prilalix.util;

public class SoundUtil {
    public static boolean isOpenSound = true;

    public static boolean isOpenSound() {
        return isOpenSound;
    }

    public static void setOpenSound(boolean isOpenSound) {
        SoundUtil.isOpenSound = isOpenSound;
    }
}
