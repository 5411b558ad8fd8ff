/*
 * Bundles the widgets of one comment row (avatar, name, content, time, like count, a read-more
 * text view, date and like toggle) so they can travel as one object. It holds view references
 * only, with no data or behaviour of its own.
 */
package com.vise.bledemo.bean;

import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor assigns nothing, so each field stays null until its setter runs; callers must
 * set every view before reading it.
 */
public class MLaComment {

    private CircleImageView logo;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_time;
    private TextView tv_like_count;
    private TextView tv_read_more_child_comment;
    private TextView tv_data;
    /**
     * The like control is a CheckBox despite its iv prefix, so its on or off state is read through
     * the CheckBox API.
     */
    private CheckBox iv_like;


    public MLaComment() {
    }

    public CircleImageView getLogo() {
        return logo;
    }

    public void setLogo(CircleImageView logo) {
        this.logo = logo;
    }

    public TextView getTv_name() {
        return tv_name;
    }

    public void setTv_name(TextView tv_name) {
        this.tv_name = tv_name;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public void setTv_content(TextView tv_content) {
        this.tv_content = tv_content;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public void setTv_time(TextView tv_time) {
        this.tv_time = tv_time;
    }

    public TextView getTv_like_count() {
        return tv_like_count;
    }

    public void setTv_like_count(TextView tv_like_count) {
        this.tv_like_count = tv_like_count;
    }

    public TextView getTv_read_more_child_comment() {
        return tv_read_more_child_comment;
    }

    public void setTv_read_more_child_comment(TextView tv_read_more_child_comment) {
        this.tv_read_more_child_comment = tv_read_more_child_comment;
    }

    public TextView getTv_data() {
        return tv_data;
    }

    public void setTv_data(TextView tv_data) {
        this.tv_data = tv_data;
    }


    public CheckBox getIv_like() {
        return iv_like;
    }

    public void setIv_like(CheckBox iv_like) {
        this.iv_like = iv_like;
    }
}
