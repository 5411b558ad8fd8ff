/*
 * Shows a pop-up dialog activity whose confirm image, cancel image, background image, their sizes
 * and a bottom margin all come from a PopUpObject passed as a Serializable extra. startActivity
 * packs the object into the intent. onCreate sets up the window, then initView binds the views,
 * and initData resizes them, loads their images through GlideUtils and wires the buttons. Both
 * buttons end in onBackPressed. That method reports the pop-up's id, type and the current user id
 * through DataPresent.popUpCancel before closing, so confirm also sends that report after jumping
 * to the routing path.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;
import com.vise.bledemo.database.popUpAndSubscript.PopUpObject;
import com.vise.bledemo.fragment.detection.mvp.DataPresent;

public class CommonDialogActivity extends AppCompatActivity {

    private static final String TAG = "CommonDialogActivity";

    ImageView im_bg;
    ImageView im_ensure;
    ImageView im_cancel;
    private RelativeLayout rl;
    private PopUpObject mPopUpObject;

    /**
     * The extra key "PopUpObject" must match the key initData reads back, or the dialog gets no
     * object.
     */
    public static void startActivity(Context mContext, PopUpObject popUpObject) {
       mContext.startActivity(new Intent(mContext, CommonDialogActivity.class).putExtra("PopUpObject",popUpObject));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_common_dialog);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and is
        // only as tall as its content.
        getWindow().setLayout(-1,-2);
        // initView must come first because initData reads and changes the layout params of the
        // bound views.
        initView();
        initData();
    }

    private void initData() {

        // Tapping outside does not close the dialog. It closes only through its buttons or the
        // back key, and each of these goes through onBackPressed.
        setFinishOnTouchOutside(false);

        // The click handlers and onBackPressed both use mPopUpObject, so every later step assumes
        // this extra was present.
        PopUpObject model =(PopUpObject) getIntent().getSerializableExtra("PopUpObject");
        mPopUpObject = model;

        int width = mPopUpObject.getPopUpConfirm().getWidth();
        int height = mPopUpObject.getPopUpConfirm().getHeight();
        String imgurlConfirm = mPopUpObject.getPopUpConfirm().getImage();
        int confirmMarginBottom = mPopUpObject.getPopUpConfirm().getConfirmMarginBottom();

        int cancelWidth = mPopUpObject.getPopUpCancel().getWidth();
        int cancelHeight = mPopUpObject.getPopUpCancel().getHeight();
        String imgurlCancel = mPopUpObject.getPopUpCancel().getImage();

        int popUpBgWidth = mPopUpObject.getPopUpBackground().getWidth();
        int popUpBgHeight = mPopUpObject.getPopUpBackground().getHeight();
        String imgurl_bg = mPopUpObject.getPopUpBackground().getImage();

        // The cast assumes im_ensure sits in a RelativeLayout. The sizes from the object are in dp
        // and are converted to pixels here. The bottom margin is scaled by 0.96 like the
        // background, so 100 dp becomes 96 dp.
        RelativeLayout.LayoutParams imEnsureLayoutParams = (RelativeLayout.LayoutParams) im_ensure.getLayoutParams();
        imEnsureLayoutParams.width = DpDxToolUtil.dip2px(CommonDialogActivity.this,width);
        imEnsureLayoutParams.height = DpDxToolUtil.dip2px(CommonDialogActivity.this,height);
        imEnsureLayoutParams.setMargins(0,0,0,DpDxToolUtil.dip2px(CommonDialogActivity.this,(float) confirmMarginBottom*0.96f));
        im_ensure.setLayoutParams(imEnsureLayoutParams);
        GlideUtils.loadImage(CommonDialogActivity.this,imgurlConfirm,im_ensure);

        // This is the shrink factor for the background. For example, a 500 x 300 dp background
        // becomes 480 x 288 dp before it is converted to pixels.
        float ratio = 0.96f;

        Log.d(TAG, "initData: ratio:"+ ratio);

        Log.d(TAG, "initData: ratio * popUpBgWidth:" + (float) ratio * (float) popUpBgWidth);
        Log.d(TAG, "initData: ratio * popUpBgHeight:" + (float) ratio * (float) popUpBgHeight);

        // The container rl gets the same scaled height so that it matches the background image.
        // The cast assumes rl is a child of a LinearLayout.
        LinearLayout.LayoutParams im_bg_rl_LayoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
        im_bg_rl_LayoutParams.height = DpDxToolUtil.dip2px(CommonDialogActivity.this, (float) ratio * (float)popUpBgHeight);
        rl.setLayoutParams(im_bg_rl_LayoutParams);
        Log.d(TAG, "initData: rl ratio * popUpBgHeight" + (float) ratio * (float)popUpBgHeight);

        RelativeLayout.LayoutParams imBgLayoutParams = (RelativeLayout.LayoutParams) im_bg.getLayoutParams();
        imBgLayoutParams.width = DpDxToolUtil.dip2px(CommonDialogActivity.this,(float) ratio * (float)popUpBgWidth);
        imBgLayoutParams.height = DpDxToolUtil.dip2px(CommonDialogActivity.this,(float) ratio * (float)popUpBgHeight);
        im_bg.setLayoutParams(imBgLayoutParams);
        GlideUtils.loadImage(CommonDialogActivity.this,imgurl_bg,im_bg);

        Log.d(TAG, "initData: ratio * popUpBgWidth" + (float) ratio * (float)popUpBgWidth + "，" + "ratio * popUpBgHeight" + (float) ratio * (float)popUpBgHeight);

        // Unlike the confirm button, the cancel button is not scaled, and it sits in a
        // LinearLayout.
        LinearLayout.LayoutParams imCancelLayoutParams = (LinearLayout.LayoutParams) im_cancel.getLayoutParams();
        imCancelLayoutParams.width = DpDxToolUtil.dip2px(CommonDialogActivity.this,cancelWidth);
        imCancelLayoutParams.height = DpDxToolUtil.dip2px(CommonDialogActivity.this,cancelHeight);
        im_cancel.setLayoutParams(imCancelLayoutParams);
        GlideUtils.loadImage(CommonDialogActivity.this,imgurlCancel,im_cancel);

        im_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jump to the pop-up's routing path first, then close through onBackPressed.
                GoToWXAydoMall.jumpToUp(CommonDialogActivity.this,mPopUpObject.getRoutingPath());
                onBackPressed();
            }
        });

        im_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Runs for confirm, for cancel and for the back key. UserInfo supplies the user id from
        // the application context.
        new DataPresent().popUpCancel(mPopUpObject.getId(), mPopUpObject.getType(), new UserInfo(getApplicationContext()).getUser_id());
        super.onBackPressed();
    }

    private void initView() {
        im_bg = (ImageView) findViewById(R.id.im_bg);
        im_ensure = (ImageView) findViewById(R.id.im_ensure);
        im_cancel = (ImageView) findViewById(R.id.im_cancel);
        rl = (RelativeLayout) findViewById(R.id.rl);
    }
}
