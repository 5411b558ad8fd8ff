/*
 * Renders a list of face-detection records grouped by month. Each month is one card showing the
 * month, a count and average summary and, when expanded, a nested list driven by that month's own
 * content adapter. The expanded flag, the record list and the nested adapter all live on the
 * AllFaceInfo item, and binding only reads them. Tapping a nested row opens the detail screen with
 * that record. Long-pressing a row asks for confirmation and then calls deleteDateFromServlet,
 * which asks the server to delete the report and, on success, hides it locally and drops it from
 * the nested list.
 */
package com.vise.bledemo.database;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.OkHttpUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinDayRecordAdapter extends BaseQuickAdapter<AllFaceInfo, BaseViewHolder> {
    public SkinDayRecordAdapter(List<AllFaceInfo> data) {
        super(R.layout.item_skin_day_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllFaceInfo allFaceInfo) {
        TextView tv_year_month = (TextView) helper.findView(R.id.tv_year_month);
        TextView tv_check_num = (TextView) helper.findView(R.id.tv_check_num);
        TextView tv_avg_score = (TextView) helper.findView(R.id.tv_avg_score);
        ImageView iv_toggle = (ImageView) helper.findView(R.id.iv_toggle);
        final RecyclerView rv_list = (RecyclerView) helper.findView(R.id.rv_list);
        // getMonth() is split on a dash into year and month. substring(2,4) keeps the third and
        // fourth characters of the year, so "YYYY-MM" is shown as "YY年MM月".
        String[] split = allFaceInfo.getMonth().split("-");
        String year = split[0];
        String month = split[1];
        tv_year_month.setText(year.substring(2,4) + "年" + month + "月");

        // The summary is split on a full-width comma when it has one. Otherwise it is split on 次,
        // which is put back onto the count, so "5次86" shows "5次" and "86". With neither separator,
        // or a null value, both views turn INVISIBLE and still keep their space in the layout.
        String month_avr_marks = allFaceInfo.getMonth_avr_marks();
        if (month_avr_marks != null && month_avr_marks.contains("，")) {
            tv_check_num.setText(month_avr_marks.split("，")[0] + "");
            tv_avg_score.setText(month_avr_marks.split("，")[1] + "");
            tv_check_num.setVisibility(View.VISIBLE);
            tv_avg_score.setVisibility(View.VISIBLE);
        } else if (month_avr_marks != null && month_avr_marks.contains("次")) {
            tv_check_num.setText(month_avr_marks.split("次")[0] + "次");
            tv_avg_score.setText(month_avr_marks.split("次")[1] + "");
            tv_check_num.setVisibility(View.VISIBLE);
            tv_avg_score.setVisibility(View.VISIBLE);
        } else {
            tv_check_num.setVisibility(View.INVISIBLE);
            tv_avg_score.setVisibility(View.INVISIBLE);
        }
        // isShow() holds the expanded state, and the toggle icon and nested list follow it on
        // every bind. A null record list hides the nested list even when the card is expanded.
        if (allFaceInfo.isShow()) {
            iv_toggle.setBackgroundResource(R.drawable.zhangkai);
            if (allFaceInfo.getList() == null) {
                rv_list.setVisibility(View.GONE);
            } else {
                // The layout manager, adapter and both listeners are set again on every bind,
                // replacing the earlier ones, so a recycled card always points at the current
                // month's content adapter.
                rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_list.setAdapter(allFaceInfo.getContentAdapter());
                allFaceInfo.getContentAdapter().setOnItemClickListener(new CustomQuickItemClickListener() {
                    @Override
                    public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intent intent = new Intent(getContext(), DoResultActivity.class);
                        // The position indexes allFaceInfo.getList(), so that list has to be in
                        // the same order as the nested adapter's rows. The cast requires each
                        // record to be Serializable.
                        intent.putExtra("DoFaceInfo", (Serializable) allFaceInfo.getList().get(position));
                        getContext().startActivity(intent);
                    }
                });
                allFaceInfo.getContentAdapter().setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Only callback code 1 starts the deletion; any other code leaves the
                        // record in place.
                        MAlertDialog mAlertDialog = new MAlertDialog(getContext(), new Callback() {
                            @Override
                            public void callback(int code) {
                                if (code == 1) {
                                    deleteDateFromServlet(allFaceInfo.getList().get(position).getReport_id(), position,allFaceInfo.getContentAdapter());
                                }
                            }
                        }, "删除", "取消", "");
                        mAlertDialog.setContent("<br><center><strong>" + "是否删除？" + "</strong></center><br>");
                        mAlertDialog.setCancelable(false);
                        mAlertDialog.show();
                        return true;
                    }
                });
                rv_list.setVisibility(View.VISIBLE);
            }
        } else {
            iv_toggle.setBackgroundResource(R.drawable.shouqi);
            rv_list.setVisibility(View.GONE);
        }

    }

    /**
     * Posts {"reportId": report_id} as JSON to the host's /afacer/deleteDetection. Only a flag
     * field reading "true" changes anything locally: every AllFaceInfo row with that report_id
     * gets visible set to -1 and stays in the table, and the entry at position is removed from the
     * nested adapter. A false flag shows a toast. Parse failures and transport errors are only
     * logged.
     */
    void deleteDateFromServlet(final String report_id, final int position, final SkinDayRecordContentAdapter skinDayRecordContentAdapter) {
        Map<String, String> map2 = new HashMap<>();
        map2.put("reportId", report_id);

        JSONObject jsonObject2 = new JSONObject(map2);
        final String url2 = jsonObject2.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/deleteDetection", url2, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        SQLite.update(AllFaceInfo.class)
                                .set(AllFaceInfo_Table.visible.eq(-1))
                                .where(AllFaceInfo_Table.report_id.eq(report_id))
                                .execute();
                        skinDayRecordContentAdapter.getData().remove(position);
                        skinDayRecordContentAdapter.notifyDataSetChanged();
                    } else {
                        AfacerToastUtil.showTextToas(getContext(), "删除数据失败");
                    }
                } catch (Exception e) {
                    Log.d("响应数据err222", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err233", response);
                Log.d("ktag", "获取评论失败2");
            }
        });
    }
}
