/*
 * Modal dialog that shows the agreement notice with two clickable titles, each opening a web page
 * in WebViewActivity, plus cancel and submit buttons. Outside taps and the back key do not close
 * it, so the user leaves only through one of the two buttons. Each button dismisses first and then
 * passes the clicked view to the single listener, which tells them apart by the view.
 */
package com.vise.bledemo.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

public class AgreementPop extends BasePopupWindow {

  Context context;

  private TextView tvContent;
  private TextView tvCancel;
  private TextView tvSubmit;

  PopOnClickListener popOnClickListener;

  public AgreementPop(Context context) {
    super(context);
    setContentView(R.layout.pop_agreement);
    this.context = context;
    // With outside dismissal off here and onBackPressed returning false, the two buttons are the
    // only way to close the dialog.
    setOutSideDismiss(false);
    initView();
    initOnClickListener();
  }

  /**
   * 初始化view
   */
  private void initView() {
    tvContent = (TextView) findViewById(R.id.tv_content);
    tvCancel = (TextView) findViewById(R.id.tv_cancel);
    tvSubmit = (TextView) findViewById(R.id.tv_submit);

    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    spannableStringBuilder.append("当您使用本APP前，请仔细阅读" + "《用户协议》" + "和" + "《隐私政策》"
        + "了解详细信息，以帮助您了解我们收集、使用、储存个人信息的情况，以及您所享有的相关权限。");

    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        // The cast requires the popup to have been built with an Activity context; any other
        // Context throws ClassCastException on the tap.
        WebViewActivity.startActivity((Activity) context, "https://app.example/user_agreement.html");
      }

    };

    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        WebViewActivity.startActivity((Activity) context, "https://app.example/privacy_policy.html");
      }

    };

    // The offsets are character indices into the text above and must move if it changes: 15
    // characters precede the first 《, so 《用户协议》 spans 15 to 21 with the end exclusive, 和 sits at
    // 21, and 《隐私政策》 spans 22 to 28.
    spannableStringBuilder
        .setSpan(clickableSpan1, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStringBuilder
        .setSpan(clickableSpan2, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    NoUnderlineSpan noUnderlineSpan1 = new NoUnderlineSpan();
    NoUnderlineSpan noUnderlineSpan2 = new NoUnderlineSpan();
    spannableStringBuilder.setSpan(noUnderlineSpan1, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.setSpan(noUnderlineSpan2, 22, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
    spannableStringBuilder.setSpan(foregroundColorSpan, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.setSpan(foregroundColorSpan2, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    tvContent.setText(spannableStringBuilder);
  }

  /**
   * Span that paints with the paint's link color and turns underlining off; it is laid over the
   * same two ranges as the clickable spans.
   */
  class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
      tp.setColor(tp.linkColor);
      tp.setUnderlineText(false);
    }
  }

  /**
   * 初始化点击事件
   */
  private void initOnClickListener() {
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (popOnClickListener != null) {
          popOnClickListener.popOnClickListener(v);
        }
      }
    });

    tvSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (popOnClickListener != null) {
          popOnClickListener.popOnClickListener(v);
        }
      }
    });
  }

  @Override
  public boolean onBackPressed() {
    // Skips the base class back-key handling, so pressing back leaves the dialog open.
    return false;
  }


  public interface PopOnClickListener {

    void popOnClickListener(View view);
  }

  public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
    this.popOnClickListener = popOnClickListener;
  }
}
