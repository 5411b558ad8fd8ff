/*
 * Shows a list of goods as product cards in a RecyclerView, all of the same type. getItemViewType
 * returns a layout resource id, and onCreateViewHolder inflates that id into a ShowGoodsHolder.
 * onBindViewHolder then fills the card from the ListGoods at that position and loads its image
 * through GlideUtils. Clicks on a card's root area and on its buy area are sent to the
 * OnItemClickListener set through setOnItemClickLisnter, each carrying the bound item. The click
 * listener this adapter puts on the whole item view does nothing.
 */
package jiguang.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.im.imrecommandgoods.ListGoods;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;
import java.util.Objects;

//需要的参数：数据源 context
public class IMShowGoodsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "IMdapter";
    /**
     * The caller's list is kept by reference and read on every bind and count, so changes to it
     * only show after the usual RecyclerView notify calls.
     */
    private final List<ListGoods> data;
    private final LayoutInflater layoutInflater;
    private final RecyclerView recyclerView;
    private OnItemClickListener listener;
    private Context context;
    private CustomDialog dialog;



    /**
     * 构造函数
     * @param recyclerView
     * @param context
     * @param data
     */
    public IMShowGoodsRecyclerAdapter(RecyclerView recyclerView, Context context, List<ListGoods> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
        setOnItemClickLisnter(listener);//设置条目监听

    }

    /**
     * 创建ViewHolder
     *
     * @param viewGroup
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        //创建布局
        //通过  getItemViewType()函数获得每项item的viewtype后获得明确的布局文件
        View view = layoutInflater.inflate(viewType, viewGroup, false);
        //设置点击
        view.setOnClickListener(this);
        // The holder looks up its child views once here, so binding does not repeat findViewById
        // for each position.
        return new ShowGoodsHolder(view);//创建holder并返回
    }


    /**
     * 绑定holder 与数据，显示数据到View上
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //设置数据
        Log.d(TAG, "onBindViewHolder: ");
        try {
            Log.d(TAG, "onBindViewHolder: position"+position);
            // The view type is a layout id, and getItemViewType returns item_show_goods_im for
            // every position, so the check below matches each item; an added layout type would
            // skip this binding rather than be cast to ShowGoodsHolder.
            int itemViewType = getItemViewType(position);
            // An out-of-range position throws here and is caught below, leaving the recycled
            // holder showing whatever it last held.
            final ListGoods dataBean = data.get(position);//获得对应的数据实体

            if (itemViewType == R.layout.item_show_goods_im ) {//商品卡片
                ShowGoodsHolder showGoodsHolder = ((ShowGoodsHolder) holder);
                //加载产品图片
                loadImage(showGoodsHolder.im_product, dataBean.getImageSrc());

                showGoodsHolder.tv_product_name.setText(dataBean.getTitle());
                showGoodsHolder.tv_product_name.getPaint().setFakeBoldText(true);//加粗
                // The tag is reset on every bind because holders are reused, and a value left from
                // an earlier item would otherwise stay visible.
                showGoodsHolder.tv_product_tag.setText("");
                // A null price is shown as empty text.
                showGoodsHolder.tv_product_price.setText(Objects.toString(dataBean.getPrice(), ""));
                showGoodsHolder.tv_product_price.getPaint().setFakeBoldText(true);//加粗
                showGoodsHolder.tv_product_price_unit.setText("￥");
                // A null content would be set as the text "null", but the check below hides the
                // view in that case, so it never appears.
                showGoodsHolder.tv_introduction.setText("" + dataBean.getContent());

                // Visibility is set in both branches because a recycled holder keeps the state
                // from its previous item.
                if (dataBean.getContent()!=null && !dataBean.getContent().equals("")){
                    showGoodsHolder.tv_introduction.setVisibility(View.VISIBLE);
                }else {
                    showGoodsHolder.tv_introduction.setVisibility(View.GONE);
                }

                //根布局点击事件 传出商品的信息
                showGoodsHolder.lin_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read when the click happens, so a listener set
                        // after binding still gets the click; dataBean is the item bound when this
                        // listener was attached.
                        listener.onItemClick(dataBean);//传出商品的信息
                    }
                });
                //购买按钮点击事件
                showGoodsHolder.lin_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same item as the root click, but sent to the buy callback so the caller
                        // can tell a purchase apart from a request for details.
                        listener.onItemBuyClick(dataBean);//传出商品的信息
                    }
                });



            }

        }catch (Exception e){
            // Any failure while binding is logged and swallowed, so one bad item does not stop the
            // list from scrolling, though its card may be only partly filled.
            Log.e(TAG, "onBindViewHolder: " + e.toString() );
            e.printStackTrace();
        }
    }


    /**
     * 加载图片
     * @param iv imageview容器
     * @param url 图片的地址
     */
    private void loadImage(ImageView iv, String url){
        // The image is loaded with the adapter's stored context rather than the item view's own
        // context.
        GlideUtils.loadImage(context, url, iv);
    }

    /**返回数据集的item数量*/
    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: " + data.size());
        return data.size();
    }


    /**
     * 点击事件，不做处理
     * @param v
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Root-area clicks go to onItemClick and buy-area clicks go to onItemBuyClick, and both pass
     * the same ListGoods.
     */
    public interface OnItemClickListener{
        //定义item的点击事件
        void onItemClick(ListGoods dataBean);//点击根布局，查看商品信息
        void onItemBuyClick(ListGoods dataBean);//购买按钮的点击事件
    }

    /**
     * 设置点击事件，其实相当于设置一个接口回调
     * @param listener
     */
    public void setOnItemClickLisnter(OnItemClickListener listener){
        //设置接口指针
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        //使用layout作为view-type
        int typeToLayout = R.layout.item_show_goods_im ;//商品卡片的布局

        return typeToLayout;
    }



    //商品卡片布局
    class ShowGoodsHolder extends RecyclerView.ViewHolder{
        LinearLayout lin_root;
        LinearLayout lin_buy;
        ImageView im_product;
        TextView tv_product_name;
        TextView tv_product_tag;
        TextView tv_product_price_pre;
        TextView tv_product_price;
        TextView tv_product_price_unit;
        TextView tv_introduction;
        public ShowGoodsHolder(@NonNull View itemView) {
            super(itemView);
            lin_root = itemView.findViewById(R.id.lin_root);
            lin_buy = itemView.findViewById(R.id.lin_buy);
            im_product = itemView.findViewById(R.id.im_product_pic);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_tag = itemView.findViewById(R.id.tv_product_tag);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            tv_product_price_unit = itemView.findViewById(R.id.tv_product_price_unit);
            tv_introduction = itemView.findViewById(R.id.tv_introduction);
            tv_product_price_pre = itemView.findViewById(R.id.tv_product_price_pre);
        }
    }



}
