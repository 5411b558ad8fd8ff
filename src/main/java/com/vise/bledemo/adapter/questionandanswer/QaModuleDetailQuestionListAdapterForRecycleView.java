/*
 * Feeds a RecyclerView with question beans, with an optional header in the first slot and an
 * optional footer in the last. It inflates item_qa_question rows for the remaining slots and, when
 * binding, moves the position past the header before reading the list. Binding stores each bean on
 * its tv_data tag, attaches click and long-click handlers that report the list index, and shows a
 * rank number, with the top three styled apart. A click builds a GetQuestionInfoBean from the
 * tagged bean and opens the question detail screen. checkPackage is a separate helper that tests
 * whether an app is installed.
 */
package com.vise.bledemo.adapter.questionandanswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.bean.qamodule.GetAllQuestionBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.utils.CustomClickListener;

import java.util.List;

/**
 *  问答首页，从全部问题根据分类再进去的问题列表的适配器
 */

public class QaModuleDetailQuestionListAdapterForRecycleView extends RecyclerView.Adapter<QaModuleDetailQuestionListAdapterForRecycleView.Holder> {


    public static final int TYPE_HEADER =0;
    public static final int  TYPE_FOOTER=1 ;
    public static final int  TYPE_NORMAL=2;

    private static String TAG = "QaQuestionDetailAnswerListAdapterForRecycleView";
    private  View mHeaderView;
    private  View mFooterView;


    private OnItemClick onItemClick;
    private OnLongItemClick onLongItemClick;


    private Context context;
    private List<GetAllQuestionBean> data;

    String visible_mark ;
    String[] visible_mark_array;
    String compose_id = "";

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Notifies one insertion at slot 0, so existing rows move down one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * getItemCount already counts the new footer here, so getItemCount()-1 is its slot: 4
     * questions with no header give slot 4.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount()-1);
    }

    /**
     * Slot 0 is typed as header and the last slot as footer whenever either view exists; if the
     * matching view is null, onCreateViewHolder inflates a normal row instead.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (position == 0){
//            第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount()-1){
//            最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Replaces the backing list without notifying; the caller must refresh the adapter.
     */
    public void setmList(List<GetAllQuestionBean> mList) {
        this.data = mList;
    }

    /**
     * Returns the backing list itself, so changes made to it show at the next bind.
     */
    public List<GetAllQuestionBean> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {


        if(mHeaderView != null && viewType == TYPE_HEADER){
            return new Holder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new Holder(mFooterView);
        }
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView without adding it yet.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_qa_question, parent, false);

        return new QaModuleDetailQuestionListAdapterForRecycleView.Holder(layout);
    }

    RequestOptions options_ = RequestOptions.bitmapTransform(new RoundedCorners(100));
    @Override
    public void onBindViewHolder(Holder holder, int position) {

        try {
            // Turns the adapter slot into a list index; the header's slot becomes -1, where
            // data.get throws into the catch below.
            if(this.mHeaderView != null){
                position -= 1;
            }

            Log.d(TAG, "onBindViewHolder: data"+position+ data.get(position));
            holder.tv_data.setTag(data.get(position));

//        1.1 设置问题关注热度
            holder.tv_qa_question_popularity.setText(data.get(position).getWeight()+"");
//        1.2 设置问题title
            holder.tv_qa_question_title.setText(data.get(position).getQuestionTitle()+"");
//        1.3 设置缩略图
            setImage(holder.im_qa_question_pic, data.get(position).getThumbnailPath());
            // This copy lets the listeners created below capture the list index, since position is
            // reassigned and cannot be used inside them.
            int finallPosition = position;
            // Listeners are replaced on every bind, so a recycled row never reports an earlier
            // index; returning true consumes the long press so no click follows it.
            holder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != onLongItemClick) {
                        onLongItemClick.setOnLongItemClick(holder.card_view, finallPosition);
                    }
                    return true;
                }
            });
            holder.card_view.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (null != onItemClick) {
                        onItemClick.setOnItemClick(v, finallPosition);
                    }

                    // The bean is read from tv_data's tag at click time, so the question opened is
                    // whatever the row holds when tapped.
                    GetAllQuestionBean question = (GetAllQuestionBean) holder.tv_data.getTag();

                    // Only the title, the follow flag and the question id are copied into the bean
                    // passed as the "object" extra.
                    GetQuestionInfoBean questionInfoBean = new GetQuestionInfoBean();
                    //传值到内页
                    questionInfoBean.setQuestionTitle(question.getQuestionTitle() + "");
                    questionInfoBean.setIsFollow(question.getIsFollow());//是否被关注
                    questionInfoBean.setQuestionId(question.getQuestionId());//问题id

                    Intent intent = new Intent(context, QaQuestionDetailActivity.class);
                    intent.putExtra("object", questionInfoBean);
                    context.startActivity(intent);
                }
            });

            // The rank follows the list index rather than the adapter slot, so a header does not
            // push the first question to rank 2.
            int po = position;
            int position_po = po + 1;//因为顺序是从0计，需要加一
            holder.tv_index.setText(position_po + "");
            //        1.3 标记排行榜，前三排名特殊显示
            if (position_po == 1) {
                holder.tv_index.setTextColor(Color.WHITE);
                holder.rl_index.setBackground(context.getDrawable(R.drawable.shape_point_first_index));

            } else if (position_po == 2) {
                holder.tv_index.setTextColor(Color.WHITE);
                holder.rl_index.setBackground(context.getDrawable(R.drawable.shape_point_second_index));
            } else if (position_po == 3) {
                holder.tv_index.setTextColor(Color.WHITE);
                holder.rl_index.setBackground(context.getDrawable(R.drawable.shape_point_third_index));
            } else {
                //            设置默认颜色
                holder.tv_index.setTextColor(Color.parseColor("#ff999999"));//灰色
                holder.rl_index.setBackground(null);
            }

        } catch (Exception e) {
            Log.e("ktag", this.getClass() + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();
        }


    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public void setOnLongItemClick(OnLongItemClick onLongItemClick) {
        this.onLongItemClick = onLongItemClick;
    }

    /**
     * 检查包名是否存在
     * @param packageName
     * @return
     */
    public boolean checkPackage(String packageName) {
        // A null or empty name returns false without any lookup.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package manager cannot find the app, a market: URI for the package opens
            // the store details page and the method returns false.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return false;
        }
    }

    /**
     * Receives the clicked view and the row's list index, not the adapter slot.
     */
    public static interface OnItemClick{
        void setOnItemClick(View view, int position);
    }

    /**
     * 长按事件
     */
    public interface OnLongItemClick {
        /**
         * Gets the card view and the list index of the long-pressed row.
         */
        void setOnLongItemClick(View view, int position);
    }

    /**
     * The header and the footer each add one slot, so 8 questions with both give 10; a null list
     * throws here.
     */
    @Override
    public int getItemCount() {
        if(mHeaderView == null && mFooterView == null){
            return data.size();
        }else if(mHeaderView == null && mFooterView != null){
            return data.size()+1;
        }else if(mHeaderView != null && mFooterView == null){
            return data.size()+1;
        }
        return data.size()+2;
    }
    /**
     * Header and footer holders return before the lookups, which leaves every field null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public  TextView tv_qa_question_title;
        public  TextView tv_qa_question_popularity;
        public ImageView im_qa_question_pic;

        public TextView tv_index;
        RelativeLayout rl_index;
        public TextView to_user_nickname;
        public TextView at_to_user_nickname;
        public TextView tv_data ;
        CardView card_view;

        public Holder(View itemView) {
            super(itemView);
            if(itemView == mHeaderView){
                return;
            }
            if(itemView == mFooterView){
                return;
            }

            tv_qa_question_title =(TextView) itemView.findViewById(R.id.tv_qa_question_title);
            tv_qa_question_popularity =(TextView) itemView.findViewById(R.id.tv_qa_question_popularity);
            tv_data =(TextView) itemView.findViewById(R.id.tv_data);
            im_qa_question_pic =(ImageView) itemView.findViewById(R.id.im_qa_question_pic);
            tv_index =(TextView) itemView.findViewById(R.id.tv_index);
            rl_index =(RelativeLayout) itemView.findViewById(R.id.rl_index);
            card_view =(CardView) itemView.findViewById(R.id.card_view);

        }
    }

//    glide loader
    RequestOptions options_2 = RequestOptions.bitmapTransform(new RoundedCorners(30));

    /**
     * Loads the URL with 30-pixel rounded corners; context must be an Activity or the cast throws,
     * which the catch in onBindViewHolder absorbs, and a null thumbnail path is passed on as is.
     */
    public void setImage(ImageView v, String url) {
        Glide.with((Activity) context)
                .load(url)
                .apply(options_2)
                .into(v);
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size.
     */
    public QaModuleDetailQuestionListAdapterForRecycleView(Context context, List<GetAllQuestionBean> data) {
        this.context = context;
        this.data = data;
    }

}
