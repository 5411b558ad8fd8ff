/*
 * Binds article rows with title, like and comment counts, cover, author icon, a pinned marker and
 * like state. It also greys the title of articles the current user has already opened, according
 * to a local DBFlow cache table. LoadMoreModule lets the owning list page in more rows. Each bind
 * resets every view to its default first, so if the try block stops on an exception the recycled
 * row shows blanks rather than another article's values.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.database.ArticleCacheModel;
import com.vise.bledemo.database.ArticleCacheModel_Table;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

public class KnowledgeArticleAdapter  extends BaseQuickAdapter<ArticleBeanV2, BaseViewHolder> implements LoadMoreModule {

    public KnowledgeArticleAdapter(List<ArticleBeanV2> data) {
        super(R.layout.item_knowledge_article,data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ArticleBeanV2 item) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        NiceImageView niv_pic = (NiceImageView) holder.findView(R.id.niv_pic);
        NiceImageView niv_name = (NiceImageView) holder.findView(R.id.niv_name);
        ImageView iv_zhiding = (ImageView) holder.findView(R.id.iv_zhiding);
        ImageView iv_follow = (ImageView) holder.findView(R.id.iv_follow);
        TextView tv_follow_num = (TextView) holder.findView(R.id.tv_follow_num);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        ImageView iv_pinlun = (ImageView) holder.findView(R.id.iv_pinlun);
        TextView tv_pinlun_num = (TextView) holder.findView(R.id.tv_pinlun_num);
        tv_title.setText("");
        tv_title.setTextColor(getContext().getColor(R.color.color_2b2b2b));
        tv_follow_num.setText("");
        tv_follow_num.setTextColor(getContext().getColor(R.color.color_ACACAC));
        tv_pinlun_num.setText("");
        tv_name.setText("");
        iv_zhiding.setVisibility(View.GONE);
        iv_follow.setImageResource(R.mipmap.icon_like_small_n);
        try {
            tv_title.setText(item.getTitle());
            // The counts are concatenated onto "" so setText receives a string; a bare int would
            // be treated as a string resource id.
            tv_follow_num.setText("" + item.getGiveLikeNum());
            tv_pinlun_num.setText("" + item.getCommentNum());

            GlideUtils.loadImage(getContext(),item.getPicUrl(),niv_pic);

            GlideUtils.loadImage(getContext(),item.getIconUrl(),niv_name);

            // Only an isTop value of exactly 1 shows the pinned icon; any other value hides it.
            if (item.getIsTop() == 1) {
                iv_zhiding.setVisibility(View.VISIBLE);
            } else {
                iv_zhiding.setVisibility(View.GONE);
            }

            //是否已喜欢
            if (item.getIsMineGiveLike() == 1) {
                iv_follow.setImageResource(R.mipmap.icon_like_small_h);
                tv_follow_num.setTextColor(getContext().getColor(R.color.color_5B7CFF));
            } else {
                iv_follow.setImageResource(R.mipmap.icon_like_small_n);
                tv_follow_num.setTextColor(getContext().getColor(R.color.color_ACACAC));
            }


            tv_name.setText(item.getNickName());


            // Runs a synchronous single-row query, on the binding thread, for a cache record
            // matching both this article id and the current user id; a record means the article
            // has been opened.
            ArticleCacheModel articleCacheModel = new Select().from(ArticleCacheModel.class)
                    .where(ArticleCacheModel_Table.articleId.is(item.getArticleId()))
                    .and(ArticleCacheModel_Table.userId.is(UserInfo.user_id))
                    .querySingle();
            // The returned record is checked again against both ids, and only a full match greys
            // the title; otherwise the title gets the normal dark color.
            if(articleCacheModel!=null&&articleCacheModel.articleId==item.getArticleId()&&articleCacheModel.userId.equals(UserInfo.user_id)){
                tv_title.setTextColor(getContext().getColor(R.color.color_ACACAC));
            }else {
                tv_title.setTextColor(getContext().getColor(R.color.color_2b2b2b));
            }

        }catch (Exception e){

        }
    }
}
