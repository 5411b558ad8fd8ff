/*
 * Shows one course's details inside a host screen. It reads the course id from its arguments, then
 * asks CurriculumRequestService for the course info and for an "everyone is practising" list, and
 * fills the views from the JSON replies. The parsed course data is kept in infoBean, which the
 * like, collection and join handlers read. The like and collection handlers do nothing until that
 * field is set, and after each successful request they update it locally. Course info is reloaded
 * on every resume and on pull-to-refresh, while the practice list loads in initData and on
 * refresh. Tapping an episode, in the horizontal list or in the period popup, opens a join popup
 * whose join button sends the same request as the main join button.
 */
package com.vise.bledemo.activity.curriculum.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.activity.curriculum.FullScreenVideoActivity;
import com.vise.bledemo.activity.curriculum.adapter.EveryOnePracticeAdapter;
import com.vise.bledemo.activity.curriculum.adapter.VideoResultListAdapter;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.CourseInfoBean;
import com.vise.bledemo.bean.EveryOnePracticeBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.NiceImageView;
import com.vise.bledemo.view.pop.CurriculumMenuPop;
import com.vise.bledemo.view.pop.JoinTrainingPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 课程详情
 */
public class CourseDetailFragment extends BaseFragment {

    /**
     * Set only by the one-argument constructor, not found in this fragment's layout; getCourseInfo
     * loads the course picture into it.
     */
    private ImageView ivPic;
    private ImageView ivOfficial;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivContentOpen;
    private TextView tvName;
    private TextView tvNumberPeriods;
    private RecyclerView rvMenuList;
    private RecyclerView rvAllList;
    private TextView tvDianzan;
    private TextView tvShoucang;
    private TextView tvJoin;
    private NiceImageView niv_pic;
    private TextView tvTime;
    private TextView tvLookNum;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Bundle key under which instance stores the course id and initData reads it back.
     */
    private static String COURSE_ID = "courseId";
    private String courseId;
    private CurriculumRequestService requestService;
    private VideoResultListAdapter videoResultListAdapter;
    /**
     * Episode list passed to both VideoResultListAdapter and CurriculumMenuPop; the popup's item
     * handler indexes this list with the popup's click position.
     */
    private List<CourseInfoBean.DataBean.VideoResultListBean> videoResultList = new ArrayList<>();
    /**
     * Backing list for the practice adapter; getEveryOnePractice clears and refills it through the
     * adapter.
     */
    private List<EveryOnePracticeBean.DataBean> beanList = new ArrayList<>();
    private EveryOnePracticeAdapter everyOnePracticeAdapter;
    /**
     * Data from the last course reply whose flag was true; null until the first such reply
     * arrives.
     */
    private CourseInfoBean.DataBean infoBean;
    /**
     * Built on the first tap of the period label and reused for every later tap.
     */
    private CurriculumMenuPop curriculumMenuPop;
    /**
     * Only page 1 is ever requested, so at most this many practice items are asked for.
     */
    private int pageSize = 10;

    public CourseDetailFragment() {
    }

    /**
     * Keeps the image view handed in by the caller; the no-argument constructor leaves ivPic
     * unset.
     */
    public CourseDetailFragment(ImageView iv) {
        ivPic = iv;
    }

    /**
     * Builds the fragment with the caller's image view and stores the course id in the arguments,
     * which initData needs.
     */
    public static Fragment instance(String courseId, ImageView iv) {
        Fragment fragment = new CourseDetailFragment(iv);
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_details;
    }

    /**
     * Finds every view this fragment uses except ivPic, which comes from the constructor.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivOfficial = mView.findViewById(R.id.iv_official);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvContent = mView.findViewById(R.id.tv_content);
        ivContentOpen = mView.findViewById(R.id.iv_content_open);
        tvName = mView.findViewById(R.id.tv_name);
        tvNumberPeriods = mView.findViewById(R.id.tv_number_periods);
        rvMenuList = mView.findViewById(R.id.rv_menu_list);
        rvAllList = mView.findViewById(R.id.rv_all_list);
        tvDianzan = mView.findViewById(R.id.tv_dianzan);
        tvShoucang = mView.findViewById(R.id.tv_shoucang);
        tvJoin = mView.findViewById(R.id.tv_join);
        niv_pic = mView.findViewById(R.id.niv_pic);
        tvTime = mView.findViewById(R.id.tv_time);
        tvLookNum = mView.findViewById(R.id.tv_look_num);
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);//颜色
    }

    @Override
    protected void initData() {
        // getArguments() is null unless the fragment came from instance or had arguments set some
        // other way, and this line then throws.
        courseId = getArguments().getString(COURSE_ID);
        requestService = new CurriculumRequestService(getActivity());
        videoResultListAdapter = new VideoResultListAdapter(videoResultList);
        rvMenuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMenuList.setAdapter(videoResultListAdapter);

        rvAllList.setLayoutManager(new LinearLayoutManager(getContext()));
        everyOnePracticeAdapter = new EveryOnePracticeAdapter(beanList);
        // Shown while the practice list is empty; addErrorView later swaps it for an error layout.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
        everyOnePracticeAdapter.setEmptyView(emptyView);
        rvAllList.setAdapter(everyOnePracticeAdapter);
        // Only the practice list loads here; course info loads in onResume, which also runs on
        // first display.
        getEveryOnePractice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner before the request; both callbacks of getCourseInfo turn it off.
        swipeRefresh.setRefreshing(true);
        getCourseInfo(courseId);
    }

    @Override
    protected void initClick() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both the course info and the practice list, but only the course
                // callbacks stop the spinner.
                swipeRefresh.setRefreshing(true);
                getCourseInfo(courseId);
                getEveryOnePractice();
            }
        });
        //课程列表
        videoResultListAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data, which refreshData replaces on
                // each course reload.
                initPop(videoResultListAdapter.getData().get(position), position);
            }
        });
        //点赞
        tvDianzan.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Ignores taps until a course reply has filled infoBean.
                if (infoBean == null) {
                    return;
                }
                // Flag 0 sends an add request and 1 sends a cancel request; the current flag is
                // passed so the callback can set its inverse, and any other value sends nothing.
                if (infoBean.getIsMineGiveLike() == 0) {//未点赞
                    addGiveLike(infoBean.getIsMineGiveLike());
                }
                if (infoBean.getIsMineGiveLike() == 1) {//已点赞
                    cancelGiveLike(infoBean.getIsMineGiveLike());
                }
            }
        });
        //收藏
        tvShoucang.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (infoBean == null) {
                    return;
                }
                // Same 0/1 pattern as the like button, applied to the collection flag.
                if (infoBean.getIsCollection() == 0) {//未收藏
                    addCollection(infoBean.getIsCollection());
                }
                if (infoBean.getIsCollection() == 1) {//已收藏
                    cancelCollection(infoBean.getIsCollection());
                }
            }
        });
        //加入训练
        tvJoin.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Sends the join request straight away, with no episode popup.
                joinTraining();
            }
        });
        //课程期数
        tvNumberPeriods.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The "共N期" label opens the full episode list as a popup.
                initPopList();
            }
        });
        //大家都在练
        everyOnePracticeAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens a new detail screen for the tapped item's course, with its id turned into
                // a string.
                CourseDetailsActivity.start(getContext(), everyOnePracticeAdapter.getData().get(position).getCourseId() + "");
            }
        });
    }

    /**
     * 课程列表
     */
    private void initPopList() {
        // The popup keeps the same list object, so later reloads change what it shows without
        // rebuilding it.
        if (curriculumMenuPop == null) {
            curriculumMenuPop = new CurriculumMenuPop(getContext(), videoResultList);
            curriculumMenuPop.setPopOnItemClickListener(new CurriculumMenuPop.PopOnItemClickListener() {
                @Override
                public void popOnClickListener(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Tapping an episode in the list popup opens the same join popup as tapping it
                    // in the horizontal list.
                    initPop(videoResultList.get(position), position);
                }
            });
        }
        curriculumMenuPop.showPopupWindow();
    }

    /**
     * 课程详情弹窗
     */

    private void initPop(CourseInfoBean.DataBean.VideoResultListBean videoResultListBean, int position) {
        // A new popup is made on every tap, showing the tapped episode.
        JoinTrainingPop joinTrainingPop = new JoinTrainingPop(getContext(), videoResultListBean);
        joinTrainingPop.setPopOnClickListener(new JoinTrainingPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {
                // Only the popup's join button acts here; other clicks reported by the popup are
                // ignored.
                if (view.getId() == R.id.tv_join) {
                    joinTraining();
                }
            }
        });
        joinTrainingPop.showPopupWindow();
    }

    /**
     * 加入训练
     */
    private void joinTraining() {
        // Joins with the fragment's courseId, whichever episode popup started the request.
        requestService.joinTraining(courseId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // The video screen opens only when CourseDetailsActivity is the top
                        // activity when the reply arrives, so no player starts if the user has
                        // already left.
                        if (isActivityTop(CourseDetailsActivity.class, getContext())) {//是否在顶层
                            // Passes the whole course data to the player; it is still null if no
                            // course reply has arrived yet.
                            FullScreenVideoActivity.start(getActivity(), infoBean);
                        }
                    } else {
                        ToastUtil.showMessage(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    // Any parse or runtime failure in the success path shows the same message as a
                    // network error.
                    ToastUtil.showMessage("加入训练失败");
                }
            }

            @Override
            public void error(String result) {
                ToastUtil.showMessage("加入训练失败");
            }
        });
    }

    /**
     * 判断是否在顶层
     */
    private boolean isActivityTop(Class cls, Context context) {
        // Compares the class name of the top activity in the most recent running task with
        // cls.getName(); for example, a top activity of CourseDetailsActivity gives true.
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        String cName = cn.getClassName();
        if (cName.equals(cls.getName())) {
            return true;
        }
        return false;
    }

    /**
     * 课程详情
     */
    private void getCourseInfo(String courseId) {
        requestService.getCourseInfo(courseId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // The spinner is stopped before parsing, so it stops even when parsing throws.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    // The reply's flag decides between showing the data and toasting the server
                    // message.
                    CourseInfoBean courseInfoBean = new Gson().fromJson(result, CourseInfoBean.class);
                    if (courseInfoBean.isFlag()) {
                        infoBean = courseInfoBean.getData();
                        // The picture goes into the caller's image view, and refreshData fills the
                        // rest.
                        GlideUtils.loadImage(getContext(), infoBean.getPicUrl(), ivPic);
                        refreshData(infoBean);
                    } else {
                        ToastUtil.showMessage(courseInfoBean.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage("课程信息加载失败");
                }
            }

            @Override
            public void error(String result) {
                // A failed course request only stops the spinner; no message is shown.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 刷新视图
     */
    private void refreshData(CourseInfoBean.DataBean infoBean) {
        // Writes every course field into the views, then replaces the episode list.
        tvTitle.setText(infoBean.getCourseName());
        if (infoBean.getIsOfficial() == 0) {//非官方
            ivOfficial.setVisibility(View.GONE);
        } else {
            ivOfficial.setVisibility(View.VISIBLE);
        }

        String str = infoBean.getCourseDescribe();
        // Cuts the text at 85 characters: an 84-character description shows whole, while a
        // 120-character one shows its first 85 plus "..." with the expand arrow visible.
        if (str.length() < 85) {
            tvContent.setText(str);
            ivContentOpen.setVisibility(View.GONE);
        } else {
            tvContent.setText(str.substring(0, 85) + "...");
            ivContentOpen.setVisibility(View.VISIBLE);
            // Tapping the shortened text shows all of it and hides the arrow; the listener is set
            // only in this branch.
            tvContent.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    tvContent.setText(str);
                    ivContentOpen.setVisibility(View.GONE);
                }
            });
        }
        GlideUtils.loadImage(getContext(), infoBean.getIconUrl(), niv_pic);
        tvName.setText(infoBean.getNickName());
        tvLookNum.setText(infoBean.getUserNum() + "");
        // The duration is in seconds; 754 becomes "12:34".
        tvTime.setText("课程时长:" + String.format(Locale.US, "%02d:%02d", (infoBean.getCourseDuration() / 60) % 60, infoBean.getCourseDuration() % 60));
        tvNumberPeriods.setText("共" + infoBean.getVideoNum() + "期");
        // Shows the next training number, so a training count of 2 reads "第3次训练".
        int trainNum = infoBean.getTrainingNum() + 1;
        tvJoin.setText("第" + trainNum + "次训练");
        tvDianzan.setText(infoBean.getGiveLikeNum() + "");
        tvShoucang.setText(infoBean.getCollectionNum() + "");

        Drawable drawableDianzan;
        // Flag 0 gives the grey icon and any other value the yellow one; the like callbacks below
        // use the same rule.
        if (infoBean.getIsMineGiveLike() == 0) {//未点赞
            drawableDianzan = getResources().getDrawable(R.drawable.dianzand_hui);
        } else {//已点赞
            drawableDianzan = getResources().getDrawable(R.drawable.dianzand_huang);
        }
        tvDianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableDianzan, null, null);

        Drawable drawableShoucang;
        if (infoBean.getIsCollection() == 0) {//未收藏
            drawableShoucang = getResources().getDrawable(R.drawable.shoucangd_hui);
        } else {//已收藏
            drawableShoucang = getResources().getDrawable(R.drawable.shoucangd_huang);
        }
        tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawableShoucang, null, null);

        // Clearing and refilling the adapter's data replaces the episode list instead of adding to
        // it.
        videoResultListAdapter.getData().clear();
        videoResultListAdapter.addData(infoBean.getVideoResultList());
        videoResultListAdapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     */
    private void addGiveLike(int giveLike) {
        // The first argument is a fixed code passed as it is; the course id comes from infoBean,
        // which the click handler has already checked.
        requestService.addGiveLike("6", infoBean.getCourseId() + "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // Sets the inverse of the flag the handler passed, so 0 becomes 1 and
                        // turns the icon yellow.
                        infoBean.setIsMineGiveLike(giveLike == 0 ? 1 : 0);
                        Drawable drawableDianzan;
                        if (infoBean.getIsMineGiveLike() == 0) {//未点赞
                            drawableDianzan = getResources().getDrawable(R.drawable.dianzand_hui);
                        } else {//已点赞
                            drawableDianzan = getResources().getDrawable(R.drawable.dianzand_huang);
                        }
                        tvDianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableDianzan, null, null);
                        // Updates the count locally instead of reloading it, so 12 likes become 13
                        // until the next course reload.
                        int num = infoBean.getGiveLikeNum() + 1;
                        infoBean.setGiveLikeNum(num);
                        tvDianzan.setText(num + "");
                    }
                    // The server message is toasted whether the flag is true or false; parse
                    // failures show nothing.
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String result) {
            }
        });
    }

    /**
     * 移除点赞
     */
    private void cancelGiveLike(int giveLike) {
        // Mirrors addGiveLike with the cancel request and the same fixed code.
        requestService.cancelGiveLike("6", infoBean.getCourseId() + "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // Passed flag 1 becomes 0, which brings the grey icon back.
                        infoBean.setIsMineGiveLike(giveLike == 0 ? 1 : 0);
                        Drawable drawableDianzan;
                        if (infoBean.getIsMineGiveLike() == 0) {//未点赞
                            drawableDianzan = getResources().getDrawable(R.drawable.dianzand_hui);
                        } else {//已点赞
                            drawableDianzan = getResources().getDrawable(R.drawable.dianzand_huang);
                        }
                        tvDianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableDianzan, null, null);
                        // Lowers the local count, so 13 likes become 12.
                        int num = infoBean.getGiveLikeNum() - 1;
                        infoBean.setGiveLikeNum(num);
                        tvDianzan.setText(num + "");
                    }
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String result) {
            }
        });
    }

    /**
     * 新增收藏
     */
    private void addCollection(int collection) {
        // Same flow as addGiveLike, using a different fixed code and the collection flag and
        // count.
        requestService.addCollection("5", infoBean.getCourseId() + "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        infoBean.setIsCollection(collection == 0 ? 1 : 0);
                        Drawable drawableShoucang;
                        if (infoBean.getIsCollection() == 0) {//未收藏
                            drawableShoucang = getResources().getDrawable(R.drawable.shoucangd_hui);
                        } else {//已收藏
                            drawableShoucang = getResources().getDrawable(R.drawable.shoucangd_huang);
                        }
                        tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawableShoucang, null, null);
                        // Raises the local collection count by one, for example 4 to 5.
                        int num = infoBean.getCollectionNum() + 1;
                        infoBean.setCollectionNum(num);
                        tvShoucang.setText(num + "");
                    }
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String result) {
            }
        });
    }

    /**
     * 移除收藏
     */
    private void cancelCollection(int collection) {
        // Mirrors addCollection with the cancel request.
        requestService.cancelCollection("5", infoBean.getCourseId() + "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        infoBean.setIsCollection(collection == 0 ? 1 : 0);
                        Drawable drawableShoucang;
                        if (infoBean.getIsCollection() == 0) {//未收藏
                            drawableShoucang = getResources().getDrawable(R.drawable.shoucangd_hui);
                        } else {//已收藏
                            drawableShoucang = getResources().getDrawable(R.drawable.shoucangd_huang);
                        }
                        tvShoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawableShoucang, null, null);
                        // Lowers the local collection count by one, for example 5 to 4.
                        int num = infoBean.getCollectionNum() - 1;
                        infoBean.setCollectionNum(num);
                        tvShoucang.setText(num + "");
                    }
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String result) {
            }
        });
    }

    /**
     * 获取大家都在练列表
     */
    private void getEveryOnePractice() {
        // Always asks for page 1, so each call replaces the list and never appends a further page.
        requestService.getEveryOnePractice(1, pageSize, courseId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // Clears the list before parsing, so a failed or unflagged reply leaves it empty
                // and the error view shows.
                everyOnePracticeAdapter.getData().clear();
                try {
                    EveryOnePracticeBean everyOnePracticeBean = new Gson().fromJson(result, EveryOnePracticeBean.class);
                    if (everyOnePracticeBean.isFlag()) {
                        everyOnePracticeAdapter.addData(everyOnePracticeBean.getData());
                    } else {
                        addErrorView();
                        ToastUtil.showMessage(everyOnePracticeBean.getMessage());
                    }
                } catch (Exception e) {
                    addErrorView();
                    // Marks the adapter's load-more module as failed after a parse error.
                    everyOnePracticeAdapter.getLoadMoreModule().loadMoreFail();
                }
                everyOnePracticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String result) {
                // A network error also empties the visible state: the error view is set and the
                // adapter is told to redraw.
                addErrorView();
                everyOnePracticeAdapter.getLoadMoreModule().loadMoreFail();
                everyOnePracticeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the empty view with the error layout, whose refresh button reloads only the
     * practice list and not the course info.
     */
    private void addErrorView() {
        everyOnePracticeAdapter.removeEmptyView();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getEveryOnePractice();
            }
        });
        everyOnePracticeAdapter.setEmptyView(emptyView);
    }
}
