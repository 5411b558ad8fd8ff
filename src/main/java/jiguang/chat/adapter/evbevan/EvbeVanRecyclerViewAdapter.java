/*
 * Shows a list of CommonskintypeqaBaseBean titles, one TextView row per bean, and hands the tapped
 * row's bean to a registered listener. The adapter keeps the list given to its constructor, so the
 * caller and setGoods work on that same list object. getItemViewType returns a layout resource id,
 * and onCreateViewHolder inflates that id directly. onCreateViewHolder also makes this adapter the
 * click handler of each row, and onClick maps the tapped view back to a position through the
 * RecyclerView passed in at construction.
 */
package jiguang.chat.adapter.evbevan;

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

public class EvbeVanRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private static final String TAG = "GoodsEffectTypeRecyclerViewAdapter";
    private Context context;

    private LayoutInflater layoutInflater;
    private List<CommonskintypeqaBaseBean> data;
    private RecyclerView recyclerView;

    public EvbeVanRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<CommonskintypeqaBaseBean> datas) {
        super();
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = datas;
    }

    /**
     * Replaces the contents in place, not the reference, so the list must be mutable; if the
     * argument is that same list, clear() empties it before addAll has anything to copy.
     */
    public void setGoods(List<CommonskintypeqaBaseBean> productSquareCategoryListProducts) {
        data.clear();
        data.addAll(productSquareCategoryListProducts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, not a small type index.
        View inflate = layoutInflater.inflate(viewType, parent, false);
        // One listener, this adapter, serves every row; the row is told apart later by its adapter
        // position.
        inflate.setOnClickListener(this);
        return new TitleViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonskintypeqaBaseBean mCommonSkinTypeQABean = data.get(position);

        TitleViewHolder titleHolder = (TitleViewHolder) holder;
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
            // NO_POSITION means the view is no longer bound to a position, for example while it is
            // being removed; data.get(-1) would throw.
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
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
        // Every position returns this one layout, so only TitleViewHolder is ever created and the
        // cast in onBindViewHolder holds.
        return R.layout.item_skin_problem;
    }

}
