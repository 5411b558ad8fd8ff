/*
 * Shows one product-review post with its comment thread. It reads the post id from the launching
 * intent and fetches the post detail over HTTP, then binds the header, the like and collection
 * toggles and the picture banner, and loads the first page of comments into an expandable list. A
 * presenter fetches the linked product and reviewer data on its own path, and its success callback
 * fills the product card, the star rating and the picture grid through initPic. Shared fields tie
 * the pieces together: monmentBean supplies the post id to every request, commentsList and adapter
 * back the comment list, dialog and commentText hold the open input sheet, add_bool blocks a
 * second comment request while one is in flight, and setCurPage tracks comment paging. The detail
 * request has to succeed before comments load, because initComment and the add and delete calls
 * read the id from the bean it returns.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import cn.prilalix.util.AddressUtil;
import cn.prilalix.util.TransactionUtil;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.imagedemo.ImagePagerActivity;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.community.adapter.BannerImageAdapter;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.adapter.comment.CommentExpandFroMonmentAdapter;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.AddCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.qamodule.GetAnswerInfoBean;
import com.vise.bledemo.database.addGoodMonment.DynamicInfo;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.PutScoreUtil;
import com.vise.bledemo.utils.ReturnCodeUtil;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.ViewRecordUtils;
import com.vise.bledemo.view.CommentExpandableListView;
import com.vise.bledemo.view.NiceImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that acts as the view side of AddGoodMonmentContract: the presenter reports back
 * through getGoodsDynamicContentDetailSucc or getGoodsDynamicContentDetailFail, and every other
 * request is sent straight from here through OkHttpUtils with an anonymous ResponseCallBack.
 */
public class GoodsMonmentCommentActivity extends BaseActivity implements AddGoodMonmentContract.IAddGoodMonmentView{

    /**
     * Built in initExpandableListView once the first comment page arrives, and stays null until
     * then. The add, delete and load-more paths all go through it to change the rows on screen.
     */
    private CommentExpandFroMonmentAdapter adapter;
    private Banner banner;
    private CircleIndicator circle_indicator;
    private ImageView back_arror;
    private TextView tvDynamicTitle;
    private CommentExpandableListView expandableListView;
    private AddChildCommentReturnBean addChildCommentReturnBean;
    private AddCommentReturnBean addCommentReturnBean;
    private LinearLayout llTitle;
    private TextView tv_time;
    private TextView tv_comments_counts;
    private TextView tv_comments_count_bottom;
    private NestedScrollView nestedScrollView;
    private TextView tv_likes_counts;
    private CheckBox iv_like;
    private CheckBox cb_mark;
    private TextView tv_mark_counts;
    /**
     * Post id taken from the "LifeSquareId" intent extra, defaulting to -1. Values below 1 close
     * the screen at once. The same value tags the analytics calls in onResume and onPause.
     */
    private int lifeSquareId;
    /**
     * These two are bound to R.id.cb_comment and R.id.cb_like in initView; their text and checked
     * state come from the presenter's product-review detail, not from monmentBean.
     */
    CheckBox cb_comment, cb_like;
    private TextView tv_title;
    private TextView bt_comment;
    /**
     * Most recent bean built from a successful add-comment or add-reply response before it is
     * handed to the adapter.
     */
    CommentBean commentBean;
    ChildCommentBean childCommentBean;
    /**
     * Rows behind the comment list. initComment replaces it with a fresh list on every call. A
     * one-element list whose only item has id -1 is the marker for "no comments yet", and several
     * paths test for exactly that shape. loadmoreComments appends to it and then tells the adapter
     * to refresh.
     */
    private List<CommentBean> commentsList;
    private AddGoodMonmentPresent mAddGoodMonmentPresent;
    LinearLayout lin_good,llPic1,llPic;
    /**
     * Input field of the sheet opened last by showCommentDialog or showReplyDialog.
     * showReplyDialog_child uses its own local field, so opening a child reply leaves this one
     * unchanged.
     */
    private EditText commentText;
    ImageView iv_start_1_good_star3,iv_start_2_good_star3,iv_start_3_good_star3,iv_start_4_good_star3,iv_start_5_good_star3,iv_good_main_pic;

    /**
     * Bottom sheet opened last. addComment and addChildComment dismiss it before sending and call
     * show() on the same object when the request fails, so the typed text is still there for a
     * retry.
     */
    private CustomDialog dialog;
    private TextView tv_comment_item_userName,tv_user_skin_type, tv_comment_item_content, tv_comment_item_time, tv_good_title_subscrible;
    private ImageView im_comments;
    ImageView iv_comment_item_logo;
    NiceImageView im_author_icon,nivPic111,nivPic112,nivPic1,nivPic2,nivPic11,nivPic22,nivPic33;
    TextView  tv_topic_name, tv_author_name,tv_commects_count,tv_delete,tv_data,tv_pic_num;

    RelativeLayout rl_topic;
    FrameLayout flPic2;

    TextView tv_likes_count, tv_content;

    /**
     * Page number of the last comment page requested. initComment resets it to 1. loadmoreComments
     * increments it before each request and decrements it again when that request fails, so a
     * retry asks for the same page.
     */
    private int setCurPage;
    /**
     * Starts as a stub holding only the id, so click handlers can read getLifeSquareId before the
     * network answers. getMonmentDetail then replaces it with the full bean from the server.
     */
    MonmentBean monmentBean;
    private GetAnswerInfoBean getAnswerInfoBean;
    private static final String TAG = "MonmentDetailActivity";
    /**
     * Product id for the product-card click. It stays -1 until the presenter reports, so a tap
     * before then passes -1 to GoodDetailActivity.
     */
    private int goodId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_monment_comment;
    }
    /**
     * Base-class setup hook. Views are looked up before initData starts any request, so the
     * callbacks have targets to bind to.
     */
    @Override
    protected void initViews() {
        initView();
        initData();
    }
    public void onBack(View view) {
        onBackPressed();
    }
    /**
     * Checks the intent id, then starts two independent requests: the post detail over HTTP and
     * the product-review detail through the presenter. Neither waits for the other.
     */
    private void initData() {
        Intent intent = getIntent();
        lifeSquareId = intent.getIntExtra("LifeSquareId", -1);
        Log.d(TAG, "initData: lifeSquareId"+lifeSquareId);
        // 0 and the -1 default both fail here. The screen closes before any request is made.
        if (lifeSquareId < 1) {
            ToastUtil.show("数据异常");
            onBackPressed();
            // Without this return the code below would go on to request data for an invalid id
            // after onBackPressed.
            return;
        }

        // Stub bean so that later reads of monmentBean.getLifeSquareId() have a value before
        // getMonmentDetail overwrites the field.
        monmentBean = new MonmentBean();
        monmentBean.setLifeSquareId(lifeSquareId);
        getMonmentDetail(monmentBean.getLifeSquareId() + "");

        // The presenter is given this activity as its view, so its result comes back into
        // getGoodsDynamicContentDetailSucc or getGoodsDynamicContentDetailFail.
        mAddGoodMonmentPresent = new AddGoodMonmentPresent(GoodsMonmentCommentActivity.this);
        Log.d(TAG, "initData: lifeSquareId:"+lifeSquareId);
        mAddGoodMonmentPresent.getGoodsDynamicContentDetail(new UserInfo(this).getUser_id(),lifeSquareId);

    }

    /**
     * Returns true only for a non-null, non-empty string. initPic uses it to skip picture slots
     * that are not set.
     */
    private boolean isEquals(String pic){
        if (null==pic||pic.equals("")){
            return false;
        }
        return true;
    }
    /**
     * Chooses one of three picture layouts by counting the picture slots actually filled: one
     * image, two side by side, or a three-image grid with a total count badge. Example: only slots
     * 1, 3 and 7 filled gives urls2 three entries in that order, so the default branch shows them
     * with the badge reading 3. Every thumbnail opens the full list in the image viewer at its own
     * index.
     */
    private void initPic(DynamicInfo mCommentBean) {
        // getPictureNum only gates entry. The layout depends on the slots that are non-empty, so a
        // positive count with all slots empty still ends in the pic_count 0 branch, which hides
        // every layout.
        if (mCommentBean.getPictureNum() > 0) {
            // 根据图片数量选择加载方式
            ArrayList<String> urls2 = new ArrayList<>();
            if (isEquals(mCommentBean.getPicture_1())) urls2.add(mCommentBean.getPicture_1());
            if (isEquals(mCommentBean.getPicture_2())) urls2.add(mCommentBean.getPicture_2());
            if (isEquals(mCommentBean.getPicture_3())) urls2.add(mCommentBean.getPicture_3());
            if (isEquals(mCommentBean.getPicture_4())) urls2.add(mCommentBean.getPicture_4());
            if (isEquals(mCommentBean.getPicture_5())) urls2.add(mCommentBean.getPicture_5());
            if (isEquals(mCommentBean.getPicture_6())) urls2.add(mCommentBean.getPicture_6());
            if (isEquals(mCommentBean.getPicture_7())) urls2.add(mCommentBean.getPicture_7());
            if (isEquals(mCommentBean.getPicture_8())) urls2.add(mCommentBean.getPicture_8());
            if (isEquals(mCommentBean.getPicture_9())) urls2.add(mCommentBean.getPicture_9());
            int pic_count = urls2.size();
            if (pic_count == 0) {
                llPic1.setVisibility(View.GONE);
                llPic.setVisibility(View.GONE);
                flPic2.setVisibility(View.GONE);
            } else {

                switch (pic_count) {
                    case 1:
                        // 单图
                        llPic1.setVisibility(View.VISIBLE);
                        llPic.setVisibility(View.GONE);
                        flPic2.setVisibility(View.GONE);
                        nivPic112.setVisibility(View.GONE);
                        nivPic111.setVisibility(View.GONE);
                        // The single image is loaded as a Bitmap so its shape can be measured
                        // before showing it. An image 600 wide by 800 high is taller than wide and
                        // goes into nivPic112; 800 by 600, or a square, goes into nivPic111. Both
                        // views are hidden just above, so only the chosen one appears once the
                        // bitmap is ready. The result is also written back to the bean through
                        // setWidthBig.
                        Glide.with(getApplicationContext()).asBitmap().load(urls2.get(0))
                                .apply(new RequestOptions()
                                        .placeholder(GlideUtils.placeholderImage)
                                        .error(GlideUtils.errorImage)
                                ).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                //横宽小于高
                                if (resource.getWidth() < resource.getHeight()) {
                                    mCommentBean.setWidthBig(false);
                                    nivPic112.setVisibility(View.VISIBLE);
                                    nivPic112.setImageBitmap(resource);
                                } else {
                                    mCommentBean.setWidthBig(true);
                                    nivPic111.setVisibility(View.VISIBLE);
                                    nivPic111.setImageBitmap(resource);
                                }
                            }
                        });


                        // Both single-image views get a listener at index 0, because only one of
                        // them ends up visible.
                        toChick(nivPic111, urls2, 0);
                        toChick(nivPic112, urls2, 0);
                        break;
                    case 2:
                        llPic.setVisibility(View.VISIBLE);
                        llPic1.setVisibility(View.GONE);
                        flPic2.setVisibility(View.GONE);
                        nivPic1.setVisibility(View.VISIBLE);
                        nivPic2.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(getActivity(), urls2.get(0), nivPic1);
                        GlideUtils.loadImage(getActivity(), urls2.get(1), nivPic2);

                        toChick(nivPic1, urls2, 0);
                        toChick(nivPic2, urls2, 1);
                        break;
                    default:
                        //大于等于3个
                        llPic1.setVisibility(View.GONE);
                        llPic.setVisibility(View.GONE);
                        flPic2.setVisibility(View.VISIBLE);
                        String url1 = urls2.get(0);
                        String url2 = urls2.get(1);
                        String url3 = urls2.get(2);
                        GlideUtils.loadImage(getActivity(), url1, nivPic11);
                        GlideUtils.loadImage(getActivity(), url2, nivPic22);
                        GlideUtils.loadImage(getActivity(), url3, nivPic33);
                        // The badge shows the full count, so five pictures display three
                        // thumbnails with the badge reading 5.
                        tv_pic_num.setText(urls2.size() + "");

                        // Each thumbnail passes the whole list with its own index, so the viewer
                        // can page on to pictures that have no thumbnail here.
                        toChick(nivPic11, urls2, 0);
                        toChick(nivPic22, urls2, 1);
                        toChick(nivPic33, urls2, 2);
                        break;
                }
            }

        } else {
            llPic1.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
            flPic2.setVisibility(View.GONE);
        }

    }

    /**
     * Attaches a CustomClickListener whose onSingleClick opens imageBrower at the given index over
     * the complete URL list.
     */
    private void toChick(View view, ArrayList<String> urls2, final int position) {
        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                imageBrower(position, urls2);
            }
        });

    }
    /**
     * 设置状态栏背景为透明
     *
     * @param activity
     */
    @TargetApi(19)
    public static void makeStatusBarTransparent(Activity activity) {

        // Below API 19 the translucent status flag does not exist, so the window is left
        // untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        final Window window = activity.getWindow();
        // From Lollipop on, the window draws the status bar itself in a transparent colour instead
        // of relying on the translucent flag, which is cleared first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The new layout flags are ORed into the current visibility so flags already set on
            // the decor view are kept.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        else {
            // On KitKat the translucent flag is the only way to get content drawn under the status
            // bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Sends an un-like request for the given id and sets the checkbox and counter from the answer.
     * The click handler has already made the box unclickable and flipped it, and each branch below
     * sets clickability and the final checked state.
     */
    public void doCancelGiveLike(int id, final CheckBox iv_like, final TextView tv_like_count) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());//登录userId
        map.put("typeId", id);
        map.put("type",3);

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/cancelGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据", data);
                JSONObject jsonObject = new JSONObject(data);
                String flag = jsonObject.get("flag").toString();
                // The flag is compared as text, so a JSON boolean true and the string "true" both
                // count as success.
                if (flag.equals("true")) {//== success
                    // 取消点赞成功
                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_like_count.setTextColor(getColor(R.color.color_ACACAC));
                    // The current count is parsed from the label text, so the label must hold a
                    // plain integer. Example: "12" becomes "11".
                    int tv_like_count_int = Integer.valueOf(tv_like_count.getText().toString());
                    // A count already at 0 is left at 0. The checkbox and colour were set just
                    // above, so only the number update is skipped.
                    if(tv_like_count_int<=0){
                        return;
                    }
                    tv_like_count.setText((tv_like_count_int-1) + "");

                } else {
                    // A rejected un-like first restores the liked look, then the server code
                    // decides the final state.
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));
                    MyLog.d("ktag", "获取失败");
                    String code = jsonObject.get("code").toString();

                    // Code "206" leaves the box unchecked and grey. Any other code keeps it
                    // checked and blue, the state it had before the click.
                    if ("206".equals(code)) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_like_count.setTextColor(getColor(R.color.color_ACACAC));
                    } else {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));
                    }

                }
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err", data);
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));
            }
        });
    }

    /**
     * Sends a like request and mirrors the result on the checkbox and counter. It is the opposite
     * of doCancelGiveLike, with the same pattern of restoring clickability in the callbacks.
     */
    public void doAaddGiveLike(int id, final CheckBox iv_like, final TextView tv_like_count) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());//登录userId
        map.put("typeId", id);
        map.put("type", "3");

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/addGiveLike", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                // Parse errors in the answer are caught and only logged here, unlike the un-like
                // path, which declares JSONException instead.
                try {
                    Log.d("响应数据doAaddGiveLike", data);
                    JSONObject jsonObject = new JSONObject(data);
                    String flag = jsonObject.get("flag").toString();
                    if (flag.equals("true")) {//== success
                        // 点赞成功，
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));

                        // There is no upper check: "12" becomes "13".
                        int tv_like_count_int = Integer.valueOf(tv_like_count.getText().toString());


                        tv_like_count.setText((tv_like_count_int + 1) + "");
                    } else {
                        MyLog.d("ktag", "获取失败");
                        String code = jsonObject.get("code").toString();
                        // Code "207" leaves the box checked and blue. Any other failure code turns
                        // it back to unchecked and grey, the state before the tap.
                        if ("207".equals(code)) {
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));
                        } else {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_like_count.setTextColor(getColor(R.color.color_ACACAC));
                        }

                    }
                }catch (Exception e){
                    Log.d(TAG, "success: exception"+e.toString());
                }
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err", data);
                //点赞失败
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_like_count.setTextColor(getColor(R.color.color_ACACAC));
            }
        });
    }

    /**
     * Removes the post from the user's collection using collectionArticleId and collectionType
     * "1". It follows the same callback pattern as doCancelGiveLike, including the "206" branch
     * and the floor at 0. The parameters named iv_like and tv_like_count receive cb_mark and
     * tv_mark_counts from the caller.
     */
    public void doCancelMark(int id, final CheckBox iv_like, final TextView tv_like_count) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());//登录userId
        map.put("collectionArticleId", id);
        map.put("collectionType","1");

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/cancelCollection", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据", data);
                JSONObject jsonObject = new JSONObject(data);
                String flag = jsonObject.get("flag").toString();
                // On success the box is unchecked and the collection count drops by one, unless it
                // is already 0.
                if (flag.equals("true")) {//== success

                    // 取消收藏成功

                    iv_like.setClickable(true);
                    iv_like.setChecked(false);
                    tv_like_count.setTextColor(getColor(R.color.color_ACACAC));
                    int tv_like_count_int = Integer.valueOf(tv_like_count.getText().toString());
                    if(tv_like_count_int<=0){
                        return;
                    }
                    tv_like_count.setText((tv_like_count_int-1) + "");

                } else {
                    iv_like.setChecked(true);
                    iv_like.setClickable(true);
                    tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));
                    MyLog.d("ktag", "获取失败");
                    String code = jsonObject.get("code").toString();

                    // Code "206" ends unchecked and grey; other failure codes restore the
                    // collected look.
                    if ("206".equals(code)) {
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_like_count.setTextColor(getColor(R.color.color_ACACAC));
                    } else {
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));
                    }

                }
            }

            @Override
            public void error(String data) {
                // A failed request restores the collected look, because the tap had just unchecked
                // the box.
                Log.d("响应数据err", data);
                iv_like.setClickable(true);
                iv_like.setChecked(true);
                tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));
            }
        });
    }

    /**
     * Adds the post to the user's collection. It follows doAaddGiveLike step for step against the
     * addCollection endpoint, with "207" ending checked and other failures ending unchecked.
     */
    public void doAaddGiveMark(int id, final CheckBox iv_like, final TextView tv_like_count) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());//登录userId
        map.put("collectionArticleId", id);
        map.put("collectionType", "1");

        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/addCollection", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", data);
                    JSONObject jsonObject = new JSONObject(data);
                    String flag = jsonObject.get("flag").toString();
                    if (flag.equals("true")) {//== success
                        // 收藏成功
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));

                        // The collection count comes from the label text as well. Example: "4"
                        // becomes "5".
                        int tv_like_count_int = Integer.valueOf(tv_like_count.getText().toString());


                        tv_like_count.setText((tv_like_count_int + 1) + "");
                    } else {
                        MyLog.d("ktag", "获取失败");
                        String code = jsonObject.get("code").toString();
                        if ("207".equals(code)) {
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv_like_count.setTextColor(getColor(R.color.color_5B7CFF));
                        } else {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_like_count.setTextColor(getColor(R.color.color_ACACAC));
                        }

                    }
                }catch (Exception e){
                    Log.d(TAG, "success: exception"+e.toString());
                }
            }

            @Override
            public void error(String data) {
                // Network failure returns the box to unchecked, since the tap had checked it.
                Log.d("响应数据err", data);
                iv_like.setClickable(true);
                iv_like.setChecked(false);
                tv_like_count.setTextColor(getColor(R.color.color_ACACAC));
            }
        });
    }

    /**
     * Binds the post header from the server bean: title, date, counters, author, topic, like and
     * collection state, and the picture banner. Some views are set twice in the body; the later
     * assignment wins.
     */
    private void initData(MonmentBean monmentBean) {

        // The title row is shown only for a non-null, non-empty title.
        if (monmentBean.getTitle() != null && !monmentBean.getTitle().equals("")) {
            llTitle.setVisibility(View.VISIBLE);
            tvDynamicTitle.setText(monmentBean.getTitle());
        } else {
            llTitle.setVisibility(View.GONE);
        }
        // insertTime is a Date here because getMonmentDetail parses it with a date format. It is
        // shown as yyyy-MM-dd.
        tv_time.setText(TimeUtils.date2String(monmentBean.getInsertTime(), "yyyy-MM-dd"));
        tv_comments_counts.setText("" + monmentBean.getCommentNum());
        tv_likes_counts.setText("" + monmentBean.getGiveLikeNum());
        // Only the value 1 counts as liked in this first pass.
        if (monmentBean.getIsMineGiveLike() == 1) {//已点赞
            iv_like.setChecked(true);
            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
        } else {
            iv_like.setChecked(false);
            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
        }
        tv_mark_counts.setText(monmentBean.getCollectionNum() + "");
        if (monmentBean.getIsMineCollection() == 1) {//已收藏
            cb_mark.setChecked(true);
        } else {
            cb_mark.setChecked(false);
        }
        tv_author_name.setText(monmentBean.getNickName() + "");
        tv_commects_count.setText(monmentBean.getCommentNum() + "");
        tv_likes_count.setText(monmentBean.getGiveLikeNum() + "");
        tv_content.setText(monmentBean.getContent() + "");
        // The topic row shows only when a topic name is present.
        if (monmentBean.getTopicName() != null && !monmentBean.getTopicName().equals("")) {
            rl_topic.setVisibility(View.VISIBLE);
            tv_topic_name.setText("" + monmentBean.getTopicName());
        } else {
            rl_topic.setVisibility(View.GONE);
        }


        setImage(im_author_icon, monmentBean.getIconUrl());

        // This second pass tests against 0 instead, and because it runs after the first pass it
        // decides the final state. Example: a value of 2 is unchecked after the first pass and
        // checked after this one.
        if (monmentBean.getIsMineGiveLike() == 0) {//没点赞
            iv_like.setChecked(false);
            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));

        } else {
            iv_like.setChecked(true);
            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
        }


        ArrayList<String> picList = new ArrayList<String>();


        tv_author_name.setText(monmentBean.getNickName() + "");
        tv_commects_count.setText(monmentBean.getCommentNum() + "");
        tv_likes_count.setText(monmentBean.getGiveLikeNum() + "");
        tv_content.setText(monmentBean.getContent() + "");
        if (monmentBean.getTopicName() != null && !monmentBean.getTopicName().equals("")) {
            rl_topic.setVisibility(View.VISIBLE);
            tv_topic_name.setText("" + monmentBean.getTopicName());
        } else {
            rl_topic.setVisibility(View.GONE);
        }

        // Only slots containing "http" enter the banner. initPic, by contrast, accepts any
        // non-empty slot.
        if (monmentBean.getPicture_1() != null && monmentBean.getPicture_1().contains("http")) {
            picList.add(monmentBean.getPicture_1());
        }
        if (monmentBean.getPicture_2() != null && monmentBean.getPicture_2().contains("http")) {
            picList.add(monmentBean.getPicture_2());
        }
        if (monmentBean.getPicture_3() != null && monmentBean.getPicture_3().contains("http")) {
            picList.add(monmentBean.getPicture_3());
        }
        if (monmentBean.getPicture_4() != null && monmentBean.getPicture_4().contains("http")) {
            picList.add(monmentBean.getPicture_4());
        }
        if (monmentBean.getPicture_5() != null && monmentBean.getPicture_5().contains("http")) {
            picList.add(monmentBean.getPicture_5());
        }
        if (monmentBean.getPicture_6() != null && monmentBean.getPicture_6().contains("http")) {
            picList.add(monmentBean.getPicture_6());
        }
        if (monmentBean.getPicture_7() != null && monmentBean.getPicture_7().contains("http")) {
            picList.add(monmentBean.getPicture_7());
        }
        if (monmentBean.getPicture_8() != null && monmentBean.getPicture_8().contains("http")) {
            picList.add(monmentBean.getPicture_8());
        }
        if (monmentBean.getPicture_9() != null && monmentBean.getPicture_9().contains("http")) {
            picList.add(monmentBean.getPicture_9());
        }

        // The banner is set up only when at least one picture qualified; otherwise it and its
        // indicator are hidden.
        if (picList.size() > 0) {
            // Keeps every page attached. Example: four pictures set the offscreen limit to 3.
            if (picList.size() > 1) {
                banner.getViewPager2().setOffscreenPageLimit(picList.size() - 1);
            } else {
                circle_indicator.setVisibility(View.GONE);

            }

            // The lifecycle observer ties the banner to this activity's lifecycle, and the adapter
            // is given the filtered URL list.
            banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(new BannerImageAdapter(this, picList));
            circle_indicator.setVisibility(View.VISIBLE);
            banner.setIndicator(circle_indicator,false);
            banner.setIndicatorSelectedColor(getColor(R.color.color_90A5FF));
            banner.setIndicatorNormalColor(getColor(R.color.color_DADADA));
            banner.setIndicatorWidth(BannerUtils.dp2px(5), BannerUtils.dp2px(5));
            // A banner tap opens ImagePagerActivity with the same extras imageBrower uses,
            // starting at the tapped page.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    Intent intent = new Intent(GoodsMonmentCommentActivity.this, ImagePagerActivity.class);

                    intent.putExtra("image_urls", picList);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });

        } else {
            banner.setVisibility(View.GONE);
            circle_indicator.setVisibility(View.GONE);

        }

        // Same reading as the second like pass: any value other than 0 ends checked.
        if (monmentBean.getIsMineCollection() == 0) {//没收藏
            cb_mark.setChecked(false);
        } else {
            cb_mark.setChecked(true);

        }
        tv_mark_counts.setText(monmentBean.getCollectionNum() + "");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Thin wrapper that loads url into v through GlideUtils with this activity as context.
     */
    public void setImage(ImageView v, String url) {
        GlideUtils.loadImage(this, url, v);
    }

    /**
     * Opens the image viewer with the URL list under "image_urls" and the start index under
     * "image_index". The banner click builds the same extras.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Log.d(TAG, "imageBrower: urls2" + urls2.size());
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Looks up every view and attaches the click handlers. It runs once from initViews and again
     * after the post detail arrives, so each run re-finds the same views and replaces earlier
     * listeners.
     */
    private void initView() {
        // White status bar; the two false flags are passed to SetStatusBarUtils as given.
        SetStatusBarUtils.init(this, R.color.white, false, false);

        lin_good = find(R.id.lin_good);
        // Opens the product page with whatever goodId holds at tap time, which is -1 until the
        // presenter has answered.
        lin_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GoodsMonmentCommentActivity.this, GoodDetailActivity.class).putExtra("goodId", goodId));

            }
        });
        iv_comment_item_logo = find(R.id.comment_item_logo);
        tv_user_skin_type =find(R.id.tv_user_skin_type);
        tv_comment_item_userName =find(R.id.tv_comment_item_userName);
        tv_comment_item_content =find(R.id.comment_item_content);
        tv_comment_item_time =find(R.id.comment_item_time);
        cb_comment = find(R.id.cb_comment);
        cb_like = find(R.id.cb_like);
        iv_start_1_good_star3=find(R.id.iv_start_1_good_star3);
        iv_start_2_good_star3=find(R.id.iv_start_2_good_star3);
        iv_start_3_good_star3=find(R.id.iv_start_3_good_star3);
        iv_start_4_good_star3=find(R.id.iv_start_4_good_star3);
        iv_start_5_good_star3=find(R.id.iv_start_5_good_star3);


        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        tvDynamicTitle = (TextView) findViewById(R.id.tv_dynamic_title);
        banner = (Banner) findViewById(R.id.banner);
        circle_indicator = (CircleIndicator) findViewById(R.id.circle_indicator);
        tv_time = (TextView) findViewById(R.id.tv_time);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        bt_comment = (TextView) findViewById(R.id.detail_page_do_comment);
        // The bottom "comment" button always opens the top-level comment sheet.
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });

        tv_content = (TextView) findViewById(R.id.tv_content);
        im_author_icon = (NiceImageView) findViewById(R.id.im_author_icon);
        tv_author_name = (TextView) findViewById(R.id.tv_author_name);
        rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        tv_topic_name = (TextView) findViewById(R.id.tv_topic_name);
        cb_like = (CheckBox) findViewById(R.id.cb_like);
        tv_likes_count = (TextView) findViewById(R.id.tv_likes_count);
        tv_commects_count = (TextView) findViewById(R.id.tv_commects);
        im_comments = (ImageView) findViewById(R.id.im_comments);
        tv_comments_counts = (TextView) findViewById(R.id.tv_comments_count_bottom);

        iv_like = (CheckBox) findViewById(R.id.iv_like);
        tv_likes_counts = (TextView) findViewById(R.id.tv_likes_counts);
        // A CheckBox toggles its checked state before its click listener runs, so isChecked() here
        // is the state the user is asking for.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Clickability works as an in-flight lock. It is cleared here so a second tap is
                // ignored, and the request callbacks set it back.
                if (iv_like.isClickable()) {
                    iv_like.setClickable(false);
                    Log.d(TAG, "onClick: 1");

                    // Checked after the toggle means the user wants to like the post.
                    if (iv_like.isChecked()) {
                        //没点赞-》点赞
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveLike(monmentBean.getLifeSquareId(), iv_like, tv_likes_counts);
                    } else {
                        //点赞-》取消点赞
                        Log.d(TAG, "onClick: 3");
                        doCancelGiveLike(monmentBean.getLifeSquareId(), iv_like, tv_likes_counts);
                    }

                }


            }
        });

        cb_mark = (CheckBox) findViewById(R.id.cb_mark);
        tv_mark_counts = (TextView) findViewById(R.id.tv_mark_counts);
        // Same lock and toggle logic as the like box, using the collection requests.
        cb_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_mark.isClickable()) {
                    cb_mark.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    if (cb_mark.isChecked()) {
                        //没收藏-》收藏
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveMark(monmentBean.getLifeSquareId(), cb_mark, tv_mark_counts);
                    } else {
                        //取消收藏-》没收藏
                        Log.d(TAG, "onClick: 3");
                        doCancelMark(monmentBean.getLifeSquareId(), cb_mark, tv_mark_counts);
                    }

                }

            }
        });


        expandableListView = (CommentExpandableListView) findViewById(R.id.detail_page_lv_comment);

        tv_likes_counts = (TextView) findViewById(R.id.tv_likes_counts);
        tv_good_title_subscrible=find(R.id.tv_good_title_subscrible);

        // 一张图片
        llPic1 = find(R.id.ll_pic1);
        nivPic111 = find(R.id.niv_pic111);
        nivPic112 = find(R.id.niv_pic112);

        // 两张图片
        llPic = find(R.id.ll_pic);
        nivPic1 = find(R.id.niv_pic1);
        nivPic2 = find(R.id.niv_pic2);
        // 3张及以上图片
        flPic2 = find(R.id.fl_pic2);
        nivPic11 = find(R.id.niv_pic11);
        nivPic22 = find(R.id.niv_pic22);
        nivPic33 = find(R.id.niv_pic33);
        tv_pic_num = find(R.id.tv_pic_num);

        tv_delete = find(R.id.tv_delete);
         tv_title = find(R.id.tv_title);
         iv_good_main_pic = find(R.id.iv_good_main_pic);

    }

    /**
     * Fetches the post with a blocking progress dialog. On success it re-runs initView, binds the
     * header, requests the comments and records a view. It uses the static UserInfo.user_id rather
     * than a new UserInfo instance.
     */
    private void getMonmentDetail(String lifeSquareId) {
        CProgressDialogUtils.showProgressDialog(this);
        OkHttpUtils.getAsync(AddressUtil.getHostAddress()+ AddressUtil.getModuleName()+"/getDynamicInfo?userId=" + UserInfo.user_id + "&lifeSquareId=" + lifeSquareId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String flag = jsonObject.get("flag").toString();
                    if (flag.equals("true")) {//== success
                        // Gson gets the "yyyy/MM/dd HH:mm:ss" format so date fields in the answer
                        // parse into Date objects for the header.
                        GsonBuilder gb = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss");
                        Gson con = gb.create();
                        monmentBean = con.fromJson(jsonObject.get("data").toString(), MonmentBean.class);
                        // Gson returns null when the data field is JSON null or empty, and that
                        // case only shows a toast.
                        if(monmentBean==null){
                            ToastUtil.showMessage("该动态去火星了~");
                            return;
                        }
                        // Only deleteFlag 0 is shown. Any other value shows a toast and leaves the
                        // screen open without content.
                        if (monmentBean.getDeleteFlag() == 0) {
                                // initView runs before initData so the views and listeners are in
                                // place when the bean is bound. initComment comes after, because
                                // it reads the id from the new monmentBean.
                                initView();
                                initData(monmentBean);
                                initComment();
                                // Records the view with the post id and type 3, passed as given.
                                new ViewRecordUtils().viewRecord(getActivity(), monmentBean.getLifeSquareId() + "", 3);
                        } else {
                            ToastUtil.showMessage("该动态被删除了");

                        }
                    } else {
                        // A rejected request shows the server's own message text.
                        String message = jsonObject.get("message").toString();
                        AfacerToastUtil.showTextToas(GoodsMonmentCommentActivity.this, message);
                    }

                } catch (Exception e) {
                    // Exceptions hide the progress dialog and show the error toast through
                    // error(), then are rethrown to whoever called success.
                    error(e.toString());
                    throw e;
                }
            }

            @Override
            public void error(String data) {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据err", data);
                ToastUtil.showMessage("该动态去火星了~");
            }
        });
    }


    /**
     * Deletes the post whose id is in monmentBean. On success it returns a result with
     * BACK_TO_DELETE_CYCLEFRAGMENT and closes the screen; failures only show a toast.
     */
    private void doDeleteMonment(int memorialdayId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId",  new UserInfo(getActivity()).getUser_id());
        map.put("lifeSquareId", monmentBean.getLifeSquareId());
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+ AddressUtil.getModuleName()+"/deleteDynamic", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据", data);
                JSONObject jsonObject = new JSONObject(data);
                String flag = jsonObject.get("flag").toString();
                if (flag.equals("true")) {//== success
                    // The toast, the result and finish() are posted to the main looper so they run
                    // on the UI thread whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AfacerToastUtil.showTextToas(getActivity(), "删除动态成功");
                            // The caller's "position" extra is read and written back so the result
                            // intent carries it, together with the post bean.
                            String position = getIntent().getStringExtra("position");
                            Log.d(TAG, "run: position" + position);
                            getIntent().putExtra("position", position);
                            GoodsMonmentCommentActivity.this.getIntent().putExtra("monmentBean", monmentBean);
                            setResult(ReturnCodeUtil.BACK_TO_DELETE_CYCLEFRAGMENT, GoodsMonmentCommentActivity.this.getIntent());
                            finish();
                        }
                    });
                } else {
                    AfacerToastUtil.showTextToas(getActivity(), "删除动态失败");
                }
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err", data);
                AfacerToastUtil.showTextToas(getActivity(), "删除动态失败");
            }
        });
    }

    /**
     * Builds the comment list from the first page. The footer label it sets also acts as a mode
     * switch: tryLoadmore reads the label text to decide between loading more and opening the
     * comment sheet.
     */
    private void initExpandableListView(final List<CommentBean> commentBeanList) {
        // The single id -1 marker from initComment means no comments yet, so the footer invites
        // the first comment. Any real list gets the load-more text.
        if (commentBeanList.size() <= 1 && commentBeanList.get(0).getId() == -1) {
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        } else {
            expandableListView.setLoadMoreText("加载更多评论");
        }
        //不显示默认的指示器

        expandableListView.setGroupIndicator(null);
        //设置适配器
        adapter = new CommentExpandFroMonmentAdapter(GoodsMonmentCommentActivity.this, commentBeanList, monmentBean.getLifeSquareId(), 2);
        //给ExpandableListView加载数据
        expandableListView.setAdapter(adapter);
        expandableListView.setLoadMore(true);
        //加载更多接口设置
        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {

            @Override
            public void onLoadMoreData() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ktag", "onLoadMoreData");
                    }
                }).start();

            }

            @Override
            public void tryLoadmore() {
                Log.d("ktag", "tryLoadmore");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String load_more_text = expandableListView.getLoad_more().getText().toString();
                        if (load_more_text.equals("加载更多评论")) {
                            // && binds tighter than ||, so this reads as: list is null, or the
                            // list is the single id -1 marker. Either way there is nothing to
                            // page.
                            if (commentsList == null || commentsList.size() == 1 && commentsList.get(0).getId() == -1) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(getApplicationContext(), "没有更多评论了~");
                                    }
                                });
                                return;
                            }
                            loadmoreComments();

                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showCommentDialog();
                                }
                            });


                        }
                    }
                }).start();


            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        // Every group is expanded up front so replies show without a tap.
        for (int i = 0; i < commentBeanList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        /********************设置分组项的点击监听事件********************/
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int mgroupPosition, long id) {
                boolean b = parent.isGroupExpanded(mgroupPosition);
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentBeanList.get(mgroupPosition).getId());
                final String[] items = {"评论", "删除"};
                // Ownership is a string comparison of the comment's fromUserId with the current
                // user's id. A null fromUserId skips the chooser and goes straight to reply.
                if (commentBeanList.get(mgroupPosition).getFromUserId() != null && commentBeanList.get(mgroupPosition).getFromUserId().equals(new UserInfo(getApplicationContext()).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index in items: 0 is reply and 1 is delete.
                            if (which == 0) {
                                //添加评论
                                showReplyDialog(mgroupPosition);
                            } else {
                                //删除评论
                                doDeleteComment(commentBeanList.get(mgroupPosition).getId(), mgroupPosition);

                            }
                        }
                    });
                    builder.create().show();
                } else {
                    showReplyDialog(mgroupPosition);
                }
                return true;
            }
        });
        /********************设置子选项点击监听事件********************/
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int mgroupPosition, final int mchildPosition, long id) {
                final String[] items = {"评论", "删除"};
                Log.d(TAG, "onChildClick: " + commentBeanList.get(mgroupPosition).getChildComment().toString());
                if (commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId() == null) {
                    AfacerToastUtil.showTextToas(getApplicationContext(), "评论异常");
                    return false;
                }
                if (commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId().equals(new UserInfo(getApplicationContext()).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GoodsMonmentCommentActivity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                //添加评论
                                showReplyDialog_child(mgroupPosition, mchildPosition);
                            } else {
                                //删除评论
                                int id = commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getId();
                                doDeleteChildComment(id, mgroupPosition, mchildPosition);

                            }
                        }
                    });
                    builder.create().show();
                } else {
                    showReplyDialog_child(mgroupPosition, mchildPosition);
                }
                return false;
            }
        });

        //监听组开闭
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

    }

    /**
     * Requests the next comment page of 10 for this post and appends it to commentsList. Example:
     * after initComment loads page 1, the first load-more sends curPage 2, and a failed request
     * puts setCurPage back to 1.
     */
    private void loadmoreComments() {
        setCurPage++;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("reqType", 2);
        map.put("curPage", setCurPage);
        map.put("pageSize", 10);
        map.put("composeType", 2);
        map.put("composeId", monmentBean.getLifeSquareId());
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/searchFirstComment", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据", data);

                try {
                    //解析数据
                    JSONObject jsonObject = new JSONObject(data);
                    String flag = jsonObject.get("flag").toString();
                    // A rejected request undoes the increment so the next try asks for the same
                    // page.
                    if (!flag.equals("true")) {
                        Log.d("ktag", "获取评论失败1");
                        setCurPage--;
                        AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                        return;
                    }
                    String data_str = jsonObject.get("data").toString();

                    // An empty JSON array means no more pages; nothing is appended.
                    if (data_str.equals("[]")) {
                        Log.d("ktag", "没有更多数据了");
                        AfacerToastUtil.showTextToas(getApplicationContext(), "没有更多数据了");
                        return;
                    }
                    // The page is parsed with fastjson and appended one by one to the shared
                    // commentsList, and the adapter is then told to redraw.
                    List<CommentBean> commentBeanList_load = JSONArray.parseArray(data_str, CommentBean.class);
                    for (CommentBean cb : commentBeanList_load) {
                        commentsList.add(cb);
                    }

                    //刷新更新
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {

                    Log.d("响应数据err222", e.toString());
                    e.printStackTrace();

                }

            }

            @Override
            public void error(String data) {
                Log.d("响应数据err233", data);
                Log.d("ktag", "获取评论失败2");
                setCurPage--;
                AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
            }
        });

    }

    /**
     * Logs a message in chunks of 2001 minus the tag length. Example: tag "ktag" and a
     * 5000-character message give chunks of 1997, 1997 and 1006 characters, the last one logged by
     * the recursive call's else branch.
     */
    public static void i(String tag, String message) {
        final int MAX_LENGTH = 2001;
        if (message.length() > MAX_LENGTH - tag.length()) {
            Log.i(tag, message.substring(0, MAX_LENGTH - tag.length()));
            i(tag, message.substring(MAX_LENGTH - tag.length()));
        } else {
            //小于MAX_LENGTH输出
            Log.i(tag, message);
        }
    }


    /**
     * Posted so the scroll runs after the pending layout pass and reaches the bottom including any
     * row just added.
     */
    private void scrollMyListViewToBottom() {
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }


    /**
     * Opens a fresh bottom sheet for a top-level comment and stores its input in the commentText
     * field. The send handler goes through addComment, guarded by the fast-click check and
     * add_bool.
     */
    private void showCommentDialog() {
        dialog = new CustomDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(view);
        // BottomSheetBehavior.from throws unless the view it is given uses that behaviour, so this
        // relies on CustomDialog wrapping the content in a bottom-sheet container.
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes UNSPECIFIED for both sides, giving the content's natural height.
        // That height becomes the peek height so the whole input row shows when the sheet opens.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//为了防止高速点击
                // The click goes ahead only when CLicktimesUtils.isFastClick() returns true;
                // otherwise it is dropped silently.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                // add_bool is cleared only when there is text to send. An empty input sends
                // nothing and leaves the flag set.
                if (add_bool) {
                    Log.d(TAG, "onClick: add_bool");
                    String commentContent = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentContent)) {
                        add_bool = false;
                        addComment(commentContent);
                    }

                } else {
                    AfacerToastUtil.showTextToas(getApplicationContext(), "评论上传中...", Toast.LENGTH_SHORT);
                }
            }
        });
        dialog.show();

        //弹出键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);


    }

    /**
     * Shared lock for all three comment sheets. true means no add request is in flight; the add
     * methods' callbacks set it back to true.
     */
    private boolean add_bool = true;

    /**
     * @Description: 回复父评论
     */
    private void showReplyDialog(final int position) {
        dialog = new CustomDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getFromNickName() + " 的评论:");
        dialog.setContentView(view);

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //为了防止高速点击
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                // The parent comment's id becomes parentId in the request, so the reply is stored
                // under that thread.
                int toId = commentsList.get(position).getId();//评论Id
                String commentContent = commentText.getText().toString().trim();//文本
                String toUserId = commentsList.get(position).getFromUserId();//toUserId 响应的回复人Id
                String toIconUrl = commentsList.get(position).getFromIconUrl();
                String toNickName = commentsList.get(position).getFromNickName();
                if (add_bool) {
                    if (TextUtils.isEmpty(commentContent)) {
                        return;
                    } else {
                        add_bool = false;
                        addChildComment(commentContent, toUserId, toIconUrl, toNickName, toId, position, null);
                    }

                } else {
                    AfacerToastUtil.showTextToas(getApplicationContext(), "评论上传中...", Toast.LENGTH_SHORT);
                }
            }
        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    return;
                } else {
                    int len = s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
        //弹出键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * @Description: 回复子评论
     */
    private void showReplyDialog_child(final int groupPosition, final int childPosition) {
        dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        final EditText commentText = view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(groupPosition).getChildComment().get(childPosition).getFromNickName() + " 的评论 :");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //为了防止高速点击
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                String commentContent = commentText.getText().toString().trim();
                // Unlike the other two sheets, a click while a request is in flight is ignored
                // here without a toast.
                if (add_bool) {
                    if (TextUtils.isEmpty(commentContent)) {
                        AfacerToastUtil.showTextToas(getApplicationContext(), "回复内容不能为空", Toast.LENGTH_SHORT);
                        return;
                    } else {
                        add_bool = false;
                        addChildComment(commentContent, commentsList.get(groupPosition).getChildComment().get(childPosition).getFromUserId(), commentsList.get(groupPosition).getChildComment().get(childPosition).getfromIconUrl(), commentsList.get(groupPosition).getChildComment().get(childPosition).getFromNickName(), commentsList.get(groupPosition).getId(), groupPosition, commentsList.get(groupPosition).getChildComment().get(childPosition).getId() + "");

                    }

                }
            }

        });
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    return;
                } else {
                    int len = s.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
        //弹出键盘
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    /**
     * @Description: 删除评论
     */
    public void doDeleteComment(int id, final int mgroupPosition) {
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("id", id);
        final JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/deleteOwnComment", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据", data);
                JSONObject jsonObject = new JSONObject(data);
                String flag = jsonObject.get("flag").toString();
                if (flag.equals("true")) {//== success

                    // The total is read from tv_comments_counts, which initView binds to
                    // R.id.tv_comments_count_bottom. Example: "5" becomes "4", and the list header
                    // is updated with "4".
                    int tv_like_count_int = Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("ktag", "add tv_like_count:" + tv_like_count_int);


                    // The row is removed through the adapter before the count changes, so the
                    // check below sees the list as it is after the delete.
                    adapter.deleteTheCommentData(mgroupPosition);
                    //更新评论总数

                    if (tv_like_count_int > 0) {
                        tv_comments_counts.setText((--tv_like_count_int) + "");
                        try {
                            expandableListView.updateHeadView( tv_like_count_int+"");
                        }catch (Exception e){
                            Log.d(TAG, "success: "+e.toString());
                        }

                    }
                    // When only the id -1 marker is left, the footer switches back to inviting a
                    // first comment.
                    if (adapter.getCommentBeanList().size() <= 1 && adapter.getCommentBeanList().get(0).getId() == -1) {
                        expandableListView.setLoadMoreText("快来发表第一条评论吧");
                    }


                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(getApplicationContext(), "删除评论失败");
                }
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err4", data);
            }
        });
    }

    /**
     * @Description: 删除子评论
     */
    public void doDeleteChildComment(int id, final int mgroupPosition, final int childPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/deleteOwnComment", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据", data);
                JSONObject jsonObject = new JSONObject(data);
                String flag = jsonObject.get("flag").toString();
                if (flag.equals("true")) {//== success
                    int tv_like_count_int = Integer.valueOf(tv_comments_counts.getText().toString());
                    Log.d("ktag", "add tv_like_count:" + tv_like_count_int);
                    adapter.deleteTheCommentChildData(mgroupPosition, childPosition);
                    //更新评论总数
                    if (tv_like_count_int > 0) {
                        tv_comments_counts.setText((--tv_like_count_int) + "");
                        try {
                            expandableListView.updateHeadView( tv_like_count_int+"");
                        }catch (Exception e){
                            Log.d(TAG, "success: "+e.toString());
                        }
                    }
                } else {
                    Log.d("ktag", "删除评论失败");
                    AfacerToastUtil.showTextToas(getApplicationContext(), "删除评论失败");
                }
            }

            @Override
            public void error(String data) {
                Log.d("响应数据err5", data);
            }
        });
    }

    /**
     * Loads page 1 of comments for the post and rebuilds the list from scratch. It is called after
     * the post detail arrives and again from refreshAllAnswerBean.
     */
    public void initComment() {
        //获取评论
        setCurPage = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("reqType", 2);
        map.put("curPage", 1);
        map.put("pageSize", 10);
        map.put("composeType", 2);
        map.put("composeId", monmentBean.getLifeSquareId());
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/searchFirstComment", json, new ResponseCallBack() {
            @Override
            public void success(String data) {
                Log.e("initComment响应数据", data);

                try {
                    // A new list replaces the old one here, so earlier load-more pages are dropped
                    // on every reload.
                    commentsList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    String flag = jsonObject.get("flag").toString();
                    if (!flag.equals("true")) {
                        Log.d("ktag", "获取评论失败3");
                        AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                        return;
                    }
                    String data_str = jsonObject.get("data").toString();
                    logd("data：" + data_str);
                    logd("data==null||data.equals(\"\")" + (data_str == null || data_str.equals("")));
                    // An empty array or empty text produces the single id -1 marker comment
                    // instead of an empty list, and initExpandableListView and the delete path
                    // look for this shape.
                    if (data_str.equals("[]") || data_str == null || data_str.equals("")) {
                        Log.d("ktag", "获取评论失败4");
                        CommentBean commentBean = new CommentBean();
                        commentBean.setId(-1);
                        commentsList.add(commentBean);
                        initExpandableListView(commentsList);
                        return;
                    }


                    commentsList = JSONArray.parseArray(data_str, CommentBean.class);
                    Log.e("ktag", "commentBeanList.tostring:" + commentsList.toString());

                    initExpandableListView(commentsList);
                } catch (JsonIOException | JSONException e) {
                    Log.d(TAG, "initComment:" + e.toString());
                    e.printStackTrace();

                }

            }

            @Override
            public void error(String data) {
                Log.d("响应数据err7", data);
                Log.d("ktag", "获取评论失败5");
                AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
            }
        });

    }


    private void logd(String msg) {
        Log.d("ktag", msg);
    }

    /**
     * Closes the sheet and posts a top-level comment as the current user. On success it inserts
     * the returned comment, scrolls to it and raises the count shown. On any failure it re-opens
     * the same sheet with its text and releases add_bool.
     */
    public void addComment(String commentContent) {
        try {
            Log.d(TAG, "addComment:？？？ " + commentContent);

            dialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", new UserInfo(this).getUser_id()); //评论者（父评论）ID
            // The current user goes in both userId and the parent* fields, because a top-level
            // comment's author is its own parent author.
            map.put("parentUserId", new UserInfo(this).getUser_id());//评论者（父评论）ID
            map.put("parentIconUrl", new UserInfo(this).getIcon_url());//评论者（父评论）icon
            map.put("parentNickName", new UserInfo(this).getNickname());//评论者（父评论）NickName
            map.put("composeType", 2);
            map.put("composeId", monmentBean.getLifeSquareId());
            map.put("content", commentContent + "");//文本
            map.put("addType", 1);
            String json = new JSONObject(map).toString();

            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String data) throws JSONException {
                    Log.d("响应数据", data);
                    try {
                        add_bool = true;//意味着可以进行第二次点击

                        GsonBuilder gb = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss");
                        Gson con = gb.create();
                        addCommentReturnBean = new AddCommentReturnBean();

                        JSONObject jsonObject = new JSONObject(data);
                        String flag = jsonObject.get("flag").toString();
                        if (!flag.equals("true")) {
                            Log.d("ktag", "获取评论失败6");
                            add_bool = true;
                            dialog.show();
                            AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                            return;
                        }
                        String data_str = jsonObject.get("data").toString();
                        // The server returns "" in data when the add failed, and that is handled
                        // like a rejected flag.
                        if (data_str.equals("")) {//返回异常的标志是""
                            Log.d("ktag", "获取评论失败6");
                            add_bool = true;
                            dialog.show();
                            AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                            return;
                        }
                        // The reply is parsed with Gson and the date format, then copied field by
                        // field into a CommentBean the adapter can show.
                        addCommentReturnBean = con.fromJson(data_str, AddCommentReturnBean.class);

                        commentBean = new CommentBean();
                        commentBean.setId(addCommentReturnBean.getId());//评论#流水号
                        commentBean.setContent(addCommentReturnBean.getContent());//评论内容
                        commentBean.setFromIconUrl(addCommentReturnBean.getIconUrl());//评论者头像
                        commentBean.setFromNickName(addCommentReturnBean.getNickName());//评论者昵称
                        commentBean.setTimestamp(addCommentReturnBean.getTimestamp());
                        commentBean.setFromUserId(addCommentReturnBean.getUserId());//评论者ID
                        adapter.addTheCommentData(commentBean);
                        // A Handler made with no arguments binds to the looper of the thread
                        // running this callback. The delay of 0 queues the scroll and count update
                        // after the adapter's insert.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollMyListViewToBottom();
                                //更新评论总数
                                try {
                                    // Example: "3" in the count label becomes "4". A label that is
                                    // not a number is caught and logged.
                                    int tv_like_count_int = Integer.valueOf(tv_comments_counts.getText().toString());
                                    tv_comments_counts.setText((tv_like_count_int + 1) + "");
                                    add_bool = true;
                                    dialog.dismiss();
                                }catch (Exception e){
                                    Log.d(TAG, "run: exception"+e.toString());
                                }

                                //处理缺省评论首次评论时的情况
                                expandableListView.setLoadMoreText("加载更多评论");
                            }
                        }, 0);
                    } catch (Exception e) {
                        add_bool = true;//意味着可以进行第二次点击
                        dialog.show();
                        Log.d("响应数据err8", e.toString());
                        e.printStackTrace();

                        Log.d("ktag", "" + e.toString());
                    }

                }

                @Override
                public void error(String data) {
                    add_bool = true;//意味着可以进行第二次点击
                    dialog.show();
                    Log.d("响应数据err9", data);

                    Log.d("ktag", "获取评论失败7");
                    AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                }
            });

        } catch (Exception e) {
            Log.d("响应数据err11", e.toString());
            Log.d("响应数据err12", e.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }

    }

    /**
     * Posts a reply under the thread parentId to the user given by toUserId, with toCommentId null
     * for a reply to the thread head or a reply id string for a reply to a reply. On success the
     * reply joins the group at position, which is then expanded, and the count rises by one.
     */
    public void addChildComment(final String commentContent, final String toUserId, final String toIconUrl, final String toNickName, int parentId, final int position, String toCommentId) {
        try {
            dialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", new UserInfo(this).getUser_id()); //评论者（父评论）ID
            map.put("parentUserId", new UserInfo(this).getUser_id()); //评论者（父评论）ID
            map.put("parentIconUrl", new UserInfo(this).getIcon_url());//评论者（父评论）icon
            map.put("parentNickName", new UserInfo(this).getNickname());//评论者（父评论）NickName
            map.put("composeType", 2);
            map.put("composeId", monmentBean.getLifeSquareId());
            map.put("content", commentContent + "");//文本
            map.put("childUserId", toUserId);
            map.put("childIconUrl", toIconUrl);
            map.put("childNickName", toNickName);
            map.put("parentId", parentId);
            map.put("addType", 2);
            // toCommentId is put into the map as passed, including null for replies to the thread
            // head.
            map.put("toCommentId", toCommentId);

            String json = new JSONObject(map).toString();
            Log.d("ktag", "json@@@@@:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/addComment", json, new ResponseCallBack() {
                @Override
                public void success(String data) throws JSONException {
                    Log.d("响应数据", data);
                    try {
                        addChildCommentReturnBean = new AddChildCommentReturnBean();

                        JSONObject jsonObject = new JSONObject(data);
                        String flag = jsonObject.get("flag").toString();

                        if (!flag.equals("true")) {
                            Log.d("ktag", "获取评论失败8");
                            add_bool = true;
                            dialog.show();
                            AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                            return;
                        }
                        String data_str = jsonObject.get("data").toString();
                        logd("data:" + data_str);
                        // An empty array in data is treated as a failed add: the sheet comes back
                        // and add_bool is released.
                        if (data_str.equals("[]")) {
                            add_bool = true;
                            dialog.show();
                            Log.d("ktag", "获取评论失败9");
                            AfacerToastUtil.showTextToas(getApplicationContext(), "没有更多评论了");
                            return;
                        }

                        GsonBuilder gb = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss");
                        Gson con = gb.create();
                        addChildCommentReturnBean = con.fromJson(data_str, AddChildCommentReturnBean.class);

                        childCommentBean = new ChildCommentBean();
                        childCommentBean.setfromIconUrl(addChildCommentReturnBean.getParentIconUrl());//评论者头像
                        childCommentBean.setFromNickName(addChildCommentReturnBean.getParentNickName());//评论者昵称
                        childCommentBean.setFromUserId(addChildCommentReturnBean.getParentUserId());//评论者Id
                        childCommentBean.setContent(addChildCommentReturnBean.getContent());//评论内容
                        childCommentBean.setId(addChildCommentReturnBean.getId());//评论 ID
                        childCommentBean.setToIconUrl(addChildCommentReturnBean.getChildIconUrl());//子用户头像
                        childCommentBean.setParentId(addChildCommentReturnBean.getParentId());
                        childCommentBean.setToNickName(addChildCommentReturnBean.getChildNickName());
                        childCommentBean.setToUserId(addChildCommentReturnBean.getChildUserId());//子用户Id
                        // The timestamp is turned into text with +"" because the child bean stores
                        // it as a String.
                        childCommentBean.setTimestamp(addChildCommentReturnBean.getTimestamp() + "");

                        adapter.addTheReplyData(childCommentBean, position);
                        //展开评论
                        expandableListView.expandGroup(position);
                        AfacerToastUtil.showTextToas(getApplicationContext(), "回复成功", Toast.LENGTH_SHORT);
                        dialog.dismiss();

                        add_bool = true;//意味着可以进行第二次点击
                        //更新评论总数
                        int tv_like_count_int = Integer.valueOf(tv_comments_counts.getText().toString());
                        tv_comments_counts.setText((tv_like_count_int + 1) + "");
                    } catch (Exception e) {
                        add_bool = true;//意味着可以进行第二次点击
                        dialog.show();
                        Log.d("响应数据err13", e.toString());
                        Log.d("ktag Exception", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String data) {
                    add_bool = true;//意味着可以进行第二次点击
                    dialog.show();
                    Log.d("响应数据err14", data);

                    Log.d("ktag", "获取评论失败10");
                    AfacerToastUtil.showTextToas(getApplicationContext(), "获取评论失败");
                }
            });
        } catch (Exception e) {
            Log.d("响应数据err15", e.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }
    }

    /**
     * Fetches one comment by id for the current user and hands the raw answer to refreshComment,
     * which puts it into the list header.
     */
    public void getCommentDetailById_only(CommentBean commentBean) {
        //获取评论
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/getCommentInfo?id=" + commentBean.getId() + "&userId=" + new UserInfo(this).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据", data);
                refreshComment(data);

            }

            @Override
            public void error(String data) {
                Log.d("响应数据err16", data);
                AfacerToastUtil.showTextToas(getApplicationContext(), "响应数据失败");
            }
        });

    }

    /**
     * Parses one comment answer and passes it to the list view's
     * updateHeadView_mCommentBeanInsertHead. An empty body, a rejected flag or empty data returns
     * without any change.
     */
    private void refreshComment(String s) {
        try {

            Log.d("ktag", "refreshQuestionBean!!!:" + s);
            if (s.equals("")) {

                return;
            }
            JSONObject jsonObject = new JSONObject(s);
            String flag = jsonObject.get("flag").toString();
            if (!flag.equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String data = jsonObject.get("data").toString();
            Log.d(TAG, "refreshComment: " + data);
            // org.json's get returns JSONObject.NULL for a JSON null, whose toString is "null", so
            // that text is checked alongside the empty string.
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            GsonBuilder gb = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss");
            Gson con = gb.create();
            CommentBean commentBean = con.fromJson(data, CommentBean.class);

            expandableListView.updateHeadView_mCommentBeanInsertHead(commentBean);

        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Runs the same checks and Gson parse as refreshComment, but the parsed bean is only held in a
     * local and no view is updated.
     */
    private void refreshComment2(String s) {
        try {

            Log.d("ktag", "refreshQuestionBean!!!:" + s);
            if (s.equals("")) {

                return;
            }
            JSONObject jsonObject = new JSONObject(s);
            String flag = jsonObject.get("flag").toString();
            if (!flag.equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String data = jsonObject.get("data").toString();
            Log.d(TAG, "refreshComment: " + data);
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            GsonBuilder gb = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss");
            Gson con = gb.create();
            CommentBean commentBean = con.fromJson(data, CommentBean.class);

        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Parses an answer-info response into getAnswerInfoBean. A non-null result reloads the
     * comments from page 1 through initComment.
     */
    private void refreshAllAnswerBean(String s) {
        try {

            Log.d("ktag", "refreshQuestionBean!!!:" + s);
            if (s.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(s);
            String flag = jsonObject.get("flag").toString();
            // Unlike the refreshComment pair, a rejected flag here shows a toast.
            if (!flag.equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(this, "刷新答案失败");
                return;
            }
            String data = jsonObject.get("data").toString();
            Log.d(TAG, "refreshAllAnswerBean: " + data);
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            GsonBuilder gb = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss");
            Gson con = gb.create();
            getAnswerInfoBean = con.fromJson(data, GetAnswerInfoBean.class);
            if (getAnswerInfoBean == null) {
                return;
            }
            //刷新评论
            initComment();

        } catch (Exception e) {
            Log.d("响应数据err1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(this, "获取失败");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: richtext");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics event sent on every resume with the post id; onPause sends the same event with
        // 0 in place of 1, so each visible period is bracketed.
        SettingRequestService.addBuriedPoint(GoodsMonmentCommentActivity.this, 2, 1, 10560, lifeSquareId + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(GoodsMonmentCommentActivity.this, 2, 0, 10560, lifeSquareId + "");
    }

    /**
     * Fills the product card and the reviewer block from the presenter's result, then builds the
     * picture grid from the same result's dynamic info. goodId is set first so the product-card
     * click opens the right product.
     */
    @Override
    public void getGoodsDynamicContentDetailSucc(GoodsDynamicContentDetail mGoodsDynamicContentDetail) {
        goodId = mGoodsDynamicContentDetail.getGoodsDetail().getGoodsId();
        Log.d(TAG, "getGoodsDynamicContentDetailSucc:mGoodsDynamicContentDetail "+mGoodsDynamicContentDetail.toString());
        tv_title.setText(mGoodsDynamicContentDetail.getGoodsDetail().getTitle());
        tv_good_title_subscrible.setText(mGoodsDynamicContentDetail.getGoodsDetail().getStandardPriceCapacity());
        GlideUtils.loadImage(getActivity(),mGoodsDynamicContentDetail.getGoodsDetail().getImageSrc(),iv_good_main_pic);

        // The reviewer's avatar is loaded with a corner radius of 100 through
        // GlideUtils.loadImageCornor.
        GlideUtils.loadImageCornor(getApplicationContext(),mGoodsDynamicContentDetail.getDynamicInfo().getIconUrl(),iv_comment_item_logo,100);
        tv_comment_item_userName.setText(mGoodsDynamicContentDetail.getDynamicInfo().getNickName());
        tv_user_skin_type.setText(mGoodsDynamicContentDetail.getDynamicInfo().getUserSkinType()+"");

        // The score is turned into text, normalised by TransactionUtil.floatTrans, and passed with
        // the five star views to PutScoreUtil to draw the rating.
        new PutScoreUtil().setScore(getApplicationContext(), TransactionUtil.floatTrans(mGoodsDynamicContentDetail.getDynamicInfo().getScore()+""),iv_start_1_good_star3,iv_start_2_good_star3,iv_start_3_good_star3,iv_start_4_good_star3,iv_start_5_good_star3);
        tv_comment_item_content.setText(mGoodsDynamicContentDetail.getDynamicInfo().getContent()+"");
        tv_comment_item_time.setText(mGoodsDynamicContentDetail.getDynamicInfo().getInsertTime());
        cb_comment.setText(mGoodsDynamicContentDetail.getDynamicInfo().getCommentNum()+"");
        cb_like.setText(mGoodsDynamicContentDetail.getDynamicInfo().getGiveLikeNum()+"");
        // Only the value 1 shows the like box as checked.
        if (mGoodsDynamicContentDetail.getDynamicInfo().getIsMineGiveLike()==1){
            cb_like.setChecked(true);
        }else {
            cb_like.setChecked(false);
        }

        // Replaces any earlier click listener on cb_like; this one only posts an empty task after
        // 200 ms.
        cb_like.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View p1){
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                },200);

            }
        });
        DynamicInfo dynamicInfo = mGoodsDynamicContentDetail.getDynamicInfo();
        Log.d(TAG, "getGoodsDynamicContentDetailSucc: "+dynamicInfo.toString());
        // The picture layout is built last, from the same dynamic info, through initPic.
        initPic(dynamicInfo);
    }
    /**
     * Returns this activity as a Context; the group-click chooser builds its AlertDialog with it.
     */
    private Context getContext() {
        return this;
    }

    @Override
    public void getGoodsDynamicContentDetailFail() {

    }

    /**
     * Returns this activity for helpers that take an Activity or Context, such as GlideUtils and
     * ViewRecordUtils.
     */
    public Activity getActivity() {
        return this;
    }
}
