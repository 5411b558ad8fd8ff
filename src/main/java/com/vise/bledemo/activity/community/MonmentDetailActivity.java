/*
 * Shows one post held in a MonmentBean: its author, text, topic, picture grid, like and collection
 * toggles, and a threaded comment list. onCreate takes the bean from the intent and fills the
 * views from it at once. It then asks the server for fresh post details and for the first page of
 * comments, and records the view. Like, collection, comment, reply and delete actions each post
 * JSON through OkHttpUtils, then bring the checkboxes, the count texts and the comment adapter in
 * line with the reply. State shared across these paths includes commentsList, adapter, the page
 * counter and the add_bool upload gate. Leaving by back or by deleting the post writes the bean
 * into the activity's own intent and returns it with setResult.
 */
package com.vise.bledemo.activity.community;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.vise.bledemo.adapter.comment.CommentExpandFroMonmentAdapter;
import com.vise.bledemo.adapter.monment.MultiImageView;
import com.vise.bledemo.bean.comment.AddChildCommentReturnBean;
import com.vise.bledemo.bean.comment.AddCommentReturnBean;
import com.vise.bledemo.bean.comment.ChildCommentBean;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.qamodule.GetAnswerInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.ClipboardUtils;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.KeyboardUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ReturnCodeUtil;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.ViewRecordUtils;
import com.vise.bledemo.view.CommentExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MonmentDetailActivity extends AppCompatActivity {
    private static final String TAG = "MonmentDetailActivity";
    LinearLayout lin_sum, lin1, lin2, lin3;
    /**
     * The bean passed in as the "MonmentBean" extra. Its lifeSquareId keys every request here, and
     * onBackPressed writes the latest like, collection and comment state back into it.
     * getMonmentDetail only redraws the views from the fresh bean it fetches, so this field keeps
     * the intent's copy.
     */
    MonmentBean monmentBean;
    TextView tv_commects_count, tv_likes_count, tv_author_name, tv_content, tv_topic_name,
            tv_data;
    RelativeLayout rl_topic;
    MultiImageView multiImage;
    ImageView im_author_icon, im11, im12, im13, im21, im22, im23, im31, im32, im33, btn_more;
    CheckBox cb_like;
    RequestOptions options = new RequestOptions()
            .error(null);
    /**
     * Rounded-corner transform with radius 100, used by setImage for the author avatar.
     */
    RequestOptions options_2 = RequestOptions.bitmapTransform(new RoundedCorners(100));

    private TextView tv_likes_counts;
    /**
     * iv_like and cb_mark are the bottom-bar like and collection toggles. Their checked state is
     * flipped by the click before the listener runs, and onBackPressed reads it back into
     * monmentBean.
     */
    private CheckBox iv_like, cb_mark;
    private TextView tv_comments_counts;
    private ImageView im_comments;
    private NestedScrollView nestedScrollView;
    private EditText commentText;
    /**
     * tv_mark_counts holds the collection count as plain integer text. doAaddGiveMark,
     * doCancelMark and onBackPressed parse it with Integer.valueOf.
     */
    private TextView tv_comments_count_bottom,tv_mark_counts;
    private CommentExpandableListView expandableListView;
    /**
     * Comment groups in display order, shared by initComment, loadmoreComments and the reply
     * dialogs. initExpandableListView hands this same list object to the adapter. When the server
     * returns no comments, it holds one placeholder entry whose id is -1.
     */
    private List<CommentBean> commentsList;
    /**
     * Rebuilt on each initExpandableListView call. Later add, reply and delete calls change its
     * data through addTheCommentData, addTheReplyData and the delete methods.
     */
    private CommentExpandFroMonmentAdapter adapter;
    CommentBean commentBean;
    ChildCommentBean childCommentBean;
    /**
     * The most recently opened comment or reply dialog. Each show*Dialog method replaces it, and
     * addComment and addChildComment dismiss or reshow whichever one is current.
     */
    private CustomDialog dialog;
    /**
     * Page number of the last comment page requested. initComment sets it to 1. loadmoreComments
     * raises it before each request and lowers it again when the request fails.
     */
    private int setCurPage;
    /**
     * True while no comment upload is in flight. Each send button sets it to false before calling
     * addComment or addChildComment, and each success and failure path of those calls sets it back
     * to true.
     */
    private boolean add_bool = true;
    private AddCommentReturnBean addCommentReturnBean;
    private AddChildCommentReturnBean addChildCommentReturnBean;
    private GetAnswerInfoBean getAnswerInfoBean;
    /**
     * LoadSir wrapper registered on this activity. getMonmentDetail switches it to ErrorCallback
     * or to the success state.
     */
    private LoadService loadService;
    /**
     * Bottom "write a comment" button. Tapping it opens the top-level comment dialog.
     */
    private TextView bt_comment;
    private TextView tv_answer_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set first, because initView looks up every view by id from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monment_detail);
        SetStatusBarUtils.init(getActivity(), R.color.white, false, false);


        // The intent must carry a MonmentBean. initView, initData, initComment and both requests
        // below all dereference it with no null check.
        monmentBean = (MonmentBean) getIntent().getSerializableExtra("MonmentBean");
        // The reload action only retries the post detail request. It does not reload comments.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getMonmentDetail("" + monmentBean.getLifeSquareId());

            }
        });
        // initView must run after the bean is read, because it compares the bean's sponsorId with
        // the current user. It must also run before initData, which writes into the views it
        // finds.
        initView();

        // Fills the screen from the intent's bean right away, so content shows before the network
        // replies. getMonmentDetail later calls initData again with server data.
        initData(monmentBean);
        // Requests comment page 1 and builds the expandable list when the reply arrives.
        initComment();
        getMonmentDetail("" + monmentBean.getLifeSquareId());
        // Records that the current user viewed this post, passing its lifeSquareId and a type
        // value of 3 to ViewRecordUtils.
        new ViewRecordUtils().viewRecord(getActivity(), "" + monmentBean.getLifeSquareId(), 3);
    }

    /**
     * 使状态栏透明
     * <p>
     * 兼容到 Android 4.4
     * SYSTEM_UI_FLAG_LAYOUT_STABLE  ：
     * 会让应用的主体内容占据状态栏的空间，效果就是可以保证我们的 activity 的布局不会因为状态栏的显隐发生变化
     * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN:
     * 会让应用的主体内容占用系统状态栏的空间。
     *
     * @param activity 需要设置的 activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // Below API 19 the window flags used here are not applied, so the method returns without
        // changing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        final Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 清除透明状态栏模式
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 添加透明状态栏模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 5.0 以上修改状态栏模式
            int flags = window.getDecorView().getSystemUiVisibility();
            // ORs the two layout flags into the decor view's existing visibility flags, so any
            // flags already set stay in place.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flags);

            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // 4.4 设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    protected void setStatusBar1() {
        // The status bar color and the toolbar as action bar are set only on API 23 and above.
        // Below that, the method does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            Toolbar tb = findViewById(R.id.toolbar);
            setSupportActionBar(tb);
        }
    }

    /**
     * Sends a cancel-like request for item id, then sets the checkbox and count text from the
     * reply. The caller's click listener has made iv_like unclickable and has already toggled it
     * to unchecked. Every reply branch makes it clickable again, so the next tap is accepted.
     */
    public void doCancelGiveLike(int id, final CheckBox iv_like, final TextView tv) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(MonmentDetailActivity.this).getUser_id());
        map.put("typeId", id);
        map.put("type", 3);
        JSONObject json = new JSONObject(map);
        String json_request = json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", json_request,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {
                        Log.d("响应数据", successData);

                        JSONObject jsonObject = new JSONObject(successData);
                        // A flag other than "true" means the cancel did not succeed. The count
                        // text is not changed on this path.
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            iv_like.setChecked(true);
                            iv_like.setClickable(true);
                            tv.setTextColor(getColor(R.color.color_5B7CFF));
                            MyLog.d("ktag", "获取失败");
                            // When code is "206", the toggle is left unchecked in grey, the same
                            // as a successful cancel but without a count change. Any other code
                            // puts it back to checked with color_5B7CFF.
                            if ("206".equals(jsonObject.get("code").toString())) {
                                iv_like.setClickable(true);
                                iv_like.setChecked(false);
                                tv.setTextColor(getColor(R.color.color_ACACAC));
                            } else {
                                iv_like.setClickable(true);
                                iv_like.setChecked(true);
                                tv.setTextColor(getColor(R.color.color_5B7CFF));
                            }
                            return;
                        }
                        // On success the toggle stays unchecked in grey and the count drops by
                        // one.
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv.setTextColor(getColor(R.color.color_ACACAC));
                        // The count never goes below zero. For example, "5" becomes "4", but "0"
                        // stays "0".
                        if (Integer.valueOf(tv.getText().toString()) <= 0) {
                            return;
                        }
                        tv.setText(Integer.valueOf(tv.getText().toString()) - 1 + "");
                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err", errorMsg);
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv.setTextColor(getColor(R.color.color_5B7CFF));

                    }
                });
    }

    /**
     * Sends an add-like request for item id, then sets the checkbox and count text from the reply.
     * The caller has already made iv_like unclickable and toggled it to checked.
     */
    public void doAaddGiveLike(int id, final CheckBox iv_like, final TextView tv) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(MonmentDetailActivity.this).getUser_id());
        map.put("typeId", id);
        map.put("type", 3 + "");
        JSONObject json = new JSONObject(map);
        String json_request = json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", json_request,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {
                        // The try wraps the whole handler, so a bad reply or a count text that is
                        // not an integer is only logged. In that case iv_like is not made
                        // clickable again.
                        try {
                            Log.d("响应数据doAaddGiveLike", successData);

                            JSONObject jsonObject = new JSONObject(successData);
                            if (!jsonObject.get("flag").toString().equals("true")) {
                                MyLog.d("ktag", "获取失败");
                                // When code is "207", the toggle stays checked with color_5B7CFF
                                // and the count is unchanged. Any other failure code unchecks it
                                // in grey.
                                if ("207".equals(jsonObject.get("code").toString())) {
                                    iv_like.setClickable(true);
                                    iv_like.setChecked(true);
                                    tv.setTextColor(getColor(R.color.color_5B7CFF));

                                } else {
                                    iv_like.setClickable(true);
                                    iv_like.setChecked(false);
                                    tv.setTextColor(getColor(R.color.color_ACACAC));
                                }
                                return;
                            }
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv.setTextColor(getColor(R.color.color_5B7CFF));
                            // On success the count text goes up by one, for example "12" becomes
                            // "13".
                            tv.setText(Integer.valueOf(tv.getText().toString()) + 1 + "");
                        } catch (Exception ex) {
                            Log.d(TAG, "success: exception" + ex.toString());
                        }
                    }

                    @Override
                    public void error(String errorMsg) {

                        Log.d("响应数据err", errorMsg);
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv.setTextColor(getColor(R.color.color_ACACAC));
                    }
                });
    }

    /**
     * Same reply handling as doCancelGiveLike, applied to the collection toggle. The request goes
     * to /cancelCollection with collectionArticleId and collectionType "1". The parameter named
     * iv_like is the collection checkbox here.
     */
    public void doCancelMark(int id, final CheckBox iv_like, final TextView tv) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(MonmentDetailActivity.this).getUser_id());
        map.put("collectionArticleId", id);
        map.put("collectionType", "1");
        JSONObject json = new JSONObject(map);
        String json_request = json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelCollection", json_request,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {
                        Log.d("响应数据", successData);

                        JSONObject jsonObject = new JSONObject(successData);
                        // On failure, code "206" leaves the collection toggle unchecked in grey.
                        // Any other code puts it back to checked. The count is unchanged in both
                        // cases.
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            iv_like.setChecked(true);
                            iv_like.setClickable(true);
                            tv.setTextColor(getColor(R.color.color_5B7CFF));
                            MyLog.d("ktag", "获取失败");
                            if ("206".equals(jsonObject.get("code").toString())) {
                                iv_like.setClickable(true);
                                iv_like.setChecked(false);
                                tv.setTextColor(getColor(R.color.color_ACACAC));
                            } else {
                                iv_like.setClickable(true);
                                iv_like.setChecked(true);
                                tv.setTextColor(getColor(R.color.color_5B7CFF));
                            }
                            return;
                        }
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv.setTextColor(getColor(R.color.color_ACACAC));
                        // As with likes, the collection count stops at zero. For example, "1"
                        // becomes "0", and "0" stays "0".
                        if (Integer.valueOf(tv.getText().toString()) <= 0) {
                            return;
                        }
                        tv.setText(Integer.valueOf(tv.getText().toString()) - 1 + "");
                    }

                    @Override
                    public void error(String errorMsg) {
                        // A network error puts the collection toggle back to checked, the state it
                        // had before the tap.
                        Log.d("响应数据err", errorMsg);
                        iv_like.setClickable(true);
                        iv_like.setChecked(true);
                        tv.setTextColor(getColor(R.color.color_5B7CFF));

                    }
                });
    }

    /**
     * Same reply handling as doAaddGiveLike, applied to the collection toggle through
     * /addCollection, with collectionArticleId and collectionType "1".
     */
    public void doAaddGiveMark(int id, final CheckBox iv_like, final TextView tv) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(MonmentDetailActivity.this).getUser_id());
        map.put("collectionArticleId", id);
        map.put("collectionType", "1");
        JSONObject json = new JSONObject(map);
        String json_request = json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addCollection", json_request,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {
                        try {
                            Log.d("响应数据doAaddGiveLike", successData);

                            JSONObject jsonObject = new JSONObject(successData);
                            if (!jsonObject.get("flag").toString().equals("true")) {
                                MyLog.d("ktag", "获取失败");
                                // Code "207" keeps the collection toggle checked with no count
                                // change. Other failure codes uncheck it in grey.
                                if ("207".equals(jsonObject.get("code").toString())) {
                                    iv_like.setClickable(true);
                                    iv_like.setChecked(true);
                                    tv.setTextColor(getColor(R.color.color_5B7CFF));

                                } else {
                                    iv_like.setClickable(true);
                                    iv_like.setChecked(false);
                                    tv.setTextColor(getColor(R.color.color_ACACAC));
                                }
                                return;
                            }
                            iv_like.setClickable(true);
                            iv_like.setChecked(true);
                            tv.setTextColor(getColor(R.color.color_5B7CFF));
                            // A successful collect adds one to the collection count text, for
                            // example "0" becomes "1".
                            tv.setText(Integer.valueOf(tv.getText().toString()) + 1 + "");
                        } catch (Exception ex) {
                            Log.d(TAG, "success: exception" + ex.toString());
                        }
                    }

                    @Override
                    public void error(String errorMsg) {

                        Log.d("响应数据err", errorMsg);
                        // A network error unchecks the collection toggle again, the state it had
                        // before the tap.
                        iv_like.setClickable(true);
                        iv_like.setChecked(false);
                        tv.setTextColor(getColor(R.color.color_ACACAC));
                    }
                });
    }




    /**
     * Writes every field of the given bean into the header, body and bottom-bar views. It is
     * called with the intent's bean from onCreate and refreshAllAnswerBean, and with freshly
     * fetched data from getMonmentDetail. It does not store the bean it is given, and it sets no
     * click handlers except the long-press copy and the picture grid tap.
     */
    private void initData(final MonmentBean monmentBean) {
        logd("initData:"+monmentBean.toString());


        //顶部数据
        tv_comments_counts.setText(""+monmentBean.getCommentNum());
        tv_likes_counts.setText(""+monmentBean.getGiveLikeNum());;
        // An isMineGiveLike value of 1 checks the like toggle in color_5B7CFF. Any other value
        // unchecks it in grey.
        if(monmentBean.getIsMineGiveLike()==1){
            iv_like.setChecked(true);
            tv_likes_counts.setTextColor(getColor(R.color.color_5B7CFF));
        }else{
            iv_like.setChecked(false);
            tv_likes_counts.setTextColor(getColor(R.color.color_ACACAC));
        }
        tv_mark_counts.setText(""+monmentBean.getCollectionNum());
        // An isMineCollection value of 1 checks the collection toggle. Any other value unchecks
        // it.
        if(monmentBean.getIsMineCollection()==1){
            cb_mark.setChecked(true);
        }else{
            cb_mark.setChecked(false);
        }

        //中间部分数据
        tv_author_name.setText("" + monmentBean.getNickName());
        tv_commects_count.setText("" + monmentBean.getCommentNum());
        tv_likes_count.setText("" + monmentBean.getGiveLikeNum());
        tv_content.setText("" + monmentBean.getContent());
        // A long press copies the post text to the clipboard through ClipboardUtils and returns
        // true, so no other long-click handling follows.
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ClipboardUtils().dosth(getApplicationContext(), "" + monmentBean.getContent());
                return true;
            }
        });
        // The topic row is shown only when topicName is non-null and non-empty. Otherwise it is
        // GONE and takes no space.
        if (monmentBean.getTopicName() != null && !monmentBean.getTopicName().equals("")) {
            rl_topic.setVisibility(View.VISIBLE);
            tv_topic_name.setText("" + monmentBean.getTopicName());
        } else {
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
        // Final so the grid click listener below can capture it. It collects only the picture
        // slots that are non-null and contain "http".
        final ArrayList<String> picList = new ArrayList<>();

        tv_author_name.setText("" + monmentBean.getNickName());
        tv_commects_count.setText("" + monmentBean.getCommentNum());
        tv_likes_count.setText("" + monmentBean.getGiveLikeNum());
        tv_content.setText("" + monmentBean.getContent());
        if (monmentBean.getTopicName() != null && !monmentBean.getTopicName().equals("")) {
            rl_topic.setVisibility(View.VISIBLE);
            tv_topic_name.setText("" + monmentBean.getTopicName());
        } else {
            rl_topic.setVisibility(View.GONE);
        }
        //仅仅包含http，过滤本地文件
        if (monmentBean.getPicture_1() != null && monmentBean.getPicture_1().contains("http"))
            picList.add(monmentBean.getPicture_1());
        if (monmentBean.getPicture_2() != null && monmentBean.getPicture_2().contains("http"))
            picList.add(monmentBean.getPicture_2());
        if (monmentBean.getPicture_3() != null && monmentBean.getPicture_3().contains("http"))
            picList.add(monmentBean.getPicture_3());
        if (monmentBean.getPicture_4() != null && monmentBean.getPicture_4().contains("http"))
            picList.add(monmentBean.getPicture_4());
        if (monmentBean.getPicture_5() != null && monmentBean.getPicture_5().contains("http"))
            picList.add(monmentBean.getPicture_5());
        if (monmentBean.getPicture_6() != null && monmentBean.getPicture_6().contains("http"))
            picList.add(monmentBean.getPicture_6());
        if (monmentBean.getPicture_7() != null && monmentBean.getPicture_7().contains("http"))
            picList.add(monmentBean.getPicture_7());
        if (monmentBean.getPicture_8() != null && monmentBean.getPicture_8().contains("http"))
            picList.add(monmentBean.getPicture_8());
        if (monmentBean.getPicture_9() != null && monmentBean.getPicture_9().contains("http"))
            picList.add(monmentBean.getPicture_9());

        // The grid shows only the kept URLs, so click positions index picList, not the picture_n
        // slots. For example, if picture_1 is null and picture_2 is set, position 0 opens
        // picture_2.
        multiImage.setList(picList);
        multiImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                imageBrower(position, picList);
            }
        });
        // An isMineCollection value of 0 unchecks the collection toggle. Any other value checks
        // it.
        if (monmentBean.getIsMineCollection() == 0) {
            cb_mark.setChecked(false);
        } else {
            cb_mark.setChecked(true);
        }
        tv_mark_counts.setText(""+monmentBean.getCollectionNum());
        Log.d(TAG, "initData finish: "+monmentBean.toString());
    }

    /**
     * Loads url into im through Glide, tied to this activity, with the rounded-corner options_2.
     */
    public void setImage(ImageView im, String url) {
        Glide.with((Activity) MonmentDetailActivity.this)
                .load(url)
                .apply(options_2)
                .into(im);
    }

    /**
     * 图片游览
     *
     * @param position
     * @param urls2
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        // Opens ImagePagerActivity with the full kept URL list under "image_urls" and the tapped
        // index under "image_index".
        Log.d(TAG, "imageBrower: urls2" + urls2.size());
        Intent intent = new Intent(MonmentDetailActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Binds every view and sets the click handlers for back, comment, like, collect, topic and the
     * more menu. It reads monmentBean, so it must run after onCreate has read the intent.
     */
    private void initView() {
        // The back icon goes through onBackPressed, so the result intent is written in the same
        // way as for the system back key.
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        nestedScrollView = findViewById(R.id.nestedScrollView);

        bt_comment = findViewById(R.id.detail_page_do_comment);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentDialog();
            }
        });
        tv_content = findViewById(R.id.tv_content);
        im_author_icon = findViewById(R.id.im_author_icon);
        tv_author_name = findViewById(R.id.tv_author_name);
        rl_topic = findViewById(R.id.rl_topic);
        btn_more = findViewById(R.id.btn_more);
        tv_topic_name = findViewById(R.id.tv_topic_name);
        lin_sum = findViewById(R.id.lin_sum);
        cb_like = findViewById(R.id.cb_like);
        tv_likes_count = findViewById(R.id.tv_likes_count);
        tv_commects_count = findViewById(R.id.tv_commects);
        multiImage = findViewById(R.id.multi_image);
        im_comments = findViewById(R.id.im_comments);

        // The id tv_comments_count_bottom is bound to tv_comments_counts. That field is the
        // running comment count that the add, reply and delete callbacks parse and adjust.
        tv_comments_counts = findViewById(R.id.tv_comments_count_bottom);
        iv_like = findViewById(R.id.iv_like);
        tv_likes_counts = findViewById(R.id.tv_likes_counts);
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Together with setClickable(false), this check ignores further taps until the
                // request's callback makes the toggle clickable again. This allows one like
                // request in flight at a time.
                if (iv_like.isClickable()) {
                    iv_like.setClickable(false);
                    Log.d(TAG, "onClick: 1");
                    // A CheckBox toggles before its click listener runs, so checked here means the
                    // user has just liked. That case sends an add, and the unchecked case sends a
                    // cancel.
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
        cb_mark = findViewById(R.id.cb_mark);
        tv_mark_counts = findViewById(R.id.tv_mark_counts);
        cb_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same one-request-at-a-time guard as the like toggle, applied to the collection
                // toggle.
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
        expandableListView = findViewById(R.id.detail_page_lv_comment);
        tv_likes_counts = findViewById(R.id.tv_likes_counts);


        // Builds a MonmentTopicBean from the post's topic name, description and id, and opens
        // MonmentListByTopicActivity2 with it.
        rl_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MonmentTopicBean monmentTopicBean = new MonmentTopicBean();
                monmentTopicBean.setTopicName(monmentBean.getTopicName());
                monmentTopicBean.setTopicDescription(monmentBean.getTopicDescription());
                monmentTopicBean.setTopicId(monmentBean.getTopicId());
                Intent intent = new Intent(getApplicationContext(), MonmentListByTopicActivity2.class);
                intent.putExtra("MonmentTopicBean", monmentTopicBean);
                startActivity(intent);
            }
        });
        // The more button is visible only when the post's sponsorId equals the current user id.
        // INVISIBLE keeps its space in the layout.
        if (monmentBean.getSponsorId().equals(new UserInfo(getActivity()).getUser_id())) {
            btn_more.setVisibility(View.VISIBLE);
        } else {
            btn_more.setVisibility(View.INVISIBLE);
        }

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The owner check is repeated at tap time. Only the owner gets a one-item menu
                // with a delete entry.
                if (monmentBean.getSponsorId().equals(new UserInfo(getActivity()).getUser_id())) {
                    String[] items = {"删除"};
                    AlertDialog.Builder listDialog = new AlertDialog.Builder(getActivity());
                    listDialog.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The "position" extra is a string. For example, "3" becomes 3 and a
                            // missing extra becomes -1. Integer.valueOf throws if it is not
                            // numeric.
                            String position = getIntent().getStringExtra("position");
                            doDeleteMonment(position == null ? -1 : Integer.valueOf(position));
                        }
                    });
                    listDialog.create().show();
                }
            }
        });
    }

    /**
     * 获取动态详细信息
     */
    private void getMonmentDetail(String questionId) {
        // Posts userId and lifeSquareId to /getDynamicInfo. The lifeSquareId comes from the field,
        // not from the questionId argument.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(MonmentDetailActivity.this).getUser_id());
        map.put("lifeSquareId", monmentBean.getLifeSquareId());
        JSONObject json = new JSONObject(map);
        String json_request = json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getDynamicInfo", json_request,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {
                        Log.d("响应数据", successData);
                        JSONObject jsonObject = new JSONObject(successData);
                        // A flag other than "true" shows a toast and leaves the LoadSir state as
                        // it was.
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            AfacerToastUtil.showTextToas(getActivity(), "获取动态失败");
                            return;
                        }
                        // Server dates are parsed with the pattern yyyy/MM/dd HH:mm:ss. The same
                        // Gson setup is used for every bean in this activity.
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        MonmentBean monmentBean_query = gson.fromJson(jsonObject.get("data").toString(), MonmentBean.class);
                        //initdata
                        if (monmentBean_query == null) {
                            loadService.showCallback(ErrorCallback.class);
                            return;
                        }
                        // Redraws the views from the fresh bean, then shows the loaded content.
                        initData(monmentBean_query);
                        loadService.showSuccess();
                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err", errorMsg);
                        loadService.showCallback(ErrorCallback.class);
                    }
                });
    }

    /**
     * Posts a delete of this post to /deleteDynamic, using the field's lifeSquareId. On success it
     * finishes the activity with a delete result.
     */
    private void doDeleteMonment(int id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(MonmentDetailActivity.this).getUser_id());
        map.put("lifeSquareId", monmentBean.getLifeSquareId());
        JSONObject json = new JSONObject(map);
        String json_request = json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteDynamic", json_request,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {
                        Log.d("响应数据", successData);
                        JSONObject jsonObject = new JSONObject(successData);
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            AfacerToastUtil.showTextToas(getActivity(), "删除动态失败");
                            return;
                        }
                        // The finishing steps are posted to the main looper's queue, so the toast,
                        // setResult and finish run on the main thread whatever thread delivers the
                        // reply.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AfacerToastUtil.showTextToas(getActivity(), "删除动态成功");
                                String position = getIntent().getStringExtra("position");
                                Log.d(TAG, "run: position" + position);
                                // Re-puts the incoming "position" string and the bean into this
                                // activity's own intent, which is returned with
                                // BACK_TO_DELETE_CYCLEFRAGMENT.
                                getIntent().putExtra("position", position);
                                getIntent().putExtra("monmentBean", monmentBean);
                                setResult(ReturnCodeUtil.BACK_TO_DELETE_CYCLEFRAGMENT, getIntent());
                                finish();
                            }
                        });
                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err", errorMsg);
                        // On a network error the activity stays open and only a toast is shown.
                        AfacerToastUtil.showTextToas(getActivity(), "删除动态失败");
                    }
                });
    }

    /**
     * 获取一级评论数据填充到listview中
     *
     * @param commentBeanList
     */
    private void initExpandableListView(final List<CommentBean> commentBeanList) {
        // A single entry with id -1 is the placeholder that initComment creates for an empty
        // reply. In that case the footer invites the first comment. Otherwise it offers to load
        // more.
        if (commentBeanList.size() <= 1 && commentBeanList.get(0).getId() == -1) {
            expandableListView.setLoadMoreText("快来发表第一条评论吧");
        } else {
            expandableListView.setLoadMoreText("加载更多评论");
        }
        //取消默认展开按钮
        expandableListView.setGroupIndicator(null);
        // The adapter receives this post's lifeSquareId and the value 2 along with the list.
        adapter = new CommentExpandFroMonmentAdapter(this, commentBeanList, monmentBean.getLifeSquareId(), 2);

        expandableListView.setAdapter(adapter);
        // Turns on the footer. Taps on it reach tryLoadmore below.
        expandableListView.setLoadMore(true);//设置显示加载更多
        expandableListView.setLoadMoreListener(new CommentExpandableListView.OnLoadMoreListener() {
            @Override
            public void onLoadMoreData() {
                // onLoadMoreData only logs, on a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        logd("onLoadMoreData");
                    }
                }).start();
            }

            @Override
            public void tryLoadmore() {
                logd("tryLoadmore");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (expandableListView.getLoad_more().getText().equals("加载更多评论")) {
                            if (commentsList == null || (commentsList.size() == 1 && commentsList.get(0).getId() == -1)) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "没有更多评论了~");
                                    }
                                });

                            } else {

                                // Called from the worker thread. It only builds the request and
                                // hands it to OkHttpUtils.
                                loadmoreComments();
                            }
                        } else {

                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showCommentDialog();
                                }
                            });

                        }
                    }
                }).start();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }
        });
        //默认展开所有回复
        for (int i = 0; i < commentBeanList.size(); i++) {
            // Expands every group index from 0 to size-1, so all replies show at once. The
            // placeholder group is expanded too.
            expandableListView.expandGroup(i);
        }
        // 监听点击事件处理
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int mgroupPosition, long id) {
                boolean b = parent.isGroupExpanded(mgroupPosition); //判断是否展开
                Log.e(TAG, "onGroupClick: 当前的评论id>>>" + commentBeanList.get(mgroupPosition).getId());

                String[] items = {"评论", "删除"};
                AlertDialog.Builder listDialog = new AlertDialog.Builder(MonmentDetailActivity.this);

                // A comment whose fromUserId equals the current user gets the menu. Item 0 replies
                // and item 1 deletes it. A null fromUserId counts as someone else's comment and
                // goes straight to the reply dialog.
                if (commentBeanList.get(mgroupPosition).getFromUserId() != null && commentBeanList.get(mgroupPosition).getFromUserId().equals(new UserInfo(MonmentDetailActivity.this).getUser_id())) {
                    listDialog.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {//回复
                                showReplyDialog(mgroupPosition);
                            } else {
                                doDeleteComment(commentBeanList.get(mgroupPosition).getId(), mgroupPosition);
                            }
                        }
                    });
                    listDialog.create().show();
                } else {
                    showReplyDialog(mgroupPosition);
                }
                return true;
            }
        });
        // 监听回复子条目的点击
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int mgroupPosition, int mchildPosition, long id) {
                String[] items = {"评论", "删除"};
                Log.d(TAG, "onChildClick: " + commentBeanList.get(mgroupPosition).getChildComment().toString());
                // A reply with no fromUserId cannot be answered or deleted, so only a toast is
                // shown.
                if (commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId() == null) {
                    AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "评论异常");
                    return false;
                }
                // For the user's own reply, item 0 opens a reply to it and item 1 deletes it by
                // its own id. Other users' replies open the reply dialog directly.
                if (commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getFromUserId().equals(new UserInfo(MonmentDetailActivity.this).getUser_id())) {
                    AlertDialog.Builder listDialog = new AlertDialog.Builder(MonmentDetailActivity.this);
                    listDialog.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {//回复
                                showReplyDialog_child(mgroupPosition, mchildPosition);
                            } else {
                                int commentid = commentBeanList.get(mgroupPosition).getChildComment().get(mchildPosition).getId();
                                doDeleteChildComment(commentid, mgroupPosition, mchildPosition);
                            }
                        }
                    });
                    listDialog.create().show();
                } else {
                    showReplyDialog_child(mgroupPosition, mchildPosition);
                }

                return false;
            }
        });
        //监听组条目的展开
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }

        });
    }

    /**
     * 加载更多评论
     */
    private void loadmoreComments() {
        // Raises the page number before the request. For example, after initComment it is 1, so
        // the first load-more asks for page 2. If that request fails, the counter goes back to 1.
        setCurPage++;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(this).getUser_id());
        // The same request fields as initComment, with pageSize 10, except that curPage carries
        // the raised page number.
        map.put("reqType", 2);
        map.put("curPage", setCurPage);
        map.put("pageSize", 10);
        map.put("composeType", 2);
        map.put("composeId", monmentBean.getLifeSquareId());
        JSONObject json = new JSONObject(map);
        String json_request = json.toString();
        Log.d(TAG, "响应数据json:" + json_request);
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment", json_request,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {
                        Log.d("响应数据", successData);
                        try {
                            JSONObject jsonObject = new JSONObject(successData);
                            // A flag other than "true" undoes the page increment, so the next try
                            // asks for the same page again.
                            if (!jsonObject.get("flag").toString().equals("true")) {
                                Log.d("ktag", "获取评论失败1");
                                setCurPage--;
                                AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                                return;
                            }
                            String data_list_json = jsonObject.get("data").toString();
                            // A data value of "[]" means the server has no further comments. Only
                            // a toast is shown.
                            if (data_list_json.equals("[]")) {
                                Log.d("ktag", "没有更多数据了");
                                AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "没有更多数据了");
                                return;
                            }
                            // Parses the page with fastjson, then appends it to commentsList,
                            // which is the list object the adapter was built with, and refreshes
                            // the adapter.
                            List<CommentBean> commentBeanList_more = JSONArray.parseArray(data_list_json, CommentBean.class);
                            for (CommentBean i : commentBeanList_more) {
                                commentsList.add(i);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            Log.d("响应数据err222", ex.toString());
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err233", errorMsg);
                        Log.d("ktag", "获取评论失败2");
                        // A network error also undoes the page increment.
                        setCurPage--;
                        AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                    }
                });
    }

    /**
     * 分段输出过长的日志
     */
    public static void i(String tag, String longMessage) {
        int maxLogLength = 2001 - tag.length();
        while (longMessage.length() > maxLogLength) {
            Log.i(tag, longMessage.substring(0, maxLogLength));
            longMessage = longMessage.substring(maxLogLength);
        }
        Log.i(tag, longMessage);
    }

    /**
     * 滚动到底部
     */
    private void scrollMyListViewToBottom() {
        Log.d("ktag", "scrollMyListViewToBottom" + " expandableListView.getMeasuredHeight():" + expandableListView.getMeasuredHeight());
        // Posted to the scroll view's queue so it runs after the current call returns, giving the
        // newly added comment row a chance to be laid out before scrolling to the bottom.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(nestedScrollView.FOCUS_DOWN);
            }
        });
    }


    /**
     * Opens a fresh bottom sheet for a top-level comment. It replaces both the dialog and
     * commentText fields, which addComment reuses.
     */
    private void showCommentDialog() {
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = commentView.findViewById(R.id.dialog_comment_et);
        Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        // The peek height is set to the content's measured height, so the sheet opens showing the
        // whole input row. measure(0, 0) measures with UNSPECIFIED specs.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when no upload is in flight and the trimmed text is non-empty. Empty
                // text is silently ignored and the dialog stays open.
                if (add_bool) {
                    Log.d(TAG, "onClick: add_bool");
                    String content = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        addComment(content);
                    }}
                    else {
                        AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "评论上传中...", Toast.LENGTH_SHORT);
                    }
                    }
                });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.length() >= 1) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
        Handler handler = new Handler(Looper.getMainLooper());
        // The keyboard is requested after AppContent.COMMENT_DELAY_SECOND milliseconds, the unit
        // postDelayed uses, once the dialog has been shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * 弹出对评论的回复框
     *
     * @param position
     */
    private void showReplyDialog(final int position) {
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        commentText = commentView.findViewById(R.id.dialog_comment_et);
        commentText.setHint("回复 " + commentsList.get(position).getFromNickName() + " 的评论:");
        Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CLicktimesUtils.isFastClick returns false, the tap is dropped. The "评论中.."
                // toast then shows before the add_bool and empty-text checks, so it also appears
                // for an empty reply.
                if (!CLicktimesUtils.isFastClick()) return;
                ToastUtil.showMessage("评论中..");
                // The reply targets the group comment's author. That author's id, icon and
                // nickname become the child* fields, and the group id becomes parentId.
                int commentId = commentsList.get(position).getId();
                String content = commentText.getText().toString().trim();
                String toUserId = commentsList.get(position).getFromUserId();
                String toIconUrl = commentsList.get(position).getFromIconUrl();
                String toNickName = commentsList.get(position).getFromNickName();
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        // A null toCommentId marks a reply aimed at the top-level comment itself,
                        // not at one of its replies.
                        addChildComment(content, toUserId, toIconUrl, toNickName, commentId, position, null);
                    }
                }
                else {
                    AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "评论上传中...", Toast.LENGTH_SHORT);
                }

            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.length() >= 1) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);

    }

    /**
     * 弹出回复评论中的评论的对话框
     *
     * @param position
     */
    private void showReplyDialog_child(final int position, final int child_position) {
        dialog = new CustomDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout_, null);
        // A local final EditText that shadows the commentText field, so this dialog does not
        // change the field.
        final EditText commentText = commentView.findViewById(R.id.dialog_comment_et);
        commentText.setHint("回复 " + commentsList.get(position).getChildComment().get(child_position).getFromNickName() + " 的评论 :");
        Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        dialog.setContentView(commentView);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CLicktimesUtils.isFastClick()) return;
                ToastUtil.showMessage("评论中..");
                String content = commentText.getText().toString().trim();
                if (add_bool) {
                    if (!TextUtils.isEmpty(content)) {
                        add_bool = false;
                        // The target is the reply at child_position: its author becomes the child*
                        // fields, while parentId stays the group comment's id. toCommentId is that
                        // reply's id as a string, for example 57 becomes "57".
                        addChildComment(content, commentsList.get(position).getChildComment().get(child_position).getFromUserId(),
                                commentsList.get(position).getChildComment().get(child_position).getfromIconUrl(),
                                commentsList.get(position).getChildComment().get(child_position).getFromNickName(),
                                commentsList.get(position).getId(), position, commentsList.get(position).getChildComment().get(child_position).getId() + "");
                    } else {
                        // Empty text is reported only when no upload is pending. While one is
                        // pending, the tap does nothing.
                        AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT);
                    }}
                }
        });


        commentText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s) && s.length() >= 1) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(commentText);
            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }

    /**
     * 删除评论
     *
     * @param id
     * @param mgroupPosition
     */
    public void doDeleteComment(int id, final int mgroupPosition) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(MonmentDetailActivity.this).getUser_id());
        map.put("id", id);
        JSONObject json = new JSONObject(map);
        String json_post = json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment", json_post,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {

                        Log.d("响应数据", successData);
                        JSONObject jsonObject = new JSONObject(successData);
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            Log.d("ktag", "删除评论失败");
                            AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "删除评论失败");
                            return;
                        }
                        // The count is read before the adapter changes. For example, "4" becomes
                        // "3" in both the bottom bar and the list header, while "0" is left as it
                        // is.
                        final int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());
                        Log.d("ktag", "add tv_like_count:" + tv_like_count);
                        adapter.deleteTheCommentData(mgroupPosition);
                        if (tv_like_count > 0) {
                            tv_comments_counts.setText("" + (tv_like_count - 1));
                            try {
                                // A failure updating the header is only logged, so the bottom-bar
                                // count still shows the new value.
                                expandableListView.updateHeadView("" + (tv_like_count - 1));
                            } catch (Exception ex1) {
                                Log.d(TAG, "success: " + ex1.toString());
                            }
                        }
                        // If only the placeholder remains after the delete, the footer goes back
                        // to inviting the first comment, so tryLoadmore opens the comment dialog.
                        if (adapter.getCommentBeanList().size() <= 1 && adapter.getCommentBeanList().get(0).getId() == -1) {
                            expandableListView.setLoadMoreText("快来发表第一条评论吧");
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err4", errorMsg);

                    }
                });
    }

    /**
     * 删除子评论
     *
     * @param id
     * @param parent
     * @param child
     */
    public void doDeleteChildComment(int id, final int parent, final int child) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(MonmentDetailActivity.this).getUser_id());
        map.put("id", id);
        JSONObject json = new JSONObject(map);
        String json_post = json.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/deleteOwnComment", json_post,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) throws JSONException {

                        Log.d("响应数据", successData);
                        JSONObject jsonObject = new JSONObject(successData);
                        if (!jsonObject.get("flag").toString().equals("true")) {
                            Log.d("ktag", "删除评论失败");
                            AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "删除评论失败");
                            return;
                        }
                        final int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());
                        Log.d("ktag", "add tv_like_count:" + tv_like_count);
                        adapter.deleteTheCommentChildData(parent, child);
                        if (tv_like_count > 0) {

                            tv_comments_counts.setText("" + (tv_like_count - 1));
                            try {
                                expandableListView.updateHeadView("" + (tv_like_count - 1));
                            } catch (Exception ex1) {
                                Log.d(TAG, "success: " + ex1.toString());
                            }
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err5", errorMsg);

                    }
                });
    }

    /**
     * 初始化评论
     */
    public void initComment() {
        // Resets paging, so load-more after this point asks for page 2.
        setCurPage = 1;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", new UserInfo(this).getUser_id());
        map.put("reqType", 2);
        map.put("curPage", 1);
        map.put("pageSize", 10);
        map.put("composeType", 2);
        map.put("composeId", monmentBean.getLifeSquareId());
        JSONObject json = new JSONObject(map);
        String json_request = json.toString();
        Log.d(TAG, "响应数据json:" + json_request);

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchFirstComment", json_request,
                new ResponseCallBack() {
                    @Override
                    public void success(String successData) {

                        Log.e("initComment响应数据", successData);
                        try {
                            // The list is replaced before the flag check, so on a failed reply
                            // commentsList ends up empty and no adapter is built.
                            commentsList = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(successData);
                            if (!jsonObject.get("flag").toString().equals("true")) {
                                Log.d("ktag", "获取评论失败3");
                                AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                                return;
                            }
                            String data_list_json = jsonObject.get("data").toString();
                            logd("data：" + data_list_json);
                            logd("data==null||data.equals(\"\")" + (data_list_json == null || data_list_json.equals("")));
                            // An empty result gets one CommentBean with id -1.
                            // initExpandableListView and tryLoadmore treat that entry as the
                            // placeholder.
                            if (data_list_json.equals("[]") || data_list_json == null || data_list_json.equals("")) {
                                Log.d("ktag", "获取评论失败4");
                                CommentBean null_comment = new CommentBean();
                                null_comment.setId(-1);
                                commentsList.add(null_comment);
                                initExpandableListView(commentsList);
                                return;
                            }
                            // Replaces commentsList with the parsed page. That list object becomes
                            // the adapter's list and receives any later load-more pages.
                            commentsList = JSONArray.parseArray(data_list_json, CommentBean.class);
                            Log.e("ktag", "commentBeanList.tostring:" + commentsList.toString());
                            initExpandableListView(commentsList);
                        } catch (JsonIOException | JSONException e) {
                            Log.d("响应数据err6", e.toString());
                            logd("initComment()4");
                            Log.d(TAG, "initComment:" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        Log.d("响应数据err7", errorMsg);
                        Log.d("ktag", "获取评论失败5");
                        AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                    }
                });
    }

    /**
     * Sends every message to the "ktag" log tag at debug level.
     */
    private void logd(String s) {
        Log.d("ktag", s);
    }

    /**
     * 添加评论
     *
     * @param s
     */
    public void addComment(String s) {
        try {
            dialog.dismiss();
            Log.d(TAG, "addComment!!: " + s);
            Map<String, Object> map = new HashMap<String, Object>();
            // All four parent* fields carry the current user, and addType 1 marks a top-level
            // comment. addChildComment sends 2.
            map.put("userId", new UserInfo(this).getUser_id());
            map.put("parentUserId", new UserInfo(this).getUser_id());
            map.put("parentIconUrl", new UserInfo(this).getIcon_url());
            map.put("parentNickName", new UserInfo(this).getNickname());
            map.put("composeType", 2);
            map.put("composeId", monmentBean.getLifeSquareId());
            map.put("content", "" + s);
            map.put("addType", 1);
            JSONObject json = new JSONObject(map);
            String json_post = json.toString();
            Log.d("ktag", "json:" + json_post);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", json_post,
                    new ResponseCallBack() {
                        @Override
                        public void success(String successData) throws JSONException {
                            Log.d("响应数据", successData);
                            try {
                                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                addCommentReturnBean = new AddCommentReturnBean();
                                JSONObject jsonObject = new JSONObject(successData);
                                // On a failed flag or an empty data string, the gate is reopened
                                // and the dialog shown again.
                                if (!jsonObject.get("flag").toString().equals("true")) {
                                    add_bool = true;
                                    dialog.show();
                                    AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                                    return;
                                }
                                String data_json = jsonObject.get("data").toString();
                                if (data_json.equals("")) {
                                    add_bool = true;
                                    dialog.show();
                                    AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                                    return;
                                }
                                addCommentReturnBean = gson.fromJson(data_json, AddCommentReturnBean.class);
                                // Copies the server's reply into a CommentBean with the matching
                                // setters and appends it through addTheCommentData.
                                commentBean = new CommentBean();
                                commentBean.setId(addCommentReturnBean.getId());
                                commentBean.setContent(addCommentReturnBean.getContent());
                                commentBean.setFromIconUrl(addCommentReturnBean.getIconUrl());
                                commentBean.setFromNickName(addCommentReturnBean.getNickName());
                                commentBean.setTimestamp(addCommentReturnBean.getTimestamp());
                                commentBean.setFromUserId(addCommentReturnBean.getUserId());
                                adapter.addTheCommentData(commentBean);
                                // A Handler with no argument uses the calling thread's Looper, so
                                // the runnable runs on the thread that delivered the success
                                // callback.
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    public void run() {
                                        scrollMyListViewToBottom();
                                        int tv_like_count_int = -1;
                                        try {


                                            // The count goes up by one, for example "7" becomes
                                            // "8". The upload gate reopens only after this parse
                                            // succeeds.
                                            tv_like_count_int = Integer.valueOf(tv_comments_counts.getText().toString());
                                            tv_comments_counts.setText("" + (tv_like_count_int + 1));
                                            add_bool = true;

                                        } catch (Exception ex) {
                                            dialog.show();
                                            Log.d(TAG, "run: exception" + ex.toString());
                                        }
                                        // Once a real comment exists, the footer switches to
                                        // load-more text, so tapping it pages comments instead of
                                        // opening the dialog.
                                        expandableListView.setLoadMoreText("加载更多评论");

                                    }
                                };
                                handler.postDelayed(r, 0);
                            } catch (Exception ex) {
                                add_bool = true;
                                dialog.show();
                                Log.d("响应数据err8", ex.toString());
                                ex.printStackTrace();
                                Log.d("ktag", "" + ex.toString());
                            }
                        }

                        @Override
                        public void error(String errorMsg) {
                            add_bool = true;
                            dialog.show();
                            Log.d("响应数据err9", errorMsg);
                            Log.d("ktag", "获取评论失败7");
                            AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                        }
                    });
        } catch (Exception ex) {
            Log.d("响应数据err11", ex.toString());
            Log.d("响应数据err12", ex.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }
    }

    /**
     * 添加子评论
     *
     * @param s
     * @param parentUserId
     * @param parentIconUrl
     * @param parentNickName
     * @param id             父评论的评论id
     */
    public void addChildComment(String s, String parentUserId, String parentIconUrl, String parentNickName, int id, final int position, String toCommentId) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            // The parent* fields carry the current user, while the child* fields carry the person
            // being answered, taken from the caller's parentUserId, parentIconUrl and
            // parentNickName arguments.
            map.put("userId", new UserInfo(this).getUser_id());
            map.put("parentUserId", new UserInfo(this).getUser_id());
            map.put("parentIconUrl", new UserInfo(this).getIcon_url());
            map.put("parentNickName", new UserInfo(this).getNickname());
            map.put("composeType", 2);
            map.put("composeId", monmentBean.getLifeSquareId());
            map.put("content", "" + s);
            map.put("childUserId", parentUserId);
            map.put("childIconUrl", parentIconUrl);
            map.put("childNickName", parentNickName);
            map.put("parentId", id);
            map.put("addType", 2);
            map.put("toCommentId", toCommentId);
            JSONObject json = new JSONObject(map);
            String json_post = json.toString();
            Log.d("ktag", "json:" + json_post);
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addComment", json_post,
                    new ResponseCallBack() {
                        @Override
                        public void success(String successData) throws JSONException {
                            Log.d("响应数据", successData);
                            try {
                                addChildCommentReturnBean = new AddChildCommentReturnBean();
                                JSONObject jsonObject = new JSONObject(successData);
                                // On failure the gate reopens and the dialog stays open, since it
                                // is dismissed only on success.
                                if (!jsonObject.get("flag").toString().equals("true")) {
                                    Log.d("ktag", "获取评论失败8");
                                    add_bool = true;
                                    AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                                    return;
                                }
                                String json_data = jsonObject.get("data").toString();
                                logd("data:" + json_data);
                                // "[]" means no record came back, so nothing is added and add_bool
                                // is set back to true.
                                if (json_data.equals("[]")) {
                                    Log.d("ktag", "获取评论失败9");
                                    add_bool = true;
                                    AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "没有更多评论了");
                                    return;
                                }
                                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                                // The return bean's parent* fields become the reply's from*
                                // fields, and its child* fields become the to* fields. The
                                // timestamp is stored as a string.
                                addChildCommentReturnBean = gson.fromJson(json_data, AddChildCommentReturnBean.class);
                                childCommentBean = new ChildCommentBean();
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
                                // The new reply goes into group position, and that group is
                                // expanded so it is visible.
                                adapter.addTheReplyData(childCommentBean, position);
                                expandableListView.expandGroup(position);
                                AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "回复成功", Toast.LENGTH_SHORT);
                                dialog.dismiss();
                                add_bool = true;
                                // The count goes up by one for a reply, for example "3" becomes
                                // "4".
                                int tv_like_count = Integer.valueOf(tv_comments_counts.getText().toString());
                                tv_comments_counts.setText("" + (tv_like_count + 1));
                            } catch (Exception ex) {
                                Log.d("响应数据err13", ex.toString());
                                Log.d("ktag Exception", ex.toString());
                                ex.printStackTrace();
                                add_bool = true;
                            }
                        }

                        @Override
                        public void error(String errorMsg) {
                            add_bool = true;
                            Log.d("响应数据err14", errorMsg);
                            Log.d("ktag", "获取评论失败10");
                            AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "获取评论失败");
                        }


                    });
        } catch (Exception ex) {
            Log.d("响应数据err15", ex.toString());
            AfacerToastUtil.showTextToas(this, "出现异常");
            add_bool = true;
        }
    }

    /**
     * 获取对应的回答数据
     *
     * @param answerId
     * @param userId
     */
    public void doGetAllAnswerBeanInfoData(int answerId, String userId) {
        Log.d(TAG, "doGetAllAnswerBeanInfoData: " + answerId + "," + userId);
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getAnswerInfo?answerId=" + answerId + "&userId=" + userId, new ResponseCallBack() {
            @Override
            public void success(String successData) throws JSONException {
                Log.d("响应数据", successData);
                refreshAllAnswerBean(successData);
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err16", errorMsg);
                AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "响应数据失败");
            }
        });
    }

    /**
     * 获取评论的状态
     *
     * @param commentBean
     */
    public void getCommentDetailById_only(CommentBean commentBean) {
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getCommentInfo?id=" + commentBean.getId() + "&userId=" + new UserInfo(this).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String successData) throws JSONException {
                Log.d("响应数据", successData);
                refreshComment(successData);
            }

            @Override
            public void error(String errorMsg) {
                Log.d("响应数据err16", errorMsg);
                AfacerToastUtil.showTextToas(MonmentDetailActivity.this, "响应数据失败");
            }
        });

    }

    /**
     * Parses a single-comment reply and passes the resulting bean to the list's
     * updateHeadView_mCommentBeanInsertHead. Any parse error is only logged.
     */
    private void refreshComment(String successData) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + successData);
            if (successData.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(successData);
            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String data = jsonObject.get("data").toString();
            Log.d(TAG, "refreshComment: " + data);
            // With org.json, a JSON null stored under "data" becomes the string "null" through
            // toString, so that string is treated the same as a missing value.
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            CommentBean mCommentBean = gson.fromJson(data, CommentBean.class);

            expandableListView.updateHeadView_mCommentBeanInsertHead(mCommentBean);

        } catch (Exception ex) {
            Log.d("响应数据err1817", ex.toString());
            Log.d(TAG, "exception e:" + ex.toString());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Runs the same checks and Gson parse as refreshComment, but the parsed bean is not passed to
     * any view.
     */
    private void refreshComment2(String successData) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + successData);
            if (successData.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(successData);
            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                return;
            }
            String data = jsonObject.get("data").toString();
            Log.d(TAG, "refreshComment: " + data);
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            CommentBean mCommentBean = gson.fromJson(data, CommentBean.class);

        } catch (Exception ex) {
            Log.d("响应数据err1817", ex.toString());
            Log.d(TAG, "exception e:" + ex.toString());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    /**
     * Stores the parsed answer bean, then reruns initData with the current monmentBean and
     * initComment. That resets paging to page 1 and rebuilds the adapter.
     */
    private void refreshAllAnswerBean(String successData) {
        try {
            Log.d("ktag", "refreshQuestionBean!!!:" + successData);
            if (successData.equals("")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(successData);
            if (!jsonObject.get("flag").toString().equals("true")) {
                Log.d("ktag", "获取失败");
                // A failed flag shows a toast and leaves the screen unchanged.
                AfacerToastUtil.showTextToas(this, "刷新答案失败");
                return;
            }
            String data = jsonObject.get("data").toString();
            Log.d(TAG, "refreshAllAnswerBean: " + data);
            if (data == null || data.equals("") || data.equals("null")) {
                Log.d("ktag", "获取失败");
                return;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            getAnswerInfoBean = gson.fromJson(data, GetAnswerInfoBean.class);
            if (getAnswerInfoBean == null) {
                return;
            }
            initData(monmentBean);
            initComment();
        } catch (Exception ex) {
            Log.d("响应数据err1817", ex.toString());
            Log.d(TAG, "exception e:" + ex.toString());
            AfacerToastUtil.showTextToas(this, "获取失败");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }





    /**
     * Writes the current like and collection states and all three counts from the views into
     * monmentBean, and returns it with BACK_TO_CYCLEFRAGMENT before closing.
     */
    @Override
    public void onBackPressed() {
        //返回上一层
        try {
            // Checked toggles become 1 and unchecked become 0, matching how initData reads
            // isMineGiveLike and isMineCollection.
            if (iv_like.isChecked()) {
                monmentBean.setIsMineGiveLike(1);
            } else {
                monmentBean.setIsMineGiveLike(0);
            }
            monmentBean.setGiveLikeNum(Integer.valueOf(tv_likes_counts.getText().toString()));
            if (cb_mark.isChecked()) {
                monmentBean.setIsMineCollection(1);
            } else {
                monmentBean.setIsMineCollection(0);
            }
            monmentBean.setCollectionNum(Integer.valueOf(tv_mark_counts.getText().toString()));

            // The comment count comes from the bottom-bar text, which includes any adds and
            // deletes made on this screen.
            int commentNum = Integer.valueOf(tv_comments_counts.getText().toString());
            monmentBean.setCommentNum(commentNum);

            // The incoming "position" string is put back unchanged next to the updated bean in
            // this activity's own intent.
            String position = getIntent().getStringExtra("position");
            getIntent().putExtra("position", position);
            getIntent().putExtra("monmentBean", monmentBean);
            logd("position:" + position + ",," + "monmentBean,," + monmentBean);
            setResult(ReturnCodeUtil.BACK_TO_CYCLEFRAGMENT, getIntent());
            super.onBackPressed();
        } catch (Exception ex) {
            Log.d(TAG, "onBackPressed: " + ex.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: richtext");
    }

    /**
     * Returns this activity. It is passed to helpers that need an Activity or Context, such as
     * UserInfo, SetStatusBarUtils and the toasts.
     */
    public Activity getActivity() {
        return this;
    }


}
