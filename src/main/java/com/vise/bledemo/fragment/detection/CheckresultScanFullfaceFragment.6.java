package com.vise.bledemo.fragment.detection;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.bean.SkinQualityBean;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.fragment.detection.mvp.DataContract;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.request.SkinRequestService;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.WordWrapView;

import org.json.JSONException;

public class CheckresultScanFullfaceFragment extends Fragment implements ToFragmentListener, DataContract.IView {

    String TAG="CheckresultScanFull";
    private View view;

    private WordWrapView wordwrap;
    AllFaceInfo faceInfo;
    private TextView et_mark;
    private ImageView im_write;

    private RelativeLayout rlGoSkin1;
    private LinearLayout llShop1;
    private RelativeLayout rlGoSkin2;
    private LinearLayout llShop2;
    private RelativeLayout rlGoSkin3;
    private LinearLayout llShop3;

    private TextView tvRefresh1;
    private TextView tvRefresh2;
    private TextView tvRefresh3;
    private ImageView ivPic1;
    private TextView tvName1;
    TextView tvTianmao1;
    private TextView tvShop1;
    private ImageView ivGoumai1;
    private ImageView ivPic11;
    private TextView tvName11;
    private TextView tvTianmao11;
    private TextView tvShop11;
    private ImageView ivGoumai11;
    private ImageView ivPic2;
    private TextView tvName2;
    TextView tvTianmao2;
    private TextView tvShop2;
    private ImageView ivGoumai2;
    private ImageView ivPic22;
    private TextView tvName22;
    private TextView tvTianmao22;
    private TextView tvShop22;
    private ImageView ivGoumai22;
    private ImageView ivPic3;
    private TextView tvName3;
    TextView tvTianmao3;
    private TextView tvShop3;
    private ImageView ivGoumai3;
    private ImageView ivPic33;
    private TextView tvName33;
    private TextView tvTianmao33;
    private TextView tvShop33;
    private ImageView ivGoumai33;

    /**
     * Ranks C and D come back wrapped in <u> tags, so callers get markup rather than plain text
     * for those two. Any rank outside A to D gets the same text as A. A null rank throws, because
     * a switch on a null String fails.
     */
    public String getRankword(String rank){
        String word="";
        switch (rank){
            case "A":
                word+="\u611f\u89c9\u5df2\u7ecf\u5230\u8fbe\u4e86\u5dc5\u5cf0"+word;
                break;
            case "B":
                word+="\u6c34\u5e73\u4e2d\u4e0a"+word;
                break;
            case "C":
                word+="<u>"+"\u5e73\u5747\u6c34\u5e73"+"</u>";
                break;
            case "D":
                word+="<u>"+"\u9700\u8981\u6539\u5584"+"</u>";
                break;
            default:
                word+="\u611f\u89c9\u5df2\u7ecf\u5230\u8fbe\u4e86\u5dc5\u5cf0"+word;
                break;

        }
        return word;
    }

    /**
     * Rebuilds the remark and tag row for one scan. Any exception is only logged, so the views can
     * be left half updated.
     */
    public void refrehSkinStatu(AllFaceInfo faceInfo){
        try {
            this.faceInfo=faceInfo;
            loadData(false);
            // The literal text "null" is treated the same as a missing or empty remark.
            if (faceInfo.getMarks()!=null&&!faceInfo.getMarks().equals("")&&!faceInfo.getMarks().equals("null")){
                et_mark.setVisibility(View.VISIBLE);
                im_write.setVisibility(View.VISIBLE);
                et_mark.setText(faceInfo.getMarks());
            }else{
                et_mark.setVisibility(View.GONE);
                im_write.setVisibility(View.GONE);
            }
            // Clearing first stops tags from piling up when this runs more than once for the same
            // view.
            wordwrap.removeAllViews();
            MyLog.d("ktag","!!!!!!!!wordwrap.getChildCount:"+wordwrap.getChildCount());

            // First tag shows the skin status of this scan
            TextView tView=new TextView(getContext());
            tView.setTextColor(getContext().getColor(R.color.blue_));
            tView.setBackground(getContext().getDrawable(R.drawable.bg_ckr_yuanjiao));
            // Statuses 0 and 1 share one label. Any other value still adds the first tag, but with
            // no text.
            if (faceInfo.getSkinstatus()==0||faceInfo.getSkinstatus()==1){
                tView.setText("\u6d17\u8138\u540e");
            }else if (faceInfo.getSkinstatus()==2){
                tView.setText("\u76ae\u80a4\u7ba1\u7406");
            }else if (faceInfo.getSkinstatus()==3){
                tView.setText("\u533b\u7f8e\u6062\u590d");
            }else if (faceInfo.getSkinstatus()==4){
                tView.setText("\u5176\u5b83");
            }
            wordwrap.addView(tView);
            // Empty pieces are skipped below. For example, "a&&b" splits to ["a", "", "b"] and
            // gives two tags. A null tag string throws here, after the status tag has already been
            // added.
            String[] usertagchecked=faceInfo.getUsertagschecked().split("&");

            MyLog.d("ktag","wordwrap.getChildCount:usertagchecked"+usertagchecked.length);
            for(String str:usertagchecked){

                if (!str.equals("")) {
                    TextView textView=new TextView(getContext());
                    textView.setTextColor(getContext().getColor(R.color.blue_));
                    textView.setBackground(getContext().getDrawable(R.drawable.bg_ckr_yuanjiao));
                    textView.setText(str);
                    wordwrap.addView(textView);
                }
            }
        }catch (Exception e){
            Log.d("Checkresult","refrehSkinStatu: "+e.toString());
        }


    }

    /**
     * Fills the three product rows from the user's skin answers. A failed request, a refused
     * result or a parse error all end in the error layout.
     */
    private void seeSkinType() {
        SkinRequestService skinRequestService=new SkinRequestService(getActivity());
        skinRequestService.doGetAllAnswerBeanInfoData(UserInfo.user_id, new ResponseCallBack() {
            @Override
            public void success(String resultXml) throws JSONException {
                try {
                    Log.d(TAG,"success: SingleReportProductBean 200 33"+resultXml);
                    Gson gson = new Gson();

                    SkinQualityBean skinQualityBean = gson.fromJson(resultXml, SkinQualityBean.class);
                    Log.d(TAG, "setProductBean success: " + skinQualityBean);
                    // Starts by showing all three shop rows. The checks below may switch them back
                    // to the skin test entry.
                    if (skinQualityBean.isFlagX()) {
                        tvRefresh1.setVisibility(View.GONE);
                        rlGoSkin1.setVisibility(View.GONE);
                        llShop1.setVisibility(View.VISIBLE);

                        tvRefresh2.setVisibility(View.GONE);
                        rlGoSkin2.setVisibility(View.GONE);
                        llShop2.setVisibility(View.VISIBLE);

                        tvRefresh3.setVisibility(View.GONE);
                        rlGoSkin3.setVisibility(View.GONE);
                        llShop3.setVisibility(View.VISIBLE);

                        SkinQualityBean.DataBean dataBean = skinQualityBean.getData();
                        // A level of 0 shows the skin test entry instead of the products
                        if (dataBean.getSensitiveToleranceLevel()==0||dataBean.getDryOilLevel()==0){
                            tvRefresh1.setVisibility(View.GONE);
                            rlGoSkin1.setVisibility(View.VISIBLE);
                            llShop1.setVisibility(View.GONE);

                            tvRefresh2.setVisibility(View.GONE);
                            rlGoSkin2.setVisibility(View.VISIBLE);
                            llShop2.setVisibility(View.GONE);

                            tvRefresh3.setVisibility(View.GONE);
                            rlGoSkin3.setVisibility(View.VISIBLE);
                            llShop3.setVisibility(View.GONE);

                            return;
                        }
                        // Product ids depend on the skin type
                        if ("S".equals(dataBean.getSensitiveTolerance())){
                            // Each row gets a pair of consecutive ids. The first id is
                            // 6*(row-1)+base, where base is 1 for D, 3 for O and 5 for S. For
                            // example, O in row 2 gives 9 and 10. The view field must already hold
                            // the inflated layout for findViewById to work.
                            setProductBean( "5",tvName1, ivPic1, tvTianmao1, tvShop1, ivGoumai1,view.findViewById(R.id.rl_product_1));
                            setProductBean( "6",tvName11, ivPic11, tvTianmao11, tvShop11, ivGoumai11,view.findViewById(R.id.rl_product_11));

                            setProductBean( "11",tvName2, ivPic2, tvTianmao2, tvShop2, ivGoumai2,view.findViewById(R.id.rl_product_2));
                            setProductBean( "12",tvName22, ivPic22, tvTianmao22, tvShop22, ivGoumai22,view.findViewById(R.id.rl_product_22));

                            setProductBean( "17",tvName3, ivPic3, tvTianmao3, tvShop3, ivGoumai3,view.findViewById(R.id.rl_product_3));
                            setProductBean( "18",tvName33, ivPic33, tvTianmao33, tvShop33, ivGoumai33,view.findViewById(R.id.rl_product_33));

                        }else {
                            if ("O".equals(dataBean.getDryOil())){
                                setProductBean( "3",tvName1, ivPic1, tvTianmao1, tvShop1,ivGoumai1,view.findViewById(R.id.rl_product_1));
                                setProductBean( "4",tvName11, ivPic11, tvTianmao11, tvShop11,ivGoumai11,view.findViewById(R.id.rl_product_11));
                                setProductBean( "9",tvName2, ivPic2, tvTianmao2, tvShop2, ivGoumai2,view.findViewById(R.id.rl_product_2));
                                setProductBean( "10",tvName22, ivPic22, tvTianmao22, tvShop22, ivGoumai22,view.findViewById(R.id.rl_product_22));

                                setProductBean( "15",tvName3, ivPic3, tvTianmao3, tvShop3, ivGoumai3,view.findViewById(R.id.rl_product_3));
                                setProductBean( "16",tvName33, ivPic33, tvTianmao33, tvShop33, ivGoumai33,view.findViewById(R.id.rl_product_33));
                            }else if ("D".equals(dataBean.getDryOil())){
                                setProductBean( "1",tvName1, ivPic1, tvTianmao1, tvShop1, ivGoumai1,view.findViewById(R.id.rl_product_1));
                                setProductBean( "2",tvName11, ivPic11, tvTianmao11, tvShop11, ivGoumai11,view.findViewById(R.id.rl_product_11));
                                setProductBean( "7",tvName2, ivPic2, tvTianmao2, tvShop2, ivGoumai2,view.findViewById(R.id.rl_product_2));
                                setProductBean( "8",tvName22, ivPic22, tvTianmao22, tvShop22, ivGoumai22,view.findViewById(R.id.rl_product_22));

                                setProductBean( "13",tvName3, ivPic3, tvTianmao3, tvShop3, ivGoumai3,view.findViewById(R.id.rl_product_3));
                                setProductBean( "14",tvName33, ivPic33, tvTianmao33, tvShop33, ivGoumai33,view.findViewById(R.id.rl_product_33));

                            }

                        }

                } else {

                    Toast.makeText(getContext(), skinQualityBean.getMessageX(), Toast.LENGTH_SHORT).show();

                    setErrorLayout();
                }
                } catch (Exception e) {

                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();

                    setErrorLayout();
                }

            }

            @Override
            public void error(String str) {
                setErrorLayout();

            }
        });
    }
}
