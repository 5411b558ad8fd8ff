/*
 * Shows a paged, pull-to-refresh list of community posts, either for one topic when topicId is set
 * or for a feed chosen by reqType, and handles likes, comments, deletion, shielding and reporting
 * on each row. Pages are fetched through CommunityRequestService into list, which backs
 * DynamicAdapter, and pageNum advances only after a full page arrives. lazyFetchData, refreshData
 * and the error view's retry button all restart at page 1, while the adapter's load-more hook asks
 * for the next page. Row actions send requests and, in their callbacks, patch the adapter's data
 * and the tapped view. EventBus messages either prepend a new post or mark a deleted one, whose
 * row onResume then removes. initView must run before initData, and initData before initClick,
 * because each uses what the earlier one created.
 */
package com.vise.bledemo.activity.community.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.KnowledgeCommunityBean;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentDeleteMessage;
import com.vise.bledemo.bean.monment.MonmentMessage;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.adapter.DynamicAdapter;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CommunityRequestService;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.CustomQuickChildItemClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * reqType is passed unchanged to the request service and also switches the analytics points, the
 * cache and the EventBus handling; 1 and 2 are the only values given special handling here.
 */
public class MonmentListByTopicFragment extends BaseFragment {
    private static final String TAG = "MonmentListByTopicFragmentTAG";
    /**
     * An empty string means no topic filter: searchAllDynamic then uses the overload without a
     * topic id, and the cache and analytics paths apply only in this case.
     */
    private String topicId = "";
    private RecyclerView rvList;
    /**
     * Sent with every page request and also used as the end-of-data threshold: a page with fewer
     * items than this is treated as the last one.
     */
    private int pageSize = 10;
    /**
     * Next page to request, counted from 1. It is reset to 1 for a fresh load and incremented only
     * after a full page arrives, so a failed page is requested again under the same number.
     */
    private int pageNum = 1;
    private DynamicAdapter adapter;
    private CommunityRequestService communityRequestService;
    private RequestService requestService;
    /**
     * Backing collection handed to the adapter. initData may prefill it from the cache, and each
     * successful page is appended to it.
     */
    private List<MonmentBean> list = new ArrayList<>();
    /**
     * This field and commentText hold the most recent comment sheet and its input; both are
     * replaced each time showCommentDialog runs, and addComment dismisses this dialog on success.
     */
    private CustomDialog dialog;
    private EditText commentText = null;
    /**
     * Cleared when a comment is sent and set back on every success, failure and exception path, so
     * a second tap while a request is in flight only shows a toast.
     */
    private boolean add_bool = true;//评论请求控制
    /**
     * Optional external refresh indicator; when it is null, the refresh calls skip it.
     */
    private SwipeRefreshLayout refreshLayout;
    private int reqType;
    /**
     * Adapter index of a post reported deleted by an EventBus message, or -1 for none. Removal
     * waits for onResume; for example, with 5 rows and isDelete 2, row 2 is removed and rows 2 to
     * 3 of the remaining 4 are rebound.
     */
    private int isDelete = -1;

    /**
     * Leaves topicId empty and reqType 0, so none of the analytics, cache or event-handling
     * branches apply.
     */
    public MonmentListByTopicFragment() {
    }
    /**
     * Feed without a topic whose refresh indicator belongs to the host; lazyFetchData switches it
     * on before the first load.
     */
    public MonmentListByTopicFragment(int reqType, SwipeRefreshLayout refreshLayout) {
        this.reqType = reqType;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Topic-specific list; the refresh layout stays null until refreshData supplies one.
     */
    public MonmentListByTopicFragment(String topicId, int reqType) {
        this.topicId = topicId;
        this.reqType = reqType;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initData needs rvList in place so it can attach the adapter.
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, rows update and disappear without animation, including for the
        // notify calls made elsewhere in this class.
        rvList.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        // Guarded because EventBus throws when the same subscriber is registered twice, which
        // would happen if initData ran again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        communityRequestService = new CommunityRequestService(getActivity());
        requestService = new RequestService(getActivity());
        // For the general reqType 2 feed, the last cached first page is shown at once, so the list
        // is not blank while the network request runs. searchAllDynamic writes this cache after a
        // successful page 1.
        if (topicId.equals("") && reqType == 2) {
            String e = SharePrefrencesUtil.getString(getContext(), AppContent.searchAllDynamic);
            // Skipped when nothing has been stored; the list then stays empty and the loading view
            // shows.
            if (!e.isEmpty()) {
                // Uses the same date format as the network parsing, because the cached text is a
                // raw response body.
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                KnowledgeCommunityBean knowledgeCommunityBean = gson.fromJson(e, KnowledgeCommunityBean.class);
                list.addAll(knowledgeCommunityBean.getData());
            }
        }
        adapter = new DynamicAdapter(list);
        // Loading placeholder shown while the list is empty. searchAllDynamic swaps it for the
        // empty view once page 1 arrives, or addErrorView swaps in the error view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        adapter.setEmptyView(view);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: topicId:" + topicId + ",reqType:" + reqType);
        super.onResume();
        // Applies a deletion recorded by onGetMessage(MonmentDeleteMessage) while the fragment was
        // in the background, then clears the marker so it runs only once.
        if (isDelete != -1) {
            adapter.getData().remove(isDelete);
            adapter.notifyItemRemoved(isDelete);
            // Rebinds every row after the removed one so each matches its new index. The count
            // covers the rows from isDelete to the end of the shortened list.
            adapter.notifyItemRangeChanged(isDelete, adapter.getData().size() - isDelete);
            isDelete = -1;
        }
        // Analytics run only for the feeds without a topic. The third argument is 1 here and 0 in
        // onPause for the same code, pairing page entry with page exit.
        if (topicId.equals("")) {

            if (reqType == 1) {
                Log.d(TAG, "onResume！: topicId:" + topicId + ",reqType:" + reqType);
                SettingRequestService.addBuriedPoint(getContext(), 2, 1, 20110);
            } else if (reqType == 2) {
                Log.d(TAG, "onResume！！: topicId:" + topicId + ",reqType:" + reqType);
                SettingRequestService.addBuriedPoint(getContext(), 2, 1, 20120);
            }
        }
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("KnowledgeCommunityFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topicId.equals("")) {
            if (reqType == 1) {
                SettingRequestService.addBuriedPoint(getContext(), 2, 0, 20110);
            } else if (reqType == 2) {
                SettingRequestService.addBuriedPoint(getContext(), 2, 0, 20120);
            }
        }
        MobclickAgent.onPageEnd("KnowledgeCommunityFragment");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge_community;
    }

    @Override
    protected void lazyFetchData() {
        // Initial load: shows the external refresh indicator if there is one and requests page 1;
        // closeRefreshLayout hides the indicator when the response or error arrives.
        super.lazyFetchData();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        pageNum = 1;
        searchAllDynamic(pageNum);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Load-more requests the current pageNum, which already points past the last full page
        // received; after a full first page of 10 it is 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchAllDynamic(pageNum);
            }
        });
        // Opens the detail screen through the activity with request code 600, so the result goes
        // to the hosting activity's onActivityResult rather than to this fragment. The position is
        // sent as a string.
        adapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MonmentDetailActivity2.class);
                // The bean is cast to Serializable for the extra, so MonmentBean must implement it
                // or the cast throws ClassCastException.
                intent.putExtra("MonmentBean", (Serializable) MonmentListByTopicFragment.this.adapter.getData().get(position));
                intent.putExtra("position", position + "");
                getActivity().startActivityForResult(intent, 600);
            }
        });
        // Only views with these ids deliver child clicks to the listener below.
        adapter.addChildClickViewIds(R.id.tv_follow_num, R.id.iv_follow, R.id.iv_pinlun, R.id.tv_pinlun_num, R.id.tv_type, R.id.tv_delete, R.id.iv_menu);
        adapter.setOnItemChildClickListener(new CustomQuickChildItemClickListener() {
            @Override
            public void onSingleChildItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_menu:
                        // Type 3 is passed unchanged to whichever shield or report request the
                        // popup leads to.
                        showPopupWindow(3, MonmentListByTopicFragment.this.adapter.getData().get(position).getLifeSquareId(), position);
                        break;
                    case R.id.tv_delete:
                        // A single-entry list dialog serves as the delete confirmation; choosing
                        // the entry sends the delete request for this row.
                        final String[] items = {"删除"};
                        AlertDialog.Builder listDialog = new AlertDialog.Builder(getContext());
                        listDialog.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doDeleteMonment(MonmentListByTopicFragment.this.adapter.getData().get(position), position);

                            }
                        });
                        listDialog.create().show();
                        break;
                    case R.id.tv_follow_num:
                        // Toggles the like: an existing like (flag 1) is cancelled and any other
                        // value adds one. The tapped view is passed so the callback can restyle
                        // it.
                        if (MonmentListByTopicFragment.this.adapter.getData().get(position).getIsMineGiveLike() == 1) {
                            cancelGiveLike(MonmentListByTopicFragment.this.adapter.getData().get(position).getLifeSquareId(), MonmentListByTopicFragment.this.adapter, position, view);
                        } else {
                            addGiveLike(MonmentListByTopicFragment.this.adapter.getData().get(position).getLifeSquareId(), MonmentListByTopicFragment.this.adapter, position, view);
                        }
                        break;
                    case R.id.tv_pinlun_num:

                        // The tapped count view is passed on so addComment can write the new count
                        // into it.
                        showCommentDialog(MonmentListByTopicFragment.this.adapter.getData().get(position), position, view);
                        break;
                    case R.id.tv_type:
                        // Builds a topic bean from this row's topic fields and opens the topic
                        // list screen for it.
                        MonmentTopicBean monmentTopicBean = new MonmentTopicBean();
                        monmentTopicBean.setTopicId(MonmentListByTopicFragment.this.adapter.getData().get(position).getTopicId());
                        monmentTopicBean.setTopicName(MonmentListByTopicFragment.this.adapter.getData().get(position).getTopicName());
                        monmentTopicBean.setTopicDescription(MonmentListByTopicFragment.this.adapter.getData().get(position).getTopicDescription());
                        Intent intent = new Intent(getContext(), MonmentListByTopicActivity2.class);
                        intent.putExtra("MonmentTopicBean", monmentTopicBean);
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * Shows the row menu. tv_block leads to a confirm popup with id 1 that shields the content;
     * tv_report leads to a popup with id 2 that submits a report using the entered text.
     */
    private void showPopupWindow(int type, int contentId, int adapterPosition) {
        ReportOrBlockPop pop = new ReportOrBlockPop(getActivity());
        pop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {
                switch (view.getId()) {
                    case R.id.tv_block:
                        ShowBasicsPop(1, "确定举报该条信息吗?", type, contentId, adapterPosition);

                        break;
                    case R.id.tv_report:
                        ShowBasicsPop(2, "请填写举报原因", type, contentId, adapterPosition);

                        break;
                }
            }
        });
        pop.showPopupWindow();
    }

    /**
     * id decides the action taken when tv_determine is pressed, and text is the popup's input,
     * used only for id 2. Other clicks do nothing.
     */
    private void ShowBasicsPop(int id, String content, int type, int contentId, int adapterPosition) {
        BasicsPop pop = new BasicsPop(getContext(), id, content);
        pop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String text) {
                switch (view.getId()) {
                    case R.id.tv_determine:
                        if (id == 1) {
                            addShield(type, contentId, adapterPosition);
                        } else if (id == 2) {
                            addAccusing(type, contentId, text);
                        }
                        break;
                }
            }
        });
        pop.showPopupWindow();
    }

    /**
     * Shields the content. When the flag is true, the row at adapterPosition is removed and the
     * whole list is rebound. Parse failures go to error, which only logs them.
     */
    private void addShield(int type, int contentId, int adapterPosition) {
        new RequestService(getActivity()).addShield(type, contentId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // adapterPosition was captured when the menu opened, so this relies on the
                        // list not having shifted since then.
                        adapter.getData().remove(adapterPosition);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String exception) {
                Log.e("addShield_error", exception);
            }
        });
    }

    /**
     * Reports the content with the entered reason and shows the server's message whatever the flag
     * is.
     */
    private void addAccusing(int type, int contentId, String accusingContent) {
        new RequestService(getActivity()).addAccusing(type, contentId, accusingContent, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String exception) {
                Log.e("addShield_error", exception);
            }
        });
    }

    /**
     * 删除动态
     */
    private void doDeleteMonment(MonmentBean comentBeanList, int position) {
        // The request body is {userId, lifeSquareId} serialized as JSON.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", UserInfo.user_id);
        map.put("lifeSquareId", comentBeanList.getLifeSquareId());
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteDynamic", json, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据", result);
                JSONObject jsonObject = new JSONObject(result);
                // flag is read as text, so only a value that renders exactly as true counts as
                // success. A missing flag makes get throw JSONException out of success.
                String datas = jsonObject.get("flag").toString();
                if (datas.equals("true")) {
                    // The list change and toast are posted to the main looper, so the adapter is
                    // changed on the UI thread whichever thread delivers the callback.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position);
                            // Same rebind of the following rows as in onResume, so their positions
                            // stay in step after the removal.
                            adapter.notifyItemRangeChanged(position, adapter.getData().size() - position);
                            AfacerToastUtil.showTextToas(getContext(), "删除动态成功");
                        }
                    });
                } else {
                    AfacerToastUtil.showTextToas(getContext(), "删除动态失败");
                }
            }

            @Override
            public void error(String exception) {
                Log.d("响应数据err", exception);
                AfacerToastUtil.showTextToas(getContext(), "删除动态失败");
            }
        });
    }

    public void refreshData(SwipeRefreshLayout refreshLayout) {
        // Public refresh entry for the host: it stores the indicator to stop when the reply
        // arrives and restarts from page 1.
        this.refreshLayout = refreshLayout;
        pageNum = 1;
        searchAllDynamic(pageNum);
    }

    private void closeRefreshLayout() {
        // Does nothing when no indicator was provided or when it is not spinning.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示评论弹窗
     */
    private void showCommentDialog(MonmentBean comentBeanList, int position,
                                   View view) {
        // A new dialog and input are created on every call and replace the fields, so later
        // callbacks act on the most recent dialog.
        dialog = new CustomDialog(getContext());
        View child = LayoutInflater.from(getContext()).inflate(
                R.layout.comment_dialog_layout_, null);
        commentText = child.findViewById(R.id.dialog_comment_et);
        Button dialog_comment_bt = child.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(child);
        // After setContentView, child's parent is the sheet container whose behavior is fetched
        // here; BottomSheetBehavior.from throws if that view carries no such behavior.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) child.getParent());// 拿到bottomSheet的Behavior
        // measure(0, 0) passes UNSPECIFIED specs and gives the content's natural height. That
        // height becomes the peek height, so the collapsed sheet shows the whole input row.
        child.measure(0, 0);
        int height = child.getMeasuredHeight();// 拿到child高度
        mDialogBehavior.setPeekHeight(height);// 先设置Bottom
        dialog_comment_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when CLicktimesUtils.isFastClick reports false, before any toast
                // or request is made.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                // Blank or whitespace-only input is ignored after the progress toast. add_bool is
                // cleared only when a request actually starts.
                if (add_bool) {
                    String content = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addComment(content, comentBeanList, position, view);
                    }
                } else {
                    AfacerToastUtil.showTextToas(getContext(), "评论上传中...", 0);
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    s.length();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            /**
             * 文字改变
             *
             * @param s 改变之后的文字字符串
             */
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
        //延时跳出软键盘
        Handler handler = new Handler(Looper.getMainLooper());
        // Shows the keyboard for the input after AppContent.COMMENT_DELAY_SECOND, which
        // postDelayed takes as milliseconds, once the dialog has been shown.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    /**
     * 评论内容上传到服务器
     *
     * @param comentBeanList
     * @param position
     */
    public void addComment(String content, MonmentBean comentBeanList, int position, View view) {
        // The outer try covers building and sending the request; any exception there shows a toast
        // and re-enables commenting.
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            // userId and parentUserId are both the current user, with that user's icon and
            // nickname attached; composeType 2 and addType 1 are sent as fixed values.
            map.put("userId", UserInfo.user_id);
            map.put("parentUserId", UserInfo.user_id);
            map.put("parentIconUrl", new UserInfo(getContext()).getIcon_url());
            map.put("parentNickName", new UserInfo(getContext()).getNickname());
            map.put("composeType", 2);
            map.put("composeId", comentBeanList.getLifeSquareId());
            map.put("content", content + "");
            map.put("addType", 1);
            JSONObject jsonObject = new JSONObject(map);
            String json = jsonObject.toString();
            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String result) throws JSONException {
                    Log.d("响应数据", result);
                    try {
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        JSONObject jsonObject = new JSONObject(result);
                        String datas = jsonObject.get("flag").toString();
                        if (datas.equals("true")) {
                            AfacerToastUtil.showTextToas(getContext(), "评论成功");
                            // Increments the row's stored comment count, for example from 4 to 5,
                            // then writes comentBeanList's count into the tapped view, which
                            // arrived here as the count TextView.
                            adapter.getData().get(position).setCommentNum(comentBeanList.getCommentNum()+1);
                            TextView textView = (TextView) view;
                            textView.setText(comentBeanList.getCommentNum() + "");
                            // add_bool is restored on every outcome in this callback so that the
                            // next comment can be sent.
                            add_bool = true;
                            dialog.dismiss();
                        }else{
                            Log.d("ktag", "获取评论失败6");
                            AfacerToastUtil.showTextToas(getContext(), "评论失败");
                            add_bool = true;
                        }
                    } catch (Exception e) {
                        Log.d("响应数据err8", e.toString());
                        add_bool = true;
                        e.printStackTrace();
                        Log.d("ktag", "" + e.toString());
                    }
                }

                @Override
                public void error(String exception) {
                    add_bool = true;
                    Log.d("响应数据err9", exception);
                    Log.d("ktag", "获取评论失败7");
                    AfacerToastUtil.showTextToas(getContext(), "获取评论失败");
                }
            });
        } catch (
                Exception e) {
            Log.d("响应数据err11", e.toString());
            Log.d("响应数据err12", e.toString());
            AfacerToastUtil.showTextToas(getContext(), "出现异常");
            add_bool = true;
        }
    }


    /**
     * 点赞
     *
     * @param lifeSquareId
     */
    private void addGiveLike(int lifeSquareId, final DynamicAdapter adapter, int position, View view) {
        // When the flag is true, the row's liked flag becomes 1 and its count rises by one, for
        // example from 7 to 8. A TextView tap target then gets the highlighted icon, the new count
        // and the accent colour. The server message is shown as a toast whatever the flag is.
        requestService.addGiveLike("3", lifeSquareId + "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // beanContent and the get(position) calls below refer to the same list
                        // element, so the text set after the increment shows the new count.
                        MonmentBean beanContent = adapter.getData().get(position);
                        adapter.getData().get(position).setIsMineGiveLike(1);
                        adapter.getData().get(position).setGiveLikeNum(beanContent.getGiveLikeNum() + 1);
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            Drawable leftDrawable = getResources().getDrawable(R.mipmap.icon_like_small_h);
                            textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                            textView.setText(beanContent.getGiveLikeNum() + "");
                            textView.setTextColor(getContext().getColor(R.color.color_5B7CFF));
                        }
                    }
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String exception) {
                Log.e("addGiveLike", exception);
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param lifeSquareId
     */
    private void cancelGiveLike(int lifeSquareId, final DynamicAdapter adapter, int position, View view) {
        // Works like addGiveLike in reverse: the flag is set to 0, the count drops by one (for
        // example 8 to 7), and the view gets the plain icon and grey text.
        requestService.cancelGiveLike("3", lifeSquareId + "", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        MonmentBean beanContent = adapter.getData().get(position);
                        adapter.getData().get(position).setIsMineGiveLike(0);
                        adapter.getData().get(position).setGiveLikeNum(beanContent.getGiveLikeNum() - 1);
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            Drawable leftDrawable = getResources().getDrawable(R.mipmap.icon_like_small_n);
                            textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                            textView.setText(beanContent.getGiveLikeNum() + "");
                            textView.setTextColor(getActivity().getColor(R.color.color_ACACAC));
                        }
                    }
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String exception) {
                Log.e("cancelGiveLike", exception);
            }
        });
    }

    /**
     * 根据请求类型推荐或查询动态
     *
     * @param pageNum
     */
    private void searchAllDynamic(int pageNum) {
        // Created here if initData has not set it yet.
        if (communityRequestService == null) {
            communityRequestService = new CommunityRequestService(getActivity());
        }

        // A non-empty topic id selects the overload that filters by topic. Otherwise the feed for
        // reqType is requested, and page 1 may be cached.
        if (topicId != null && !topicId.equals("")){
            // The pageNum parameter shadows the field. The callbacks read the field through
            // MonmentListByTopicFragment.this to decide the page-1 handling and to advance paging.
            communityRequestService.searchAllDynamic(reqType, pageNum, pageSize,topicId, new ResponseCallBack() {
                @Override
                public void success(String result) throws JSONException {
                    // The indicator is stopped first, so it ends even if parsing throws.
                    closeRefreshLayout();
                    try {
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        KnowledgeCommunityBean knowledgeCommunityBean = gson.fromJson(result, KnowledgeCommunityBean.class);
                        if (knowledgeCommunityBean.isFlag() == true) {
                            // After the first page, the loading placeholder is replaced by the
                            // empty view, which shows if the list stays empty.
                            if (MonmentListByTopicFragment.this.pageNum == 1) {
                                adapter.removeEmptyView();
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                                adapter.setEmptyView(view);
                            }
                            if (knowledgeCommunityBean.getData().size() > 0) {
                                // Page 1 replaces the existing rows, including cached ones,
                                // instead of appending to them.
                                if (MonmentListByTopicFragment.this.pageNum == 1) {
                                    adapter.getData().clear();
                                }
                                list.addAll(knowledgeCommunityBean.getData());
                                // With pageSize 10, a reply of 7 items ends load-more and leaves
                                // pageNum unchanged. A reply of exactly 10 advances pageNum, for
                                // example from 1 to 2, and re-arms load-more. An empty successful
                                // reply changes neither.
                                if (knowledgeCommunityBean.getData().size() < pageSize) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    MonmentListByTopicFragment.this.pageNum++;
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                        } else {
                            // When the flag is false, the error view appears only if this was page
                            // 1 (see addErrorView), and the server message is shown.
                            addErrorView();
                            ToastUtil.showMessage(knowledgeCommunityBean.getMessage());
                        }
                    } catch (Exception e) {
                        // Parse failures show the error view for page 1, are logged through error
                        // and mark load-more as failed, so the same page can be retried.
                        addErrorView();
                        error(e.getMessage());
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    // A full rebind after every reply covers both cleared and appended data.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void error(String exception) {
                    // A network failure takes the same path as a parse failure: stop the
                    // indicator, show the first-page error view and mark load-more failed.
                    closeRefreshLayout();
                    Log.e("KnowledgeFragment.error", exception);
                    addErrorView();
                    adapter.getLoadMoreModule().loadMoreFail();
                    adapter.notifyDataSetChanged();
                }
            });
        }else {
            // Repeats the parsing above with one addition: a first page of the reqType 2 feed
            // without a topic is stored raw as the cache that initData reads.
            communityRequestService.searchAllDynamic(reqType, pageNum, pageSize, new ResponseCallBack() {
                @Override
                public void success(String result) throws JSONException {
                    closeRefreshLayout();
                    try {
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        KnowledgeCommunityBean knowledgeCommunityBean = gson.fromJson(result, KnowledgeCommunityBean.class);
                        if (knowledgeCommunityBean.isFlag() == true) {
                            if (MonmentListByTopicFragment.this.pageNum == 1) {
                                adapter.removeEmptyView();
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                                adapter.setEmptyView(view);
                            }
                            if (knowledgeCommunityBean.getData().size() > 0) {
                                if (MonmentListByTopicFragment.this.pageNum == 1) {
                                    // The cache is written only when the page has items, so an
                                    // empty reply leaves the previous cache in place.
                                    if (topicId.equals("") && reqType == 2){
                                        SharePrefrencesUtil.putString(getContext(), AppContent.searchAllDynamic, result);
                                    }
                                    adapter.getData().clear();
                                }
                                list.addAll(knowledgeCommunityBean.getData());
                                if (knowledgeCommunityBean.getData().size() < pageSize) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    MonmentListByTopicFragment.this.pageNum++;
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                            }
                        } else {
                            addErrorView();
                            ToastUtil.showMessage(knowledgeCommunityBean.getMessage());
                        }
                    } catch (Exception e) {
                        addErrorView();
                        error(e.getMessage());
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void error(String exception) {
                    closeRefreshLayout();
                    Log.e("KnowledgeFragment.error", exception);
                    addErrorView();
                    adapter.getLoadMoreModule().loadMoreFail();
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    private void addErrorView() {
        // The error view replaces the placeholder only when page 1 fails, while later pages rely
        // on load-more's fail state. Returns when the fragment is detached or the adapter has not
        // been built yet.
        if (getContext() == null || pageNum != 1 || adapter == null) {
            return;
        }
        adapter.removeEmptyView();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
        // Retry restarts from page 1.
        view.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                pageNum = 1;
                searchAllDynamic(pageNum);
            }
        });
        adapter.setEmptyView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MonmentMessage message) {
        // Only the reqType 2 feed shows a newly posted item, inserted at the top.
        if (reqType == 2) {
            if (adapter != null) {
                adapter.getData().add(0, message.monmentBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MonmentDeleteMessage message) {
        // Records the index of the post with the same lifeSquareId and returns, leaving removal to
        // onResume. When no row matches, the list is only rebound.
        if (reqType == 2) {
            if (adapter != null) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getLifeSquareId() == message.monmentBean.getLifeSquareId()) {
                        isDelete = i;
                        return;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initData, so EventBus stops delivering messages to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
