/*
 * Fetches one leaderboard, chosen by an integer type passed through the fragment arguments, and
 * shows it in three parts: the first three entries on a podium, the remaining entries in a
 * RecyclerView, and a footer row for the current user when they are not among the listed entries.
 * searchRankingList is the single load path; it runs on first lazy fetch, on pull-to-refresh and
 * from the error view's retry button. The request callback fills the podium, picks a seat image
 * and shifts podium pictures from score ties, then decides between list rows, footer, empty view
 * and error view. Umeng page tracking is started and ended with the fragment's resume and pause.
 */
package com.vise.bledemo.activity.myrecommend.ranking.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.ranking.adapter.RankingAdapter;
import com.vise.bledemo.activity.myrecommend.ranking.bean.LeaderBoardListBean;
import com.vise.bledemo.activity.myrecommend.ranking.bean.RankingListBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Podium views, list, seat image and margin fields are all bound in initView and reused on every
 * reload.
 */
public class RankingListFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private NiceImageView nivPic1;
    private TextView tvName1;
    private TextView tvFraction1;
    private NiceImageView nivPic2;
    private TextView tvName2;
    private TextView tvFraction2;
    private NiceImageView nivPic3;
    private TextView tvName3;
    private TextView tvFraction3;
    /**
     * Image behind the podium; its background drawable is swapped to match how the top three
     * scores tie.
     */
    private ImageView tvSeat;
    private RecyclerView rvList;
    private RankingAdapter rankingAdapter;
    private TextView tvSixTime;
    private TextView tvSixTimeHou;
    /**
     * Markers shown beside a podium slot only when that slot's user id equals UserInfo.user_id.
     */
    private TextView tv_me1, tv_me2, tv_me3;
    /**
     * Starts as the adapter's backing list, but a successful load replaces this reference with the
     * server's list, so the adapter and this field can point at different lists.
     */
    private List<LeaderBoardListBean> list = new ArrayList<>();
    /**
     * Top margins of the second and third podium pictures as set by the layout, in pixels, kept so
     * tie shifts can be undone before each new layout.
     */
    private int pic2TopMargin, pic3TopMargin;


    /**
     * Ranking kind sent with the request; read from the arguments in initData.
     */
    private int type;

    /**
     * The type travels in the arguments bundle under "type", which the framework restores when it
     * recreates the fragment, so initData can always read it back.
     */
    public static RankingListFragment newInstance(int type) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        nivPic1 = (NiceImageView) mView.findViewById(R.id.niv_pic1);
        tvName1 = (TextView) mView.findViewById(R.id.tv_name1);
        tvFraction1 = (TextView) mView.findViewById(R.id.tv_fraction1);
        nivPic2 = (NiceImageView) mView.findViewById(R.id.niv_pic2);
        tvName2 = (TextView) mView.findViewById(R.id.tv_name2);
        tvFraction2 = (TextView) mView.findViewById(R.id.tv_fraction2);
        nivPic3 = (NiceImageView) mView.findViewById(R.id.niv_pic3);
        tvName3 = (TextView) mView.findViewById(R.id.tv_name3);
        tvFraction3 = (TextView) mView.findViewById(R.id.tv_fraction3);
        tvSeat = (ImageView) mView.findViewById(R.id.tv_seat);
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);
        tvSixTime = mView.findViewById(R.id.tv_six_time);
        tvSixTimeHou = mView.findViewById(R.id.tv_six_time_hou);
        tv_me1 = mView.findViewById(R.id.tv_me1);
        tv_me2 = mView.findViewById(R.id.tv_me2);
        tv_me3 = mView.findViewById(R.id.tv_me3);
        // Captured once, before any load, so these hold the layout's own values rather than a
        // shifted margin.
        pic2TopMargin = ((RelativeLayout.LayoutParams) nivPic2.getLayoutParams()).topMargin;
        pic3TopMargin = ((RelativeLayout.LayoutParams) nivPic3.getLayoutParams()).topMargin;

    }




    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so Umeng records this page's
        // visit.
        MobclickAgent.onPageStart("RankingListFragment");


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RankingListFragment");

    }
    @Override
    protected void initData() {
        // Must run before lazyFetchData and the refresh listener, which both load with this field.
        type = getArguments().getInt("type");

        // Only type 24 shows the two extra time labels; every other type hides them.
        if (type == 24) {
            tvSixTime.setVisibility(View.VISIBLE);
            tvSixTimeHou.setVisibility(View.VISIBLE);
        } else {
            tvSixTime.setVisibility(View.GONE);
            tvSixTimeHou.setVisibility(View.GONE);
        }

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // First load for this page; relies on type already having been read in initData.
        searchRankingList(type);
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    protected void initClick() {
        super.initClick();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the same ranking type, rebuilding the adapter from
                // scratch.
                searchRankingList(type);
            }
        });
    }
    /**
     * Resets the list to a loading state, then requests the ranking; the callback binds the
     * results or shows the error view.
     */
    private void searchRankingList(int type) {
        list.clear();
        // A fresh adapter on each load drops the previous rows, footer and empty view in one step.
        rankingAdapter = new RankingAdapter(list);
        View view = LayoutInflater.from(getContext()).inflate(R
                .layout.adapter_loading_view, null);
        // The loading layout shows until the response swaps in rows, an empty view or the error
        // view.
        rankingAdapter.setEmptyView(view);
        rvList.setAdapter(rankingAdapter);
        // Shows the spinner even for the first load and the retry path, not only for a pull
        // gesture; both callback paths turn it off.
        swipeRefresh.setRefreshing(true);
        SettingRequestService requestService = new SettingRequestService(getActivity());
        requestService.searchRankingList(type, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                swipeRefresh.setRefreshing(false);
                try {

                    Gson gson = new Gson();
                    RankingListBean bean = gson.fromJson(data, RankingListBean.class);
                    // A false flag is handled like a network failure: the server message is
                    // toasted and then passed to error().
                    if (bean.isFlag()) {

                        // From here on, list is the server's list; the adapter still holds the
                        // cleared list it was built with until setNewInstance or addData changes
                        // its data.
                        list = bean.getData().getLeaderBoardList();
                        // Each podium slot is filled only when the list reaches that rank; slots
                        // beyond the list length are left as they were.
                        if (list.size() > 0) {
                            GlideUtils.loadImage(getContext(), list.get(0).getIconUrl(), nivPic1);
                            tvName1.setText(list.get(0).getNickName());
                            tvFraction1.setText(list.get(0).getScore());
                            // Compared against the logged-in user id so the marker appears on the
                            // user's own podium slot.
                            if (list.get(0).getUserId().equals(UserInfo.user_id)){
                                tv_me1.setVisibility(View.VISIBLE);
                            }else {
                                tv_me1.setVisibility(View.GONE);
                            }

                        }

                        if (list.size() > 1) {
                            GlideUtils.loadImage(getContext(), list.get(1).getIconUrl(), nivPic2);

                            tvName2.setText(list.get(1).getNickName());
                            tvFraction2.setText(list.get(1).getScore());
                            if (list.get(1).getUserId().equals(UserInfo.user_id)){
                                tv_me2.setVisibility(View.VISIBLE);
                            }else {
                                tv_me2.setVisibility(View.GONE);
                            }
                        }

                        if (list.size() > 2) {
                            GlideUtils.loadImage(getContext(), list.get(2).getIconUrl(), nivPic3);

                            tvName3.setText(list.get(2).getNickName());
                            tvFraction3.setText(list.get(2).getScore());
                            if (list.get(2).getUserId().equals(UserInfo.user_id)){
                                tv_me3.setVisibility(View.VISIBLE);
                            }else {
                                tv_me3.setVisibility(View.GONE);
                            }
                            // Undo earlier shifts first, so a reload with a different tie pattern
                            // starts from the layout margins instead of stacking offsets.
                            resetTopMargin(nivPic2, pic2TopMargin);
                            resetTopMargin(nivPic3, pic3TopMargin);
                            // Scores are compared with equals to pick one of four podium shapes;
                            // for scores 90, 90, 80 the first test fails, the second passes, so
                            // the 113 seat is shown and only the second picture moves down.
                            if (list.get(0).getScore().equals(list.get(1).getScore())
                                    && list.get(0).getScore().equals(list.get(2).getScore())) {
                                tvSeat.setBackgroundResource(R.drawable.pic_rank_order_111);

                                // With all three tied, pictures two and three drop to the same 14
                                // dp level as each other.
                                setTopMargin(nivPic2, 14);
                                setTopMargin(nivPic3, 14);
                            } else if (list.get(0).getScore().equals(list.get(1).getScore())
                                    && !list.get(1).getScore().equals(list.get(2).getScore())) {
                                tvSeat.setBackgroundResource(R.drawable.pic_rank_order_113);
                                setTopMargin(nivPic2, 14);
                            } else if (!list.get(0).getScore().equals(list.get(1).getScore())
                                    && list.get(1).getScore().equals(list.get(2).getScore())) {
                                tvSeat.setBackgroundResource(R.drawable.pic_rank_order_122);
                                // When ranks two and three tie below rank one, only the third
                                // picture moves, by 43 dp.
                                setTopMargin(nivPic3, 43);
                            } else {
                                tvSeat.setBackgroundResource(R.drawable.pic_rank_order_123);

                            }
                        }

                        if (list.size() > 3) {
                            // Entries from index 3 to the end go into the list rows, since the
                            // first three already sit on the podium.
                            rankingAdapter.setNewInstance(list.subList(3, bean.getData().getLeaderBoardList().size()));
                            rankingAdapter.notifyDataSetChanged();
                            // A copy taken on the UI thread so the background scan reads a list
                            // that later loads cannot change.
                            final List<LeaderBoardListBean> loadedList = new ArrayList<>(list);
                            // The search for the current user runs on the short pool; any view
                            // change goes back through runOnUiThread.
                            ThreadManager.getShortPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // true while the current user is not among the listed entries
                                    boolean notInList = true;
                                    for (int i = 0; i < loadedList.size(); i++) {
                                        if (loadedList.get(i).getUserId().equals(UserInfo.user_id)) {
                                            notInList = false;
                                            break;
                                        }
                                    }
                                    if (notInList) {
                                        ThreadManager.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The list's context, which stays when the pager has
                                                // removed this page meanwhile.
                                                View inflate = LayoutInflater.from(rvList.getContext()).inflate(R
                                                        .layout.item_ranking, null);
                                                // The user's own entry comes separately from the
                                                // leaderboard list; no footer is added when it or
                                                // its user id is null.
                                                LeaderBoardListBean userInLeaderBoard = bean.getData().getUserInLeaderBoard();
                                                if (userInLeaderBoard != null && userInLeaderBoard.getUserId() != null) {
                                                    // Cleared before adding so a second response into
                                                    // the same adapter leaves one footer, not two.
                                                    rankingAdapter.removeAllFooterView();

                                                    TextView tvRank = inflate.findViewById(R.id.tv_rank);
                                                    NiceImageView nivPic = inflate.findViewById(R.id.niv_pic);
                                                    TextView tvName = inflate.findViewById(R.id.tv_name);
                                                    TextView tvMe = inflate.findViewById(R.id.tv_me);
                                                    TextView tvFraction = inflate.findViewById(R.id.tv_fraction);
                                                    final LinearLayout llLine = inflate.findViewById(R.id.ll_line);
                                                    GlideUtils.loadImage(nivPic.getContext(), userInLeaderBoard.getIconUrl(), nivPic);
                                                    // Index -1 hides the rank number and the gap line,
                                                    // showing only picture, name and score.
                                                    if (userInLeaderBoard.getIndex() == -1) {
                                                        tvRank.setVisibility(View.INVISIBLE);
                                                        llLine.setVisibility(View.GONE);
                                                    } else {

                                                        // The gap line appears when the user's rank is more
                                                        // than one after the last listed entry; with the
                                                        // last listed index 20, rank 25 gives 5 and shows
                                                        // the line, rank 21 gives 1 and hides it.
                                                        if (userInLeaderBoard.getIndex() - loadedList.get(loadedList.size() - 1).getIndex() > 1) {
                                                            llLine.setVisibility(View.VISIBLE);
                                                            llLine.setOnClickListener(new CustomClickListener() {
                                                                @Override
                                                                protected void onSingleClick(View view) {
                                                                    // Tapping the gap line shows a fixed toast message.
                                                                    ToastUtil.showMessage("加油挤进前20哦~");
                                                                }
                                                            });
                                                        } else {
                                                            llLine.setVisibility(View.GONE);
                                                        }
                                                        tvRank.setVisibility(View.VISIBLE);
                                                        tvRank.setText(userInLeaderBoard.getIndex() + "");
                                                    }
                                                    tvName.setText(userInLeaderBoard.getNickName());
                                                    tvFraction.setText(userInLeaderBoard.getScore() + "");
                                                    // The marker shows when the footer's user id equals
                                                    // the logged-in user id.
                                                    if (UserInfo.user_id.equals(userInLeaderBoard.getUserId())) {
                                                        tvMe.setVisibility(View.VISIBLE);

                                                    } else {
                                                        tvMe.setVisibility(View.GONE);

                                                    }
                                                    // Added as a footer so it stays below the list rows
                                                    // and outside the adapter's data.
                                                    rankingAdapter.addFooterView(inflate);
                                                }
                                            }
                                        });
                                    } else {
                                        // The user already appears in the list, so any footer from
                                        // an earlier response is removed.
                                        rankingAdapter.removeAllFooterView();
                                    }
                                }
                            });
                        } else {
                            // With three or fewer entries the podium holds them all; the user's
                            // own entry, when present, becomes the only list row instead of a
                            // footer.
                            rankingAdapter.getData().clear();
                            if (bean.getData().getUserInLeaderBoard() != null) {
                                rankingAdapter.addData(bean.getData().getUserInLeaderBoard());
                            }
                        }


                        //数据为空的时候显示的界面
                        if (rankingAdapter.getData().size() == 0) {
                            // Reached when the list rows are empty; the loading view is swapped
                            // for the empty layout, even if the podium shows entries.
                            rankingAdapter.removeEmptyView();
                            View emptyView = LayoutInflater.from(getContext()).inflate(R
                                    .layout.adapter_empty_view, null);
                            rankingAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        // The server message is toasted here, and error() below logs it and shows
                        // the retry view.
                        ToastUtil.showMessage(bean.getMessage());

                        error(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or binding ends in the error view with the
                    // exception text logged.
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                // Called for request failures, a false flag and exceptions in success; it stops
                // the spinner and replaces the empty view with the error layout.
                Log.d("RankingListFragment", error);
                try {
                    swipeRefresh.setRefreshing(false);
                    rankingAdapter.removeEmptyView();
                    View emptyView = LayoutInflater.from(getContext()).inflate(R
                            .layout.adapter_error_view, null);
                    emptyView.findViewById(R.id.ll_bg).setBackgroundResource(R.color.color_d8ede8);

                    // The retry button repeats the whole load, including a new adapter and the
                    // loading view.
                    emptyView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            //重试
                            searchRankingList(type);
                        }
                    });
                    rankingAdapter.setEmptyView(emptyView);
                } catch (Exception e) {
                    // Exceptions while building the error view are only logged, so error() itself
                    // never throws.
                    Log.e("TAG", "error: " + e.toString());
                }
            }
        });


    }

    /**
     * Takes a value already in pixels, such as the margins saved in initView, and writes it back
     * unchanged.
     */
    private void resetTopMargin(NiceImageView vp, int topMarginPx) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vp.getLayoutParams();
        layoutParams.topMargin = topMarginPx;
        vp.setLayoutParams(layoutParams);
    }

    /**
     * Takes dp and converts with SizeUtils.dp2px, so 14 becomes 14 dp in pixels on the current
     * screen density.
     */
    private void setTopMargin(NiceImageView vp, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vp.getLayoutParams();
        layoutParams.topMargin = SizeUtils.dp2px(topMargin);
        vp.setLayoutParams(layoutParams);
    }
}
