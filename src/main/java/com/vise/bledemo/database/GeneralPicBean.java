/*
 * Row model for the GeneralPicBean table, holding a picture entry's URL, click link, delay,
 * permission text and button settings, keyed by an auto-incremented id.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

// 图片广告化

public class GeneralPicBean extends BaseModel implements Serializable {

    public int id = 0;
    public String pic_date;
    public String privillage; //权限

    public String pic_url; //图片地址

    public String picurl_link;//跳转点击连接

    public String pic_delay;//轮播时间

    public boolean globally_clickable; //点击整体生效

    public boolean button_visible;//按钮可见

    public String button_text;//按钮文本

}
