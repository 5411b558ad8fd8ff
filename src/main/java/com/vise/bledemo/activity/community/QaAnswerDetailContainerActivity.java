/*
 * Shows one question's answers as swipeable pages, each a QaAnswerDetailFragment held in the list
 * field that TabFragmentPagerAdapter reads directly. When the intent carries an "id" int other
 * than -1, only that answer is fetched by GET and shown. Otherwise the answer passed in the intent
 * becomes the first page. A POST then fetches page 1 of the question's answers and appends each
 * answer whose id differs from it. A guide image covers the pager until it is tapped once, after
 * which a stored preference keeps it hidden.
 */
package com.vise.bledemo.activity.community;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.community.QaAnswerDetailFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class QaAnswerDetailContainerActivity extends AppCompatActivity {
    private ViewPager myViewPager;
    /**
     * Pages in display order. The adapter holds this same list object, so adding to it and then
     * calling notifyDataSetChanged adds pages.
     */
    private ArrayList<Fragment> list;
    private ArrayList<GetAllAnswerBean> datalist;
    private GetQuestionInfoBean getQuestionInfoBean;
    private GetAllAnswerBean getAllAnswerBean;
    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;
    private CommentBean mCommentBeanInsertHead;
    private CommentBean mCommentBean_mycomment_replyme;
    private ImageView im_guide_next_answer;
    private String TAG = "ktag";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_qa_answer_detail_container);
        setStatusBarFullTransparent();
        myViewPager = (ViewPager) findViewById(R.id.vp_qa_answer_detail);
        // ViewPager raises any limit below 1 to 1, so a neighbour page is still created on each
        // side.
        myViewPager.setOffscreenPageLimit(0);

        im_guide_next_answer=findViewById(R.id.im_guide_next_answer);
        // The guide shows unless the value stored under im_guide_next_answer is the string "true";
        // the tap handler below writes that value and hides the image.
        if(!SharePrefrencesUtil.getString(getApplication(),"im_guide_next_answer").equals("true")) {
            Glide.with(getApplication()).load(R.drawable.guide_next_answer).into(im_guide_next_answer);
            im_guide_next_answer.setVisibility(View.VISIBLE);
        }
        im_guide_next_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrefrencesUtil.putString(getApplicationContext(),"im_guide_next_answer","true");
                im_guide_next_answer.setVisibility(View.GONE);
            }
        });

    }

    /**
     * On API 21 and up, content is laid out behind a transparent status bar, and the
     * light-status-bar flag asks for dark icons. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
     * setStatusBarColor to take effect. On API 19 and 20 the translucent-status flag is used
     * instead, and older versions are left unchanged.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initData() {
        // getIntExtra returns -1 when "id" is absent, so a missing extra and an explicit -1 both
        // take the serialized-object path below.
        if (getIntent().getIntExtra("id", -1) != -1) {
            getCurrentDataByPageIndex(getIntent().getIntExtra("id", -1));
            // The return keeps the single-answer path from reading the serialized extras or
            // starting the answer-list request.
            return;
        }
        getAllAnswerBean = (GetAllAnswerBean) getIntent().getSerializableExtra("object");
        getQuestionInfoBean = (GetQuestionInfoBean) getIntent().getSerializableExtra("getQuestionInfoBean");
        mCommentBeanInsertHead= (CommentBean) getIntent().getSerializableExtra("mCommentBean");
        mCommentBean_mycomment_replyme= (CommentBean) getIntent().getSerializableExtra("mCommentBean_mycomment_replyme");
        Log.d(TAG, "initData: " + getAllAnswerBean.toString());
        list = new ArrayList<>();
        // The passed answer becomes page 0 and is later used to skip that same answer when the
        // list arrives.
        list.add(new QaAnswerDetailFragment(getAllAnswerBean, getQuestionInfoBean,mCommentBeanInsertHead,mCommentBean_mycomment_replyme));
        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        myViewPager.setAdapter(mTabFragmentPagerAdapter);//给ViewPager设置好Adapter
        myViewPager.setOffscreenPageLimit(0);

        getFirstPageDataByPageIndex(getAllAnswerBean.getQuestionId());
    }

    /**
     * Posts a JSON body asking for page 1 with 20 answers for the given question and the current
     * user. Only curPage 1 is requested in this class, so at most that first batch is added.
     * Errors are only logged.
     */
    public void getFirstPageDataByPageIndex(int questionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(getApplication()).getUser_id());
        params.put("reqType", "1");
        params.put("curPage", 1);
        params.put("questionId", questionId);
        params.put("pageSize", "20");
        JSONObject jsonObject = new JSONObject(params);
        String orgJson = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/getAllAnswer", orgJson, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);

                refreshFirstAnswerList(response);


            }

            @Override
            public void error(String error) {
                Log.d("响应数据err", error);
            }
        });
    }


    public void getCurrentDataByPageIndex(int answerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(getApplication()).getUser_id());
        params.put("answerId", answerId);
        JSONObject jsonObject = new JSONObject(params);

        String userId = new UserInfo(getApplication()).getUser_id();
        // The user and answer ids go in the query string of a GET. The result replaces the pages
        // with one fragment for that answer.
        String getParamsUrl = "?userId=" + userId;
        getParamsUrl += "&answerId=" + answerId;

        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/getAnswerInfo" + getParamsUrl, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据 getCurrentDataByPageIndex", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    GetAllAnswerBean getAllAnswerBean = gson.fromJson(jsonObject.get("data").toString(), GetAllAnswerBean.class);
                    Log.d(TAG, "getCurrentDataByPageIndex success: " + getAllAnswerBean.toString());

                    // A new list and adapter are built here, because on this path initData
                    // returned before the pager got an adapter.
                    list = new ArrayList<>();
                    list.add(new QaAnswerDetailFragment(getAllAnswerBean, null));
                    mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
                    myViewPager.setAdapter(mTabFragmentPagerAdapter);//给ViewPager设置好Adapter
                    myViewPager.setOffscreenPageLimit(0);
                } catch (Exception e) {
                    Log.d(TAG, "getCurrentDataByPageIndex fail: " + e.toString());
                    AfacerToastUtil.showTextToas(QaAnswerDetailContainerActivity.this, "获取失败");
                }

            }

            @Override
            public void error(String error) {
                Log.d("响应数据err", error);
            }
        });
    }



    /**
     * Expects a JSON object whose "flag" text is "true" and whose "data" is an array of answers.
     * An empty response or an empty array returns without change. For example, if data holds three
     * answers and one has the same answerId as the first page, two fragments are added and the
     * pager shows three pages.
     */
    public void refreshFirstAnswerList(String response) {
        String TAG = "ktag";
        try {
            Log.d(TAG, "initFirstPageData!!!:" + response);
            if (response.equals("")) {
                return;
            }

            JSONObject jsonObject = new JSONObject(response);
            String flag = jsonObject.get("flag").toString();

            if (flag.equals("true")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = jsonParser.parse(jsonObject.get("data").toString()).getAsJsonArray();
                Log.d(TAG, "jsonArray.size()!!!:" + jsonArray.size());

                if (jsonArray.size() == 0) {
                    return;
                }

                for (JsonElement jsonElement : jsonArray) {
                    GetAllAnswerBean answerBean = gson.fromJson(jsonElement, GetAllAnswerBean.class);
                    // the answer already shown first is not added again
                    if(getAllAnswerBean.getAnswerId()!=answerBean.getAnswerId())
                        list.add(new QaAnswerDetailFragment(answerBean, getQuestionInfoBean));
                }

                // Needed because the adapter reads the list only through getCount and getItem;
                // without this call the new pages would not appear.
                mTabFragmentPagerAdapter.notifyDataSetChanged();
            } else {
                // A flag other than "true" shows a failure toast.
                Log.d(TAG, "获取失败");
                AfacerToastUtil.showTextToas(this, "获取失败");
            }
        } catch (Exception e) {
            // Any exception, including a missing key or data that is not an array, is logged and
            // shown as a failure toast.
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(this, "获取失败");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

    }

    /**
     * Drops repeated fragments by equals and hashCode through a HashSet, keeping the first of each
     * in its original order. It refills the same list in place, so the adapter keeps its
     * reference.
     */
    private void removeSame() {
        Set<Fragment> currentSet = new HashSet<>();
        List<Fragment> newList = new ArrayList<>();
        for (Fragment fragment : list) {
            if(currentSet.add(fragment))
            {
                newList.add(fragment);
            }
        }
        list.clear();
        list.addAll(newList);
        Log.d(TAG, "removeSame:  remove duplicate "+list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Serves pages straight from the given list without copying it, so getCount follows the list
     * size and getItem returns the fragment at that index. FragmentPagerAdapter reuses a fragment
     * it has already attached for a position, so putting a different fragment at a position that
     * was already shown may not replace the displayed page.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private List<Fragment> fragments;

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
