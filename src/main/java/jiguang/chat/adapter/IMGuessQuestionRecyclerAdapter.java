package jiguang.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomDialog;

import java.util.List;

import jiguang.chat.adapter.bean.guess.GuessBean;

//需要的参数：数据源 context
public class IMGuessQuestionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "IMdapter";
    private final List<GuessBean> data;
    private final LayoutInflater layoutInflater;
    private final RecyclerView recyclerView;
    private OnItemClickListener listener;
    private Context context;
    private CustomDialog dialog;
    //emoji表情
    String[] arr_index_emoji = {"\uD83D\uDC4F", " \uD83E\uDD70", " \uD83D\uDE09",};




    /**
     * 构造函数
     * @param recyclerView
     * @param context
     * @param data
     */
    public IMGuessQuestionRecyclerAdapter(RecyclerView recyclerView, Context context, List<GuessBean> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
        // The listener field is still null here, so this leaves it null; item clicks reach a
        // listener only after a caller passes one to setOnItemClickLisnter.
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
        // Every holder is a GuessHolder, which the cast in onBindViewHolder relies on.
        return new GuessHolder(view);//创建holder并返回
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
        // Any exception while binding is logged and swallowed, so one bad item never stops the
        // list; views set before the throw keep their new values.
        try {
            int itemViewType = getItemViewType(position);
            final GuessBean dataBean = data.get(position);//获得对应的数据实体
            Log.d(TAG, "onBindViewHolder: position"+position+"dataBean.getEmoji():"+dataBean.getEmoji());
            Log.d(TAG, "onBindViewHolder: position/3"+position/3);

            GuessHolder titleHolder = ((GuessHolder) holder);
            titleHolder.tv_title.setText("" + dataBean.getTitle());

            // With no emoji from the bean, position/3 picks from arr_index_emoji, so positions 0-2
            // share the first, 3-5 the second and 6-8 the third. From position 9 on the choice
            // wraps back to the first entry and cycles through the three again.
            titleHolder.tv_title_emoji.setText(dataBean.getEmoji()!=null && !dataBean.getEmoji().equals("")? dataBean.getEmoji():arr_index_emoji[(position/3) % arr_index_emoji.length]+" ");//每3个item使用同一个emoji


        }catch (Exception e){
            Log.e(TAG, "onBindViewHolder: " + e.toString() );
            e.printStackTrace();
        }
    }





    /**返回数据集的item数量*/
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * 点击事件
     * 需要通过recycleView获取到 position 索引再使用接口回调
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Maps the clicked item view back to its position so the matching bean goes to the
        // listener.
        int position = recyclerView.getChildPosition(v);//这里重点用到了recycleView
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onItemClick(data.get(position));//item的点击事件接口回调
    }

    public interface OnItemClickListener{
        //定义item的点击事件
        void onItemClick(GuessBean dataBean);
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
        int typeToLayout = R.layout.item_guess_question_im ;

        // The layout resource id doubles as the only view type, so onCreateViewHolder can inflate
        // viewType directly.
        return typeToLayout;
    }



    //标题的布局
    class GuessHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_title_emoji;
        public GuessHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_title_emoji = itemView.findViewById(R.id.tv_title_emoji);
        }
    }



}
