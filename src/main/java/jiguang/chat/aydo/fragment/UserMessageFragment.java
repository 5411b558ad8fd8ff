/*
 * Fetches one user's behaviour profile from the server and shows it as a vertical list of
 * label/value rows. newInstance stores the user id in the fragment arguments. initView attaches a
 * LinearLayoutManager to the RecyclerView, and initData reads the id back, creates a
 * RequestService and sends the request. The success callback parses the JSON into
 * BehaviorInfoBean, appends BasicBean rows to the shared list field and binds them through a new
 * BriefSkinTypeAdapter. Server-side failures and any exception are passed to error, which shows a
 * short toast.
 */
package jiguang.chat.aydo.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vise.bledemo.R;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.aydo.BaseFragment;
import jiguang.chat.aydo.RequestService;
import jiguang.chat.aydo.adapter.BriefSkinTypeAdapter;
import jiguang.chat.aydo.bean.BasicBean;
import jiguang.chat.aydo.bean.BehaviorInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import jiguang.chat.utils.DateUtil;
import com.vise.bledemo.utils.ToastUtil;

import org.json.JSONException;

public class UserMessageFragment extends BaseFragment {

    private String userId;
    private RecyclerView rvList;
    private RequestService requestService;
    private List<BasicBean> list = new ArrayList<>();
    private BriefSkinTypeAdapter adapter;

    /**
     * Puts the id under the key "userId", which is the same key initData reads back, so both
     * strings must stay in step.
     */
    public static UserMessageFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        UserMessageFragment fragment = new UserMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_brie_skin_type;
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);
        // A RecyclerView draws no items without a layout manager, and this one stacks the rows
        // vertically.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // Expects the fragment to have been created through newInstance, because without arguments
        // getArguments() returns null and this line throws.
        userId = getArguments().getString("userId");
        requestService = new RequestService(getActivity());
        getBehaviorInfo(userId);
    }

    private void getBehaviorInfo(String userId) {
        // The anonymous ResponseCallBack refers to list, rvList and getContext() of this fragment,
        // so its results always land in this instance's view.
        requestService.getBehaviorInfo(userId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // Any exception thrown while parsing the JSON or building the rows is caught here
                // and goes to error. The user sees its text as a toast, and the list keeps
                // whatever rows it already had.
                try {
                    Gson gson = new Gson();
                    BehaviorInfoBean behaviorInfoBean = gson.fromJson(result, BehaviorInfoBean.class);
                    // When the flag is false, no rows are added and the server's message is shown
                    // instead.
                    if (behaviorInfoBean.isFlag()) {
                        BehaviorInfoBean.DataBean dataBean = behaviorInfoBean.getData();
                        // A successful response with no data still produces one placeholder row,
                        // so the list is not left blank.
                        if (dataBean == null) {
                            list.add(new BasicBean("数据异常", "数据异常"));
                        } else {
                            // Appending "" turns each field into text, so numbers appear in
                            // decimal and a null object field shows as the word "null".
                            list.add(new BasicBean("用户昵称", (dataBean.getNickName() + "")));
                            list.add(new BasicBean("时间最新的日活的App版本", (dataBean.getOldAppVersion() + "")));
                            list.add(new BasicBean("时间最新的日活的手机型号", (dataBean.getOldPhoneMode() + "")));
                            list.add(new BasicBean("时间最新的日活的手机平台", (dataBean.getOldPlatForm() + "")));
                            // Only a gender value of 0 gets the female label, and every other
                            // value, including unexpected codes, gets the male label.
                            if (dataBean.getGender() == 0) {
                                list.add(new BasicBean("用户性别", "女"));
                            } else {
                                list.add(new BasicBean("用户性别", "男"));
                            }
                            list.add(new BasicBean("出生年", (dataBean.getBornYear() + "")));
                            list.add(new BasicBean("用户等级", (dataBean.getLevel() + "")));
                            list.add(new BasicBean("用户积分", (dataBean.getScore() + "")));
                            list.add(new BasicBean("所在地区城市", (dataBean.getCity() + "")));
                            list.add(new BasicBean("所在地区国家", (dataBean.getCountry() + "")));
                            list.add(new BasicBean("兴趣标签", (dataBean.getInterestLabel() + "")));
                            list.add(new BasicBean("注册日期", (dataBean.getInsertTime() + "")));
                            list.add(new BasicBean("所在地区省份", (dataBean.getProvince() + "")));
                            list.add(new BasicBean("护肤方向", (dataBean.getSkinCareDirection() + "")));
                            // The timestamp is treated as seconds. Because of the 1000L literal
                            // the product is a long, so 1,600,000,000 s becomes 1,600,000,000,000
                            // ms without int overflow before it is formatted.
                            list.add(new BasicBean("注册时间", DateUtil.stampToStringDate(1000L * dataBean.getTimestamp(), "yyyy-MM-dd HH:mm:ss")));
                            list.add(new BasicBean("部落", (dataBean.getTribe() + "")));
                            list.add(new BasicBean("浏览的活动次数", (dataBean.getActivityViewNum() + "")));
                            list.add(new BasicBean("浏览的问答次数", (dataBean.getAnswerViewNum() + "")));
                            list.add(new BasicBean("浏览的文章次数", (dataBean.getArticleViewNum() + "")));
                            list.add(new BasicBean("所有全脸检测的平均分", (dataBean.getAvgScore() + "")));
                            list.add(new BasicBean("活跃的天数（日活表）", (dataBean.getDailyLogNum() + "")));
                            list.add(new BasicBean("测肤天数", (dataBean.getDayNum() + "")));
                            list.add(new BasicBean("测肤次数", (dataBean.getDetectionNum() + "")));
                            list.add(new BasicBean("用户经验", (dataBean.getExperience() + "")));
                            list.add(new BasicBean("浏览的知识库次数", (dataBean.getKnowledgeBaseViewNum() + "")));
                            list.add(new BasicBean("最近一次全脸检测的时间", (dataBean.getLastDetectionTime() + "")));
                            list.add(new BasicBean("最近一次全脸检测的分数", (dataBean.getLastScore() + "")));
                            list.add(new BasicBean("浏览的动态次数", (dataBean.getLifeSquareViewNum() + "")));
                            list.add(new BasicBean("时间最旧日活的App版本", (dataBean.getNewAppVersion() + "")));
                            list.add(new BasicBean("时间最旧日活的手机型号", (dataBean.getNewPhoneMode() + "")));
                            list.add(new BasicBean("时间最旧日活的手机平台", (dataBean.getNewPlatForm() + "")));
                            list.add(new BasicBean("时间最旧日活的时间", (dataBean.getNewTime() + "")));
                            list.add(new BasicBean("时间最新的日活的时间", (dataBean.getOldTime() + "")));
                            list.add(new BasicBean("浏览的频道次数", (dataBean.getTopicViewNum() + "")));
                            list.add(new BasicBean("浏览的内容数总数", (dataBean.getTotalViewNum() + "")));
                            list.add(new BasicBean("用户ID", (dataBean.getUserId() + "")));
                        }
                        // A fresh adapter is built over the same list object on each successful
                        // response and replaces any earlier one.
                        adapter = new BriefSkinTypeAdapter(list);
                        rvList.setAdapter(adapter);
                    } else {
                        error(behaviorInfoBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                // This receives both server messages and exception text.
                ToastUtil.shortToast(getContext(), error);
            }
        });
    }
}
