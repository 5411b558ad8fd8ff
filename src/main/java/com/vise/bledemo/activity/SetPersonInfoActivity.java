/*
 * Edits one short text value, a name, under a title passed in by the caller, and hands the result
 * back. The caller supplies the title in the "tag" extra and the starting text in "tagcontent".
 * onCreate builds the screen, and initContent ties the input field to a byte-length filter and the
 * confirm view to save(). save() returns the text under "nickname" and finishes. It uses result
 * code 2 when the title contains "部落" and RESULT_OK otherwise, so one launcher can tell the two
 * kinds of edit apart.
 */
package com.vise.bledemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.DisplayUtil;

import java.io.UnsupportedEncodingException;

public class SetPersonInfoActivity extends AppCompatActivity {
    private EditText ed;
    /**
     * Measures text in GB18030 bytes, where a Chinese character takes two bytes and an ASCII
     * letter one, and keeps the field at 32 bytes at most. Returning "" rejects the whole
     * insertion; returning source accepts it unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // 获取当前输入框中的值
                int destLen = dest.toString().getBytes("GB18030").length
                        - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length;
                // 获取当前插入的值
                int sourceLen = source.toString().getBytes("GB18030").length;

                Log.i("tag", "String.valueOf(destLen + sourceLen)=" + String.valueOf(destLen + sourceLen));
                // destLen counts the current text, leaving out any selection being replaced.
                // With 15 Chinese characters (30 bytes), one more (2) reaches 32 and is accepted;
                // the next is refused.
                if (destLen + sourceLen > 32) {
                    // 当前字节长度加上要插入的字节长度大于32则提示
                    AfacerToastUtil.showTextToas(SetPersonInfoActivity.this, "最多可以输入16个汉字字符或者32个英文字母", 0);
                    // 超过长度限制不给输入此数据
                    return "";
                }

                // 删除时删去所选的全部字符
                if (source.length() < 1 && dend - dstart >= 1) {
                    // Deleting a selection inserts nothing, so the empty source is passed through
                    // and the selected characters are removed.
                    return source;
                }

            } catch (UnsupportedEncodingException e) {
                // If the encoding cannot be found, every insertion is rejected, since its length
                // cannot be measured.
                e.printStackTrace();
                return "";
            }
            return source;
        }
    };

    TextView tv;
    private TextView tv_select;
    private TextView tv_title;
    private void go() {
    }
    /**
     * The layout must be set before initTitle and initContent, because both look up views in it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_set_person_info);
        initTitle();
        initContent();
    }
    private void initContent() {
        ed = (EditText) findViewById(R.id.editText);
        tv = (TextView) findViewById(R.id.textView);
        // The filter is installed before the preset text is set, so that text is checked too; a
        // preset value over 32 bytes leaves the field empty and shows the toast.
        ed.setFilters(new InputFilter[]{inputFilter});

        tv_select=(TextView) findViewById(R.id.tv_select);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 save();
            }
        });

        tv_title=(TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        tv_title.setText(intent.getStringExtra("tag"));
        ed.setText(intent.getStringExtra("tagcontent"));
    }
    public void back(View view){
        onBackPressed();
    }
    private void initTitle() {
        // Below API 23 neither the status bar colour nor the toolbar is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_));
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // set Toolbar to replace the ActionBar.
            setSupportActionBar(toolbar);
        }
    }

    public void save() {
        String username=ed.getText().toString();
        // Only an empty field is refused; text made only of spaces is accepted as a name.
        if (username==null||username.equals("")){
            AfacerToastUtil.showTextToas(getApplicationContext(),"名字不能为空",0);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("nickname", username);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            if (getIntent().getStringExtra("tag").toString().contains("部落")){
                setResult(2,intent);
            }else {
                setResult(Activity.RESULT_OK,intent);
            }
            // finish runs only on the accepted path, so an empty name keeps the screen open.
            finish();
        }
    }
    /**
     * This overload takes a View so it can serve as a click handler, and it does the same as the
     * listener set on tv_select.
     */
    public void save(View view) {
        save();
    }
}
