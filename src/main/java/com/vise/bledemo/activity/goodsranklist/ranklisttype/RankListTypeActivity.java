/*
 * Opens GoodsRankListActivity in one of two rankings, passing a reqType extra that also serves as
 * the request code, and reopens the same ranking whenever that list returns RESULT_OK. onResume
 * and onPause report a buried point with the same last argument, 10510, differing only in the
 * second argument.
 */
package com.vise.bledemo.activity.goodsranklist.ranklisttype;

import android.content.Intent;
import android.view.View;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.goodsranklist.GoodsRankListActivity;
import com.vise.bledemo.activity.search.SearchActivity;
import com.vise.bledemo.request.SettingRequestService;

public class RankListTypeActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_list_type;
    }

    @Override
    protected void initViews() {

    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Each entry button uses its reqType as request code: 0 here, 1 for price.
     */
    public void goto_ranklist_type_goodstype(View view) {
        Intent intent = new Intent(this, GoodsRankListActivity.class);
        intent.putExtra("reqType", 0);
        // Starting for a result lets onActivityResult see this code again; request code 0 comes
        // back as requestCode 0 and reopens with reqType 0.
        startActivityForResult(intent, 0);
    }

    public void goto_ranklist_type_price(View view) {
        Intent intent = new Intent(this, GoodsRankListActivity.class);
        intent.putExtra("reqType", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause: 1 here marks entering the screen, 0 there marks leaving
        // it.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10510);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10510);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the list reopens with reqType set to the request code, i.e. the same ranking.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, GoodsRankListActivity.class);
            intent.putExtra("reqType", requestCode);
            // The reopened list is again started for a result, so each RESULT_OK return repeats
            // this cycle; any other result, such as RESULT_CANCELED after a back press, leaves
            // this screen showing.
            startActivityForResult(intent, requestCode);
        }
    }

    public void doSearch(View view) {
        SearchActivity.start(this);
    }
}
