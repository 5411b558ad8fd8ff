package com.vise.bledemo.activity.dialog;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.utils.FilePathUtil;

import java.io.File;

/**
 * 区域图片: the pictures the detector took of one face area (extras "filenames", "filetype",
 * "array_length"; "types" 4 eye, 5 cheek), read from the skin picture folder.
 */
public class DialogActivity extends BaseActivity {

    @Override
    protected void initViews() {
        getWindow().setLayout(-1, -2);
        String[] filenames = getIntent().getStringArrayExtra("filenames");
        int length = getIntent().getIntExtra("array_length", filenames == null ? 0 : filenames.length);
        TextView tv_filetype = find(R.id.tv_filetype);
        tv_filetype.setText(getIntent().getStringExtra("filetype"));
        LinearLayout lin_pics = find(R.id.lin_pics);
        for (int i = 0; filenames != null && i < length && i < filenames.length; i++) {
            File file = new File(FilePathUtil.getSkinPic(), filenames[i] == null ? "" : filenames[i]);
            ImageView iv = new ImageView(this);
            if (file.isFile()) {
                iv.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
                iv.setImageResource(R.drawable.tupianjiazaishibai);
            }
            iv.setTag(filenames[i]);
            lin_pics.addView(iv);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_region_pic;
    }
}
