package com.vise.bledemo.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.ai.ChatAiActivity;
import com.vise.bledemo.activity.goodsranklist.ranklisttype.RankListTypeActivity;
import com.vise.bledemo.activity.myrecommend.ranking.RankingListActivity;
import com.vise.bledemo.activity.other.NewUserTaskActivity;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.activity.setting.DrinkWaterDetailActivity;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.bean.CopyWritingBean;
import com.vise.bledemo.bean.weeklyreport.WeekReportData;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GetJsonDataUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.TiaoZiUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.FadeInTextView;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home card fragment. The host activity must implement Fragment1CallBack. The fragment picks a
 * copywriting line and types it page by page into the card at a given pager position.
 */
public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {
    private TextView tvDrinkWater;
    private CardView cv_new_task;
    private RelativeLayout rl_user_manuel;
    private CardPagerAdapter mCardAdapter;
    private int cardview_position=1;
    private Fragment1CallBack fragment1CallBack;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private LinearLayout lin_watervalue_calendar;
    private FrameLayout flDrinkWater;
    private void initListener() {


        tvDrinkWater.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The scroll offset is 320 dp while the new-user task card is visible and 200 dp
                // otherwise. The scroll runs before the drink-water pop is shown.
                float y=0;
                if (cv_new_task.getVisibility()==View.VISIBLE) {
                     y = SizeUtils.dp2px(320);
                }else {
                    y=SizeUtils.dp2px(200);
                }

                scrollToTop(y);
                showDrinkWaterPop();
            }
        });
        flDrinkWater.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getContext().startActivity(new Intent(getActivity(), DrinkWaterDetailActivity.class));
            }
        });

    }


    public void stopLoadMore() {
        com.vise.bledemo.common.ToastUtil.showToast(getContext(), "加载成功");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 确保与 Activity 通信的代码
        try {
            // A host without Fragment1CallBack fails here at attach time, and the message names
            // that host.
            fragment1CallBack = (Fragment1CallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Fragment1CallBack");
        }
    }



    /**
     * The "haveconnected" flag is written once as "true1". Only the first call schedules
     * setAllFaceView, 200 ms later. The callback with the current card position fires on every
     * call.
     */
    public void dosth() {
        if (!"true1".equals(SharePrefrencesUtil.getString(getActivity(),"haveconnected"))){
            SharePrefrencesUtil.putString(getContext(),"haveconnected","true1");
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCardAdapter.setAllFaceView();
                }
            },200);
        }
        fragment1CallBack.buttonClick1(cardview_position);
    }



    /**
     * Scrolls first, then reads the screen position, so the result reflects the scrolled layout.
     */
    public int[] getRlUserManuelXY() {
        //滚动到动态主页面
        float y=0;
        if (cv_new_task.getVisibility()==View.VISIBLE) {
            // With the task card visible the offset gains 120 dp. For example, a calendar y of 800
            // px gives 120 dp in px plus 200.
            y = SizeUtils.dp2px(120)+lin_watervalue_calendar.getY() / 4;
        }else {
            y=lin_watervalue_calendar.getY() / 4;
        }

        scrollToTop(y);
        int [] location=new int[2];
        rl_user_manuel.getLocationOnScreen(location);
        // The returned y is one view height above the top edge. A top of 900 and a height of 100
        // give 800.
        location[1]-=rl_user_manuel.getHeight();
        return location;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_paper_test_skin:
            case R.id.lin_paper_test_skin:
                startActivity(new Intent(getActivity() , NoInstrumentActivity.class));
                SettingRequestService.addBuriedPoint(getActivity(),3,1,300,null);
                break;
            case R.id.rl_new_user_task:
                startActivity(new Intent(getActivity() , NewUserTaskActivity.class));
                break;
            //测肤
            case R.id.lin_detect_water_oil:
                fragment1CallBack.buttonClick2();

                break;
            case R.id.lin_rank:
                startActivity(new Intent(getActivity() , RankingListActivity.class));
                break;
            case R.id.lin_record:
                startActivity(new Intent(getActivity() , AllFaceInfoHistoryActivity.class));
                break;
            case R.id.iv_goods_recomand_list:
                startActivity(new Intent(getActivity() , RankListTypeActivity.class));
                SettingRequestService.addBuriedPoint(getActivity(),3,1,320,null);
                break;
            case R.id.iv_im:
                startActivity(new Intent(getActivity() , ChatAiActivity.class));
                break;
            default:
                break;
        }
    }

    int topContentIndex = 0;

    /**
     * Clears the card text before typing. Any exception, such as a position outside the adapter's
     * text list, is swallowed and the card stays blank.
     */
    private void setTopContent( String topContent, int cardview_position1) {
        Log.d("setTopContent",topContent);
        try {
            ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText("");
            showTopContent( topContent,  cardview_position1);
        }catch (Exception e){
        }
    }

    /**
     * Empty or null text falls back to a fixed placeholder line. The text is split into pages with
     * TiaoZiUtil, using 28.
     */
    private void showTopContent(String topContent, int cardview_position1) {
        if (topContent == null||topContent.equals("")){
           topContent="“本宝宝正在睡觉zzz😪";
        }
        // topContentIndex is one shared field. Every call restarts it at the first page, and the
        // click handler below mutates it.
        topContentIndex=0;
        List<String> list= TiaoZiUtil.getListFromContent(topContent,28);
        Log.d("First_weibo_Fragment","showTopContent2: "+topContent);
        if (list.size()>1) {
            ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setEnabled(false);
            TiaoZiUtil.getInstance().setCopyWriting(((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)),list.get(0),100L,topContentIndex,list.size()-1);
            ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText("1/"+list.size());
            for (int i = 1; i < list.size(); i++) {
                int finalI = i;
                String s = list.get(finalI);
                // Page i is posted (length of page i-1) × 100 + 500 ms after this loop runs. A
                // 28-character previous page gives 3300 ms.
                ThreadManager.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        TiaoZiUtil.getInstance().setCopyWriting(((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)), s, 100L,topContentIndex,list.size()-1);
                        ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((finalI +1)+"/"+list.size());
                        // After the last page, and (its length × 100 + 500) ms more, the card
                        // returns to page topContentIndex.
                        if (finalI ==list.size()-1) {
                            ThreadManager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The trailing "~" is the character replaced by the triangle
                                    // ImageSpan. The span covers only the last character.
                                    SpannableString string=new SpannableString(list.get(topContentIndex)+"...~");
                                    Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_triangle);
                                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                    string.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),string.length()-1,string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText(string);
                                    ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());
                                    ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setEnabled(true);
                                    // Clearing isStart here lets getCopyWriting run again once the
                                    // multi-page animation ends.
                                    isStart=false;

                                }
                            }, s.length() * 100+500);
                        }
                    }
                }, list.get(i-1).length() * 100+500);

            }

        }else {
            TiaoZiUtil.getInstance().setCopyWriting(((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)),list.get(topContentIndex),100L,topContentIndex,list.size()-1);

            // A single page releases isStart after length × 100 ms, with no extra 500 ms.
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isStart=false;
                }
            }, list.get(topContentIndex).length()*100);
        }
        ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());

        ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
               // Clicks cycle the pages and wrap from the last back to 0. With only one page the
               // index stays 0. The last-page branch then matches first, and the text shows
               // without an ellipsis.
               if (topContentIndex ==list.size()-1) topContentIndex =0;
               else  topContentIndex++;
               if (topContentIndex ==list.size()-1){
                   ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText(list.get(topContentIndex));
                   ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());
               }else if ( topContentIndex ==0){
                   SpannableString string=new SpannableString(list.get(topContentIndex)+"...~");
                   Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_triangle);
                   drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                   string.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),string.length()-1,string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                   ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText(string);
                   ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());



               }else {
                   ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText(list.get(topContentIndex)+"...");
                   ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());

               }
            }
        });
    }
    /**
     * isStart stops overlapping runs of getCopyWriting. It is set on entry and cleared when typing
     * ends or when an exception occurs.
     */
    private boolean isStart=false;
    private long  skinCount;

    /**
     * Chooses the pool. With no skin records and the isCheckSkin flag unset it uses A. One record
     * uses A1 and two use A2. With more records it tries the monthly report, then the weekly
     * report, then the reminder texts.
     */
    private void getCopyWriting(int cardview_position1) {

        if (isStart){
            return;
        }
        isStart=true;
        try {
            String copywriting = new GetJsonDataUtil().getJson(getContext(), "copywriting.json");//获取assets目录下的json文件数据
            CopyWritingBean copyWritingBean=new Gson().fromJson(copywriting,CopyWritingBean.class);
            skinCount = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).queryList().size();
            Log.e("getCopyWriting",skinCount+"-----"+ System.currentTimeMillis());
            if (SharePrefrencesUtil.getBool(getContext(), AppContent.isCheckSkin) || skinCount != 0) { //正常
                if (skinCount ==1) {
                    setTopContent( (String) copyWritingBean.getA1().get((getRandom(copyWritingBean.getA1().size()))) , cardview_position1);
                }else if (skinCount ==2) {
                    setTopContent( (String) copyWritingBean.getA2().get((getRandom(copyWritingBean.getA2().size()))) , cardview_position1);
                }else {
                    int lastMonthSaveMonth = SharePrefrencesUtil.getInt(getContext(), AppContent.isFirstMonthReport);
                    // The month is 1–12, parsed from "MM". A stored 0 is treated as never saved,
                    // so the monthly report runs and the month is stored.
                    int month = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "MM")); //月
                    if (lastMonthSaveMonth ==0){
                        searchMonthlyReport( copyWritingBean, cardview_position1);
                        SharePrefrencesUtil.putInt(getContext(), AppContent.isFirstMonthReport, month);
                    }else {
                        if (lastMonthSaveMonth!=month){ //不等于则月报
                            searchMonthlyReport( copyWritingBean, cardview_position1);
                            SharePrefrencesUtil.putInt(getContext(), AppContent.isFirstMonthReport, month);
                        }else {
                            String chatWeVeSql =  SharePrefrencesUtil.getString(getContext(), AppContent.isFirstWeekReport);
                            // The weekly marker stores the current time in milliseconds as a
                            // decimal string. It is read back with Long.parseLong.
                            String lastWeek =""+ System.currentTimeMillis();
                            if (chatWeVeSql ==null || chatWeVeSql.equals("")) {
                                doGetWeeklyReport( copyWritingBean, cardview_position1);
                                SharePrefrencesUtil.putString(getContext(), AppContent.isFirstWeekReport, lastWeek);
                            }else {
                                boolean q = isThisWeek(Long.parseLong(chatWeVeSql));
                                if (q) {//true为本周内
                                    doGetWeeklyReport( copyWritingBean, cardview_position1);
                                    SharePrefrencesUtil.putString(getContext(), AppContent.isFirstWeekReport, lastWeek);
                                } else {
                                    isNoDoGetWeeklyReport( copyWritingBean, cardview_position1);
                                }
                            }
                        }
                    }

                }
            } else {
                setTopContent( (String) copyWritingBean.getA().get((getRandom(copyWritingBean.getA().size()))) , cardview_position1);
            }
        }catch ( Exception e){
            // Any failure shows the placeholder text and releases isStart, so a later call can
            // retry.
            setTopContent("", cardview_position1);
            Log.e("getCopyWriting",e.toString());
            isStart=false;
        }
    }


    /**
     * Only WEEK_OF_YEAR is compared, so the same week number in another year also returns true.
     * Both calendars use the default locale and time zone.
     */
    public static boolean isThisWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(new Date(time));
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        return paramWeek == currentWeek;
    }

    /**
     * Both dates are truncated to local midnight before subtracting, so the result counts calendar
     * days. It is signed: positive when endDate is later. 23:00 one day to 01:00 the next gives 1.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }


    /**
     * Requests only the newest report: page 1 with a page size of 1.
     */
    public void doGetWeeklyReport(CopyWritingBean copyWritingBean, int cardview_position1) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfo.user_id);
        params.put("pageSize", 1);
        params.put("curPage", 1);
        String jsonStr1 = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+ "/afacer/searchMyWeeklyReport", jsonStr1, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    // The raw response is cached per user before parsing, even if it later fails
                    // the checks.
                    SharePrefrencesUtil.putString(getActivity(), "WeekReportActivity" + new UserInfo(getActivity()).getUser_id(), response );
                    JSONObject resultObject = new JSONObject(response);
                    if (resultObject.get("flag").toString().equals("true")) {
                        List<WeekReportData> datas = JSONArray.parseArray(resultObject.get("data").toString(), WeekReportData.class);
                        if (datas.size() > 0) {
                            // weeklyDate from index 11 on must start with a yyyy-MM-dd date, or
                            // the parse throws and error() handles it.
                            String weeklyDateTime = datas.get(0).getFaceWeeklyReport().getWeeklyDate().substring(11);
                            // The absolute day gap means a report dated within 6 days on either
                            // side of today counts as current.
                            int dayOfWeek = Math.abs(getGapCount(TimeUtils.millis2Date(System.currentTimeMillis()), sdf.parse(weeklyDateTime)));
                            if (dayOfWeek < 7) { //显示周报
                                setTopContent( (String) copyWritingBean.getB().get((getRandom(copyWritingBean.getB().size()))) , cardview_position1);
                            }else {
                                error("");
                            }
                        }else {
                            error("");
                        }
                    }else {
                        error("");
                    }
                } catch (Exception e) {
                    // Parse errors, a false flag and an empty list all end in error(), which falls
                    // back to the reminder texts.
                    error(e.toString());
                }
            }

            @Override
            public void error(String errorMsg) {
                isNoDoGetWeeklyReport(copyWritingBean, cardview_position1);
            }
        });
    }

    private void isNoDoGetWeeklyReport(CopyWritingBean bean, int cardview_position1) {
        // A skinCount of 0 skips the queries and goes straight to isToDaySkin.
        if (skinCount >0) {
            skinCount = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).queryList().size();
            // Takes one record ordered by timeStamp. An empty list throws on get(0), and the catch
            // routes to isToDaySkin.
            List<AllFaceInfo> allFaceInfos = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).limit(1).queryList();
            try {
                isExceedFive(allFaceInfos.get(0).getTimeStamp(), bean, cardview_position1);
            } catch (Exception e) {
                isToDaySkin(bean, cardview_position1);
            }
        }else {
            isToDaySkin(bean, cardview_position1);
        }
    }


    // 距离测肤记录超过5天时拼接随机提示文案
    private void isExceedFive(long timeStamp, CopyWritingBean bean, int cardview_position1) {


        // The whole-day gap between now and that record, ignoring direction.
        int number = Math.abs(getGapCount(TimeUtils.millis2Date(System.currentTimeMillis()), TimeUtils.millis2Date(timeStamp)));
        // Gaps of 5 days or less fall back to isToDaySkin.
        if (number > 5){
            String type = "";
            // The base line comes from D or E. One of three add-ons from F, G or H is then
            // appended.
            switch (getRandom(2)) {
                case 0:type = (String) bean.getD().get((getRandom(bean.getD().size())));break;
                case 1:type = (String) bean.getE().get((getRandom(bean.getE().size())));break;
            }
            switch (getRandom(3)) {
                case 0:
                    // For F, 8–9 days passes size-1 as the bound and more than 10 passes the full
                    // size. Every other gap (6, 7 or 10) passes size-2.
                    if ( number> 7 && number < 10 ) {
                        type +=(String) bean.getF().get((getRandom(bean.getF().size()-1)));
                        if (type.contains("XX")) type=type.replace("XX",number+"");
                    }else if (number > 10){
                        type +=(String) bean.getF().get((getRandom(bean.getF().size())));
                        if (type.contains("XX")) type=type.replace("XX",number+"");
                        // Placeholders: XX is the day count, ZZ is whole weeks and ZX is tens of
                        // days. A gap of 23 gives XX=23, ZZ=3 and ZX=2.
                        if (type.contains("ZZ")) type=type.replace("ZZ",(number/7)+"");
                        if (type.contains("ZX")) type=type.replace("ZX",(number/10)+"");
                    }else {
                        type +=(String) bean.getF().get((getRandom(bean.getF().size()-2)));
                        if (type.contains("XX")) type=type.replace("XX",number+"");
                    }
                    break;
                case 1:
                    type+=(String) bean.getG().get((getRandom(bean.getG().size())));
                    if (type.contains("YY")) {
                        // This runs only when the G line contains YY. It queries the same ordering
                        // again and uses that record's total score.
                        AllFaceInfo allFaceInfo = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).querySingle();
                        // Grades: 90 and up is A, 80–89 is B, 70–79 is C, and anything lower is D
                        // with one of two random phrasings.
                        int totalScore =  allFaceInfo.getTotalScore();
                        if (totalScore>=90) type=type.replace("YY", totalScore+"（等级A），让我瞧瞧今天你还能不能捍卫“护肤学霸”的宝座？");
                        else if (totalScore>=80) type=type.replace("YY", totalScore+"（等级B），看看现在的分数有没有突破呢？");
                        else if (totalScore>=70)type=type.replace("YY", totalScore+"（等级C），看看现在的分数有没有进步呢？");
                        else {
                            switch (getRandom(2)) {
                                case 0:type=type.replace("YY", totalScore+"（等级D），让我瞧瞧今天你能不能甩掉“护肤学渣”的帽子？");break;
                                case 1:type=type.replace("YY", totalScore+"（等级D），看看现在的分数有没有逆袭呢？");break;
                            }
                        }
                    }
                    break;
                case 2:
                    type+=(String) bean.getH().get((getRandom(bean.getH().size())));
                    break;
            }
            setTopContent( type , cardview_position1);


        }else {
            isToDaySkin(bean, cardview_position1);
        }

    }

}
