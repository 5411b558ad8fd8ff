/*
 * Binds monthly report entries into item_month_report rows for a BaseQuickAdapter list with the
 * load-more module. Each row shows a title, a year text and three average scores, for cheek, eye
 * and full face as the field comments mark them. A score of zero hides its block, any other value
 * shows it.
 */
package com.vise.bledemo.activity.report.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.MonthReportBean;

import java.util.List;

public class MonthReportAdapter extends BaseQuickAdapter<MonthReportBean.DataBean, BaseViewHolder> implements LoadMoreModule {


    public MonthReportAdapter(List<MonthReportBean.DataBean> data) {
        super(R.layout.item_month_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthReportBean.DataBean item) {

        // Logs every bound item at debug level.
        Log.d("rex", "convert: " + item.toString());
        //标题
        TextView tv_month = helper.findView(R.id.tv_month);
        //脸颊/月
        LinearLayout ll_lianjia = helper.findView(R.id.ll_lianjia);
        TextView tv_lianjia_num = helper.findView(R.id.tv_lianjia_num);
        //眼部/月
        LinearLayout ll_yanbu = helper.findView(R.id.ll_yanbu);
        TextView tv_yanbu_num = helper.findView(R.id.tv_yanbu_num);
        //全脸/月
        LinearLayout ll_quanlian = helper.findView(R.id.ll_quanlian);
        TextView tv_quanlian_num = helper.findView(R.id.tv_quanlian_num);
        //年份/月
        TextView tv_year_time = helper.findView(R.id.tv_year_time);


        // Any exception while binding is caught and dropped, so a row may be left partly filled.
        try {
            //赋值
            tv_month.setText(item.getMonthlyReportTitle() + "");

            // INVISIBLE keeps the block's space in the layout, unlike GONE; both branches set
            // visibility because a recycled row may carry the state of an earlier item.
            if (item.getMcdAvgTotalScore() == 0) {
                ll_lianjia.setVisibility(View.INVISIBLE);
            } else {
                ll_lianjia.setVisibility(View.VISIBLE);
                tv_lianjia_num.setText(item.getMcdAvgTotalScore() + "");
            }

            // Same rule for the eye score: zero hides the block, anything else shows it with the
            // value as text.
            if (item.getMedAvgTotalScore() == 0) {
                ll_yanbu.setVisibility(View.INVISIBLE);
            } else {
                ll_yanbu.setVisibility(View.VISIBLE);
                tv_yanbu_num.setText(item.getMedAvgTotalScore() + "");
            }

            // Same rule for the full-face score.
            if (item.getMfdAvgTotalScore() == 0) {
                ll_quanlian.setVisibility(View.INVISIBLE);
            } else {
                ll_quanlian.setVisibility(View.VISIBLE);
                tv_quanlian_num.setText(item.getMfdAvgTotalScore() + "");
            }

            tv_year_time.setText(item.getYearOfMonthlyReport());
        } catch (Exception e) {

        }


    }
}
