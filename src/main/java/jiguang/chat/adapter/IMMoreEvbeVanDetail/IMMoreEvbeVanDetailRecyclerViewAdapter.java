/*
 * Shows a list of SkinProbleDetailmBean entries, each as one row with an image loaded from its
 * image URL, a title and a multi-line result text rendered as simple HTML. The adapter keeps the
 * list it was given by reference, and setGoods refills that same list and redraws every row.
 * getItemViewType hands back the row layout id, which onCreateViewHolder inflates directly, so
 * every row uses one layout and one holder class. The RecyclerView passed in is kept for looking
 * up a clicked row's position.
 */
package jiguang.chat.adapter.IMMoreEvbeVanDetail;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

import jiguang.chat.adapter.bean.recommandgoods.Recommandgoods;
import jiguang.chat.adapter.bean.skinproblemdetail.SkinProbleDetailmBean;

public class IMMoreEvbeVanDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private static final String TAG = "GoodsEffectTypeRecyclerViewAdapter";

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Same list object the caller passed to the constructor, so setGoods and any caller holding it
     * change the rows shown.
     */
    private List<SkinProbleDetailmBean> data;//数据源
    private RecyclerView recyclerView;

    public IMMoreEvbeVanDetailRecyclerViewAdapter(RecyclerView recyclerView, Context context,
                                                      List<SkinProbleDetailmBean> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Clears the held list before copying, so passing the very list that getData returns would
     * leave it empty.
     */
    public void setGoods(List<SkinProbleDetailmBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<SkinProbleDetailmBean> getData() {
        return data;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType 决定布局类型 返回值均为 R.layout.xx
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType, not an index, so it can be
        // inflated as is.
        View view = layoutInflater.inflate(viewType, parent, false);
        view.setOnClickListener(this);
        return new TitleViewHolder(view);
    }

    /**
     * 给ViewHolder绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        // toString on getImg_url, and split on getResult, throw a NullPointerException when that
        // field is null.
        String img_url = data.get(position).getImg_url().toString();
        IMMoreEvbeVanDetailRecyclerViewAdapter.TitleViewHolder titleViewHolder = (IMMoreEvbeVanDetailRecyclerViewAdapter.TitleViewHolder) holder;
        GlideUtils.loadImage(context, img_url, titleViewHolder.im_cb_bg);
        titleViewHolder.tv_rb.setText(data.get(position).getMsgTitle());
        String content = data.get(position).getResult();
        // Each line ends with <br>, and a line containing a full-width colon is also wrapped in
        // <b>. For example, "Cause：dry\nUse cream" becomes "<b>Cause：dry</b><br>Use cream<br>".
        String[] split = content.split("\n");
        String line = "";
        for (int i = 0; i < split.length; i++) {
            split[i] = split[i].replace("\n", "");
            if (split[i].contains("：")) {
                split[i] = "<b>" + split[i] + "</b>" + "<br>";  // <b></b>指加粗  <br>指换行
            } else {
                split[i] = split[i] + "<br>";
            }
            line = line + split[i];
        }
        // Html.fromHtml turns the built string into styled text, and any other tags already in the
        // result are interpreted as well.
        titleViewHolder.tv_detail.setText(Html.fromHtml(line));
    }

    /**
     * 有多少条item
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            recyclerView.getChildAdapterPosition(v);
        }
    }

    //***********************************OnItemClickListener***********************************

    private OnItemClickListener itemClickListener;

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Recommandgoods goods);
    }


    //***********************************ViewType***********************************

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_immoreskinproblemdetail;
    }

    //***********************************ViewHolder***********************************

    class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is built and reused for every item it binds.
         */
        ImageView im_cb_bg;
        TextView tv_rb, tv_detail;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            im_cb_bg = itemView.findViewById(R.id.im_cb_bg);
            tv_rb = itemView.findViewById(R.id.tv_rb);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
