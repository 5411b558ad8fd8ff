/*
 * Binds a list of moment summaries into a feed where every row uses one layout showing the author,
 * date, title, text, an image banner, counts and a like box. Row taps open the detail screen. Like
 * taps are sent through DataPresent half a second later. The more button opens a block-or-report
 * menu, then a confirm dialog, then a RequestService call. The data list is shared with the caller
 * and changed in place by setmRelativeMe and by a successful block. The context must be both an
 * Activity and a LifecycleOwner, because it is cast to each.
 */
package com.vise.bledemo.activity.community.community.followmonment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.common.givelike.mvp.DataPresent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.imagedemo.ImagePagerActivity;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.NumberUnitUtil;
import com.vise.bledemo.utils.TimeUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.BasicsPop;
import com.vise.bledemo.view.pop.ReportOrBlockPop;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The adapter is its own click listener for whole rows; see onClick below.
 */
public class FollowMonmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int COMPOSETYPE_MONMENT = -2;
    private static final int COMPOSETYPE_ANSWER = -3;
    String TAG ="RelativeMeRecyclerViewAdapter";
    private final LayoutInflater layoutInflater;
    private Context context;
    private final RecyclerView recyclerView;
    /**
     * Holds the caller's list by reference, so replacing rows or blocking one also changes the
     * caller's list.
     */
    private final List<MonmentBrief> data;
    private OnItemClickListener listener;
    private boolean add_bool = true;
    private CustomDialog dialog;
    /**
     * Read once at construction and sent with every like and unlike request.
     */
    private String userId;
    /**
     * One presenter is shared by every row to send like and unlike requests, handed the row's box
     * and count view.
     */
    DataPresent dataPresent ;
    public FollowMonmentRecyclerAdapter(RecyclerView recyclerView, Context context, List<MonmentBrief> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
        dataPresent = new DataPresent();
        userId = new UserInfo(context).getUser_id();
    }
    /**
     * Clears and refills the shared list in place, then redraws every row.
     */
    public void setmRelativeMe(List<MonmentBrief> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id (see getItemViewType), so it is inflated directly; each
        // row view routes its taps to onClick.
        View view = layoutInflater.inflate(viewType, parent, false);
        view.setOnClickListener(this);
        return new Holder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout, so only one holder type exists.
        return R.layout.item_monment_brief;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        getItemViewType(position);
        MonmentBrief monmentFollow = data.get(position);

        // onCreateViewHolder only ever builds Holder, so this cast holds.
        Holder mHolder = (Holder) holder;
        loadImageCircle(mHolder.im_user_icon,monmentFollow.getUserObject().getIconUrl());
        mHolder.tv_nickname.setText(monmentFollow.getUserObject().getNickName());
        mHolder.tv_date.setText(TimeUtil.getDateToString(monmentFollow.getReleaseTime()));
        // Captures the bind-time position, which a confirmed block later removes from the list.
        mHolder.icon_monment_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same 3 is also the first argument of the like requests below.
                showPopupWindow(3,monmentFollow.getLifeSquareId(),position);
            }
        });

        mHolder.im_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: mHolder.im_comment");
                MonmentDetailActivity2.start(context,monmentFollow.getLifeSquareId(),true);
            }
        });
        // The title view is shown only for a non-null, non-empty title; its text is set either
        // way.
        if(monmentFollow.getTitle() !=null && !monmentFollow.getTitle().equals("")){
            mHolder.tv_title.setVisibility(View.VISIBLE);
        }else {
            mHolder.tv_title.setVisibility(View.GONE);
        }
        mHolder.tv_title.setText(monmentFollow.getTitle());
        mHolder.tv_content.setText(monmentFollow.getContent());
        // CheckBox toggles before its click listener runs, so the box already shows the new state.
        // The change listener further down has already updated the model. The request itself waits
        // 500 ms.
        mHolder.cb_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The state is read when the delayed task runs, not when tapped. For
                        // example, two taps inside 500 ms (check, then uncheck) leave the box
                        // unchecked. The first task then sends one cancel and makes the box
                        // unclickable. The second task skips unless something has made the box
                        // clickable again.
                        if (mHolder.cb_like.isClickable()) {
                            mHolder.cb_like.setClickable(false);
                            if (mHolder.cb_like.isChecked()) {
                                Log.d(TAG, "run: addGiveLike");
                                //点赞
                                dataPresent.addGiveLike(3,monmentFollow.getLifeSquareId(),userId,mHolder.cb_like,mHolder.tv_like_count);

                            } else {
                                //取消点赞
                                Log.d(TAG, "run: cancelGiveLike");
                                dataPresent.cancelGiveLike(3, monmentFollow.getLifeSquareId(),userId,mHolder.cb_like,mHolder.tv_like_count);
                            }
                        }
                    }
                }, 500);
            }
        });
        // The banner and indicator are hidden when there is no image object, no list, or an empty
        // list.
        if(monmentFollow.getImageObject() ==null || monmentFollow.getImageObject().getImageList() ==null || monmentFollow.getImageObject().getImageList().size() ==0){
            mHolder.banner_pic.setVisibility(View.GONE);
            mHolder.circle_indicator.setVisibility(View.GONE);
        }else{
            mHolder.banner_pic.setVisibility(View.VISIBLE);
            mHolder.circle_indicator.setVisibility(View.VISIBLE);
            // A single image needs no page dots.
            if(monmentFollow.getImageObject().getImageList().size() ==1){
                mHolder.circle_indicator.setVisibility(View.GONE);
            }
            // height/width ratio, clamped to [0.5, 4/3]; 4/3 when the size is unknown
            float imageRatio = (float) 4 / 3;
            // Worked cases: 800 by 400 gives 2.0, clamped to 1.3333334; 200 by 800 gives 0.25,
            // raised to 0.5; 600 by 800 keeps 0.75. Negative sizes also fall into the 0.5 branch.
            float height = monmentFollow.getImageObject().getHeight();
            float width = monmentFollow.getImageObject().getWidth();
            if (height != 0 && width != 0) {
                float ratio = height / width;
                if (ratio > 1.3333334) {
                    ratio = (float) 1.3333334;
                } else if (!(ratio <= 1.3333334 && ratio >= 0.5f)) {
                    ratio = (float) 0.5;
                }
                imageRatio = ratio;
            }
            // This cast requires the banner's parent in the row layout to be a LinearLayout.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mHolder.banner_pic.getLayoutParams();
            // Banner height is the ratio times 360 dp, converted to pixels: 0.75 gives 270 dp, 4/3
            // gives 480 dp.
            param.height = DpDxToolUtil.dip2px(context, imageRatio * 360);
            Log.d(TAG, "initData: rl ratio * popUpBgHeight" + imageRatio * 360);
            mHolder.banner_pic.setLayoutParams(param);



            // A new banner adapter is built on every bind from this row's image list.
            mHolder.banner_pic.setAdapter(new BannerImageAdapter<String>(monmentFollow.getImageObject().getImageList()) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    Glide.with(context).load(data).apply(RequestOptions.centerCropTransform()).into(holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                List<String> imgSource  = monmentFollow.getImageObject().getImageList();
                                // If the list is not an ArrayList, the cast throws, the catch
                                // below logs it, and no viewer opens.
                                ArrayList<String> list = (ArrayList<String>) imgSource;
                                Intent intent = new Intent(context, ImagePagerActivity.class);
                                intent.putExtra("image_urls", list);
                                // Here position is the banner page index passed to onBindView, not
                                // the row position, so the viewer opens on the tapped image.
                                intent.putExtra("image_index", position);
                                context.startActivity(intent);
                            }catch (Exception e){
                                Log.d(TAG, "onClick: exception"+e.toString());
                            }
                        }
                    });
                }
            });
            // The false argument keeps the indicator as the layout's own view instead of attaching
            // it inside the banner.
            mHolder.banner_pic.setIndicator(mHolder.circle_indicator,false);
            mHolder.banner_pic.setIndicatorSelectedColor(context.getColor(R.color.color_90A5FF));
            mHolder.banner_pic.setIndicatorNormalColor(context.getColor(R.color.color_DADADA));
            mHolder.banner_pic.setIndicatorWidth(BannerUtils.dp2px(5), BannerUtils.dp2px(5));
            // Pages advance every 3000 ms.
            mHolder.banner_pic.setLoopTime(3000);
        }

        // Views and likes go through NumberUnitUtil as strings; the comment count is shown raw.
        mHolder.tv_view_count.setText(NumberUnitUtil.numberToUnit(monmentFollow.getBrowses()+""));
        mHolder.tv_like_count.setText(NumberUnitUtil.numberToUnit(monmentFollow.getLikes()+""));
        mHolder.tv_comment_count.setText(monmentFollow.getComments()+"");
        // Only 1 means liked. setChecked does not fire the click listener, so binding never sends
        // a like request. The previous row's change listener is removed first, so binding does
        // not write to that row's model.
        mHolder.cb_like.setOnCheckedChangeListener(null);
        if(monmentFollow.getIsLike() ==1){
            mHolder.cb_like.setChecked(true);
        }else {
            mHolder.cb_like.setChecked(false);
        }
        // Each later change of the box (the tap, and the like request putting it back when it
        // fails) is written to the row's model, so a rebind shows the row's like state and count.
        mHolder.cb_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Worked case: likes 9 and isLike 0; a tap gives isLike 1 and likes 10, and
                // unchecking again gives 0 and 9.
                monmentFollow.setIsLike(isChecked ? 1 : 0);
                monmentFollow.setLikes(monmentFollow.getLikes() + (isChecked ? 1 : -1));
            }
        });

    }

    private void loadImageCircle(ImageView imageView ,String url){
        GlideUtils.loadImageCircle(context,url,imageView);
    }

    /**
     * The first menu leads to a confirm dialog of type 1 for block or type 2 for report. The
     * content type, id and row position pass through unchanged.
     */
    private void showPopupWindow(final int contentType, final int contentId, final int position) {
        ReportOrBlockPop pop = new ReportOrBlockPop(context);
        pop.setPopOnClickListener(new ReportOrBlockPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {
                int id = view.getId();
                switch (id){
                    case R.id.tv_block:
                        ShowBasicsPop(1,"确定拉黑该条信息吗?",contentType,contentId,position);
                        break;
                    case R.id.tv_report:
                        ShowBasicsPop(2,"请填写举报原因",contentType,contentId,position);
                        break;
                }

            }
        });
        pop.showPopupWindow();
    }

    /**
     * Only the determine button acts. Type 1 blocks the row at position; type 2 reports with the
     * text entered in the dialog. Any other view id or type does nothing.
     */
    private void ShowBasicsPop(final int type, String title, final int contentType, final int contentId, final int position) {
        BasicsPop pop = new BasicsPop(context,type,title);
        pop.setPopOnClickListener(new BasicsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String content) {
                int id = view.getId();
                if(id == R.id.tv_determine){
                    if(type ==1 ){
                        addShield(contentType,contentId,position);
                    }else if(type == 2){
                        addAccusing(contentType,contentId,content);
                    }
                }
            }
        });
        pop.showPopupWindow();
    }

    /**
     * The context is cast to Activity here, so a non-Activity context throws before any request is
     * made.
     */
    private void addShield(int contentType,int contentId ,final int position){
        RequestService requestService = new RequestService((Activity) context);
        requestService.addShield(contentType, contentId,new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean base = gson.fromJson(data,BaseBean.class);
                    // Only a true flag removes the row, and the whole list is redrawn. An
                    // out-of-range position or a parse failure throws inside the try and is only
                    // logged, through error.
                    if(base.isFlag()){
                        FollowMonmentRecyclerAdapter.this.data.remove(position);
                        notifyDataSetChanged();
                    }
                }catch (Exception e){
                    error(e.toString());
                }
            }
            @Override
            public void error(String error) {
                Log.e("addShield_error", error);
            }
        });
    }

    private void addAccusing(int contentType,int contentId ,String content){
        RequestService requestService = new RequestService((Activity) context);
        requestService.addAccusing(contentType, contentId,content,new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean base = gson.fromJson(data,BaseBean.class);
                    // The server's message is shown whatever the flag is, so success and refusal
                    // both reach the user this way.
                    ToastUtil.showMessage(base.getMessage());
                }catch (Exception e){
                    error(e.toString());
                }
            }
            @Override
            public void error(String error) {
                Log.e("addShield_error", error);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so changes made by setmRelativeMe or a block are reflected after
        // the notify calls.
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // A view that is no longer bound to an adapter row gives NO_POSITION and is ignored.
        int postion = recyclerView.getChildAdapterPosition(v);
        if (postion == RecyclerView.NO_POSITION) {
            return;
        }
        // Unlike the comment button, this opens the detail screen with only the LifeSquareId
        // extra.
        Intent intent = new Intent(context, MonmentDetailActivity2.class);
        intent.putExtra("LifeSquareId",data.get(postion).getLifeSquareId());
        context.startActivity(intent);
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RelativeMe item);
    }

    /**
     * Looks up each row view once, when the holder is created; onBindViewHolder only fills them.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView im_user_icon;
        TextView  tv_nickname;
        TextView  tv_date;
        Banner    banner_pic;
        CircleIndicator  circle_indicator;
        TextView  tv_title;
        TextView  tv_content;
        TextView  tv_view_count;
        TextView  tv_like_count;
        TextView  tv_comment_count;
        CheckBox  cb_like;
        ImageView  im_comment;
        ImageView  icon_monment_more;

        public Holder(View view) {
            super(view);
            im_user_icon    =view.findViewById(R.id.im_user_icon);
            tv_nickname     =view.findViewById(R.id.tv_nickname);
            tv_date         =view.findViewById(R.id.tv_date);
            banner_pic      =view.findViewById(R.id.banner_pic);
            // Casts the context to LifecycleOwner and registers the banner with it, so a context
            // that is not one throws when any row is created.
            banner_pic.addBannerLifecycleObserver((LifecycleOwner) context);
            circle_indicator=view.findViewById(R.id.circle_indicator);
            tv_title        =view.findViewById(R.id.tv_title);
            tv_content      =view.findViewById(R.id.tv_content);
            tv_view_count   =view.findViewById(R.id.tv_view_count);
            tv_like_count   =view.findViewById(R.id.tv_like_count);
            tv_comment_count=view.findViewById(R.id.tv_comment_count);
            cb_like         =view.findViewById(R.id.cb_like);
            im_comment      =view.findViewById(R.id.im_comment);
            icon_monment_more=view.findViewById(R.id.icon_monment_more);
        }
    }
}
