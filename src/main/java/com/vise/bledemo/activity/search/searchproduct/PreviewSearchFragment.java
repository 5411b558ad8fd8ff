/*
 * Shows the user's search history and hot search words as tappable tags, first from a JSON reply
 * cached in shared preferences and then from a fresh server request. onCreateView binds the views
 * and renders any cached JSON through initSearchJson, then calls setSearch, whose success callback
 * feeds the same initSearchJson. That method parses the reply with Gson and, only when its flag is
 * true, rebuilds both tag containers through initSearch and overwrites the cache with the raw
 * reply. cleanMsg asks the server to clear the user's search words and, on a true flag, calls
 * setSearch again so the tags match the server. Tapping a tag posts its text on the LiveDataBus
 * "clickContent" channel.
 */
package com.vise.bledemo.activity.search.searchproduct;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.prilalix.util.AddressUtil;
import cn.prilalix.util.LiveDataBus;
import cn.prilalix.view.FlowLayout;

import com.google.gson.GsonBuilder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.search.Data;
import com.vise.bledemo.bean.search.HistoryRecord;
import com.vise.bledemo.bean.search.HotRecord;
import com.vise.bledemo.bean.search.SearchRecordRootBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.WordWrapView2;

import org.json.JSONException;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PreviewSearchFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PreviewSearchFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private FlowLayout flowLayout;
    /**
     * wordwrap receives the history tags and wordwrap2 the hot-word tags, both filled by
     * initSearch.
     */
    private WordWrapView2 wordwrap;
    private WordWrapView2 wordwrap2;
    private ImageView im_clean;
    private TextView tv_clean;


    public PreviewSearchFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PreviewSearchFragment.
     */
    public static PreviewSearchFragment newInstance(String param1, String param2) {
        PreviewSearchFragment fragment = new PreviewSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_search, container, false);
        flowLayout= (FlowLayout) view.findViewById(R.id.flowLayout);
        wordwrap= (WordWrapView2) view.findViewById(R.id.wordwrap);
        wordwrap2= (WordWrapView2) view.findViewById(R.id.wordwrap2);
        im_clean=(ImageView)view.findViewById(R.id.im_clean);
        tv_clean=(TextView)view.findViewById(R.id.tv_clean);
        // The text label and the icon both start the same clear request.
        tv_clean.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                cleanMsg();
            }
        });
        im_clean.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                cleanMsg();
            }
        });
        // The last accepted reply is rendered before the network call, so tags appear at once when
        // a cache exists; a null or empty value skips this and leaves the containers empty until
        // setSearch answers.
        String search_record = SharePrefrencesUtil.getString(getContext(), "search_record");
        if (search_record!=null&&!search_record.equals(""))
        {
            initSearchJson(search_record);
        }

        setSearch();
        return view;
    }

    public void setSearch() {
        // Sends a GET with the user id as a query parameter; any exception while parsing or
        // rendering is caught and dropped, so a reply that cannot be parsed leaves the current
        // tags and the cache unchanged.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/home/searchWord"+"?userId=" + new UserInfo(getContext()).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String respose) throws JSONException {
                try {
                    Log.d("响应数据",respose);
                    initSearchJson(respose);
                }catch (Exception e)
                {

                }
            }

            @Override
            public void error(String respose) {
                // Errors are only logged, so the tags from the cache stay on screen.
                Log.d("响应数据err",respose);
            }
        });
    }

    private void initSearchJson(String respose) {
        // The date pattern tells Gson how to read date strings in the reply into date fields of
        // the bean.
        SearchRecordRootBean searchRecordRootBean = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create().fromJson(respose, SearchRecordRootBean.class);
        // The cache is written only after a true flag and after initSearch returns, so a rejected
        // reply, or one that throws while rendering, never replaces the last good cache.
        if (searchRecordRootBean.getFlag())
        {
            initSearch(searchRecordRootBean.getData());
            SharePrefrencesUtil.putString(getContext(), "search_record",respose);
        }
    }
    public void cleanMsg()
    {
        ToastUtil.showMessage("清理中...");
        // Same host and user id query as setSearch, but the endpoint clears the words instead of
        // listing them.
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/home/clearSearchWord"+"?userId=" + new UserInfo(getContext()).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String respose) throws JSONException {
                Log.d("响应数据",respose);
                // Only the flag of the reply is used; its data is ignored because setSearch
                // fetches the new lists.
                SearchRecordRootBean searchRecordRootBean = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create().fromJson(respose, SearchRecordRootBean.class);
                if (searchRecordRootBean.getFlag())
                {
                    Log.d("TAG", "success:clearSearchWord ");
                    // Reloading lets the emptied lists from the server replace both the tags and
                    // the cached JSON.
                    setSearch();
                }
            }

            @Override
            public void error(String respose) {
                ToastUtil.showMessage("清理失败");
                Log.d("响应数据err",respose);
            }
        });
    }
    /**
     * Padding in pixels, recomputed from dp on every initSearch call.
     */
    int dp_12_px=0;
    int dp_5_px=0;
    /**
     * Reused for each created tag; the click listeners read the tag of the clicked view, not this
     * field, so every tag posts its own text even though the field ends up pointing at the last
     * one.
     */
    private TextView checkedtag;
    private void initSearch(Data data) {
        // Clearing first keeps repeated calls, such as cache then network or a reload after
        // clearing, from duplicating tags.
        wordwrap.removeAllViews();
        wordwrap2.removeAllViews();
       dp_12_px= DpDxToolUtil.dip2px(getContext(),12);
         dp_5_px=DpDxToolUtil.dip2px(getContext(),5);



        for(HistoryRecord record: data.getHistoryRecord())
        {
            checkedtag = new TextView(getContext());
            checkedtag.setTextColor(getContext().getColor(R.color.black_font));
            checkedtag.setBackground(getContext().getDrawable(R.drawable.bg_f6f6f6_12));
            // The string concatenation turns a null search message into the literal text "null",
            // and the same string is stored as the tag the listener reads.
            checkedtag.setText(""+record.getSearchMessage());
            checkedtag.setTag(""+record.getSearchMessage());
            checkedtag.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Log.d("TAG", "onClick: "+view.getTag().toString());
                    // Delivers the tapped word to any observer of the "clickContent" channel;
                    // onClick runs on the main thread, which setValue needs.
                    LiveDataBus.get().with("clickContent").setValue(view.getTag().toString());
                }
            });
            checkedtag.setPadding(dp_12_px,dp_5_px,dp_12_px,dp_5_px);
            wordwrap.addView(checkedtag);
        }

        // Builds hot-word tags exactly like the history loop above, but adds them to wordwrap2.
        for(HotRecord record: data.getHotRecord())
        {
            checkedtag = new TextView(getContext());
            checkedtag.setTextColor(getContext().getColor(R.color.black_font));
            checkedtag.setBackground(getContext().getDrawable(R.drawable.bg_f6f6f6_12));
            checkedtag.setText(""+record.getSearchMessage());
            checkedtag.setTag(""+record.getSearchMessage());
            checkedtag.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Log.d("TAG", "onClick: "+view.getTag().toString());
                    LiveDataBus.get().with("clickContent").setValue(view.getTag().toString());
                }
            });
            checkedtag.setPadding(dp_12_px,dp_5_px,dp_12_px,dp_5_px);
            wordwrap2.addView(checkedtag);
        }
    }
}
