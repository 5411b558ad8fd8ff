/*
 * Runs a two-step interest picker: step 1 (type 1) lists labels in a 2-column grid, and step 2
 * (type 2) lists labels in a 3-column grid. Each step loads its labels from the server, keeping
 * only entries whose record type matches the step. Taps toggle ids into a per-step set. Submitting
 * step 1 opens a new instance of the same screen for step 2, passing the chosen ids as a
 * comma-joined string. Submitting step 2 sends both id strings to the server, and on success
 * clears the stored label flag and moves to the main screen.
 */
package com.vise.bledemo.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.setting.adapter.InterestLabelAdapter;
import com.vise.bledemo.activity.setting.bean.LabelBean;
import com.vise.bledemo.activity.setting.bean.LabelListBean;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Which picker step this instance shows is decided in initData from the intent, and the click
 * handlers set up later read that value.
 */
public class InterestLabelActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tvTitle, tv_content, tvSubmit;
    private RecyclerView rvList;
    private InterestLabelAdapter adapter;
    private SettingRequestService requestService;
    private List<LabelBean> list = new ArrayList<>();
    /**
     * Ids picked on step 1. A LinkedHashSet drops repeated taps on the same id and keeps the order
     * in which ids were picked, so the submitted string follows that order.
     */
    private Set<Integer> LabelSet = new LinkedHashSet<>();
    /**
     * Ids picked on step 2, kept separately from the step 1 selection even though the same item
     * layout is used.
     */
    private Set<Integer> SkinSet = new LinkedHashSet<>();
    /**
     * 1 for the first step and 2 for the second. If the intent has no extra, it is -1, which
     * builds the 3-column layout, but neither the tap branches nor the submit branches run.
     */
    private int type;
    /**
     * Comma-joined step 1 ids, replaced in initData from the intent. It is null when the
     * two-argument launcher was used, which is the case for step 1.
     */
    private String label = "";


    /**
     * Launcher for step 2, which carries the step 1 ids that getRecentlyPractice submits later.
     */
    public static void startActivity(Context context, int type, String labe) {
        Intent intent = new Intent(context, InterestLabelActivity.class);
        intent.putExtra("InterestLabel", type);
        intent.putExtra("Label", labe);
        context.startActivity(intent);
    }

    /**
     * Launcher without label ids, used for step 1.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, InterestLabelActivity.class);
        intent.putExtra("InterestLabel", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_interest_lable;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        rvList = findViewById(R.id.rv_list);
        tvSubmit = findViewById(R.id.tv_submit);
        iv_back = findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        Log.e("TAG", "==log==标签5======: ");
        type = getIntent().getIntExtra("InterestLabel", -1);
        label = getIntent().getStringExtra("Label");
        if (type == 1) {
            tvTitle.setText("请选择你感兴趣的内容方向（1/2）");
            tv_content.setText("");
            // The step 1 adapter is built with the type, which is presumably used to pick a
            // different item style. Both adapters are backed by the same list field.
            adapter = new InterestLabelAdapter(list, type);
            rvList.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            tvTitle.setText("请选择您的兴趣标签（2/2）");
            tv_content.setText("");
            adapter = new InterestLabelAdapter(list);
            rvList.setLayoutManager(new GridLayoutManager(this, 3));
        }
        // Must be created before getLabelList runs, because that request goes through this
        // service.
        requestService = new SettingRequestService(this);
        // The adapter is set while still empty, and rows are added later by the request callback.
        rvList.setAdapter(adapter);
        getLabelList();
    }

    @Override
    protected void initClick() {
        // Relies on initData having already created the adapter, so initData must run first.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The callback parameter is also named adapter and shadows the field, so the
                // activity's adapter is reached through the outer-class reference to read the
                // tapped label's id.
                int labelId = InterestLabelActivity.this.adapter.getData().get(position).getLabelId();
                if (type == 1) {
                    // The checkbox state is set by hand to mirror set membership. The set, not the
                    // view, is the source of truth for what gets submitted.
                    if (LabelSet.contains(labelId)) {
                        ((CheckBox) view.findViewById(R.id.iv_check)).setChecked(false);
                        LabelSet.remove(labelId);
                    } else {
                        ((CheckBox) view.findViewById(R.id.iv_check)).setChecked(true);
                        LabelSet.add(labelId);
                    }
                    // The button shows a prompt and a lighter background when nothing is picked,
                    // and otherwise shows the count. For example, after picking three ids it reads
                    // three selected, next.
                    if (LabelSet.size() == 0) {
                        tvSubmit.setText("至少选择一个");
                        tvSubmit.setBackgroundResource(R.drawable.solid_c6d4fd_22);
                    } else {
                        tvSubmit.setText("已选择" + LabelSet.size() + "个，下一步");
                        tvSubmit.setBackgroundResource(R.drawable.solid_4c6fff_22);
                    }
                }

                if (type == 2) {
                    if (SkinSet.contains(labelId)) {
                        ((CheckBox) view.findViewById(R.id.iv_check)).setChecked(false);
                        SkinSet.remove(labelId);
                    } else {
                        ((CheckBox) view.findViewById(R.id.iv_check)).setChecked(true);
                        SkinSet.add(labelId);
                    }
                    if (SkinSet.size() == 0) {
                        tvSubmit.setText("至少选择一个");
                        tvSubmit.setBackgroundResource(R.drawable.solid_c6d4fd_22);
                    } else {
                        tvSubmit.setText("已选择" + SkinSet.size() + "个，下一步");
                        tvSubmit.setBackgroundResource(R.drawable.solid_4c6fff_22);
                    }
                }


            }
        });


        // CustomClickListener routes clicks through onSingleClick. Both branches first check the
        // current step's set and show a toast instead of submitting when it is empty.
        tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (type == 1) {
                    if (LabelSet.size() == 0) {
                        ToastUtil.showMessage("请至少选择一个标签");
                    } else {

                        // Joins ids with commas and no trailing separator. For example, picking 3,
                        // then 7, then 5 yields "3,7,5", because the LinkedHashSet preserves pick
                        // order.
                        StringBuilder LabelBuilder = new StringBuilder();
                        for (int labelId : LabelSet) {
                            if (LabelBuilder.toString().equals("")) {
                                LabelBuilder.append(labelId);
                            } else {
                                LabelBuilder.append(",");
                                LabelBuilder.append(labelId);
                            }
                        }

                        // Step 2 opens on top without finishing this screen, so going back returns
                        // to step 1 with its selection intact.
                        InterestLabelActivity.startActivity(InterestLabelActivity.this, 2, LabelBuilder.toString());
                    }
                }

                if (type == 2) {
                    if (SkinSet.size() == 0) {
                        ToastUtil.showMessage("请至少选择一个标签");
                    } else {
                        StringBuilder SkinBuilder = new StringBuilder();
                        for (int skinId : SkinSet) {
                            if (SkinBuilder.toString().equals("")) {
                                SkinBuilder.append(skinId);
                            } else {
                                SkinBuilder.append(",");
                                SkinBuilder.append(skinId);
                            }
                        }

                        // Sends the step 1 ids carried in through the intent together with the
                        // step 2 ids just joined.
                        getRecentlyPractice(label,SkinBuilder.toString());
                    }
                }
            }
        });


        iv_back.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * Fetches labels for the current type. On success it appends only the entries whose record
     * type equals the type. On failure it installs an empty view with a refresh control that calls
     * this method again.
     */
    private void getLabelList() {
        requestService.getLabelList(type, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    LabelListBean bean = new Gson().fromJson(response, LabelListBean.class);
                    // A response with a false flag shows the server message and also routes to
                    // error, so the retry view appears as well.
                    if (bean.isFlag()) {
                        if (type == 1) {
                            for (LabelBean labelBean : bean.getData()) {
                                if (labelBean.getRecordType() == 1) {
                                    adapter.addData(labelBean);
                                }
                            }
                        } else if (type == 2) {
                            for (LabelBean labelBean : bean.getData()) {
                                if (labelBean.getRecordType() == 2) {
                                    adapter.addData(labelBean);
                                }
                            }
                        }
                        // Refreshes the whole grid after the loop has appended all matching rows.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                        error(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures, such as malformed JSON, end in the same retry view as
                    // network errors.
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                View erroView = LayoutInflater.from(InterestLabelActivity.this).inflate(R.layout.adapter_error_view, null);
                // The error layout is inflated with no parent and given its background here before
                // becoming the adapter's empty view.
                erroView.findViewById(R.id.ll_bg).setBackgroundResource(R.color.color_d8ede8);
                erroView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        getLabelList();
                    }
                });
                adapter.setEmptyView(erroView);
            }
        });
    }



    /**
     * Submits the step 1 ids and step 2 ids in one request. On a true flag, it updates local user
     * info and replaces this screen with the main one. On a false flag, it only shows the server
     * message.
     */
    private void getRecentlyPractice(String label,String insterestIds) {
        Log.e("TAG", "==log==标签3======: ");

        requestService.getRecentlyPractice(label,insterestIds, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    if (bean.isFlag()) {
                        UserInfo userInfo=new UserInfo(InterestLabelActivity.this);
                        // Stores "0" as the label flag in user info once the server has accepted
                        // the selection.
                        userInfo.setLabelFlag("0");
                        Intent intent=new Intent(InterestLabelActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Only this step 2 screen is finished here. The step 1 instance below it
                        // in the stack is not finished by this code.
                        finish();
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                ToastUtil.showMessage("提交失败，请重试");
            }
        });
    }
}
