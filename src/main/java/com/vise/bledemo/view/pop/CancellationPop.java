/*
 * Two-button confirm dialog: confirm notifies the listener with the clicked view and then
 * dismisses, while cancel only dismisses and never calls the listener. The title and message views
 * show the layout as inflated; the getters return the buttons for callers to adjust.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class CancellationPop extends BasePopupWindow {

  Context context;

  private TextView tvTitle;
  private TextView tvContent;
  private TextView tvCancel;
  private TextView tvDetermine;

  PopOnClickListener popOnClickListener;

  public CancellationPop(Context context) {
    super(context);
    setContentView(R.layout.pop_canncellation);
    this.context = context;
    initView();
    initOnClickListener();
  }

  /**
   * 初始化view
   */
  private void initView() {
    tvTitle = (TextView) findViewById(R.id.tv_title);
    tvContent = (TextView) findViewById(R.id.tv_content);
    tvCancel = (TextView) findViewById(R.id.tv_cancel);
    tvDetermine = (TextView) findViewById(R.id.tv_determine);
  }

  /**
   * 初始化点击事件
   */
  private void initOnClickListener() {
    tvDetermine.setOnClickListener(new CustomClickListener() {
      @Override
      protected void onSingleClick(View v) {
        if (popOnClickListener != null){
          // The listener runs before dismiss(), so it is called while the popup is still showing.
          popOnClickListener.popOnClickListener(v);
        }
        dismiss();
      }
    });

    tvCancel.setOnClickListener(new CustomClickListener() {
      @Override
      protected void onSingleClick(View v) {
        // Cancel gives the caller no callback at all.
        dismiss();
      }
    });
  }

  public TextView getTvCancel(){
    return tvCancel;
  }

  public TextView getTvDetermine(){
    return tvDetermine;
  }

  public interface PopOnClickListener {
    void popOnClickListener(View view);
  }

  public void setPopOnClickListener(PopOnClickListener popOnClickListener){
    this.popOnClickListener = popOnClickListener;
  }
}
