/*
 * Binds question list rows for a load-more BaseQuickAdapter: each row shows the question title, an
 * optional thumbnail, a stats line made from follow count, answer count and the date part of the
 * insert time, and an icon driven by the status field. If binding throws, the exception is caught
 * and the stats line and icon are cleared.
 */
package com.vise.bledemo.activity.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.bean.AskQuestionListBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

public class AskQuestionAdapter extends BaseQuickAdapter<AskQuestionListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public AskQuestionAdapter(List<AskQuestionListBean.DataBean> data) {
        super(R.layout.item_ask_question, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AskQuestionListBean.DataBean item) {
        TextView tv_content=helper.findView(R.id.tv_content);
        NiceImageView niv_pic=helper.findView(R.id.niv_pic);
        TextView tv_time=helper.findView(R.id.tv_time);
        ImageView iv_type=helper.findView(R.id.iv_type);
        try {
            tv_content.setText(item.getQuestionTitle());
            GlideUtils.loadImage(niv_pic.getContext(),item.getThumbnailPath(),niv_pic);
            // The thumbnail stays visible only when the path contains "http"; INVISIBLE rather
            // than GONE keeps the image's space in the row.
            if(item.getThumbnailPath()!=null&&item.getThumbnailPath().contains("http")){
                niv_pic.setVisibility(View.VISIBLE);
            }else{
                niv_pic.setVisibility(View.INVISIBLE);
            }
            String time = item.getInsertTime();
            // Keeps the text up to and including the first space, which is the date part before a
            // time; with no space, indexOf gives -1 and the result is empty.
            String resut = time.substring(0, time.indexOf(" ")+1);
            tv_time.setText(item.getFollowNum()+"赞同"+" · "+item.getAnswerNum()+"评论"+" · "+resut);

            // Status 1 shows the icon and 2 to 4 hide it; any other value leaves the visibility
            // from the view's last bind.
            int status = item.getStatus();
            switch (status) {
                case 1:
                    iv_type.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                case 4:
                    iv_type.setVisibility(View.GONE);
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
            tv_time.setText("");
            iv_type.setVisibility(View.GONE);
        }


    }



}
