/*
 * Shows one goods item's ingredients as two RecyclerView lists on a single screen, a package list
 * and a record list, instead of tabs. initViews creates both adapters over the activity's own
 * lists. initData then reads the goods id and mid and issues two ElementPresenter requests: type 1
 * for the package list and type 0 for the record list. Each request gets its own anonymous
 * IElementView, which refills its list and marks the load as finished. Only the package response
 * also fills the header. The activity itself is passed to both adapters as their IElementView, and
 * its click opens an ExplanationPop.
 */
package com.vise.bledemo.activity.goodsranklist.element;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.goodsranklist.element.ExplanationPopup.ExplanationPop;
import com.vise.bledemo.database.element.Element;
import com.vise.bledemo.database.element.GoodsCompositionObjects;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods package ingredients
 *
 */

public class ElementActivity3 extends BaseActivity implements ElementContract.IElementView {
    private RecyclerView rv_package_elements;
    private RecyclerView rv_record_elements;
    private ElementAdapter2 packageAdapter;
    private ElementAdapter2 recordAdapter;
    /**
     * Owned by the activity and given to the adapters at construction; the success callbacks clear
     * and refill these same lists.
     */
    private List<GoodsCompositionObjects> packageData = new ArrayList<>();
    private List<GoodsCompositionObjects> recordData = new ArrayList<>();

    private int goodsId;
    private ImageView iv_bg;
    private TextView tv_good_title;
    private TextView tv_good_title_subscrible;
    private ImageView iv_good_main_pic;

    /**
     * Set true when the matching request reports either success or failure, so it marks that the
     * request finished, not that data arrived.
     */
    private boolean isPackageDataLoaded = false;
    private boolean isRecordDataLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_element3;
    }

    @Override
    protected void initViews() {
        SetStatusBarUtils.init(this, R.color.white, false, false);
        iv_good_main_pic = find(R.id.iv_good_main_pic);
        tv_good_title = find(R.id.tv_good_title);
        tv_good_title_subscrible = find(R.id.tv_good_title_subscrible);
        iv_bg = find(R.id.iv_bg);
        rv_package_elements = find(R.id.rv_package_elements);
        rv_record_elements = find(R.id.rv_record_elements);
        rv_package_elements.setLayoutManager(new LinearLayoutManager(this));
        rv_record_elements.setLayoutManager(new LinearLayoutManager(this));

        // The adapters must exist before initData runs, because the success callbacks call setList
        // on them.
        packageAdapter = new ElementAdapter2(this, packageData, this);
        recordAdapter = new ElementAdapter2(this, recordData, this);

        rv_package_elements.setAdapter(packageAdapter);
        rv_record_elements.setAdapter(recordAdapter);

        initData();
    }

    private void initData() {
        // Falls back to 209 when the intent carries no goodsId extra.
        goodsId = getIntent().getIntExtra("goodsId", 209);
        String mid = getIntent().getStringExtra("mid");

        loadPackageElements(goodsId, mid);
        loadRecordElements(goodsId, mid);
    }

    private void loadPackageElements(int goodsId, String mid) {
        // A separate presenter and view for each list lets each response land in its own list; the
        // activity's own getElementsSuc is not involved.
        ElementPresenter presenter = new ElementPresenter(new ElementContract.IElementView() {
            @Override
            public void click(int position) {
                ElementActivity3.this.click(position);
            }

            @Override
            public void getElementsSuc(Element item) {
                // 成功获取数据后，更新 packageData
                packageData.clear();
                // Clearing first makes a repeated response replace the rows instead of appending
                // to them.
                packageData.addAll(item.getGoodsCompositionObjects());
                packageAdapter.setList(packageData);
                isPackageDataLoaded = true;
                // Only the package response updates the header, so the header stays unfilled if
                // that request fails, even when the record request succeeds.
                refreshInfo(item);
            }

            @Override
            public void getElementFail() {
                // 获取数据失败的处理
                isPackageDataLoaded = true;
            }
        });
        // Type 1 selects the package list; the record request below uses 0.
        presenter.getElements(goodsId, 1, new UserInfo(this).getUser_id(), mid);
    }

    private void loadRecordElements(int goodsId, String mid) {
        ElementPresenter presenter = new ElementPresenter(new ElementContract.IElementView() {
            @Override
            public void click(int position) {
                ElementActivity3.this.click(position);
            }

            @Override
            public void getElementsSuc(Element item) {
                // 成功获取数据后，更新 recordData
                recordData.clear();
                recordData.addAll(item.getGoodsCompositionObjects());
                recordAdapter.setList(recordData);
                isRecordDataLoaded = true;
            }

            @Override
            public void getElementFail() {
                // 获取数据失败的处理
                isRecordDataLoaded = true;
            }
        });
        presenter.getElements(goodsId, 0, new UserInfo(this).getUser_id(), mid);
    }

    @Override
    public void click(int position) {
        new ExplanationPop(this, position).showPopupWindow();
    }

    /**
     * Empty because results from the two requests go to the anonymous views in the load methods,
     * not to the activity.
     */
    @Override
    public void getElementFail() {

    }

    @Override
    public void getElementsSuc(Element item) {

    }


    /**
     * Concatenating with "" shows a null title or approval as the text null instead of failing.
     */
    public void refreshInfo(Element item) {
        GlideUtils.loadImage(this, item.getImageSrc(), iv_good_main_pic);
        tv_good_title.setText("" + item.getTitle());
        tv_good_title_subscrible.setText("" + item.getSdaApproval());
    }
}
