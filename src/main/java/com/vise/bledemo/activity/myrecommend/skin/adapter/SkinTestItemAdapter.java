/*
 * Pages through a question list, creating one QuestionItemFragment per index.
 * FragmentStatePagerAdapter may destroy and recreate these pages. Each fragment stores its
 * question in its arguments so it can be rebuilt without this adapter. parent_id is only logged
 * and kept.
 */
package com.vise.bledemo.activity.myrecommend.skin.adapter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.prilalix.dalrivan.bean.QuestionBean;

import com.vise.bledemo.activity.myrecommend.skin.fragment.QuestionItemFragment;

import java.util.List;

/**
 * 习题分页适配器
 */
public class SkinTestItemAdapter extends FragmentStatePagerAdapter {
    private List<QuestionBean> questionlist;
    String parent_id;
    Context context;


    public SkinTestItemAdapter(FragmentManager fm, String parent_id, List<QuestionBean> questionlist) {
        super(fm);
        Log.d("ktag", "ItemAdapter\tparent_id:" + parent_id);
        this.parent_id = parent_id;
        this.questionlist = questionlist;
    }

    @Override
    public Fragment getItem(int i) {
        // The pager calls this only when it has no saved state for page i; each call builds a new
        // fragment for that index.
        return new QuestionItemFragment(i,questionlist);
    }

    @Override
    public int getCount() {
        // Page count follows the list's current size, so the list must not shrink below a page the
        // pager still shows.
        return questionlist.size();
    }
}
