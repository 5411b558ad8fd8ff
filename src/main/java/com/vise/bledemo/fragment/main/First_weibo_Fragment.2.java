package com.vise.bledemo.fragment.main;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.productrecommand.Part1;
import com.vise.bledemo.database.productrecommand.Part2;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.api.SettingApi;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;

/**
 * Shows four recommended-product slots in two groups. Each slot can cycle through its product list
 * with a fade-out, content swap and fade-in, driven by its own timer.
 */
public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {

    private ImageView im_product_g1_1,im_product_g1_2,im_product_g2_1,im_product_g2_2;
    private RelativeLayout rl_product_g1_1,rl_product_g1_2,rl_product_g2_1,rl_product_g2_2;
    TextView tv_product_price_before_g1_1,tv_product_price_after_g1_1,tv_product_price_before_g1_2,tv_product_price_after_g1_2
            ,tv_product_price_after_g2_1,tv_product_price_title_g2_1,tv_product_price_after_g2_2,tv_product_price_title_g2_2;
    private RelativeLayout rl_sale,rl_g11_tv,rl_g12_tv,rl_g21_tv,rl_g22_tv;
    private ImageView im_bg_g11,im_bg_g12,im_bg_g21,im_bg_g22;
    private LinearLayout lin_group1, lin_group2;

    /**
     * Stored as the tag of a product image, so the click handler can read back the goods id and
     * routing path of the product shown at that moment.
     */
    private class GoodIdPath{
        int goodsId;//商品id
        String goodsRoutingPath;

        public GoodIdPath(int id, String path){
            goodsId=id;
            goodsRoutingPath=path;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsRoutingPath() {
            return goodsRoutingPath;
        }

        public void setGoodsRoutingPath(String goodsRoutingPath) {
            this.goodsRoutingPath = goodsRoutingPath;
        }
    }
    /**
     * Binds the slot views and their click handlers, then loads the data. Must run after the view
     * is inflated, since every later step uses these fields.
     */
    private void initRecommandProduct(View view){
        rl_product_g1_1=view.findViewById(R.id.rl_product_g1_1);
        im_product_g1_1=view.findViewById(R.id.im_product_g1_1);
        tv_product_price_before_g1_1=view.findViewById(R.id.tv_product_price_before_g1_1);
        tv_product_price_after_g1_1=view.findViewById(R.id.tv_product_price_after_g1_1);

        rl_product_g1_2=view.findViewById(R.id.rl_product_g1_2);
        im_product_g1_2=view.findViewById(R.id.im_product_g1_2);
        tv_product_price_before_g1_2=view.findViewById(R.id.tv_product_price_before_g1_2);
        tv_product_price_after_g1_2=view.findViewById(R.id.tv_product_price_after_g1_2);


        rl_product_g2_1=view.findViewById(R.id.rl_product_g2_1);
        im_product_g2_1=view.findViewById(R.id.im_product_g2_1);
        tv_product_price_after_g2_1=view.findViewById(R.id.tv_product_price_after_g2_1);
        tv_product_price_title_g2_1=view.findViewById(R.id.tv_product_price_title_g2_1);

        rl_product_g2_2=view.findViewById(R.id.rl_product_g2_2);
        im_product_g2_2=view.findViewById(R.id.im_product_g2_2);
        tv_product_price_after_g2_2=view.findViewById(R.id.tv_product_price_after_g2_2);
        tv_product_price_title_g2_2=view.findViewById(R.id.tv_product_price_title_g2_2);

        im_bg_g11=view.findViewById(R.id.im_bg_g11);
        im_bg_g12=view.findViewById(R.id.im_bg_g12);
        im_bg_g21=view.findViewById(R.id.im_bg_g21);
        im_bg_g22=view.findViewById(R.id.im_bg_g22);
        GlideUtils.loadImageCornorDp2Px2(getContext(),new ColorDrawable(Color.WHITE),im_bg_g11,5);
        GlideUtils.loadImageCornorDp2Px2(getContext(),new ColorDrawable(Color.WHITE),im_bg_g12,5);
        GlideUtils.loadImageCornorDp2Px2(getContext(),new ColorDrawable(Color.WHITE),im_bg_g21,5);
        GlideUtils.loadImageCornorDp2Px2(getContext(),new ColorDrawable(Color.WHITE),im_bg_g22,5);

        lin_group1=view.findViewById(R.id.lin_group1);
        lin_group2=view.findViewById(R.id.lin_group2);
        rl_g21_tv=view.findViewById(R.id.rl_g21_tv);
        rl_g22_tv=view.findViewById(R.id.rl_g22_tv);
        rl_g11_tv=view.findViewById(R.id.rl_g11_tv);
        rl_g12_tv=view.findViewById(R.id.rl_g12_tv);
        rl_sale=view.findViewById(R.id.rl_sale);
        rl_sale.setVisibility(View.GONE);
        // Only a tag whose text contains "http" opens the mall page. No tag, or any other tag,
        // records point 180 with an empty payload and nothing else.
        lin_group1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()!=null && v.getTag().toString().contains("http")){
                    GoToWXAydoMall.jumpToUp(getContext(),v.getTag().toString());
                    SettingRequestService.addBuriedPoint(getContext(),3,0,180,v.getTag().toString());//点击商品曝光位置
                }else {
                    SettingRequestService.addBuriedPoint(getContext(),3,0,180,"");//点击商品曝光位置
                }
            }
        });
        lin_group2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()!=null && v.getTag().toString().contains("http")){
                    GoToWXAydoMall.jumpToUp(getContext(),v.getTag().toString());
                    SettingRequestService.addBuriedPoint(getContext(),3,0,190,v.getTag().toString());//点击商品曝光位置
                }else {
                    SettingRequestService.addBuriedPoint(getContext(),3,0,190,"");//点击商品曝光位置
                }
            }
        });

        // Points 181, 182, 191 and 192 mark the four image slots, as 180 and 190 mark the two
        // groups.
        im_product_g1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v.getTag() == null) {
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 181, "");//点击商品曝光位置
                        return;
                    }
                    // A tag that is not a GoodIdPath throws ClassCastException here. The catch
                    // below logs it and records the point with an empty payload instead of
                    // crashing the click.
                    GoodIdPath goodIdPath = (GoodIdPath) v.getTag();
                    if(goodIdPath!=null){
                        GoToWXAydoMall.jumpToUp(getContext(), goodIdPath.getGoodsRoutingPath());
                        // The payload is "id-path", e.g. id 12 with path "/p" gives "12-/p".
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 181, goodIdPath.getGoodsId()+"-"+goodIdPath.getGoodsRoutingPath());//点击商品曝光位置
                    }
                }catch (Exception e){
                    Log.e("First_weibo_Fragment", "onClick: "+e.toString() );
                    SettingRequestService.addBuriedPoint(getContext(), 3, 0, 181,"");//点击商品曝光位置
                }
            }
        });

        im_product_g1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v.getTag() == null) {
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 182, "");//点击商品曝光位置
                        return;
                    }
                    GoodIdPath goodIdPath = (GoodIdPath) v.getTag();
                    if (goodIdPath != null) {
                        GoToWXAydoMall.jumpToUp(getContext(), goodIdPath.getGoodsRoutingPath());
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 182, goodIdPath.getGoodsId() + "-" + goodIdPath.getGoodsRoutingPath());//点击商品曝光位置
                    }
                }catch (Exception e){
                    Log.e("First_weibo_Fragment", "onClick: "+e.toString() );
                    SettingRequestService.addBuriedPoint(getContext(), 3, 0, 182,"");//点击商品曝光位置
                }
            }
        });

        im_product_g2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v.getTag() == null) {
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 191, "");//点击商品曝光位置
                        return;
                    }
                    GoodIdPath goodIdPath = (GoodIdPath) v.getTag();
                    if (goodIdPath != null) {
                        GoToWXAydoMall.jumpToUp(getContext(), goodIdPath.getGoodsRoutingPath());
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 191, goodIdPath.getGoodsId() + "-" + goodIdPath.getGoodsRoutingPath());//点击商品曝光位置
                    }
                }catch (Exception e){
                    Log.e("First_weibo_Fragment", "onClick: "+e.toString() );
                    SettingRequestService.addBuriedPoint(getContext(), 3, 0, 191,"");//点击商品曝光位置
                }
            }
        });

        im_product_g2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v.getTag() == null) {
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 192, "");//点击商品曝光位置
                        return;
                    }
                    GoodIdPath goodIdPath = (GoodIdPath) v.getTag();
                    if (goodIdPath != null) {
                        GoToWXAydoMall.jumpToUp(getContext(), goodIdPath.getGoodsRoutingPath());
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 192, goodIdPath.getGoodsId() + "-" + goodIdPath.getGoodsRoutingPath());//点击商品曝光位置
                    }
                }catch (Exception e){
                    Log.e("First_weibo_Fragment", "onClick: "+e.toString() );
                    SettingRequestService.addBuriedPoint(getContext(), 3, 0, 192,"");//点击商品曝光位置
                }
            }
        });

        // A failure while loading is reported as point 500 with the exception text, so a bad
        // cached or server response cannot stop the view from being set up.
        try {
            loadRecommandProductData();
        }catch (Exception e){
            SettingRequestService.addBuriedPoint(getContext(),4,0,500,"loadRecommandProductData() 报错了"+e.toString());//app内部相关错误
            e.printStackTrace();
        }


    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Timer ticks post here so the views are touched on that thread, not on the Timer thread.
     */
    final Handler handler =new Handler();
    private void loadRecommandProductData(){
        // setFlags replaces every paint flag, so anti-aliasing has to be OR'd back in with the
        // strike-through.
        tv_product_price_before_g1_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        tv_product_price_before_g1_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        // The last stored response is passed in before the request, so the slots have data while
        // the request is pending or if it fails.
        initRecommandProductData(SharePrefrencesUtil.getString(getContext(),"loadRecommandProductData"));
        OkHttpUtils.getAsync(new SettingApi().exposureGoodsMessage +"?userId="+ UserInfo.user_id+ "&androidVersioncode="+SettingRequestService.getVersionCode(getContext()), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("ktag响应数据",response);
                // The cache is overwritten only on success, so the error path below falls back to
                // the last good response.
                SharePrefrencesUtil.putString(getContext(),"loadRecommandProductData",response);
                initRecommandProductData(response);
            }
            @Override
            public void error(String error) {
                Log.d("响应数据err", error);
                rl_sale.setVisibility(View.GONE);
                initRecommandProductData(SharePrefrencesUtil.getString(getContext(),"loadRecommandProductData"));
            }

        });
    }

    /**
     * delay is in seconds and the period is fixed at 8000 ms. For example, delay 2 swaps first at
     * 2000 ms, then at 10 s, 18 s and so on. loadTimer2 to loadTimer4 are identical but use their
     * own timer and task fields, so the four slots cycle independently.
     */
    private void loadTimer1(RelativeLayout rl, ImageView im, TextView tv_price, TextView tv_dis_price,RelativeLayout rl_tv, int part, List<Part1> part1lsit, List<Part2> part2lsit, final int[] indexx, int delay, int changeDur){
        // Cancelling the previous timer and task keeps a repeated load from leaving two timers
        // cycling the same slot.
        if(timer!=null)
            timer.cancel();
        if(task!=null)
            task.cancel();

        timer = new Timer();
        task=new TimerTask() {
            @Override
            public void run() {
                // Exceptions from the animation step are caught per tick, so one bad item does not
                // stop later ticks from being posted.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setHideAnimation(null,null,rl,changeDur,im,tv_price,tv_dis_price, rl_tv,part,part1lsit,part2lsit,indexx);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer.schedule(task, delay *1000, 8000);
    }
    private void loadTimer2(RelativeLayout rl, ImageView im, TextView tv_price, TextView tv_dis_price, RelativeLayout rl_tv, int part, List<Part1> part1lsit, List<Part2> part2lsit, final int[] indexx, int delay, int changeDur){
        if(timer2!=null)
            timer2.cancel();
        if(task2!=null)
            task2.cancel();

        timer2 = new Timer();
        task2=new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setHideAnimation(null,null,rl,changeDur,im,tv_price,tv_dis_price,rl_tv,part,part1lsit,part2lsit,indexx);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer2.schedule(task2, delay *1000, 8000);
    }
    private void loadTimer3(RelativeLayout rl, ImageView im, TextView tv_price, TextView tv_dis_price, RelativeLayout rl_tv, int part, List<Part1> part1lsit, List<Part2> part2lsit, final int[] indexx, int delay, int changeDur){
        if(timer3!=null)
            timer3.cancel();
        if(task3!=null)
            task3.cancel();

        timer3 = new Timer();
        task3=new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setHideAnimation(null,null,rl,changeDur,im,tv_price,tv_dis_price,rl_tv,part,part1lsit,part2lsit,indexx);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer3.schedule(task3, delay *1000, 8000);
    }
    private void loadTimer4(RelativeLayout rl, ImageView im, TextView tv_price, TextView tv_dis_price, RelativeLayout rl_tv, int part, List<Part1> part1lsit, List<Part2> part2lsit, final int[] indexx, int delay, int changeDur){
        if(timer4!=null)
            timer4.cancel();
        if(task4!=null)
            task4.cancel();

        timer4 = new Timer();
        task4=new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setHideAnimation(null,null,rl,changeDur,im,tv_price,tv_dis_price,rl_tv,part,part1lsit,part2lsit,indexx);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer4.schedule(task4, delay *1000, 8000);
    }

    private Timer timer,timer2,timer3,timer4;
    private TimerTask task,task2,task3,task4;

    /**
     * animation and mShowAnimation are only cancelled or passed on when non-null. view is used
     * only for the null check. The fade is applied to im and rl_tv.
     */
    public void setHideAnimation(final AlphaAnimation animation, final AlphaAnimation mShowAnimation, final View view, int duration, final ImageView im, final TextView tv_price, final TextView tv_dis_price, final RelativeLayout rl_tv, final int type, final List<Part1> part1lsit, final List<Part2> part2lsit, final int[] indexx) {
        if (view == null) {
            return;
        }
        if (duration < 0) {
            return;
        }
        // type 1 reads part1lsit, any other value reads part2lsit. With a single item there is
        // nothing to cycle, so the slot stays as first shown. An empty list passes this check, and
        // the modulo in initShowAnimation then throws and is logged there.
        if(type==1){
            if(part1lsit.size()==1)return;
        }else {
            if(part2lsit.size()==1)return;
        }
        if (animation != null) {
            animation.cancel();
        }
        AlphaAnimation mHideAnimation = new AlphaAnimation(1.0F, 0.0F);
        mHideAnimation.setDuration((long) duration);
        // FillAfter keeps both views at alpha 0 after the fade-out, so the image and text swap
        // happens while they are invisible.
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            // The content swap and fade-in start only once the fade-out has ended.
            public void onAnimationEnd(Animation animation) {
                initShowAnimation(mShowAnimation, view, duration,im,tv_price,tv_dis_price, rl_tv, type,part1lsit,part2lsit,indexx);
            }

            public void onAnimationRepeat(Animation animation) {
            }


        });
        im.startAnimation(mHideAnimation);
        rl_tv.startAnimation(mHideAnimation);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("First_weibo_Fragment", "onstart: \n" +
                "        Log.d(TAG, \"onCreate: GettingStartedAppgogogo: 101010\");");
    }

    /**
     * Moves the slot to its next product and fades it in. indexx is a one-element array so the
     * counter survives between ticks and callbacks.
     */
    public void initShowAnimation(AlphaAnimation animation, View view, int duration, ImageView im, TextView tv_price, TextView tv_dis_price, RelativeLayout rl_tv, int type, List<Part1> part1lsit, List<Part2> part2lsit, int[] indexx) {
        try {
            Log.d("First_weibo_Fragment", "onAnimationEnd: "+1);
            if(type==1){
                // The index is increased before the lookup, so the first tick shows the item after
                // the one already on screen. With 3 items starting at 0, the order is 1, 2, 0, 1
                // and so on.
                indexx[0]++;
                Part1 part1 = part1lsit.get(indexx[0] %part1lsit.size());
                GlideUtils.loadImageCornorDp2Px(getContext(), part1.getGoodsPicture(), im, 5);
                // The tag is replaced together with the picture, so a click opens the product
                // currently shown.
                im.setTag(new GoodIdPath(part1.getGoodsId(), part1.getGoodsRoutingPath()));
                // showType 0 shows the price and the discount price. Any other value shows the
                // goods name in tv_dis_price and the discount price in tv_price.
                if (part1.getShowType() == 0) {
                    tv_price.setText(part1.getPrice() + "");
                    tv_dis_price.setText(part1.getDiscountPrice() + "");
                } else {
                    tv_dis_price.setText(part1.getGoodsName() + "");
                    tv_price.setText(part1.getDiscountPrice() + "");
                }
            }else {
                indexx[0]++;
                Part2 part2 = part2lsit.get(indexx[0] % part2lsit.size());
                GlideUtils.loadImageCornorDp2Px(getContext(), part2.getGoodsPicture(), im, 5);
                im.setTag(new GoodIdPath(part2.getGoodsId(), part2.getGoodsRoutingPath()));
                if (part2.getShowType() == 0) {
                    tv_price.setText(part2.getPrice() + "");
                    tv_dis_price.setText(part2.getDiscountPrice() + "");
                } else {
                    tv_dis_price.setText(part2.getGoodsName() + "");
                    tv_price.setText(part2.getDiscountPrice() + "");
                }
            }
            Log.d("First_weibo_Fragment", "onAnimationEnd: "+2);
            setShowAnimation(animation, im,rl_tv, duration);
        } catch (Exception e) {
            Log.d("First_weibo_Fragment", "onAnimationEnd: "+e.toString());
        }
    }

    /**
     * Fades view and view2 back in with one shared animation. It returns without starting anything
     * if view is null or duration is negative.
     */
    public void setShowAnimation(AlphaAnimation animation, View view, View view2, int duration) {
        if (view == null) {
            return;
        }
        if (duration < 0) {
            return;
        }

        if (animation != null) {
            animation.cancel();
        }
        AlphaAnimation mShowAnimation2 = new AlphaAnimation(0.0F, 1.0F);
        mShowAnimation2.setDuration((long) duration);
        mShowAnimation2.setFillAfter(true);
        mShowAnimation2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                Log.d("First_weibo_Fragment", "onAnimationEnd: "+33333);
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                // view is made visible at the start of the fade-in in case it was hidden. view2 is
                // only animated.
                view.setVisibility(View.VISIBLE);
                Log.d("First_weibo_Fragment", "onAnimationStart: "+3333);
            }
        });
        view.startAnimation(mShowAnimation2);
        view2.startAnimation(mShowAnimation2);
    }


}
