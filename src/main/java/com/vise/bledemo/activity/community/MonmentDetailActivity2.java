/*
 * Shows one MonmentBean post with its comments, and lets the user like, collect, comment on, reply
 * to and delete items. onCreate either takes a serialized bean from the intent or, given only an
 * id, fetches the post through getMonmentDetail behind a LoadSir status layer. Both routes then
 * call initView, initData and initComment in that order, because the later two write to views that
 * initView binds. Like and collect clicks disable their checkbox until the server answers, and the
 * callback sets checked state, colour and count. Comment sends share one dialog field and the
 * add_bool flag, and the on-screen counters are copied back into the bean on back press.
 */
package com.vise.bledemo.activity.community;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.imagedemo.ImagePagerActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.adapter.BannerImageAdapter;
import com.vise.bledemo.adapter.comment.CommentExpandFroMonmentAdapter;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.AddCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.qamodule.GetAnswerInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.ClipboardUtils;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ReplaceStrUtils;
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

public class MonmentDetailActivity2 extends AppCompatActivity {

    /**
     * Top-level comments for the list. It stays null until the first comment response arrives.
     * initComment resets it to a new list whenever a response comes in, then fills it with the
     * parsed page or, when the server sends nothing, with one placeholder whose id is -1.
     * loadmoreComments appends later pages, and the reply dialogs index into it by group position.
     */
    private List<CommentBean> commentsList;
    private CommentExpandableListView expandableListView;
    private LinearLayout llTitle;
    private TextView tvDynamicTitle;
    TextView tv_topic_name;
    private CheckBox iv_like;
    private TextView tv_likes_counts;
    private GetAnswerInfoBean getAnswerInfoBean;
    /**
     * Page number of the last comment page requested: initComment sets it to 1, and
     * loadmoreComments moves it as its Javadoc describes.
     */
    private int setCurPage;
    private static final String TAG = "MonmentDetailActivity";
    /**
     * Holds the top-level comment most recently built from an addComment response, just before it
     * is handed to the adapter.
     */
    CommentBean commentBean;
    NiceImageView im_author_icon;
    TextView tv_author_name;
    TextView tv_commects_count;
    TextView tv_content;
    TextView tv_likes_count;
    CheckBox cb_like;
    RelativeLayout rl_topic;
    ImageView btn_more;
    /**
     * Holds the reply most recently built from an addChildComment response, just before it is
     * handed to the adapter.
     */
    ChildCommentBean childCommentBean;
    TextView tv_data;
    private Banner banner;
    private CircleIndicator circle_indicator;
    private TextView tv_time;
    private EditText commentText;
    /**
     * The comment dialog that was opened last. Each of the three show*Dialog methods replaces this
     * reference. addComment and addChildComment dismiss it before sending and show it again on
     * failure, so a failed send reopens the newest dialog with its text still in place.
     */
    private CustomDialog dialog;
    private AddCommentReturnBean addCommentReturnBean;
    private AddChildCommentReturnBean addChildCommentReturnBean;
    private CommentExpandFroMonmentAdapter adapter;
    private NestedScrollView nestedScrollView;
    /**
     * True while no comment or reply send is in flight. A dialog's send button checks it and
     * clears it before calling addComment or addChildComment, and every response path of those two
     * methods sets it back to true.
     */
    private boolean add_bool = true;
    private TextView bt_comment;
    private ImageView back_arror;
    /**
     * Bottom-bar comment counter, bound to tv_comments_count_bottom. Adds raise it and deletes
     * lower it. onBackPressed parses it into the bean, so it must hold a plain integer string.
     */
    private TextView tv_comments_counts;
    private CheckBox cb_mark;
    private TextView tv_mark_counts;
    private ImageView im_comments;
    private TextView tv_answer_count;

    private TextView tv_comments_count_bottom;
    private LoadService loadService;
    /**
     * The post on screen. It is the intent's bean, an id-only placeholder while fetching, or the
     * fetched bean. getMonmentDetail sets it to null when the server's data is JSON null.
     */
    private MonmentBean monmentBean;
    /**
     * Holds -1 when no LifeSquareId extra was passed. onResume and onPause fall back to it when
     * monmentBean is null.
     */
    private int lifeSquareId;

    /**
     * Launches by id only. With no MonmentBean extra, onCreate takes the fetch path, and the post
     * appears after getMonmentDetail succeeds.
     */
    public static void start(Context context, int lifeSquareId) {
        Intent starter = new Intent(context, MonmentDetailActivity2.class);
        starter.putExtra("LifeSquareId", lifeSquareId);
        context.startActivity(starter);
    }
    /**
     * Same as the id-only start, plus a tryComment flag. When the flag is true, the comment dialog
     * opens through tryComment() as soon as a successful comment response arrives.
     */
    public static void start(Context context, int lifeSquareId,boolean tryComment) {
        Intent starter = new Intent(context, MonmentDetailActivity2.class);
        starter.putExtra("LifeSquareId", lifeSquareId);
        starter.putExtra("tryComment", tryComment);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monment_detail2);
        SetStatusBarUtils.init(getActivity(), R.color.white, false, false);

        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A bean passed in the intent takes priority over the id: when it is present, the post is
        // bound at once and no detail request is made.
        monmentBean = (MonmentBean) getIntent().getSerializableExtra("MonmentBean");
        lifeSquareId = getIntent().getIntExtra("LifeSquareId",-1);


        if(monmentBean==null){
            // LoadSir covers the activity content with its status views. Tapping the error or
            // empty view calls onReload, which repeats the fetch with the same id.
            loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    getMonmentDetail(lifeSquareId + "");
                }
            });
            // A placeholder bean that holds only the id gives getMonmentDetail and
            // onResume/onPause an id to read. The fetched bean replaces it when the request
            // succeeds.
            if(lifeSquareId!=-1){
                monmentBean = new MonmentBean();
                monmentBean.setLifeSquareId(lifeSquareId);
                getMonmentDetail(monmentBean.getLifeSquareId() + "");
            }else {
                // There is neither a bean nor an id, so nothing can be loaded: the error view is
                // shown and the views are never bound.
                loadService.showCallback(ErrorCallback.class);
            }

        }else{

            // initView has to run first, because initData and the comment callbacks write to the
            // views and the list that it binds.
            initView();

            initData(monmentBean);
            initComment();
            // Records this visit through ViewRecordUtils with the post id. The fetch path makes
            // the same call after a successful load.
            new ViewRecordUtils().viewRecord(getActivity(),monmentBean.getLifeSquareId()+"",3);

        }
    }

    /**
     * Makes the status bar see-through. Below KitKat it returns without changes. From Lollipop it
     * clears the translucent flag, lets the window draw system bar backgrounds, extends the layout
     * under the bar and sets the bar colour to transparent. On API 19 and 20 it can only set the
     * translucent flag.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // OR-ing onto the current visibility flags keeps any system UI flags already set.
            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content draw beneath the
            // status bar.
            int option = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Removes the user's like from the post by posting userId, typeId and type 3 to
     * /cancelGiveLike. The click listener has already unchecked the box and made it unclickable.
     * Every branch below makes it clickable again and sets the final checked state and colour, so
     * the box ends up showing what the server reported.
     */
    public void doCancelGiveLike(int id, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("typeId", id);
        map.put("type", 3);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/cancelGiveLike", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String res) throws JSONException {
                        Log.d("响应数据", res);
                        JSONObject jsonObject = new JSONObject(res);
                        // On a refusal, the liked look is first restored, and then the code
                        // decides: "206" leaves the post unliked and grey, and any other code
                        // keeps it liked and blue.
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            iv_like.setChecked(true);
                            iv_like.setClickable(true);
                            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                            MyLog.d("ktag", "获取失败");
                            if ("206".equals(jsonObject.get("code").toString())) {
                                iv_like.setClickable(true);
                                iv_like.setChecked(false);
                                tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                            } else {
                                iv_like.setClickable(true);
                                iv_like.setChecked(true);
                                tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                            }
                        } else {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                            // Success clears the like and lowers the count by one, but not below
                            // zero: "5" becomes "4", while "0" stays "0".
                            if (Integer.valueOf(tv_likes_counts.getText().toString()) <= 0)
                                return;
                            tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString()) - 1) + "");
                        }
                    }

                    // The request failed, so the cancel did not happen: the box is checked again
                    // and the count keeps its value.
                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err", errMsg);
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                    }
                });
    }

    /**
     * Adds a like by posting the same userId and typeId to /addGiveLike, with type sent as the
     * string "3". Each outcome makes the checkbox clickable again and sets its checked state and
     * colour. Only a true flag raises the count.
     */
    public void doAaddGiveLike(int id, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("typeId", id);
        map.put("type", "3");
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/addGiveLike", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String res) throws JSONException {
                        try {
                            Log.d("响应数据doAaddGiveLike", res);
                            JSONObject jsonObject = new JSONObject(res);
                            if (!jsonObject.get("flag").toString().equals("true")) {
                                MyLog.d("ktag", "获取失败");
                                // On a refusal, code "207" leaves the box checked and blue, and
                                // any other code unchecks it and turns the count grey.
                                if ("207".equals(jsonObject.get("code").toString())) {
                                    iv_like.setClickable(true);
                                    iv_like.setChecked(true);
                                    tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                                } else {
                                    iv_like.setClickable(true);
                                    iv_like.setChecked(false);
                                    tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                                }
                            } else {
                                iv_like.setClickable(true);
                                iv_like.setChecked(true);
                                tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                                // Success adds one to the count read from the TextView, not from
                                // the bean: "4" becomes "5".
                                tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString()) + 1) + "");
                            }
                        }catch (Exception e){
                            Log.d(TAG, "success: exception"+e.toString());
                        }
                    }

                    // The request failed, so the like was not added: the box is unchecked and grey
                    // again.
                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err", errMsg);
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                    }
                });
    }

    /**
     * Removes the post from the user's collection by posting collectionArticleId and
     * collectionType "1" to /cancelCollection. The branches match doCancelGiveLike. The parameters
     * named iv_like and tv_likes_counts receive cb_mark and tv_mark_counts from the click
     * listener, so the collect controls are the ones that change. Code "206" leaves the post
     * uncollected, and success lowers the count with the same floor at zero.
     */
    public void doCancelMark(int id, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("collectionArticleId", id);
        map.put("collectionType", "1");
        String json = new JSONObject(map).toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/cancelCollection", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String res) throws JSONException {
                        Log.d("响应数据", res);
                        JSONObject jsonObject = new JSONObject(res);
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            iv_like.setChecked(true);
                            iv_like.setClickable(true);
                            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                            MyLog.d("ktag", "获取失败");
                            if ("206".equals(jsonObject.get("code").toString())) {
                                iv_like.setClickable(true);
                                iv_like.setChecked(false);
                                tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                            } else {
                                iv_like.setClickable(true);
                                iv_like.setChecked(true);
                                tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                            }
                        } else {
                            iv_like.setClickable(true);
                            iv_like.setChecked(false);
                            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                            if (Integer.valueOf(tv_likes_counts.getText().toString()) <= 0)
                                return;
                            tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString()) - 1) + "");
                        }
                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err", errMsg);
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                    }
                });
    }

    /**
     * Adds the post to the user's collection through /addCollection, using the same fields as
     * doCancelMark. Refusal code "207" keeps the box checked. Other refusals and network errors
     * uncheck it. Success checks it and raises the collection count by one.
     */
    public void doAaddGiveMark(int id, CheckBox iv_like, TextView tv_likes_counts) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("collectionArticleId", id);
        map.put("collectionType", "1");
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/addCollection", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String res) throws JSONException {
                        try {
                            Log.d("响应数据doAaddGiveLike", res);
                            JSONObject jsonObject = new JSONObject(res);
                            if (!jsonObject.get("flag").toString().equals("true")) {
                                MyLog.d("ktag", "获取失败");
                                if ("207".equals(jsonObject.get("code").toString())) {
                                    iv_like.setClickable(true);
                                    iv_like.setChecked(true);
                                    tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                                } else {
                                    iv_like.setClickable(true);
                                    iv_like.setChecked(false);
                                    tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                                }
                            } else {
                                iv_like.setClickable(true);
                                iv_like.setChecked(true);
                                tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
                                tv_likes_counts.setText((Integer.valueOf(tv_likes_counts.getText().toString()) + 1) + "");
                            }
                        }catch (Exception e){
                            Log.d(TAG, "success: exception"+e.toString());
                        }
                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err", errMsg);
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
                    }
                });
    }

    /**
     * Writes the bean into the views bound by initView and builds the picture banner. The
     * owner-only button, the title row and the topic row are shown or hidden from the bean's
     * fields. refreshAllAnswerBean calls it again for the same bean, so each view is set outright
     * and never appended to.
     */
    private void initData(MonmentBean monmentBean) {
        // The more button appears only for the post's sponsor. INVISIBLE, not GONE, keeps its
        // space in the header for everyone else.
        if(monmentBean.getSponsorId().equals(new UserInfo(getActivity()).getUser_id())){
            btn_more.setVisibility(View.VISIBLE);
        }else {
            btn_more.setVisibility(View.INVISIBLE);
        }
        // A null or empty title hides the whole title row, so no blank line is shown.
        if(monmentBean.getTitle()==null|| monmentBean.getTitle().equals("")){//动态无标题
            llTitle.setVisibility(View.GONE);
        }else {
            llTitle.setVisibility(View.VISIBLE);
            tvDynamicTitle.setText(monmentBean.getTitle());
        }

        // The insert time is shown as a date only, in yyyy-MM-dd form, with no time of day.
        tv_time.setText(TimeUtils.date2String(monmentBean.getInsertTime(),"yyyy-MM-dd"));
        logd("initData:"+monmentBean.toString());
        tv_comments_counts.setText("" + monmentBean.getCommentNum());
        tv_likes_counts.setText("" + monmentBean.getGiveLikeNum());
        // An isMineGiveLike value of 1 gives a checked box and a blue count. Any other value gives
        // an unchecked box and a grey count.
        if (monmentBean.getIsMineGiveLike() == 1) {
            iv_like.setChecked(true);
            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
        } else {
            iv_like.setChecked(false);
            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
        }
        tv_mark_counts.setText("" + monmentBean.getCollectionNum());
        if (monmentBean.getIsMineCollection() == 1) {
            cb_mark.setChecked(true);
        } else {
            cb_mark.setChecked(false);
        }

        tv_author_name.setText("" + monmentBean.getNickName());
        tv_commects_count.setText("" + monmentBean.getCommentNum());
        tv_likes_count.setText("" + monmentBean.getGiveLikeNum());
        Log.d("TAGGGG", "onCreatenamenamenameregex: "+monmentBean.getContent());

        String regex = "\\[.*?R]";
        String c = "[aaaa话题]哈哈哈";
        Log.d("TAGGGG", "onCreatenamenamenameregex: "+c.replaceAll(regex,""));
        Log.d("TAGGGG", "onCreatenamenamenameregex: "+monmentBean.getContent().toString().replaceAll(regex,""));
        String s1 = monmentBean.getContent().toString();
        String content = s1.replaceAll(regex, "");


        String regex2 = "\\#.*?话题]#";
        content=content.replaceAll(regex2,"");
        // The visible text is the raw content passed through ReplaceStrUtils.replceNormal.
        tv_content.setText(""+ReplaceStrUtils.replceNormal(monmentBean.getContent()) );
        // A long press copies the raw content, not the displayed text, to the clipboard. Returning
        // true consumes the long press.
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ClipboardUtils().dosth(getApplicationContext(),""+monmentBean.getContent());
                return true;
            }
        });
        // The topic row, which opens the topic list on click, shows only when the post has a
        // non-empty topic name.
        if(monmentBean.getTopicName()!=null&&!monmentBean.getTopicName().equals("")){
            rl_topic.setVisibility(View.VISIBLE);
            tv_topic_name.setText("" + monmentBean.getTopicName());
        }else{
            rl_topic.setVisibility(View.GONE);
        }

        setImage(im_author_icon, monmentBean.getIconUrl());
        if (monmentBean.getIsMineGiveLike() == 0) {
            iv_like.setChecked(false);
            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
        } else {
            iv_like.setChecked(true);
            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
        }

        // Image URLs for the banner, in slot order. The list is final because the banner click
        // listener captures it.
        final ArrayList<String> picList = new ArrayList<>();

        tv_author_name.setText("" + monmentBean.getNickName());
        tv_commects_count.setText("" + monmentBean.getCommentNum());
        tv_likes_count.setText("" + monmentBean.getGiveLikeNum());
        if(monmentBean.getTopicName()!=null&&!monmentBean.getTopicName().equals("")){
            rl_topic.setVisibility(View.VISIBLE);
            tv_topic_name.setText("" + monmentBean.getTopicName());
        }else{
            rl_topic.setVisibility(View.GONE);
        }
        // A slot counts only when it is non-null and contains "http". Empty or relative values are
        // skipped, so the list has no gaps: with slots 1, 3 and 4 filled, the banner gets three
        // pages in that order.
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
        if (picList.size() > 0) {
            if (picList.size() > 1) {
                // Keeps every page created, for example a limit of 2 for three pictures, so
                // swiping does not rebuild pages.
                banner.getViewPager2().setOffscreenPageLimit(picList.size()-1);
            }else{
                circle_indicator.setVisibility(View.GONE);
            }
            float ratio;
            // The banner shape comes from height divided by width. When either dimension is 0, it
            // falls back to 4/3.
            if(monmentBean.getHeight()!=0&&monmentBean.getWidth()!=0){
                ratio = (float) monmentBean.getHeight() / monmentBean.getWidth();
            }else{
                ratio=4/3f;
            }
            // Clamps the ratio into 0.5 to 4/3. A 1080 wide by 1920 high picture gives 1.78, which
            // becomes 1.33. A 1000 by 300 picture gives 0.3, which becomes 0.5. An 800 by 600
            // picture keeps 0.75.
            if (ratio > 4 / 3f) {
                ratio = 4 / 3f;
            } else if (ratio > 4 / 3f || ratio < 0.5) {
                ratio = 0.5f;
            }

            // The cast requires the banner's parent in the layout to be a LinearLayout. Any other
            // parent type throws ClassCastException.
            LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The height is 360dp times the ratio, converted to pixels: 0.75 gives 270dp, and the
            // clamp keeps it between 180dp and 480dp.
            rl.height = DpDxToolUtil.dip2px(this, 360 * ratio);
            Log.d(TAG, "initData: rl ratio * popUpBgHeight" + 360 * ratio);
            banner
                    .setLayoutParams(rl);
            // The lifecycle observer lets the banner follow this activity's start, stop and
            // destroy.
            banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(new BannerImageAdapter(this, picList));
            circle_indicator.setVisibility(View.VISIBLE);
            // Passing false keeps circle_indicator in its own spot in the layout instead of adding
            // it to the banner.
            banner.setIndicator(circle_indicator, false);
            banner.setIndicatorSelectedColor(getColor(R.color.color_90A5FF));
            banner.setIndicatorNormalColor(getColor(R.color.color_DADADA));
            banner.setIndicatorWidth(BannerUtils.dp2px(5), BannerUtils.dp2px(5));
            // A tap opens ImagePagerActivity with the full URL list and the tapped index, using
            // the same extras as imageBrower.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data_, int position) {
                    //点击监听
                    Intent intent = new Intent(MonmentDetailActivity2.this, ImagePagerActivity.class);
                    intent.putExtra("image_urls", picList);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });
        } else {
            // With no usable picture, both the banner and its indicator are hidden.
            banner.setVisibility(View.GONE);
            circle_indicator.setVisibility(View.GONE);
        }
        if (monmentBean.getIsMineCollection() == 0) {
            cb_mark.setChecked(false);
        } else {
            cb_mark.setChecked(true);
        }
        tv_mark_counts.setText("" + monmentBean.getCollectionNum());

        Log.d(TAG, "initData finish: " + monmentBean.toString());
    }

     /**
      * Copies the like, collect and comment state shown on screen back into the bean, then returns
      * the launch intent with result code BACK_TO_CYCLEFRAGMENT. The counts are parsed from the
      * TextViews, so any change made on this screen is what goes back.
      */
     @Override
        public void onBackPressed() {
         try {
             if (iv_like.isChecked()) {
                 monmentBean.setIsMineGiveLike(1);
             } else {
                 monmentBean.setIsMineGiveLike(0);
             }
             // Integer.valueOf needs a plain number here. A count view showing non-numeric text
             // throws and sends control to the catch block.
             monmentBean.setGiveLikeNum(Integer.valueOf( tv_likes_counts.getText().toString()));

             if (cb_mark.isChecked()) {
                 monmentBean.setIsMineCollection(1);
             } else {
                 monmentBean.setIsMineCollection(0);
             }
             monmentBean.setCollectionNum(Integer.valueOf( tv_mark_counts.getText().toString()));
             int commentNum = Integer.valueOf(tv_comments_counts.getText().toString());
             monmentBean.setCommentNum(commentNum);
             setResult(ReturnCodeUtil.BACK_TO_CYCLEFRAGMENT, getIntent());
             super.onBackPressed();
         }catch (Exception e){
             Log.d(TAG, "onBackPressed: "+e.toString());
             super.onBackPressed();
         }

        }


    public void setImage(ImageView imageView, String BASE_URL) {
        GlideUtils.loadImage(this,BASE_URL,imageView);
    }
    /**
     * Opens the full-screen pager at the given index with the image_urls and image_index extras.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Log.d(TAG, "imageBrower: urls2" + urls2.size());
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Binds every view and sets up its click listener. It has to run once before initData. Running
     * it again, as the fetch path can, binds the same views again and replaces the listeners.
     */
    private void initView() {
        llTitle =
                findViewById(R.id.ll_title);
        tvDynamicTitle =
                findViewById(R.id.tv_dynamic_title);
        banner = findViewById(R.id.banner);
        circle_indicator = findViewById(R.id.circle_indicator);
        tv_time = findViewById(R.id.tv_time);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        // This field is the page's comment entry view. The send button inside each dialog is a
        // local variable with the same name.
        bt_comment = findViewById(R.id.detail_page_do_comment);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
        tv_content = findViewById(R.id.tv_content);
        im_author_icon = findViewById(R.id.im_author_icon);
        tv_author_name = findViewById(R.id.tv_author_name);
        rl_topic = findViewById(R.id.rl_topic);
        btn_more = findViewById(R.id.btn_more);
        tv_topic_name = findViewById(R.id.tv_topic_name);
        cb_like = findViewById(R.id.cb_like);
        tv_likes_count = findViewById(R.id.tv_likes_count);
        tv_commects_count = findViewById(R.id.tv_commects);
        im_comments = (ImageView) findViewById(R.id.im_comments);
        tv_comments_counts = (TextView) findViewById(R.id.tv_comments_count_bottom);
        iv_like = (CheckBox) findViewById(R.id.iv_like);
        tv_likes_counts = (TextView) findViewById(R.id.tv_likes_counts);
        // By the time onClick runs, the CheckBox has already toggled itself, so isChecked is the
        // state the user asked for: checked adds a like, and unchecked cancels it.
        // setClickable(false) blocks further taps until the response callback turns it back on.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_like.isClickable()) {
                    iv_like.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    if (iv_like.isChecked()) {
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveLike(monmentBean.getLifeSquareId(), iv_like, tv_likes_counts);
                    } else {
                        Log.d(TAG, "onClick: 3");
                        doCancelGiveLike(monmentBean.getLifeSquareId(), iv_like, tv_likes_counts);
                    }
                }
            }
        });
        cb_mark = (CheckBox) findViewById(R.id.cb_mark);
        tv_mark_counts = (TextView) findViewById(R.id.tv_mark_counts);
        // Same guard and toggle logic as the like box, applied to collecting the post.
        cb_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_mark.isClickable()) {
                    cb_mark.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    if (cb_mark.isChecked()) {
                        Log.d(TAG, "onClick: 2");
                        doAaddGiveMark(monmentBean.getLifeSquareId(), cb_mark, tv_mark_counts);
                    } else {
                        Log.d(TAG, "onClick: 3");
                        doCancelMark(monmentBean.getLifeSquareId(), cb_mark, tv_mark_counts);
                    }
                }
            }
        });
         expandableListView = (CommentExpandableListView) findViewById(R.id.detail_page_lv_comment);
        tv_likes_counts = (TextView) findViewById(R.id.tv_likes_counts);

        // Builds a MonmentTopicBean from this post's topic name, description and id, and opens
        // MonmentListByTopicActivity2 with it.
        rl_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MonmentTopicBean monmentTopicBean = new MonmentTopicBean();
                monmentTopicBean.setTopicName(monmentBean.getTopicName());
                monmentTopicBean.setTopicDescription(monmentBean.getTopicDescription());
                monmentTopicBean.setTopicId(monmentBean.getTopicId());
                Intent intent = new Intent(getApplicationContext(), MonmentListByTopicActivity2.class);
                intent.putExtra("MonmentTopicBean", monmentTopicBean);

                startActivity(intent);
            }
        });
        // Ownership is checked again at click time. The menu has one item, and choosing it deletes
        // the post.
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(monmentBean.getSponsorId().equals(new UserInfo(getActivity()).getUser_id())){
                    String[] arr = {"删除"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setItems(arr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String position = getIntent().getStringExtra("position");
                            // The caller's "position" extra is a string. It becomes -1 when it is
                            // absent, and text that is not a number throws NumberFormatException.
                            doDeleteMonment(position == null ? -1 : Integer.valueOf(position));
                        }
                    });
                    builder.create().show();
                }

            }
        });
    }
    /**
     * Loads the post by id with a GET to /getDynamicInfo, using the static UserInfo.user_id. On
     * success it replaces the placeholder bean and binds the screen. A refusal, a null or deleted
     * post, an exception or a transport error each switch the LoadSir layer to an error or empty
     * view, from which the user can reload.
     */
    private void getMonmentDetail(String LifeSquareId) {
        OkHttpUtils.getAsync(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/getDynamicInfo?userId="+UserInfo.user_id+"&lifeSquareId="+LifeSquareId, new ResponseCallBack() {
            @Override
            public void success(String res) throws JSONException {
                Log.d("响应数据", res);

                try{
                    JSONObject jsonObject = new JSONObject(res);
                    // A refusal shows the server's message and leaves the placeholder bean, so
                    // onResume and onPause still have an id.
                    if (!jsonObject.get("flag").toString().equals("true")) {
                        String msg = jsonObject.get("message").toString();
                        AfacerToastUtil.showTextToas(getActivity(),msg);
                        loadService.showCallback(ErrorCallback.class);
                        return;
                    }
                    // The date format must match the server's insert time, otherwise Gson fails to
                    // parse the bean and the catch below shows the error view.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    monmentBean = gson.fromJson(jsonObject.get("data").toString(),MonmentBean.class);
                    // When data is JSON null, org.json gives the string "null", Gson returns null
                    // for it, and the empty view is shown.
                    if(monmentBean==null){
                        loadService.showCallback(EmptyCallback.class);
                        ToastUtil.showMessage("该动态去火星了~");
                        return;
                    }
                    // A deleteFlag of 0 means the post is live. Any other value is treated as
                    // deleted.
                    if(monmentBean.getDeleteFlag()==0){
                        initView();

                        initData(monmentBean);
                        initComment();
                        loadService.showSuccess();
                        new ViewRecordUtils().viewRecord(getActivity(),monmentBean.getLifeSquareId()+"",3);

                        return;
                    }else {
                        loadService.showCallback(ErrorCallback.class);
                        ToastUtil.showMessage("该动态被删除了");
                        return;
                    }

                }catch (Exception e){
                    loadService.showCallback(ErrorCallback.class);
                    // Routes the exception into this callback's own error(), which shows the error
                    // view and a toast again.
                    error(e.toString());
                }

            }

            @Override
            public void error(String errMsg) {
                loadService.showCallback(ErrorCallback.class);
                Log.d("响应数据err", errMsg);
                ToastUtil.showMessage("该动态去火星了~");

            }
        });
    }
    /**
     * Deletes the post by posting userId and lifeSquareId to /deleteDynamic. A refusal or
     * transport error only shows a toast, and the screen stays open.
     */
    private void doDeleteMonment(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getActivity()).getUser_id());
        map.put("lifeSquareId",monmentBean.getLifeSquareId());

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/deleteDynamic",
                new JSONObject(map).toString(), new ResponseCallBack() {
                    @Override
                    public void success(String res) throws JSONException {
                        Log.d("响应数据", res);
                        JSONObject jsonObject = new JSONObject(res);
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            AfacerToastUtil.showTextToas(getActivity(),"删除动态失败");
                            return;
                        } else {
                            // The toast, the result and finish() are posted to the main looper, so
                            // they run on the UI thread whatever thread delivers the callback.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AfacerToastUtil.showTextToas(getActivity(),"删除动态成功");
                                    String position = getIntent().getStringExtra("position");
                                    Log.d(TAG, "run: position"+position);
                                    // The caller's "position" extra and the deleted bean go back
                                    // in the launch intent, which becomes the result with code
                                    // BACK_TO_DELETE_CYCLEFRAGMENT.
                                    getIntent().putExtra("position",position);
                                    getIntent().putExtra("monmentBean",monmentBean);
                                    setResult(ReturnCodeUtil.BACK_TO_DELETE_CYCLEFRAGMENT, getIntent());
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err", errMsg);
                        AfacerToastUtil.showTextToas(getActivity(),"删除动态失败");

                    }
                });
    }


    /**
     * Builds a new adapter over the given list and wires up paging, group and child clicks. The
     * list must hold at least one item, because get(0) is read. initComment meets this by adding
     * the placeholder when the data is "[]" or empty.
     */
    private void initExpandableListView(final List<CommentBean> commentBeanList) {

        // A single item with id -1 is the placeholder for an empty thread, so the footer invites
        // the first comment. Otherwise the footer offers to load more.
        if (commentBeanList.size() <= 1 && commentBeanList.get(0).getId() == -1) {
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        } else {
            expandableListView.setLoadMoreText("加载更多评论");
        }
        //取消掉分组前面自带的图标
        expandableListView.setGroupIndicator(null);
        //为listview填充数据
        adapter = new CommentExpandFroMonmentAdapter(this, commentBeanList,monmentBean.getLifeSquareId(),2);
        expandableListView.setAdapter(adapter);
        expandableListView.setLoadMore(true);
        // tryLoadmore works on a new thread. The footer text chooses the action: the load-more
        // label pages, and the other label opens the comment dialog. Anything that touches the UI
        // is posted to the main looper.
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
                        if (expandableListView.getLoad_more().getText().equals("加载更多评论")) {
                            // The next page is skipped when commentsList is still null, before any
                            // response, or holds only the placeholder.
                            if (commentsList == null || (commentsList.size() == 1 && commentsList.get(0).getId() == -1)) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    public void run() {
                                        AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "没有更多评论了~");
                                    }
                                });
                                return;
                            }
                            loadmoreComments();

                        } else {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                public void run() {
                                    showCommentDialog();

                                }
                            });
                        }
                    }
                }).start();

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        //展开所有回复
        for (int i = 0; i < commentBeanList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        //一级评论的点击事件,回复或删除评论
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int mgroupPosition, long id) {
                boolean isExpanded = parent.isGroupExpanded(mgroupPosition);// 判断分组节点是否展开
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentBeanList.get(mgroupPosition).getId());
                String[] arr = {"评论" , "删除"};
                if (commentBeanList.get(mgroupPosition).getFromUserId() != null && commentBeanList.get(mgroupPosition).getFromUserId().equals(new UserInfo(MonmentDetailActivity2.this).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonmentDetailActivity2.this);
                    builder.setItems(arr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                               showReplyDialog(mgroupPosition);

                            } else {
                                doDeleteComment(commentBeanList.get(mgroupPosition).getId(),mgroupPosition);
                            }
                        }
                    });
                    builder.create().show();
                }else{
                    showReplyDialog(mgroupPosition);
                }
                // Returning true consumes the click, so ExpandableListView does not collapse the
                // group.
                return true;
            }
        });
        //二级回复的点击事件,回复或删除评论
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int mgroupPosition, final int mchildPosition, long id) {
                String[] arr = {"评论" , "删除"};
                Log.d(TAG, "onChildClick: "+commentBeanList.get(mgroupPosition).getChildComment().toString());
                // A reply with no author id cannot be checked for ownership, so the app shows a
                // toast and stops.
                if(commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId()==null){
                    AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "评论异常");
                    return false;
                }
                if (commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId().equals(new UserInfo(MonmentDetailActivity2.this).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonmentDetailActivity2.this);
                    builder.setItems(arr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                showReplyDialog_child(mgroupPosition, mchildPosition);
                            } else {
                                //删除自己的评论
                                int id = commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getId();
                                doDeleteChildComment(id,mgroupPosition,mchildPosition);
                            }
                        }
                    });
                    builder.create().show();
                }else{
                    showReplyDialog_child(mgroupPosition, mchildPosition);
                }
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
        //分组被展开的时候会回调
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
    }
    /**
     * The page number is raised before the request and stays raised when the request returns "[]".
     * The next attempt asks for the page after it. A refusal or a network error lowers it again so
     * the same page is retried. Pages hold 10 comments, and
     * composeType 2 and the moment id scope the comments to this moment.
     */
    private void loadmoreComments() {
        setCurPage++;
        Integer type = 2;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("reqType", type);
        map.put("curPage", setCurPage);
        map.put("pageSize", 10);
        map.put("composeType", 2);
        map.put("composeId", monmentBean.getLifeSquareId());
        String json = new JSONObject(map).toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/searchFirstComment", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String res) throws JSONException {
                        Log.d("响应数据", res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (!jsonObject.get("flag").toString().equals("true")) {
                                Log.d("ktag", "获取评论失败1");
                                setCurPage--;
                                AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                                return;
                            }
                            String data = jsonObject.get("data").toString();
                            if (data.equals("[]")) {
                                Log.d("ktag", "没有更多数据了");
                                AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "没有更多数据了");
                                return;
                            }
                            // fastjson parses the page into CommentBean objects, which are
                            // appended after the existing groups in server order. The notify then
                            // redraws the list.
                            List<CommentBean> commentBean = JSONArray.parseArray(data, CommentBean.class);
                            for (CommentBean commentBean1 : commentBean) {
                                commentsList.add(commentBean1);
                            }
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            Log.d("响应数据err" + "222", e.toString());
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err" + "233", errMsg);
                        Log.d("ktag", "获取评论失败2");
                        setCurPage--;
                        AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                    }
                });
    }
    /**
     * 分段打印log
     **/
    public static void i(String tag, String msg) {
        int segmentSize = 2001 - tag.length();
        while (msg.length() > segmentSize) {
            Log.i(tag, msg.substring(0, segmentSize));
            msg = msg.substring(segmentSize);
        }

        Log.i(tag, msg);
    }
    private void scrollMyListViewToBottom() {
        // Posting defers the scroll until after the pending layout pass, so the newly added row is
        // already measured when the view scrolls to the bottom.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
    }
    /**
     * Opens a new bottom-sheet dialog for a top-level comment. It stores the dialog and its
     * EditText in the shared fields that addComment and the keyboard runnable read.
     */
    private void showCommentDialog() {
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        // The parent is looked up after setContentView. BottomSheetBehavior.from throws
        // IllegalArgumentException unless that parent carries a BottomSheetBehavior, so
        // CustomDialog must place its content in a bottom sheet.
        View parent = (View) commentView.getParent();
        //compat包的底部管理类
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measuring with 0, that is UNSPECIFIED, in both directions gives the view's natural
        // height. Using it as the peek height opens the sheet with the whole input showing.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CLicktimesUtils.isFastClick() returns false, the tap is dropped before
                // anything else happens.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                // This toast appears before the empty-text check, so an empty entry still shows it
                // but sends nothing and leaves add_bool true.
                ToastUtil.showMessage("评论中..");
                if (add_bool){
                    Log.d(TAG, "onClick: add_bool");
                String commentContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    add_bool = false;
                    addComment(commentContent);
                }
                }else {
                    AfacerToastUtil.showTextToas(MonmentDetailActivity2.this,"评论上传中...",0);
                }
            }
        });
        dialog.show();//显示对话框
        //弹出输入法
        final Handler handler = new Handler(Looper.getMainLooper());
        // The keyboard opens after AppContent.COMMENT_DELAY_SECOND, once the dialog is showing.
        // The runnable reads the commentText field when it runs, so it focuses whichever dialog
        // set that field last.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }

        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * Reply dialog for the top-level comment at this position in commentsList. At send time it
     * reads that comment's id and author fields and calls addChildComment with a null toCommentId,
     * which marks a reply to the top-level comment itself.
     */
    private void showReplyDialog(int position) {
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(position).getFromNickName() + " 的评论:");
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                // The target's fields are read at tap time, so they match commentsList as it is
                // when the user sends.
                int id = commentsList.get(position).getId();
                String content = commentText.getText().toString().trim();
                String childUserId = commentsList.get(position).getFromUserId();
                String childIconUrl = commentsList.get(position).getFromIconUrl();
                String childNickName = commentsList.get(position).getFromNickName();
                if (add_bool){
                if (!TextUtils.isEmpty(content)) {
                    add_bool = false;
                    addChildComment(content, childUserId, childIconUrl, childNickName, id, position,null);
                }}else {
                    AfacerToastUtil.showTextToas(MonmentDetailActivity2.this,"评论上传中...",0);
                }
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (!TextUtils.isEmpty(text)) {
                    text.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();//显示对话框
        //弹出输入法
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);

            }

        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * Reply dialog for a reply, addressed by group and child position. Its EditText is a local
     * variable, so the commentText field keeps the value an earlier dialog gave it.
     */
    private void showReplyDialog_child(int groupPosition, int childPosition) {
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        Button bt_comment = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + commentsList.get(groupPosition).getChildComment().get(childPosition).getFromNickName() + " 的评论 :");
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                ToastUtil.showMessage("评论中..");
                String content = commentText.getText().toString().trim();
                if (add_bool){
                if (!TextUtils.isEmpty(content)) {
                    String childUserId = commentsList.get(groupPosition).getChildComment().get(childPosition).getFromUserId();
                    String childIconUrl = commentsList.get(groupPosition).getChildComment().get(childPosition).getfromIconUrl();
                    String childNickName = commentsList.get(groupPosition).getChildComment().get(childPosition).getFromNickName();
                    // parentId is the top-level comment's id, and the tapped reply's id goes along
                    // as the string toCommentId.
                    int i = commentsList.get(groupPosition).getId();
                    String childcomment_id = commentsList.get(groupPosition).getChildComment().get(childPosition).getId()+"";
                    // add_bool is checked and cleared before sending.
                    add_bool = false;
                    addChildComment(content, childUserId, childIconUrl, childNickName, i, groupPosition,childcomment_id);
                } else {
                    // An empty reply shows a toast. When add_bool is already false, nothing is
                    // shown beyond the "评论中.." toast.
                    AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "回复内容不能为空", 0);
                }}
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (!TextUtils.isEmpty(text)) {
                    text.length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();//显示对话框
        //弹出输入法
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);

            }

        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * Deletes the user's own top-level comment through /deleteOwnComment. On success it removes
     * the group from the adapter and lowers the bottom counter and the list header by one,
     * stopping at zero. A transport error is only logged.
     */
    public void doDeleteComment(int id, int mgroupPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("id", id);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/deleteOwnComment", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String res) throws JSONException {
                        Log.d("响应数据", res);
                        JSONObject jsonObject = new JSONObject(res);
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            Log.d("ktag", "删除评论失败");
                            AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "删除评论失败");
                            return;
                        }
                        // The counter is read before the adapter removes the row, so a value of 3
                        // becomes 2. A value of 0 is left as it is.
                        int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());
                        Log.d("ktag", "add tv_like_count:" + tv_like_count);
                        adapter.deleteTheCommentData(mgroupPosition);
                        if (tv_like_count > 0) {
                            tv_comments_counts.setText((tv_like_count - 1)+"");
                            try {
                                expandableListView.updateHeadView((tv_like_count - 1) + "");
                            } catch (Exception e) {
                                Log.d(TAG, "success: " + e.toString());
                            }
                        }
                        // When the adapter's list is down to the placeholder, the footer goes back
                        // to inviting the first comment.
                        if(adapter.getCommentBeanList().size()<=1&&adapter.getCommentBeanList().get(0).getId()==-1){
                            expandableListView.setLoadMoreText("快来发表第一条评论吧");
                        }
                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err" + "4", errMsg);

                    }
                });
    }
    /**
     * Deletes the user's own reply. The request is the same as in doDeleteComment, but the adapter
     * removes the child row, and the counter and header drop by one.
     */
    public void doDeleteChildComment(int id, int mgroupPosition,int mchildPosition) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("id", id);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/deleteOwnComment", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String res) throws JSONException {
                        Log.d("响应数据", res);
                        JSONObject jsonObject = new JSONObject(res);
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            Log.d("ktag", "删除评论失败");
                            AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "删除评论失败");
                            return;
                        }
                        int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());
                        Log.d("ktag", "add tv_like_count:" + tv_like_count);
                        adapter.deleteTheCommentChildData(mgroupPosition,mchildPosition);
                        if (tv_like_count > 0) {
                            tv_comments_counts.setText((tv_like_count - 1)+"");
                            try {
                                expandableListView.updateHeadView((tv_like_count - 1) + "");
                            } catch (Exception e) {
                                Log.d(TAG, "success: " + e.toString());
                            }
                        }
                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err" + "5", errMsg);

                    }
                });
    }
    /**
     * Loads the first page of 10 top-level comments for this post and builds the list. Calling it
     * again, as refreshAllAnswerBean does, resets paging to page 1 and builds a new adapter.
     */
    public void initComment() {
        setCurPage = 1;
        Integer type = 2;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("reqType", type);
        map.put("curPage", 1);
        map.put("pageSize", 10);
        map.put("composeType", type);
        map.put("composeId", monmentBean.getLifeSquareId());
        String json = new JSONObject(map).toString();
        Log.d(TAG, "响应数据json:" + json);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/searchFirstComment", json,
                new ResponseCallBack() {
                    @Override
                    public void success(String res) {
                        Log.e("initComment" + "响应数据", res);
                        try {
                            // A new empty list is set before the flag check, so on a refusal
                            // commentsList is empty and the list is not built.
                            commentsList = new ArrayList<CommentBean>();
                            JSONObject jsonObject = new JSONObject(res);
                            if (!jsonObject.get("flag").toString().equals("true")) {
                                Log.d("ktag", "获取评论失败3");
                                AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                                return;
                            }
                            String data = jsonObject.get("data").toString();
                            logd("data：" + data);
                            logd("data==null||data.equals(\"\")" + (data == null || data.equals("")));
                            // The optional auto-open of the comment dialog happens on every
                            // accepted response, whether or not any comments came back.
                            tryComment();
                            // For "[]" or an empty string, a single CommentBean with id -1 stands
                            // for "no comments". initExpandableListView and the delete handler
                            // recognise that id.
                            if (data.equals("[]") || data == null || data.equals("")) {
                                Log.d("ktag", "获取评论失败4");
                                CommentBean commentBean_new = new CommentBean();
                                commentBean_new.setId(-1);
                                commentsList.add(commentBean_new);
                                initExpandableListView(commentsList);
                                return;
                            }
                            // The parsed list replaces the empty one, and the adapter built next
                            // holds this list.
                            commentsList = JSONArray.parseArray(data, CommentBean.class);
                            Log.e("ktag", "commentBeanList.tostring:" + commentsList.toString());

                            initExpandableListView(commentsList);

                        } catch (JsonIOException | JSONException e) {
                            Log.d(TAG, "initComment:" + e.toString());
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(String errMsg) {
                        Log.d("响应数据err" + "7", errMsg);
                        Log.d("ktag", "获取评论失败5");
                        AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                    }
                });
    }

    /**
     * Opens the comment dialog when the launch intent carries tryComment=true. Because initComment
     * calls it on each accepted response, a reload of the comments opens the dialog again.
     */
    private void tryComment() {
        Log.d(TAG, "tryComment: "+getIntent().getBooleanExtra("tryComment",false));
        if(getIntent().getBooleanExtra("tryComment",false)){
            showCommentDialog();
        }
    }

    private void logd(String s) {
        Log.d("ktag", s);
    }

    /**
     * Takes a View so that it has the signature an android:onClick attribute requires. It opens
     * the comment dialog.
     */
    public void tryComment(View view) {
        showCommentDialog();
    }


    /**
     * Sends a top-level comment. The dialog is dismissed first, and every failure shows it again
     * with its text still there and sets add_bool back to true. The current user appears as userId
     * and as all three parent fields, with composeType 2 and addType 1. On success, a CommentBean
     * built from the reply goes to the adapter, and the counter is raised.
     */
    public void addComment(String content) {
        try {
            Log.d(TAG, "addComment:？？？ " + content);
            dialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", new UserInfo(this).getUser_id());
            map.put("parentUserId", new UserInfo(this).getUser_id());
            map.put("parentIconUrl", new UserInfo(this).getIcon_url());
            map.put("parentNickName", new UserInfo(this).getNickname());
            map.put("composeType", 2);
            map.put("composeId", monmentBean.getLifeSquareId());
            map.put("content", "" + content);
            map.put("addType", 1);
            String json = new JSONObject(map).toString();
            Log.d("ktag", "json:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/addComment", json,
                    new ResponseCallBack() {
                        @Override
                        public void success(String res) throws JSONException {
                            Log.d("响应数据", res);
                            try {
                                // add_bool is released as soon as any response arrives, before the
                                // response is checked.
                                add_bool = true;
                                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                addCommentReturnBean = new AddCommentReturnBean();
                                JSONObject jsonObject = new JSONObject(res);
                                // A refusal or an empty data string reopens the dialog so the user
                                // can try again without retyping.
                                if (!jsonObject.get("flag").toString().equals("true")) {
                                    Log.d("ktag", "获取评论失败6");
                                    add_bool = true;
                                    dialog.show();
                                    AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                                    return;
                                }
                                String data = jsonObject.get("data").toString();
                                if (data.equals("")) {
                                    Log.d("ktag", "获取评论失败6");
                                    add_bool = true;
                                    dialog.show();
                                    AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                                    return;
                                }
                                addCommentReturnBean = gson.fromJson(data, AddCommentReturnBean.class);
                                commentBean = new CommentBean();
                                commentBean.setId(addCommentReturnBean.getId());
                                commentBean.setContent(addCommentReturnBean.getContent());
                                commentBean.setFromIconUrl(addCommentReturnBean.getIconUrl());
                                commentBean.setFromNickName(addCommentReturnBean.getNickName());
                                commentBean.setTimestamp(addCommentReturnBean.getTimestamp());
                                commentBean.setFromUserId(addCommentReturnBean.getUserId());
                                // Only the adapter receives the new comment. The list's other data
                                // is not rebuilt.
                                adapter.addTheCommentData(commentBean);
                                // new Handler() uses the calling thread's Looper and throws if
                                // that thread has none. With a delay of 0, the runnable runs after
                                // the current message.
                                final Handler handler = new Handler();
                                final Runnable r = new Runnable() {
                                    public void run() {
                                        scrollMyListViewToBottom();
                                        try {
                                            int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());

                                            // The counter rises by one, for example "7" becomes
                                            // "8". The dialog is closed only here, after the count
                                            // is updated.
                                            tv_comments_counts.setText((tv_like_count + 1) + "");
                                            add_bool = true;
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            Log.d(TAG, "run: exception" + e.toString());
                                        }
                                        // Once a real comment exists, the footer switches to the
                                        // load-more label, so the next footer tap pages instead of
                                        // opening a dialog.
                                        expandableListView.setLoadMoreText("加载更多评论");
                                    }
                                };
                                handler.postDelayed(r, 0);

                            } catch (Exception e) {
                                // Any parse or view exception leads to the same recovery as a
                                // refusal: the dialog reopens and add_bool is released.
                                add_bool = true;
                                dialog.show();
                                Log.d("响应数据err" + "8", e.toString());
                                e.printStackTrace();
                                Log.d("ktag", "" + e.toString());
                            }

                        }

                        @Override
                        public void error(String errMsg) {
                            add_bool = true;
                            dialog.show();
                            Log.d("响应数据err" + "9", errMsg);
                            Log.d("ktag", "获取评论失败7");
                            AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                        }
                    });
        } catch (Exception e) {

            // Reached only when building or sending the request throws. The user sees a generic
            // toast and add_bool is released.
            Log.d("响应数据err" + "11", e.toString());

            Log.d("响应数据err" + "12", e.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }
    }


    /**
     * Sends a reply. The current user fills the parent fields, and the replied-to user fills the
     * child fields. parentId is the top-level comment's id, and toCommentId is null for a reply to
     * that comment or the id of a reply being answered. Success adds the reply under groupPosition
     * and raises the counter.
     */
    public void addChildComment(String content, String childUserId, String childIconUrl, String childNickName, int parentId, int groupPosition ,String toCommentId) {
        try {
            dialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", new UserInfo(this).getUser_id());
            map.put("parentUserId", new UserInfo(this).getUser_id());
            map.put("parentIconUrl", new UserInfo(this).getIcon_url());
            map.put("parentNickName", new UserInfo(this).getNickname());
            map.put("composeType", 2);
            map.put("composeId", monmentBean.getLifeSquareId());
            map.put("content", "" + content);
            map.put("childUserId", childUserId);
            map.put("childIconUrl", childIconUrl);
            map.put("childNickName", childNickName);
            map.put("parentId", parentId);
            map.put("addType", 2);
            map.put("toCommentId", toCommentId);
            String json = new JSONObject(map).toString();
            Log.d("ktag", "json@@@@@:" + json);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/addComment", json,
                    new ResponseCallBack() {
                        @Override
                        public void success(String res) throws JSONException {
                            Log.d("响应数据", res);
                            try {
                                addChildCommentReturnBean = new AddChildCommentReturnBean();
                                JSONObject jsonObject = new JSONObject(res);
                                if (!jsonObject.get("flag").toString().equals("true")) {
                                    Log.d("ktag", "获取评论失败8");
                                    add_bool = true;
                                    dialog.show();
                                    AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                                    return;
                                }
                                String data = jsonObject.get("data").toString();
                                logd("data:" + data);
                                // A "[]" data value is treated as a failure: the dialog reopens
                                // and add_bool is released.
                                if (data.equals("[]")) {
                                    add_bool = true;
                                    dialog.show();
                                    Log.d("ktag", "获取评论失败9");
                                    AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "没有更多评论了");
                                    return;
                                }
                                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                addChildCommentReturnBean = gson.fromJson(data, AddChildCommentReturnBean.class);
                                childCommentBean = new ChildCommentBean();
                                // The response's parent fields become the reply's "from" side,
                                // which is the current user, and its child fields become the "to"
                                // side. The timestamp is stored as a string.
                                childCommentBean.setfromIconUrl(addChildCommentReturnBean.getParentIconUrl());
                                childCommentBean.setFromNickName(addChildCommentReturnBean.getParentNickName());
                                childCommentBean.setFromUserId(addChildCommentReturnBean.getParentUserId());
                                childCommentBean.setContent(addChildCommentReturnBean.getContent());
                                childCommentBean.setId(addChildCommentReturnBean.getId());
                                childCommentBean.setToIconUrl(addChildCommentReturnBean.getChildIconUrl());
                                childCommentBean.setParentId(addChildCommentReturnBean.getParentId());
                                childCommentBean.setToNickName(addChildCommentReturnBean.getChildNickName());
                                childCommentBean.setToUserId(addChildCommentReturnBean.getChildUserId());
                                childCommentBean.setTimestamp(addChildCommentReturnBean.getTimestamp() + "");
                                Log.d(TAG, "kk: " + childCommentBean.toString());
                                adapter.addTheReplyData(childCommentBean, groupPosition);
                                // The group is expanded so the new reply is visible even if the
                                // user had collapsed it.
                                expandableListView.expandGroup(groupPosition);
                                AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "回复成功", 0);
                                dialog.dismiss();
                                add_bool = true;
                                int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());

                                tv_comments_counts.setText((tv_like_count + 1)+"");

                            } catch (Exception e) {
                                add_bool = true;
                                dialog.show();
                                Log.d("响应数据err" + "13", e.toString());
                                Log.d("ktag Exception", e.toString());
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(String errMsg) {
                            add_bool = true;
                            dialog.show();
                            Log.d("响应数据err" + "14", errMsg);
                            Log.d("ktag", "获取评论失败10");
                            AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "获取评论失败");
                        }
                    });

        } catch (Exception e) {

            Log.d("响应数据err" + "15", e.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }
    }


    /**
     * Fetches answer info through /getAnswerInfo. On success, refreshAllAnswerBean binds this
     * post's data again and reloads its comments.
     */
    public void  doGetAllAnswerBeanInfoData(int answerBeanId, String userId) {
        Log.d(TAG, "doGetAllAnswerBeanInfoData: "+answerBeanId+","+userId);
        OkHttpUtils.getAsync(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/getAnswerInfo?answerId=" + answerBeanId + "&userId=" + userId, new ResponseCallBack() {
            @Override
            public void success(String res) throws JSONException {
                Log.d("响应数据", res);
               refreshAllAnswerBean(res);

            }

            @Override
            public void error(String errMsg) {
                Log.d("响应数据err" + "16", errMsg);
                AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "响应数据失败");
            }
        });
    }

    /**
     * Fetches one comment by id through /getCommentInfo, and refreshComment puts the result at the
     * head of the list view.
     */
    public void getCommentDetailById_only( CommentBean bean) {
        OkHttpUtils.getAsync(AddressUtil.getHostAddress()+AddressUtil.getModuleName() + "/getCommentInfo?id=" + bean.getId() + "&userId=" + new UserInfo(this).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String res) throws JSONException {
                Log.d("响应数据", res);
                refreshComment(res);

            }

            @Override
            public void error(String errMsg) {
                Log.d("响应数据err" + "16", errMsg);
                AfacerToastUtil.showTextToas(MonmentDetailActivity2.this, "响应数据失败");
            }
        });
    }


    /**
     * Parses a single-comment response and hands it to the list header. An empty response, a
     * refusal, or data that is "" or "null" returns without any change. Exceptions are logged.
     */
    private void refreshComment(String res) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + res);
            if (res.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(res);

            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String data = jsonObject.get("data").toString();

            Log.d(TAG, "refreshComment: "+data);
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            final CommentBean commentBean = gson.fromJson(data, CommentBean.class);
            expandableListView.updateHeadView_mCommentBeanInsertHead(commentBean);


        } catch (Exception e) {
            Log.d("响应数据err" + "1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                }
            });

        }
    }
    private void refreshComment2(String res) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + res);
            if (res.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(res);

            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String data = jsonObject.get("data").toString();

            Log.d(TAG, "refreshComment: "+data);
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            final CommentBean commentBean = gson.fromJson(data, CommentBean.class);


        } catch (Exception e) {
            Log.d("响应数据err" + "1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                }
            });

        }
    }
    /**
     * Stores the parsed answer in getAnswerInfoBean. When it is non-null, the screen is bound
     * again from the current monmentBean and the comments reload from page 1. A refusal shows a
     * toast.
     */
    private void refreshAllAnswerBean(String res) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + res);
            if (res.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(res);

            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                AfacerToastUtil.showTextToas(this, "刷新答案失败");
                return;
            }
            String data = jsonObject.get("data").toString();
            Log.d(TAG, "refreshAllAnswerBean: "+data);
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            getAnswerInfoBean = gson.fromJson(data, GetAnswerInfoBean.class);

            if (getAnswerInfoBean == null) {
                return;
            }
            // The post is bound again from the bean already held, not from the answer data.
            initData(monmentBean);

            initComment();


        } catch (Exception e) {
            Log.d("响应数据err" + "1817", e.toString());
            Log.d(TAG, "exception e:" + e.toString());
            AfacerToastUtil.showTextToas(this, "获取失败");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                }
            });

        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: richtext");
    }


    /**
     * Sends SettingRequestService.addBuriedPoint for this post's id. onPause makes the same call
     * with 0 in the third argument where this one passes 1. The bean can be null after a fetch
     * whose data was JSON null, and then the id from the intent is used. When neither is
     * available, nothing is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (monmentBean == null) {
            if(lifeSquareId!=-1){
                SettingRequestService.addBuriedPoint(this,2,1,20130,lifeSquareId+"");
            }
        }else {
            SettingRequestService.addBuriedPoint(this,2,1,20130,monmentBean.getLifeSquareId()+"");
        }
    }
    /**
     * Closes the period that onResume opened, with the same id fallback: the bean's id, else the
     * intent's id, else no call at all.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (monmentBean == null) {
            if(lifeSquareId!=-1){
                SettingRequestService.addBuriedPoint(this,2,0,20130,lifeSquareId+"");
            }
        }else {
            SettingRequestService.addBuriedPoint(this,2,0,20130,monmentBean.getLifeSquareId()+"");
        }

    }


}
