package com.vise.bledemo.activity.community.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.bean.OfficialNoticeListBean;
import com.vise.bledemo.utils.TimeUtil;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

/**
 * Binds official notices in a multi-layout list where each item's type picks the layout. Type 0 is
 * a plain notice whose long text folds behind an expand arrow. Types 1 and 2 are review results
 * with a pass or fail icon, and type 3 is a reply that shows a title. Every type first sets the
 * message text, the release time and a red point that appears only when the message status is 0.
 * Exceptions during binding are caught and ignored.
 */
public class MyOfficialMessageAdapter extends BaseMultiItemQuickAdapter<OfficialNoticeListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    private int Type_zero=0;
    private int Type_one=1;
    private int Type_two=2;
    private int Type_three=3;

    /**
     * BaseMultiItemQuickAdapter picks the registered layout from each item's type, so every type
     * the data can carry needs an addItemType entry; types 1 and 2 share one layout.
     */
    public MyOfficialMessageAdapter(List<OfficialNoticeListBean.DataBean> data) {
        super(data);
        //第一步，给RecyclerView设置多布局
        addItemType(0, R.layout.item_my_official_message_zero);
        addItemType(Type_one, R.layout.item_my_official_message);
        addItemType(Type_two, R.layout.item_my_official_message);
        addItemType(Type_three, R.layout.item_my_official_reply);

    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialNoticeListBean.DataBean item) {
        TextView tv_time=helper.findView(R.id.tv_time);
        NiceImageView niv_red_point=helper.findView(R.id.niv_red_point);
        TextView tv_content=helper.findView(R.id.tv_content);
        ImageView iv_arrow =helper.findView(R.id.iv_arrow);
        try {
            tv_content.setText(item.getMessage());
            tv_time.setText(TimeUtil.getDateToString(item.getReleaseTime()));
            if(item.getMessageStatus()==0){
                niv_red_point.setVisibility(View.VISIBLE);
            }else {
                niv_red_point.setVisibility(View.GONE);
            }

            switch (helper.getItemViewType()) {
                case 0:
                    iv_arrow.setImageResource(R.drawable.jinru_l3);
                    // The view tag stores the layout's original maxLines on the first bind, and
                    // later binds restore it, because an expanded row has maxLines set to
                    // Integer.MAX_VALUE and its holder may be reused.
                    Object layoutMaxLines = tv_content.getTag(R.id.tv_content);
                    if (layoutMaxLines == null) {
                        tv_content.setTag(R.id.tv_content, tv_content.getMaxLines());
                    } else {
                        tv_content.setMaxLines((Integer) layoutMaxLines);
                    }
                     //通过ViewTreeObserver获得TextView的行数
                  tv_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                      @Override
                      public void onGlobalLayout() {
                          int lineCount = tv_content.getLineCount();

                              // 判断完成之后记得将OnGlobalLayoutListener移除，因为onGlobalLayout会调用多次，不移除的话会调用多次
                          if (lineCount > 0) {
                              tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                          }
                              // Three or more laid-out lines (a five-line notice, for example)
                              // show the expand arrow; tapping the arrow hides it and lifts the
                              // line limit so the full text shows.
                              if (lineCount >= 3) {
                                  iv_arrow.setImageResource(R.drawable.xianxiazhangkai_lan);
                                  iv_arrow.setVisibility(View.VISIBLE);

                                  iv_arrow.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          iv_arrow.setVisibility(View.GONE);

                                          tv_content.setMaxLines(Integer.MAX_VALUE);

                                      }
                                  });
                              } else {
                                  iv_arrow.setVisibility(View.GONE);
                              }

                      }
                  });

                    break;
                case 1:
                case 2:
                    ImageView iv_pic=helper.findView(R.id.iv_pic);
                    RelativeLayout ll_next=helper.findView(R.id.ll_next);
                    View view_line=helper.findView(R.id.view_line);
                    TextView tv_bottom_content=helper.findView(R.id.tv_bottom_content);
                    ll_next.setVisibility(View.VISIBLE);
                    tv_bottom_content.setText(item.getMessageTitle());
                    // Message types 1 and 2 count as passed. Any other type shows the failure
                    // icon, hides the divider and replaces the message text set above with a
                    // prompt to open the review details.
                    if(item.getMessageType()==1||item.getMessageType()==2){
                        iv_pic.setImageResource(R.drawable.shrmhetongguo);
                        view_line.setVisibility(View.VISIBLE);

                    }else{//其他审核不通过
                        iv_pic.setImageResource(R.drawable.shenheshibai);
                        view_line.setVisibility(View.GONE);
                        tv_content.setText("点击可查看审核详情~");
                    }

                    // Unlike type 0, these rows set the arrow to the enter icon and make it
                    // visible on every bind.
                    iv_arrow.setImageResource(R.drawable.jinru_l3);

                    iv_arrow.setVisibility(View.VISIBLE);

                    break;

                case 3:

                    // Reply rows set only the title; content, time and red point were already set
                    // above.
                    TextView tv_title=helper.findView(R.id.tv_title);
                    tv_title.setText(item.getMessageTitle());
                    break;

            }

        }catch (Exception e){

        }


    }



}
