/*
 * Popup that writes the given num string into its number text view once, at construction; later
 * changes to the caller's value are not reflected.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;

import razerdp.basepopup.BasePopupWindow;

public class CouponPop extends BasePopupWindow {

  Context context;

  private TextView tvNum;

  private String num;

  PopOnClickListener popOnClickListener;

  public CouponPop(Context context, String num) {
    super(context);
    setContentView(R.layout.pop_coupon);
    this.context = context;
    // Stored before initView runs, because initView reads it to fill the text view.
    this.num = num;
    initView();
    initOnClickListener();
  }

  /**
   * 初始化view
   */
  private void initView() {
    tvNum = (TextView) findViewById(R.id.tv_num);

    tvNum.setText(num);
  }

  /**
   * 初始化点击事件
   */
  private void initOnClickListener() {

  }


  public interface PopOnClickListener {

    void popOnClickListener(View view);
  }

  public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
    this.popOnClickListener = popOnClickListener;
  }
}
