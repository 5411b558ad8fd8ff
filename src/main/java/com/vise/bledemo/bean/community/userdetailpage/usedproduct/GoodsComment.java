package com.vise.bledemo.bean.community.userdetailpage.usedproduct;

import java.io.Serializable;

/**
 * The user's comment on a used goods: its text and up to three pictures (pictureNum says how many
 * of picture1..picture3 are set).
 */
public class GoodsComment implements Serializable {
    private String comment;
    private int pictureNum;
    private String picture1;
    private String picture2;
    private String picture3;

    public String getComment() {
        return comment;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getPicture3() {
        return picture3;
    }
}
