/*
 * Supplies an AdapterView with AdapterView rows of AllFaceInfo check records grouped by month,
 * where rows whose monthend is "1" act as month headers with a collapse toggle. The live list,
 * data, is the caller's own list object, while data_backup holds a copy of its entries taken in
 * the constructor. Every collapse change refills data from data_backup and then drops the monthend
 * "0" rows of each month key held in hm. getView binds each row through a Sysptom3 holder and
 * hides a header's body area when its month is collapsed. Two static helpers turn a Drawable into
 * a Bitmap and rescale it.
 */
package com.vise.bledemo.database;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.utils.handler.HandlerUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {


    private static final String TAG = "HistoryAdapter";
    /**
     * data is filtered in place, so the list handed to a constructor shrinks and regrows with it.
     * data_backup is filled once, in a constructor, and every refill starts from it, so the
     * entries restored are those present at construction, not those set later through setData.
     */
    private List<AllFaceInfo> data, data_backup;
    public Context context;

    private RelativeLayout.LayoutParams param;
    private Object mkcal;
    private LayoutInflater layoutInflater;

    String username_temp = "";

    private AllFaceInfo allFaceInfo = null;
    String pre_month = "";

    public HistoryAdapter(Context context, List<AllFaceInfo> data) {
        data_backup = new ArrayList<AllFaceInfo>();
        this.context = context;
        this.data = data;
        data_backup.addAll(data);
        this.layoutInflater = LayoutInflater.from(context);
    }

    public List<AllFaceInfo> getData() {
        return data;
    }

    public void setData(List<AllFaceInfo> data) {
        this.data = data;
    }

    private String year_month = "";

    public String getYear_month() {
        return year_month;
    }

    // Keys ("year-month") of the months whose entries are collapsed
    HashSet<String> hm = new HashSet<>();

    /**
     * Toggles one month: a key already in hm is removed, which expands the month and shows the
     * shouqi icon, and a new key is added, which collapses it and shows zhangkai. The icon change
     * is posted through HandlerUtil.runOnUiThread and skipped when iv is null. The key must equal
     * getYear()+"-"+getMonth() of the rows; the click handler in getView builds it as
     * year-year-month, e.g. "2023-2023-05". The adapter is not notified here, so the click handler
     * calls tryNotifyDataChange afterwards.
     */
    public void setYear_month(String year_month, ImageView iv) {
        if (hm.contains(year_month)) {
            hm.remove(year_month);
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iv != null) {
                        iv.setImageResource(R.drawable.shouqi);
                    }
                }
            });

        } else {
            hm.add(year_month);
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iv != null) {
                        iv.setImageResource(R.drawable.zhangkai);
                    }
                }
            });

        }
        //拷贝
        data.clear();
        // Restoring every entry first is what lets an expanded month reappear, because the filter
        // below can only remove rows.
        data.addAll(data_backup);

        // Iterator.remove is needed because removing through the list during iteration would throw
        // ConcurrentModificationException. Only monthend "0" rows are dropped, so a collapsed
        // month keeps its header row, and a row equals at most one key of hm.
        Iterator<AllFaceInfo> iterator = data.iterator();
        while (iterator.hasNext()) {
            AllFaceInfo next = iterator.next();

            for (String ym : hm) {
                Log.d(TAG, "setYear_month: " + next.getYear() + "-" + next.getMonth());
                if (ym.equals(next.getYear() + "-" + next.getMonth())) {
                    if (next.getMonthend().equals("0")) {
                        iterator.remove();
                    }

                }
            }
        }


        this.year_month = year_month;
    }

    /**
     * Works like setYear_month but only ever adds the key, so a month that is already collapsed
     * stays collapsed; toggleAll depends on this. It does not notify the adapter either.
     */
    public void setYear_month_cleanAll(String year_month, ImageView iv) {
        hm.add(year_month);
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iv != null) {
                    iv.setImageResource(R.drawable.zhangkai);
                }
            }
        });

        //拷贝
        data.clear();
        data.addAll(data_backup);

        Iterator<AllFaceInfo> iterator = data.iterator();
        while (iterator.hasNext()) {
            AllFaceInfo next = iterator.next();

            for (String ym : hm) {
                Log.d(TAG, "?????????/setYear_month: " + next.getYear() + "-" + next.getMonth());
                if (ym.equals(next.getYear() + "-" + next.getMonth())) {
                    if (next.getMonthend().equals("0")) {
                        iterator.remove();
                    }

                }
            }
        }


    }

    /**
     * Shows a toast, then collapses every month in toggleAll's range.
     */
    public void set_All_Year_month(Button iv_tog) {
        AfacerToastUtil.showTextToas(context, "set_All_Year_month");

        toggleAll();
    }

    /**
     * View holder stored as the row view's tag, so a recycled row reuses its looked-up child
     * views.
     */
    public class Sysptom3 {
        public TextView tv1, tv2, tv3, tv4, tv5, tv_type, tv_year_month, tv_avg_score, tv_check_times;
        LinearLayout lin1;
        public ImageView iv_toggle;
        CardView cardview;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        if (data == null) {

            return 0;
        }

        Log.d("ktag", "data.size():" + data.size());
        return data.size();
    }

    /**
     * Copies data into data_backup at this point, the same way the two-argument constructor does.
     */
    public HistoryAdapter(Context context, List<AllFaceInfo> data, TextView tv_toggall) {
        data_backup = new ArrayList<AllFaceInfo>();
        this.context = context;
        this.data = data;
        data_backup.addAll(data);
        this.layoutInflater = LayoutInflater.from(context);
        tv_toggall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Posts notifyDataSetChanged through HandlerUtil.runOnUiThread. The toggle methods only edit
     * data, so the list redraws once this has run.
     */
    private void tryNotifyDataChange() {
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("ktag", "mypostion:" + position);

        final Sysptom3 sp;

        RelativeLayout rlLayout = null;

        // allFaceInfo is a field that is overwritten on every getView call, so it holds the row
        // being bound only during this call.
        allFaceInfo = getData().get(position);


        // A row is inflated only when there is no view to recycle. The click listener is attached
        // once here and reads tv_year_month at click time, so it follows whatever header a
        // recycled view now shows.
        if (convertView == null) {

            sp = new Sysptom3();

            rlLayout = (RelativeLayout) layoutInflater.inflate(
                    R.layout.layout_history_allfaceinfo, null);

            sp.tv1 = (TextView) rlLayout.findViewById(R.id.tv_username);
            sp.tv2 = (TextView) rlLayout.findViewById(R.id.tv_time);
            sp.tv4 = (TextView) rlLayout.findViewById(R.id.tv_maibo);
            sp.tv5 = (TextView) rlLayout.findViewById(R.id.tv_xueya);
            sp.tv_type = (TextView) rlLayout.findViewById(R.id.tv_type);
            sp.tv_year_month = (TextView) rlLayout.findViewById(R.id.tv_year_month);
            sp.lin1 = (LinearLayout) rlLayout.findViewById(R.id.lin1);
            sp.iv_toggle = (ImageView) rlLayout.findViewById(R.id.iv_toggle);
            sp.tv_avg_score = (TextView) rlLayout.findViewById(R.id.tv_avg_score);
            sp.tv_check_times = (TextView) rlLayout.findViewById(R.id.tv_check_times);

            sp.iv_toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Header text has the form yy年mm月. For "23年05月", splitting on 月 gives "23年05",
                    // then splitting on 年 gives "23" and "05", and the key becomes "2023-2023-05".
                    // The text must contain 年 for index [1] to exist.
                    setYear_month(
                            "20" + sp.tv_year_month.getText().toString().split("月")[0].split("年")[0]
                                    + "-"
                                    + "20" + sp.tv_year_month.getText().toString().split("月")[0].split("年")[0]
                                    + "-"
                                    + sp.tv_year_month.getText().toString().split("月")[0].split("年")[1], sp.iv_toggle);

                    Log.d("ktag", "titile click20" + sp.tv_year_month.getText().toString().split("月")[0].split("年")[0] + "-"
                            + "20" + sp.tv_year_month.getText().toString().split("月")[0].split("年")[0]
                            + "-"
                            + sp.tv_year_month.getText().toString().split("月")[0].split("年")[1]);
                    //通知列表适配器数据已改动:

                    tryNotifyDataChange();
                }
            });

            sp.cardview = (CardView) rlLayout.findViewById(R.id.card_view);


            // The else branch below reads this tag back when the row is recycled.
            rlLayout.setTag(sp);

            convertView = rlLayout;


        } else {
            sp = (Sysptom3) convertView.getTag();
        }


        if (username_temp != null && username_temp.equals("")) {
            username_temp = "无";
        }

        {
            sp.tv1.setText("" + TimeStampUtils.stampToDateD(allFaceInfo.getTimeStamp()));
            sp.tv2.setText("" + TimeStampUtils.stampToDateH(allFaceInfo.getTimeStamp()));

            sp.tv5.setText(allFaceInfo.getTotalScore() + "分");

            // Both summary views start hidden on every bind because a recycled view may have shown
            // them for an earlier header.
            sp.tv_check_times.setVisibility(View.GONE);
            sp.tv_avg_score.setVisibility(View.GONE);

            // Rows with monthend "1" are month headers; any other value is bound as an ordinary
            // record.
            if (allFaceInfo.getMonthend().equals("1")) {


                Log.d("ktag", "添加标题:" + allFaceInfo.getDate() + allFaceInfo.getMonthend() + allFaceInfo.getDate());
                // getMonth() must contain "-" and a year of at least four characters: "2023-05"
                // gives "23年05月", which is the text the toggle handler parses back.
                String[] ss = allFaceInfo.getMonth().split("-");
                sp.tv_year_month.setText(allFaceInfo.getDate() + allFaceInfo.getMonthend() + allFaceInfo.getDate());
                sp.tv_year_month.setText(
                        ss[0].substring(2, 4)
                                + "年"
                                + ss[1] + "月");


                // The summary is split on a full-width comma first, otherwise on 次. "5次，90" shows
                // "5次" and "90", and "5次90" shows "5" with 次 appended again, plus "90". Null or
                // any other text keeps both views hidden.
                String dataport_month_avr_marks = allFaceInfo.getMonth_avr_marks();
                if (dataport_month_avr_marks != null && dataport_month_avr_marks.contains("，")) {
                    sp.tv_check_times.setText(dataport_month_avr_marks.split("，")[0] + "");
                    sp.tv_avg_score.setText(dataport_month_avr_marks.split("，")[1] + "");
                    sp.tv_check_times.setVisibility(View.VISIBLE);
                    sp.tv_avg_score.setVisibility(View.VISIBLE);
                } else if (dataport_month_avr_marks != null && dataport_month_avr_marks.contains("次")) {
                    sp.tv_check_times.setText(dataport_month_avr_marks.split("次")[0] + "次");
                    sp.tv_avg_score.setText(dataport_month_avr_marks.split("次")[1] + "");
                    sp.tv_check_times.setVisibility(View.VISIBLE);
                    sp.tv_avg_score.setVisibility(View.VISIBLE);
                } else {
                    sp.tv_check_times.setVisibility(View.GONE);
                    sp.tv_avg_score.setVisibility(View.GONE);
                }


                sp.tv_year_month.setVisibility(View.VISIBLE);

                sp.tv_year_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                sp.iv_toggle.setVisibility(View.VISIBLE);
                // A collapsed header hides lin1 and shows the zhangkai icon, and an expanded one
                // shows lin1 and shouqi, matching the icons set in setYear_month.
                if (hm.contains((allFaceInfo.getYear() + "-" + allFaceInfo.getMonth()))) {

                    Log.d("ktag", "contains allfaceInfo:" + allFaceInfo.getTotalScore());
                    sp.lin1.setBackgroundColor(Color.rgb(0, 100, 0));
                    sp.lin1.setVisibility(View.GONE);
                    sp.iv_toggle.setImageResource(R.drawable.zhangkai);
                } else {
                    Log.d("ktag", "allfaceInfo:" + allFaceInfo.getTotalScore());
                    sp.iv_toggle.setImageResource(R.drawable.shouqi);
                    sp.lin1.setBackgroundColor(Color.rgb(255, 255, 255));
                    sp.lin1.setVisibility(View.VISIBLE);
                }

                if (getYear_month().equals(allFaceInfo.getYear() + "-" + allFaceInfo.getMonth())) {

                    boolean b = hm.contains(allFaceInfo.getYear() + "-" + allFaceInfo.getMonth());
                }

            } else {
                // Ordinary rows undo header styling left on a recycled view: lin1 is made visible
                // and white, and the title and toggle are hidden.
                sp.lin1.setBackgroundColor(Color.rgb(255, 255, 255));
                sp.lin1.setVisibility(View.VISIBLE);
                sp.tv_year_month.setText(allFaceInfo.getMonth());
                sp.tv_year_month.setVisibility(View.GONE);
                sp.iv_toggle.setVisibility(View.GONE);

                Log.d("ktag", "allFaceInfo.getYear() + \"-\" + allFaceInfo.getMonth():" + allFaceInfo.getYear() + "-" + allFaceInfo.getMonth());

            }

            // Status 1 and any unlisted value share the blue style, while statuses 2 to 4 use
            // sandybrown text on the yellow background.
            switch (allFaceInfo.getSkinstatus()) {
                case 1:
                    sp.tv4.setText("洗脸后");
                    sp.tv4.setTextColor(context.getResources().getColor(R.color.blue_));
                    sp.tv4.setBackground(context.getResources().getDrawable(R.drawable.bg_ckr_yuanjiao));
                    break;
                case 2:
                    sp.tv4.setText("皮肤管理");
                    sp.tv4.setTextColor(context.getResources().getColor(R.color.sandybrown));
                    sp.tv4.setBackground(context.getResources().getDrawable(R.drawable.bg_ckr_yuanjiao_yellow));
                    break;
                case 3:
                    sp.tv4.setText("医美恢复");
                    sp.tv4.setTextColor(context.getResources().getColor(R.color.sandybrown));
                    sp.tv4.setBackground(context.getResources().getDrawable(R.drawable.bg_ckr_yuanjiao_yellow));
                    break;
                case 4:
                    sp.tv4.setText("其它");
                    sp.tv4.setTextColor(context.getResources().getColor(R.color.sandybrown));
                    sp.tv4.setBackground(context.getResources().getDrawable(R.drawable.bg_ckr_yuanjiao_yellow));
                    break;

                default:
                    sp.tv4.setText("洗脸后");
                    sp.tv4.setTextColor(context.getResources().getColor(R.color.blue_));
                    sp.tv4.setBackground(context.getResources().getDrawable(R.drawable.bg_ckr_yuanjiao));
                    break;
            }
            // A record with idUpload false shows a marker text. Other records clear the text,
            // which also resets a recycled view.
            if (allFaceInfo.idUpload == false) {
                sp.tv_type.setText("未同步");
            } else {
                sp.tv_type.setText("");
            }


        }

        return convertView;
    }

    /**
     * Collapses every month from 2019-01 through 2029-12 using the year-year-month key format,
     * e.g. year 2021 and month 3 give "2021-2021-03". Each of the 132 calls refills and refilters
     * data, and the adapter is notified once at the end. Months outside this range are left as
     * they are.
     */
    public void toggleAll() {
        for (int year = 2019; year < 2030; year++) {
            for (int month = 1; month < 13; month++) {
                setYear_month_cleanAll(year + "-" + year + "-" + (month < 10 ? "0" : "") + month, null);
            }
        }
        tryNotifyDataChange();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.d("ktag", "data.getItemId():" + data.size());
        // The id is the position itself, so a record's id changes when rows above it are
        // collapsed.
        return position;
    }

    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. setBounds must come before draw
     * so the drawing covers the whole bitmap.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // An opaque drawable needs no alpha, so RGB_565 is enough.
        // Any other opacity uses ARGB_8888. A drawable without an intrinsic size reports -1, and
        // createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Rescales to w by h pixels. For an intrinsic size of 100 by 50 with w = h = 200, the matrix
     * scales x by 2.0 and y by 4.0. Passing true to createBitmap filters the scaled pixels.
     */
    static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        matrix.postScale((float) w / width, (float) h / height);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(newbmp);
    }


}
