package com.vise.bledemo.activity.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.FilePathUtil;

import java.io.File;

/**
 * Dialog-style screen with the skin pictures of one face area of a report: "filenames" (the
 * first "array_length" of them) titled with "filetype". For "types" 5 (cheek) the names are the
 * left pair then the right pair, and "左"/"右" picks one pair.
 */
public class DialogActivity extends AppCompatActivity {

    private static final int[] PIC_IDS = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(this.getResources());
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String[] filenames = getIntent().getStringArrayExtra("filenames");
        String filetype = getIntent().getStringExtra("filetype");
        int types = getIntent().getIntExtra("types", 0);
        int length = filenames == null ? 0 : Math.min(filenames.length,
                getIntent().getIntExtra("array_length", filenames.length));
        ((TextView) findViewById(R.id.tv_title)).setText(filetype + "图片");

        int start = 0;
        if (types == 5 && length == 4) {
            start = "右".equals(filetype) ? 2 : 0;
            length = start + 2;
        }
        int shown = 0;
        for (int i = start; i < length && shown < PIC_IDS.length; i++) {
            Bitmap bitmap = filenames[i] == null ? null : BitmapFactory.decodeFile(picPath(filenames[i]));
            if (bitmap == null) {
                continue;
            }
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            drawable.setCornerRadius(20);
            ImageView imageView = findViewById(PIC_IDS[shown++]);
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /** A record names a picture by its file name (older ones without ".jpg"); it lies in the skin picture folder. */
    private static String picPath(String name) {
        String[] split = name.split("/");
        String filename = split[split.length - 1];
        if (!filename.endsWith(".jpg")) {
            filename = filename + ".jpg";
        }
        return FilePathUtil.getSkinPic() + File.separator + filename;
    }

    public void goback(View view) {
        onBackPressed();
    }
}
