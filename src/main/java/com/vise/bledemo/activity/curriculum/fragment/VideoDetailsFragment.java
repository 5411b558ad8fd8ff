/*
 * Shows one video's details as a header above a paged list of other videos to watch. initData
 * reads the video id from the arguments, builds the list adapter with a separately inflated detail
 * header, and starts two requests: one fills the header and attaches the like and collect
 * handlers, the other loads the first list page. Like and collect taps read the current flag
 * stored in videoInfoBean and send an add or cancel request; on success the callback flips that
 * flag, redraws the icons and adjusts the stored and shown counts. The pageNum field is shared by
 * the first load, load-more and retry, and only the list callback advances it.
 */
package com.vise.bledemo.activity.curriculum.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.activity.curriculum.adapter.EveryOneWatchingAdapter;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.EveryOneWatchingBean;
import com.vise.bledemo.bean.VideoInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Fragment whose views are filled from request callbacks; most state lives in the fields below and
 * is read and changed by those callbacks and click handlers.
 */
public class VideoDetailsFragment extends BaseFragment {
    /**
     * Bundle key shared by instance(), which writes the id, and initData(), which reads it back.
     */
    private static String VIDEO_ID = "videoId";

    private RecyclerView rvAllList;
    /**
     * Backing list handed to the adapter at construction; later pages are added through the
     * adapter, and the first page clears the adapter's data before adding rows.
     */
    private List<EveryOneWatchingBean.DataBean> beanList = new ArrayList<>();
    /**
     * Holds -1 when the arguments lack the key (see initData).
     */
    private int videoId;
    private EveryOneWatchingAdapter everyOneWatchingAdapter;
    /**
     * Page size sent with each list request; a response with fewer rows than this ends load-more.
     */
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1; the list callback clears old rows while it is 1 and
     * increments it only after a full page, so the first load and a retry both go through page 1.
     */
    private int pageNum = 1;
    private CurriculumRequestService requestService;
    private TextView tv_title;
    private TextView tvDianzan;
    private TextView tvShoucang;
    private TextView tvBofang;
    private TextView tvTime;
    private TextView tvContent;
    private ImageView ivContentOpen;
    private NiceImageView nivPic;
    private TextView tvName;
    private ImageView ivDianzan;
    private ImageView ivShoucang;
    /**
     * Last parsed detail response; the like and collect handlers and their callbacks read and
     * update its data object, and those handlers are attached only after it has been parsed with
     * usable data.
     */
    private VideoInfoBean videoInfoBean;


    /**
     * Factory that stores the id in the fragment arguments, where initData reads it with getInt.
     */
    public static VideoDetailsFragment instance(int videoId) {
        VideoDetailsFragment fragment = new VideoDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VIDEO_ID, videoId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(Bundle arguments) {
        // These three views come from the fragment's own layout through mView; the other text and
        // image views live in the header inflated in initData.
        rvAllList = mView.findViewById(R.id.rv_all_list);
        ivDianzan = mView.findViewById(R.id.iv_dianzan);
        ivShoucang = mView.findViewById(R.id.iv_shoucang);
    }

    @Override
    protected void initData() {
        // Example: instance(42) gives 42 here; arguments without the key give -1, which is still
        // sent to both requests.
        videoId = getArguments().getInt(VIDEO_ID, -1);
        requestService = new CurriculumRequestService(getActivity());

        rvAllList.setLayoutManager(new LinearLayoutManager(getActivity()));
        everyOneWatchingAdapter = new EveryOneWatchingAdapter(beanList);
        // Shown while the list has no rows; addErrorView may replace it with an error view after a
        // failed first page.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_empty_view, null);
        everyOneWatchingAdapter.setEmptyView(emptyView);
        rvAllList.setAdapter(everyOneWatchingAdapter);

        // Inflated with no parent; the fields below point into this view, so later callbacks
        // update what is shown in the header.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.video_details, null);
        tv_title = inflate.findViewById(R.id.tv_title);
        tvDianzan = inflate.findViewById(R.id.tv_dianzan);
        tvShoucang = inflate.findViewById(R.id.tv_shoucang);
        tvBofang = inflate.findViewById(R.id.tv_bofang);
        tvTime = inflate.findViewById(R.id.tv_time);
        tvContent = inflate.findViewById(R.id.tv_content);
        ivContentOpen = inflate.findViewById(R.id.iv_content_open);
        nivPic = inflate.findViewById(R.id.niv_pic);
        tvName = inflate.findViewById(R.id.tv_name);


        // Adding it as a header puts the detail block above the list rows, so it scrolls together
        // with them.
        everyOneWatchingAdapter.addHeaderView(inflate);

        // Each request fills its own part of the screen from its own callback.
        getVideoInfo(videoId);
        getEveryOneWatching(pageNum);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking; the name must match the one passed to onPageEnd in onPause so start
        // and end pair up.
        MobclickAgent.onPageStart("VideoDetailsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoDetailsFragment");
    }

    /**
     * Uses the adapter created in initData, so it has to run after initData.
     */
    @Override
    protected void initClick() {
        // Each load-more asks for the page in the pageNum field, which the list callback has
        // already advanced past the last full page.
        everyOneWatchingAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getEveryOneWatching(pageNum);
            }
        });


        everyOneWatchingAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens another details screen for the tapped row's video id, read from the
                // adapter's current data at that position.
                VideoDetailsActivity.start(getActivity(), everyOneWatchingAdapter.getData().get(position).getVideoId());
            }
        });

    }

    /**
     * Fetches the detail record and fills the header; any exception while parsing or binding is
     * caught and dropped, and the error callback does nothing, so in those cases the header keeps
     * its layout defaults.
     */
    private void getVideoInfo(int videoId) {
        requestService.getVideoInfo(videoId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Gson gson = new Gson();
                try {
                    videoInfoBean = gson.fromJson(data, VideoInfoBean.class);
                    // With flag false the server message is toasted and no listeners are attached,
                    // so the like and collect controls do nothing when tapped.
                    if (videoInfoBean.isFlag()) {
                        VideoInfoBean.DataBean dataBean = videoInfoBean.getData();
                        // Null data leaves the header unfilled and attaches no click handlers.
                        if (dataBean != null) {

                            tv_title.setText(dataBean.getVideoTitle());
                            // Counts are ints turned into text by concatenating an empty string.
                            tvDianzan.setText(dataBean.getGiveLikeNum() + "");
                            tvShoucang.setText(dataBean.getCollectionNum() + "");
                            tvBofang.setText(dataBean.getPlayNum() + "");
                            tvTime.setText(dataBean.getInsertTimeX());
                            String videoDescribe = dataBean.getVideoDescribe();
                            // Descriptions under 85 characters are shown whole and the expand icon
                            // is hidden; example: a 120-character text shows its first 85
                            // characters followed by "..." and the icon becomes visible.
                            if (videoDescribe.length() < 85) {
                                tvContent.setText(videoDescribe);
                                ivContentOpen.setVisibility(View.GONE);

                            } else {
                                // substring and videoDescribe are effectively final locals, so the
                                // toggle listener below can capture them.
                                String substring = videoDescribe.substring(0, 85);
                                tvContent.setText(substring + "...");
                                ivContentOpen.setVisibility(View.VISIBLE);

                                // Toggle between the shortened and the full description
                                tvContent.setOnClickListener(new CustomClickListener() {
                                    @Override
                                    protected void onSingleClick(View view) {
                                        // The collapsed text is the 85-character prefix plus
                                        // "...". Text equal to the full description is treated as
                                        // the expanded form and collapses on click. Anything else
                                        // is replaced by the full description.
                                        if (tvContent.getText().toString().equals(videoDescribe)) {
                                            tvContent.setText(substring + "...");
                                            ivContentOpen.setImageResource(R.drawable.zhangkai_lan);
                                        } else {
                                            tvContent.setText(videoDescribe);
                                            ivContentOpen.setImageResource(R.drawable.zhangkai_lan2);

                                        }

                                    }
                                });
                            }

                            GlideUtils.loadImage(getActivity(), dataBean.getIconUrl(), nivPic);
                            tvName.setText(dataBean.getNickName());

                            // The like state is drawn in two places, as the background of the
                            // standalone icon and as the left compound drawable of the count text;
                            // 0 picks the plain variant and any other value the highlighted one.
                            if (dataBean.getIsMineGiveLike() == 0) {
                                ivDianzan.setBackgroundResource(R.drawable.dianzand_hui);
                            } else {
                                ivDianzan.setBackgroundResource(R.drawable.dianzand_huang);
                            }

                            if (dataBean.getIsMineGiveLike() == 0) {
                                Drawable drawable = getResources().getDrawable(R.drawable.dianzand_hui1);
                                tvDianzan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.drawable.dianzand_huang1);
                                tvDianzan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            }

                            // Same two-place rendering for the collect state, with 0 picking the
                            // plain variant.
                            if (dataBean.getIsCollection() == 0) {
                                ivShoucang.setBackgroundResource(R.drawable.shoucangd_hui);
                                Drawable drawable = getResources().getDrawable(R.drawable.shoucangd_hui1);
                                tvShoucang.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else {
                                ivShoucang.setBackgroundResource(R.drawable.shoucangd_huang);
                                Drawable drawable = getResources().getDrawable(R.drawable.shoucangd_huang1);
                                tvShoucang.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            }


                            // Reads the current flag on each tap: 0 sends an add request, 1 sends
                            // a cancel. The flag changes only inside the request callback, so
                            // within one tap the second check still sees the old value and at most
                            // one request goes out; values other than 0 or 1 send nothing.
                            ivDianzan.setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick(View view) {
                                    if (videoInfoBean.getData().getIsMineGiveLike() == 0) {
                                        addGiveLike(videoInfoBean.getData().getIsMineGiveLike());
                                    }
                                    if (videoInfoBean.getData().getIsMineGiveLike() == 1) {
                                        cancelGiveLike(videoInfoBean.getData().getIsMineGiveLike());
                                    }

                                }
                            });

                            // Mirrors the icon handler above so tapping the count also toggles the
                            // like.
                            tvDianzan.setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick(View view) {
                                    if (videoInfoBean.getData().getIsMineGiveLike() == 0) {
                                        addGiveLike(videoInfoBean.getData().getIsMineGiveLike());
                                    }
                                    if (videoInfoBean.getData().getIsMineGiveLike() == 1) {
                                        cancelGiveLike(videoInfoBean.getData().getIsMineGiveLike());
                                    }

                                }
                            });

                            // Collect toggle for the icon, using the same 0/1 rule as the like
                            // handlers but reading isCollection.
                            ivShoucang.setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick(View view) {
                                    if (videoInfoBean.getData().getIsCollection() == 0) {
                                        addCollection(videoInfoBean.getData().getIsCollection());
                                    }
                                    if (videoInfoBean.getData().getIsCollection() == 1) {
                                        cancelCollection(videoInfoBean.getData().getIsCollection());
                                    }

                                }
                            });

                            // Same collect toggle attached to the count text.
                            tvShoucang.setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick(View view) {
                                    if (videoInfoBean.getData().getIsCollection() == 0) {
                                        addCollection(videoInfoBean.getData().getIsCollection());
                                    }
                                    if (videoInfoBean.getData().getIsCollection() == 1) {
                                        cancelCollection(videoInfoBean.getData().getIsCollection());
                                    }

                                }
                            });

                        }

                    } else {
                        // The server refused the request; only its message is shown.
                        ToastUtil.showMessage(videoInfoBean.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String errMsg) {

            }
        });
    }


    /**
     * Loads one page of the list. The parameter only picks the page sent; the callback reads and
     * advances the pageNum field, not this parameter.
     */
    private void getEveryOneWatching(int pageNum) {
        requestService.getEveryOneWatching(pageNum, pageSize, videoId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                // The first page replaces the list: old rows are cleared before parsing, so a
                // first-page failure leaves the list empty and the empty or error view shows.
                if (VideoDetailsFragment.this.pageNum == 1) {
                    everyOneWatchingAdapter.getData().clear();
                }
                try {
                    Gson gson = new Gson();
                    EveryOneWatchingBean everyOneWatchingBean = gson.fromJson(data, EveryOneWatchingBean.class);
                    if (everyOneWatchingBean.isFlag()) {
                        List<EveryOneWatchingBean.DataBean> beanList = everyOneWatchingBean.getData();
                        // Example with pageSize 10: 10 rows are appended, pageNum moves from 1 to
                        // 2 and loading stays enabled; 7 rows are appended and loading ends with
                        // pageNum unchanged; 0 rows end loading at once.
                        if (beanList.size() > 0) {
                            everyOneWatchingAdapter.addData(beanList);
                            if (beanList.size() < pageSize) {
                                everyOneWatchingAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                VideoDetailsFragment.this.pageNum++;
                                everyOneWatchingAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            everyOneWatchingAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // Flag false is handled like a failed request, with the server message
                        // toasted as well.
                        addErrorView();
                        everyOneWatchingAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(everyOneWatchingBean.getMessage());
                    }
                } catch (Exception e) {
                    // A parse or binding exception gets the same error view and load-more failure
                    // as a refused response.
                    addErrorView();
                    everyOneWatchingAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Runs after every outcome, including the cleared first-page case, so the list
                // redraws even when nothing was added.
                everyOneWatchingAdapter.notifyDataSetChanged();
            }


            @Override
            public void error(String errMsg) {
                // Request failure: same error view and load-more failure as a refused response,
                // without a toast.
                addErrorView();
                everyOneWatchingAdapter.getLoadMoreModule().loadMoreFail();
                everyOneWatchingAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Swaps the empty view for an error view with a retry button, only while on the first page and
     * only when still attached to an activity; failures on later pages only get loadMoreFail.
     */
    private void addErrorView() {
        if (pageNum == 1 && getActivity() != null) {
            everyOneWatchingAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // Retry resets to the first page so the callback clears old rows before adding
                    // the fresh ones.
                    pageNum = 1;
                    getEveryOneWatching(pageNum);
                }
            });
            everyOneWatchingAdapter.setEmptyView(errorView);
        }
    }


    /**
     * Sends the like request with a fixed first argument and the video id as text. On success the
     * flag is set to the opposite of the value passed in, both like visuals are redrawn and the
     * count goes up by one; example: passed 0 with count 12 gives flag 1 and count 13. The server
     * message is toasted whatever the flag; errors and exceptions are dropped.
     */
    private void addGiveLike(int isMineGiveLike) {
        requestService.addGiveLike("5", videoInfoBean.getData().getVideoId() + "", new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Gson gson = new Gson();
                try {
                    BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                    if (baseBean.isFlag()) {
                        videoInfoBean.getData().setIsMineGiveLike(isMineGiveLike == 0 ? 1 : 0);

                        // The redraw uses the value just stored, so the icons match the flag the
                        // next tap will read.
                        if (videoInfoBean.getData().getIsMineGiveLike() == 0) {
                            ivDianzan.setBackgroundResource(R.drawable.dianzand_hui);
                            Drawable drawable = getResources().getDrawable(R.drawable.dianzand_hui1);
                            tvDianzan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        } else {
                            ivDianzan.setBackgroundResource(R.drawable.dianzand_huang);
                            Drawable drawable = getResources().getDrawable(R.drawable.dianzand_huang1);
                            tvDianzan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        }

                        // The count is read from the stored bean, not from the text view, and
                        // stored back so the next change starts from the updated number.
                        int num = videoInfoBean.getData().getGiveLikeNum();
                        videoInfoBean.getData().setGiveLikeNum(num + 1);
                        tvDianzan.setText((num + 1) + "");
                    }

                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Counterpart of addGiveLike: on success the flag is flipped from the passed value and the
     * count drops by one; example: passed 1 with count 13 gives flag 0 and count 12.
     */
    private void cancelGiveLike(int isMineGiveLike) {
        requestService.cancelGiveLike("5", videoInfoBean.getData().getVideoId() + "", new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Gson gson = new Gson();
                try {
                    BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                    if (baseBean.isFlag()) {
                        videoInfoBean.getData().setIsMineGiveLike(isMineGiveLike == 0 ? 1 : 0);

                        if (videoInfoBean.getData().getIsMineGiveLike() == 0) {
                            ivDianzan.setBackgroundResource(R.drawable.dianzand_hui);
                            Drawable drawable = getResources().getDrawable(R.drawable.dianzand_hui1);
                            tvDianzan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        } else {
                            ivDianzan.setBackgroundResource(R.drawable.dianzand_huang);
                            Drawable drawable = getResources().getDrawable(R.drawable.dianzand_huang1);
                            tvDianzan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        }
                        int num = videoInfoBean.getData().getGiveLikeNum();
                        videoInfoBean.getData().setGiveLikeNum(num - 1);
                        tvDianzan.setText((num - 1) + "");
                    }

                    ToastUtil.showMessage(baseBean.getMessage());

                } catch (Exception e) {

                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }


    /**
     * Collect request; the handlers pass the current isCollection value as the argument. On
     * success the collect flag is flipped, both collect visuals are redrawn and the count rises by
     * one; example: 0 and 5 become 1 and 6.
     */
    private void addCollection(int isMineGiveLike) {
        requestService.addCollection("4", videoInfoBean.getData().getVideoId() + "", new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Gson gson = new Gson();
                try {
                    BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                    if (baseBean.isFlag()) {
                        videoInfoBean.getData().setIsCollection(isMineGiveLike == 0 ? 1 : 0);

                        if (videoInfoBean.getData().getIsCollection() == 0) {
                            ivShoucang.setBackgroundResource(R.drawable.shoucangd_hui);
                            Drawable drawable = getResources().getDrawable(R.drawable.shoucangd_hui1);
                            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        } else {
                            ivShoucang.setBackgroundResource(R.drawable.shoucangd_huang);
                            Drawable drawable = getResources().getDrawable(R.drawable.shoucangd_huang1);
                            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        }

                        int num = videoInfoBean.getData().getCollectionNum();
                        videoInfoBean.getData().setCollectionNum(num + 1);
                        tvShoucang.setText((num + 1) + "");
                    }

                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Cancel-collect counterpart: on success the flag is flipped and the count drops by one;
     * example: 1 and 6 become 0 and 5.
     */
    private void cancelCollection(int isMineGiveLike) {
        requestService.cancelCollection("4", videoInfoBean.getData().getVideoId() + "", new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Gson gson = new Gson();
                try {
                    BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                    if (baseBean.isFlag()) {
                        videoInfoBean.getData().setIsCollection(isMineGiveLike == 0 ? 1 : 0);

                        if (videoInfoBean.getData().getIsCollection() == 0) {
                            ivShoucang.setBackgroundResource(R.drawable.shoucangd_hui);
                            Drawable drawable = getResources().getDrawable(R.drawable.shoucangd_hui1);
                            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        } else {
                            ivShoucang.setBackgroundResource(R.drawable.shoucangd_huang);
                            Drawable drawable = getResources().getDrawable(R.drawable.shoucangd_huang1);
                            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        }

                        int num = videoInfoBean.getData().getCollectionNum();
                        videoInfoBean.getData().setCollectionNum(num - 1);
                        tvShoucang.setText((num - 1) + "");
                    }
                    ToastUtil.showMessage(baseBean.getMessage());

                } catch (Exception e) {

                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Root layout that initView searches through mView; it holds the list and the two icons, while
     * the detail header comes from a separate layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_details;
    }
}
