/*
 * Gives span sizes for a grid of MainPageFlowBean rows: a row with a non-empty banner list takes 4
 * spans, any other row takes 2, and a null or empty list yields 0.
 */
package cn.prilalix.weibodemo;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vise.bledemo.bean.mainpageflow.MainPageFlowBean;

import java.util.List;

public class Fragment_flow_SizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final List<MainPageFlowBean> data;

    /**
     * Keeps the caller's list itself, so setGoods also changes that list.
     */
    public Fragment_flow_SizeLookup(List<MainPageFlowBean> data) {
        this.data = data;
    }


    @Override
    public int getSpanSize(int position) {
        Log.d("TAG", "getSpanSize: !" + position);
        if (data == null || data.size() == 0) {
            Log.d("TAG", "getSpanSize: 2!" + position);
            return 0;
        }
        // The position must be inside the list; with 5 rows, position 5 throws.
        if(data.get(position).getBannerList() != null && data.get(position).getBannerList().size() > 0) {
            Log.d("TAG", "getSpanSize INITBANNER");
            return 4;
        }else {
            Log.d("TAG", "getSpanSize: 3!" + position);

            return 2;
        }

    }


    /**
     * Replaces the contents in place, so everyone sharing the list sees the new rows.
     */
    public void setGoods(List<MainPageFlowBean> newGoods) {
        data.clear();
        data.addAll(newGoods);
    }
}
