/*
 * Builds and runs a profile screen fragment. onCreateView inflates the layout, wires click
 * handlers (most go through the shared onClick switch on view id), and fills the name, avatar,
 * gender icon, score and cached level info from shared preferences. It also creates a picture
 * directory with a .nomedia file. onResume sends a page-enter event, asks for fresh level info and
 * the related-to-me count, and decides whether the record gif shows; onPause sends a page-leave
 * event with the seconds spent. The related-count request leads into the unread-notice request, so
 * badge state is settled in two steps. EventBus is registered in onCreateView and unregistered in
 * onDestroy so onGetMessage can toggle the service entry.
 */
package com.vise.bledemo.fragment.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.WeekMonthReportActivity.WeekMonthReportActivity;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.activity.community.MyCollectionActivity;
import com.vise.bledemo.activity.community.MyOfficialNoticeActivity;
import com.vise.bledemo.activity.community.MyWorkActivity;
import com.vise.bledemo.activity.community.RelativeMeInfoV4Activity;
import com.vise.bledemo.activity.community.bean.UnReadNoticeNumBean;
import com.vise.bledemo.activity.myrecommend.integral.IntegralActivity;
import com.vise.bledemo.activity.myrecommend.memberright.MemberRightActivity;
import com.vise.bledemo.activity.myrecommend.newbietask.NewbieTaskActivity;
import com.vise.bledemo.activity.myrecommend.skin.SkinTestActivity;
import com.vise.bledemo.activity.other.AboutUsActivity;
import com.vise.bledemo.activity.other.FeedbackActivity;
import com.vise.bledemo.activity.other.SelectPicActivity;
import com.vise.bledemo.activity.other.UserQaUsualActivity2;
import com.vise.bledemo.activity.other.qa.EnterQaActivity;
import com.vise.bledemo.activity.productground.ProductGroundActivity;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.activity.report.BadgeActivity;
import com.vise.bledemo.activity.report.DetectioinRecordTrendActivity;
import com.vise.bledemo.activity.report.GoodsRecommandReport.GoodsRecommandReportActivity;
import com.vise.bledemo.activity.report.UserLevelActivity;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.activity.setting.SessionListActivity;
import com.vise.bledemo.adapter.MyAdapterThirdFrament;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.MessageWrap;
import com.vise.bledemo.bean.UserLevelInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.IntegralRequestService;
import com.vise.bledemo.request.OfficialNoticeRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.UserInfoRequestService;
import com.vise.bledemo.utils.BarUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import uverify.UVerifyActivity;

/**
 * Implements View.OnClickListener so one switch in onClick can serve most menu rows. Nearly every
 * view field is null until onCreateView, initView or initMenuView has run, so methods that touch
 * views depend on that order.
 */
public class ThirdFragment2 extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * Set only by the two-argument constructor; a no-argument instance leaves this and tv_num
     * null, which is why every use is null-checked.
     */
    LinearLayout pink_point_me;
    private TextView tv_num;
    private LinearLayout lin_personal;
    private ImageView imageview_head;
    private ListView lv;
    private TextView tv_name;
    private String temp_name = "未登陆";
    List<Map<String, Object>> list;
    private HashMap<String, Object> map;
    private MyAdapterThirdFrament ma2;
    private String icon_file_url;
    private LinearLayout lin_history;
    private LinearLayout lin_mywork;
    private LinearLayout lin_collection;
    private ProgressDialog mProgressDialog;
    private LinearLayout lin_mycollection;
    private LinearLayout lin_skinreport_smiple;
    private LinearLayout lin_tredency;
    private String tv_word_string;
    private CheckBox cb;
    private LinearLayout weekMonthReport;
    private LinearLayout lin_member;
    private ImageView iv_member_rank;
    private TextView tv_member_rank_name;
    private TextView tv_member_rank_end_time;
    RelativeLayout rl_write_monment;
    private SettingRequestService settingRequestService;
    /**
     * Milliseconds timestamp stored when addBuriedPoint records a page enter; the matching leave
     * event subtracts it to get the seconds spent.
     */
    long buriedPointTime; //添加埋点使用的。
    private RelativeLayout linOfficial;
    private TextView tv_relativeme_point;
    private TextView tv_official_point;
    private LinearLayout lin_official;
    private RelativeLayout lin_message;
    private TextView tv_im_num;
    private LinearLayout ll_kefu;
    private TextView tvJifenNum;
    private TextView tvHuizhangNum;
    private ProgressBar processBar;
    private ImageView ivExperience;//等级图标
    private TextView tvExperience;//经验
    private TextView tvLevel;//等级
    private LinearLayout llJifen;
    private LinearLayout llHuizhang;
    private LinearLayout llRenwu;
    private LinearLayout llFuzhiceshi;
    private LinearLayout llBanbenxinxi;
    private LinearLayout llWentiyujianyi;
    private LinearLayout llChanjianwenti;
    private LinearLayout llTuichudenglu;
    private LinearLayout llYinjianshenji;
    private LinearLayout llJifenLl;
    private LinearLayout llHuizhangLl;
    private LinearLayout llRenwuLl;
    private LinearLayout llFuzhiceshiLl;
    private TextView tvRenwuNum;
    private TextView tvFuzhiceshiNum;
    private LinearLayout ll_experience;
    /**
     * Assigned only in onCreateView from the stored preference. setUserLevelInfo therefore
     * compares each server score against the value read at view creation, not against the last
     * score written.
     */
    private int integral; //记录当前积分,用于积分数量变化提示动画
    private ImageView ivSex;
    private LinearLayout ll_chanjianwenti;
    private LinearLayout ll_banbenxinxi;
    private LinearLayout ll_yinjianshenji;
    private LinearLayout ll_gouwu;
    private LinearLayout ll_tuichudenglu;
    private LinearLayout ll_wentiyujianyi;

    /**
     * Lets the host pass in its own badge views, so this fragment can show or hide the host's dot
     * and count as well as its own.
     */
    public ThirdFragment2(LinearLayout pink_point_me, TextView tv_num) {
        this.pink_point_me = pink_point_me;
        this.tv_num = tv_num;
    }

    /**
     * The framework needs a public no-argument constructor to recreate a fragment; a fragment
     * built this way has no host badge views.
     */
    public ThirdFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again on the same instance when the view is rebuilt, and EventBus
        // throws if the same subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated with a null parent, so the returned view is not attached here and is handed
        // back to the framework at the end of this method.
        view = inflater.inflate(R.layout.fragment_person3, null);
        lin_personal = view.findViewById(R.id.lin_personal);
        //设置背景图
        Glide.with(this).load(R.mipmap.bg_mine).into(new CustomTarget<Drawable>() {
            // A CustomTarget is used because the drawable goes into a layout background rather
            // than an ImageView; Glide calls onResourceReady on the main thread once loading
            // finishes.
            @Override
            public void onResourceReady(@NonNull Drawable resource,@Nullable Transition<? super Drawable> transition) {
                lin_personal.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) { }
        });
        // These three badge views must be found before doGetRelatedMeNum runs, because its
        // callbacks and the chained unread-notice callbacks write to them.
        tv_relativeme_point = (TextView) view.findViewById(R.id.tv_relativeme_point);
        tv_official_point = (TextView) view.findViewById(R.id.tv_official_point);
        tv_im_num = (TextView) view.findViewById(R.id.tv_im_num);
        doGetRelatedMeNum();
        // The modify icon, avatar, name and top bar all open SelectPicActivity, so changes to that
        // flow affect four entry points.
        view.findViewById(R.id.iv_modify_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), SelectPicActivity.class));
            }
        });

        lin_message = (RelativeLayout) view.findViewById(R.id.lin_message);
        lin_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RelativeMeInfoV4Activity.class);
                startActivity(intent);
            }
        });

        //我的作品
        lin_mywork = (LinearLayout) view.findViewById(R.id.lin_mywork);
        // MyWorkActivity is started first. If the stored nickname contains the given marker,
        // ProductGroundActivity is started on top of it. Any exception from reading the nickname
        // is swallowed, so the work screen still opens.
        lin_mywork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyWorkActivity.class);
                startActivity(intent);
                try {
                    if (new UserInfo(getActivity()).getNickname().contains("demo_nick_0001")){
                        startActivity(new Intent(getContext(), ProductGroundActivity.class));
                    }
                }catch (Exception e){

                }

            }
        });

        //会员权益
        lin_member = (LinearLayout) view.findViewById(R.id.lin_member);
        lin_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MemberRightActivity.class));
            }
        });
        //隐藏收藏商品入口
        view.findViewById(R.id.lin_my_collection_goods).setVisibility(View.GONE);
        //我的官方通知
        linOfficial = (RelativeLayout) view.findViewById(R.id.lin_official);
        linOfficial.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(getContext(), MyOfficialNoticeActivity.class);
                startActivity(intent);
            }
        });
        // Returning true consumes the long press, so releasing the finger does not also fire
        // the click listener and open the notice screen.
        linOfficial.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getContext(), GoodsRecommandReportActivity.class);
                startActivity(intent);
                return true;
            }
        });

        //客服
        ll_kefu = view.findViewById(R.id.ll_kefu);
        ll_kefu.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SessionListActivity.class));
            }
        });
        // If the preference is true the service entry shows. Otherwise it is made INVISIBLE, which
        // keeps its space in the layout, while onGetMessage hides it with GONE.
        if(SharePrefrencesUtil.getBool(getActivity(),"bt_switch_kefu")){
            ll_kefu.setVisibility(View.VISIBLE);
        }else{
            ll_kefu.setVisibility(View.INVISIBLE);
        }

        imageview_head = (ImageView) view.findViewById(R.id.imageView_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name_person);
        // The preference key is the user id followed by "nickname", so user "42" reads
        // "42nickname". An empty or null value shows the phone number stored under the same prefix.
        String nickname = SharePrefrencesUtil.getString(getContext(), SharePrefrencesUtil.getString(getContext(), "user_id") + "nickname");
        if (nickname == null || nickname.equals("")) {
            String phone = SharePrefrencesUtil.getString(getActivity(), SharePrefrencesUtil.getString(getContext(), "user_id") + "user_phone");
            tv_name.setText(phone);
        } else {
            tv_name.setText(nickname);
        }
        // The avatar is loaded as a circle only for a non-empty URL; null or empty leaves whatever
        // image the layout defines.
        String icon_url = new UserInfo(getContext()).getIcon_url();
        Log.d(TAG, "ThirdFragment icon_url:" + icon_url);
        if ((icon_url == null) || (icon_url.equals(""))) {
            //不做任何改变
        } else {
            GlideUtils.loadImageCircle(getActivity(), icon_url, imageview_head);
        }


        view.findViewById(R.id.imageView_head).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SelectPicActivity.class));
            }
        });
        view.findViewById(R.id.tv_name_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), SelectPicActivity.class));
            }
        });
        view.findViewById(R.id.get_history).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(), AllFaceInfoHistoryActivity.class));
            }
        });
        // initView reads the inflated view field, so it must follow the inflate call; initData has
        // no body.
        initView();
        initData();
        //创建皮肤图片目录
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The directory and its .nomedia marker are made only when external storage is
            // mounted. The marker is created only right after mkdirs succeeds, so a directory that
            // already exists is left as it is.
            String fileDir = FilePathUtil.getSkinPic() + File.separator;
            File file = new File(fileDir);
            if (!file.exists()) {
                MyLog.d("ktag", "!fileDir.exists()" + fileDir);
                if (file.mkdirs()) {
                    MyLog.d("ktag", "fileDir.mkdirs() success");
                    //创建文件以后不显示到相册中
                    File nomedia = new File(FilePathUtil.getSkinPic() + File.separator + ".nomedia");
                    if (!nomedia.exists()) {
                        try {
                            // A failure to create the marker is printed and ignored; the directory
                            // stays usable either way.
                            nomedia.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    MyLog.d("ktag", "fileDir.mkdirs() fail");
                }
            } else {
                MyLog.d("ktag", "fileDir.exists()");
            }
        }
        ivSex = (ImageView) view.findViewById(R.id.iv_sex);
        // A gender value of 0 picks the nv drawable; any other value, including unknown ones,
        // picks nan. onResume repeats the same check.
        if (new UserInfo(getContext()).getGender() == 0) {
            ivSex.setBackgroundResource(R.drawable.nv);
        } else {
            ivSex.setBackgroundResource(R.drawable.nan);
        }
        // These lookups must come before initMenuView, which sets click listeners on ll_experience
        // and processBar and would fail on null fields.
        ivExperience = (ImageView) view.findViewById(R.id.iv_experience);
        tvLevel = (TextView) view.findViewById(R.id.tv_level);
        tvExperience = (TextView) view.findViewById(R.id.tv_experience);
        processBar = (ProgressBar) view.findViewById(R.id.process_bar);
        ll_experience = (LinearLayout) view.findViewById(R.id.ll_experience);
        tvJifenNum = (TextView) view.findViewById(R.id.tv_jifen_num);
        tvHuizhangNum = (TextView) view.findViewById(R.id.tv_huizhang_num);
        tvRenwuNum = (TextView) view.findViewById(R.id.tv_renwu_num);
        tvFuzhiceshiNum = (TextView) view.findViewById(R.id.tv_fuzhiceshi_num);

        initMenuView(view);
        Log.d(TAG, "onCreateView!!!: "+new AppContent().userIntegral);
        // The assignment inside the condition also stores the preference value in integral. A
        // stored value of 0 or below shows "--"; 35 shows "35".
        if ((integral =SharePrefrencesUtil.getInt(getActivity(),new AppContent().userIntegral))<=0){
            tvJifenNum.setText("--");
        }else {
            tvJifenNum.setText(integral + "");
        }
        // The raw JSON cached by a past successful getUserLevelInfo call is applied at once, so
        // level and progress show before the network answer arrives.
        String levelInfoJson = SharePrefrencesUtil.getString(getContext(),new AppContent().getUserLevelInfo);
        if(!levelInfoJson.isEmpty()){
            UserLevelInfoBean userLevelInfoBean = new Gson().fromJson(levelInfoJson,UserLevelInfoBean.class);
            setUserLevelInfo(userLevelInfoBean);
        }
        // Assigned at the end of onCreateView; onResume reads it, which works because onResume
        // runs after the view is created.
        iv_record_gif = view.findViewById(R.id.iv_record_gif);
        GlideUtils.loadImage(getContext(), R.mipmap.gif_detect_record2, iv_record_gif);
        return view;
    }
   /**
    * Shows the stored score, then requests level info. A response with flag true is cached as raw
    * JSON and applied; flag false shows the server message; parse failures are logged; a network
    * error does nothing, so the cached display stays.
    */
   private void getUserLevelInfo(){
        int jiFenNum = SharePrefrencesUtil.getInt(getActivity(),new AppContent().userIntegral);
     if (jiFenNum<=0){
         tvJifenNum.setText("--");
     }else {
         tvJifenNum.setText(jiFenNum + "");
     }
       IntegralRequestService integralRequestService = new IntegralRequestService(getActivity());
       integralRequestService.getUserLevelInfo(new ResponseCallBack() {
           @Override
           public void success(String result) throws JSONException {
               try{
                   UserLevelInfoBean userLevelInfoBean = new Gson().fromJson(result,UserLevelInfoBean.class);
                   if (userLevelInfoBean.isFlag()){
                       // The raw result string is stored rather than the parsed bean, so
                       // onCreateView can parse it with the same bean class next time.
                       SharePrefrencesUtil.putString(getContext(),new AppContent().getUserLevelInfo,result);
                       setUserLevelInfo(userLevelInfoBean);
                   }else {
                       ToastUtil.showMessage(userLevelInfoBean.getMessage());
                   }
               }catch (Exception e){
                   Log.e(TAG, "getUserLevelInfo: " + e.toString());
               }
           }

           @Override
           public void error(String result) {
           }
       });

   }

    /**
     * Fills the progress bar and texts from the response data. For experience 120 and end
     * experience 300 the bar runs 120 of 300 and the text reads "120 / 300". Grade 3 with name "A"
     * and title "B" gives "Lv3 AB", with no space between name and title.
     */
    private void setUserLevelInfo(UserLevelInfoBean userLevelInfoBean) {
        Log.d(TAG, "setUserLevelInfo: ");
        processBar.setMax(userLevelInfoBean.getData().getEndExperience());
        processBar.setProgress(userLevelInfoBean.getData().getExperience());
        tvExperience.setText(userLevelInfoBean.getData().getExperience()+" / "+userLevelInfoBean.getData().getEndExperience()+"");
        tvLevel.setText("Lv"+userLevelInfoBean.getData().getGradeNum()+" "+userLevelInfoBean.getData().getGradeName()+userLevelInfoBean.getData().getGradeTitle());
        //积分有变化
       if (integral != userLevelInfoBean.getData().getScore()) {
           SharePrefrencesUtil.putInt(getActivity(),new AppContent().userIntegral,userLevelInfoBean.getData().getScore());
           tvJifenNum.setText(userLevelInfoBean.getData().getScore()+"");
           ThreadManager.postDelayed(new Runnable() {
               @Override
               public void run() {
                   setIntegralAnimation(userLevelInfoBean.getData().getScore(),integral,10);
               }
           },1000);
       }

        tvHuizhangNum.setText(userLevelInfoBean.getData().getMedalNum()+"");
        // An empty finish count or a null or empty skin result leaves the earlier text in place
        // instead of blanking it.
        if(!userLevelInfoBean.getData().getFinishCount().isEmpty()){
            tvRenwuNum.setText(userLevelInfoBean.getData().getFinishCount());
        }
        if(userLevelInfoBean.getData().getSkinQuality() !=null && !userLevelInfoBean.getData().getSkinQuality().equals("")){
            tvFuzhiceshiNum.setText(userLevelInfoBean.getData().getSkinQuality());
        }
        setLevelPic(ivExperience,userLevelInfoBean.getData().getGradeNum());
        //会员权益
        try {
            // The member row shows if the tribe text contains the given marker or showMemberRank
            // is 1. Any exception in this block, including one from the rank name, end time or
            // image lines after the row was made visible, hides the row again.
            if (new UserInfo(getActivity()).getTribe().contains("安道客-") || userLevelInfoBean.getData().getShowMemberRank() == 1) {
                lin_member.setVisibility(View.VISIBLE);
            } else {
                lin_member.setVisibility(View.GONE);
            }
            tv_member_rank_name.setText(userLevelInfoBean.getData().getMemberBenefitsObject().getRankName());
            tv_member_rank_end_time.setText(userLevelInfoBean.getData().getMemberBenefitsObject().getEndTime());
            GlideUtils.loadImage(getContext(), userLevelInfoBean.getData().getMemberBenefitsObject().getImg(), iv_member_rank);
        }catch (Exception e){
            e.printStackTrace();
            lin_member.setVisibility(View.GONE);
            Log.e(TAG, "setUserLevelInfo bug: "+e.toString() );
        }
    }

    // 目前只显示新积分，未做动画
    private void setIntegralAnimation(int newValue, int oldValue, int animationStepValue) {
        tvJifenNum.setText(newValue+"");
    }

    /**
     * Also sets tv_rank to "Lv" plus the grade, so it needs initMenuView to have run. Grades 1 to
     * 8 pick a matching drawable; any other grade, such as 0 or 9, leaves the previous image
     * unchanged.
     */
    private void setLevelPic(ImageView imageView, int gradeNum) {
        tv_rank.setText("Lv"+gradeNum);
        switch (gradeNum){
            case 1:
                imageView.setImageResource(R.drawable.wodedengjihuizhang_1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.wodedengjihuizhang_2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.wodedengjihuizhang_3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.wodedengjihuizhang_4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.wodedengjihuizhang_5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.wodedengjihuizhang_6);
                break;
            case 7:
                imageView.setImageResource(R.drawable.wodedengjihuizhang_7);
                break;
            case 8:
                imageView.setImageResource(R.drawable.wodedengjihuizhang_8);
                break;
        }
    }

    /**
     * tv_rank is found first because setLevelPic writes to it. Some ids are looked up twice into
     * two fields that hold the same view, and the second setOnClickListener just sets the same
     * listener again.
     */
    private void initMenuView(View view) {
        tv_rank = view.findViewById(R.id.tv_rank);
        llJifen = view.findViewById(R.id.ll_jifen);
        llHuizhang = view.findViewById(R.id.ll_huizhang);
        llRenwu = view.findViewById(R.id.ll_renwu);
        llFuzhiceshi = view.findViewById(R.id.ll_fuzhiceshi);
        llBanbenxinxi = view.findViewById(R.id.ll_banbenxinxi);
        llWentiyujianyi = view.findViewById(R.id.ll_wentiyujianyi);
        llChanjianwenti = view.findViewById(R.id.ll_chanjianwenti);
        llTuichudenglu = view.findViewById(R.id.ll_tuichudenglu);
        llYinjianshenji = view.findViewById(R.id.ll_yinjianshenji);
        llJifenLl = view.findViewById(R.id.ll_jifen_ll);
        llHuizhangLl = view.findViewById(R.id.ll_huizhang_ll);
        llRenwuLl = view.findViewById(R.id.ll_renwu_ll);
        llFuzhiceshiLl = view.findViewById(R.id.ll_fuzhiceshi_ll);
        llJifen.setOnClickListener(this);
        llHuizhang.setOnClickListener(this);
        llRenwu.setOnClickListener(this);
        llFuzhiceshi.setOnClickListener(this);
        llBanbenxinxi.setOnClickListener(this);
        llWentiyujianyi.setOnClickListener(this);
        llChanjianwenti.setOnClickListener(this);
        llTuichudenglu.setOnClickListener(this);
        llYinjianshenji.setOnClickListener(this);
        ll_experience.setOnClickListener(this);
        processBar.setOnClickListener(this);
        llJifenLl.setOnClickListener(this);
        llHuizhangLl.setOnClickListener(this);
        llRenwuLl.setOnClickListener(this);
        llFuzhiceshiLl.setOnClickListener(this);
        // The second group of rows also routes to onClick; any id without a case in that switch
        // does nothing on click.
        ll_top_bar = view.findViewById(R.id.ll_top_bar);
        lin_tredency = view.findViewById(R.id.lin_tredency);
        lin_history = view.findViewById(R.id.lin_history);
        weekMonthReport = view.findViewById(R.id.weekMonthReport);
        lin_skinreport_smiple = view.findViewById(R.id.lin_skinreport_smiple);
        lin_collection = view.findViewById(R.id.lin_collection);
        ll_chanjianwenti = view.findViewById(R.id.ll_chanjianwenti);
        ll_banbenxinxi = view.findViewById(R.id.ll_banbenxinxi);
        ll_yinjianshenji = view.findViewById(R.id.ll_yinjianshenji);
        ll_gouwu = view.findViewById(R.id.ll_gouwu);
        ll_tuichudenglu = view.findViewById(R.id.ll_tuichudenglu);
        ll_wentiyujianyi = view.findViewById(R.id.ll_wentiyujianyi);
        rl_write_monment = view.findViewById(R.id.rl_write_monment);
        // Returns true like the official-notice long press, so the normal click to the about
        // screen does not follow.
        ll_banbenxinxi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(getContext(), EnterQaActivity.class));
                return true;
            }
        });
        // Adding a case to onClick for a new row only works if the row is also given this listener
        // here.
        ll_top_bar.setOnClickListener(this);
        lin_tredency.setOnClickListener(this);
        lin_history.setOnClickListener(this);
        weekMonthReport.setOnClickListener(this);
        lin_skinreport_smiple.setOnClickListener(this);
        lin_collection.setOnClickListener(this);
        ll_chanjianwenti.setOnClickListener(this);
        ll_banbenxinxi.setOnClickListener(this);
        ll_yinjianshenji.setOnClickListener(this);
        ll_gouwu.setOnClickListener(this);
        ll_tuichudenglu.setOnClickListener(this);
        ll_wentiyujianyi.setOnClickListener(this);
        rl_write_monment.setOnClickListener(this);
    }

    /**
     * Sends a page-leave event whose seconds are measured from the enter recorded in onResume,
     * then ends the page for the analytics session.
     */
    @Override
    public void onPause() {
        super.onPause();
        addBuriedPoint(0,"");
        MobclickAgent.onPageEnd("ThirdFragment");
    }

    @Override
    public void onResume() {
        // The whole body sits in one try, so an exception in any step skips all later ones. For
        // example, a failure in getUserLevelInfo stops the related-count refresh and the gif
        // decision.
        super.onResume();
        try {
            addBuriedPoint(1,"");
            //刷新用户信息
            new UserInfoRequestService(getActivity()).getUserInfo(null);
            MobclickAgent.onPageStart("ThirdFragment");//统计页面
            if (new UserInfo(getContext()).getGender() == 0) {
                ivSex.setBackgroundResource(R.drawable.nv);
            } else {
                ivSex.setBackgroundResource(R.drawable.nan);
            }
            getUserLevelInfo();
            //每次进来都刷新与我相关数
            doGetRelatedMeNum();

            // When the preference is true the gif is always hidden. Otherwise it shows only if the
            // local database has at least one AllFaceInfo row for the static user id, for example
            // one saved record makes it visible.
            if (SharePrefrencesUtil.getBool(getContext(), "iv_record_gif")) {
                Log.d(TAG, "setUserVisibleHint: iv_record_gif.setVisibility(View.GONE);");
                iv_record_gif.setVisibility(View.GONE);
            } else {
                //如果数据库里面有信息
                List<AllFaceInfo> list = SQLite.select().from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).queryList();
                // DBFlow's queryList runs synchronously, so this query executes on the thread that
                // calls onResume.
                if (list.size() == 0) {
                    Log.d(TAG, "setUserVisibleHint: iv_record_gif.setVisibility(View.GONE);");
                    iv_record_gif.setVisibility(View.GONE);
                } else {
                    Log.d(TAG, "setUserVisibleHint: iv_record_gif.setVisibility(View.VISIBLE);");
                    iv_record_gif.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Declared below its first uses, but as an instance field its initializer runs during
     * construction, before any lifecycle method reads it.
     */
    private String TAG = "ktag";
    private TextView tv_rank;
    private ImageView iv_record_gif;
    private LinearLayout ll_top_bar;

    /**
     * Sets up the list under the menu. The adapter gets four entries from getData_per, and the
     * click switch relies on their order: position 0 opens the about screen, 1 feedback, 2 the
     * common questions, 3 the logout dialog.
     */
    private void initView() {
        tv_member_rank_name = (TextView) view.findViewById(R.id.tv_member_rank_name);
        tv_member_rank_end_time = (TextView) view.findViewById(R.id.tv_member_rank_end_time);
        iv_member_rank = (ImageView) view.findViewById(R.id.iv_member_rank);
        lv = (ListView) view.findViewById(R.id.lv);
        list = new ArrayList<Map<String, Object>>();
        ma2 = new MyAdapterThirdFrament(getActivity(), getData_per());

        MyLog.d("drawable", "drawable:" + lv);
        lv.setAdapter(ma2);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public String PATH_LOGCAT;

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                MyLog.d("ktag", "getItemId:" + position);
                // Positions match tv1 indexes 1 to 4 from getData_per, shifted down by one because
                // the first label is skipped; reordering either side breaks the mapping.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getContext(), AboutUsActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), FeedbackActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getContext(), UserQaUsualActivity2.class));
                        break;
                    //退出登陆
                    case 3:
                        initLoginOutDialog();
                        break;

                    default:
                        break;
                }
            }

        });
    }

    // 登陆 确认退出 对话框
    private void initLoginOutDialog() {
        // Only a callback result of 1 logs out. It clears the static user id and both stored ids,
        // opens UVerifyActivity, reports the device with "-1", and finishes the host activity so
        // Back does not return to this screen. Any other result leaves everything unchanged.
        MAlertDialog dialog = new MAlertDialog(getActivity(), new Callback() {
            @Override
            public void callback(int result) {
                if (result == 1) {
                    UserInfo.user_id = "";

                    // The ids are cleared before the next screen starts, so that screen does not
                    // read the old user.
                    SharePrefrencesUtil.putString(getContext(), AppContent.MAIN_USER_ID, "");
                    SharePrefrencesUtil.putString(getContext(), "user_id", "");
                    Intent intent = new Intent(getContext(), UVerifyActivity.class);
                    startActivity(intent);
                    addDeviceInfo("-1");
                    getActivity().finish();

                }
            }
        }, "退出登录", "点错了", "");
        dialog.setContent("<br><center><strong>确定退出登录？</strong></center><br>");
        // The show event is sent after dialog.show() with a second argument of 1, and the cancel
        // listener sends the same event id with 0.
        dialog.setCancelable(false); // 设置用户按返回键时不会取消对话框。
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface p1) {
                //添加退出弹窗埋点
                SettingRequestService.addBuriedPoint(getContext(),2,0,40810);
            }
        });
        dialog.show();
        //添加退出弹窗埋点
        SettingRequestService.addBuriedPoint(getContext(),2,1,40810);
    }

    //退出时上报设备信息
    private void addDeviceInfo(String userId) {
        // Posts the device info for the given user id. The flag is read, but neither flag value
        // leads to any action; malformed JSON or a missing flag is passed to error, which only
        // logs.
        SettingRequestService settingRequestService = new SettingRequestService(getContext());
        settingRequestService.addDeviceInfo(userId, new ResponseCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject json_res = new JSONObject(result);
                    String result_flag;
                    result_flag = json_res.get("flag").toString();
                    if (result_flag.equals("true")) {

                    } else {

                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String result) {
                Log.d("响应数据err", result);
            }
        });
    }

    /**
     * Posts {"userId": id} as JSON to the host and module address plus "/getRelatedToMeNumber".
     * Success goes to refreshRelatedMeNum. Failure hides both related badges and still asks for
     * unread notices with false, so the shared dot can be hidden there too.
     */
    private void doGetRelatedMeNum() {
        //当前时间
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = sdf.format(date);
        Map<String, String> bizParamsMap = new HashMap<String, String>();
        bizParamsMap.put("userId", new UserInfo(getContext()).getUser_id());
        JSONObject jsonObject = new JSONObject(bizParamsMap);  //参数转JSON

        String jsonBizParams = jsonObject.toString();//转String

        String apiHttp = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/getRelatedToMeNumber";
        OkHttpUtils.postAsyncJson(apiHttp, jsonBizParams, new ResponseCallBack() {

            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据", result);
                refreshRelatedMeNum(result);
            }

            @Override
            public void error(String result) {
                Log.d("响应数据err", result);
                if (pink_point_me != null) {
                    pink_point_me.setVisibility(View.INVISIBLE);
                }
                tv_relativeme_point.setVisibility(View.INVISIBLE);
                getUnReadNoticeNum(false);
            }
        });
    }

    /**
     * isShowPoint says whether the related-to-me badge is already showing. Unread 5 shows "+5" and
     * the shared dot. With unread 0, related 3 passes true and the shared dot stays; related 0
     * passes false, so the dot and the notice badge are hidden.
     */
    private void getUnReadNoticeNum(boolean isShowPoint) {
        OfficialNoticeRequestService requestService = new OfficialNoticeRequestService(getActivity());
        requestService.getUnReadNoticeNum(new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    UnReadNoticeNumBean unReadNoticeNumBean = new Gson().fromJson(result,UnReadNoticeNumBean.class);
                    if(unReadNoticeNumBean.isFlag()){
                        if(unReadNoticeNumBean.getData() > 0){
                            if (pink_point_me != null) {
                                pink_point_me.setVisibility(View.VISIBLE);
                            }
                            tv_official_point.setText("+" + unReadNoticeNumBean.getData());
                            tv_official_point.setVisibility(View.VISIBLE);
                        }else {//已读后刷新小红点
                            if (!isShowPoint){
                                if (pink_point_me != null) {
                                    pink_point_me.setVisibility(View.INVISIBLE);
                                }
                                tv_official_point.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        ToastUtil.show(unReadNoticeNumBean.getMessage());
                    }

                } catch (Exception e) {
                    Log.e(TAG, "getUnReadNoticeNum: " + e.toString());
                }
            }

            @Override
            public void error(String result) {
                if (pink_point_me != null) {
                    pink_point_me.setVisibility(View.INVISIBLE);
                }
                tv_official_point.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Empty text, or a flag other than "true", returns early; the badges keep their current state
     * and no notice request is made. A data value of "0" hides the badges, while "7" shows "+7". A
     * missing key throws a JSONException, which is only logged.
     */
    private void refreshRelatedMeNum(String result) {
        try {
            Log.d(TAG, "initFirstPageData!!!:" + result);
            if (result.equals("")) {
                //没有返回内容，直接返回
                return;
            }
            JSONObject json_res = new JSONObject(result);
            String resultFlag = json_res.get("flag").toString();
            Log.d(TAG, "@@@@@@@@@@@" + (json_res.get("flag").toString()));
            if (!resultFlag.equals("true")) {
                Log.d(TAG, "获取失败");
                return;
            }
            setPinkPointMe((json_res.get("data").toString() == null || json_res.get("data").toString().equals("0")) ? false : true, json_res.get("data").toString());
        } catch (Exception e) {
            Log.d(TAG, "exception e:" + e.toString());
        }
    }

    /**
     * tv_num is written only when pink_point_me is non-null, since both come from the same
     * constructor. Every call ends by requesting unread notices, passing the show flag along.
     */
    private synchronized void setPinkPointMe(boolean show, String text) {
        if (show) {
            if (pink_point_me != null) {
                tv_num.setText("+" + text);
                pink_point_me.setVisibility(View.VISIBLE);
            }
            tv_relativeme_point.setText("+" + text);
            tv_relativeme_point.setVisibility(View.VISIBLE);
        } else {
            if (pink_point_me != null) {
                pink_point_me.setVisibility(View.INVISIBLE);
            }
            tv_relativeme_point.setVisibility(View.INVISIBLE);
        }
        getUnReadNoticeNum(show);
    }

    /**
     * Returns the current local date formatted as year-month-day with dashes.
     */
    public String getFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * The loop starts at 1, so the first image and label are skipped and four maps are built, each
     * keyed "image" and "tv1". The two arrays are paired by index and must keep the same length
     * and order. The list field is replaced with this new list.
     */
    private List<Map<String, Object>> getData_per() {
        list = new ArrayList<Map<String, Object>>();
        int[] images = new int[]{R.mipmap.xunxi,
                R.mipmap.guangyu,
                R.mipmap.jianyi,
                R.mipmap.changjianwenti,
                R.mipmap.tuichu

        };

        String[] tv1 = {"与我相关", "版本信息", "问题与建议", "常见问题", "退出登录"};

        // 跳过第一项
        for (int i = 1; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", images[i]);
            map.put("tv1", tv1[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * Public refresh of the avatar and name, followed by a new related-count request. Unlike
     * onCreateView it sets the nickname with no phone fallback. An exception, for example when
     * called before the views exist, is caught and logged.
     */
    public void refreshicon() {
        try {
            String icon_url = new UserInfo(getContext()).getIcon_url();
            Log.d(TAG, "icon_url:" + icon_url);
            if ((icon_url == null) || (icon_url.equals(""))) {
                //不做任何改变
            } else {
                GlideUtils.loadImageCircle(getActivity(), icon_url, imageview_head);
            }
            tv_name.setText(new UserInfo(getContext()).getNickname());
            //每次进来都刷新与我相关数
            doGetRelatedMeNum();
        } catch (Exception e) {
            Log.d(TAG, "e!!!:" + e.toString());
        }
    }

    @Override
    public void onClick(View view) {
        // Paired ids such as ll_jifen and ll_jifen_ll share one case, so both the row and its
        // inner area open the same screen.
        switch (view.getId()) {
            case R.id.lin_collection:
                getActivity().startActivity(new Intent(getContext(), MyCollectionActivity.class));
                break;
            case R.id.lin_history:
                getActivity().startActivity(new Intent(getContext(), AllFaceInfoHistoryActivity.class));
                break;
            case R.id.lin_skinreport_smiple:
                getActivity().startActivity(new Intent(getContext(), NoInstrumentActivity.class));
                break;
            //跳转到周、月趋势。
            case R.id.lin_tredency:
                getActivity().startActivity(new Intent(getContext(),DetectioinRecordTrendActivity.class));
                break;
            case R.id.ll_chanjianwenti:
            startActivity(new Intent(getContext(), UserQaUsualActivity2.class));
            break;
            case R.id.ll_banbenxinxi:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.ll_gouwu:
                // The analytics event is sent before the jump, so it is recorded even when opening
                // the shop fails.
                SettingRequestService.addBuriedPoint(getContext(),2,0,40720,"");
                jumptoTmall();
                break;
            case R.id.ll_tuichudenglu:
                initLoginOutDialog();
                break;
            case R.id.ll_top_bar:
                getActivity().startActivity(new Intent(getContext(), SelectPicActivity.class));
                break;
            case R.id.rl_write_monment:
                getActivity().startActivity(new Intent(getActivity(), AddMonmentCycleActivity.class));
                break;
            case R.id.weekMonthReport:
                startActivity(new Intent(getActivity(),WeekMonthReportActivity.class));
                break;
            case R.id.ll_jifen:
            case R.id.ll_jifen_ll:
                startActivity(new Intent(getContext(), IntegralActivity.class));
                break;
            case R.id.ll_huizhang:
            case R.id.ll_huizhang_ll:
                startActivity(new Intent(getContext(), BadgeActivity.class));
                break;
            case R.id.ll_wentiyujianyi:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.ll_fuzhiceshi:
            case R.id.ll_fuzhiceshi_ll:
                startActivity(new Intent(getContext(), SkinTestActivity.class));
                break;
            case R.id.ll_experience:
            case R.id.process_bar:
                startActivity(new Intent(getContext(), UserLevelActivity.class));
                break;
            case R.id.ll_renwu:
            case R.id.ll_renwu_ll:
                startActivity(new Intent(getContext(),NewbieTaskActivity.class));
                break;

        }
    }
    /**
     * Delivered on the main thread, so it can change views directly. It hides the entry with GONE,
     * unlike the INVISIBLE used at creation, so the row's space collapses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        if (messageWrap.isShow) {
            ll_kefu.setVisibility(View.VISIBLE);
        } else {
            ll_kefu.setVisibility(View.GONE);
        }
    }
    /**
     * Unregistering here matches the guarded registration in onCreateView, so EventBus stops
     * delivering to this instance once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //添加埋点
    long buriedPointSecond = 0; //埋点秒数
    /**
     * An isVisible of 1 resets the seconds and records the start time; any other value computes
     * whole seconds since that start, so 125,400 ms gives 125. Both cases send the same event code
     * with the param text.
     */
    private void addBuriedPoint(int isVisible,final String param) {
        if (settingRequestService == null) {
            settingRequestService = new SettingRequestService(getContext());
        }
        if (isVisible == 1){//进入页面,计时器
            //进入此页面时的时间戳
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        }else{
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime)/1000;
        }
        // A response with flag false, or one that fails to parse, is passed to error, which does
        // nothing, so failures are silent.
        settingRequestService.addBuriedPoint(2,isVisible,40000,param,buriedPointSecond,new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result,BaseBean.class);
                    if (baseBean.isFlag()) {
                        Log.d("addBuriedPoint:",isVisible+"-1:"+ param);
                    } else {
                        error(baseBean.getMessage());
                    }

                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String result) {
            }
        });
    }

    //跳转天猫
    private void jumptoTmall(){
        // Any exception while opening the shop shows a toast that sends the user to customer
        // service on the home page.
        try {
            GoToWXAydoMall.openTaobaoShop(getActivity(),"","tmall://page.tm/shop?shopId=489616071");

        }catch (Exception e){
            ToastUtil.showMessage("详情咨询首页客服");
            e.printStackTrace();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //设置沉浸式
        try {
            if (getUserVisibleHint()) {
                BarUtil barUtil = new BarUtil();
                barUtil.setFullscreen(true, true, getActivity());
                BarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "setUserVisibleHint: "+e.toString());
        }
    }

    private void initData() {
    }
}
