/*
 * Shows the user's medals in a three-column grid, first from a cached server reply and then from a
 * fresh one. initData draws whatever JSON is stored under the searchAllMedal preference key, then
 * searchAllMedal fetches the list again. A reply with a true flag is written back to that key and
 * rebuilds the grid through initAdapterView. Tapping a cell calls getMedalInfo with that medal's
 * id, and a successful reply opens a MedalDetailsPop. Each network call shows the shared progress
 * dialog, and both of its callbacks dismiss it.
 */
package com.vise.bledemo.activity.report;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.adapter.BadgeAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.MedalInfoBean;
import com.vise.bledemo.bean.SearchAllMedalBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.MedalRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.pop.integral.MedalDetailsPop;

import org.json.JSONException;

public class BadgeActivity extends BaseActivity {
    private ImageView ivBack;
    private FrameLayout flTopBar;
    private Space space;
    private ImageView ivTopBg;
    private TextView tvLeftTitle;
    private TextView tvHuizhang;
    private TextView tvNumber;
    private ImageView ivCenter;
    private RecyclerView rvList;

    /**
     * Created in initData before the first request; searchAllMedal and getMedalInfo both call
     * through it.
     */
    private MedalRequestService medalRequestService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_badge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        space=(Space)findViewById(R.id.space);
        setStatusBarHeight(space);
        ivTopBg=(ImageView)findViewById(R.id.iv_top_bg);
        flTopBar=(FrameLayout)findViewById(R.id.fl_top_bar);
        ivBack=(ImageView)findViewById(R.id.iv_back);
        tvLeftTitle=(TextView)findViewById(R.id.tv_left_title);
        tvHuizhang=(TextView)findViewById(R.id.tv_huizhang);
        tvNumber=(TextView)findViewById(R.id.tv_number);
        ivCenter=(ImageView) findViewById(R.id.iv_center);
        rvList=(RecyclerView)findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(this,3));
    }

    @Override
    protected void initData() {
        String data=SharePrefrencesUtil.getString(this,new AppContent().searchAllMedal);
        // An empty string means nothing is cached yet, so the grid waits for the network reply;
        // otherwise the saved JSON is parsed and shown before the request below goes out.
        if(!data.isEmpty()){
            SearchAllMedalBean bean = new Gson().fromJson(data, SearchAllMedalBean.class);
            initAdapterView(bean);
        }
        medalRequestService=new MedalRequestService(this);
        // Runs whether or not cached data was shown, so the stored list is refreshed on every
        // entry to the screen.
        searchAllMedal();
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    private void searchAllMedal(){
        CProgressDialogUtils.showProgressDialog(this);
        medalRequestService.searchAllMedal(new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    SearchAllMedalBean bean=new Gson().fromJson(data,SearchAllMedalBean.class);
                    if(bean.isFlag()){
                        // The raw reply string is stored rather than the parsed bean, so initData
                        // can parse it later with the same Gson mapping.
                        SharePrefrencesUtil.putString(BadgeActivity.this,new AppContent().searchAllMedal,data);
                        // A new adapter is built each time, so the list rendered from the cache is
                        // replaced, not merged.
                        initAdapterView(bean);
                    }else{
                        ToastUtil.showMessage(bean.getMessage());
                    }
                }catch(Exception e){
                }
            }

            @Override
            public void error(String error) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    /**
     * Sets the count line (medalNums 5 gives "已获得5枚徽章") and binds the medal list to a new
     * BadgeAdapter.
     */
    private void initAdapterView(SearchAllMedalBean bean){
        tvNumber.setText("已获得"+bean.getData().getMedalNums()+"枚徽章");
        BadgeAdapter badgeAdapter=new BadgeAdapter(bean.getData().getMedalResultList());
        badgeAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // Reads the medal at the tapped position from the adapter's current data and asks
                // the server for that medal's details.
                getMedalInfo(badgeAdapter.getData().get(position).getMedalId());
            }
        });
        rvList.setAdapter(badgeAdapter);
    }

    private void getMedalInfo(int id){
        CProgressDialogUtils.showProgressDialog(this);
        medalRequestService.getMedalInfo(id,new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    MedalInfoBean bean=new Gson().fromJson(data,MedalInfoBean.class);
                    if(bean.isFlag()){
                        // A medal counts as obtained only when its count is above zero: 0 gives
                        // false and 1 gives true. The popup receives this flag along with the
                        // details.
                        boolean isGeit=bean.getData().getMedalNum()>0;
                        MedalDetailsPop medalDetailsPop=new MedalDetailsPop(BadgeActivity.this,bean.getData(),isGeit);
                        medalDetailsPop.showPopupWindow();
                    }else{
                        ToastUtil.showMessage(bean.getMessage());
                    }
                }catch(Exception e){
                    // A reply that cannot be parsed, or whose data is missing, ends up here and
                    // shows a generic failure toast instead of the popup.
                    e.printStackTrace();
                    ToastUtil.showMessage("获取徽章详情失败");
                }
            }

            @Override
            public void error(String error) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends 1 here and 0 in onPause under the same id, so the two calls bracket the time the
        // screen is in front.
        SettingRequestService.addBuriedPoint(this,2,1,40310);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this,2,0,40310);
    }
}
