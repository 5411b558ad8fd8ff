/*
 * Loads the questions stored under one parent_id from the local database and shows one question
 * per ViewPager page through ItemAdapter. Each row's underscore-separated option text becomes a
 * list of lettered options. The start page comes from a position saved in UserInfo, and local
 * broadcasts move to the next page or to a given index. A Handler re-posts a message every second
 * to run an mm:ss clock in tv_time. Tapping the clock pauses it and shows how many questions
 * remain; confirming the dialog resumes it.
 */
package cn.prilalix.dalrivan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import dalrivan.adapter.ItemAdapter;
import cn.prilalix.dalrivan.bean.QuestionBean;
import cn.prilalix.dalrivan.bean.QuestionOptionBean;
import cn.prilalix.dalrivan.view.ConfirmDialog;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean_Table;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private TextView tv_back, tv_answercard, tv_time, tv_share;
    private ViewPager vp;
    List<View> list = new ArrayList<View>();
    private ItemAdapter pagerAdapter;
    /**
     * Static, so it outlives any one activity instance; loadData clears and refills it on every
     * onCreate, and the same list object is handed to ItemAdapter.
     */
    public static List<QuestionBean> questionlist = new ArrayList<>();
    /**
     * Scratch holder that loadData reassigns for each row; each built question is also added to
     * questionlist.
     */
    public static QuestionBean question;
    public List<QuestionOptionBean> options1 = new ArrayList<QuestionOptionBean>();
    public List<QuestionOptionBean> options2 = new ArrayList<QuestionOptionBean>();
    public List<QuestionOptionBean> options3 = new ArrayList<QuestionOptionBean>();
    public List<QuestionOptionBean> options4 = new ArrayList<QuestionOptionBean>();
    /**
     * Scratch holder reused for every option that loadData builds.
     */
    public static QuestionOptionBean option;

    /**
     * Receives the raw scroll state from onPageScrollStateChanged (ViewPager's idle, dragging or
     * settling constants), not a page index.
     */
    public static int currentIndex = 0;
    /**
     * Reacts to two local actions; "jumptopage" reads the "index" extra and falls back to page 0
     * when it is absent.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.leyikao.jumptonext")) {
                jumpToNext();//跳到下一题
            } else if(intent.getAction().equals("com.leyikao.jumptopage")){
                int startIndex=intent.getIntExtra("index", 0);
                jumpToPage(startIndex);//跳到要做的题
            }
        }
    };
    View pager_item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // parent_id must be read before loadData, which filters rows by it, and before the saved
        // position is looked up with it.
        parent_id = getIntent().getStringExtra("parent_id");
        setContentView(R.layout.activity_main_dalrivan);
        // Keeps full width but sizes the window height to its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        // Must run before ItemAdapter is built, because the adapter is given questionlist and
        // pages it as it is at that point.
        loadData();
        if (!questionlist.isEmpty()) {
            Log.e("测试数据", questionlist.get(0).toString());
        }
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_answercard = (TextView) findViewById(R.id.tv_answercard);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_share = (TextView) findViewById(R.id.tv_share);
        // The first tick arrives one second later, so tv_time must already be assigned by then.
        startCounter();
        tv_back.setOnClickListener(this);
        tv_answercard.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        vp = (ViewPager) findViewById(R.id.vp);
        // ViewPager raises any limit below 1 up to 1, so the neighbouring pages are still kept.
        vp.setOffscreenPageLimit(0);
        //加载之前保存的题目位置
        int currentPos = new UserInfo(getApplicationContext()).getSkinTestItemId(parent_id);
Log.d("ktag","aa:"+currentPos);
        pagerAdapter = new ItemAdapter(getSupportFragmentManager(),parent_id,questionlist);
        vp.setAdapter(pagerAdapter);
        // ViewPager clamps the index into range, so a saved position past the last page opens the
        // last page.
        vp.setCurrentItem(currentPos);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                currentIndex = state;
            }


        });

        //接受跳转信息
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.jumptonext");
        intentFilter.addAction("com.leyikao.jumptopage");
        // Must be paired with the unregister call in onDestroy, or the receiver stays registered
        // after the activity is gone.
        localBroadcastManager.registerReceiver(mMessageReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_answercard:

                // The question count is one past the last question index (for example 10 with ten
                // questions). It lands on a page only if ItemAdapter reports more pages than
                // questions; otherwise ViewPager clamps it to the last page.
                jumpToPage(questionlist.size());
                break;
            case R.id.tv_time:
                // Stops the clock while the dialog is open; doProceed starts it again.
                stopCounter();

                // Answers are counted as the answer sheet counts them: this user's saved rows
                // under this parent_id.
                int answered = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                        .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(new UserInfo(getApplicationContext()).getUser_id()))
                        .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parent_id)).queryList().size();
                // Remaining equals total minus saved rows; for example, 20 questions with 7 saved
                // rows shows 13 left.
                final ConfirmDialog confirmDialog1 = new ConfirmDialog(MainActivity.this, "共" + questionlist.size() + "道题，还剩" + (questionlist.size() - answered) + "道题未做");
                // The dialog cannot be dismissed with back, so doProceed is the only way out and
                // the clock always restarts.
                confirmDialog1.setCancelable(false);
                confirmDialog1.show();
                confirmDialog1.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doProceed() {
                        confirmDialog1.dismiss();
                        startCounter();
                    }
                });
                break;
            default:
                break;
        }
    }

    /*
     * 跳转到下一题
     */
    public void jumpToNext() {
        int cItem = vp.getCurrentItem();
        // Moving past the last page is clamped by ViewPager, so this does nothing on the final
        // page.
        vp.setCurrentItem(cItem + 1);
    }

    /*
     * 跳转到第几题
     */
    public void jumpToPage(int page) {
        vp.setCurrentItem(page);
    }

    private String parent_id;

    private void loadData() {
        // Clearing is needed because the static list would otherwise keep questions from an
        // earlier instance and show them twice.
        questionlist.clear();
        //从数据库查询parent_id下的题目
        List<Skin_test_1_Bean> list_skin_test_paper = SQLite.select().
                from(Skin_test_1_Bean.class)
                .where(Skin_test_1_Bean_Table.parent_id.eq(parent_id))
                .queryList();

        Log.d("ktag", "list_skin_test_paper.size:" + list_skin_test_paper.size());
        for (Skin_test_1_Bean bean : list_skin_test_paper) {
            //按照每道题的实际选项数，截取选项字符
            String parts[] = bean.option.split("_");
            int anser_length = parts.length;
            // Each question needs its own new list; reusing one list would make every question
            // share the same options.
            options1 = new ArrayList<QuestionOptionBean>();
            switch (parts.length) {
                case 0:
                    AfacerToastUtil.showTextToas(getApplicationContext(), "解析题目错误:001");
                    // Returning stops the whole load, so rows after a bad one are skipped while
                    // questions already added remain. A part count above 7 matches no case, and
                    // that row is skipped without a message.
                    return;
                case 1:
                    AfacerToastUtil.showTextToas(getApplicationContext(), "解析题目错误:002");
                    return;
                case 4:
                    option = new QuestionOptionBean("A", parts[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", parts[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", parts[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", parts[3]);
                    options1.add(option);
                    // The type is built by appending "1" to isMulti as text and parsing the
                    // result: isMulti 0 gives "01", which is 1, and isMulti 1 gives "11", which is
                    // 11.
                    question = new QuestionBean(bean.getId() + "", bean.getContent(),
                            Integer.valueOf(bean.getIsMulti() + "" + 1), "", bean.getParent_id(), options1);
                    questionlist.add(question);
                    break;
                case 5:
                    option = new QuestionOptionBean("A", parts[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", parts[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", parts[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", parts[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", parts[4]);
                    options1.add(option);

                    question = new QuestionBean(bean.getId() + "", bean.getContent(),
                            Integer.valueOf(bean.getIsMulti() + "" + 1), "", bean.getParent_id(), options1);
                    questionlist.add(question);
                    break;
                case 6:
                    option = new QuestionOptionBean("A", parts[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", parts[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", parts[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", parts[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", parts[4]);
                    options1.add(option);
                    option = new QuestionOptionBean("F", parts[5]);
                    options1.add(option);

                    question = new QuestionBean(bean.getId() + "", bean.getContent(),
                            Integer.valueOf(bean.getIsMulti() + "" + 1), "", bean.getParent_id(), options1);
                    questionlist.add(question);
                    break;
                case 7:
                    option = new QuestionOptionBean("A", parts[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", parts[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", parts[2]);
                    options1.add(option);
                    option = new QuestionOptionBean("D", parts[3]);
                    options1.add(option);
                    option = new QuestionOptionBean("E", parts[4]);
                    options1.add(option);
                    option = new QuestionOptionBean("F", parts[5]);
                    options1.add(option);
                    option = new QuestionOptionBean("G", parts[6]);
                    options1.add(option);

                    question = new QuestionBean(bean.getId() + "", bean.getContent(),
                            Integer.valueOf(bean.getIsMulti() + "" + 1), "", bean.getParent_id(), options1);
                    questionlist.add(question);
                    break;

                // Case order inside a switch does not matter; 2 and 3 parts behave like the other
                // counts, with fewer letters.
                case 2:
                    option = new QuestionOptionBean("A", parts[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", parts[1]);
                    options1.add(option);
                    question = new QuestionBean(bean.getId() + "", bean.getContent(),
                            Integer.valueOf(bean.getIsMulti() + "" + 1), "", bean.getParent_id(), options1);
                    questionlist.add(question);
                    break;
                case 3:
                    option = new QuestionOptionBean("A", parts[0]);
                    options1.add(option);
                    option = new QuestionOptionBean("B", parts[1]);
                    options1.add(option);
                    option = new QuestionOptionBean("C", parts[2]);
                    options1.add(option);
                    question = new QuestionBean(bean.getId() + "", bean.getContent(),
                            Integer.valueOf(bean.getIsMulti() + "" + 1), "", bean.getParent_id(), options1);
                    questionlist.add(question);
                    break;
            }
        }
    }

    /**
     * Total seconds counted since the first start. stopCounter does not reset it, so a paused
     * clock resumes from the same value.
     */
    int time = 0;
    int second = 0;
    int minute = 0;

    String timeStr = "00:00";
    /**
     * The four displayed digits in the order m m : s s.
     */
    int iTime[] = new int[]{0, 0, 0, 0};
    /**
     * Each handled tick schedules the next one, so the chain runs until stopCounter removes the
     * pending message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                time++;
                second = time % 60;
                minute = time / 60;
                // At time 6000 the minute becomes 100, so nothing is drawn and no further tick is
                // queued; the display freezes at 99:59.
                if (minute <= 99) {
                    // Splits minute and second into two digits each. For example, time 754 gives
                    // minute 12 and second 34, so iTime becomes {1,2,3,4} and shows "12:34".
                    if (second < 10 && minute < 10) {
                        iTime[0] = 0;
                        iTime[1] = minute;
                        iTime[2] = 0;
                        iTime[3] = second;
                    } else if (second >= 10 && minute < 10) {
                        iTime[0] = 0;
                        iTime[1] = minute;
                        iTime[2] = ("" + second).charAt(0) - '0';
                        iTime[3] = ("" + second).charAt(1) - '0';
                    } else if (second < 10 && minute >= 10) {
                        iTime[0] = ("" + minute).charAt(0) - '0';
                        iTime[1] = ("" + minute).charAt(1) - '0';
                        iTime[2] = 0;
                        iTime[3] = second;
                    } else if (second >= 10 && minute >= 10) {
                        iTime[0] = ("" + minute).charAt(0) - '0';
                        iTime[1] = ("" + minute).charAt(1) - '0';
                        iTime[2] = ("" + second).charAt(0) - '0';
                        iTime[3] = ("" + second).charAt(1) - '0';
                    }

                    // The leading "" makes the whole expression string concatenation instead of
                    // integer addition.
                    tv_time.setText("" + iTime[0] + iTime[1] + ":" + iTime[2] + iTime[3]);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    public void startCounter() {
        // Each call starts another tick chain, so a second call must come after stopCounter.
        // onClick calls stopCounter before the dialog, and doProceed calls this afterwards.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void stopCounter() {
        // A null token removes every pending message and callback on this handler, ending the tick
        // chain.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onDestroy() {
        // Ends the tick chain so the handler no longer writes to tv_time after the activity is
        // destroyed.
        stopCounter();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
