/*
 * Shows a user's badges. initData reads the user id from the arguments and requests the badge
 * list, and a successful response fills the earned-count label and a three-column grid. Tapping a
 * grid cell sends a second request for that badge's details and opens a MedalDetailsPop built from
 * them. Both responses are parsed with Gson. A false flag, or any exception while parsing or
 * building views, goes to the callback's error method, which shows a short toast.
 */
package jiguang.chat.aydo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;

import jiguang.chat.aydo.BaseFragment;
import jiguang.chat.aydo.RequestService;
import jiguang.chat.aydo.adapter.BadgeAdapter;
import jiguang.chat.aydo.bean.MedalInfoBean;
import jiguang.chat.aydo.bean.SearchAllMedalBean;
import jiguang.chat.aydo.pop.MedalDetailsPop;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.ToastUtil;

import org.json.JSONException;

public class UserMedalFragment extends BaseFragment {

    private ImageView ivTopBg;
    private Space space;
    private FrameLayout flTopBar;
    private TextView tvLeftTitle;
    private TextView tvHuizhang;
    private TextView tvNumber;
    private ImageView ivCenter;
    private RecyclerView rvList;

    private RequestService requestService;
    private String userId;

    /**
     * Stores userId under the "userId" key that initData reads. Without these arguments,
     * getArguments() is null in initData.
     */
    public static UserMedalFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        UserMedalFragment fragment = new UserMedalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_badge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivTopBg = mView.findViewById(R.id.iv_top_bg);
        space = mView.findViewById(R.id.space);
        flTopBar = mView.findViewById(R.id.fl_top_bar);
        tvLeftTitle = mView.findViewById(R.id.tv_left_title);
        tvHuizhang = mView.findViewById(R.id.tv_huizhang);
        tvNumber = mView.findViewById(R.id.tv_number);
        ivCenter = mView.findViewById(R.id.iv_center);
        rvList = mView.findViewById(R.id.rv_list);
        // Three badge cells per row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));

    }

    @Override
    protected void initData() {
        userId = getArguments().getString("userId");
        requestService = new RequestService(getActivity());
        // The grid stays empty until the asynchronous callback below attaches an adapter.
        searchAllMedal(userId);
    }

    /**
     * The response is JSON text. A flag of false is handled like a failure, and the server's
     * message is toasted instead of the grid being built.
     */
    private void searchAllMedal(String userId) {
        requestService.searchAllMedal(userId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    SearchAllMedalBean searchAllMedalBean = new Gson().fromJson(result, SearchAllMedalBean.class);
                    if (searchAllMedalBean.isFlag()) {
                        initAdapterView(searchAllMedalBean);
                    } else {
                        error(searchAllMedalBean.getMessage());
                    }
                } catch (Exception e) {
                    // Catches anything thrown while parsing or filling views, such as a null data
                    // object, and toasts the exception text rather than letting it propagate.
                    error(e.toString());
                }
            }
            @Override
            public void error(String msg) {
                ToastUtil.shortToast(getContext(), msg);
            }
        });
    }

    private void initAdapterView(SearchAllMedalBean searchAllMedalBean) {
        // The count comes from the response, not from the list size. For example, getMedalNums()
        // of 5 sets the label to 已获得5枚徽章.
        tvNumber.setText("已获得" + searchAllMedalBean.getData().getMedalNums() + "枚徽章");
        BadgeAdapter badgeAdapter = new BadgeAdapter(searchAllMedalBean.getData().getMedalResultList());
        badgeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                // Takes the badge id from the adapter's current data at the tapped position, so
                // the id matches the cell shown. userId is the field set in initData.
                getMedalInfo(userId, badgeAdapter.getData().get(position).getMedalId());
            }
        });
        rvList.setAdapter(badgeAdapter);
    }

    private void getMedalInfo(String userId, int medalId) {
        requestService.getMedalInfo(userId, medalId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    MedalInfoBean medalInfoBean = new Gson().fromJson(result, MedalInfoBean.class);
                    if (medalInfoBean.isFlag()) {
                        // True when the details report a medal count above zero: a count of 0
                        // gives false, and 2 gives true. The value is passed to the popup
                        // unchanged.
                        boolean isGrey = medalInfoBean.getData().getMedalNum() > 0;
                        // A new popup is built from the details data and shown at once on each
                        // successful lookup.
                        MedalDetailsPop pop = new MedalDetailsPop(getContext(), medalInfoBean.getData(), isGrey);
                        pop.showPopupWindow();
                    } else {
                        error(medalInfoBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.shortToast(getContext(), msg);
            }
        });
    }
}
