/*
 * Shows one product's detail page and keeps its favourite and like toggles in step with the
 * server. initData asks GoodsDetailPresenter for the product by user id, mid and goodId, and the
 * presenter answers through getGoodsDetailSuccess or getGoodsDetailFail. The success handler fills
 * every section: header, effects, skin ranges, ingredients, safety, buy channels, featured and
 * latest comments. Favourite and like taps go through tryDoMark and tryDoGiveLike, which lock the
 * CheckBox until a presenter callback unlocks it and sets the confirmed state. The skin-match
 * prompts download a questionnaire, store it in the local SQLite table and open the answer sheet;
 * a successful answer reloads the page through onActivityResult.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;
import cn.prilalix.util.TransactionUtil;

import com.alibaba.fastjson.JSONArray;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.goodsranklist.addgoodmonment.AddGoodMonmentActivity;
import com.vise.bledemo.activity.goodsranklist.element.ElementActivity3;
import com.vise.bledemo.activity.goodsranklist.goodskinrange.GoodSkinRangeActivity;
import com.vise.bledemo.activity.goodsranklist.goodsmonment.GoodsMonmentActivity;
import com.vise.bledemo.activity.goodsranklist.highqualitycomment.HighQualityCommentActivity;
import com.vise.bledemo.activity.setting.AnswerSheetForSkinTypeActivity;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.goodsDetail.CommentResult;
import com.vise.bledemo.database.goodsDetail.CommentTypes;
import com.vise.bledemo.database.goodsDetail.DetailFunctionList;
import com.vise.bledemo.database.goodsDetail.DetailSafetyList;
import com.vise.bledemo.database.goodsDetail.FunctionEffect;
import com.vise.bledemo.database.goodsDetail.GoodsChannels;
import com.vise.bledemo.database.goodsDetail.GoodsDetail;
import com.vise.bledemo.database.goodsDetail.UserComments;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.PutScoreUtil;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.TimeUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.WordWrapView2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailActivity extends BaseActivity implements GoodsDetailContract.getGoodsDetailView, View.OnClickListener,
        ShopAdapter.OnItemClick, HighQualityCommentAdapter.OnItemClick {
    /**
     * Static and shared by every instance, so the static start() helper can log with the same tag
     * as the instance methods.
     */
    static String TAG = "GoodDetailActivityTAG";

    /**
     * Each extra is added only when it carries a value: a non-empty mid and a non-zero goodId.
     * initData reads goodId with a default of -1, so start(ctx, "", 0) reaches the presenter as
     * mid null and goodId -1, not 0. The context only calls startActivity, so a non-activity
     * context may need a new-task flag, which this method does not add.
     */
    public static void start(Context context, String mid, int goodId) {
        Log.d(TAG, "start: " + mid + "," + goodId);
        Intent intent = new Intent(context, GoodDetailActivity.class);
        if (mid != null && !mid.equals("")) {
            intent.putExtra("mid", mid);
        }
        if (goodId != 0) {
            intent.putExtra("goodId", goodId);
        }
        context.startActivity(intent);

    }

    /**
     * Lives inside the rl_refresh error panel. Its click goes to onClick, which runs initData
     * again.
     */
    Button btn_refresh_in_server_err;
    //刷新控件
    RelativeLayout rl_locading_cover;
    RelativeLayout rl_refresh;
    //基本商品信息
    TextView tv_good_title;
    TextView tv_good_score;
    TextView tv_match1;
    TextView tv_match2;
    ImageView iv_good_main_pic;
    ImageView iv_start_1_good_star;
    ImageView iv_start_2_good_star;
    ImageView iv_start_3_good_star;
    ImageView iv_start_4_good_star;
    ImageView iv_start_5_good_star;
    TextView tv_good_english_title;
    TextView tv_good_price;
    //效果展示
    WordWrapView2 wordwrap_effect;
    LinearLayout lin_effect;
    //商品成份
    LinearLayout lin_all_element;
    LinearLayout lin_element_sum;
    TextView tv_effect_element_name_1;
    TextView tv_effect_element_name_2;
    TextView tv_effect_element_name_3;
    TextView tv_effect_element_name_4;
    TextView tv_component_other;
    ImageView im_effect_element_name_1;
    ImageView im_effect_element_name_2;
    ImageView im_effect_element_name_3;
    ImageView im_effect_element_name_4;
    TextView tv_effect_element_count_1;
    TextView tv_effect_element_count_2;
    TextView tv_effect_element_count_3;
    TextView tv_effect_element_count_4;

    //安全提示
    TextView tv_safe_hint_name_1;
    TextView tv_safe_hint_name_2;
    TextView tv_safe_hint_name_3;
    TextView tv_safe_hint_name_4;
    TextView tv_safe_hint_count_1;
    TextView tv_safe_hint_count_2;
    TextView tv_safe_hint_count_3;
    TextView tv_safe_hint_count_4;
    ImageView im_safe_hint_name_1;
    ImageView im_safe_hint_name_2;
    ImageView im_safe_hint_name_3;
    ImageView im_safe_hint_name_4;
    //肤质适用区间
    ImageView iv_bg_no_skin_range;
    LinearLayout lin_item_good_detail1;
    private LinearLayout lin_skin_type_range;
    //无问卷
    ImageView iv_have_done_paper;
    TextView tv_safe_score;
    ImageView iv_safe_question;
    //购买渠道
    RecyclerView rv_shop;
    private ShopAdapter shopAdapter;
    //优质点评回复
    LinearLayout lin_no_highquality_comment;
    LinearLayout lin_all_high_quality_comment;
    RecyclerView recycle_high_quality_comments;
    //最新评论
    TextView tv_commect_count;
    LinearLayout lin_all_comment;
    TextView tv_score_2;
    ImageView iv_no_comment;
    ImageView iv_no_4_skintype_score;
    private LinearLayout lin_comment_cover;
    ImageView iv_start_1_good_star2;
    ImageView iv_start_2_good_star2;
    ImageView iv_start_3_good_star2;
    ImageView iv_start_4_good_star2;
    ImageView iv_start_5_good_star2;
    RelativeLayout rl_detail5_score;
    TextView tv_ds_comment_score;
    View view_ds_comment_score;
    TextView tv_ds;
    TextView tv_dr_comment_score;
    View view_dr_comment_score;
    TextView tv_dr;
    TextView tv_os_comment_score;
    View view_os_comment_score;
    TextView tv_os;
    TextView tv_or_comment_score;
    View view_or_comment_score;
    TextView tv_or;
    WordWrapView2 wordwrap_comment;
    ImageView im_rank_question;
    private LinearLayout lin_good_channel;
    //评论item内容
    ImageView iv_comment_item_logo;
    TextView tv_comment_item_userName;
    TextView tv_user_skin_type;
    TextView tv_comment_item_content;
    TextView tv_comment_item_time;
    CheckBox cb_comment;
    CheckBox cb_like;
    ImageView iv_start_1_good_star3;
    ImageView iv_start_2_good_star3;
    ImageView iv_start_3_good_star3;
    ImageView iv_start_4_good_star3;
    ImageView iv_start_5_good_star3;

    private LinearLayout lin_head_comment;
    CheckBox cb_mark_product;
    CheckBox cb_comment_product;
    TextView tv_comment;
    private LinearLayout lin_add_update_comment;
    //    购买渠道
    LinearLayout lin_buy_channel;
    //肤质适用
    LinearLayout lin_wateroil;
    LinearLayout lin_sensor;
    LinearLayout lin_acne;
    TextView tv_lower_price;
    //肤质类型
    ImageView iv_headicon1;
    ImageView iv_headicon2;
    ImageView iv_headicon3;

    View view_wateroil_degree1;
    View view_wateroil_degree2;
    View view_wateroil_degree3;
    View view_wateroil_degree4;

    View view_sensor_degree1;
    View view_sensor_degree2;
    View view_sensor_degree3;
    View view_sensor_degree4;

    View view_acns_degree1;
    View view_acns_degree2;
    View view_acns_degree3;
    View view_acns_degree4;

    private LinearLayout lin_head_move_wateroil;
    private LinearLayout lin_head_move_sensor;
    private LinearLayout lin_head_move_acne;
    //    成员变量
    private GoodsDetailPresenter mGoodsDetailPresenter;
    private UserInfo mUserInfo;
    /**
     * Together with goodId, this identifies the product sent to the presenter and put into the
     * comment and ingredient intents.
     */
    private String mid;
    /**
     * Starts from the intent (default -1). getGoodsDetailSuccess replaces it with the server's
     * goods id, so screens opened after a load get a real id even when only mid was passed in.
     */
    private int goodId;
    /**
     * Buy channels from the last successful load. They feed ShopAdapter and the lowest-price
     * calculation.
     */
    private List<GoodsChannels> mGoodsChannels;
    /**
     * Comment tag list, passed as a Serializable extra to the comments screen, both from a tag
     * chip and from the general comment entries.
     */
    private List<CommentTypes> mCommentTypes;
    /**
     * Featured comments, kept so the featured comment screen can receive the whole list plus a
     * start position.
     */
    private List<CommentResult> mCommentResult;
    /**
     * Stays null until the first successful load. onClick checks it before opening the review
     * editor.
     */
    private GoodsDetail mGoodsDetail;

    /**
     * Binds views and wires the click ids that onClick switches on, then calls initData last,
     * because the presenter callbacks write into these fields.
     */
    @Override
    protected void initViews() {

        SetStatusBarUtils.init(this,R.color.white,false,false);
        //        刷新控件
        rl_locading_cover = (RelativeLayout) find(R.id.rl_locading_cover);
        // Setting any click listener, even null, makes the view clickable. The cover therefore
        // swallows taps instead of letting them reach the content beneath.
        rl_locading_cover.setOnClickListener(null);
        rl_locading_cover.setVisibility(View.GONE);
        btn_refresh_in_server_err=(Button)find(R.id.btn_refresh_in_server_err);
        btn_refresh_in_server_err.setOnClickListener(this);
        rl_refresh = (RelativeLayout) find(R.id.rl_refresh);
        //        基本商品信息
        tv_good_title = (TextView) find(R.id.tv_good_title);
        tv_good_score = (TextView) find(R.id.tv_good_score);
        tv_match1 = (TextView) find(R.id.tv_match1);
        tv_match2 = (TextView) find(R.id.tv_match2);
        iv_good_main_pic = (ImageView) find(R.id.iv_good_main_pic);
        iv_start_1_good_star = (ImageView) find(R.id.iv_start_1_good_star);
        iv_start_2_good_star = (ImageView) find(R.id.iv_start_2_good_star);
        iv_start_3_good_star = (ImageView) find(R.id.iv_start_3_good_star);
        iv_start_4_good_star = (ImageView) find(R.id.iv_start_4_good_star);
        iv_start_5_good_star = (ImageView) find(R.id.iv_start_5_good_star);
        tv_good_english_title = (TextView) find(R.id.tv_good_english_title);
        tv_good_price = (TextView) find(R.id.tv_good_price);
        //        效果展示
        wordwrap_effect = (WordWrapView2) find(R.id.wordwrap_effect);
        lin_effect = (LinearLayout) find(R.id.lin_effect);



        //        肤质适用区间
        lin_wateroil = (LinearLayout) find(R.id.lin_wateroil);
        lin_sensor = (LinearLayout) find(R.id.lin_sensor);
        lin_acne = (LinearLayout) find(R.id.lin_acne);
        iv_headicon1 = (ImageView) find(R.id.iv_headicon1);
        iv_headicon2 = (ImageView) find(R.id.iv_headicon2);
        iv_headicon3 = (ImageView) find(R.id.iv_headicon3);
        view_wateroil_degree1 = (View) find(R.id.view_wateroil_degree1);
        view_wateroil_degree2 = (View) find(R.id.view_wateroil_degree2);
        view_wateroil_degree3 = (View) find(R.id.view_wateroil_degree3);
        view_wateroil_degree4 = (View) find(R.id.view_wateroil_degree4);
        view_sensor_degree1 = (View) find(R.id.view_sensor_degree1);
        view_sensor_degree2 = (View) find(R.id.view_sensor_degree2);
        view_sensor_degree3 = (View) find(R.id.view_sensor_degree3);
        view_sensor_degree4 = (View) find(R.id.view_sensor_degree4);
        view_acns_degree1 = (View) find(R.id.view_acns_degree1);
        view_acns_degree2 = (View) find(R.id.view_acns_degree2);
        view_acns_degree3 = (View) find(R.id.view_acns_degree3);
        view_acns_degree4 = (View) find(R.id.view_acns_degree4);
        im_rank_question = (ImageView) find(R.id.im_rank_question);

        lin_good_channel = (LinearLayout) find(R.id.lin_good_channel);
        lin_item_good_detail1 = (LinearLayout) find(R.id.lin_item_good_detail1);
        //        商品成份
        lin_all_element = (LinearLayout) find(R.id.lin_all_element);
        // Both the ingredient header and the ingredient summary open the same ingredient screen in
        // onClick.
        lin_all_element.setOnClickListener(this);
        lin_element_sum = (LinearLayout) find(R.id.lin_element_sum);
        lin_element_sum.setOnClickListener(this);
        tv_effect_element_name_1 = (TextView) find(R.id.tv_effect_element_name_1);
        tv_effect_element_name_2 = (TextView) find(R.id.tv_effect_element_name_2);
        tv_effect_element_name_3 = (TextView) find(R.id.tv_effect_element_name_3);
        tv_effect_element_name_4 = (TextView) find(R.id.tv_effect_element_name_4);
        tv_component_other = (TextView) find(R.id.tv_component_other);
        im_effect_element_name_1 = (ImageView) find(R.id.im_effect_element_name_1);
        im_effect_element_name_2 = (ImageView) find(R.id.im_effect_element_name_2);
        im_effect_element_name_3 = (ImageView) find(R.id.im_effect_element_name_3);
        im_effect_element_name_4 = (ImageView) find(R.id.im_effect_element_name_4);

        tv_effect_element_count_1 = (TextView) find(R.id.tv_effect_element_count_1);
        tv_effect_element_count_2 = (TextView) find(R.id.tv_effect_element_count_2);
        tv_effect_element_count_3 = (TextView) find(R.id.tv_effect_element_count_3);
        tv_effect_element_count_4 = (TextView) find(R.id.tv_effect_element_count_4);

        im_effect_element_name_1 = (ImageView) find(R.id.im_effect_element_name_1);
        im_effect_element_name_2 = (ImageView) find(R.id.im_effect_element_name_2);
        im_effect_element_name_3 = (ImageView) find(R.id.im_effect_element_name_3);
        im_effect_element_name_4 = (ImageView) find(R.id.im_effect_element_name_4);

//                安全提示
        tv_safe_hint_name_1 = (TextView) find(R.id.tv_safe_hint_name_1);
        tv_safe_hint_name_2 = (TextView) find(R.id.tv_safe_hint_name_2);
        tv_safe_hint_name_3 = (TextView) find(R.id.tv_safe_hint_name_3);
        tv_safe_hint_name_4 = (TextView) find(R.id.tv_safe_hint_name_4);
        tv_safe_hint_count_1 = (TextView) find(R.id.tv_safe_hint_count_1);
        tv_safe_hint_count_2 = (TextView) find(R.id.tv_safe_hint_count_2);
        tv_safe_hint_count_3 = (TextView) find(R.id.tv_safe_hint_count_3);
        tv_safe_hint_count_4 = (TextView) find(R.id.tv_safe_hint_count_4);
        im_safe_hint_name_1 = (ImageView) find(R.id.im_safe_hint_name_1);
        im_safe_hint_name_2 = (ImageView) find(R.id.im_safe_hint_name_2);
        im_safe_hint_name_3 = (ImageView) find(R.id.im_safe_hint_name_3);
        im_safe_hint_name_4 = (ImageView) find(R.id.im_safe_hint_name_4);

        lin_head_move_wateroil = (LinearLayout) find(R.id.lin_head_move_wateroil);
        lin_head_move_sensor = (LinearLayout) find(R.id.lin_head_move_sensor);
        lin_head_move_acne = (LinearLayout) find(R.id.lin_head_move_acne);
        lin_skin_type_range = (LinearLayout) find(R.id.lin_skin_type_range);
        iv_have_done_paper = (ImageView) find(R.id.iv_have_done_paper);
        // The "not done questionnaire" image shares its onClick branch with the match texts and
        // the score placeholder. All of them start the questionnaire download.
        iv_have_done_paper.setOnClickListener(this);
        iv_bg_no_skin_range = (ImageView) find(R.id.iv_bg_no_skin_range);

        tv_safe_score = (TextView) find(R.id.tv_safe_score);
        iv_safe_question = (ImageView) find(R.id.iv_safe_question);
        iv_safe_question.setOnClickListener(this);
        //购买渠道
        rv_shop = (RecyclerView) find(R.id.rv_shop);
        //优质点评回复
        lin_no_highquality_comment = (LinearLayout) find(R.id.lin_no_highquality_comment);
        lin_all_high_quality_comment = (LinearLayout) find(R.id.lin_all_high_quality_comment);
        lin_all_high_quality_comment.setOnClickListener(this);
        recycle_high_quality_comments = (RecyclerView) find(R.id.recycle_high_quality_comments);
        //最新评论
        tv_commect_count = (TextView) find(R.id.tv_commect_count);
        lin_all_comment = (LinearLayout) find(R.id.lin_all_comment);
        lin_all_comment.setOnClickListener(this);
        tv_score_2 = (TextView) find(R.id.tv_score_2);
        iv_no_comment = (ImageView) find(R.id.iv_no_comment);
        iv_no_4_skintype_score = (ImageView) find(R.id.iv_no_4_skintype_score);
        // Shown instead of per-skin-type scores when the user has not finished the questionnaire.
        // Tapping it also starts the questionnaire flow.
        iv_no_4_skintype_score.setOnClickListener(this);
        lin_comment_cover = (LinearLayout) find(R.id.lin_comment_cover);
        iv_start_1_good_star2 = (ImageView) find(R.id.iv_start_1_good_star2);
        iv_start_2_good_star2 = (ImageView) find(R.id.iv_start_2_good_star2);
        iv_start_3_good_star2 = (ImageView) find(R.id.iv_start_3_good_star2);
        iv_start_4_good_star2 = (ImageView) find(R.id.iv_start_4_good_star2);
        iv_start_5_good_star2 = (ImageView) find(R.id.iv_start_5_good_star2);

        tv_ds_comment_score = (TextView) find(R.id.tv_ds_comment_score);
        view_ds_comment_score = (View) find(R.id.view_ds_comment_score);
        tv_ds = (TextView) find(R.id.tv_ds);

        tv_dr_comment_score = (TextView) find(R.id.tv_dr_comment_score);
        view_dr_comment_score = (View) find(R.id.view_dr_comment_score);
        tv_dr = (TextView) find(R.id.tv_dr);

        tv_os_comment_score = (TextView) find(R.id.tv_os_comment_score);
        view_os_comment_score = (View) find(R.id.view_os_comment_score);
        tv_os = (TextView) find(R.id.tv_os);

        tv_or_comment_score = (TextView) find(R.id.tv_or_comment_score);
        view_or_comment_score = (View) find(R.id.view_or_comment_score);
        tv_or = (TextView) find(R.id.tv_or);

        wordwrap_comment = (WordWrapView2) find(R.id.wordwrap_comment);
        iv_comment_item_logo = (ImageView) find(R.id.comment_item_logo);
        tv_user_skin_type = (TextView) find(R.id.tv_user_skin_type);

        tv_comment_item_userName = (TextView) find(R.id.tv_comment_item_userName);
        tv_comment_item_content = (TextView) find(R.id.comment_item_content);
        tv_comment_item_time = (TextView) find(R.id.comment_item_time);
        cb_comment = (CheckBox) find(R.id.cb_comment);
        cb_like = (CheckBox) find(R.id.cb_like);
        rl_detail5_score = (RelativeLayout) find(R.id.rl_detail5_score);
        // The score block, the comment count, the comment header and the "all comments" row all
        // open the same comments screen.
        rl_detail5_score.setOnClickListener(this);
        iv_start_1_good_star3 = (ImageView) find(R.id.iv_start_1_good_star3);
        iv_start_2_good_star3 = (ImageView) find(R.id.iv_start_2_good_star3);
        iv_start_3_good_star3 = (ImageView) find(R.id.iv_start_3_good_star3);
        iv_start_4_good_star3 = (ImageView) find(R.id.iv_start_4_good_star3);
        iv_start_5_good_star3 = (ImageView) find(R.id.iv_start_5_good_star3);

        lin_head_comment = (LinearLayout) find(R.id.lin_head_comment);
        cb_mark_product = (CheckBox) find(R.id.cb_mark_product);
        cb_comment_product = (CheckBox) find(R.id.cb_comment_product);
        tv_comment = (TextView) find(R.id.tv_comment);
        lin_add_update_comment = (LinearLayout) find(R.id.lin_add_update_comment);
        lin_add_update_comment.setOnClickListener(this);
        //        购买渠道
        lin_buy_channel = (LinearLayout) find(R.id.lin_buy_channel);
        tv_lower_price = (TextView) find(R.id.tv_lower_price);
        // Must run after all findViewById calls, since a fast response would otherwise meet null
        // view fields.
        initData();

    }

    /**
     * Can be called again from the refresh button and after the questionnaire returns. Each call
     * shows the loading cover before a new request, and only a success callback hides it.
     */
    private void initData() {
        // -1 marks "no goodId extra". start() leaves the extra out when the id is 0.
        goodId = getIntent().getIntExtra("goodId", -1);
        mid = getIntent().getStringExtra("mid");

        mUserInfo = new UserInfo(getApplicationContext());
        mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        rl_locading_cover.setVisibility(View.VISIBLE);
        Log.d(TAG, "initData: " + mid + "," + goodId);
        mGoodsDetailPresenter.getGoodsDetail(new UserInfo(getApplicationContext()).getUser_id(), mid, goodId);


    }

    /**
     * Takes a View so it matches the method signature a layout onClick attribute expects. It just
     * performs the normal back action.
     */
    public void onBack(View view) {
        onBackPressed();
    }


    /**
     * One outer try wraps the whole body. Any exception part way through is only logged, so the
     * sections after the failing step keep their layout defaults or the values of an earlier load.
     */
    @Override
    public void getGoodsDetailSuccess(GoodsDetail goodsDetailBean) {
        try {
            rl_locading_cover.setVisibility(View.GONE);
            rl_refresh.setVisibility(View.GONE);
            // Stores the server id for later navigation, the mark request, the analytics events
            // and the review editor.
            goodId = goodsDetailBean.getGoodsId();
            //        商品基本信息
            if (goodsDetailBean.getCommentGrade().equals("")) {
                goodsDetailBean.setCommentGrade("0.0");
            }
            mGoodsDetail = goodsDetailBean;
            tv_good_title.setText(goodsDetailBean.getTitle());
            tv_good_score.setText(goodsDetailBean.getCommentGrade());
            tv_good_price.setText(goodsDetailBean.getStandardPriceCapacity() + "");


            String matchingDegreeString = goodsDetailBean.getSkinTypeObject().getMatchingDegreeString();
            String matchingDegree = goodsDetailBean.getSkinTypeObject().getMatchingDegree();

            // The prompt texts are shown when the match text is empty or the degree is "0" or
            // "-1". Otherwise the real values appear only when haveDonePaper is 2. For example,
            // degree "85" with haveDonePaper 2 shows the match label plus "85%", while the same
            // data with haveDonePaper 1 still shows the prompts.
            if (matchingDegreeString == null || matchingDegreeString.equals("") ||
                    matchingDegree == null || matchingDegree.equals("0") || matchingDegree.equals("-1")) {
                //            展示测肤质和看匹配度
                tv_match1.setText("测肤质");
                tv_match2.setText("看匹配度");
                // Gives the prompts tv_match1 and tv_match2 click ids, which onClick routes to
                // getUserIdQuestionnaireContent.
                tv_match1.setOnClickListener(GoodDetailActivity.this);
                tv_match2.setOnClickListener(GoodDetailActivity.this);


            } else {
                if (goodsDetailBean.getHaveDonePaper() == 2) {
                    //                    直接展示当前和匹配度
                    tv_match1.setText("肤质匹配度：" + goodsDetailBean.getSkinTypeObject().getMatchingDegreeString());
                    tv_match2.setText(goodsDetailBean.getSkinTypeObject().getMatchingDegree() + "%");
                    // Removes the prompt listener, because a real match value is now shown and
                    // tapping it should not restart the questionnaire.
                    tv_match1.setOnClickListener(null);
                    tv_match2.setOnClickListener(null);

                } else {
                    //                展示测肤质和看匹配度
                    tv_match1.setText("测肤质");
                    tv_match2.setText("看匹配度");
                    tv_match1.setOnClickListener(GoodDetailActivity.this);
                    tv_match2.setOnClickListener(GoodDetailActivity.this);
                }

            }
            GlideUtils.loadImage(getApplicationContext(), goodsDetailBean.getImageSrc(), iv_good_main_pic);
            // If the grade cannot be turned into a float, the catch draws zero stars instead of
            // leaving the old rating.
            try {
                new PutScoreUtil().setScore(getApplicationContext(), TransactionUtil.floatTrans(goodsDetailBean.getCommentGrade()),
                        iv_start_1_good_star, iv_start_2_good_star, iv_start_3_good_star, iv_start_4_good_star, iv_start_5_good_star);
            } catch (Exception e) {
                new PutScoreUtil().setScore(getApplicationContext(), 0, iv_start_1_good_star, iv_start_2_good_star, iv_start_3_good_star, iv_start_4_good_star, iv_start_5_good_star);
            }

            tv_good_price = (TextView) find(R.id.tv_good_price);
            //            功能效果
            final List<FunctionEffect> functionEffect = goodsDetailBean.getFunctionEffect();
            // Clears chips left by a previous load, so a refresh does not duplicate the effect
            // tags.
            wordwrap_effect.removeAllViews();
            if (functionEffect == null || functionEffect.size() == 0) {
                lin_effect.setVisibility(View.GONE);
            } else {
                for (FunctionEffect e : functionEffect) {
                    // Builds one gray rounded chip per function effect, with padding converted
                    // from dp to px through dp().
                    TextView tv_ = new TextView(getApplicationContext());
                    tv_.setPadding(dp(8), dp(1), dp(8), dp(1));
                    tv_.setTextColor(Color.parseColor("#ff8c8c8c"));
                    tv_.setTextSize(11);
                    tv_.setBackground(getDrawable(R.drawable.bg_tv_cycle_gray));
                    tv_.setText(e.getShowName() + "");
//                添加到列表中
                    wordwrap_effect.addView(tv_);


                }
            }
//            肤质适用区间
            try {
                // Scope index 0 drives the water-oil row. setPos moves the avatar marker along the
                // bar by the grade, and the four type ids colour the four segments. A missing
                // scope, fewer than four entries or an unparsable grade throws and hides only this
                // row.
                setPos(TransactionUtil.floatTrans(goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(0).getGrade()), lin_head_move_wateroil);
                setSkinRangeColor(view_wateroil_degree1, view_wateroil_degree2, view_wateroil_degree3, view_wateroil_degree4,
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(0).getSkinTypeScope().get(0).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(0).getSkinTypeScope().get(1).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(0).getSkinTypeScope().get(2).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(0).getSkinTypeScope().get(3).getTypeId());

            } catch (Exception e) {
                lin_wateroil.setVisibility(View.GONE);
            }
            try {
                // Scope index 1 drives the sensitivity row, with the same hide-on-exception rule
                // as the row above.
                setPos(TransactionUtil.floatTrans(goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(1).getGrade()), lin_head_move_sensor);
                setSkinRangeColor(view_sensor_degree1, view_sensor_degree2, view_sensor_degree3, view_sensor_degree4,
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(1).getSkinTypeScope().get(0).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(1).getSkinTypeScope().get(1).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(1).getSkinTypeScope().get(2).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(1).getSkinTypeScope().get(3).getTypeId());
            } catch (Exception e) {
                lin_sensor.setVisibility(View.GONE);
            }
            try {
                // Scope index 2 drives the acne row. Each row has its own try, so one malformed
                // row does not hide the others.
                setPos(TransactionUtil.floatTrans(goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(2).getGrade()), lin_head_move_acne);
                setSkinRangeColor(view_acns_degree1, view_acns_degree2, view_acns_degree3, view_acns_degree4,
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(2).getSkinTypeScope().get(0).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(2).getSkinTypeScope().get(1).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(2).getSkinTypeScope().get(2).getTypeId(),
                        goodsDetailBean.getSkinTypeObject().getSkinTypeScopes().get(2).getSkinTypeScope().get(3).getTypeId());
            } catch (Exception e) {
                lin_acne.setVisibility(View.GONE);
            }
            // A haveDonePaper value of 2 means the range section can be shown. Any other value
            // replaces it with the questionnaire prompt image.
            if (goodsDetailBean.getHaveDonePaper() == 2) {
                lin_item_good_detail1.setVisibility(View.VISIBLE);
                lin_skin_type_range.setVisibility(View.VISIBLE);
                iv_have_done_paper.setVisibility(View.GONE);

            } else {
                lin_item_good_detail1.setVisibility(View.GONE);
                lin_skin_type_range.setVisibility(View.GONE);
                iv_have_done_paper.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(getApplicationContext(),R.mipmap.bg_no_have_done_paper,iv_have_done_paper);
            }
            // Runs after the questionnaire check on purpose. When all three rows were hidden, the
            // "no skin range" image wins and hides both the range container and the questionnaire
            // prompt set just above.
            if (lin_sensor.getVisibility() == View.GONE &&
                    lin_wateroil.getVisibility() == View.GONE &&
                    lin_acne.getVisibility() == View.GONE) {
                GlideUtils.loadImage(getApplicationContext(),R.mipmap.bg_no_skin_range,iv_bg_no_skin_range);
                lin_item_good_detail1.setVisibility(View.GONE);
                iv_bg_no_skin_range.setVisibility(View.VISIBLE);
                iv_have_done_paper.setVisibility(View.GONE);
            } else {
                iv_bg_no_skin_range.setVisibility(View.GONE);
                lin_item_good_detail1.setVisibility(View.VISIBLE);
            }
            im_rank_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GoodDetailActivity.this, GoodSkinRangeActivity.class));
                }
            });

//            商品成份

            final List<FunctionText> listFunctionText = new ArrayList<>();
            listFunctionText.add(new FunctionText(tv_effect_element_name_1, tv_effect_element_count_1, im_effect_element_name_1));
            listFunctionText.add(new FunctionText(tv_effect_element_name_2, tv_effect_element_count_2, im_effect_element_name_2));
            listFunctionText.add(new FunctionText(tv_effect_element_name_3, tv_effect_element_count_3, im_effect_element_name_3));
            listFunctionText.add(new FunctionText(tv_effect_element_name_4, tv_effect_element_count_4, im_effect_element_name_4));

//        设置头像
            GlideUtils.loadImageCornor(getApplicationContext(), mUserInfo.getIcon_url(), iv_headicon1, 100);
            GlideUtils.loadImageCornor(getApplicationContext(), mUserInfo.getIcon_url(), iv_headicon2, 100);
            GlideUtils.loadImageCornor(getApplicationContext(), mUserInfo.getIcon_url(), iv_headicon3, 100);
            String effectCountOther = "";
            // Up to four ingredients fill the slots; the rest are joined into tv_component_other.
            // Each extra is prepended as count title, name and "；". With six items A to F, slots
            // take A to D and the text ends as F's entry then E's entry. Slots beyond the list
            // length keep their layout text.
            List<DetailFunctionList> detailFunctionList = goodsDetailBean.getDetailFunctionList();
            for (int i = 0; i < detailFunctionList.size(); i++) {
                if (i < listFunctionText.size()) {
                    listFunctionText.get(i).tv1.setText("" + detailFunctionList.get(i).getName());
                    listFunctionText.get(i).tv2.setText("" + detailFunctionList.get(i).getNumTitle());
                    GlideUtils.loadImage(this, detailFunctionList.get(i).getImg(), listFunctionText.get(i).im3);
                } else {
                    effectCountOther = detailFunctionList.get(i).getNumTitle() + detailFunctionList.get(i).getName() + "；" + effectCountOther;
                }

            }
            tv_component_other.setText(effectCountOther);
            listFunctionText.clear();

//            安全提示
            listFunctionText.add(new FunctionText(tv_safe_hint_name_1, tv_safe_hint_count_1, im_safe_hint_name_1));
            listFunctionText.add(new FunctionText(tv_safe_hint_name_2, tv_safe_hint_count_2, im_safe_hint_name_2));
            listFunctionText.add(new FunctionText(tv_safe_hint_name_3, tv_safe_hint_count_3, im_safe_hint_name_3));
            listFunctionText.add(new FunctionText(tv_safe_hint_name_4, tv_safe_hint_count_4, im_safe_hint_name_4));

            List<DetailSafetyList> detailSafetyList = goodsDetailBean.getDetailSafetyList();
            // Loops over the four safety slots, not the data. A list longer than four is cut off,
            // and a shorter one leaves its trailing slots untouched.
            for (int i = 0; i < listFunctionText.size(); i++) {
                Log.d(TAG, "getGoodsDetailSuccess: " + listFunctionText.size());
                if (i < detailSafetyList.size()) {
                    listFunctionText.get(i).tv1.setText("" + detailSafetyList.get(i).getName());
                    listFunctionText.get(i).tv2.setText("" + detailSafetyList.get(i).getNumTitle());
                    GlideUtils.loadImage(this, detailSafetyList.get(i).getImg(), listFunctionText.get(i).im3);
                }

            }
            tv_safe_score.setText(goodsDetailBean.getSafetyNum() + "");

            //        购买渠道
            Log.d(TAG, "getGoodsDetailSuccess:mGoodsDetail.getGoodsChannels() " + goodsDetailBean.getGoodsChannels());
            mGoodsChannels = goodsDetailBean.getGoodsChannels();
            // Only the channel section is hidden here. The adapter below is still built, over an
            // empty list when there is none.
            if (mGoodsChannels == null || mGoodsChannels.size() == 0) {
                lin_good_channel.setVisibility(View.GONE);
            }

            // Item clicks reach setOnItemClick(GoodsChannels) through ShopAdapter.OnItemClick.
            rv_shop.setLayoutManager(new LinearLayoutManager(this));
            shopAdapter = new ShopAdapter(getApplicationContext(), mGoodsChannels == null ? new ArrayList<GoodsChannels>() : mGoodsChannels);
            shopAdapter.setOnItemClick(this);
            rv_shop.setAdapter(shopAdapter);

            //            优质评论回复
            mCommentResult = goodsDetailBean.getCommentResult();
            if (goodsDetailBean.getCommentResult() == null || goodsDetailBean.getCommentResult().size() == 0) {
                lin_no_highquality_comment.setVisibility(View.GONE);
            } else {
                lin_no_highquality_comment.setVisibility(View.VISIBLE);
            }

            HighQualityCommentAdapter highQualityCommentAdapter = new HighQualityCommentAdapter(getApplicationContext(), goodsDetailBean.getCommentResult(), this);
            // Featured comments scroll horizontally. A tap on one comes back through
            // setOnItemClick(int) with its position.
            recycle_high_quality_comments.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            recycle_high_quality_comments.setAdapter(highQualityCommentAdapter);
            //            最新评论
//            若评论数为0则隐藏评论
            if (goodsDetailBean.getCommentNum() == 0) {
                iv_no_comment.setVisibility(View.VISIBLE);
                lin_comment_cover.setVisibility(View.GONE);
                GlideUtils.loadImage(getApplicationContext(), R.mipmap.bg_no_comment, iv_no_comment);
            } else {
                iv_no_comment.setVisibility(View.GONE);
                lin_comment_cover.setVisibility(View.VISIBLE);
            }
            tv_commect_count.setText(goodsDetailBean.getCommentNum() + "");
            // This label shows getGrade(), while the stars beneath use getCommentGrade(), so the
            // two can differ.
            tv_score_2.setText(goodsDetailBean.getGrade() + "");
            new PutScoreUtil().setScore(getApplicationContext(), TransactionUtil.floatTrans(goodsDetailBean.getCommentGrade()),
                    iv_start_1_good_star2, iv_start_2_good_star2, iv_start_3_good_star2, iv_start_4_good_star2, iv_start_5_good_star2);
            // INVISIBLE rather than GONE keeps the placeholder's space, so the score layout does
            // not shift when the questionnaire is done.
            if (goodsDetailBean.getHaveDonePaper() != 2) {
                iv_no_4_skintype_score.setVisibility(View.VISIBLE);
            } else {
                iv_no_4_skintype_score.setVisibility(View.INVISIBLE);
            }
            // Skin score columns are filled in a fixed order from indexes 0 to 3. They share one
            // try, so a failure at index 2 leaves columns 3 and 4 as they were while columns 1 and
            // 2 are already set.
            try {
                setSkinTypeScore(goodsDetailBean.getSkinScores().get(0).getScore(), tv_ds_comment_score, view_ds_comment_score, tv_ds, goodsDetailBean.getSkinScores().get(0).getType());
                setSkinTypeScore(goodsDetailBean.getSkinScores().get(1).getScore(), tv_dr_comment_score, view_dr_comment_score, tv_dr, goodsDetailBean.getSkinScores().get(1).getType());
                setSkinTypeScore(goodsDetailBean.getSkinScores().get(2).getScore(), tv_os_comment_score, view_os_comment_score, tv_os, goodsDetailBean.getSkinScores().get(2).getType());
                setSkinTypeScore(goodsDetailBean.getSkinScores().get(3).getScore(), tv_or_comment_score, view_or_comment_score, tv_or, goodsDetailBean.getSkinScores().get(3).getType());
            } catch (Exception e) {
                Log.e(TAG, "getGoodsDetailSuccess: " + e.toString());
            }
//            标签内容

            mCommentTypes = goodsDetailBean.getCommentTypes();
            wordwrap_comment.removeAllViews();
            // Counts the chips as the loop goes, so each chip knows its position in mCommentTypes.
            int index=-1;
            for (final CommentTypes e : mCommentTypes) {
                Log.d(TAG, "getGoodsDetailSuccess: ");
                 index++;
                try {
                    TextView tv_ = new TextView(getApplicationContext());
                    tv_.setPadding(dp(8), dp(1), dp(8), dp(1));
                    tv_.setTextColor(Color.parseColor("#ff8c8c8c"));
                    try {
                        tv_.setTextSize(11);
                        tv_.setTextColor(Color.parseColor("#FF777770"));
                        tv_.setBackground(getDrawable(R.drawable.bg_btn_14dp_cornor_blue));
                        tv_.setText(e.getText());
                        // The anonymous listener needs an effectively final copy of index. The
                        // comments screen gets the whole tag list plus the tapped chip's position,
                        // for example 2 for the third tag.
                        final int finalIndex = index;
                        tv_.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GoodDetailActivity.this, GoodsMonmentActivity.class).putExtra("mid", mid);;
                                intent.putExtra("commentTypes", (Serializable) mCommentTypes);
                                intent.putExtra("goodId", Integer.valueOf(goodId));
                                intent.putExtra("position",finalIndex);
                                startActivity(intent);
                            }
                        });
                        //                添加到列表中
                        wordwrap_comment.addView(tv_);

                    } catch (Exception e1) {
                        Log.d(TAG, "getGoodsDetailSuccess: " + e1.toString());
                    }
                } catch (Exception ee) {
                    Log.d(TAG, "getGoodsDetailSuccess: " + ee.toString());
                }
            }


            // All comments write into one fixed set of comment views, so each pass overwrites the
            // last. Only the final comment in the list is shown, and the like listener set last
            // captures that comment's id.
            for (final UserComments e : goodsDetailBean.getUserComments()) {

                GlideUtils.loadImageCornor(getApplicationContext(), e.getIconUrl(), iv_comment_item_logo, 200);
                tv_comment_item_userName.setText(e.getNickName());
                tv_user_skin_type.setText(e.getUserSkinType() + "");
                Log.d(TAG, "getGoodsDetailSuccess: " + "TransactionUtil.floatTrans(mGoodsDetail.getCommentGrade()" +
                        TransactionUtil.floatTrans(e.getCommentGrade()));

                new PutScoreUtil().setScore(getApplicationContext(), TransactionUtil.floatTrans(e.getCommentGrade()),
                        iv_start_1_good_star3, iv_start_2_good_star3, iv_start_3_good_star3, iv_start_4_good_star3, iv_start_5_good_star3);
                tv_comment_item_content.setText(e.getContent() + "");
                tv_comment_item_time.setText(TimeUtil.getDateToString(e.getCommentTime()));
                cb_comment.setText(e.getCommentNum() + "");
                cb_like.setText(e.getCommentLikes() + "");
                // The like box starts checked only when the server reports this user's like flag
                // as 1.
                if (e.getMyLikes() == 1) {
                    cb_like.setChecked(true);
                } else {
                    cb_like.setChecked(false);
                }
                cb_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs 200 ms after the tap on the main thread. The CheckBox has already
                        // toggled by then, so tryDoGiveLike reads isChecked as the requested new
                        // state.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tryDoGiveLike(e.getCommentId(), cb_like);
                            }
                        }, 200);
                    }
                });

            }

            // The latest-comment header is visible and clickable only when at least one user
            // comment was returned.
            if (goodsDetailBean == null || goodsDetailBean.getUserComments().size() == 0) {
                lin_head_comment.setVisibility(View.GONE);
            } else {
                lin_head_comment.setVisibility(View.VISIBLE);
                lin_head_comment.setOnClickListener(this);
            }

    //      商品评论数量设置
            cb_comment_product.setText(goodsDetailBean.getCommentNum() + "");
            cb_comment_product.setOnClickListener(this);
            cb_mark_product.setText(goodsDetailBean.getCollectionNum() + "");
            // Only checks the favourite box when the flag is 1. It is never unchecked here, so a
            // reload keeps a checked state from earlier.
            if (goodsDetailBean.getCollectionLikes() == 1) {
                cb_mark_product.setChecked(true);
            }
            cb_mark_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick:1 cb_mark_product" + cb_mark_product);
                    // After the 200 ms delay, tryDoMark locks the box and sends the request. The
                    // setClickable(false) that follows keeps the box locked even when tryDoMark
                    // found it already locked, until a mark callback unlocks it.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "onClick:2 cb_mark_product" );
                            tryDoMark(goodsDetailBean.getGoodsId(), cb_mark_product);
                            cb_mark_product.setClickable(false);
                        }
                    }, 200);

                }
            });
            // A non-zero lifeSquareId means this user already has a review. onClick passes that id
            // to the editor as goodsDynamicId.
            if (goodsDetailBean.getLifeSquareId() != 0) {
                tv_comment.setText("更新评论");
            } else {
                tv_comment.setText("去点评");
            }
    //      判断购买渠道是否隐藏
            if (mGoodsChannels == null || mGoodsChannels.size() == 0) {
                lin_buy_channel.setVisibility(View.GONE);
                 } else {
                 lin_buy_channel.setVisibility(View.VISIBLE);
                // minPrice serves only as a "first channel" flag; the lowest price is tracked in
                // maxPrice. For prices "59", "39", "49", the first channel sets both to 59, 39 <
                // 59 sets it to 39, and 49 leaves it, so the label shows "39.0" from double
                // concatenation.
                double minPrice=-1;
                double maxPrice=-1;
                    for(GoodsChannels e:mGoodsChannels){
                        if (minPrice==-1){
                         minPrice= Double.valueOf(e.getPrice());
                           maxPrice= Double.valueOf(e.getPrice());
                        }
                 if (Double.valueOf(e.getPrice())<maxPrice){

                     maxPrice= Double.valueOf(e.getPrice());
                 }

                    }
                tv_lower_price.setText(maxPrice+"");

                 lin_buy_channel.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The popup gets the whole detail bean rather than only the channel list.
                         new GoodChannels(getApplicationContext(),GoodDetailActivity.this,goodsDetailBean).showPopupWindow();
                     }
                 });

            }
        } catch (Exception ee) {
            // Only logs. The loading cover was already hidden at the top, so the page stays with
            // whatever was filled before the failure.
            Log.e(TAG, "getGoodsDetailSuccess:ee " + ee.toString());
        }

    }

    /**
     * isClickable works as an in-flight lock. The first call disables the box, and later calls do
     * nothing until a doMark or doCancelMark callback re-enables it. isChecked already holds the
     * toggled state, so checked means "mark" and unchecked means "unmark".
     */
    private void tryDoMark(int goodId, CheckBox mCheckBox) {
        if (mCheckBox.isClickable()) {
            mCheckBox.setClickable(false);
            if (mCheckBox.isChecked()) {
                Log.d(TAG, "tryDoMark1: " + mCheckBox.isChecked());
                mGoodsDetailPresenter.doMarkForProduct(getApplicationContext(), true, new UserInfo(getApplicationContext()).getUser_id(), goodId);
            } else {
                Log.d(TAG, "tryDoMark2: " + mCheckBox.isChecked());
                mGoodsDetailPresenter.doMarkForProduct(getApplicationContext(), false, new UserInfo(getApplicationContext()).getUser_id(), goodId);
            }
        }
    }

    /**
     * Same lock pattern as tryDoMark, for a comment like. doGiveLike and doGiveCancelLike
     * callbacks restore clickability and the confirmed checked state.
     */
    private void tryDoGiveLike(int commentId, CheckBox like) {
        if (like.isClickable()) {
            like.setClickable(false);
            if (like.isChecked()) {
                mGoodsDetailPresenter.doGiveLikeForProductMonment(getApplicationContext(), true, new UserInfo(getApplicationContext()).getUser_id(), commentId);
            } else {
                mGoodsDetailPresenter.doGiveLikeForProductMonment(getApplicationContext(), false, new UserInfo(getApplicationContext()).getUser_id(), commentId);
            }
        }

    }

    /**
     * The bar height is score × 40 / 5 dp, so a score of 5 gives 40 dp and 3.5 gives 28 dp. A type
     * of 1 darkens both labels to #333333; any other type keeps the colours the views already
     * have.
     */
    private void setSkinTypeScore(String score, TextView mTextView, View mView, TextView mGrayTextView, int type) {
        Log.d(TAG, "setSkinTypeScore: " + score);
        if (type == 1) {
            mGrayTextView.setTextColor(Color.parseColor("#333333"));
            mTextView.setTextColor(Color.parseColor("#333333"));
        }
        mTextView.setText(score);
        ViewGroup.LayoutParams lp = mView.getLayoutParams();
        lp.height = (int) DpDxToolUtil.dip2px(GoodDetailActivity.this, TransactionUtil.floatTrans(score) * 40 / 5);
        mView.setLayoutParams(lp);


    }

    /**
     * 设置肤质类型范围
     *
     * @param grade1
     * @param grade2
     * @param grade3
     * @param grade4
     */
    private void setSkinRangeColor(View view1, View view2, View view3, View view4,
                                   int grade1, int grade2, int grade3, int grade4) {
        // Each segment maps -1, 0 and 1 to the degree 1, 2 and 3 drawables. The outer segments use
        // the left and right corner shapes, the middle two the center shape. Any other value
        // leaves that segment's background unchanged.
        Log.d(TAG, "setSkinRangeColor: " + "grade1:" + grade1 + ",grade2:" + grade2 + ",grade3:" + grade3 + ",grade4:" + grade4);
        //设置区间颜色
        if (grade1 == -1) {
            view1.setBackground(getDrawable(R.drawable.view_degree_1_left_cornor));
        } else if (grade1 == 0) {
            view1.setBackground(getDrawable(R.drawable.view_degree_2_left_cornor));
        } else if (grade1 == 1) {
            view1.setBackground(getDrawable(R.drawable.view_degree_3_left_cornor));
        }
        if (grade2 == -1) {
            view2.setBackground(getDrawable(R.drawable.view_degree_1_center));
        } else if (grade2 == 0) {
            view2.setBackground(getDrawable(R.drawable.view_degree_2_center));
        } else if (grade2 == 1) {
            view2.setBackground(getDrawable(R.drawable.view_degree_3_center));
        }
        if (grade3 == -1) {
            view3.setBackground(getDrawable(R.drawable.view_degree_1_center));
        } else if (grade3 == 0) {
            view3.setBackground(getDrawable(R.drawable.view_degree_2_center));
        } else if (grade3 == 1) {
            view3.setBackground(getDrawable(R.drawable.view_degree_3_center));
        }
        if (grade4 == -1) {
            view4.setBackground(getDrawable(R.drawable.view_degree_1_right_cornor));
        } else if (grade4 == 0) {
            view4.setBackground(getDrawable(R.drawable.view_degree_2_right_cornor));
        } else if (grade4 == 1) {
            view4.setBackground(getDrawable(R.drawable.view_degree_3_right_cornor));
        }


    }

    /**
     * Converts dp to px for this device, and is used for chip padding.
     */
    private int dp(int i) {
        return DpDxToolUtil.dip2px(getApplicationContext(), i);
    }


    /**
     * Splits the 250 dp bar into four segments and puts the marker at the middle of the segment
     * picked by grade, then moves it left by half its width to center it. Grade 0 gives 0.5 / 4 =
     * 0.125 of the bar and grade 3 gives 0.875. At density 2 (a 500 px bar), grade 1 gives 0.375 ×
     * 500 = 187 px, minus 20 for a 40 px wide marker, so 167 px.
     */
    public void setPos(float grade, View target) {
        int barWidth = DpDxToolUtil.dip2px(getApplicationContext(), 250);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        float margin = grade + 0.5f;//（+0.5）作为中间档位值 分成四份
        float mar = margin / 4;//分成四份 m算出百分比
        lp.leftMargin = (int) (mar * barWidth) - target.getWidth() / 2;
        target.setLayoutParams(lp);


    }

    //    -----------------------------------------------------------交互回调---------------------------------------------------------------
    @Override
    public void getGoodsDetailFail() {
        rl_locading_cover.setVisibility(View.VISIBLE);
        rl_refresh.setVisibility(View.VISIBLE);
        ToastUtil.show("服务器在开小差，请下拉刷新试试~");
    }


    @Override
    public void doGiveLikeForProductMonmentExist() {
        cb_like.setClickable(true);
        cb_like.setChecked(true);
    }

    @Override
    public void doGiveLikeForProductMonmentSuc() {

        // The count is read back from the CheckBox text and increased by one, so the text must
        // hold a plain integer, as set in getGoodsDetailSuccess.
        cb_like.setText((Integer.valueOf(cb_like.getText().toString()) + 1) + "");
        cb_like.setClickable(true);
        cb_like.setChecked(true);
    }

    @Override
    public void doGiveLikeForProductMonmentFail() {

        // Undoes the optimistic toggle, so the box returns to unliked.
        cb_like.setClickable(true);
        cb_like.setChecked(false);
    }

    @Override
    public void doGiveCancelLikeForProductMonmentSuc() {
        // Decreases the shown like count, but never below 0.
        if (Integer.valueOf(cb_like.getText().toString()) > 0) {
            cb_like.setText((Integer.valueOf(cb_like.getText().toString()) - 1) + "");
        }
        cb_like.setClickable(true);
        cb_like.setChecked(false);
    }

    @Override
    public void doGiveCancelLikeForProductMonmentFail() {
        // The cancel failed, so the box returns to liked.
        cb_like.setClickable(true);
        cb_like.setChecked(true);
    }

    @Override
    public void doMarkProductExist() {
        // The product is already a favourite on the server, so the box is checked without changing
        // the count.
        Log.d(TAG, "doMarkProductExist: ");
        cb_mark_product.setClickable(true);
        cb_mark_product.setChecked(true);
    }

    @Override
    public void doMarkProductSuc() {
        Log.d(TAG, "doMarkProductSuc: ");
        ToastUtil.show("已收藏至 我 -> 收藏的护肤品 ");
        cb_mark_product.setClickable(true);
        cb_mark_product.setChecked(true);
        // Adds one to the favourite count parsed from the box text, after the toast and unlock.
        cb_mark_product.setText((Integer.valueOf(cb_mark_product.getText().toString()) + 1) + "");
    }

    @Override
    public void doMarkProductFail() {
        Log.d(TAG, "doMarkProductFail: ");
        // Marking failed, so the box returns to unchecked.
        cb_mark_product.setClickable(true);
        cb_mark_product.setChecked(false);
    }

    @Override
    public void doCancelMarkProductSuc() {
        // Decreases the favourite count, but never below 0.
        if (Integer.valueOf(cb_mark_product.getText().toString()) > 0) {
            cb_mark_product.setText((Integer.valueOf(cb_mark_product.getText().toString()) - 1) + "");
        }

        cb_mark_product.setClickable(true);
        cb_mark_product.setChecked(false);
    }

    @Override
    public void doCancelMarkProductFail() {
        // The un-favourite failed, so the box stays checked.
        cb_mark_product.setClickable(true);
        cb_mark_product.setChecked(true);
    }

    /**
     * Routes taps from views whose listener is this activity. Listeners set inline, such as the
     * favourite box, like box, tag chips, channel row and range help icon, do not pass through
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh_in_server_err:
                initData();
                break;
            case R.id.tv_match1:
            case R.id.tv_match2:
            case R.id.iv_have_done_paper:
            case R.id.iv_no_4_skintype_score:
                getUserIdQuestionnaireContent();
                break;
//            安全提示
            case R.id.iv_safe_question:
                // The dialog gets empty strings and a callback that does nothing. Only setContent
                // gives it text, here HTML-style markup, and it cannot be dismissed by back or an
                // outside tap.
                MAlertDialog dialog_1 = new MAlertDialog(GoodDetailActivity.this, new Callback() {
                    @Override
                    public void callback(int index) {
                    }
                }, "","","");
                dialog_1.setContent("<br><center><strong>安全评估</strong></center><br>禾木护肤安全评价基于“安全评估与检测报告”、“成分安全分”、“商品关联信息”、“消费者评价”四个客观维度，对全量商品进行大数据分析得到产品的安全评估结果。");
                dialog_1.setCancelable(false);
                dialog_1.show();

                break;
//           点击更新/更新评论
            case R.id.lin_add_update_comment:
                // Stays null until the first successful load. Until then the editor is not opened
                // and a toast is shown instead.
                if (mGoodsDetail == null) {
                    ToastUtil.show("服务器在开小差");
                    return;
                }
                Log.d(TAG, "onClick:goodId initData" + goodId);
                // The existing review id and the goods id go to the editor. The review id is 0
                // when the user has not reviewed yet.
                startActivity(new Intent(GoodDetailActivity.this, AddGoodMonmentActivity.class).putExtra("goodsDynamicId", mGoodsDetail.getLifeSquareId()).putExtra("typeId", goodId));
                break;
//商品成份
            case R.id.lin_all_element:
            case R.id.lin_element_sum:
                // The ingredient screen gets the id under the key "goodsId", while the comment
                // screens use "goodId". Each receiver must read its own key.
                Intent intent = new Intent(this, ElementActivity3.class);
                intent.putExtra("goodsId", goodId);
                intent.putExtra("mid", mid);
                startActivity(intent);
                break;
            case R.id.lin_all_high_quality_comment:
                try {
                    Intent intent1 = new Intent(GoodDetailActivity.this, HighQualityCommentActivity.class);
                    intent1.putExtra("CommentResult", (Serializable) mCommentResult);
                    // Opening from the section header always starts at the first featured comment.
                    intent1.putExtra("position", 0);
                    startActivity(intent1);
                } catch (Exception ee) {
                    Log.d(TAG, "onClick: " + ee.toString());
                }


                break;
            case R.id.cb_comment_product:
            case R.id.lin_all_comment:
            case R.id.lin_head_comment:
            case R.id.rl_detail5_score:
                // Same extras as a tag chip tap, but without "position".
                Intent intent1 = new Intent(GoodDetailActivity.this, GoodsMonmentActivity.class).putExtra("mid", mid);;
                intent1.putExtra("commentTypes", (Serializable) mCommentTypes);
                intent1.putExtra("goodId", Integer.valueOf(goodId));
                startActivity(intent1);
                break;
        }

    }

    /**
     * Sends an analytics event whose value is goods id, underscore, channel type (goods 12,
     * channel 3 gives "12_3"), then opens the channel's Android link. It reads mGoodsDetail, which
     * is set before the adapter exists.
     */
    @Override
    public void setOnItemClick(GoodsChannels goodsChannels) {
        SettingRequestService.addBuriedPoint(GoodDetailActivity.this,2,0,10531,mGoodsDetail.getGoodsId()+"_"+goodsChannels.getChannelType());
        GoToWXAydoMall.jumpToUp(GoodDetailActivity.this,goodsChannels.getAndroidLink());
    }
    /**
     * Shows a progress dialog, then fetches the user's questionnaire asynchronously. A "true" flag
     * leads to parsing, local storage and opening the answer sheet with request code 3. Any other
     * flag just closes the dialog. Parse or storage errors, an empty data array (get(0) throws)
     * and request errors close the dialog and show a toast.
     */
    public void getUserIdQuestionnaireContent() {
        try {
            CProgressDialogUtils.showProgressDialog(GoodDetailActivity.this);
            OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/getUserIdQuestionnaireContent?userId=" + new UserInfo(getApplicationContext()).getUser_id(), new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    try {
                        CProgressDialogUtils.cancelProgressDialog();

                        // Uses org.json to read the flag and fastjson to read the data array and
                        // map it into QuestionNaire beans. Both parse the same response text.
                        if (new JSONObject(response).get("flag").toString().equals("true")) {
                            JSONArray jsonArray_skin_test_1 = com.alibaba.fastjson.JSONObject.parseObject(response).getJSONArray("data");
                            Log.d("ktag","jsonArray_skin_test_1:"+jsonArray_skin_test_1.size());
                            List<QuestionNaire> questionNaires = com.alibaba.fastjson.JSONObject.parseArray(jsonArray_skin_test_1.toJSONString(), QuestionNaire.class);

                            // The first question's questionnaire id is taken as the id for the
                            // whole list. It keys both the delete and the answer sheet's
                            // "parent_id" extra.
                            String questionId = questionNaires.get(0).getQuestionnaireId() + "";
                            // Removes stored rows for this questionnaire before saving new ones,
                            // so a repeat fetch replaces that questionnaire instead of adding
                            // duplicate questions.
                            SQLite.delete(Skin_test_1_Bean.class).where(Skin_test_1_Bean_Table.parent_id.is(questionId)).execute();
                            for (QuestionNaire e : questionNaires) {
                                Skin_test_1_Bean bean = new Skin_test_1_Bean();
                                bean.id = e.getQuestionId();
                                bean.content = e.getContent();
                                bean.option_count = e.getOptionCount() + "";
                                bean.parent_id = e.getQuestionnaireId() + "";
                                bean.option = e.getOptionContent();
                                bean.isMulti = e.getIsMultiple() + "";
                                bean.save();
                            }

                            Intent intent = new Intent(GoodDetailActivity.this, AnswerSheetForSkinTypeActivity.class);
                            intent.putExtra("parent_id", questionId);
                            // Request code 3 is matched in onActivityResult to reload the product
                            // after the sheet is answered.
                            startActivityForResult(intent, 3);


                        }
                    } catch (Exception ee) {
                        CProgressDialogUtils.cancelProgressDialog();
                        AfacerToastUtil.showTextToas(GoodDetailActivity.this, "获取问卷失败");
                        Log.d("响应数据err222", ee.toString());
                        ee.printStackTrace();
                    }
                }

                @Override
                public void error(String response) {
                    CProgressDialogUtils.cancelProgressDialog();
                    Log.d("响应数据err233", response);
                    AfacerToastUtil.showTextToas(GoodDetailActivity.this, "获取问卷失败");
                }
            });
        } catch (Exception ee) {
            CProgressDialogUtils.cancelProgressDialog();
            ee.printStackTrace();
            AfacerToastUtil.showTextToas(GoodDetailActivity.this, "数据异常");
        }
    }

    @Override
    public void setOnItemClick(int position) {
        Log.d(TAG, "onClick: holder_.getPosition()3" + position);
        Intent intent = new Intent(GoodDetailActivity.this, HighQualityCommentActivity.class);
        intent.putExtra("CommentResult", (Serializable) mCommentResult);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==3&&resultCode==RESULT_OK){
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(GoodDetailActivity.this,2,1,10530,""+goodId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(GoodDetailActivity.this,2,0,10530,""+goodId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }
}
