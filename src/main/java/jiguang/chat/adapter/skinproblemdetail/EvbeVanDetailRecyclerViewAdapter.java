/*
 * Shows a list of EvbeVanBean items, each with a title, a Glide-loaded icon and a check box, and
 * writes the box state straight into the bean. The constructor's list is kept by reference, so
 * getData and setGoods expose and change the caller's list. When a row is bound, the check box
 * gets a listener for that row's bean and is then set from the bean's flag. Taps on the row itself
 * go through onClick, which turns the view into a position via the stored RecyclerView and passes
 * that bean to the listener.
 */
package jiguang.chat.adapter.skinproblemdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

import jiguang.chat.adapter.bean.evbevan.EvbeVanBean;

public class EvbeVanDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private static final String TAG = "GoodsEffectTypeRecyclerViewAdapter";
    private Context context;

    private LayoutInflater layoutInflater;
    private List<EvbeVanBean> data;
    private RecyclerView recyclerView;

    public EvbeVanDetailRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<EvbeVanBean> datas) {
        super();
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = datas;
    }

    /**
     * Clears and refills the held list, so it must be mutable, and passing that same list would
     * leave it empty.
     */
    public void setGoods(List<EvbeVanBean> productSquareCategoryListProducts) {
        data.clear();
        data.addAll(productSquareCategoryListProducts);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller can read each bean's checked flag as the user left it.
     */
    public List<EvbeVanBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType.
        View inflate = layoutInflater.inflate(viewType, parent, false);
        inflate.setOnClickListener(this);
        return new TitleViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EvbeVanBean mEvbeVanBean = data.get(position);

        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        titleHolder.tv_rb.setText(mEvbeVanBean.getTitle());
        // The icon is loaded from the bean's URL into im_cb_bg on each bind, replacing what a
        // recycled holder showed.
        GlideUtils.loadImage(context, mEvbeVanBean.getIconUrl(), titleHolder.im_cb_bg);
        // A recycled holder still has the listener for the bean it showed before; replacing it
        // first means the setChecked below writes only into the current bean, not into the old
        // one.
        titleHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mEvbeVanBean.setChecked(isChecked);
            }
        });
        // This fires the new listener, which stores the same value back into the bean, so it
        // changes nothing.
        titleHolder.cb.setChecked(mEvbeVanBean.isChecked());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(v);
            // A row being removed has no adapter position, and indexing with -1 would throw.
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

        public void onItemClick(EvbeVanBean mEvbeVanBean);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_rb;
        ImageView im_cb_bg;
        CheckBox cb;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_rb = (TextView) itemView.findViewById(R.id.tv_rb);
            im_cb_bg = (ImageView) itemView.findViewById(R.id.im_cb_bg);
            cb = (CheckBox) itemView.findViewById(R.id.cb);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All positions use this one layout, which keeps the TitleViewHolder cast valid.
        return R.layout.item_skin_problem;
    }

}
