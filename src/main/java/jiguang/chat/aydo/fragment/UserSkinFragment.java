/*
 * Fetches one user's skin-quality record and lists its fields as label/value rows. It is set up
 * the same way as the behaviour-profile screen: the user id travels through the arguments, and
 * initData creates a RequestService and sends the request. The callback parses the response into
 * SkinQualityBean. On success it appends rows to list and binds a new BriefSkinTypeAdapter, and on
 * failure it toasts either the server message or the exception text.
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
import jiguang.chat.aydo.bean.SkinQualityBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.ToastUtil;

import org.json.JSONException;

public class UserSkinFragment extends BaseFragment {

    private String userId;
    private RecyclerView rvList;
    private RequestService requestService;
    private List<BasicBean> list = new ArrayList<>();
    private BriefSkinTypeAdapter adapter;

    /**
     * The "userId" key must match the one read in initData.
     */
    public static UserSkinFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        UserSkinFragment fragment = new UserSkinFragment();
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
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // getArguments() is non-null only when the fragment was created through newInstance or
        // given arguments some other way.
        userId = getArguments().getString("userId");
        requestService = new RequestService(getActivity());
        userId = getArguments().getString("userId");
        requestService = new RequestService(getActivity());
        getSkinQualityByUserId(userId);
    }

    private void getSkinQualityByUserId(String userId) {
        requestService.getSkinQualityByUserId(userId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    Gson gson = new Gson();
                    // Exceptions from parsing, or from a null bean, are caught below and shown as
                    // a toast.
                    SkinQualityBean skinQualityBean = gson.fromJson(result, SkinQualityBean.class);
                    // In this bean, success is read from isFlagX and the failure text comes from
                    // getMessageX.
                    if (skinQualityBean.isFlagX()) {
                        SkinQualityBean.DataBean dataBean = skinQualityBean.getData();
                        if (dataBean == null) {
                            // When data is missing, a single placeholder row keeps the list from
                            // being empty.
                            list.add(new BasicBean("数据异常", "数据异常"));
                        } else {
                            // Each value is converted with + "", so a null field shows as "null".
                            list.add(new BasicBean("干油", dataBean.getDryOil() + ""));
                            list.add(new BasicBean("干油程度", dataBean.getDryOilLevel() + ""));
                            list.add(new BasicBean("色素", dataBean.getPigment() + ""));
                            list.add(new BasicBean("敏感/耐受", dataBean.getSensitiveTolerance() + ""));
                            list.add(new BasicBean("皱纹", dataBean.getWrinkle() + ""));
                            list.add(new BasicBean("肤质ID", dataBean.getSkinQualityId() + ""));
                            // The report URL is shown only as plain text in the row.
                            list.add(new BasicBean("肤质报告URL", dataBean.getSkinReport() + ""));
                        }
                        // The adapter is rebuilt over the shared list on each successful response.
                        adapter = new BriefSkinTypeAdapter(list);
                        rvList.setAdapter(adapter);
                    } else {
                        error(skinQualityBean.getMessageX());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                // Shows either the server message or the exception text as a short toast.
                ToastUtil.shortToast(getContext(), error);
            }
        });
    }

}
