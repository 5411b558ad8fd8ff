/*
 * Shows one day's drink-water records for the current user from the local DBFlow table and lets
 * the user add, modify or delete them. Each change is sent to the server through
 * DrinkWaterRequestService; on success it is written to the local table and posted on EventBus as
 * a DrinkWaterMessage. Modify and delete are modes held by the adapter, and an item tap opens the
 * edit dialog or deletes depending on which mode is on. An update first saves the record's old
 * amounts in two fields, so success can post the difference and failure can put the row back. The
 * list holds only uploaded, non-deleted rows for the date, so it is queried again after a
 * successful add.
 */
package com.vise.bledemo.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.adapter.DrinkWaterRecordAdapter;
import com.vise.bledemo.activity.setting.bean.DrinkWaterMessage;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.DrinkWaterRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.water.DrinkWaterPop;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Expects the "date" extra as yyyy-MM-dd text, the same form stored in the records' date column.
 * Queries match that column with eq, and adding a record parses the date together with a clock
 * time using "yyyy-MM-dd HH:mm:ss".
 */
public class DrinkWaterRecordDateActivity extends BaseActivity {

    private DrinkWaterRecordAdapter recordAdapter;
    private String date;
    private RecyclerView rvList;
    private LinearLayout llAdd;
    private LinearLayout llModify;
    private LinearLayout llChoice;
    private TextView tvAdd;
    private TextView tvModify;
    private TextView tvChoice;
    private TextView tv_title;
    private View view;
    /**
     * Starts empty so the first adapter always has a list, even when no date arrives. Each query
     * replaces it, and the adapter receives the new list through its constructor or through
     * updateData.
     */
    private List<DrinkRecordModel> modelList = new ArrayList<>();
    /**
     * Created lazily by whichever of delete, update or upload runs first, then reused by the
     * others.
     */
    private DrinkWaterRequestService drinkWaterRequestService;
    // Water content of the record before it was modified
    private int beverage_water_content = 0;
    // Beverage content of the record before it was modified
    private int beverage_content = 0;

    /**
     * The date goes under the "date" key that initData reads back. The slide_in_left enter
     * animation pairs with slide_out_left in onBackPressed.
     */
    public static void start(Activity context, String date) {
        Intent starter = new Intent(context, DrinkWaterRecordDateActivity.class);
        starter.putExtra("date", date);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.slide_in_left, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_drink_water_record_date;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        tvAdd = findViewById(R.id.tv_add);
        tvModify = findViewById(R.id.tv_modify);
        tvChoice = findViewById(R.id.tv_choice);
        tv_title = findViewById(R.id.tv_title);
        view = findViewById(R.id.view);
        llAdd = findViewById(R.id.ll_add);
        llModify = findViewById(R.id.ll_modify);
        llChoice = findViewById(R.id.ll_choice);
    }

    @Override
    protected void initData() {
        date = getIntent().getStringExtra("date");
        // An adapter over the empty list is made before the date check, so initClick can attach
        // its listeners even when no date arrived. In that case this adapter is never set on the
        // RecyclerView.
        recordAdapter = new DrinkWaterRecordAdapter(modelList, 0);
        if (date != null) {
            tv_title.setText(date + " 喝水详情");
            // Picks the current user's rows that are uploaded (is_upload 1), not soft-deleted
            // (delete_flag 0) and on this date, oldest timestamp first. Rows kept locally after a
            // failed upload are left out.
            modelList = new Select()
                    .from(DrinkRecordModel.class)
                    .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                    .and(DrinkRecordModel_Table.is_upload.eq(1))
                    .and(DrinkRecordModel_Table.delete_flag.eq(0))
                    .and(DrinkRecordModel_Table.date.eq(date))
                    .orderBy(OrderBy.fromProperty(DrinkRecordModel_Table.timestamp))
                    .queryList();
            // The adapter is rebuilt over the queried list, with that list's size as the second
            // argument.
            recordAdapter = new DrinkWaterRecordAdapter(modelList, modelList.size());
            // The empty view appears when the query returns no rows for the day.
            recordAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, null));
            rvList.setAdapter(recordAdapter);
        } else {
            ToastUtil.showMessage("数据异常");
        }
        // This view acts as the back button and goes through onBackPressed, so the exit animation
        // plays.
        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initClick() {
        // Tapping Modify toggles the adapter's modify mode. Both buttons are then repainted from
        // the two flags the adapter reports afterwards, so each label matches its state: orange
        // text with the def2 icon when on, 333330 text with the def icon when off.
        llModify.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (recordAdapter != null) {
                    recordAdapter.setModifyVisible();
                    if (recordAdapter.isShowModifyVisible()) {
                        tvModify.setTextColor(getColor(R.color.color_FEA001));
                        Drawable drawable = getDrawable(R.drawable.icon_xiugai_def2);
                        // setCompoundDrawables draws using the bounds already on the drawable.
                        // Without bounds set from its minimum size, the icon would have no size
                        // and would not show.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvModify.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        tvModify.setTextColor(getColor(R.color.color_333330));
                        Drawable drawable = getDrawable(R.drawable.icon_xiugai_def);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvModify.setCompoundDrawables(drawable, null, null, null);
                    }
                    if (recordAdapter.isShowDeleteVisible()) {
                        tvChoice.setTextColor(getColor(R.color.color_EE7F76));
                        Drawable drawable = getDrawable(R.drawable.icon_shanchu_def2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvChoice.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        tvChoice.setTextColor(getColor(R.color.color_333330));
                        Drawable drawable = getDrawable(R.drawable.icon_shanchu_def);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvChoice.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }
        });
        // Same as the Modify button, but toggles delete mode. The delete label turns EE7F76 with
        // the def2 icon when that mode is on.
        llChoice.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (recordAdapter != null) {
                    recordAdapter.setDeleteVisible();
                    if (recordAdapter.isShowModifyVisible()) {
                        tvModify.setTextColor(getColor(R.color.color_FEA001));
                        Drawable drawable = getDrawable(R.drawable.icon_xiugai_def2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvModify.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        tvModify.setTextColor(getColor(R.color.color_333330));
                        Drawable drawable = getDrawable(R.drawable.icon_xiugai_def);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvModify.setCompoundDrawables(drawable, null, null, null);
                    }
                    if (recordAdapter.isShowDeleteVisible()) {
                        tvChoice.setTextColor(getColor(R.color.color_EE7F76));
                        Drawable drawable = getDrawable(R.drawable.icon_shanchu_def2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvChoice.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        tvChoice.setTextColor(getColor(R.color.color_333330));
                        Drawable drawable = getDrawable(R.drawable.icon_shanchu_def);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvChoice.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }
        });
        // There is no null check here, so initData must have assigned recordAdapter first. A tap
        // edits in modify mode, otherwise deletes in delete mode, and does nothing when neither
        // mode is on. The position indexes the adapter's current data.
        recordAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (recordAdapter.isShowModifyVisible()) {
                    showDrinkWaterPop(recordAdapter.getData().get(position), position);
                } else if (recordAdapter.isShowDeleteVisible()) {
                    deleteDrinkingRecord(recordAdapter.getData().get(position));
                }
            }
        });
        llAdd.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Works in any mode; the new record is dated with the page's date, not today.
                addDrinkWaterPop();
            }
        });
    }

    /**
     * The dialog opens prefilled with the record's current water amount.
     */
    private void showDrinkWaterPop(final DrinkRecordModel model, int position) {
        DrinkWaterPop drinkWaterPop = new DrinkWaterPop(this, model.beverage_water_content);
        drinkWaterPop.setPopOnClickListener(new DrinkWaterPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, int waterContent) {
                // Only the confirm button acts; any other view passed to the listener is ignored.
                if (view.getId() == R.id.tv_success) {
                    // The old amounts are saved before the model is changed in place, ahead of the
                    // server's answer. For example, a 200 record edited to 150 keeps 200 here, and
                    // the update callback uses it for the delta or the rollback.
                    beverage_water_content = model.beverage_water_content;
                    beverage_content = model.beverage_content;
                    // Both amounts get the same entered value, the same way addDrinkWaterPop
                    // builds new records.
                    model.beverage_content = waterContent;
                    model.beverage_water_content = waterContent;
                    updateDrinkingRecord(model, position);
                    drinkWaterPop.dismiss();
                }
            }
        });
        drinkWaterPop.showPopupWindow();
    }

    private void deleteDrinkingRecord(final DrinkRecordModel model) {
        if (drinkWaterRequestService == null) {
            drinkWaterRequestService = new DrinkWaterRequestService(this);
        }
        // The server identifies the record by its id, the UUID assigned when it was added.
        drinkWaterRequestService.deleteDrinkingRecord(model.id, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    // A false flag sends the server's message to error. Any exception from parsing
                    // or the local write also ends in error, through the catch.
                    if (baseBean.isFlag()) {
                        // The row leaves the adapter, and the record is soft-deleted. delete_flag
                        // 1 keeps it in the table but outside the list query, and update writes
                        // that flag.
                        recordAdapter.remove(model);
                        recordAdapter.notifyDataSetChanged();
                        model.delete_flag = 1;
                        model.update();
                        // Listeners get the deleted model with the delete type.
                        EventBus.getDefault().post(DrinkWaterMessage.getInstance(model, DrinkWaterMessage.delete));
                        ToastUtil.showMessage("删除成功");
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception ex) {
                    error(ex.toString());
                }
            }

            @Override
            public void error(String error) {
                Log.d("deleteDrinkingRecord.error", error);
                ToastUtil.showMessage("删除异常，请稍后再试");
            }
        });
    }

    private void updateDrinkingRecord(final DrinkRecordModel drinkRecordModel, final int position) {
        if (drinkWaterRequestService == null) {
            drinkWaterRequestService = new DrinkWaterRequestService(this);
        }
        drinkWaterRequestService.updateDrinkingRecord(drinkRecordModel, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // The posted delta is old minus new water amount. Editing 200 to 150 posts
                        // 50; editing 200 to 250 posts -50. It is posted before the local row is
                        // written.
                        EventBus.getDefault().post(DrinkWaterMessage.getInstance(beverage_water_content - drinkRecordModel.beverage_water_content, drinkRecordModel, DrinkWaterMessage.update));
                        drinkRecordModel.update();
                        // Only the edited position is replaced and redrawn, so list order and the
                        // other rows stay as they are.
                        recordAdapter.setData(position, drinkRecordModel);
                        recordAdapter.notifyItemChanged(position);
                        ToastUtil.showMessage("修改成功");
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception ex) {
                    error(ex.toString());
                }
            }

            @Override
            public void error(String error) {
                Log.d("updateDrinkingRecord.error", error);
                // The record gets its old amounts back, and the saved old value is reset after a
                // failed update, so a stale amount cannot be used in a later delta.
                drinkRecordModel.beverage_content = beverage_content;
                drinkRecordModel.beverage_water_content = beverage_water_content;
                recordAdapter.notifyItemChanged(position);
                beverage_water_content = 0;
                ToastUtil.showMessage("修改异常，请稍后再试");
            }
        });
    }

    private void addDrinkWaterPop() {
        // This takes the newest of the user's records by timestamp, including deleted and
        // not-uploaded ones, and uses its amount to prefill the dialog. It falls back to 80 when
        // there is no record or its amount is 0.
        DrinkRecordModel recordModel = new Select()
                .from(DrinkRecordModel.class)
                .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                .orderBy(DrinkRecordModel_Table.timestamp, false)
                .querySingle();
        // Default amount used when the newest record gives none.
        int waterContent = 80;
        if (recordModel != null && recordModel.beverage_content != 0) {
            waterContent = recordModel.beverage_content;
        }
        DrinkWaterPop drinkWaterPop = new DrinkWaterPop(this, waterContent);
        drinkWaterPop.setPopOnClickListener(new DrinkWaterPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, int waterContent) {
                if (view.getId() == R.id.tv_success) {
                    // Joins the page's date with the current clock time. At 14:05:30, for example,
                    // the record is stamped at 14:05:30 on the shown day; the millis become
                    // seconds at the timestamp assignment.
                    long time = TimeUtils.string2Millis(date + " " + TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    DrinkRecordModel drinkRecordModel = new DrinkRecordModel();
                    // A random UUID becomes the record's id; delete later sends this id to the
                    // server.
                    drinkRecordModel.id = UUID.randomUUID().toString();
                    drinkRecordModel.user_id = UserInfo.user_id;
                    drinkRecordModel.beverage_id = 1;
                    drinkRecordModel.beverage_content = waterContent;
                    drinkRecordModel.beverage_water_content = waterContent;
                    drinkRecordModel.timestamp = time / 1000;
                    drinkRecordModel.delete_flag = 0;
                    // Stays 0 until the server accepts the record. A row with 0 is excluded from
                    // this page's list query.
                    drinkRecordModel.is_upload = 0;
                    drinkRecordModel.date = date;
                    uploadDrinkingRecord(drinkRecordModel);
                    drinkWaterPop.dismiss();
                }
            }
        });
        drinkWaterPop.showPopupWindow();
    }

    private void uploadDrinkingRecord(final DrinkRecordModel drinkRecordModel) {
        if (drinkWaterRequestService == null) {
            drinkWaterRequestService = new DrinkWaterRequestService(this);
        }
        drinkWaterRequestService.uploadDrinkingRecord(drinkRecordModel, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    if (baseBean.isFlag()) {
                        drinkRecordModel.is_upload = 1;
                        // The timestamp is stored in seconds, so it is multiplied by 1000 before
                        // formatting. This sets the date column from the timestamp itself before
                        // the row is saved.
                        drinkRecordModel.date = TimeUtils.millis2String(drinkRecordModel.timestamp * 1000L, "yyyy-MM-dd");
                        drinkRecordModel.save();
                        // The same filter as initData, queried again so the newly uploaded row
                        // appears in timestamp order. updateData receives both the list and its
                        // size.
                        modelList = new Select()
                                .from(DrinkRecordModel.class)
                                .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                                .and(DrinkRecordModel_Table.is_upload.eq(1))
                                .and(DrinkRecordModel_Table.delete_flag.eq(0))
                                .and(DrinkRecordModel_Table.date.eq(date))
                                .orderBy(OrderBy.fromProperty(DrinkRecordModel_Table.timestamp))
                                .queryList();
                        recordAdapter.updateData(modelList, modelList.size());
                        // Listeners get the new record with the add type only after the upload
                        // succeeds.
                        EventBus.getDefault().post(DrinkWaterMessage.getInstance(drinkRecordModel, DrinkWaterMessage.add));
                        ToastUtil.showMessage("添加成功");
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception ex) {
                    error(ex.toString());
                }

            }

            @Override
            public void error(String error) {
                // The record is saved with is_upload 0, so it stays out of this list. The user
                // sees the same message as on success.
                Log.d("uploadDrinkingRecord.error", error);
                // Keep the record locally as not yet uploaded
                drinkRecordModel.save();
                ToastUtil.showMessage("添加成功");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_left);
    }
}
