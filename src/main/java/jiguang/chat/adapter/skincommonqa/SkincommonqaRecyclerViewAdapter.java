/*
 * Shows a list of CommonskintypeqaBaseBean titles in rows of the item_skin_common_qa layout and
 * passes the tapped row's bean to a registered listener. The list given to the constructor is kept
 * as is, so setGoods changes the caller's list too. getItemViewType returns a layout id that
 * onCreateViewHolder inflates directly, and every inflated row gets this adapter as its click
 * handler. onClick turns the clicked view into an adapter position through the stored RecyclerView
 * and looks the bean up in that list.
 */
package jiguang.chat.adapter.skincommonqa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;

import java.util.List;

import jiguang.chat.adapter.bean.commonskintypeqa.CommonskintypeqaBaseBean;

public class SkincommonqaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private static final String TAG = "GoodsEffectTypeRecyclerViewAdapter";
    private Context context;

    private LayoutInflater layoutInflater;
    private List<CommonskintypeqaBaseBean> data;
    private RecyclerView recyclerView;

    public SkincommonqaRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<CommonskintypeqaBaseBean> datas) {
        super();
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = datas;
    }

    /**
     * Refills the held list in place and redraws everything; passing the held list itself would
     * leave it empty, since clear() runs first.
     */
    public void setGoods(List<CommonskintypeqaBaseBean> productSquareCategoryListProducts) {
        data.clear();
        data.addAll(productSquareCategoryListProducts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType.
        View inflate = layoutInflater.inflate(viewType, parent, false);
        inflate.setOnClickListener(this);
        return new TitleViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonskintypeqaBaseBean mCommonSkinTypeQABean = data.get(position);

        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        // Only the title is bound, and each rebind overwrites what a recycled holder showed
        // before.
        titleHolder.textView.setText(mCommonSkinTypeQABean.getTitle());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(v);
            // A view being removed or not yet laid out has no adapter position, and data.get(-1)
            // would throw.
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The bean is read at click time, so a setGoods call since the bind is reflected.
            listener.onItemClick(data.get(childAdapterPosition));
        }
    }

    public void setOnItemClickLisnter(OnItemClickListener onItemClickLisnter) {
        this.listener = onItemClickLisnter;
    }

    private OnItemClickListener listener;

    public static interface OnItemClickListener {

        public void onItemClick(CommonskintypeqaBaseBean mCommonSkinTypeQABean);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_tiem_title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The single layout for all positions keeps the TitleViewHolder cast in onBindViewHolder
        // valid.
        return R.layout.item_skin_common_qa;
    }

}
