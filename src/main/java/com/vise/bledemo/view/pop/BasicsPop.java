/*
 * Confirm dialog that works in one of two modes chosen by the type argument: type 1 shows content
 * as a message, type 2 hides the message and shows an input box with content as its hint. Confirm
 * and cancel both report to the one listener with the clicked view and a string and then dismiss,
 * except when a type 2 confirm finds the box empty.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class BasicsPop extends BasePopupWindow {

  Context context;
  private int type;
  private String content;

  private TextView tvTitle;
  private TextView tvContent;
  private EditText etContent;

  private TextView tvCancel;
  private TextView tvDetermine;

  PopOnClickListener popOnClickListener;

  public BasicsPop(Context context, int type, String content) {
    super(context);
    setContentView(R.layout.pop_basics);
    this.context = context;
    this.type = type;
    this.content = content;
    initView();
    initOnClickListener();
  }

  /**
   * 初始化view
   */
  private void initView() {
    tvTitle = (TextView) findViewById(R.id.tv_title);
    tvContent = (TextView) findViewById(R.id.tv_content);
    etContent = (EditText) findViewById(R.id.et_content);
    tvCancel = (TextView) findViewById(R.id.tv_cancel);
    tvDetermine = (TextView) findViewById(R.id.tv_determine);

    // Any type other than 1 or 2 changes no visibility, so the message and the box both keep their
    // layout defaults.
    switch (type){
      case 1:
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        etContent.setVisibility(View.GONE);
        break;
      case 2:
        tvContent.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);
        etContent.setHint(content);
        break;
    }
  }

  /**
   * 初始化点击事件
   */
  private void initOnClickListener() {
    tvDetermine.setOnClickListener(new CustomClickListener() {
      @Override
      protected void onSingleClick(View v) {
        // Validation only runs when a listener is set; with none, confirm dismisses even with an
        // empty box.
        if (popOnClickListener != null){
          switch (type){
            case 1:
              // Message mode has no input, so the listener always gets an empty string here and
              // must tell confirm from cancel by the view.
              popOnClickListener.popOnClickListener(v,"");
              break;
            case 2:
              String toString = etContent.getText().toString().trim();
              // Returning before dismiss() keeps the dialog open so the user can fill in the
              // reason after the toast.
              if (toString == null || toString.equals("")) {
                ToastUtil.showMessage("请填写举报原因");
                return;
              }
              popOnClickListener.popOnClickListener(v,toString);
              break;
          }
        }
        dismiss();
      }
    });

    tvCancel.setOnClickListener(new CustomClickListener() {
      @Override
      protected void onSingleClick(View v) {
        if (popOnClickListener != null){
          popOnClickListener.popOnClickListener(v,"");
        }
        dismiss();
      }
    });
  }

  /**
   * The getters hand out the two buttons so callers can change their text or look after
   * construction.
   */
  public TextView getTvCancel(){
    return tvCancel;
  }

  public TextView getTvDetermine(){
    return tvDetermine;
  }

  public interface PopOnClickListener {
    void popOnClickListener(View view, String reportContent);
  }

  public void setPopOnClickListener(PopOnClickListener popOnClickListener){
    this.popOnClickListener = popOnClickListener;
  }
}
