/*
 * Binds a list of questions into numbered cells and swaps the number for an image on each question
 * that already has a saved answer, matching saved rows by content_id against the question id. size
 * is fixed from the question list at construction. getSelectAll compares the saved-answer count
 * against it, and an answered cell bound while the counts are equal calls the listener. Callers
 * hand in a new saved-answer list through notifyItemChanged(position, list), which rebinds only
 * that one cell.
 */
package com.vise.bledemo.activity.myrecommend.skin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prilalix.dalrivan.bean.QuestionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean;

import java.util.List;

public class SkinTestAnswerAdapter extends BaseQuickAdapter<QuestionBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {

    public SelectAllListener selectAllListener;
    private List<Skin_test_single_itemcommited_Bean> list_Skin_test_single_itemcommited_Bean;

    /**
     * Snapshot of the question count taken in the constructor; later changes to that list do not
     * update it.
     */
    private int size = 0;


    public SkinTestAnswerAdapter(List<QuestionBean> skin_test_answer_list, List<Skin_test_single_itemcommited_Bean> list_Skin_test_single_itemcommited_Bean) {
        super(R.layout.item_skin_test_answer, skin_test_answer_list);
        size = skin_test_answer_list.size();
        this.list_Skin_test_single_itemcommited_Bean = list_Skin_test_single_itemcommited_Bean;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionBean questionBean) {
        TextView tv_num = (TextView) holder.findView(R.id.tv_num);
        ImageView iv_num = (ImageView) holder.findView(R.id.iv_num);
        // Layout position is zero-based, so the first cell shows "1".
        tv_num.setText((holder.getLayoutPosition() + 1) + "");

        // Any exception while matching is swallowed, including a null saved-answer list or no
        // listener being set when all are answered; the cell then keeps whatever visibility was
        // applied before the throw.
        try {
            // A recycled cell starts with the number shown and is matched again.
            iv_num.setVisibility(View.GONE);
            tv_num.setVisibility(View.VISIBLE);
            for (Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean : list_Skin_test_single_itemcommited_Bean) {
                // The first saved row whose content_id equals this question's id marks the cell
                // answered; the loop stops there.
                if (skin_test_single_itemcommited_Bean.content_id.equals(questionBean.getQuestionId())) {
                    iv_num.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.GONE);

                    // Runs for each answered cell bound while the counts match, so selectAll can
                    // fire several times, once per rebinding.
                    if (getSelectAll()) {
                        selectAllListener.selectAll();
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    //刷新数据
    public void notifyItemChanged(int position, List<Skin_test_single_itemcommited_Bean> list_Skin_test_single_itemcommited_Bean) {
        // Replaces the list the next bind reads, then rebinds only the given position; other cells
        // keep their old state until rebound.
        this.list_Skin_test_single_itemcommited_Bean = list_Skin_test_single_itemcommited_Bean;
        notifyItemChanged(position);
    }

    public boolean getSelectAll() {
        // Counts rows, not distinct ids. With 10 questions and 10 saved rows this is true; 9 saved
        // rows give false.
        return list_Skin_test_single_itemcommited_Bean.size() == size;
    }

    public interface SelectAllListener {
        void selectAll();
    }

    public void setSelectAllListener(SelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

}
