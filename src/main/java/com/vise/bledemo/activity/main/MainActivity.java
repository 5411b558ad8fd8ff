/*
 * Hosts the four bottom tabs, creating each tab's fragment lazily with the tag "tab" plus its
 * index and then switching tabs by showing one fragment and hiding the rest. The RadioGroup
 * listener maps the checked button to an index in TAB_IDS and calls showTab, so the order of
 * TAB_IDS must match the cases in createTab. onCreate first takes back any fragments already
 * registered under those tags and only then checks Home, so a recreated activity reuses them
 * instead of adding duplicates. It also loads the search hints, which are posted on the EventBus
 * for the Home tab, shows the first-run guide until exit_guide records that it was seen, and opens
 * the skin-test guide screen for the Home callbacks.
 */
package com.vise.bledemo.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.dialog.ShowGuideConBleActivity;
import com.vise.bledemo.activity.mainmvp.mvp.DataContract;
import com.vise.bledemo.activity.mainmvp.mvp.DataPresent;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.homeTips.HomeTipsBean;
import com.vise.bledemo.event.SearchContentEvent;
import com.vise.bledemo.fragment.other.Fragment_catch_guide_mainactivity;
import com.vise.bledemo.fragment.main.CurriculumFragment2;
import com.vise.bledemo.fragment.main.First_weibo_Fragment;
import com.vise.bledemo.fragment.main.GroundFragment;
import com.vise.bledemo.fragment.main.ThirdFragment2;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.utils.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: the tab bar Home / Community / Course / Me over the tab's fragment. A tab's
 * fragment is made the first time the tab is chosen, then shown and hidden.
 */
public class MainActivity extends AppCompatActivity implements Fragment1CallBack, DataContract.IView {
    /**
     * Index i here is the tab index used in createTab, in fragments and in the tag "tab" + i.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_community, R.id.rb_course, R.id.rb_me};
    /**
     * A slot is null until its tab is first shown, or until a fragment with that tag is found
     * again after recreation.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup rgTab;
    private Fragment_catch_guide_mainactivity guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GettingStartedApp.getInstence().addActivity(this);
        rgTab = findViewById(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id not in TAB_IDS matches no index and changes nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        //首页今日饮水总量，从本地饮水记录读
        EventBus.getDefault().postSticky(First_weibo_Fragment.UPDATELOCALDRINKINGRECORD);
        // This must run before rgTab.check below, because showTab only adds a fragment for a null
        // slot.
        for (int i = 0; i < TAB_IDS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        // Checking the button fires the listener above, which shows the Home fragment.
        rgTab.check(R.id.rb_home);
        //首页搜索框的提示词
        new DataPresent(this).getData(new UserInfo(this).getUser_id());
        //第一次进入时的引导层（重建时取回系统恢复的那一个）
        guide = (Fragment_catch_guide_mainactivity) getSupportFragmentManager().findFragmentByTag("guide");
        // A new guide is added only when none was taken back and the first-login flag is still
        // unset.
        if (guide == null && !SharePrefrencesUtil.getBool(this, AppContent.isNoFirstLogin)) {
            guide = new Fragment_catch_guide_mainactivity(R.mipmap.guide_main, false, true);
            // commitNow attaches the guide at once, under the tag looked up above on recreation.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide, "guide").commitNow();
        }
    }

    /** Closes the first-run guide; it is not shown again. */
    public void exit_guide() {
        // The flag is stored before removal, so the guide stays off on later launches even when no
        // guide fragment is present.
        SharePrefrencesUtil.putBool(this, AppContent.isNoFirstLogin, true);
        if (guide != null) {
            getSupportFragmentManager().beginTransaction().remove(guide).commitNow();
            guide = null;
        }
    }

    /** The guide here has one page, so going on from it closes it. */
    public void go_next() {
        exit_guide();
    }

    /** Home tips: the search bar's rotating hints go to the Home tab. */
    @Override
    public void getDataSuc(HomeTipsBean homeTipsBean) {
        // Without a list of tips nothing is posted and the Home tab keeps its current hints.
        if (homeTipsBean != null && homeTipsBean.getSearchTipsObjectList() != null) {
            EventBus.getDefault().post(new SearchContentEvent(homeTipsBean.getSearchTipsObjectList(), "搜索的内容变化集合"));
        }
    }

    @Override
    public void getDataFail() {
    }

    /** The fragment of each tab. */
    private Fragment createTab(int index) {
        // Indices 0 to 3 follow the order of TAB_IDS: Home, Community, Course and Me.
        switch (index) {
            case 0:
                return new First_weibo_Fragment();
            case 1:
                return new GroundFragment();
            case 2:
                return new CurriculumFragment2();
            case 3:
                return new ThirdFragment2();
            default:
                // An index outside 0 to 3 gives null, and showTab then returns without changing
                // anything.
                return null;
        }
    }

    private void showTab(int index) {
        // Lazy creation: for example, the first tap on Me (index 3) adds ThirdFragment2 as "tab3",
        // and later taps only show it.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            if (fragments[index] == null) {
                return;
            }
            // commitNow adds the fragment synchronously, so the show/hide transaction below
            // already sees it.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragments[index], "tab" + index).commitNow();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only non-null slots are touched, so tabs that were never opened are not created just to
        // be hidden.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                if (fragment == fragments[index]) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitNow();
    }

    /** Home's card pager: start a skin test at the card's position. */
    @Override
    public void buttonClick1(int index) {
        // the card's position is the guide's: 0 eye, 1 full face, 2 cheek
        Intent intent = new Intent(this, ShowGuideConBleActivity.class);
        // The position goes as a String; values 0 to 2 come from the card pager.
        intent.putExtra("position", String.valueOf(index));
        startActivity(intent);
    }

    /** Home's skin-test entry. */
    @Override
    public void buttonClick2() {
        // a free test anywhere on the face
        Intent intent = new Intent(this, ShowGuideConBleActivity.class);
        // "3" is used here next to the pager positions 0 to 2 passed by buttonClick1.
        intent.putExtra("position", "3");
        startActivity(intent);
    }

    @Override
    public void buttonClick3() {
    }
}
