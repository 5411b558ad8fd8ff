/*
 * Loads a paginated list of activity related to the current user from the server and shows it in a
 * pull-to-refresh RecyclerView. Each response is parsed in refreshRelativeMeInfoList, posted as a
 * message to refreshListHandler, and flattened from six separate response lists into one sorted
 * list of GetRelatedMeInfoV4MyBean rows. That list is shared with the adapter. The small status
 * handlers then update the no-data and error views, the spinner and the mIsLoadingMore flag.
 * Pull-to-refresh and the retry button go through initFirstPageData with page 1, and scrolling
 * near the end goes through initPageData with the next page. onCreate starts RelativeMeV5Activity
 * before any of this runs.
 */
package com.vise.bledemo.activity.community;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.google.gson.GsonBuilder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.relativeme.RelativeMeV5Activity;
import com.vise.bledemo.adapter.relativeme.RelativeMeListV4AdapterForRecycleView;
import com.vise.bledemo.bean.relativemebeanv4.CommentGiveLikeList;
import com.vise.bledemo.bean.relativemebeanv4.CommentRespondList;
import com.vise.bledemo.bean.relativemebeanv4.ContentCommentList;
import com.vise.bledemo.bean.relativemebeanv4.ContentGiveLikeList;
import com.vise.bledemo.bean.relativemebeanv4.GetRelatedMeInfoV4MyBean;
import com.vise.bledemo.bean.relativemebeanv4.QuestionBeAnswerBean;
import com.vise.bledemo.bean.relativemebeanv4.RelativeMeV4Bean;
import com.vise.bledemo.bean.relativemebeanv4.TopicBeParticipationBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the state here is mutable fields touched by handlers and network callbacks. The handlers
 * are created during construction on the main thread, so their handleMessage bodies run on the
 * main looper.
 */
public class RelativeMeInfoV4Activity extends AppCompatActivity {

    private Button btn_refresh_in_no_data;
    private Button btn_refresh_in_server_err;
    /**
     * This is the one list the adapter renders, and the adapter holds the same instance. It is
     * only created when a first-page message reaches refreshListHandler, so any later-page message
     * must arrive after one.
     */
    private List<GetRelatedMeInfoV4MyBean> dataListGetRelatedMeInfo;
    /**
     * Scratch reference reused for each row built in refreshListHandler. A new bean is assigned
     * before each add, so rows never share an instance.
     */
    private GetRelatedMeInfoV4MyBean getRelatedMeInfoMyBean;
    private ImageView im_back;
    private String insertTime;
    private RelativeMeV4Bean mGetRelatedMeInfo;
    private List<GetRelatedMeInfoV4MyBean> mGetRelatedMeInfoMyBeanList;

    /**
     * Guards against stacking load-more requests. The scroll listener sets it, and the loadfinish,
     * no_more_data, no_data and server_err handlers each clear it.
     */
    private boolean mIsLoadingMore;

    private RecyclerView mRecyclerView;
    private RelativeMeListV4AdapterForRecycleView mRelativeMeListAdapterForRecycleView;
    private SwipeRefreshLayout mSwipeRefresh;
    private RelativeLayout rl_err;
    private RelativeLayout rl_not_data;

    String TAG = "RelativeMeInfoActivity";
    /**
     * Merges one parsed page into dataListGetRelatedMeInfo. msg.obj carries the RelativeMeV4Bean
     * and msg.arg1 says whether this is the first page.
     */
    private Handler refreshListHandler = new Handler() {

        public void handleMessage(Message msg) {
            mGetRelatedMeInfo = (RelativeMeV4Bean) msg.obj;
            // arg1 is 1 only when refreshRelativeMeInfoList was called with firstPage true.
            if (msg.arg1 == 1) {
                // A new list and a dropped adapter make a refresh replace the rows instead of
                // appending to them. Later pages keep both.
                dataListGetRelatedMeInfo = new ArrayList();
                mRelativeMeListAdapterForRecycleView = null;
            }
            // This count before merging decides, further down, whether the page added anything and
            // whether the screen was empty before it.
            int sizeBefore = dataListGetRelatedMeInfo.size();
            // Each of the six source lists is skipped when null. A list that is present but empty
            // simply adds no rows.
            if (mGetRelatedMeInfo.getContentGiveLikeList() != null) {

                Log.d(TAG, "handleMessage: getContentGiveLikeList");
                // Rows from this list get dataType 1. dataType_classtype is 1, 2 or 3 depending on
                // which result is non-null. The checks run in order and later ones overwrite: an
                // item with both an answer and an article result ends with classtype 2 and keeps
                // both result lists. If none is set, setDataType is not called for the row.
                for (ContentGiveLikeList contentGiveLikeList : mGetRelatedMeInfo.getContentGiveLikeList()) {
                    Log.d("ktag", "!!!!ContentGiveLikeList:" + contentGiveLikeList.toString());
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV4MyBean();
                    if (contentGiveLikeList.getAnswerResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(1);
                        getRelatedMeInfoMyBean.setDataType_classtype(1);
                        getRelatedMeInfoMyBean.setmAnswerResultList(contentGiveLikeList.getAnswerResult());
                    }
                    if (contentGiveLikeList.getArticleResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(1);
                        getRelatedMeInfoMyBean.setDataType_classtype(2);
                        getRelatedMeInfoMyBean.setmArticleResultList(contentGiveLikeList.getArticleResult());
                    }
                    if (contentGiveLikeList.getLifeSquareResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(1);
                        getRelatedMeInfoMyBean.setDataType_classtype(3);
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(contentGiveLikeList.getLifeSquareResult());
                    }
                    // These common fields are copied whatever the result type.
                    getRelatedMeInfoMyBean.setIconUrl(contentGiveLikeList.getIconUrl());
                    getRelatedMeInfoMyBean.setDate(contentGiveLikeList.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(contentGiveLikeList.getNickName());
                    getRelatedMeInfoMyBean.setType(contentGiveLikeList.getType());
                    getRelatedMeInfoMyBean.setUserId(contentGiveLikeList.getUserId());
                    Log.d(TAG, "handleMessage:  dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);");
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }
            if (mGetRelatedMeInfo.getCommentGiveLikeList() != null) {
                Log.d(TAG, "handleMessage: getCommentGiveLikeList");
                // Rows from this list get dataType 2. dataType_classtype runs 1 to 6 for answer,
                // article, life square, knowledge, course and video results. As above, the last
                // non-null check wins: knowledge plus video gives classtype 6.
                for (CommentGiveLikeList commentGiveLikeList : mGetRelatedMeInfo.getCommentGiveLikeList()) {
                    Log.d("ktag", "!!!!getCommentGiveLikeList:" + commentGiveLikeList.toString());
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV4MyBean();
                    if (commentGiveLikeList.getAnswerResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(1);
                        getRelatedMeInfoMyBean.setmAnswerResultList(commentGiveLikeList.getAnswerResult());
                    }
                    if (commentGiveLikeList.getArticleResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(2);
                        getRelatedMeInfoMyBean.setmArticleResultList(commentGiveLikeList.getArticleResult());
                    }
                    if (commentGiveLikeList.getLifeSquareResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(3);
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(commentGiveLikeList.getLifeSquareResult());
                    }
                    if (commentGiveLikeList.getKnowledgeResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(4);
                        getRelatedMeInfoMyBean.setKnowledgeResult(commentGiveLikeList.getKnowledgeResult());
                    }
                    if (commentGiveLikeList.getCourseResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(5);
                        getRelatedMeInfoMyBean.setCourseResult(commentGiveLikeList.getCourseResult());
                    }
                    if (commentGiveLikeList.getVideoResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(2);
                        getRelatedMeInfoMyBean.setDataType_classtype(6);
                        getRelatedMeInfoMyBean.setVideoResult(commentGiveLikeList.getVideoResult());
                    }
                    getRelatedMeInfoMyBean.setDate(commentGiveLikeList.getInsertTime());
                    getRelatedMeInfoMyBean.setBeCommentContent(commentGiveLikeList.getBeCommentContent());
                    getRelatedMeInfoMyBean.setBeCommentId(commentGiveLikeList.getBeCommentId());
                    getRelatedMeInfoMyBean.setBeCommentType(commentGiveLikeList.getBeCommentType());
                    // The same icon URL fills both the liker icon field and the BeFrom icon field.
                    getRelatedMeInfoMyBean.setBeFromIconUrl(commentGiveLikeList.getIconUrl());
                    getRelatedMeInfoMyBean.setIconUrl(commentGiveLikeList.getIconUrl());
                    getRelatedMeInfoMyBean.setNickName(commentGiveLikeList.getNickName());
                    getRelatedMeInfoMyBean.setUserId(commentGiveLikeList.getUserId());
                    getRelatedMeInfoMyBean.setInsertTime(commentGiveLikeList.getInsertTime());

                    Log.d(TAG, "handleMessage:  dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);");
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }
            if (mGetRelatedMeInfo.getCommentRespondList() != null) {
                Log.d(TAG, "handleMessage: getCommentRespondList");
                // Rows from this list get dataType 3, with the same 1 to 6 classtype mapping and
                // the same last-wins order as the comment-like loop.
                for (CommentRespondList commentRespondList : mGetRelatedMeInfo.getCommentRespondList()) {
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV4MyBean();
                    Log.d("ktag", "!!!!getCommentRespondList:" + commentRespondList.toString());
                    if (commentRespondList.getAnswerResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(1);
                        getRelatedMeInfoMyBean.setmAnswerResultList(commentRespondList.getAnswerResult());

                    }
                    if (commentRespondList.getArticleResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(2);
                        getRelatedMeInfoMyBean.setmArticleResultList(commentRespondList.getArticleResult());
                    }
                    if (commentRespondList.getLifeSquareResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(3);
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(commentRespondList.getLifeSquareResult());
                    }
                    if (commentRespondList.getKnowledgeResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(4);
                        getRelatedMeInfoMyBean.setKnowledgeResult(commentRespondList.getKnowledgeResult());
                    }
                    if (commentRespondList.getCourseResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(5);
                        getRelatedMeInfoMyBean.setCourseResult(commentRespondList.getCourseResult());
                    }
                    if (commentRespondList.getVideoResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(3);
                        getRelatedMeInfoMyBean.setDataType_classtype(6);
                        getRelatedMeInfoMyBean.setVideoResult(commentRespondList.getVideoResult());
                    }
                    // This copies both sides of the reply: the Be* fields describe the comment
                    // being replied to, and the plain fields describe the new comment and its
                    // author.
                    getRelatedMeInfoMyBean.setDate(commentRespondList.getInsertTime());
                    getRelatedMeInfoMyBean.setBeCommentContent(commentRespondList.getBeCommentContent());
                    getRelatedMeInfoMyBean.setBeDeleteFlag(commentRespondList.getBeDeleteFlag());
                    getRelatedMeInfoMyBean.setBeFromIconUrl(commentRespondList.getBeFromIconUrl());
                    getRelatedMeInfoMyBean.setBeFromNickName(commentRespondList.getBeFromNickName());
                    getRelatedMeInfoMyBean.setBeFromUserId(commentRespondList.getBeFromUserId());
                    getRelatedMeInfoMyBean.setBeInsertTime(commentRespondList.getBeInsertTime());
                    getRelatedMeInfoMyBean.setBeToIconUrl(commentRespondList.getBeToIconUrl());
                    getRelatedMeInfoMyBean.setBeToNickName(commentRespondList.getBeToNickName());
                    getRelatedMeInfoMyBean.setBeToUserId(commentRespondList.getBeToUserId());
                    getRelatedMeInfoMyBean.setCommentContent(commentRespondList.getCommentContent());
                    getRelatedMeInfoMyBean.setComposeType(commentRespondList.getComposeType());
                    getRelatedMeInfoMyBean.setDeleteFlag(commentRespondList.getDeleteFlag());
                    getRelatedMeInfoMyBean.setIconUrl(commentRespondList.getIconUrl());
                    getRelatedMeInfoMyBean.setInsertTime(commentRespondList.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(commentRespondList.getNickName());
                    getRelatedMeInfoMyBean.setToCommentId(commentRespondList.getToCommentId());
                    getRelatedMeInfoMyBean.setCommentId(commentRespondList.getCommentId());
                    getRelatedMeInfoMyBean.setUserId(commentRespondList.getUserId());
                    getRelatedMeInfoMyBean.setCommentParentId(commentRespondList.getCommentParentId());
                    getRelatedMeInfoMyBean.setFromCommentId(commentRespondList.getFromCommentId());

                    Log.d(TAG, "handleMessage:  dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);");
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }
            if (mGetRelatedMeInfo.getContentCommentList() != null) {
                Log.d(TAG, "handleMessage: getContentCommentList");
                // Rows from this list get dataType 4. dataType_classtype is only 1 to 3 here,
                // since just answer, article and life square results are checked.
                for (ContentCommentList mContentCommentList : mGetRelatedMeInfo.getContentCommentList()) {
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV4MyBean();
                    Log.d("ktag", "!!!!mContentCommentList:" + mContentCommentList.toString());
                    if (mContentCommentList.getAnswerResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(4);
                        getRelatedMeInfoMyBean.setDataType_classtype(1);
                        getRelatedMeInfoMyBean.setmAnswerResultList(mContentCommentList.getAnswerResult());
                    }
                    if (mContentCommentList.getArticleResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(4);
                        getRelatedMeInfoMyBean.setDataType_classtype(2);
                        getRelatedMeInfoMyBean.setmArticleResultList(mContentCommentList.getArticleResult());
                    }
                    if (mContentCommentList.getLifeSquareResult() != null) {
                        getRelatedMeInfoMyBean.setDataType(4);
                        getRelatedMeInfoMyBean.setDataType_classtype(3);
                        getRelatedMeInfoMyBean.setmLifeSquareResultList(mContentCommentList.getLifeSquareResult());
                    }
                    getRelatedMeInfoMyBean.setDate(mContentCommentList.getInsertTime());
                    getRelatedMeInfoMyBean.setCommentContent(mContentCommentList.getCommentContent());
                    getRelatedMeInfoMyBean.setCommentId(mContentCommentList.getCommentId());
                    getRelatedMeInfoMyBean.setComposeType(mContentCommentList.getComposeType());
                    getRelatedMeInfoMyBean.setIconUrl(mContentCommentList.getIconUrl());
                    getRelatedMeInfoMyBean.setInsertTime(mContentCommentList.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(mContentCommentList.getNickName());
                    getRelatedMeInfoMyBean.setUserId(mContentCommentList.getUserId());
                    Log.d(TAG, "handleMessage:  dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);");
                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }
            if (mGetRelatedMeInfo.getQuestionBeAnswerList() != null) {
                Log.d(TAG, "handleMessage: getContentCommentList");
                // Rows from this list get dataType 5 and a fixed classtype of 1. The whole bean is
                // stored, and the generic slots are reused: the question title goes into
                // commentContent, the question id into commentId, the answer id into composeType,
                // and the responder id into userId.
                for (QuestionBeAnswerBean mQuestionBeAnswerBean : mGetRelatedMeInfo.getQuestionBeAnswerList()) {
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV4MyBean();
                    Log.d("ktag", "!!!!mContentCommentList:" + mQuestionBeAnswerBean.toString());
                    getRelatedMeInfoMyBean.setDataType(5);
                    getRelatedMeInfoMyBean.setDataType_classtype(1);
                    getRelatedMeInfoMyBean.setQuestionBeAnswerBean(mQuestionBeAnswerBean);

                    getRelatedMeInfoMyBean.setDate(mQuestionBeAnswerBean.getInsertTime());
                    getRelatedMeInfoMyBean.setCommentContent(mQuestionBeAnswerBean.getQuestionTitle());
                    getRelatedMeInfoMyBean.setCommentId(mQuestionBeAnswerBean.getQuestionId());
                    getRelatedMeInfoMyBean.setComposeType(mQuestionBeAnswerBean.getAnswerId());
                    getRelatedMeInfoMyBean.setIconUrl(mQuestionBeAnswerBean.getIconUrl());
                    getRelatedMeInfoMyBean.setInsertTime(mQuestionBeAnswerBean.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(mQuestionBeAnswerBean.getNickName());
                    getRelatedMeInfoMyBean.setUserId(mQuestionBeAnswerBean.getResponderId());

                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }

            if (mGetRelatedMeInfo.getTopicBeParticipationList() != null) {
                Log.d(TAG, "handleMessage: getContentCommentList");
                // Rows from this list get dataType 6 and a fixed classtype of 1. The slots are
                // reused as above: the topic name goes into commentContent, the topic id into
                // commentId, the life square id into composeType, and the sponsor id into userId.
                for (TopicBeParticipationBean mTopicBeParticipationBean : mGetRelatedMeInfo.getTopicBeParticipationList()) {
                    getRelatedMeInfoMyBean = new GetRelatedMeInfoV4MyBean();
                    Log.d("ktag", "!!!!mContentCommentList:" + mTopicBeParticipationBean.toString());
                    getRelatedMeInfoMyBean.setDataType(6);
                    getRelatedMeInfoMyBean.setDataType_classtype(1);
                    getRelatedMeInfoMyBean.setTopicBeParticipationBean(mTopicBeParticipationBean);

                    getRelatedMeInfoMyBean.setDate(mTopicBeParticipationBean.getInsertTime());
                    getRelatedMeInfoMyBean.setCommentContent(mTopicBeParticipationBean.getTopicName());
                    getRelatedMeInfoMyBean.setCommentId(mTopicBeParticipationBean.getTopicId());
                    getRelatedMeInfoMyBean.setComposeType(mTopicBeParticipationBean.getLifeSquareId());
                    getRelatedMeInfoMyBean.setIconUrl(mTopicBeParticipationBean.getIconUrl());
                    getRelatedMeInfoMyBean.setInsertTime(mTopicBeParticipationBean.getInsertTime());
                    getRelatedMeInfoMyBean.setNickName(mTopicBeParticipationBean.getNickName());
                    getRelatedMeInfoMyBean.setUserId(mTopicBeParticipationBean.getSponsorId());

                    dataListGetRelatedMeInfo.add(getRelatedMeInfoMyBean);
                }
            }

            // No rows were added by this page. If the list was empty before, as on a fresh
            // refresh, the no-data view is shown. Otherwise the earlier rows stay and a
            // no-more-data toast appears. For example, page 3 adding nothing to 20 rows ends in
            // mHandler_no_more_data.
            if (dataListGetRelatedMeInfo.size() == sizeBefore) {
                if (sizeBefore == 0) {
                    mHandler_no_data.sendEmptyMessage(0);
                } else {
                    mHandler_no_more_data.sendEmptyMessage(0);
                }

                // The early return skips sorting and adapter work, and mHandler_loadfinish is not
                // sent. The chosen handler clears the spinner and the loading flag instead.
                return;

            } else {
                Log.d(TAG, "handleMessage: dataListGetRelatedMeInfo.size" + dataListGetRelatedMeInfo.size());
                for (GetRelatedMeInfoV4MyBean string : dataListGetRelatedMeInfo) {
                    Log.d("ktag", "@@@@@@@GetRelatedMeInfoMyBean:" + string.toString());
                }
                for (GetRelatedMeInfoV4MyBean getRelatedMeInfoV4MyBean : dataListGetRelatedMeInfo) {
                    Log.d("ktag", "GetRelatedMeInfoV4MyBean:" + getRelatedMeInfoV4MyBean.getDate());
                }
                // This sorts the whole list in place, old and new rows together, so appended pages
                // are interleaved rather than simply added at the end. The order comes from
                // GetRelatedMeInfoV4MyBean's own compareTo.
                Collections.sort(RelativeMeInfoV4Activity.this.dataListGetRelatedMeInfo);
                for (GetRelatedMeInfoV4MyBean getRelatedMeInfoV4MyBean : dataListGetRelatedMeInfo) {
                    Log.d("ktag", "after sort GetRelatedMeInfoV4MyBean:" + getRelatedMeInfoV4MyBean.getDate());
                }
                Log.d(TAG, "handleMessage: mRelativeMeListAdapterForRecycleView");
                // The adapter is null on the first page because the code above clears it,
                // so a pull-to-refresh builds a fresh adapter over the new list. On later pages
                // the adapter already holds this same list instance, so notifying it is enough to
                // show the appended rows.
                if (RelativeMeInfoV4Activity.this.mRelativeMeListAdapterForRecycleView == null) {
                    Log.d(TAG, "handleMessage: dataListGetRelatedMeInfo"+dataListGetRelatedMeInfo.size());

                    RelativeMeInfoV4Activity.this.mRelativeMeListAdapterForRecycleView = new RelativeMeListV4AdapterForRecycleView(RelativeMeInfoV4Activity.this, dataListGetRelatedMeInfo);

                    RelativeMeInfoV4Activity.this.mRecyclerView.setAdapter(mRelativeMeListAdapterForRecycleView);
                    // The adapter was just built over the merged list, so this call asks for a
                    // full bind.
                    RelativeMeInfoV4Activity.this.mRelativeMeListAdapterForRecycleView.notifyDataSetChanged();

                } else {
                    // A full notify is used rather than a range insert, because sorting can move
                    // old rows as well as new ones.
                    RelativeMeInfoV4Activity.this.mRelativeMeListAdapterForRecycleView.notifyDataSetChanged();
                }
                // Runs only after the adapter has been updated. It hides both hint views, stops
                // the spinner and releases the load-more guard.
                RelativeMeInfoV4Activity.this.mHandler_loadfinish.sendEmptyMessage(0);
                Log.d(TAG, "handleMessage: setAdapter");
            }
        }
    };


    private int pageIndex = 0;
    private Handler mHandler_disable = new Handler() {
        public void handleMessage(Message message) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + message.what);
            ToastUtil.show(getApplicationContext(), "没有更多数据了...");
        }
    };
    /**
     * Used when a later page adds no rows. It shows a toast, stops the spinner and allows the next
     * load-more.
     */
    private Handler mHandler_no_more_data = new Handler() {


        public void handleMessage(Message message) {
            AfacerToastUtil.showTextToas(RelativeMeInfoV4Activity.this.getActivity(), "没有更多数据咯~");
            RelativeMeInfoV4Activity.this.mSwipeRefresh.setRefreshing(false);
            RelativeMeInfoV4Activity.this.mIsLoadingMore = false;
        }
    };

    /**
     * Success path for a page that added rows. Hiding both hint views here clears an error or
     * empty view left from an earlier failed or empty load.
     */
    private Handler mHandler_loadfinish = new Handler() {


        public void handleMessage(Message message) {
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.GONE);
            RelativeMeInfoV4Activity.this.mSwipeRefresh.setRefreshing(false);
            RelativeMeInfoV4Activity.this.mIsLoadingMore = false;
        }
    };

    /**
     * Empty first page. It shows the no-data view, hides the error view and releases the guard.
     */
    private Handler mHandler_no_data = new Handler() {


        public void handleMessage(Message message) {
            rl_not_data.setVisibility(View.VISIBLE);
            rl_err.setVisibility(View.GONE);
            RelativeMeInfoV4Activity.this.mSwipeRefresh.setRefreshing(false);

            RelativeMeInfoV4Activity.this.mIsLoadingMore = false;
        }
    };
    /**
     * Every failure path ends here: network error, empty body, a false flag, or any exception
     * while parsing. It shows the error view, which carries the retry button, and releases the
     * guard.
     */
    private Handler mHandler_server_err = new Handler() {


        public void handleMessage(Message message) {
            rl_not_data.setVisibility(View.GONE);
            rl_err.setVisibility(View.VISIBLE);
            RelativeMeInfoV4Activity.this.mSwipeRefresh.setRefreshing(false);
            RelativeMeInfoV4Activity.this.mIsLoadingMore = false;
        }
    };
    /**
     * Only turns the spinner on. Each end state above turns it off again.
     */
    private Handler mHandler_dialog_loading = new Handler() {

        public void handleMessage(Message message) {
            RelativeMeInfoV4Activity.this.mSwipeRefresh.setRefreshing(true);
        }
    };

    /**
     * finish() only marks the activity to close, so the lines below still run: the layout is
     * built, the listeners are attached and the first-page request goes out.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This screen forwards to the V5 version and closes itself
        RelativeMeV5Activity.startActivity(RelativeMeInfoV4Activity.this);
        finish();
        this.intView();
        // This comes after intView, so the content view already exists when the status bar util
        // runs.
        SetStatusBarUtils.init(getActivity(), R.color.white, false, false);
    }

    /**
     * Must run after setContentView, since every findViewById here looks up views in
     * R.layout.activity_relative_me_info.
     */
    public void setHintView() {
        rl_not_data = (RelativeLayout) findViewById(R.id.rl_not_data);
        rl_err = (RelativeLayout) findViewById(R.id.rl_err);
        // Both hint views start hidden. Later, only the status handlers change them.
        rl_not_data.setVisibility(View.GONE);
        rl_err.setVisibility(View.GONE);
        btn_refresh_in_server_err = (Button) findViewById(R.id.btn_refresh_in_server_err);
        // The retry button in the error view reloads from page 1, the same as a pull-to-refresh.
        btn_refresh_in_server_err.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                RelativeMeInfoV4Activity.this.initFirstPageData();
            }
        });
        btn_refresh_in_no_data = (Button) findViewById(R.id.btn_refresh_in_no_data);
        // The refresh button inside the no-data view is always hidden, so pulling down is the only
        // way out of that view.
        btn_refresh_in_no_data.setVisibility(View.GONE);
        im_back = (ImageView) findViewById(R.id.im_back);
        // The back arrow closes only this activity, through the single-click callback of
        // CustomClickListener.
        im_back.setOnClickListener(new CustomClickListener() {


            protected void onSingleClick(View view) {
                finish();
            }
        });
    }

    /**
     * The order matters here. Window flags are set before setContentView, the hint views are
     * looked up after it, and the listeners are attached before initFirstPageData starts the first
     * request.
     */
    private void intView() {
        setStatusBarFullTransparent(false);
        // setHintView below depends on this layout being set first.
        setContentView(R.layout.activity_relative_me_info);
        setHintView();

        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list created here is separate from dataListGetRelatedMeInfo, which is the one the
        // adapter receives.
        mGetRelatedMeInfoMyBeanList = new ArrayList<>();
        mSwipeRefresh.setRefreshing(false);
        // Loads the next page when the user scrolls down near the end of the list. The
        // state-change override only logs.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: newState :" + newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = RelativeMeInfoV4Activity.this.mRecyclerView.getLayoutManager().getItemCount();
                // Load-more is considered only once the list holds at least 10 items, which is one
                // full page of the requested pageSize.
                if (itemCount >= 10) {
                    // This fires within five rows of the end and only while scrolling down. For
                    // example, with 10 items it fires once the last visible position reaches 5 and
                    // dy is greater than 0. Upward scrolls, with dy of 0 or less, never load.
                    if (findLastVisibleItemPosition >= itemCount - 5 && dy > 0) {
                        Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy);
                        if (mIsLoadingMore) {
                            Log.e(TAG, "!!onScrolled: dx------------  false");
                        } else {
                            Log.e(TAG, "!!onScrolled: dx------------  true");
                            // The flag is set before the delayed post, so further onScrolled calls
                            // during the 200 ms wait and the request cannot queue a second page.
                            mIsLoadingMore = true;
                            // initPageData runs on the main looper after 200 ms. The page index
                            // changes only when it runs, not when the scroll is detected.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    initPageData();
                                }
                            }, 200);


                        }

                    }
                }

            }
        });
        // A pull-down always restarts from page 1. The handler then replaces the list and adapter
        // instead of appending.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            public void onRefresh() {
                RelativeMeInfoV4Activity.this.initFirstPageData();

            }
        });
        // Sends the first request as soon as the views and listeners exist.
        initFirstPageData();
    }

    protected void setStatusBarFullTransparent(boolean isWhiteCharset) {
        // Status bar setup branches by API level. From 21 it clears a flag and sets a transparent
        // status bar colour, with different system UI flags depending on isWhiteCharset. On 19 and
        // 20 it only adds a window flag. Below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isWhiteCharset) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Shows the spinner first, then resets pageIndex to 1, so that a later initPageData increments
     * from 1 and asks for page 2.
     */
    public void initFirstPageData() {
        mHandler_dialog_loading.sendEmptyMessage(0);
        this.pageIndex = 1;
        doGetRelativeMeInfoFirstPage();
    }

    /**
     * pageIndex is incremented before the request. If the request fails, the error callback takes
     * it back, so the next attempt asks for the same page. For example, a failed page 2 returns
     * pageIndex to 1, and the next scroll asks for 2 again.
     */
    public void initPageData() {
        this.pageIndex++;
        doGetRelativeMeInfoByIndexPage();
    }

    /**
     * The first page is always requested with curPage 1, independent of pageIndex. pageSize 10
     * matches the 10-item threshold in the scroll listener.
     */
    public void doGetRelativeMeInfoFirstPage() {
        Map hashMap = new HashMap();
        hashMap.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        hashMap.put("curPage", Integer.valueOf(1));
        hashMap.put("pageSize", Integer.valueOf(10));
        hashMap.put("reqType", Integer.valueOf(1));
        // The request body is the map serialised as a JSON object. The same endpoint and fields
        // are used for every page.
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/getRelateMeList", new JSONObject(hashMap).toString(), new ResponseCallBack() {


            public void success(String str) throws JSONException {
                Log.d("响应数据", str);
                // The spinner is stopped as soon as a response arrives, before parsing. The status
                // handlers will also stop it after the merge.
                RelativeMeInfoV4Activity.this.mSwipeRefresh.setRefreshing(false);
                // The handler replaces the list and adapter once this page has parsed.
                refreshRelativeMeInfoList(str, true);

            }

            public void error(String str) {
                Log.d("响应数据err", str);

                // On a first-page failure pageIndex stays at 1, and the error view with its retry
                // button is shown.
                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Requests page pageIndex, which initPageData has already incremented. Apart from curPage, the
     * request body matches the first-page request.
     */
    public void doGetRelativeMeInfoByIndexPage() {
        Map hashMap = new HashMap();
        hashMap.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        hashMap.put("curPage", Integer.valueOf(this.pageIndex));
        hashMap.put("pageSize", Integer.valueOf(10));
        hashMap.put("reqType", Integer.valueOf(1));
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/getRelateMeList", new JSONObject(hashMap).toString(), new ResponseCallBack() {


            public void success(String str) throws JSONException {
                Log.d("响应数据", str);

                // The single-argument overload passes firstPage false, so the handler appends to
                // the existing list and adapter.
                refreshRelativeMeInfoList(str);

            }

            public void error(String str) {
                Log.d("响应数据err", str);

                // Undoes the increment made in initPageData, so the failed page is requested again
                // on the next load-more.
                RelativeMeInfoV4Activity.this.pageIndex--;
                mHandler_server_err.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Entry point for later pages. It always treats the response as a non-first page.
     */
    public void refreshRelativeMeInfoList(String str) {
        refreshRelativeMeInfoList(str, false);
    }

    /**
     * Checks the response envelope and parses its data field, then hands the result to
     * refreshListHandler as a message rather than touching the list directly. Every failure goes
     * to mHandler_server_err.
     */
    private void refreshRelativeMeInfoList(String str, boolean firstPage) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + str);
            // An empty body counts as a server error. Its check runs before JSONObject is built,
            // because parsing an empty string would throw.
            if (str.equals("")) {
                mHandler_server_err.sendEmptyMessage(0);
                return;
            }
            JSONObject jSONObject = new JSONObject(str);
            // The flag is compared by its string form, so both a boolean true and the string
            // "true" pass. A missing flag key throws and lands in the catch below.
            if (jSONObject.get("flag").toString().equals("true")) {
                // Gson maps the data object onto RelativeMeV4Bean. Dates in it must follow the
                // yyyy/MM/dd HH:mm:ss pattern.
                RelativeMeV4Bean page = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create().fromJson(jSONObject.get("data").toString(), RelativeMeV4Bean.class);
                // insertTime is read only for the first page.
                if (firstPage) {
                    // JSONObject.get throws when the key is absent, so a first-page response
                    // without insertTime goes to the error view rather than showing its rows.
                    insertTime = jSONObject.get("insertTime").toString();
                }
                Log.d(TAG, "refreshRelativeMeInfoList: " + page.toString());
                // arg1 carries firstPage as 1 or 0, and obj carries the parsed bean. Sending a
                // message makes the list merge and adapter updates run on the handler's main
                // looper.
                this.refreshListHandler.obtainMessage(0, firstPage ? 1 : 0, 0, page).sendToTarget();
                return;
            }
            Log.d("ktag", "获取失败");
            // A response whose flag is not true shows a failure toast and also switches to the
            // error view.
            AfacerToastUtil.showTextToas(getApplicationContext(), "获取失败");
            mHandler_server_err.sendEmptyMessage(0);
        } catch (Exception e) {
            mHandler_server_err.sendEmptyMessage(0);
        }
    }

    /**
     * Takes a View so it can serve as a click callback. It delegates to the normal back handling.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * onResume and onPause report through SettingRequestService with the same arguments except the
     * second flag, 1 on resume and 0 on pause.
     */
    protected void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(this, 2, 1, 40410);
    }

    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 40410);
    }

    /**
     * Returns this activity. Inner handlers and listeners use it where a plain this would refer to
     * the anonymous class.
     */
    private Activity getActivity() {
        return this;
    }
}
