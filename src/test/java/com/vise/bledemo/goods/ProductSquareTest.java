/*
 * Robolectric tests for the product square and the screens it opens: the daily pick, featured
 * categories, the effect grid, and product lists, all against the server AppTestSupport starts,
 * with user 100001 set before each test. count reads a list's item count and returns 0 while no
 * adapter is set, so it can sit inside a wait. Clicks are only recorded by the shadow, so each
 * target activity is built from the captured intent.
 */
package com.vise.bledemo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.productground.ProductGroundActivity;
import com.vise.bledemo.activity.productground.effecttype.ProductListEffectTypeActivity;
import com.vise.bledemo.activity.productground.goodslist.ProductGroundGoodsListActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product square shows the daily list, featured categories, effect grid and lists. */
@RunWith(RobolectricTestRunner.class)
public class ProductSquareTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    @Before
    public void signIn() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
    }

    private static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void squareAndCategoryListsShown() {
        ProductGroundActivity square = Robolectric.buildActivity(ProductGroundActivity.class).setup().get();
        // Only the goods lists are waited for. The effect grid and featured texts are read
        // straight after, so they must be filled by then.
        AppTestSupport.waitFor(() -> count(square, R.id.myrv_goods_list) == 2);
        assertEquals(2, count(square, R.id.myrv_effect_type));
        assertEquals("Clean", ((TextView) square.findViewById(R.id.tv_title_list_pro1)).getText().toString());
        assertEquals("1", ((TextView) square.findViewById(R.id.tv_num_list_pro1)).getText().toString());
        String daily = ((TextView) square.findViewById(R.id.tv_daily_sub)).getText().toString();
        // The daily pick may be either list, so both titles pass; on failure the message shows the
        // actual text.
        assertTrue(daily, daily.equals("Gentle cleansers") || daily.equals("Summer moisturisers"));

        // All effect categories: the two groups' headers and their categories.
        square.findViewById(R.id.rl_effect_type_more).performClick();
        // The "more" entry beside the effect grid opens the full grid of effect categories.
        Intent more = shadowOf(square).getNextStartedActivity();
        ProductListEffectTypeActivity effects = Robolectric.buildActivity(ProductListEffectTypeActivity.class, more).setup().get();
        AppTestSupport.waitFor(() -> count(effects, R.id.myrv_effect_type) == 4);

        // A featured category opens its product lists.
        square.findViewById(R.id.im_list_pro2).performClick();
        // getNextStartedActivity removes each intent as it returns it, so this one is from the
        // im_list_pro2 click, not the earlier one.
        Intent lists = shadowOf(square).getNextStartedActivity();
        ProductGroundGoodsListActivity hydra = Robolectric.buildActivity(ProductGroundGoodsListActivity.class, lists).setup().get();
        // The featured category opened here has one product list in the server data.
        AppTestSupport.waitFor(() -> count(hydra, R.id.myrv_goods_list) == 1);
    }

    /** In the all-categories grid a group's title opens nothing; a category opens its goods list by its id. */
    @Test
    public void effectGroupTitleOpensNoList() {
        ProductListEffectTypeActivity effects = Robolectric.buildActivity(ProductListEffectTypeActivity.class).setup().get();
        AppTestSupport.waitFor(() -> count(effects, R.id.myrv_effect_type) == 4);
        RecyclerView grid = effects.findViewById(R.id.myrv_effect_type);
        // Laying the grid out gives it view holders for positions 0 and 1, which
        // findViewHolderForAdapterPosition needs in order to return non-null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // "By step"
        // null means tapping the group header started no activity.
        assertNull(shadowOf(effects).getNextStartedActivity());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // Cleansing
        // Position 1, the first category, passes its id "1" in the uid extra.
        assertEquals("1", shadowOf(effects).getNextStartedActivity().getStringExtra("uid"));
    }
}
