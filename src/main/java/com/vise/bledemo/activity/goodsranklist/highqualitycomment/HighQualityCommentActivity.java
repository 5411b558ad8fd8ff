/*
 * Shows a swipeable pager of comment cards. initViews sizes the window and status bar, narrows the
 * ViewPager and calls initData. initData reads a list of CommentResult and a start position from
 * the launching Intent, adds one HighQualityFragment per comment and jumps to that position. An
 * absent or empty list shows a toast and closes the screen instead.
 */
package com.vise.bledemo.activity.goodsranklist.highqualitycomment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.weibodemo.Adapter_Page;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.database.goodsDetail.CommentResult;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;

import java.util.List;

public class HighQualityCommentActivity extends BaseActivity {
    private ViewPager view_pager;
    private List<CommentResult>  mCommentResult;
    private HighQualityFragment mHighQualityFragment;
    private int position = 0;

    @Override
    protected void initViews() {
        // The window takes the parent's full width but only the height its content needs.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        SetStatusBarUtils.init(this, R.color.white, false,false);
        view_pager  = find(R.id.view_pager);
        ViewGroup.LayoutParams layoutParams = view_pager.getLayoutParams();
        // Fixed width of 280dp, converted to pixels for the current screen density.
        layoutParams.width = DpDxToolUtil.dip2px(this,280);
        view_pager.setLayoutParams(layoutParams);
        // Keeps two pages on each side of the current one alive, so nearby cards are not rebuilt
        // while swiping.
        view_pager.setOffscreenPageLimit(2);
        initData();
    }

    private void initData(){
        mCommentResult = (List<CommentResult>) getIntent().getSerializableExtra("CommentResult");
        // Falls back to the first card when the launching Intent carries no position.
        position = getIntent().getIntExtra("position", 0);
        Log.d("tag", "onClick: holder_.getPosition()4"+position);

        FragmentManager manager = getSupportFragmentManager();
        Adapter_Page adatpter = new Adapter_Page(manager);

        // Runs before any fragment is added. The return also keeps setCurrentItem from running
        // when there is no adapter content.
        if (mCommentResult == null || mCommentResult.size()==0){
            ToastUtil.show("没有更多数据了");
            onBackPressed();
            return;
        }

        for (int i = 0; i < mCommentResult.size(); i++) {
            // The loop index becomes the fragment's index, which HighQualityFragment uses to
            // choose its background image.
            adatpter.addFragment(HighQualityFragment.newInstance(mCommentResult.get(i),i), "备案成分");
            view_pager.setAdapter(adatpter);
        }
        Log.d("tag", "onClick: holder_.getPosition()5"+position);
        view_pager.setCurrentItem(position);
    }
    /**
     * Public with a single View parameter, the signature Android needs for a method named in a
     * layout onClick attribute.
     */
    public void onBack(View view){
        onBackPressed();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_high_quality_comment;
    }
}
