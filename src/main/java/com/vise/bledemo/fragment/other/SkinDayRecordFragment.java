/*
 * Shows one user's face scan records of a single type as a list of months, split across five radio
 * tabs that each filter by skin status. The first time a tab is picked, doSwitch builds its
 * SkinDayRecordAdapter and runs a summary query (all_state, after_cleanface or after_face_manage).
 * That query adds one row per month labelled with a count and an average, then preloads and
 * expands the first month. Tapping a month row opens or closes it, loading that month's scans
 * through searchAllMonthContentList the first time it opens; the put-away controls collapse every
 * row of the tab on screen. All queries run synchronously through DBFlow and filter on the type
 * from the fragment arguments, the current user id, and a visible column that is null or 0.
 */
package com.vise.bledemo.fragment.other;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.SkinDayRecordAdapter;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds five tab list and adapter pairs; each adapter is created once, so a tab's rows and open or
 * closed state last for the fragment's lifetime across tab switches.
 */
public class SkinDayRecordFragment extends BaseFragment {
    /**
     * Both put-away views get the same collapse handler from setPutAway.
     */
    private TextView tv_put_away;
    private ImageView ivPutAway;
    /**
     * Its checked id picks the tab that doSwitch shows.
     */
    private RadioGroup radioGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private RadioButton rb5;
    private RecyclerView rvList;

    /**
     * Record type read from the "TYPE" argument and compared with AllFaceInfo.type in every query,
     * so it must be set before any tab loads.
     */
    private int type;

    /**
     * Stores type under "TYPE", the key initData reads back; a fragment created without this
     * factory has null arguments and initData would throw.
     */
    public static SkinDayRecordFragment NewInstance(int type) {
        SkinDayRecordFragment fragment = new SkinDayRecordFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_skin_day_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        radioGroup = mView.findViewById(R.id.rg);
        rb1 = mView.findViewById(R.id.rb1);
        rb2 = mView.findViewById(R.id.rb2);
        rb3 = mView.findViewById(R.id.rb3);
        rb4 = mView.findViewById(R.id.rb4);
        rb5 = mView.findViewById(R.id.rb5);
        ivPutAway = mView.findViewById(R.id.iv_put_away);
        tv_put_away = mView.findViewById(R.id.tv_put_away);
        rvList = mView.findViewById(R.id.rv_list);
        // With no item animator, the notifyItemChanged calls that open or close a month redraw the
        // row in place.
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("TYPE");
        // Checking the first tab makes lazyFetchData's doSwitch of the checked id load rb1.
        rb1.setChecked(true);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Loads the tab that is checked now, then listens for later changes; the listener is
        // attached after this call, so this call alone loads the starting tab.
        doSwitch(radioGroup.getCheckedRadioButtonId());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                doSwitch(i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so both strings must change
        // together.
        MobclickAgent.onPageStart("SkinDayRecordFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SkinDayRecordFragment");
    }

    /**
     * Each case creates its tab's adapter once, with an item click listener and a summary loader,
     * then rebinds the put-away controls and attaches the adapter. The status passed on is -1 for
     * rb1 (no skin status filter), then 1, 2, 3 and 4 for rb2 to rb5. An id that matches no case
     * does nothing.
     */
    private void doSwitch(int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                Log.d("SkinDayRecordFragment", "rb1");
                // Null only on the tab's first selection; later selections reuse the adapter and
                // its loaded rows without querying again.
                if (skinDayRecordAdapter1 == null) {
                    skinDayRecordAdapter1 = new SkinDayRecordAdapter(allFaceInfoList1);
                    skinDayRecordAdapter1.setOnItemClickListener(new CustomQuickItemClickListener() {
                        @Override
                        public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // Flips the row's show flag; a row that is closing keeps its loaded
                            // list.
                            if (skinDayRecordAdapter1.getData().get(position).isShow()) {
                                skinDayRecordAdapter1.getData().get(position).setShow(false);
                            } else {
                                skinDayRecordAdapter1.getData().get(position).setShow(true);
                                // A null list means this month's scans were never loaded; once
                                // set, the list is reused each time the row reopens.
                                if (skinDayRecordAdapter1.getData().get(position).getList() == null) {
                                    searchAllMonthContentList(position, skinDayRecordAdapter1, -1);
                                }
                            }
                            // Redraws only the tapped row so its expanded content appears or
                            // disappears.
                            skinDayRecordAdapter1.notifyItemChanged(position);
                        }
                    });
                    // Runs after the listener is set and before setAdapter below, so the adapter
                    // already holds the month rows and the expanded first month when it is
                    // attached.
                    all_state(skinDayRecordAdapter1);
                }
                // Rebinding on every switch makes the collapse controls act on the tab now on
                // screen.
                setPutAway(skinDayRecordAdapter1);
                rvList.setAdapter(skinDayRecordAdapter1);
                break;
            case R.id.rb2:
                Log.d("SkinDayRecordFragment", "rb2");
                if (skinDayRecordAdapter2 == null) {
                    skinDayRecordAdapter2 = new SkinDayRecordAdapter(allFaceInfoList2);
                    skinDayRecordAdapter2.setOnItemClickListener(new CustomQuickItemClickListener() {
                        @Override
                        public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            if (skinDayRecordAdapter2.getData().get(position).isShow()) {
                                skinDayRecordAdapter2.getData().get(position).setShow(false);
                            } else {
                                skinDayRecordAdapter2.getData().get(position).setShow(true);
                                if (skinDayRecordAdapter2.getData().get(position).getList() == null) {
                                    // Month details for this tab are limited to skin status 1.
                                    searchAllMonthContentList(position, skinDayRecordAdapter2, 1);
                                }
                            }
                            skinDayRecordAdapter2.notifyItemChanged(position);
                        }
                    });
                    // Summary counts and averages rows whose skin status is 0 or 1.
                    after_cleanface(skinDayRecordAdapter2);
                }
                setPutAway(skinDayRecordAdapter2);
                rvList.setAdapter(skinDayRecordAdapter2);
                break;
            case R.id.rb3:
                Log.d("SkinDayRecordFragment", "rb3");
                if (skinDayRecordAdapter3 == null) {
                    skinDayRecordAdapter3 = new SkinDayRecordAdapter(allFaceInfoList3);
                    skinDayRecordAdapter3.setOnItemClickListener(new CustomQuickItemClickListener() {
                        @Override
                        public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            if (skinDayRecordAdapter3.getData().get(position).isShow()) {
                                skinDayRecordAdapter3.getData().get(position).setShow(false);
                            } else {
                                skinDayRecordAdapter3.getData().get(position).setShow(true);
                                if (skinDayRecordAdapter3.getData().get(position).getList() == null) {
                                    searchAllMonthContentList(position, skinDayRecordAdapter3, 2);
                                }
                            }
                            skinDayRecordAdapter3.notifyItemChanged(position);
                        }
                    });
                    // Summary and details are both limited to skin status 2; the label prefix is
                    // chosen from that status.
                    after_face_manage(skinDayRecordAdapter3, 2);
                }
                setPutAway(skinDayRecordAdapter3);
                rvList.setAdapter(skinDayRecordAdapter3);
                break;
            case R.id.rb4:
                Log.d("SkinDayRecordFragment", "rb4");
                if (skinDayRecordAdapter4 == null) {
                    skinDayRecordAdapter4 = new SkinDayRecordAdapter(allFaceInfoList4);
                    skinDayRecordAdapter4.setOnItemClickListener(new CustomQuickItemClickListener() {
                        @Override
                        public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            if (skinDayRecordAdapter4.getData().get(position).isShow()) {
                                skinDayRecordAdapter4.getData().get(position).setShow(false);
                            } else {
                                skinDayRecordAdapter4.getData().get(position).setShow(true);
                                if (skinDayRecordAdapter4.getData().get(position).getList() == null) {
                                    searchAllMonthContentList(position, skinDayRecordAdapter4, 3);
                                }
                            }
                            skinDayRecordAdapter4.notifyItemChanged(position);
                        }
                    });
                    // Same pattern as rb3, with skin status 3.
                    after_face_manage(skinDayRecordAdapter4, 3);
                }
                setPutAway(skinDayRecordAdapter4);
                rvList.setAdapter(skinDayRecordAdapter4);
                break;
            case R.id.rb5:
                Log.d("SkinDayRecordFragment", "rb5");
                if (skinDayRecordAdapter5 == null) {
                    skinDayRecordAdapter5 = new SkinDayRecordAdapter(allFaceInfoList5);
                    skinDayRecordAdapter5.setOnItemClickListener(new CustomQuickItemClickListener() {
                        @Override
                        public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            if (skinDayRecordAdapter5.getData().get(position).isShow()) {
                                skinDayRecordAdapter5.getData().get(position).setShow(false);
                            } else {
                                skinDayRecordAdapter5.getData().get(position).setShow(true);
                                if (skinDayRecordAdapter5.getData().get(position).getList() == null) {
                                    searchAllMonthContentList(position, skinDayRecordAdapter5, 4);
                                }
                            }
                            skinDayRecordAdapter5.notifyItemChanged(position);
                        }
                    });
                    // Same pattern as rb3, with skin status 4.
                    after_face_manage(skinDayRecordAdapter5, 4);
                }
                setPutAway(skinDayRecordAdapter5);
                rvList.setAdapter(skinDayRecordAdapter5);
                break;
        }
    }

    /**
     * Each call replaces the click listeners on both views, so only the adapter from the latest
     * call is collapsed.
     */
    private void setPutAway(final SkinDayRecordAdapter adapter) {
        ivPutAway.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clears only the show flags; loaded month lists stay, so reopening a row needs no
                // query.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setShow(false);
                }
                // A full refresh, since any row may have changed.
                adapter.notifyDataSetChanged();
            }
        });
        tv_put_away.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setShow(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starting data for the rb1 adapter; month rows reach the adapter later through addData in
     * all_state.
     */
    private List<AllFaceInfo> allFaceInfoList1 = new ArrayList<>();
    /**
     * Null until rb1 is first selected; set once in doSwitch.
     */
    private SkinDayRecordAdapter skinDayRecordAdapter1;

    /**
     * Builds rb1's month rows. The count and the all-status average come from one query, while the
     * average shown in the label comes from a second query limited to skin status 0 or 1.
     */
    public void all_state(SkinDayRecordAdapter adapter) {
        // The dialog stays up while the queries below run on the calling thread and is cancelled
        // at the end.
        CProgressDialogUtils.showProgressDialog(getActivity());

        List<AllFaceInfo> allPeopleList = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                .and(AllFaceInfo_Table.type.eq(type))
                .and(AllFaceInfo_Table.visible.isNull())
                .or(OperatorGroup.clause().
                        and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                .orderBy(AllFaceInfo_Table.timeStamp, false).queryList();

        // Average per month over rows with skin status 0 or 1 and visible null or 0. SQL gives AND
        // precedence over OR, so each trailing and(skinstatus) attaches to the clause group just
        // before it, giving four alternatives: (null, 0), (null, 1), (0, 0) and (0, 1). The
        // average is aliased to totalScore so it fills that field of AllFaceInfo.
        List<AllFaceInfo> allFaceInfo_month_avr = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.type.eq(type))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                .and(AllFaceInfo_Table.skinstatus.eq(0))
                .or(OperatorGroup.clause()
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(1)))
                .or(OperatorGroup.clause().
                        and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                .and(AllFaceInfo_Table.skinstatus.eq(0))
                .or(OperatorGroup.clause()
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                .and(AllFaceInfo_Table.skinstatus.eq(1))
                .groupBy(AllFaceInfo_Table.month)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .queryList();
        // Count and average per month over every skin status; the count is aliased to
        // usertimes_month so it fills that field.
        List<AllFaceInfo> userList1 = SQLite.select(AllFaceInfo_Table.month, Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"), Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))//月检测次数
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                .and(AllFaceInfo_Table.type.eq(type))
                .and(AllFaceInfo_Table.visible.isNull())
                .or(OperatorGroup.clause().
                        and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                .groupBy(AllFaceInfo_Table.month)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .queryList();
        // Joins the two results on month. A count row whose month has no status 0 or 1 scans gets
        // no label; for example, a month with 6 scans whose status 0 or 1 ones average 78 gets
        // "共检测6次，洗脸后平均分:78分".
        for (AllFaceInfo faceinfo1 : allFaceInfo_month_avr) {
            for (AllFaceInfo faceinfo2 : userList1) {
                // Checking faceinfo1's month for null keeps equals off a null; rows with a null
                // month never match.
                if (faceinfo1.getMonth() != null && faceinfo1.getMonth().equals(faceinfo2.getMonth())) {
                    faceinfo2.setMonth_avr_marks("共检测" + faceinfo2.getUsertimes_month() + "次，洗脸后平均分:" + faceinfo1.getTotalScore() + "分");
                }
            }
        }
        // Appends the count rows, so each row's own totalScore is the average over all statuses.
        adapter.addData(userList1);
        // Preloads and expands position 0 with no skin status filter. If there are no months,
        // get(0) throws inside searchSingerMonthContentList, which swallows it, and nothing is
        // expanded.
        searchSingerMonthContentList(0, adapter, -1);
        CProgressDialogUtils.cancelProgressDialog();//关闭对话框
    }


    /**
     * Starting data for the rb2 adapter.
     */
    private List<AllFaceInfo> allFaceInfoList2 = new ArrayList<>();
    /**
     * Null until rb2 is first selected.
     */
    private SkinDayRecordAdapter skinDayRecordAdapter2;

    /**
     * Uses the same four-way filter as all_state's average query, so both count and average cover
     * only skin status 0 or 1. For example, 4 such scans averaging 81 give "洗脸后4次平均分:81分".
     */
    public void after_cleanface(SkinDayRecordAdapter adapter) {
        CProgressDialogUtils.showProgressDialog(getActivity());
        List<AllFaceInfo> after_cleanface = SQLite.select(AllFaceInfo_Table.month, Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"), Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))//月检测次数
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.type.eq(type))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                .and(AllFaceInfo_Table.skinstatus.eq(0))
                .or(OperatorGroup.clause()
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(1)))
                .or(OperatorGroup.clause().
                        and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                .and(AllFaceInfo_Table.skinstatus.eq(0))
                .or(OperatorGroup.clause()
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                .and(AllFaceInfo_Table.skinstatus.eq(1))
                .groupBy(AllFaceInfo_Table.month)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .queryList();

        // The label is built from each row's own count and average.
        for (AllFaceInfo faceInfo : after_cleanface) {
            faceInfo.setMonth_avr_marks("洗脸后" + faceInfo.getUsertimes_month() + "次平均分:" + faceInfo.getTotalScore() + "分");
        }
        adapter.addData(after_cleanface);
        // The first month's details are limited to skin status 1, the same status rb2's click
        // handler passes.
        searchSingerMonthContentList(0, adapter, 1);

        CProgressDialogUtils.cancelProgressDialog();//关闭对话框
    }


    /**
     * Starting data for the rb3 adapter.
     */
    private List<AllFaceInfo> allFaceInfoList3 = new ArrayList<>();
    /**
     * Null until rb3 is first selected.
     */
    private SkinDayRecordAdapter skinDayRecordAdapter3;

    /**
     * 按护理状态统计每月检测次数和平均分
     */
    public void after_face_manage(SkinDayRecordAdapter adapter, int status) {
        CProgressDialogUtils.showProgressDialog(getActivity());
        // The and(skinstatus) after the or group binds to that group through AND precedence,
        // giving (visible null AND status) OR (visible 0 AND status).
        List<AllFaceInfo> after_face_manage = SQLite.select(AllFaceInfo_Table.month, Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"), Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))//月检测次数
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.type.eq(type))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                .and(AllFaceInfo_Table.skinstatus.eq(status))
                .or(OperatorGroup.clause()
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                .and(AllFaceInfo_Table.skinstatus.eq(status))
                .groupBy(AllFaceInfo_Table.month)
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .queryList();
        // Any status other than 2, 3 or 4 leaves the prefix empty, so the label starts with the
        // count.
        String str = "";
        if (status == 2) {
            str = "皮肤管理";
        } else if (status == 3) {
            str = "医美恢复";
        } else if (status == 4) {
            str = "其它";
        }
        for (AllFaceInfo faceInfo : after_face_manage) {
            faceInfo.setMonth_avr_marks(str + "" + faceInfo.getUsertimes_month() + "次平均分:" + faceInfo.getTotalScore() + "分");
        }
        // Rows go into the adapter before the detail preload, which reads position 0 from the
        // adapter's data.
        adapter.addData(after_face_manage);
        // Preloads and expands the first month, filtered to the same status as the summary.
        searchSingerMonthContentList(0, adapter, status);
        CProgressDialogUtils.cancelProgressDialog();//关闭对话框
    }


    /**
     * Starting data and adapter for rb4; the adapter is null until that tab is first selected.
     */
    private List<AllFaceInfo> allFaceInfoList4 = new ArrayList<>();
    private SkinDayRecordAdapter skinDayRecordAdapter4;

    /**
     * Starting data and adapter for rb5; the adapter is null until that tab is first selected.
     */
    private List<AllFaceInfo> allFaceInfoList5 = new ArrayList<>();
    private SkinDayRecordAdapter skinDayRecordAdapter5;

    /**
     * Appends month and month_avr_marks rows for the current user and type, then refreshes the
     * whole list. Any exception from the query or the add is discarded, and the dialog is
     * cancelled either way.
     */
    private void searchAllMonthList(SkinDayRecordAdapter adapter) {
        CProgressDialogUtils.showProgressDialog(getActivity());
        try {
            // The user id comes from the static UserInfo.user_id, not from a new
            // UserInfo(getContext()) as in the summary loaders.
            List<AllFaceInfo> mlist_month = SQLite.select(AllFaceInfo_Table.month, AllFaceInfo_Table.month_avr_marks)
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                    .and(AllFaceInfo_Table.month_avr_marks.is(""))
                    .and(AllFaceInfo_Table.type.eq(type))
                    .and(AllFaceInfo_Table.visible.isNull())
                    .or(OperatorGroup.clause()
                            .and(AllFaceInfo_Table.type.eq(type))
                            .and(AllFaceInfo_Table.visible.is(0))
                            .and(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                            .and(AllFaceInfo_Table.month_avr_marks.isNot("")))
                    .orderBy(AllFaceInfo_Table.timeStamp, false).queryList();
            adapter.addData(mlist_month);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        CProgressDialogUtils.cancelProgressDialog();//关闭对话框
    }

    /**
     * Loads the scans of the month shown at position, stores them as that row's list and redraws
     * the row. An exception, such as a position no longer in the data, is discarded and leaves the
     * list null, so a later open of the row tries again.
     */
    private void searchAllMonthContentList(int position, SkinDayRecordAdapter adapter, int status) {
        try {
            // -1 means no skin status filter; any other value limits the scans to that status.
            if (status == -1) {
                List<AllFaceInfo> faceinfolist;
                // Both sides of the OR repeat user, type and month, so the OR only adds rows with
                // visible 0 and never widens to other users or months; newest timeStamp comes
                // first.
                faceinfolist = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.month.is(adapter.getData().get(position).getMonth()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                                .and(AllFaceInfo_Table.month.is(adapter.getData().get(position).getMonth())))
                        .orderBy(AllFaceInfo_Table.timeStamp, false).queryList();
                // Storing the list is what stops later opens from querying again.
                adapter.getData().get(position).setList(faceinfolist);
                adapter.notifyItemChanged(position);
            } else {
                List<AllFaceInfo> faceinfolist;
                // Same as the branch above, with skin status added to both sides of the OR.
                faceinfolist = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.month.is(adapter.getData().get(position).getMonth()))
                        .and(AllFaceInfo_Table.skinstatus.eq(status))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                                .and(AllFaceInfo_Table.skinstatus.eq(status))
                                .and(AllFaceInfo_Table.month.is(adapter.getData().get(position).getMonth())))
                        .orderBy(AllFaceInfo_Table.timeStamp, false).queryList();
                adapter.getData().get(position).setList(faceinfolist);
                adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs the same queries as searchAllMonthContentList but does not notify the adapter, and it
     * marks the row as shown. The summary loaders call it before doSwitch attaches the adapter, so
     * the first display already shows the row open.
     */
    private void searchSingerMonthContentList(int position, SkinDayRecordAdapter adapter, int status) {
        try {
            // -1 gives every skin status; other values restrict to that status.
            if (status == -1) {
                List<AllFaceInfo> faceinfolist;
                faceinfolist = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.month.is(adapter.getData().get(position).getMonth()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                                .and(AllFaceInfo_Table.month.is(adapter.getData().get(position).getMonth())))
                        .orderBy(AllFaceInfo_Table.timeStamp, false).queryList();
                // The scans are kept on the row so the click handler finds a non-null list and
                // skips its query.
                adapter.getData().get(position).setList(faceinfolist);
            } else {
                List<AllFaceInfo> faceinfolist;
                faceinfolist = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.month.is(adapter.getData().get(position).getMonth()))
                        .and(AllFaceInfo_Table.skinstatus.eq(status))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                                .and(AllFaceInfo_Table.skinstatus.eq(status))
                                .and(AllFaceInfo_Table.month.is(adapter.getData().get(position).getMonth())))
                        .orderBy(AllFaceInfo_Table.timeStamp, false).queryList();
                // The row keeps the status-filtered list.
                adapter.getData().get(position).setList(faceinfolist);
            }
            // Reached only when the query and setList succeed, so a failed preload leaves the row
            // closed.
            adapter.getData().get(position).setShow(true);
        } catch (Exception e) {
        }
    }
}
