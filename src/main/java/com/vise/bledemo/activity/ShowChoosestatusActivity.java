/*
 * Lets the user pick one of four skin states by tapping images, keep a list of free-text tags as
 * check boxes in a wrapping layout, and write a note, then saves these choices for the record
 * passed in the intent. onCreate loads the record's state, tags and note into the views and keeps
 * a snapshot string of them. ensure reads the views back, stores the tag list in preferences,
 * returns the values as the activity result, and saves and sends the record on a worker thread.
 * With a non-empty "modify" extra, an unchanged snapshot skips all saving and a changed one goes
 * to modifyAllFaceInfo; otherwise uploadAllFaceInfo posts the record. The field position is shared
 * by onCreate, onClick and ensure as the chosen state, with 0 meaning none.
 */
package com.vise.bledemo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.WordWrapView;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * The activity is its own click listener only for the four state images; the tag boxes and the add
 * box get their own anonymous listeners.
 */
public class ShowChoosestatusActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Chosen skin state, 1 to 4 for im1 to im4, and 0 while nothing is chosen. onCreate sets it
     * from the stored status, onClick changes it, and ensure sends it as "skinstatus" and writes
     * it into the record.
     */
    int position = 0;
    /**
     * Result code passed to setResult in ensure, so the calling screen can tell this result apart
     * from others.
     */
    int CHOOSESTATUSCODE = 7;
    /**
     * cb_add is the trailing "+" box that opens the add dialog; addThCb keeps it as the last child
     * of wordWrapView.
     */
    private CheckBox ck1, ck2, ck3, ck4, cb_add;
    private CheckBox ck21, ck22, ck23, ck24;
    /**
     * Note field; the inputFilter below caps it at 100 GB18030 bytes.
     */
    private EditText et_ck;
    private ImageView im1, im2, im3, im4;
    /**
     * Holds one CheckBox per tag followed by cb_add. ensure casts every child to CheckBox, so only
     * CheckBox views may be added here.
     */
    private WordWrapView wordWrapView;
    /**
     * Record received through the "DoFaceInfo" extra; ensure changes its fields, saves it locally
     * and sends it to the server.
     */
    private AllFaceInfo allFaceInfo;
    private int allFaceInfo_skinstatus = 0;
    private String allFaceInfo_tags = "";
    private String allFaceInfo_marks = "";
    private String allFaceInfo_usertagschecked;
    private String user_id;
   /**
    * Text of the add box. ensure tells the add box apart from tag boxes only by comparing text
    * with this value, so a tag whose text is exactly this string would also be left out of the
    * saved lists.
    */
   String plus_string = "   +   ";
    /**
     * Snapshot of state, tags, note and checked tags taken at the end of onCreate; ensure rebuilds
     * fianl_string the same way and compares the two to see whether anything changed.
     */
    private String init_string;
    private String fianl_string;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application object.
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_showchoosestatus);


        // The "DoFaceInfo" extra is required: getSerializableExtra returns null when it is absent,
        // and the getter calls just below would then throw.
        allFaceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
        allFaceInfo_skinstatus = allFaceInfo.getSkinstatus();
        // Concatenating with "" turns a null note or a null checked list into the text "null", so
        // these fields are never null afterwards; the split and equals calls below rely on that.
        allFaceInfo_marks = allFaceInfo.getMarks()+"";
        allFaceInfo_usertagschecked = allFaceInfo.getUsertagschecked()+"";

        et_ck = (EditText) findViewById(R.id.et_ck);
        // The filter replaces any filters set on the field in the layout and holds the note to 100
        // GB18030 bytes.
        et_ck.setFilters(new InputFilter[]{inputFilter});
        im1 = (ImageView) findViewById(R.id.im1);
        im2 = (ImageView) findViewById(R.id.im2);
        im3 = (ImageView) findViewById(R.id.im3);
        im4 = (ImageView) findViewById(R.id.im4);
        wordWrapView = (WordWrapView) findViewById(R.id.wordwrap);



        // The tag list is read as one "&"-joined string, the same format ensure builds before
        // storing it.
        String usertag = new UserInfo(getApplicationContext()).getUsertag();
        // Split once up front so each tag box below can be matched against it. Example: checked
        // "a&c" with tags "a&b&c" creates three boxes and checks a and c.
        String[] strings_check = allFaceInfo_usertagschecked.split("&");
        Log.d("ChooseStatus","usertag:"+usertag);
        // An empty tag list creates no tag boxes, which leaves only the add box in the layout.
        if (!usertag.equals("")) {
            String[] strings = usertag.split("&");
            for (String tag : strings) {
                Log.d("ChooseStatus", "string:" + tag);
                if (!usertag.equals("")) {
                    // Each stored tag becomes an unchecked gray box; a long press opens the edit
                    // dialog for that box.
                    CheckBox cb=new CheckBox(getApplicationContext());
                    cb.setBackground(getDrawable(R.drawable.bg_checkbox));
                    cb.setButtonDrawable(getDrawable(R.drawable.bg_checkbox));
                    cb.setPadding(50,50,50,50);
                    cb.setPaddingRelative(50,50,50,50);
                    cb.setText(tag);
                    cb.setTextSize(14);
                    cb.setTextColor(getColor(R.color.gray));
                    // Text turns blue while a box is checked and gray otherwise. The listener is
                    // attached before setChecked runs below, so boxes that start checked also
                    // start blue.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            Log.d("ChooseStatus","onCheckedChanged:"+isChecked);
                            if (isChecked) {
                                cb.setTextColor(getColor(R.color.blue_));
                            } else {
                                cb.setTextColor(getColor(R.color.gray));
                            }
                        }
                    });
                    cb.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Returning true consumes the long press, so lifting the finger
                            // does not also toggle the box.
                            upTheEdittextDialog(cb);
                            return true;
                        }
                    });
                    // A tag is checked when any entry of the checked list equals it exactly; a
                    // duplicate entry simply calls setChecked(true) again.
                    for (String checkedTag:strings_check){
                        if (checkedTag.equals(tag)){
                            cb.setChecked(true);
                        }
                    }

                    // Boxes are added in stored order, and ensure reads them back in child order,
                    // so the saved order is kept.
                    wordWrapView.addView(cb);
                }
            }
        }




        // The add box is created after all tag boxes so it ends up as the last child, which
        // addThCb and ensure both depend on.
        cb_add=new CheckBox(getApplicationContext());
        cb_add.setBackground((getDrawable(R.drawable.bg_checkbox)));
        cb_add.setButtonDrawable(getDrawable(R.drawable.bg_checkbox));
        cb_add.setPadding(50,50,50,50);
        cb_add.setPaddingRelative(50,50,50,50);
        cb_add.setText(plus_string);
        cb_add.setTextSize(14);
        cb_add.setTextColor(getColor(R.color.gray));
        // A click on a CheckBox toggles it before this listener runs, so it is unchecked again
        // here; the add box therefore never stays checked or turns blue.
        cb_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_add.setChecked(false);
                addThCb();
            }
        });
        // Added last, after the tag loop, so the add box is the final child of the layout.
        wordWrapView.addView(cb_add);


        RequestOptions options = new RequestOptions()
                .error(null);
        // Every image here is drawn with corners rounded by 20 pixels; the same transform is
        // rebuilt in onClick.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
        // The four images first load their "...0" drawables. The switch below and onClick swap
        // exactly one of them for its "...1" drawable to mark the chosen state. Caching is turned
        // off on disk and in memory, so every load decodes the resource again.
        Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_10)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im1);
        Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_20)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im2);
        Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_30)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im3);
        Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_40)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im4);
        im1.setOnClickListener(this);
        im2.setOnClickListener(this);
        im3.setOnClickListener(this);
        im4.setOnClickListener(this);

        // 按已保存的肌肤状态高亮对应图片
        switch (allFaceInfo_skinstatus) {

            // Status 0, or any value outside 1 to 4, leaves position at 0 and all images
            // unselected; ensure then refuses to save a new record until an image is tapped.
            case 0:
        break;
            // Each case sets position and reloads all four images, so only the matching image
            // shows its selected drawable; the other three loads repeat the unselected ones done
            // above.
            case 1:
                position=1;
               Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_11)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im1);
        Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_20)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im2);
        Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_30)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im3);
        Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_40)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im4);
        break;
        case 2:
            position=2;
      Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_10)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im1);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_21)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im2);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_30)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im3);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_40)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im4);
        break;
                    case 3:
            position=3;
               Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_10)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im1);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_20)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im2);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_31)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im3);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_40)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im4);
        break;
        case 4:
              position=4;
               Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_10)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im1);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_20)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im2);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_30)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im3);
        Glide.with(ShowChoosestatusActivity.this)
                .load(R.mipmap.facestates_41)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(im4);
        break;
        default:
      break;
        }
        // The note box is filled only when there is stored text, so an empty note keeps the
        // field's hint.
        if (!allFaceInfo_marks.equals("")){
            et_ck.setText(allFaceInfo_marks);
        }

        // Joined without separators, in the same order that ensure uses for fianl_string. Example:
        // status 2, tags "a&b", note "hi" and checked "a" give "2a&bhia".
        init_string=allFaceInfo_skinstatus+usertag+allFaceInfo_marks+allFaceInfo_usertagschecked;
    }

    /**
     * 创建修改CheckBox的对话框
     * @param checkBox
     */
    private void upTheEdittextDialog(CheckBox checkBox){
        // Long-press editor for an existing tag box. Delete removes the box from the layout,
        // confirm renames it, cancel only closes the dialog. Changes touch the views alone;
        // nothing is stored until ensure reads the layout.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowChoosestatusActivity.this);
        View view2 = LayoutInflater.from(ShowChoosestatusActivity.this).inflate(R.layout.dialog_choosepage, null);
        TextView tv_cancel = (TextView) view2.findViewById(R.id.choosepage_cancel);
        TextView tv_sure = (TextView) view2.findViewById(R.id.choosepage_sure);
        TextView tv_delete = (TextView) view2.findViewById(R.id.choosepage_delete);
        EditText et_edit = (EditText) view2.findViewById(R.id.choosepage_edittext);
        // The dialog is shown before its window content is replaced. AlertDialog installs its own
        // layout when it is first shown, so setting the custom view earlier would be overwritten.
        final Dialog dialog = builder1.create();
        dialog.show();
        dialog.getWindow().setContentView(view2);
        // An AlertDialog without an EditText of its own sets FLAG_ALT_FOCUSABLE_IM, which keeps
        // the soft keyboard from opening; clearing it lets the user type into the custom text
        // field.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box leaves the layout, so ensure no longer sees it and the tag drops out of
                // both saved lists.
                wordWrapView.removeView(checkBox);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is refused; text made of spaces passes. The dialog stays
                // open after the toast so the user can correct the text.
                if (et_edit.getText().toString().equals("")){
                    AfacerToastUtil.showTextToas(getApplicationContext(),"不可是输入为空");
                    return;
                }
                // Only the text changes; the box keeps its checked state and its color.
                checkBox.setText(et_edit.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 按键到产生CheckBox
     */
    public void addThCb(){

        // Opens the same dialog layout as the edit dialog, but confirming creates a new tag box
        // instead of renaming one. The steps around show() follow the same order as in
        // upTheEdittextDialog.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowChoosestatusActivity.this);
        View view = LayoutInflater.from(ShowChoosestatusActivity.this).inflate(R.layout.dialog_choosepage, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.choosepage_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.choosepage_sure);
        TextView tv_delete = (TextView) view.findViewById(R.id.choosepage_delete);
        EditText et_edit = (EditText) view.findViewById(R.id.choosepage_edittext);
        final Dialog dialog = builder1.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // In this dialog there is no box yet to remove, so delete only closes the dialog, like
        // cancel.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo userInfo = new UserInfo(ShowChoosestatusActivity.this);
                String usertag=  userInfo.getUsertag();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Same rule as the edit dialog: an empty name is refused with a toast and the
                // dialog stays open.
                if (et_edit.getText().toString().equals("")){
                    AfacerToastUtil.showTextToas(getApplicationContext(),"不可是输入为空");
                    return;
                }
                // The new box is built exactly like the stored ones in onCreate and starts
                // unchecked and gray.
                CheckBox cb=new CheckBox(getApplicationContext());
                cb.setBackground((getDrawable(R.drawable.bg_checkbox)));
                cb.setButtonDrawable(getDrawable(R.drawable.bg_checkbox));
                cb.setPadding(50,50,50,50);
                cb.setPaddingRelative(50,50,50,50);
                cb.setText(et_edit.getText().toString());
                cb.setTextSize(14);
                cb.setTextColor(getColor(R.color.gray));
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        Log.d("ChooseStatus","onCheckedChanged:"+isChecked);


                        if (isChecked) {
                            cb.setTextColor(getColor(R.color.blue_));
                        } else {
                            cb.setTextColor(getColor(R.color.gray));
                        }
                    }
                });
                cb.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        upTheEdittextDialog(cb);
                        return true;
                    }
                });

                // 新标签插在"+"按钮之前
                if (wordWrapView.getChildCount()==1){
                    // With only the add box present, it is taken out, the new box is appended, and
                    // the add box is put back after it.
                    View lastChild=wordWrapView.getChildAt(0);
                    wordWrapView.removeViewAt(0);
                    wordWrapView.addView(cb);
                    wordWrapView.addView(lastChild);
                }else {
                    // Otherwise the last child, which is the add box, is removed and appended
                    // again after the new box. Example: children [a, b, +] become [a, b, new, +].
                    View lastChild=wordWrapView.getChildAt(wordWrapView.getChildCount()-1);
                    wordWrapView.removeViewAt(wordWrapView.getChildCount()-1);
                    wordWrapView.addView(cb);
                    wordWrapView.addView(lastChild);

                }
                dialog.dismiss();
            }
        });

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 确认肌肤状态
     * @param view
     */
    public void ensure(View view) {
        // Builds two "&"-joined strings from the boxes in layout order: usertmp holds every tag
        // text and usertagchecked only the checked ones, with the add box left out. Example: boxes
        // [a checked, b, c checked, +] give usertmp "a&b&c" and usertagchecked "a&c".
        String usertmp = "";
        String usertagchecked = "";
        for (int i = 0; i < wordWrapView.getChildCount(); i++) {//循环次数等于Checkbox的个数
            // The cast assumes every child is a CheckBox; any other view type would throw
            // ClassCastException here.
            CheckBox gb = (CheckBox) wordWrapView.getChildAt(i);//获得单个Checkbox
          Log.d("ChooseStatus","gb.getText().toString():"+gb.getText().toString());
            Log.d("ChooseStatus","plus_string:"+plus_string);
            Log.d("ChooseStatus","gb.getText().toString():"+gb.getText().toString().equals(plus_string));
            // The add box is recognized only by its text equaling plus_string.
            if (!gb.getText().toString().equals(plus_string)) {
                if (usertmp.equals("")) {
                    usertmp = gb.getText().toString();
                    if (gb.isChecked()) {
                        if (usertagchecked.equals("")) {
                            usertagchecked = gb.getText().toString();
                        } else {
                            usertagchecked = usertagchecked + "&" + gb.getText().toString();
                        }
                    }
                } else {
                    usertmp = usertmp + "&" + gb.getText().toString();
                    if (gb.isChecked()) {
                        if (usertagchecked.equals("")) {
                            usertagchecked = gb.getText().toString();
                        } else {
                            usertagchecked = usertagchecked + "&" + gb.getText().toString();
                        }
                    }
                }
            }
        }
        // When only the add box is left, both lists are empty strings.
        if (wordWrapView.getChildCount()==1){
            usertmp="";
            usertagchecked="";
        }
        Log.d("ChooseStatus", "usertagchecked:" + usertagchecked+",usertag:"+usertmp);
       // Preferences are written only when the tag list differs from the stored one; an empty
       // usertmp therefore clears a stored non-empty list.
       if (!usertmp.equals(new UserInfo(getApplicationContext()).getUsertag())) {
            Log.d("ChooseStatus", "usertagchecked:" + usertagchecked+",usertag:"+usertmp);
           SharePrefrencesUtil.putTagString(getApplicationContext(), usertmp);
        }
        Log.d("ChooseStatus", "usertagchecked:" + usertagchecked+",usertag:"+new UserInfo(getApplicationContext()).getUsertag());

        // The result is set before any branch below, so the calling screen gets the chosen state,
        // the note and the checked tags whichever path ends the activity.
        Intent intent2 = new Intent();
        intent2.putExtra("skinstatus", position);
        intent2.putExtra("marks", et_ck.getText().toString());
        intent2.putExtra("usertagschecked", usertagchecked);
        setResult(CHOOSESTATUSCODE, intent2);

        // A non-empty "modify" extra means an existing record is being edited; a missing or empty
        // one means a new record.
        String modify = getIntent().getStringExtra("modify");
        if (modify!=null&&!modify.equals("")){

            // Built in the same order as init_string. Equal strings mean nothing changed, so the
            // activity closes without touching the database or the network. Example: a stored
            // state 2 with image 3 tapped gives a leading "3", so the strings differ.
            fianl_string=position+usertmp+et_ck.getText().toString()+usertagchecked;
            Log.d("ChooseStatus","init_string:"+init_string+",fianl_string"+fianl_string);
            if (fianl_string.equals(init_string)){
                AfacerToastUtil.showTextToas(getApplicationContext(),"保存成功");
                finish();
            }else {
                // The anonymous Runnable below can only capture effectively final locals, so the
                // changing usertagchecked is copied first.
                String finalUsertagchecked = usertagchecked;
                // OkHttp's execute blocks until the server answers, and Android does not allow
                // network calls on the main thread, so saving and sending run on a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Fields are written and the record is saved locally before the request,
                        // so the local copy keeps the edits whatever the server answers.
                        allFaceInfo.skinstatus = position;
                        allFaceInfo.marks = et_ck.getText().toString();
                        allFaceInfo.usertagschecked = finalUsertagchecked;
                        allFaceInfo.save();
                        // Returns 1 when the server reports success, the server's numeric "code"
                        // otherwise, and -3 when the request or parsing fails.
                        int res = modifyAllFaceInfo(allFaceInfo);
                        if (res==1){
                            MyLog.d("ChooseStatus", "上传成功!!");
                            try {
                                // The row is read back by id and flagged as uploaded with the new
                                // values; when no row is found, the toast and finish still follow.
                                AllFaceInfo info = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.id.eq(allFaceInfo.getId())).querySingle();
                                if (info!=null){
                                    info.idUpload=true;
                                    info.skinstatus = position;
                                    info.marks = et_ck.getText().toString();
                                    info.usertagschecked = allFaceInfo.getUsertagschecked();
                                    info.update();
                                }
                                // Toasts must be shown from the main thread, so they are posted to
                                // the main looper; a delay of 0 just queues the runnable.
                                new Handler(getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(getApplicationContext(),"修改成功");
                                        finish();
                                    }
                                }, 0);
                                finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else if (res==0){
                            // A returned 0 means the server answered without success and sent code
                            // 0. The row is then updated with the new values and its idUpload flag
                            // is set to false.
                            try {
                                new Handler(getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(getApplicationContext(),"服务器开小差中...请稍后再试");
                                        finish();

                                    }
                                }, 0);
                                AllFaceInfo info = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.id.eq(allFaceInfo.getId())).querySingle();
                                if (info!=null){
                                    info.idUpload=false;
                                    info.skinstatus = position;
                                    info.marks = et_ck.getText().toString();
                                    info.usertagschecked = allFaceInfo.getUsertagschecked();
                                    info.update();
                                }

                                finish();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else {
                            // Any other value, including -3 for a failed request, only shows the
                            // toast and closes; the row keeps the values saved just before the
                            // request.
                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AfacerToastUtil.showTextToas(getApplicationContext(),"服务器开小差中...请稍后再试");
                                    finish();
                                }
                            }, 0);
                        }
                    }
                }).start();
            }

        }else {
            // A new record needs a chosen state. Returning here also skips the finish at the end
            // of ensure, so the screen stays open for the user to tap an image.
            if (position==0){
                AfacerToastUtil.showTextToas(ShowChoosestatusActivity.this,"请选择您的皮肤状态。纯素颜或者刚护肤。");
                return;
            }
            // Setters and a local save run on the main thread before the upload starts, so the
            // record is stored even when the upload fails.
            allFaceInfo.setSkinstatus(position);
            allFaceInfo.setMarks(et_ck.getText().toString());
            allFaceInfo.setUsertagschecked(usertagchecked);
            allFaceInfo.save();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // uploadAllFaceInfo returns 0 on success, -1 when the server reports something
                    // other than success, and -2 on any exception.
                    int res = uploadAllFaceInfo(allFaceInfo);
                    if (res==0){
                        MyLog.d("ChooseStatus", "修改成功!!");
                        try {
                            // After a successful upload the saved row is re-read by id and flagged
                            // as uploaded, and its fields are refreshed from the record.
                            AllFaceInfo info = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.id.eq(allFaceInfo.getId())).querySingle();
                            if (info!=null){
                                info.idUpload=true;
                                info.skinstatus = position;
                                info.marks = allFaceInfo.getMarks();
                                info.usertagschecked = allFaceInfo.getUsertagschecked();
                                info.update();
                            }
                            finish();

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        // On failure the activity just closes; the row keeps whatever upload flag
                        // it had when it was saved above.
                        finish();

                    }
                }
            }).start();
        }


        // Every path that reaches this line closes the activity now. The result was already set
        // above, and the worker thread, if one was started, goes on with its request and database
        // update.
        finish();
    }

    /**
     * Returning "" rejects the whole insertion and returning source accepts it unchanged; nothing
     * is ever trimmed to fit.
     */
    InputFilter inputFilter = new InputFilter() {//文本输入框过滤器
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destLen=0;//输入之前的长度
            int sourceLen=0;//即将输入的文字的长度
            int dcount=0;
            try {
                destLen = dest.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                // The whole source is measured, not just its start..end range, and the count uses
                // the same GB18030 byte rule as destLen.
                sourceLen = source.toString().getBytes("GB18030").length;
                dcount=destLen+sourceLen;//最后的总长度
                Log.i("tag","String.valueOf(destLen + sourceLen)="+String.valueOf(dcount));
                // The limit is 100 bytes in GB18030, where an ASCII letter takes 1 byte and a
                // common Chinese character 2, hence the 50/100 in the toast. Example: 40 Chinese
                // characters (80 bytes) plus 11 typed letters is 91 and passes; 11 more Chinese
                // characters would make 102 and the whole insertion is dropped, not cut down.
                // destLen counts the current text, leaving out any span about to be replaced.
                if ((destLen + sourceLen)>100){
                    AfacerToastUtil.showTextToas(ShowChoosestatusActivity.this,"最多可以输入50个汉字字符或者100个英文字母");
                    return "";
                }else if(source.length()<1&&dend-dstart>=1){
                    return source;
                }
            } catch (UnsupportedEncodingException e) {
                // If the GB18030 charset is not available, every insertion is rejected.
                e.printStackTrace();
                return "";
            }
            return source;
        }
    };

    /**
     * 上传肌肤状态记录
     * @param allFaceInfo
     * @return 0 成功，-1 失败，-2 异常
     */
    int uploadAllFaceInfo(AllFaceInfo allFaceInfo){
        // Sends every field of the record as a form post and reads the JSON reply. It returns 0
        // when "state" is "success" and -1 for any other state. A timeout, a non-JSON body, a
        // missing "state" key or any other exception gives -2.
        try {
            // A new client is built on each call, limited to HTTP/1.1 with 5-second connect and
            // read timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();

            MediaType mediaType = MediaType.parse("application/json,text/plain");
            Request request;
            // An empty stored user id is sent as "10000". Any other value is used as is; a null id
            // reaches the form as the text "null" through the "" concatenation.
            if (new UserInfo(ShowChoosestatusActivity.this).getUser_id()!=null
                    && new UserInfo(ShowChoosestatusActivity.this).getUser_id().equals("")){
                user_id="10000";
            }else {
                user_id=new UserInfo(this.getApplicationContext()).getUser_id();
            }

            FormBody.Builder builder = new FormBody.Builder();
            // The "" prefix turns every value, numbers and nulls alike, into a non-null string,
            // which FormBody.Builder.add requires. guest_id is always sent as "0".
            builder.add("report_id", ""+allFaceInfo.getReport_id())
                    .add("forehead_name_1", ""+allFaceInfo.getForehead_name_1())
                    .add("forehead_name_2", ""+allFaceInfo.getForehead_name_2())
                    .add("nose_name_1", ""+allFaceInfo.getNose_name_1())
                    .add("nose_name_2", ""+allFaceInfo.getNose_name_2())
                    .add("cheek_name_1", ""+allFaceInfo.getCheek_name_1())
                    .add("cheek_name_2", ""+allFaceInfo.getCheek_name_2())
                    .add("jaw_name_1", ""+allFaceInfo.getJaw_name_1())
                    .add("jaw_name_2", ""+allFaceInfo.getJaw_name_2())
                    .add("glabellum_name_1", ""+allFaceInfo.getGlabellum_name_1())
                    .add("glabellum_name_2", ""+allFaceInfo.getGlabellum_name_2())
                    .add("lowerEyelid_name_1", ""+allFaceInfo.getLowerEyelid_name_1())
                    .add("lowerEyelid_name_2", ""+allFaceInfo.getLowerEyelid_name_2())
                    .add("canthus_name_1", ""+allFaceInfo.getCanthus_name_1())
                    .add("canthus_name_2", ""+allFaceInfo.getCanthus_name_2())
                    .add("foreheadScore", ""+allFaceInfo.foreheadScore)
                    .add("noseScore", ""+allFaceInfo.noseScore)
                    .add("cheekScore", ""+allFaceInfo.cheekScore)
                    .add("jawScore", ""+allFaceInfo.jawScore)
                    .add("glabellumScore", ""+allFaceInfo.glabellumScore)
                    .add("lowerEyelidScore", ""+allFaceInfo.lowerEyelidScore)
                    .add("canthusScore", ""+allFaceInfo.canthusScore)
                    .add("wrinkleScore", ""+allFaceInfo.wrinkleScore)
                    .add("poreScore",""+allFaceInfo.poreScore)
                    .add("smoothnessScore",""+allFaceInfo.smoothnessScore)
                    .add("totalScore", ""+allFaceInfo.totalScore)
                    .add("skinAge", ""+allFaceInfo.skinAge)
                    .add("percentile", ""+allFaceInfo.percentile)
                    .add("timeStamp", ""+allFaceInfo.getTimeStamp())
                    .add("gender", ""+allFaceInfo.getGender())
                    .add("age", ""+allFaceInfo.getAge())
                    .add("master_id", ""+user_id)
                    .add("guest_id", "0")
                    .add("date", ""+allFaceInfo.getDate())
                    .add("month", ""+allFaceInfo.getMonth())
                    .add("year", ""+allFaceInfo.getYear())
                    .add("week", ""+allFaceInfo.getWeek())
                    .add("usertimes_month", ""+allFaceInfo.getUsertimes_month())
                    .add("type", ""+allFaceInfo.getType())
                    .add("skinstatus", ""+allFaceInfo.getSkinstatus())
                    .add("tags", ""+allFaceInfo.getTags())
                    .add("marks", ""+allFaceInfo.getMarks())
                    .add("usertagschecked", ""+allFaceInfo.getUsertagschecked());



            RequestBody requestBody = builder.build();//构建请求的body
            request = new Request.Builder()
                    .url("https://server.example/app/UploadCollectTh")
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            String string = "";
            Charset UTF8 = Charset.forName("UTF-8");
            //发送请求得到response
            try (Response response = client.newCall(request).execute()) {
            // The try-with-resources block closes the response, so the whole body is buffered and
            // decoded into string before the block ends.
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // The charset comes from the response's Content-Type and falls back to UTF-8 when none
            // is given; an unsupported charset is logged and UTF-8 is kept.
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the buffered body itself unread.
            string=buffer.clone().readString(charset);
            }
            GetFormParamUtils.getFormBodyParams((FormBody) requestBody, string,request.url().toString());
            MyLog.d("ChooseStatus", "string:" + string.toString());
            // JSONObject throws when the body is not JSON, and get throws when "state" is missing;
            // both end in the catch below with -2.
            JSONObject jsonObject = new JSONObject(string);
            String state= jsonObject.get("state").toString();
            if (state!=null && state.equals("success")){
                return 0;
            }
            return -1;

        }catch(Exception e){
            MyLog.d("ChooseStatus", "e？？？？？？？？？？？:"+e.toString());
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * 修改已上传的肌肤状态记录
     * @param allFaceInfo
     * @return 1 成功，否则为服务器返回的code，-3 异常
     */
    int modifyAllFaceInfo(AllFaceInfo allFaceInfo){
        try {
            // Same client settings, form fields and response handling as uploadAllFaceInfo, but
            // posted to the modify endpoint and with a different return scheme: 1 on success, the
            // server's code otherwise, -3 on any exception.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();

            MediaType mediaType = MediaType.parse("application/json,text/plain");
            Request request;
            // An empty stored id becomes "10000"; a non-empty one is used as is. With a null id
            // the field keeps whatever value it already had in this instance.
            if (new UserInfo(ShowChoosestatusActivity.this).getUser_id()!=null){
                if (new UserInfo(ShowChoosestatusActivity.this).getUser_id().equals("")){
                    user_id="10000";
                }else {
                    user_id=new UserInfo(ShowChoosestatusActivity.this).getUser_id();
                }
            }
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            FormBody.Builder builder = new FormBody.Builder();
            // The form carries the same fields in the same order as the upload request, so the
            // server receives the full record again with the edited values.
            builder.add("report_id", ""+allFaceInfo.getReport_id())
                    .add("forehead_name_1", ""+allFaceInfo.getForehead_name_1())
                    .add("forehead_name_2", ""+allFaceInfo.getForehead_name_2())
                    .add("nose_name_1", ""+allFaceInfo.getNose_name_1())
                    .add("nose_name_2", ""+allFaceInfo.getNose_name_2())
                    .add("cheek_name_1", ""+allFaceInfo.getCheek_name_1())
                    .add("cheek_name_2", ""+allFaceInfo.getCheek_name_2())
                    .add("jaw_name_1", ""+allFaceInfo.getJaw_name_1())
                    .add("jaw_name_2", ""+allFaceInfo.getJaw_name_2())
                    .add("glabellum_name_1", ""+allFaceInfo.getGlabellum_name_1())
                    .add("glabellum_name_2", ""+allFaceInfo.getGlabellum_name_2())
                    .add("lowerEyelid_name_1", ""+allFaceInfo.getLowerEyelid_name_1())
                    .add("lowerEyelid_name_2", ""+allFaceInfo.getLowerEyelid_name_2())
                    .add("canthus_name_1", ""+allFaceInfo.getCanthus_name_1())
                    .add("canthus_name_2", ""+allFaceInfo.getCanthus_name_2())
                    .add("foreheadScore", ""+allFaceInfo.foreheadScore)
                    .add("noseScore", ""+allFaceInfo.noseScore)
                    .add("cheekScore", ""+allFaceInfo.cheekScore)
                    .add("jawScore", ""+allFaceInfo.jawScore)
                    .add("glabellumScore", ""+allFaceInfo.glabellumScore)
                    .add("lowerEyelidScore", ""+allFaceInfo.lowerEyelidScore)
                    .add("canthusScore", ""+allFaceInfo.canthusScore)
                    .add("wrinkleScore", ""+allFaceInfo.wrinkleScore)
                    .add("poreScore",""+allFaceInfo.poreScore)
                    .add("smoothnessScore",""+allFaceInfo.smoothnessScore)
                    .add("totalScore", ""+allFaceInfo.totalScore)
                    .add("skinAge", ""+allFaceInfo.skinAge)
                    .add("percentile", ""+allFaceInfo.percentile)
                    .add("timeStamp", ""+allFaceInfo.getTimeStamp())
                    .add("gender", ""+allFaceInfo.getGender())
                    .add("age", ""+allFaceInfo.getAge())
                    .add("master_id", ""+user_id)
                    .add("guest_id", "0")
                    .add("date", ""+allFaceInfo.getDate())
                    .add("month", ""+allFaceInfo.getMonth())
                    .add("year", ""+allFaceInfo.getYear())
                    .add("week", ""+allFaceInfo.getWeek())
                    .add("usertimes_month", ""+allFaceInfo.getUsertimes_month())
                    .add("type", ""+allFaceInfo.getType())
                    .add("skinstatus", ""+allFaceInfo.getSkinstatus())
                    .add("tags", ""+allFaceInfo.getTags())
                    .add("marks", ""+allFaceInfo.getMarks())
                    .add("usertagschecked", ""+allFaceInfo.getUsertagschecked());



            RequestBody requestBody = builder.build();//构建请求的body
            request = new Request.Builder()
                    .url("https://server.example/app/ModifyUploadedCollectTh")
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            String string = "";
            Charset UTF8 = Charset.forName("UTF-8");
            //发送请求得到response
            try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            string=buffer.clone().readString(charset);
            }
            GetFormParamUtils.getFormBodyParams((FormBody) requestBody, string,request.url().toString());
            MyLog.d("ChooseStatus", "string:" + string.toString());
            JSONObject jsonObject = new JSONObject(string);
            String state= jsonObject.get("state").toString();
            // "code" is read before "state" is checked, so a reply without "code" throws and
            // returns -3 even when "state" is "success".
            String value= jsonObject.get("code").toString();
            if (state!=null && state.equals("success")){
                return 1;
            }
            // The server's code is passed back as the result. Example: {"state":"fail","code":"0"}
            // returns 0 and takes ensure's res==0 branch; a non-numeric code throws
            // NumberFormatException and returns -3.
            return Integer.valueOf(value);

        }catch(Exception e){
            MyLog.d("ChooseStatus", "e？？？？？？？？？？？:"+e.toString());
            e.printStackTrace();
            return -3;
        }
    }


    /**
     * Handles taps on the four state images. Each tap sets position and reloads all four images so
     * that only the tapped one shows its selected drawable; views with any other id are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.im1) {
            position = 1;
            RequestOptions options = new RequestOptions()
                    .error(null);
            // Uses the same 20-pixel rounded corners and disabled caching as onCreate, so a
            // reselected image looks the same as when it was first loaded.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(ShowChoosestatusActivity.this)
                    .load(R.mipmap.facestates_11)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im1);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_20)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im2);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_30)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im3);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_40)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im4);
        } else if (view.getId() == R.id.im2) {
            position = 2;
            RequestOptions options = new RequestOptions()
                    .error(null);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_10)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im1);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_21)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im2);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_30)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im3);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_40)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im4);
        } else if (view.getId() == R.id.im3) {
            position = 3;
            RequestOptions options = new RequestOptions()
                    .error(null);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_10)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im1);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_20)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im2);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_31)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im3);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_40)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im4);
        } else if (view.getId() == R.id.im4) {
            position = 4;
            RequestOptions options = new RequestOptions()
                    .error(null);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_10)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im1);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_20)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im2);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_30)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im3);
            Glide.with(ShowChoosestatusActivity.this).load(R.mipmap.facestates_41)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(im4);
        }

    }

    /**
     * The back key does nothing and super is not called, so the activity is not finished by it;
     * ensure is the way this code closes the screen.
     */
    @Override
    public void onBackPressed() {
    }
}
