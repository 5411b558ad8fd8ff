/*
 * Lets the user revise one stored face-detection record, an AllFaceInfo passed in the "DoFaceInfo"
 * intent extra. The user can change its skin status, chosen from four images, a free-text note and
 * a set of checkable user tags, and also the stored birth year and gender. onCreate fills the
 * views from the record and from the tag list in UserInfo. ensure checks that a status is chosen
 * and, on a worker thread, may rerun the native score calculation through doUserInfoChange and
 * reCalculate, then posts updateInfo to the main thread. updateInfo turns the tag boxes into
 * "&"-joined strings, sets the result and either posts the record as a new report or, when the
 * "modify" extra is present and something changed, posts an update, with the server reply deciding
 * whether the local row's idUpload ends true or, through dateNotUpdate, false.
 */
package com.vise.bledemo.activity.report;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.prilalix.util.AddressUtil;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.detection.ScanFullFaceUtil;
import com.vise.bledemo.bean.DoFaceInfo;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.TimeStampUtils;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.AllWordUtils;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.RadioButtonDialogUtils_birth;
import com.vise.bledemo.utils.SkinRankUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.WordWrapView;
import com.vise.bledemo.view.dialog.LoadingDialog;
import com.vise.bledemo.words.AllfaceInfoWords;

import java.io.IOError;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改单个肤质的选择
 */
public class ModifySingleReportActivity extends AppCompatActivity implements View.OnClickListener {

    private CheckBox ck1,ck2,ck3,ck4,ck21,ck22,ck23,ck24;
    private TextView tv_content;
    /**
     * Selected skin status, 1 to 4, set from the record in onCreate and by onClick; -1 means
     * nothing is chosen, and ensure refuses to go on in that state. updateInfo writes this value
     * back to the record and into the result intent.
     */
    int position = -1;
    private WordWrapView wordWrapView;
    private CheckBox cb_gender;
    private ImageView im1,im2,im3,im4;
    private EditText et_ck;
    /**
     * Passed to setResult in updateInfo together with the skinstatus, marks and usertagschecked
     * extras.
     */
    int CHOOSESTATUSCODE = 7;//返回值code
    /**
     * The record being edited, taken from the intent; doUserInfoChange and reCalculate change its
     * age, gender and scores in place, and updateInfo saves it before sending it to the server.
     */
    private AllFaceInfo allFaceInfo;
    /**
     * Created and shown by ensure and dismissed by the callbacks of uploadAllFaceInfov2, which
     * creates its own only if this is still null.
     */
    private LoadingDialog loadingDialog;
    private int allFaceInfo_skinstatus = 0;
    private String allFaceInfo_tags = "";
    /**
     * Built with + "" in onCreate, so a null note arrives as the text "null", which onCreate
     * checks for before filling the note field.
     */
    private String allFaceInfo_marks = "";
    /**
     * The record's checked tags as one "&"-joined string, for example "a&c"; onCreate splits it to
     * tick the matching tag boxes.
     */
    private String allFaceInfo_usertagschecked;
    String plus_string ="+";
    private String user_id;
    /**
     * Snapshot of status, tag list, note and checked tags joined with no separator, taken at the
     * end of onCreate; in modify mode updateInfo builds the same concatenation and skips saving
     * and uploading when the two match.
     */
    private String init_string;
    private String fianl_string;
    LinearLayout lin_change_info;
    RelativeLayout rl_change_info;
    private String TAG = "PREDATA";
    /**
     * Set on the worker thread in ensure when the birth-year text or the gender box differs from
     * the stored UserInfo, and read later by updateInfo on the main thread to force the tag list
     * to be stored again. They are only assigned when the "modify" extra is absent; otherwise both
     * keep false.
     */
    private boolean isChange1;
    private boolean isChange2 = false;
    EditText et_born_year;
    RadioGroup rg_gender;
    /**
     * Builds the screen in a fixed order: read the record fields, find views, add one checkbox per
     * stored tag followed by the "+" box, mark the current skin status, fill the note, take the
     * init_string snapshot and finally load birth year and gender. The record extra must be
     * present, because its getters are called straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_showchoosestatus2);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        allFaceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
        allFaceInfo_skinstatus = allFaceInfo.getSkinstatus();
        allFaceInfo_marks = allFaceInfo.getMarks()+"";
        allFaceInfo_usertagschecked = allFaceInfo.getUsertagschecked()+"";

        et_ck = findViewById(R.id.et_ck);
        // Caps the note by byte length; see inputFilter further down.
        et_ck.setFilters(new InputFilter[]{inputFilter});
        im1 = findViewById(R.id.im1);
        im2 = findViewById(R.id.im2);
        im3 = findViewById(R.id.im3);
        im4 = findViewById(R.id.im4);
        tv_content = findViewById(R.id.tv_content);
        wordWrapView = findViewById(R.id.wordwrap);
        rl_change_info = findViewById(R.id.rl_change_info);
        lin_change_info = findViewById(R.id.lin_change_info);
        et_born_year = findViewById(R.id.et_born_year);
        rg_gender = findViewById(R.id.rg_gender);
        cb_gender = findViewById(R.id.cb_gender);
        String modify = getIntent().getStringExtra("modify");
        if(modify==null ||modify.equals("")){

        }
        // Both birth-year and gender containers are hidden whatever the "modify" extra holds;
        // initUserBornYearAndGender still fills their fields, and ensure still reads them.
        rl_change_info.setVisibility(View.GONE);
        lin_change_info.setVisibility(View.GONE);
        UserInfo userInfo = new UserInfo(getApplicationContext());
        String usertag = userInfo.getUsertag();
        // Splitting on "&" lets each checked tag be matched exactly against each stored tag; an
        // empty string splits into one empty element, which matches only an empty tag.
        String[]tagchecks = allFaceInfo_usertagschecked.split("&");
        Log.d("ktag", "usertag:"+usertag);
        // usertag holds every tag the user has defined, "&"-joined; each becomes one checkbox, for
        // example "dry&oily" gives two boxes.
        if(!usertag.equals("")){
            String[] split = usertag.split("&");
            for (String string : split) {
                Log.d("ktag", "string:"+string);
                if (!usertag.equals("")) {
                    CheckBox cb = new CheckBox(getApplicationContext());
                    // 设置 CheckBox 的背景为自定义选择器
                    cb.setBackground(getDrawable(R.drawable.bg_checkbox2));
                    cb.setButtonDrawable(getDrawable(R.drawable.bg_checkbox2));
                    cb.setPadding(50,50,50,50);
                    cb.setPaddingRelative(50,50,50,50);
                    // Labels are padded with two spaces on each side for display; updateInfo trims
                    // them back before joining.
                    cb.setText("  "+string+"  ");
                    cb.setTextSize(14);
                    cb.setTextColor(getColor(R.color.color_777777));
                    // The listener is attached before setChecked further down, so a tag that
                    // starts checked also gets the white text colour.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            Log.d("ktag", "onCheckedChanged:"+isChecked);
                            if(isChecked){
                                cb.setTextColor(getColor(R.color.white));
                            }else{
                                cb.setTextColor(getColor(R.color.color_777777));
                            }
                        }
                    });
                    // A long press opens upTheEdittextDialog to rename or remove this particular
                    // box.
                    cb.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            upTheEdittextDialog(cb);
                            return false;
                        }
                    });
                    // Exact, case-sensitive match against every checked tag; for example usertag
                    // "dry&oily" with usertagschecked "oily" ticks only the second box.
                    for(String string1 : tagchecks){
                        if(string1.equals(string)){
                            cb.setChecked(true);
                        }
                    }
                    // Boxes are added in stored order, and updateInfo rejoins them in child order,
                    // so the saved list keeps this order.
                    wordWrapView.addView(cb);
                }
            }
        }
            // The "+" box is added after all tag boxes and must stay the last child of
            // wordWrapView: addThCb3 inserts new tags in front of it and updateInfo skips the last
            // child, so nothing else may be appended after it.
            CheckBox cb = new CheckBox(getApplicationContext());
            cb.setBackground(getDrawable(R.drawable.bg_checkbox3));
            cb.setButtonDrawable(getDrawable(R.drawable.bg_checkbox3));
            cb.setPadding(50, 50, 50, 50);
            cb.setPaddingRelative(50, 50, 50, 50);
            cb.setText("  +  ");
            cb.setTextSize(14);
            cb.setTextColor(getColor(R.color.color_777777));
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addThCb3();
                }
            });
            wordWrapView.addView(cb);


        // All four images start in their unselected form and the switch below swaps one to its
        // selected form; onClick repeats the same mapping, so the two must be kept in step.
        im1.setImageDrawable(getDrawable(R.mipmap.facestates_10));
        im2.setImageDrawable(getDrawable(R.mipmap.facestates_20));
        im3.setImageDrawable(getDrawable(R.mipmap.facestates_30));
        im4.setImageDrawable(getDrawable(R.mipmap.facestates_40));
        tv_content.setVisibility(View.GONE);

        im1.setOnClickListener(this);
        im2.setOnClickListener(this);
        im3.setOnClickListener(this);
        im4.setOnClickListener(this);

        // Status values outside 1 to 4 match no case, leaving position at -1 so that ensure asks
        // the user to choose.
        switch (allFaceInfo_skinstatus){
            case 1:
                position = 1;
                im1.setImageDrawable(getDrawable(R.mipmap.facestates_11));
                im2.setImageDrawable(getDrawable(R.mipmap.facestates_20));
                im3.setImageDrawable(getDrawable(R.mipmap.facestates_30));
                im4.setImageDrawable(getDrawable(R.mipmap.facestates_40));
                tv_content.setVisibility(View.GONE);
                break;
            case 2:
                position = 2;
                im1.setImageDrawable(getDrawable(R.mipmap.facestates_10));
                im2.setImageDrawable(getDrawable(R.mipmap.facestates_21));
                im3.setImageDrawable(getDrawable(R.mipmap.facestates_30));
                im4.setImageDrawable(getDrawable(R.mipmap.facestates_40));
                tv_content.setVisibility(View.GONE);
                break;
            case 3:
                position = 3;
                im1.setImageDrawable(getDrawable(R.mipmap.facestates_10));
                im2.setImageDrawable(getDrawable(R.mipmap.facestates_20));
                im3.setImageDrawable(getDrawable(R.mipmap.facestates_31));
                im4.setImageDrawable(getDrawable(R.mipmap.facestates_40));
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText("在医院进行医美项目后，恢复期通常在1～4周不等，该阶段建议每天测肤，目前还有不少家用版医美仪器，此类大多没有恢复期，但需要长期监测皮肤变化。");
                break;
            case 4:
                position = 4;
                im1.setImageDrawable(getDrawable(R.mipmap.facestates_10));
                im2.setImageDrawable(getDrawable(R.mipmap.facestates_20));
                im3.setImageDrawable(getDrawable(R.mipmap.facestates_30));
                im4.setImageDrawable(getDrawable(R.mipmap.facestates_41));
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText("皮肤表面附着美妆品会直接影响毛孔、细纹、光滑度，不能代表皮肤的真实情况，所以此次测肤得分不会计入肤质档案");
                break;

        }
        // A missing note shows as an empty field rather than the literal text "null".
        if(!allFaceInfo_marks.equals("")&&!allFaceInfo_marks.equals("null")){
            et_ck.setText(allFaceInfo_marks);
        }else{
            et_ck.setText("");
        }
        // Built from the raw record fields after the views are filled; updateInfo compares its own
        // concatenation against this.
        init_string = allFaceInfo_skinstatus+usertag+allFaceInfo_marks+allFaceInfo_usertagschecked;
        initUserBornYearAndGender();
    }

    /**
     * Opens the tag dialog for an existing box: confirm replaces the box's label with the typed
     * text, delete removes the box from wordWrapView, cancel just closes. An empty entry is
     * refused with a toast and the dialog stays open. The new label gets no padding spaces, which
     * does not matter because updateInfo trims labels.
     */
    private void upTheEdittextDialog(CheckBox cb) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_choosepage, null);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its window is sized, then given 95% of the display width, for
        // example 1026 px on a 1080 px wide display.
        dialog.show();
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView choosepage_cancel = view.findViewById(R.id.choosepage_cancel);
        TextView choosepage_sure = view.findViewById(R.id.choosepage_sure);
        TextView choosepage_delete = view.findViewById(R.id.choosepage_delete);
        EditText choosepage_edittext = view.findViewById(R.id.choosepage_edittext);

        dialog.show();

        // The inflated layout replaces the dialog's content only after show, so the builder never
        // holds this view.
        dialog.getWindow().setContentView(view);
        // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM by default, which keeps the soft
        // keyboard away from an EditText set through setContentView; clearing it lets the user
        // type.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        choosepage_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the box drops its tag from the strings updateInfo builds, so the tag
                // disappears from the saved list on confirm.
                wordWrapView.removeView(cb);
                dialog.dismiss();
            }
        });
        choosepage_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //回调保存分类
        choosepage_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(choosepage_edittext.getText().toString().equals("")){
                    AfacerToastUtil.showTextToas(getApplicationContext(),"不可是输入为空");
                    return;
                }
                cb.setText(choosepage_edittext.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Opens the same dialog to create a tag: confirm builds a new checkbox and inserts it just
     * before the "+" box, while delete and cancel both just close, since no box exists yet. An
     * empty entry is refused with a toast.
     */
    public void addThCb3() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_choosepage, null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView choosepage_cancel = view.findViewById(R.id.choosepage_cancel);
        TextView choosepage_sure = view.findViewById(R.id.choosepage_sure);
        TextView choosepage_delete = view.findViewById(R.id.choosepage_delete);
        EditText choosepage_edittext = view.findViewById(R.id.choosepage_edittext);

        dialog.show();

        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        choosepage_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        choosepage_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //回调保存分类
        choosepage_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(choosepage_edittext.getText().toString().equals("")){
                    AfacerToastUtil.showTextToas(getApplicationContext(),"不可是输入为空");
                    return;
                }
                // 添加 CheckBox 到 ViewGroup
                CheckBox cb = new CheckBox(getApplicationContext());
                // 设置 CheckBox 的背景为自定义选择器
                cb.setBackground(getDrawable(R.drawable.bg_checkbox2));
                // Styled and wired exactly like the tag boxes built in onCreate, so new and loaded
                // tags look alike, recolour on toggle and can be renamed by long press.
                cb.setButtonDrawable(getDrawable(R.drawable.bg_checkbox2));
                cb.setPadding(50,50,50,50);
                cb.setPaddingRelative(50,50,50,50);
                cb.setText("  "+choosepage_edittext.getText().toString()+"  ");
                cb.setTextSize(14);
                cb.setTextColor(getColor(R.color.color_777777));
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.d("ktag", "onCheckedChanged:"+isChecked);
                        if(isChecked){
                            cb.setTextColor(getColor(R.color.white));
                        }else{
                            cb.setTextColor(getColor(R.color.color_777777));
                        }
                    }
                });
                cb.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        upTheEdittextDialog(cb);
                        return false;
                    }
                });
                // Both branches take the last child, the "+" box, out and add it back after the
                // new box; with a single child, index 0 is also the last. Example: children [a, b,
                // +] become [a, b, new, +].
                if(wordWrapView.getChildCount()==1){
                    View childAt = wordWrapView.getChildAt(0);
                    wordWrapView.removeViewAt(0);
                    wordWrapView.addView(cb);
                    wordWrapView.addView(childAt);
                }else{
                    View childAt = wordWrapView.getChildAt(wordWrapView.getChildCount() - 1);
                    wordWrapView.removeViewAt(wordWrapView.getChildCount() - 1);
                    wordWrapView.addView(cb);
                    wordWrapView.addView(childAt);
                }
                dialog.dismiss();
            }
        });
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Fills the birth-year field and the gender checkbox from the stored UserInfo; ensure later
     * compares them with the stored values to decide whether the scores must be recalculated.
     */
    public void initUserBornYearAndGender(){
        if(allFaceInfo ==null){
            return;
        }
        UserInfo userInfo = new UserInfo(this);
        et_born_year.setText(userInfo.getBorn_year()+"");
        // Tapping the year field opens the year picker in setInfo, seeded with the stored year
        // read afresh at tap time.
        et_born_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = new UserInfo(ModifySingleReportActivity.this);
                setInfo(userInfo.getBorn_year());
            }
        });

        // Any non-zero stored gender counts as 1 and ticks the box, 0 leaves it clear, matching
        // the 0 or 1 that ensure derives from the box.
        int gender = userInfo.getGender()==0?0:1;
        if(gender==0){
            cb_gender.setChecked(false);
        }else{
            cb_gender.setChecked(true);
        }
    }
    /**
     * 编辑用户出生年份和性别
     * @param born_year  用户出生年份
     * @param gender 用户性别
     */
    private void doUserInfoChange(String born_year, int gender) {
        UserInfo userInfo = new UserInfo(this);
        // Input that is null or not all digits falls back to 2000, and so does any year outside
        // 1901 to 2027: "1995" is stored as 1995, while "1890" and "abc" are both stored as 2000.
        int i = 2000;
        if(born_year!=null&&born_year.matches("\\d+")){
            i = Integer.valueOf(born_year);
        }
        if( i >1900 && i < 2028){
            userInfo.setBorn_year(i);
        }else{
            i = 2000;
            userInfo.setBorn_year(i);
        }

        userInfo.setGender(gender);
        Log.d(TAG, "doUserInfoChange: "+userInfo.getGender()+userInfo.getBorn_year());
        // A fresh UserInfo is read to take the age from the year just stored, for example a birth
        // year 30 years before the current one gives 30; the record takes that age and the new
        // gender.
        UserInfo userInfoNow = new UserInfo(getApplicationContext());
        int age = Calendar.getInstance().get(Calendar.YEAR) - userInfoNow.getBorn_year();
        allFaceInfo.setAge(age);
        allFaceInfo.setGender(gender);
        // Only records whose type is 0 are rescored; other records keep the new age and gender
        // without running reCalculate.
        if(allFaceInfo.type!=0){
            return;
        }
        reCalculate();
    }
    /**
     * Reruns the native score calculation for the edited record after a birth-year or gender
     * change; it is reached only from the worker thread that ensure starts. It takes the newest
     * visible record of the same type, user, age and gender as a reference, packs that record's
     * time and scores into pre_data and the current time plus the reference's nose values into
     * now_data, and calls MyJni.DoFaceInformationCalcPre. When the total score is acceptable, it
     * copies the results, word ids and rank texts into allFaceInfo and SharedPreferences.
     */
    private void reCalculate() {
        int type = allFaceInfo.getType();
        //按type、年龄和性别查询最近的一条AllFaceInfo
        ScanFullFaceUtil scanFullFaceUtil = new ScanFullFaceUtil();
        // doReadyPre is called before the first native calculation; a failed result later triggers
        // doReadyNow before the single retry.
        scanFullFaceUtil.doReadyPre(getApplicationContext());
        user_id = new UserInfo(getApplicationContext()).getUser_id();
        UserInfo userInfo = new UserInfo(getApplicationContext());
        // The age comes from the birth year doUserInfoChange has just stored, so the query looks
        // for reference records with the new age and gender.
        int age = Calendar.getInstance().get(Calendar.YEAR) - userInfo.getBorn_year();
        // Ordered newest first by timeStamp and limited to one row, so the list holds the latest
        // match or nothing; rows whose visible value is -1 are left out.
        List<AllFaceInfo> allFaceInfoList = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.type.is(type))
                .and(AllFaceInfo_Table.User_id.is(new UserInfo(getApplicationContext()).getUser_id()))
                .and(AllFaceInfo_Table.visible.isNot(-1))//AND 可见度!=-1
                .and(AllFaceInfo_Table.age.is(age))
                .and(AllFaceInfo_Table.gender.is(userInfo.getGender()))
                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .limit(1)
                .queryList();
        // pre_data holds the reference record: slots 0 to 8 its time, slots 9 to 20 its scores.
        int[] pre_data = new int[21];
        // With no reference row every slot stays 0, because Java zero-fills a new int array; the
        // explicit assignments keep it so.
        if(allFaceInfoList==null || allFaceInfoList.size()==0 ){
            Log.d(TAG, "reCalculate: 用户改变年龄和性别。重新找寻同年龄性别 = NULL");
            pre_data[1] = 0;
            pre_data[2] = 0;
            pre_data[3] = 0;
            pre_data[4] = 0;
            pre_data[5] = 0;
            pre_data[6] = 0;
            pre_data[7] = 0;
            pre_data[8] = 0;
            pre_data[9] = 0;
            pre_data[10] = 0;
            pre_data[11] = 0;
            pre_data[12] = 0;
            pre_data[13] = 0;

        }else{
            AllFaceInfo allFaceInfo1 = allFaceInfoList.get(0);
            Date date = new Date(allFaceInfoList.get(0).getTimeStamp());
            Log.d(TAG, "reCalculate: 用户改变年龄和性别。重新找寻同年龄性别 :"+allFaceInfo1.toString());
            Log.d(TAG, "reCalculate:  用户改变年龄和性别。重新找寻同年龄性别: "+allFaceInfo1.getTotalScore()+"\n 年龄:"+allFaceInfo1.getAge()+
                    "\nage:"+age+"gender"+userInfo.getGender());
            // Slots 0 to 8 follow the field order of C's struct tm: seconds, minutes, hours, day
            // of month, month from 0, years since 1900, weekday from 0 (Calendar's Sunday = 1
            // becomes 0), day of year from 0 (the first of January becomes 0), and 0 in the
            // daylight-saving slot. The stored timestamp is handed to Date, which reads it as
            // milliseconds.
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date);
            pre_data[0] = date.getSeconds();
            pre_data[1] = date.getMinutes();
            pre_data[2] = date.getHours();  // 小时数（0 - 23）
            pre_data[3] = cal2.get(Calendar.DAY_OF_MONTH );  // 天数（1 - 31）
            pre_data[4] = cal2.get(Calendar.MONTH );  // 月份（0 - 11）
            pre_data[5] = cal2.get(Calendar.YEAR) - 1900;  // 年份减去 1900
            pre_data[6] = cal2.get(Calendar.DAY_OF_WEEK)-1;  // 星期几（1 - 7）
            pre_data[7] = cal2.get(Calendar.DAY_OF_YEAR) - 1;  // 当年的第几天（1 - 366）
            pre_data[8] = 0;
            // Slots 9 to 12 hold the whole-face wrinkle, pore, smoothness and total scores, slot
            // 13 is 0, and slots 14 to 20 hold the forehead, nose, cheek, jaw, glabellum,
            // lower-eyelid and canthus scores.
            pre_data[9] = allFaceInfo1.getWrinkleScore();
            pre_data[10] = allFaceInfo1.getPoreScore();
            pre_data[11] = allFaceInfo1.getSmoothnessScore();
            pre_data[12] = allFaceInfo1.getTotalScore();
            pre_data[13] = 0;
            pre_data[14] = allFaceInfo1.getForeheadScore();
            pre_data[15] = allFaceInfo1.getNoseScore();
            pre_data[16] = allFaceInfo1.getCheekScore();
            pre_data[17] = allFaceInfo1.getJawScore();
            pre_data[18] = allFaceInfo1.getGlabellumScore();
            pre_data[19] = allFaceInfo1.getLowerEyelidScore();
            pre_data[20] = allFaceInfo1.getCanthusScore();

            for (int i = 0; i < pre_data.length; i++) {
                Log.d("myDemo-jni", "pre_data[" + i + "]=" + pre_data[i]);
            }
        }

        // now_data uses the same 0 to 8 time layout for the present moment; slot 9 counts the nose
        // values taken from the reference record and slots 10 onward hold them.
        int[] now_data = new int[100];
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        now_data[0] = date.getSeconds() ;  // 当前秒
        now_data[1] = date.getMinutes();
        now_data[2] = date.getHours();  // 当前小时数（0 - 23）
        now_data[3] = cal.get(Calendar.DAY_OF_MONTH );  // 当前天数（1 - 31）
        now_data[4] = cal.get(Calendar.MONTH );  // 当前月份（0 - 11）
        now_data[5] = cal.get(Calendar.YEAR) - 1900;  // 当前年份减去 1900
        now_data[6] = cal.get(Calendar.DAY_OF_WEEK)-1;  // 当前星期几（1 - 7）
        now_data[7] = cal.get(Calendar.DAY_OF_YEAR) - 1;  // 当年的第几天（1 - 366）
        now_data[8] = 0;
        // No reference row, or one with no nose_name_2 text, gives a count of 0 and no values.
        if (allFaceInfoList==null||allFaceInfoList.size()==0
                || allFaceInfoList.get(0).getNose_name_2() == null
                ||allFaceInfoList.get(0).getNose_name_2().equals("")) {
            now_data[9] = 0;
        } else {
            String nose_name_2 = allFaceInfoList.get(0).getNose_name_2();
            // A value without "#" is a single number, for example "57" gives count 1 and
            // now_data[10] = 57; text that does not parse leaves the slot 0 but keeps the count.
            if(!nose_name_2.contains("#")){
                now_data[9] = 1;
                try{
                    now_data[10] = Integer.valueOf(nose_name_2);

                }catch (Exception ngkf){

                }
            }else{
                // Several values are "#"-joined, for example "12#34#56" gives count 3 and slots
                // 10, 11 and 12 set to 12, 34 and 56. Each part is parsed on its own, so a bad
                // part zeroes only its slot, and parts beyond slot 99 throw inside the per-item
                // catch and are dropped.
                String[] split = nose_name_2.split("#");
                now_data[9] = split.length;
                for(int i = 0 ; i<split.length ;i++){
                    try{
                        int flag = i+10;
                        now_data[flag] = Integer.valueOf(split[i]);
                    }catch (Exception ngkf){

                    }
                }
            }
        }

        // The first twelve results are the region scores, whole-face scores and skin age listed in
        // the DoFaceInfo arguments below; any length other than 13 is read as also carrying the
        // extra nose, time and debug values handled in the next block.
        int[] ints = MyJni.DoFaceInformationCalcPre(pre_data,
                now_data, 0, 1);
        // Zero offset added to every result index.
        int faceStr = 0;
        String pDataStore = "";
        if(ints.length!=13){
            // Extended layout: slots 13 to 18 and 19 to 24 are two six-value groups, slot 25 is a
            // count n, and slots 26 to 25+n are "#"-joined into pDataStore, which becomes
            // nose_name_2 and so feeds now_data on the next recalculation.
            String  data =
                    +ints[13 + faceStr]
                    +"-"+ ints[ 14 + faceStr]
                    +"-"+ ints[15 + faceStr]
                    +"-"+ ints[16 + faceStr]
                    +"-"+ ints[17 + faceStr]
                    +"-"+ ints[18 + faceStr];
            String timezonedata =
                    +ints[19 + faceStr]
                    +"-"+ ints[20+faceStr]
                    +"-"+ ints[21+faceStr]
                    +"-"+ ints[22+faceStr]
                    +"-"+ ints[23+faceStr]
                    +"-"+ ints[24+faceStr];
            int realcount = ints[25 + faceStr];
            for (int i = 0; i < realcount; i++) {
                if (i == 0) {
                    pDataStore = "" + ints[26 + faceStr +i];
                } else {
                    pDataStore = pDataStore + "#" + ints[ 26+ faceStr +i];
                }
            }
            // 调试信息紧跟在鼻头数据之后
            int debugStart = faceStr +realcount +1;
            // With n = 2 the values sit in slots 26 and 27, the debug length is read from slot 28
            // and the debug values start at slot 29; a line break is added after the fourth and
            // the ninth debug value.
            int vlen = ints[25 + debugStart];
            String getdebuginfo = "";
            for (int i = 0; i < vlen; i++) {
                if (i == 0) {
                    getdebuginfo = "" + ints[i + 1 + 25 + debugStart];
                } else if (i == 3) {
                    getdebuginfo = getdebuginfo + "#" + ints[i + 1 + 25 + debugStart]+"\n";
                } else if (i == 8) {
                    getdebuginfo = getdebuginfo + "#" + ints[ i + 1 + 25 + debugStart]+"\n";
                }else {
                    getdebuginfo = getdebuginfo + "#" + ints[  i + 1 + 25 + debugStart];
                }
            }
            String postmessage =  "鼻头单点:" + data +
                    "\n时间:" + timezonedata +
                    "\npDataStore:" + pDataStore +
                    "\ngetdebuginfo:" + getdebuginfo;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        try{

            // Packs the twelve results plus DoOutdoSameAgePercent of age, gender and total score;
            // the same native call is repeated below for the record's percentile.
            DoFaceInfo doFaceInfo = new DoFaceInfo(
                    ints[0+faceStr],//额头得分
                    ints[1+faceStr],//鼻头得分
                    ints[2+faceStr],//脸颊得分
                    ints[3+faceStr],//下巴得分
                    ints[4+faceStr],//眉间得分
                    ints[5+faceStr],//下眼皮得分
                    ints[6+faceStr],//眼角得分
                    ints[7+faceStr],//全脸皱纹得分
                    ints[8+faceStr],//全脸毛孔得分
                    ints[9+faceStr],//全脸光滑度得分
                    ints[10+faceStr],//全脸总体得分
                    ints[11+faceStr],//皮肤预测年龄,
                    MyJni.DoOutdoSameAgePercent(age,userInfo.getGender(),ints[10+faceStr])
            );

            String show_string2 =
                    "额头得分" + ints[0+faceStr]
                            + "\n鼻头得分" + ints[1+faceStr]
                            + "\n脸颊得分" + ints[2+faceStr]
                            + "\n下巴得分" + ints[3+faceStr]
                            + "\n眉间得分" + ints[4+faceStr]
                            + "\n下眼皮得分" + ints[5+faceStr]
                            + "\n眼角得分" + ints[6+faceStr]
                            + "\n全脸皱纹得分" + ints[7+faceStr]
                            + "\n全脸毛孔得分" + ints[8+faceStr]
                            + "\n全脸总体得分" + ints[10+faceStr]
                            + "\n皮肤预测年龄" + ints[11+faceStr];

            Log.d("ktag", "tv_show_string2" + show_string2);

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy");
            long timestamp = TimeStampUtils.getSecondTimestamp(new Date());
            // The total in slot 10 counts as a failure only when it is 0 or above 100: 0 and 101
            // both report an error and retry, 85 passes. The retry calls doReadyNow and reruns the
            // calculation once with the same inputs.
            if (ints[10+faceStr] == 0|| ints[10+faceStr] >100) {
                SettingRequestService settingRequestService = new SettingRequestService(getContext());
                settingRequestService.uploadUserDetectionError(allFaceInfo.report_id,
                        "重新计算，第一次失败", "无",
                        allFaceInfo.getDeviceId(), ints[10+faceStr],  new ResponseCallBack() {
                            @Override
                            public void success(String response) throws JSONException {

                            }

                            @Override
                            public void error(String message) {
                                // If the error report fails, a marker is appended to the record's
                                // appAlgorithmVersion, which the update call later sends.
                                allFaceInfo.setAppAlgorithmVersion(allFaceInfo.getAppAlgorithmVersion()
                                        + "error1,notupdate");

                            }
                        });
                new ScanFullFaceUtil().doReadyNow(getApplicationContext());
                ints = MyJni.DoFaceInformationCalcPre(pre_data, now_data, 0, 1);
            }
            // A second failure reports again and returns, leaving the record's scores as they
            // were; ensure then still posts updateInfo, which saves and sends the record with its
            // previous scores.
            if (ints[10+faceStr] == 0|| ints[10+faceStr] >100) {

                SettingRequestService settingRequestService = new SettingRequestService(getContext());
                settingRequestService.uploadUserDetectionError(allFaceInfo.report_id,
                        "重新计算，第二次失败", "返回给页面的值为:"+ allFaceInfo.totalScore, allFaceInfo.getDeviceId()
                        , ints[10+faceStr], new ResponseCallBack() {
                            @Override
                            public void success(String response) throws JSONException {

                            }

                            @Override
                            public void error(String message) {
                                allFaceInfo.setAppAlgorithmVersion(allFaceInfo.getAppAlgorithmVersion()
                                        + "error2,notupdate");

                            }
                        });
                return;
            }else{

                // Slots 0 to 11 map one to one onto the record's region scores, whole-face scores
                // and skin age, in the order of the DoFaceInfo arguments.
                allFaceInfo.setForeheadScore( ints[ 0+faceStr]);
                allFaceInfo.setNoseScore( ints[ 1+faceStr]);
                allFaceInfo.setCheekScore(ints[2+faceStr]);
                allFaceInfo.setJawScore( ints[ 3+faceStr]);
                allFaceInfo.setGlabellumScore( ints[ 4+faceStr]);
                allFaceInfo.setLowerEyelidScore(ints[5+faceStr]);
                allFaceInfo.setCanthusScore(ints[6+faceStr]);
                allFaceInfo.setWrinkleScore(ints[7+faceStr]);
                allFaceInfo.setPoreScore( ints[8+faceStr]);
                allFaceInfo. setSmoothnessScore(ints[9+faceStr]);
                allFaceInfo.setTotalScore(ints[10+faceStr]);
                allFaceInfo.setSkinAge( ints[11+faceStr]);
                allFaceInfo.setPercentile(MyJni.DoOutdoSameAgePercent(age,
                        new UserInfo(getApplicationContext()).getGender(), ints[10+faceStr]));
                // The new timestamp comes from TimeStampUtils.getSecondTimestamp, and the month
                // and year strings are formatted from that same value.
                allFaceInfo. setTimeStamp(timestamp);
                allFaceInfo. setAge(age);
                allFaceInfo. setGender(new UserInfo(this).getGender());
                allFaceInfo. setMonth(sdf2.format(timestamp));
                allFaceInfo. setYear(sdf3.format(timestamp));
                /***
                 * 将上一次的分数缓存住。
                 */
                SharePrefrencesUtil.putInt(getApplicationContext(), new UserInfo(getApplicationContext()).getUser_id()+"2rd_recent_face_score",
                        SharePrefrencesUtil.getInt(getApplicationContext(), new UserInfo(getApplicationContext()).getUser_id()+"recent_face_score"));
                /**
                 * 缓存住  最新测量肤质分
                 */
                SharePrefrencesUtil.putInt(getApplicationContext(), new UserInfo(getApplicationContext()).getUser_id()+"recent_face_score",  ints[10+faceStr]);
                // user_id was read from UserInfo near the start of this method.
                allFaceInfo. setUser_id (user_id);
                // Word and solution ids are picked by AllWordUtils from the total, pore, wrinkle
                // and smoothness scores, each call with 0 as its last argument.
                allFaceInfo. setSummaryWordId(  AllWordUtils.getSummaryWordId(
                        getContext(),ints[10+faceStr],0));
                allFaceInfo. setSummarySolutionId(AllWordUtils.getSummarySolutionId(
                        getContext(),ints[10+faceStr],0));
                allFaceInfo. setPoreWordId(AllWordUtils.getPoreWordId(
                        getContext(),ints[8+faceStr],0));
                allFaceInfo. setPoreSolutionId(  AllWordUtils.getPoreSolutionId(
                        getContext(),ints[8+faceStr],0));
                allFaceInfo. setWrinkleWordId(  AllWordUtils.getWrinkleWordId(
                        getContext(),ints[7+faceStr],0));
                allFaceInfo. setWrinkleSolutionId(  AllWordUtils.getWrinkleSolutionId(
                        getContext(),ints[7+faceStr],0));
                allFaceInfo. setSmoothnessWordId( AllWordUtils.getSmoothnessWordId(
                        getContext(),ints[9+faceStr],0));
                allFaceInfo. setSmoothnessSolutionId(  AllWordUtils.getSmoothnessSolutionId(
                        getContext(),ints[9+faceStr],0));
                allFaceInfo. setEquipmentVersion("nothing");
                // Storing the new nose values here lets the next recalculation read them back into
                // now_data.
                allFaceInfo. setNose_name_2(pDataStore);
                Log.d(TAG,"reCalculate  第一次计算后: 分数为: "+allFaceInfo.getTotalScore()+"\n 年龄:"+allFaceInfo.getAge()+"\n 性别:"+allFaceInfo.getGender()+
                        "\nage:"+age+"gender"+userInfo.getGender());
                String rank = "";

                String feWrinkleRank ="";
                String feMalePoreRank="";
                String feMaleSmoothnessRank="";
                // Gender 0 selects the female rank tables and any other value the male ones; the
                // four rank strings feed the texts stored below.
                if(allFaceInfo.getGender()==0){
                    //女， 0是女。 1是男
                    SkinRankUtils skinRankUtils = new SkinRankUtils();
                    rank = rank + skinRankUtils.getFeMaleFaceRank(allFaceInfo.getTotalScore());
                     feMalePoreRank = skinRankUtils.getFEMalePoreRank(allFaceInfo.getPoreScore());
                    feWrinkleRank = skinRankUtils.getFEMalewrinklesRank(allFaceInfo.getWrinkleScore());
                    feMaleSmoothnessRank = skinRankUtils.getFEMaleSmoothnessRank(allFaceInfo.getSmoothnessScore());
                }else{
                    //男
                    SkinRankUtils skinRankUtils = new SkinRankUtils();
                     rank = rank + skinRankUtils.getMaleFaceRank(allFaceInfo.getTotalScore());
                     feMalePoreRank = skinRankUtils.getMalePoreRank(allFaceInfo.getPoreScore());
                     feWrinkleRank = skinRankUtils.getMalewrinklesRank(allFaceInfo.getWrinkleScore());
                     feMaleSmoothnessRank = skinRankUtils.getMaleSmoothnessRank(allFaceInfo.getSmoothnessScore());
                }
                // The rank texts are stored under the "user_id" preference plus a suffix, for
                // example a user_id of u1 gives the key "u1getface_rank".
                SharePrefrencesUtil.putString(getApplication(), SharePrefrencesUtil.getString(getApplication(), "user_id") + "getface_rank",
                        "<u>您的皮肤等级为" + rank + "级（满分10级）</u>。");
                SharePrefrencesUtil.putString(getApplication(), SharePrefrencesUtil.getString(getApplication(), "user_id") + "getpore_rank",

                        new AllfaceInfoWords().getpore_rank(allFaceInfo.getAge(), feMalePoreRank));

                SharePrefrencesUtil.putString(getApplication(), SharePrefrencesUtil.getString(getApplication(), "user_id") + "getwrinkle_rank",
                        new AllfaceInfoWords().getwrinkle_rank(allFaceInfo.getAge(), feWrinkleRank));

                SharePrefrencesUtil.putString(getApplication(), SharePrefrencesUtil.getString(getApplication(), "user_id") + "getsmoothness_rank",
                        new AllfaceInfoWords().getsmoothness_rank(allFaceInfo.getAge(), feMaleSmoothnessRank));

            }

        }catch (Exception e){
            // Any exception, including an index outside the returned array, is only logged; fields
            // already copied onto allFaceInfo stay set.
            e.printStackTrace();
            MyLog.d("ktag", "e:"+e.toString());
        }

        Log.d(TAG,"reCalculate:  after mAllFaceInfo :"+allFaceInfo.toString());
    }

    /**
     * Confirms the edit. It needs a chosen status, shows the loading dialog, then on a worker
     * thread checks for a birth-year or gender change (only without the "modify" extra) and may
     * rescore the record. Afterwards it posts updateInfo to the main thread with a 10 ms delay,
     * since updateInfo reads views and starts the save and upload.
     */
    public void ensure(View view) {
        if(position==-1){
            AfacerToastUtil.showTextToas(this,"请选择您的皮肤状态。洗脸后或者皮肤管理。");
            return;
        }
        // The dialog is reused across taps: an existing one is dismissed before being shown again
        // under the same tag.
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog();
        }else{
            loadingDialog.dismiss();
        }
        loadingDialog.setMsg("加载中....")
                .show(getSupportFragmentManager(),"loading");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String modify = getIntent().getStringExtra("modify");
                if(modify==null ||modify.equals("")){

                    UserInfo userInfo = new UserInfo(ModifySingleReportActivity.this);
                    // A change is any difference between the year text and the stored year written
                    // as text, so "1995" against a stored 1995 is no change; gender compares the
                    // box, 1 when ticked, with the stored value.
                    isChange1 = !et_born_year.getText().toString().equals("" + userInfo.getBorn_year()) ;
                    isChange2 = userInfo.getGender() != (cb_gender.isChecked() ? 1 : 0);
                    if(isChange1||isChange2 ){
                        doUserInfoChange(et_born_year.getText().toString(),cb_gender.isChecked()?1:0);

                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateInfo();
                    }
                },10);
            }
        }).start();
    }

    /**
     * Runs on the main thread. It joins the trimmed labels of the tag boxes with "&" into usertag,
     * and those of ticked boxes into usertagchecked, stores the tag list when needed and sets the
     * result. It then either saves and uploads a new report or, in modify mode, saves and sends an
     * update only when something differs from init_string.
     */
    public void updateInfo() {

        String usertag = "";
        String usertagchecked ="";
        // Every child is visited except the last, which is the "+" box. Example: " a " ticked, " b
        // ", " c " ticked, then "+", give usertag "a&b&c" and usertagchecked "a&c".
        for(int i = 0 ;i<wordWrapView.getChildCount();i++){
            if(i!=wordWrapView.getChildCount()-1) {
                // 处理每一个 CheckBox
                CheckBox cb = (CheckBox)wordWrapView.getChildAt(i);
                String replace = cb.getText().toString().trim();
                // The first box takes this branch: when ticked it starts usertagchecked with its
                // label, and either way it starts usertag.
                if(usertag.equals("")){
                    if(cb.isChecked() ){
                        if(usertagchecked.equals("")){
                            usertag = replace;
                            usertagchecked = usertag;
                        }else{
                            usertagchecked = usertagchecked + "&" + replace;
                        }
                    }
                    usertag = replace;
                }else{
                    usertag = usertag + "&" + replace;
                    if(cb.isChecked() ){
                        if(usertagchecked.equals("")){
                            usertagchecked = replace;
                        }else{
                            usertagchecked = usertagchecked + "&" + replace;
                        }
                    }
                }
            }
                }
        // With only the "+" box left both strings are empty.
        if(wordWrapView.getChildCount()==1){
            usertag = "";
            usertagchecked = "";
        }
        Log.d("ktag", "usertagchecked:" +usertagchecked+",usertag:" +usertag);
        //更新所有用户标签
        if(!usertag.equals(
                new UserInfo(getApplicationContext()).getUsertag())||isChange1||isChange2){

            SharePrefrencesUtil.putTagString(getApplicationContext(),usertag);
        }
        // The result carries position, the note text and the checked tags under code 7, whichever
        // branch follows.
        Intent intent = new Intent();
        intent.putExtra("skinstatus",position);
        intent.putExtra("marks",et_ck.getText().toString());
        intent.putExtra("usertagschecked", usertagchecked);
        setResult(CHOOSESTATUSCODE,intent);



        String modify = getIntent().getStringExtra("modify");
        // Without the "modify" extra the record is updated, saved locally and posted as a report
        // through uploadAllFaceInfov2, with no check for changes.
        if(modify==null ||modify.equals("")){

            allFaceInfo.setSkinstatus(position);
            allFaceInfo.setMarks(et_ck.getText().toString());
            allFaceInfo.setUsertagschecked(usertagchecked);
            Log.d("ktag", "ensure: TotalScore before:" + allFaceInfo.getTotalScore());
            allFaceInfo.save();
            uploadAllFaceInfov2(allFaceInfo);
        }else{

            // Built in the same order as init_string, for example status 2, tags "a&b", note "x"
            // and checked "a" give "2a&bxa"; an exact match means nothing changed, so it only
            // toasts and finishes.
            fianl_string = position+usertag+et_ck.getText().toString()+usertagchecked;
            Log.d("ktag", "init_string:"+init_string+",fianl_string"+fianl_string);
            if(fianl_string.equals(init_string)){
                AfacerToastUtil.showTextToas(getApplicationContext(), "保存成功");
                finish();
                return;
            }

            String finalUsertagchecked = usertagchecked;
            // The record is saved and sent from a new thread; finalUsertagchecked is the
            // effectively final copy the inner class needs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    allFaceInfo.skinstatus = position;
                    allFaceInfo.marks = et_ck.getText().toString();
                    allFaceInfo.usertagschecked = finalUsertagchecked;
                    allFaceInfo.save();
                    modifyAllFaceInfoV2(allFaceInfo);
                }
            }).start();
        }
    }

    /**
     * Posts the whole record as JSON to the report-adding endpoint on AddressUtil's host; age, app
     * version and native algorithm version are current values rather than the record's. On a
     * "flag" of "true" the local row with the same id is marked idUpload and given the new status,
     * note and checked tags. Any other flag, an unparsable reply, a network error or an exception
     * while building the request finishes the activity without touching the row.
     */
    void uploadAllFaceInfov2(AllFaceInfo allFaceInfo){
        // ensure normally leaves loadingDialog set, so a dialog is created here only when it is
        // still null.
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog();
            loadingDialog.setMsg("加载中").show(getSupportFragmentManager(), "loading");
        }
        UserInfo userInfo = new UserInfo(getApplicationContext());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        try {
            int age = year - userInfo.getBorn_year();
            Map<String, Object> stringObjectMap = new HashMap<>();
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Sends the first six characters of the native version bytes read as ASCII; fewer than
            // six would throw and reach the outer catch.
            String algorithmVersion = new String(MyJni.GetVersion(),StandardCharsets.US_ASCII).substring(0, 6);
            //一些缓存信息。上传
            stringObjectMap.put("age",age);
            stringObjectMap.put("appAlgorithmVersion",algorithmVersion);
            stringObjectMap.put("appVersion",versionName);
            // Values go through "" + so a null field is sent as the text "null"; age and deviceId
            // are put as they are.
            stringObjectMap.put("canThusPath1",""+allFaceInfo.getCanthus_name_1());
            stringObjectMap.put("canThusPath2",""+allFaceInfo.getCanthus_name_2());
            stringObjectMap.put("canThusScore",""+allFaceInfo.getCanthusScore());
            stringObjectMap.put("cheekPath1",""+allFaceInfo.getCheek_name_1());
            stringObjectMap.put("cheekPath2",""+allFaceInfo.getCheek_name_2());
            stringObjectMap.put("cheekScore",""+allFaceInfo.getCheekScore());
            stringObjectMap.put("foreheadPath1",""+allFaceInfo.getForehead_name_1());
            stringObjectMap.put("foreheadPath2",""+allFaceInfo.getForehead_name_2());
            stringObjectMap.put("foreheadScore",""+allFaceInfo.getForeheadScore());
            stringObjectMap.put("gender",""+allFaceInfo.getGender());
            stringObjectMap.put("jawPath1",""+allFaceInfo.getJaw_name_1());
            stringObjectMap.put("jawPath2",""+allFaceInfo.getJaw_name_2());
            stringObjectMap.put("jawScore",""+allFaceInfo.getJawScore());
            stringObjectMap.put("lowerEyelidPath1",""+allFaceInfo.getLowerEyelid_name_1());
            stringObjectMap.put("lowerEyelidPath2",""+allFaceInfo.getLowerEyelid_name_2());
            stringObjectMap.put("lowerEyelidScore",""+allFaceInfo.getLowerEyelidScore());
            stringObjectMap.put("marks",""+allFaceInfo.getMarks());
            stringObjectMap.put("masterId",""+userInfo.getUser_id());
            stringObjectMap.put("month",""+allFaceInfo.getMonth());
            stringObjectMap.put("nosePath1",""+allFaceInfo.getNose_name_1());
            stringObjectMap.put("nosePath2",""+allFaceInfo.getNose_name_2());
            stringObjectMap.put("noseScore",""+allFaceInfo.getNoseScore());
            stringObjectMap.put("percentile",""+allFaceInfo.getPercentile());
            stringObjectMap.put("poreScore",""+allFaceInfo.getPoreScore());
            stringObjectMap.put("reportId",""+allFaceInfo.getReport_id());
            stringObjectMap.put("skinAge",""+allFaceInfo.getSkinAge());
            stringObjectMap.put("skinStatus",""+allFaceInfo.getSkinstatus());
            stringObjectMap.put("smoothnessScore",""+allFaceInfo.getSmoothnessScore());
            stringObjectMap.put("systemMode",""+ Build.MODEL);
            stringObjectMap.put("systemVersion",""+Build.VERSION.RELEASE);
            stringObjectMap.put("timestamp",""+allFaceInfo.getTimeStamp());
            stringObjectMap.put("totalScore",""+allFaceInfo.getTotalScore());
            stringObjectMap.put("type",""+allFaceInfo.getType());
            stringObjectMap.put("userId",""+userInfo.getUser_id());
            stringObjectMap.put("userTagsChecked",""+allFaceInfo.getUsertagschecked());
            stringObjectMap.put("userTimesMoth",""+allFaceInfo.getUsertimes_month());
            Log.d("ktag", "uploadAllFaceInfov2: "+allFaceInfo.getVisible());
            stringObjectMap.put("visible",""+allFaceInfo.getVisible());
            stringObjectMap.put("week",""+allFaceInfo.getWeek());
            stringObjectMap.put("wrinkleScore",""+allFaceInfo.getWrinkleScore());
            stringObjectMap.put("year",""+allFaceInfo.getYear());
            stringObjectMap.put("deviceId",allFaceInfo.getDeviceId());
            stringObjectMap.put("equipmentVersion",""+allFaceInfo.getEquipmentVersion());
            stringObjectMap.put("poreSolutionId",""+allFaceInfo.getPoreSolutionId());
            stringObjectMap.put("poreWordId",""+allFaceInfo.getPoreWordId());
            stringObjectMap.put("smoothnessSolutionId",""+allFaceInfo.getSmoothnessSolutionId());
            stringObjectMap.put("smoothnessWordId",""+allFaceInfo.getSmoothnessWordId());
            stringObjectMap.put("summarySolutionId",""+allFaceInfo.getSummarySolutionId());
            stringObjectMap.put("summaryWordId",""+allFaceInfo.getSummaryWordId());
            stringObjectMap.put("wrinkleSolutionId",""+allFaceInfo.getWrinkleSolutionId());
            stringObjectMap.put("wrinkleWordId",""+allFaceInfo.getWrinkleWordId());
            stringObjectMap.put("waterOilWordId",""+allFaceInfo.getWaterOilWordId());
            stringObjectMap.put("waterOilSolutionId",""+allFaceInfo.getWaterOilSolutionId());
            stringObjectMap.put("waterOilScore",""+allFaceInfo.getWaterOilScore());
            stringObjectMap.put("water_oil_score_1",""+allFaceInfo.getWater_oil_score_1());
            stringObjectMap.put("water_oil_score_2",""+allFaceInfo.getWater_oil_score_2());
            stringObjectMap.put("middleface_path_1",""+allFaceInfo.getMiddleface_path_1());
            stringObjectMap.put("middleface_path_2",""+allFaceInfo.getMiddleface_path_2());
            stringObjectMap.put("middlefaceScore ",""+allFaceInfo.getMiddlefaceScore());
            // The map becomes one JSON object; its key order is not fixed because it comes from a
            // HashMap.
            String postString  = new JSONObject(stringObjectMap).toString();
            OkHttpUtils.postAsyncJson(
                    AddressUtil.getHostAddress()+"/afacer/addDetectionReport" ,
                    postString,
                    new ResponseCallBack() {
                        @Override
                        public void success(String response) throws JSONException {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            Log.d("响应数据", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // flag is read with get(), so a reply without it throws and the
                                // catch below finishes the activity.
                                if (jsonObject.get("flag").toString().equals("true")) {
                                    //上传成功
                                    MyLog.d("ktag", "修改成功!!");
                                    try {
                                        // The row is re-read by id instead of saving
                                        // this.allFaceInfo, so only idUpload, status, note and
                                        // checked tags change on it.
                                        AllFaceInfo mAllFaceInfo = SQLite.select()
                                                .from(AllFaceInfo.class)
                                                .where(AllFaceInfo_Table.id.eq(Integer.valueOf(ModifySingleReportActivity.this.allFaceInfo.getId())))
                                                .querySingle();
                                        if (mAllFaceInfo != null) {
                                            mAllFaceInfo.idUpload = true;
                                            mAllFaceInfo.skinstatus = position;
                                            mAllFaceInfo.marks = ModifySingleReportActivity.this.allFaceInfo.getMarks();
                                            mAllFaceInfo.usertagschecked = ModifySingleReportActivity.this.allFaceInfo.getUsertagschecked();
                                            mAllFaceInfo.update();

                                        }
                                        finish();
                                    } catch (Exception e) {
                                        Log.d("showchoosestatus", "success: " + e.toString());
                                        e.printStackTrace();
                                    }
                                } else {
                                    finish();
                                }
                            } catch (Exception exception) {
                                finish();
                                Log.d("响应数据err222", exception.toString());
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void error(String message) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            finish();
                            Log.d("响应数据err233", message);
                            Log.d("ktag", "获取评论失败2");
                        }
                    });
        }catch (Exception e){
            // Any exception while building or sending, such as a missing package entry or a short
            // native version, finishes the activity with a toast.
            e.printStackTrace();
            finish();
            AfacerToastUtil.showTextToas(getApplicationContext(), "数据异常");
        }
    }

    /**
     * Posts the edited record as JSON to the update endpoint; unlike uploadAllFaceInfov2 it sends
     * the record's own age, algorithm version and app version. On a "flag" of "true" the local row
     * is marked idUpload with the new status, note and tags, then a toast and finish are posted to
     * the main thread. Other flags, parse failures and network errors go through dateNotUpdate.
     */
    void modifyAllFaceInfoV2(AllFaceInfo allFaceInfo){
        UserInfo userInfo = new UserInfo(getApplicationContext());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        try {
            // Reached from the worker thread started in updateInfo; the progress dialog is
            // cancelled in both callbacks and in both catch branches.
            CProgressDialogUtils.showProgressDialog(this);
            int age = year - userInfo.getBorn_year();
            Map<String, Object> stringObjectMap = new HashMap<>();
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            //一些缓存信息。上传
            stringObjectMap.put("age",allFaceInfo.getAge());
            stringObjectMap.put("appAlgorithmVersion",allFaceInfo.getAppAlgorithmVersion()+"");
            stringObjectMap.put("appVersion",allFaceInfo.getAppVersion());
            stringObjectMap.put("canThusPath1",allFaceInfo.getCanthus_name_1()+"");
            stringObjectMap.put("canThusPath2",allFaceInfo.getCanthus_name_2()+"");
            stringObjectMap.put("canThusScore",allFaceInfo.getCanthusScore()+"");
            stringObjectMap.put("cheekPath1",allFaceInfo.getCheek_name_1()+"");
            stringObjectMap.put("cheekPath2",allFaceInfo.getCheek_name_2()+"");
            stringObjectMap.put("cheekScore",allFaceInfo.getCheekScore()+"");
            stringObjectMap.put("foreheadPath1",allFaceInfo.getForehead_name_1()+"");
            stringObjectMap.put("foreheadPath2",allFaceInfo.getForehead_name_2()+"");
            stringObjectMap.put("foreheadScore",allFaceInfo.getForeheadScore()+"");
            stringObjectMap.put("gender",allFaceInfo.getGender()+"");
            stringObjectMap.put("jawPath1",allFaceInfo.getJaw_name_1()+"");
            stringObjectMap.put("jawPath2",allFaceInfo.getJaw_name_2()+"");
            stringObjectMap.put("jawScore",allFaceInfo.getJawScore()+"");
            stringObjectMap.put("lowerEyelidPath1",allFaceInfo.getLowerEyelid_name_1()+"");
            stringObjectMap.put("lowerEyelidPath2",allFaceInfo.getLowerEyelid_name_2()+"");
            stringObjectMap.put("lowerEyelidScore",allFaceInfo.getLowerEyelidScore()+"");
            stringObjectMap.put("marks",allFaceInfo.getMarks()+"");
            stringObjectMap.put("masterId",userInfo.getUser_id()+"");
            stringObjectMap.put("month",allFaceInfo.getMonth()+"");
            stringObjectMap.put("nosePath1",allFaceInfo.getNose_name_1()+"");
            stringObjectMap.put("nosePath2",allFaceInfo.getNose_name_2()+"");
            stringObjectMap.put("noseScore",allFaceInfo.getNoseScore()+"");
            stringObjectMap.put("percentile",allFaceInfo.getPercentile()+"");
            stringObjectMap.put("poreScore",allFaceInfo.getPoreScore()+"");
            stringObjectMap.put("reportId",allFaceInfo.getReport_id()+"");
            stringObjectMap.put("skinAge",allFaceInfo.getSkinAge()+"");
            stringObjectMap.put("skinStatus",allFaceInfo.getSkinstatus()+"");
            stringObjectMap.put("smoothnessScore",allFaceInfo.getSmoothnessScore()+"");
            stringObjectMap.put("systemMode",""+Build.MODEL);
            stringObjectMap.put("systemVersion",""+Build.VERSION.RELEASE);
            stringObjectMap.put("timestamp",allFaceInfo.getTimeStamp()+"");
            stringObjectMap.put("totalScore",allFaceInfo.getTotalScore()+"");
            stringObjectMap.put("type",allFaceInfo.getType()+"");
            stringObjectMap.put("userId",userInfo.getUser_id()+"");
            stringObjectMap.put("userTagsChecked",allFaceInfo.getUsertagschecked()+"");
            stringObjectMap.put("userTimesMoth",allFaceInfo.getUsertimes_month()+"");
            stringObjectMap.put("visible",allFaceInfo.getVisible()+"");
            stringObjectMap.put("week",allFaceInfo.getWeek()+"");
            stringObjectMap.put("wrinkleScore",allFaceInfo.getWrinkleScore()+"");
            stringObjectMap.put("year",allFaceInfo.getYear()+"");
            stringObjectMap.put("deviceId",allFaceInfo.getDeviceId());
            stringObjectMap.put("equipmentVersion",""+allFaceInfo.getEquipmentVersion());
            stringObjectMap.put("poreSolutionId",allFaceInfo.getPoreSolutionId()+"");
            stringObjectMap.put("poreWordId",allFaceInfo.getPoreWordId()+"");
            stringObjectMap.put("smoothnessSolutionId",allFaceInfo.getSmoothnessSolutionId()+"");
            stringObjectMap.put("smoothnessWordId",allFaceInfo.getSmoothnessWordId()+"");
            stringObjectMap.put("summarySolutionId",allFaceInfo.getSummarySolutionId()+"");
            stringObjectMap.put("summaryWordId",allFaceInfo.getSummaryWordId()+"");
            stringObjectMap.put("wrinkleSolutionId",allFaceInfo.getWrinkleSolutionId()+"");
            stringObjectMap.put("wrinkleWordId",allFaceInfo.getWrinkleWordId()+"");
            stringObjectMap.put("waterOilWordId",allFaceInfo.getWaterOilWordId()+"");
            stringObjectMap.put("waterOilSolutionId",allFaceInfo.getWaterOilSolutionId()+"");
            stringObjectMap.put("waterOilScore",allFaceInfo.getWaterOilScore()+"");
            stringObjectMap.put("water_oil_score_1",allFaceInfo.getWater_oil_score_1()+"");
            stringObjectMap.put("water_oil_score_2",allFaceInfo.getWater_oil_score_2()+"");
            stringObjectMap.put("middleface_path_1",allFaceInfo.getMiddleface_path_1()+"");
            stringObjectMap.put("middleface_path_2",allFaceInfo.getMiddleface_path_2()+"");
            stringObjectMap.put("middlefaceScore ",allFaceInfo.getMiddlefaceScore()+"");
            String postString  = new JSONObject(stringObjectMap).toString();
            String baseURL  = AddressUtil.getHostAddress()+"/afacer/updateDetection";
            OkHttpUtils.postAsyncJson(
                    baseURL ,
                    postString,
                    new ResponseCallBack() {
                        @Override
                        public void success(String response) throws JSONException {
                            CProgressDialogUtils.cancelProgressDialog();
                            Log.d("响应数据", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.get("flag").toString().equals("true")) {
                                    //上传成功
                                    AllFaceInfo mAllFaceInfo = SQLite.select()
                                            .from(AllFaceInfo.class)
                                            .where(AllFaceInfo_Table.id.eq(Integer.valueOf(ModifySingleReportActivity.this.allFaceInfo.getId())))
                                            .querySingle();
                                    // If the row is gone nothing changes locally, but the success
                                    // toast and finish still run.
                                    if (mAllFaceInfo != null) {
                                        mAllFaceInfo.idUpload = true;
                                        mAllFaceInfo.skinstatus = position;
                                        // The note is read from the field here, while the checked
                                        // tags come from the record.
                                        mAllFaceInfo.marks = et_ck.getText().toString();
                                        mAllFaceInfo.usertagschecked = ModifySingleReportActivity.this.allFaceInfo.getUsertagschecked();
                                        mAllFaceInfo.update();

                                    }
                                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AfacerToastUtil.showTextToas(getApplicationContext(),"修改成功");
                                            finish();
                                        }
                                    },0);
                                } else {
                                    dateNotUpdate();
                                }
                            } catch (Exception exception) {

                                // A parse failure finishes first and still runs dateNotUpdate, so
                                // the row is saved with idUpload false.
                                finish();
                                Log.d("响应数据err222", exception.toString());
                                exception.printStackTrace();
                                dateNotUpdate();
                            }
                        }

                        @Override
                        public void error(String message) {
                            CProgressDialogUtils.cancelProgressDialog();

                            Log.d("响应数据err233", message);
                            dateNotUpdate();

                            Log.d("ktag", "获取评论失败2");
                            finish();
                        }
                    });
        }catch (IOError e){
            CProgressDialogUtils.cancelProgressDialog();
            e.printStackTrace();
            dateNotUpdate();
            finish();
            AfacerToastUtil.showTextToas(getApplicationContext(), "数据异常");
        }catch (PackageManager.NameNotFoundException e){
            CProgressDialogUtils.cancelProgressDialog();
            e.printStackTrace();
            dateNotUpdate();
            finish();
            AfacerToastUtil.showTextToas(getApplicationContext(), "数据异常");
        }
    }

    /**
     * Records a failed update: re-reads the row by id, sets idUpload false and still stores the
     * new status, note and checked tags, then posts a retry-later toast and finish. A missing row
     * is skipped, but the toast and finish still happen.
     */
    public void dateNotUpdate() {
        AllFaceInfo mAllFaceInfo = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.id.eq(Integer.valueOf(allFaceInfo.getId())))
                .querySingle();
        if (mAllFaceInfo != null) {
            mAllFaceInfo.idUpload = false;
            mAllFaceInfo.skinstatus = position;
            mAllFaceInfo.marks = et_ck.getText().toString();
            mAllFaceInfo.usertagschecked = allFaceInfo.getUsertagschecked();
            mAllFaceInfo.update();
        }
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AfacerToastUtil.showTextToas(getApplicationContext(),"服务器开小差中...请稍后再试");
                finish();
            }
        },0);
        // finish is also called directly, so the activity starts closing before the posted toast
        // runs.
        finish();
    }

    /**
     * Treats the four status images like a radio group: the tapped one takes its selected
     * drawable, the others revert, and position becomes 1 to 4. Statuses 3 and 4 show an
     * explanatory note, 1 and 2 hide it; the mapping must match the switch in onCreate.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.im1){
            position = 1;
            im1.setImageDrawable(getDrawable(R.mipmap.facestates_11));
            im2.setImageDrawable(getDrawable(R.mipmap.facestates_20));
            im3.setImageDrawable(getDrawable(R.mipmap.facestates_30));
            im4.setImageDrawable(getDrawable(R.mipmap.facestates_40));
            tv_content.setVisibility(View.GONE);
        }else if(v.getId()==R.id.im2){
            position = 2;
            im1.setImageDrawable(getDrawable(R.mipmap.facestates_10));
            im2.setImageDrawable(getDrawable(R.mipmap.facestates_21));
            im3.setImageDrawable(getDrawable(R.mipmap.facestates_30));
            im4.setImageDrawable(getDrawable(R.mipmap.facestates_40));
            tv_content.setVisibility(View.GONE);

        }else if(v.getId()==R.id.im3){
            position = 3;
            im1.setImageDrawable(getDrawable(R.mipmap.facestates_10));
            im2.setImageDrawable(getDrawable(R.mipmap.facestates_20));
            im3.setImageDrawable(getDrawable(R.mipmap.facestates_31));
            im4.setImageDrawable(getDrawable(R.mipmap.facestates_40));
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("在医院进行医美项目后，恢复期通常在1～4周不等，该阶段建议每天测肤，目前还有不少家用版医美仪器，此类大多没有恢复期，但需要长期监测皮肤变化。");

        }else if(v.getId()==R.id.im4){
            position = 4;
            im1.setImageDrawable(getDrawable(R.mipmap.facestates_10));
            im2.setImageDrawable(getDrawable(R.mipmap.facestates_20));
            im3.setImageDrawable(getDrawable(R.mipmap.facestates_30));
            im4.setImageDrawable(getDrawable(R.mipmap.facestates_41));
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("皮肤表面附着美妆品会直接影响毛孔、细纹、光滑度，不能代表皮肤的真实情况，所以此次测肤得分不会计入肤质档案");

        }
    }

    /**
     * Paired with onPause: the same addBuriedPoint call is made with 1 here and 0 there, the other
     * arguments unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(this,2
                ,1
                ,10130);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this,2
                ,0
                ,10130);
    }

    /**
     * With no super call the back key leaves the activity open; it closes through the finish calls
     * in the save paths.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
    /**
     * Limits the note by GB18030 byte length, where ASCII characters take one byte and common
     * Chinese characters two. Each insertion is accepted or rejected whole: with 95 bytes used,
     * pasting "abcdef" (6 bytes) makes 101 and nothing is inserted, not even the first five
     * letters.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // dest counts the current text, leaving out any range being replaced. Example:
                // 48 Chinese characters (96 bytes) plus two more (4 bytes) make 100 and are
                // accepted; one more letter makes 101 and is rejected.
                int destLen = dest.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                int sourceLen = source.toString().getBytes("GB18030").length;
                Log.i("tag", "String.valueOf(destLen + sourceLen)=" + String.valueOf(destLen + sourceLen));
                //如果这个值为负数, 表示dest的长度超过了限制, 我们不让用户修改
                if ((100 - (destLen + sourceLen)) < 0) {
                    AfacerToastUtil.showTextToas(
                            ModifySingleReportActivity.this,"最多可以输入50个汉字字符或者100个英文字母",0);
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                // If the encoding is unavailable the exception is logged and the input is rejected
                // by returning an empty string.
                e.printStackTrace();
            }
            return "";

        }
    };
    /**
     * Shows the year-picker dialog seeded with born_year; the confirmed value is written to the
     * birth-year field as text, which ensure compares with the stored year. The dialog width is
     * fixed at 590 by getDialogWidth.
     */
    public void setInfo(int born_year) {
        RadioButtonDialogUtils_birth timeDialogUtils = new RadioButtonDialogUtils_birth(getContext(),"请选择") {
            public ArrayList<HashMap<String, String>> listData;

            @Override
            protected ArrayList<HashMap<String, String>> getListDate() {
                return listData;
            }

            @Override
            protected int getDialogWidth() {
                return 590;
            }

        };
        timeDialogUtils.onCreateDialog();
        timeDialogUtils.setCallBack(new RadioButtonDialogUtils_birth.SelectCallBack() {
            @Override
            public void isConfirm(String str) {
                System.out.println("你选择了" + str);
                et_born_year.setText(str);
            }
        });
        timeDialogUtils.setYear(born_year);
    }
    /**
     * Returns the activity itself, which is what the dialog helper, SettingRequestService and
     * AllWordUtils receive here.
     */
    private AppCompatActivity getContext() {
        return this;
    }
}
