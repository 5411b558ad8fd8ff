/*
 * Binds knowledge-category rows in two layouts: type 0 uses item_knowledge, and type 1 uses
 * item_knowledge_two, which adds a nested list of up to two articles. For type 1 rows, convert
 * builds a fresh KnowledgeContentItemAdapter over the row's article list on every bind. It also
 * attaches a click listener that first checks a required version. It then routes on a code inside
 * the article's visible mark to FeedbackForBusiness, FeedbackActivity,
 * GoToWXAydoMall.goWxShopByContext, ArticleV2Activity or nothing. Any exception during binding is
 * swallowed, so the row stays as far as binding got.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.ArticleV2Activity;
import com.vise.bledemo.activity.other.FeedbackActivity;
import com.vise.bledemo.activity.other.FeedbackForBusiness;
import com.vise.bledemo.bean.KnowledgeListBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;
import com.zzhoujay.richtext.cache.BitmapPool;

import java.util.List;

public class KnowledgeAdapter extends BaseMultiItemQuickAdapter<KnowledgeListBean.DataBean.KnowledgeListContentBean, BaseViewHolder> {

    /**
     * The constructor registers these type codes, but convert tests the literal 1 rather than
     * Type_one, so the two must stay in step.
     */
    private int Type_zero = 0;
    private int Type_one = 1;

    public KnowledgeAdapter(List<KnowledgeListBean.DataBean.KnowledgeListContentBean> data) {
        super(data);
        // The library picks each row's layout from the item's type value; an item whose type is
        // neither 0 nor 1 has no layout registered here.
        addItemType(Type_zero, R.layout.item_knowledge);
        addItemType(Type_one, R.layout.item_knowledge_two);
    }


    @Override
    protected void convert(BaseViewHolder holder, KnowledgeListBean.DataBean.KnowledgeListContentBean item) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        NiceImageView niv_pic = (NiceImageView) holder.findView(R.id.niv_pic);
        try {
            tv_title.setText(item.getKnowledgeName());
            // The summary joins the view count and the content count, so 120 views and 8 contents
            // give "120次浏览 8内容".
            tv_content.setText(item.getKnowledgeViewNum() + "次浏览 " + item.getContentNum() + "内容");
            GlideUtils.loadImage(getContext(), item.getKnowledgeImg(), niv_pic);
            if (holder.getItemViewType() == 1) {
                RecyclerView rv_list = (RecyclerView) holder.findView(R.id.rv_list);
                // A null or empty article list hides the nested list, so a recycled holder does
                // not show another row's articles.
                if (item.getKnowledgeArticleListList()==null||item.getKnowledgeArticleListList().size() == 0) {
                    rv_list.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.VISIBLE);
                    KnowledgeContentItemAdapter itemAdapter = null;
                    // At most two articles are shown: a list of 5 gives subList(0, 2), which is a
                    // view over the first two entries of the same list.
                    if(item.getKnowledgeArticleListList().size()>2){
                        itemAdapter = new KnowledgeContentItemAdapter(item.getKnowledgeArticleListList().subList(0, 2));
                    }else {
                        itemAdapter = new KnowledgeContentItemAdapter(item.getKnowledgeArticleListList());
                    }
                    // Each bind sets a new layout manager and adapter, replacing whatever the
                    // recycled view held.
                    rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                    rv_list.setAdapter(itemAdapter);
                    // itemAdapter is assigned in two branches, so it is not effectively final;
                    // this copy lets the anonymous listener capture it.
                    KnowledgeContentItemAdapter finalItemAdapter = itemAdapter;
                    finalItemAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                        @Override
                        protected void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // position indexes the nested adapter's data, which is the sublist of
                            // at most two articles, not the full article list.
                            ArticleBeanV2 ArticleBeanV2 = finalItemAdapter.getData().get(position);
                            if(ArticleBeanV2 ==null){
                                return;
                            }

                            // A non-blank functionParam1 is read as an integer and compared with
                            // BitmapPool.getVersion(). When it is larger, a toast asks the user to
                            // upgrade to that value and navigation stops. For example, "120"
                            // against 110 blocks, while "100" passes.
                            if (ArticleBeanV2.getFunctionParam1() != null && !ArticleBeanV2.getFunctionParam1().equals("") && !ArticleBeanV2.getFunctionParam1().equals("null") && Integer.valueOf(ArticleBeanV2.getFunctionParam1()) > BitmapPool.getVersion()) {
                                AfacerToastUtil.showTextToas(getContext(), "请先升级到" + ArticleBeanV2.getFunctionParam1() + "版本哦");
                                return;
                            }

                            // The route code is the ninth dash-separated field of the visible
                            // mark, so the mark must contain at least nine fields.
                            String functionType = ArticleBeanV2.getVisibleMark().split("-")[8];

                            Intent intent;
                            switch (functionType) {
                                case "1":
                                    intent = new Intent(getContext(), FeedbackForBusiness.class);
                                    getContext().startActivity(intent);
                                    break;
                                case "2":
                                    intent = new Intent(getContext(), FeedbackActivity.class);
                                    getContext().startActivity(intent);
                                    break;
                                case "3":
                                    GoToWXAydoMall.goWxShopByContext(getContext(), "2");
                                    break;
                                // Code "4" opens nothing.
                                case "4":
                                    break;
                                // Code "5" appends the current user id to the article path as a
                                // userid query parameter before opening the article page.
                                case "5":
                                    //帖子详情
                                    try {
                                        intent = new Intent(getContext(), ArticleV2Activity.class);
                                        intent.putExtra("article_addr", ArticleBeanV2.getArticlePath() + "?userid=" + UserInfo.user_id);
                                        intent.putExtra("object", ArticleBeanV2);
                                        getContext().startActivity(intent);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    break;
                                // Any code not listed above opens the article page with the bare
                                // article path.
                                default:
                                    //帖子详情
                                    intent = new Intent(getContext(), ArticleV2Activity.class);
                                    intent.putExtra("article_addr", ArticleBeanV2.getArticlePath());
                                    intent.putExtra("object", ArticleBeanV2);
                                    getContext().startActivity(intent);
                                    break;
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
        }
    }
}
