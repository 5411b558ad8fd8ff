/*
 * Shows a fixed list of skincare knowledge topics in a vertical RecyclerView. newInstance puts a
 * user id into the argument Bundle. initView finds the list view and gives it a
 * LinearLayoutManager. initData reads the id back, creates a RequestService and calls
 * getUserSimpleSkinReport, which fills the rows in memory and attaches a BriefSkinTypeAdapter.
 * rvList is assigned only in initView and used in getUserSimpleSkinReport, so initView has to run
 * before initData.
 */
package jiguang.chat.aydo.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.aydo.BaseFragment;
import jiguang.chat.aydo.RequestService;
import jiguang.chat.aydo.adapter.BriefSkinTypeAdapter;
import jiguang.chat.aydo.bean.BasicBean;

public class KnowledgePointFragment extends BaseFragment {

    /**
     * Set from the "userId" argument in initData. It is null until then, or if the Bundle lacks
     * that key.
     */
    private String userId;

    private RecyclerView rvList;

    private RequestService requestService;

    /**
     * The row source handed to the adapter. It is created empty with the fragment and appended to
     * without being cleared. After one getUserSimpleSkinReport call it holds 31 rows; a second
     * call on the same instance would make it 62.
     */
    private List<BasicBean> list = new ArrayList<>();
    private BriefSkinTypeAdapter adapter;


    /**
     * Use this factory rather than the bare constructor. initData calls getArguments().getString,
     * and that call throws if no Bundle was set. The key "userId" written here must match the key
     * read in initData.
     */
    public static KnowledgePointFragment newInstance(String userId){
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        KnowledgePointFragment f = new KnowledgePointFragment();
        f.setArguments(bundle);
        return f;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // findViewById returns null when mView has no rv_list view, and the next line would then
        // throw. The layout from getLayoutResId is the one expected to define that id.
        rvList = mView.findViewById(R.id.rv_list);
        // Without a layout manager the RecyclerView lays out no rows. The linear manager gives a
        // single vertical column, one row per list entry.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // The Bundle key here must match the one used in newInstance. With a different key the
        // value comes back null, and that null is what gets passed on.
        userId = getArguments().getString("userId");
        // Built from the hosting activity, so initData must run while the fragment is attached;
        // otherwise getActivity returns null.
        requestService = new RequestService(getActivity());

        // Fills the list and sets the adapter synchronously on the calling thread. rvList must
        // already be non-null at this point.
        getUserSimpleSkinReport(userId);


    }

    /**
     * 生成数据
     * @param userId
     */
    private void getUserSimpleSkinReport(String userId) {

        // Each title string has three parts split by tab characters: a topic name, a fixed suffix,
        // and a link. The first BasicBean argument is always an empty string. Keeping the tab
        // order and count the same across rows keeps every entry in one shape.
        list.add(new BasicBean("", "肤质判断\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=1&iOSknowledgeId=1"));
        list.add(new BasicBean("", "护肤流程\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=2&iOSknowledgeId=2"));
        list.add(new BasicBean("", "护肤手法\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=3&iOSknowledgeId=3"));
        list.add(new BasicBean("", "卸妆\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=4&iOSknowledgeId=4"));
        list.add(new BasicBean("", "洁面\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=5&iOSknowledgeId=5"));
        list.add(new BasicBean("", "防晒\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=6&iOSknowledgeId=6"));
        list.add(new BasicBean("", "面膜\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=7&iOSknowledgeId=7"));
        list.add(new BasicBean("", "刷酸\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=8&iOSknowledgeId=8"));
        list.add(new BasicBean("", "毛孔粗大\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=9&iOSknowledgeId=9"));
        list.add(new BasicBean("", "皮肤细纹\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=10&iOSknowledgeId=10"));
        list.add(new BasicBean("", "法令纹\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=11&iOSknowledgeId=11"));
        list.add(new BasicBean("", "皮肤粗糙\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=12&iOSknowledgeId=12"));
        list.add(new BasicBean("", "敏感肌\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=13&iOSknowledgeId=13"));
        list.add(new BasicBean("", "大油皮\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=14&iOSknowledgeId=14"));
        list.add(new BasicBean("", "大干皮\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=15&iOSknowledgeId=15"));
        list.add(new BasicBean("", "黑头/闭口\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=16&iOSknowledgeId=16"));
        list.add(new BasicBean("", "痘痘\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=17&iOSknowledgeId=17"));
        list.add(new BasicBean("", "痘印/痘坑\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=18&iOSknowledgeId=18"));
        list.add(new BasicBean("", "美白/祛斑\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=19&iOSknowledgeId=19"));
        list.add(new BasicBean("", "泪沟\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=20&iOSknowledgeId=20"));
        list.add(new BasicBean("", "眼袋\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=21&iOSknowledgeId=21"));
        list.add(new BasicBean("", "黑眼圈\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=22&iOSknowledgeId=22"));
        list.add(new BasicBean("", "抗氧化\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=23&iOSknowledgeId=23"));
        list.add(new BasicBean("", "酸类\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=24&iOSknowledgeId=24"));
        list.add(new BasicBean("", "抗衰类\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=25&iOSknowledgeId=25"));
        list.add(new BasicBean("", "调理角质类\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=26&iOSknowledgeId=26"));
        list.add(new BasicBean("", "修复类\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=27&iOSknowledgeId=27"));
        list.add(new BasicBean("", "控油类\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=28&iOSknowledgeId=28"));
        list.add(new BasicBean("", "补水保湿类\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=29&iOSknowledgeId=29"));
        list.add(new BasicBean("", "美白淡斑类\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=30&iOSknowledgeId=31"));
        list.add(new BasicBean("", "抗氧化类\t的知识点\thttps://links.example/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&ipagename=KnowledgeDetailViewController&androidknowledgeId=31&iOSknowledgeId=31"));

        // The adapter gets the same list object that was just filled. It is built only after all
        // 31 rows are added, so it starts with the full set. Later additions to list would need an
        // adapter notification to show up.
        adapter = new BriefSkinTypeAdapter(list);
        // Setting the adapter here is what makes the rows appear. The layout manager set in
        // initView decides how they are arranged.
        rvList.setAdapter(adapter);
    }


    @Override
    protected int getLayoutResId() {
        // The layout id inflated for this fragment. It must contain the rv_list view that initView
        // looks up, or rvList will be null.
        return R.layout.fragment_brie_skin_type;
    }
}
