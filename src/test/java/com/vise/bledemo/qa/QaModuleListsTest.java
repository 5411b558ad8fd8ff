/*
 * Holds the shared helpers that bring up the 问答 page of the Community tab and read its list, plus
 * tests of that page and of QaModuleContainerActivity. openQa writes the user id into shared
 * preferences before building MainActivity, switches to the Community tab and turns its pager to
 * page 0. ground finds the GroundFragment that owns the 问答 fragment, and qaTitles waits for the
 * list before reading it. The other Q&A test classes start from these helpers, so the row order
 * and user-id handling here affect them too.
 */
package com.vise.bledemo.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaModuleContainerActivity;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.adapter.questionandanswer.QaModuleAdapter;
import com.vise.bledemo.adapter.questionandanswer.QaModuleDetailQuestionListAdapterForRecycleView;
import com.vise.bledemo.bean.qamodule.GetAllQuestionBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.community.QaModuleFragment;
import com.vise.bledemo.fragment.main.GroundFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QaModuleListsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Opens the Community tab as user 100001 and turns its pager to 问答; returns the main screen. */
    static MainActivity openQa() {
        // User 100001 is the default; QuestionDetailTest expects this user to have answered the
        // T-zone question.
        return openQa("100001");
    }

    static MainActivity openQa(String userId) {
        Context app = RuntimeEnvironment.getApplication();
        // Written before the activity is built so that the screens read this user id when they
        // load.
        SharePrefrencesUtil.putString(app, "user_id", userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_community).performClick();
        ((ViewPager) ground(main).getView().findViewById(R.id.view_pager)).setCurrentItem(0);
        return main;
    }

    static GroundFragment ground(MainActivity main) {
        // Optional.get throws NoSuchElementException if no GroundFragment is attached to the main
        // screen.
        return (GroundFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroundFragment).findFirst().get();
    }

    /** The question titles the 问答 page lists, once it has loaded some. */
    static List<String> qaTitles(MainActivity main) {
        // Two waits are needed: first for the 問答 fragment's view, then for its adapter to hold
        // data. Titles come out in adapter order, so an index into the result is the row index
        // that openTZoneQuestion taps.
        AppTestSupport.waitFor(() -> ground(main).mQaModuleFragment.getView() != null);
        RecyclerView list = ground(main).mQaModuleFragment.getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> !((QaModuleAdapter) list.getAdapter()).getData().isEmpty());
        return ((QaModuleAdapter) list.getAdapter()).getData().stream().map(GetAllQuestionBean::getQuestionTitle).collect(Collectors.toList());
    }

    /** Community → 问答 lists the questions of the hot module (module 1) that the server holds. */
    @Test
    public void qaPageListsTheModulesQuestions() {
        List<String> titles = qaTitles(openQa());
        assertEquals(true, titles.contains("Why does my T-zone get oily by noon?"));
        // The niacinamide question is absent here; moduleContainerListsEachModulesQuestions finds
        // it first on the other module's page.
        assertEquals(false, titles.contains("Can niacinamide and vitamin C be used together?"));
    }

    /** A long press on a question opens its block/report menu and nothing else: no question screen opens behind it. */
    @Test
    public void longPressOnQuestionOpensOnlyTheMenu() {
        MainActivity main = openQa();
        qaTitles(main);
        RecyclerView list = ground(main).mQaModuleFragment.getView().findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.getChildAt(0);
        // Drains every intent started before the long press, so the assertNull at the end sees
        // only what the press itself started.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen started before the long press
        }
        // DOWN and UP share one downTime so they form a single gesture. Idling the main looper for
        // a second between them lets the long-press callback run before the finger lifts, and the
        // UP that follows must then start no screen.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.popup(R.id.tv_block);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** The module container has one tab per module; the page asked for lists that module's questions. */
    @Test
    public void moduleContainerListsEachModulesQuestions() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        // Asks the container for position 1, which with two modules is the second tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QaModuleContainerActivity.class).putExtra("position", 1);
        QaModuleContainerActivity container = Robolectric.buildActivity(QaModuleContainerActivity.class, intent).setup().get();
        ViewPager pager = container.findViewById(R.id.view_pager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Idling a second lets the pager settle on the requested page before getCurrentItem is
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        // The ViewPager keeps neighbouring pages alive, so the page on screen is picked as the
        // QaModuleFragment that is resumed and has the user-visible hint. If none matches,
        // orElse(null) makes the next line fail with a NullPointerException.
        QaModuleFragment page = (QaModuleFragment) container.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QaModuleFragment && f.isResumed() && f.getUserVisibleHint()).findFirst().orElse(null);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The wait asks for more than one adapter item before the data is read, and the title
        // checked is at data index 0.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        List<GetAllQuestionBean> rows = ((QaModuleDetailQuestionListAdapterForRecycleView) list.getAdapter()).getData();
        assertEquals("Can niacinamide and vitamin C be used together?", rows.get(0).getQuestionTitle());
    }
}
