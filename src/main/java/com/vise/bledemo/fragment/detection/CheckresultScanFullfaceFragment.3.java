package com.vise.bledemo.fragment.detection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity;
import com.vise.bledemo.bean.KnowledgeKeyWordsBean;
import com.vise.bledemo.bean.UserLevelInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.fragment.detection.mvp.DataContract;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.request.KnowledgeRequestService;
import com.vise.bledemo.utils.CollapsibleTextView;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONException;

/**
 * 全脸检测结果
 */
public class CheckresultScanFullfaceFragment extends Fragment  implements ToFragmentListener, DataContract.IView {


    private TextView tv_pore_score,tv_wrinkle_score,tv_smoothness_score;

    private RelativeLayout cr2_rl;//总分布局


    private ImageView im_head_icon;
    private TextView tv_rank, tv_username, tv_report_type_name, tv_total_score;// 荣誉等级


    private ProgressBar progesss5;

    private TextView progesss_value5;

    private TextView tv_sum_score;//检测总分
    AllFaceInfo faceInfo;


    /**
     * Fills the header and score views from the stored user info and faceInfo.
     */
    private void initViewSP8(Context context, View view) {
        cr2_rl = view.findViewById(R.id.cr2_rl);

        UserInfo userInfo = new UserInfo(context);

        im_head_icon = view.findViewById(R.id.im_head_icon);

        lin_rank = view.findViewById(R.id.lin_rank);

        tv_rank = view.findViewById(R.id.tv_rank);
        tv_username = view.findViewById(R.id.tv_username);
        tv_report_type_name = view.findViewById(R.id.tv_report_type_name);
        tv_total_score = view.findViewById(R.id.tv_total_score);


        progesss5 = view.findViewById(R.id.progesss5);
        progesss_value5 = view.findViewById(R.id.progesss_value5);

        tv_pore_score = view.findViewById(R.id.tv_pore_score);
        tv_wrinkle_score = view.findViewById(R.id.tv_wrinkle_score);
        tv_smoothness_score = view.findViewById(R.id.tv_smoothness_score);

        GlideUtils.loadImage(context, new UserInfo(context).getIcon_url(), im_head_icon);

        // The rank row stays hidden unless a stored level JSON exists and its grade is non-zero;
        // an empty stored string skips parsing.
        lin_rank.setVisibility(View.GONE);
        String userLevelInfoJson = SharePrefrencesUtil.getString(getContext(), new AppContent().getUserLevelInfo);
        if (!userLevelInfoJson.isEmpty()) {
            UserLevelInfoBean userLevelInfoBean = new Gson().fromJson(userLevelInfoJson, UserLevelInfoBean.class);
            int gradeNum = userLevelInfoBean.getData().getGradeNum();
            tv_rank.setText("Lv" + gradeNum);
            if (gradeNum == 0) {
                lin_rank.setVisibility(View.GONE);
            } else {
                lin_rank.setVisibility(View.VISIBLE);
            }
        }

        tv_username.setText(userInfo.getNickname());

        tv_sum_score = view.findViewById(R.id.tv_sum_score);

        // faceInfo must be assigned before initViewSP8 runs, since these reads use it directly.
        // Both total views show the bare score, while the item scores get the "分" suffix, e.g. a
        // pore score of 80 shows as "80分".
        tv_sum_score.setText(faceInfo.getTotalScore()+"");
        tv_total_score.setText(faceInfo.getTotalScore()+"");
        tv_pore_score.setText(faceInfo.getPoreScore() + "分");
        tv_wrinkle_score.setText(faceInfo.getWrinkleScore() + "分");
        tv_smoothness_score.setText(faceInfo.getSmoothnessScore() + "分");

    }

    private LinearLayout ll_skin_total,ll_skin_lin3,ll_skin_lin4,ll_skin_lin5;
    private CollapsibleTextView tv_sum_word, tv_pore_word, tv_wrinkle_word, tv_smoothness;
    private LinearLayout lin_rank;


    /**
     * Matches the server's knowledge keywords against the four description texts and adds a
     * clickable entry under each section whose text contains one. The description views must
     * already hold their text when the response arrives.
     */
    private void searchKnowledgeKeyWords() {
        KnowledgeRequestService knowledgeRequestService = new KnowledgeRequestService(getActivity());
        knowledgeRequestService.searchKnowledgeKeyWords(new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    KnowledgeKeyWordsBean bean = new Gson().fromJson(data, KnowledgeKeyWordsBean.class);
                    if (bean.isFlag()) {
                        for (KnowledgeKeyWordsBean.DataBean dataBean : bean.getData()) {
                            for (int i = 0; i < dataBean.getKeyWords().size(); i++) {

                                // Each keyword is checked against all four descriptions
                                // separately, so one knowledge entry can appear in several
                                // sections, and again for each further keyword of it found in the
                                // same text.
                                if (tv_sum_word.getDesc().toString().contains(dataBean.getKeyWords().get(i))) {
                                    llSetTextView(dataBean, ll_skin_total);
                                }
                                if (tv_pore_word.getDesc().toString().contains(dataBean.getKeyWords().get(i))) {
                                    // Pore text feeds ll_skin_lin4 and wrinkle text feeds
                                    // ll_skin_lin3, which is not the order of the fields.
                                    llSetTextView(dataBean, ll_skin_lin4);
                                }

                                if (tv_wrinkle_word.getDesc().toString().contains(dataBean.getKeyWords().get(i))) {
                                    llSetTextView(dataBean, ll_skin_lin3);
                                }
                                if (tv_smoothness.getDesc().toString().contains(dataBean.getKeyWords().get(i))) {
                                    llSetTextView(dataBean, ll_skin_lin5);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures and missing data go through the same error callback as
                    // request failures.
                    error(e.toString());
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });

    }

    private void llSetTextView(KnowledgeKeyWordsBean.DataBean data, LinearLayout llSkin) {
        // Each call inflates a new item and appends it; existing children of llSkin are never
        // removed here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_check_skin, null);

        ImageView iv_pic = view.findViewById(R.id.iv_pic);
        TextView tv_name = view.findViewById(R.id.tv_name);
        GlideUtils.loadImage(getContext(), data.getKnowledgeImg(), iv_pic);
        tv_name.setText(data.getKnowledgeName());
        llSkin.addView(view);

        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                KnowLedgeDetailActivity.start(getContext(),data.getKnowledgeId());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen reloads the report products.
        getSingleReportProduct();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
