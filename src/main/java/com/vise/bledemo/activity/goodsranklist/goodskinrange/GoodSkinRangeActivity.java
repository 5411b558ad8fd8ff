/*
 * Opens a screen from activity_good_skin_range, sizes its window to full width and content height,
 * and closes it through the back path when goback is invoked.
 */
package com.vise.bledemo.activity.goodsranklist.goodskinrange;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;

public class GoodSkinRangeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_skin_range);
        // Runs after setContentView so the window is full width but only as tall as the inflated
        // content, rather than taking the whole screen height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Has the public single-View signature that an android:onClick attribute needs, and closes the
     * screen the same way the system back key does.
     */
    public void goback(View view) {
        onBackPressed();
    }
}
