/*
 * Shows a grid of numbered answer-sheet cells for a questionnaire, marks the cells whose questions
 * already have a saved answer in the local DBFlow tables, and submits the collected answers to the
 * server. Tapping a cell sends a local broadcast with the cell's zero-based position so another
 * component can jump to that question. initData loads the saved answers and the question papers,
 * and MyAdapter reads both lists and mIds to draw each cell, so initData must run before the grid
 * is drawn. setUserVisibleHint reloads that data and redraws the grid whenever the page becomes
 * visible. Submitting checks the number of saved answers against the question count, joins the
 * answers with '-' and posts them as JSON; the reply decides between opening the skin report in a
 * web view and showing a dialog.
 */
package com.vise.bledemo.activity.myrecommend.skin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.prilalix.dalrivan.bean.QuestionBean;
import cn.prilalix.dalrivan.view.NoScrollGridView;
import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.bean.submitquestionnaire.SubmitQuestionnaire;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class ScantronItemFragment extends Fragment {
    private static final String TAG = "ScantronItemFragment";
    private MyAdapter adapter;
    private Button btn_submit;
    /**
     * One-based question numbers, one per grid cell: position p holds p + 1, filled by initData
     * and used both as the cell label and as the index (minus one) into list_skin_test_paper.
     */
    int[] mIds;
    int count;
    String parents_id = "";
    private List<QuestionBean> questionlist;
    /**
     * Saved answers of the current user; initData fills it for parents id "1", doSubmitSheet
     * refills it for parents_id, and the adapter reads whichever was loaded last.
     */
    private List<Skin_test_single_itemcommited_Bean> list_Skin_test_single_itemcommited_Bean;
    LocalBroadcastManager mLocalBroadcastManager;
    private Button btn_submit_exit;
    /**
     * Question papers stored under parent id "1", in query order; getView treats entry n - 1 as
     * question number n.
     */
    private List<Skin_test_1_Bean> list_skin_test_paper;
    /**
     * Parsed reply of the last successful submission, holding the skin report URL opened after
     * submitting.
     */
    private SubmitQuestionnaire mSubmitQuestionnaire;

    /**
     * The framework uses this constructor when it recreates the fragment; the fields are then
     * rebuilt from the arguments in onCreateView.
     */
    public ScantronItemFragment() {
    }

    /**
     * The question count fixed here sizes mIds and so the number of grid cells; a later change to
     * the list does not resize the grid. parents_id and the questions are kept in the arguments
     * too, from which onCreateView reads them back when the system recreates the fragment through
     * the no-arg constructor.
     */
    public ScantronItemFragment(String parents_id, List<QuestionBean> questionlist) {
        Log.d("ktag", "ScantronItemFragment\tparent_id:" + parents_id);
        this.parents_id = parents_id;
        this.questionlist = questionlist;
        count = questionlist.size();
        mIds = new int[count];
        Bundle args = new Bundle();
        args.putString("parents_id", parents_id);
        args.putSerializable("questionlist", new ArrayList<>(questionlist));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments exist for any instance built with the two-argument constructor, so a recreated
        // fragment gets the same parents_id, questions and grid size as a freshly built one.
        if (getArguments() != null) {
            parents_id = getArguments().getString("parents_id");
            questionlist = (List<QuestionBean>) getArguments().getSerializable("questionlist");
            count = questionlist.size();
            mIds = new int[count];
        }
        // Must run before the adapter is created, because getView reads mIds and both lists loaded
        // here.
        initData();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        View inflate = inflater.inflate(R.layout.pager_item_scantron, container, false);
        NoScrollGridView noScrollGridView = (NoScrollGridView) inflate.findViewById(R.id.gridview);
        btn_submit = (Button) inflate.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmitSheet();
            }
        });
        btn_submit_exit = (Button) inflate.findViewById(R.id.btn_submit_exit);
        btn_submit_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        TextView tv_submit_result = (TextView) inflate.findViewById(R.id.tv_submit_result);
        tv_submit_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        adapter = new MyAdapter(getActivity());
        noScrollGridView.setAdapter(adapter);
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is the zero-based grid position, so tapping the cell labelled 3 sends
                // index 2.
                Intent intent = new Intent("com.leyikao.jumptopage");
                intent.putExtra("index", i);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });
        return inflate;
    }

    private void doSubmitSheet() {
        // Re-reads the saved answers for this fragment's parents_id and replaces the list initData
        // loaded, so the adapter afterwards draws from this result.
        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(new UserInfo(getActivity()).getUser_id()))
                .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parents_id))
                .queryList();
        for (Skin_test_single_itemcommited_Bean bean : list_Skin_test_single_itemcommited_Bean) {
            Log.d("ktag", "list_Skin_test_single_itemcommited_Bean:" + bean.content_id + "->" + bean.answer + "->" + bean.user_id);
        }
        // Completeness is judged by count alone: with 10 questions and 9 saved rows a toast is
        // shown and nothing is sent; which questions the rows belong to is not checked.
        if (list_Skin_test_single_itemcommited_Bean.size() != questionlist.size()) {
            AfacerToastUtil.showTextToas(getActivity(), "还有数据未填写哟~");
            return;
        }
        // Answers are joined in query order with '-', e.g. rows "A", " B " and "C" give "A-B-C".
        // While answer is still "", nothing is prefixed, so an answer that trims to empty at the
        // start leaves the next one without a leading dash.
        String answer = "";
        for (Skin_test_single_itemcommited_Bean bean : list_Skin_test_single_itemcommited_Bean) {
            if (answer.equals("")) {
                answer += bean.answer.trim();
            } else {
                answer = answer + '-' + bean.answer.trim();
            }
        }
        // 提交问卷
        submitQuestionnaire(answer, "1");

    }

    /**
     * Builds a JSON object from userId, answerSheetContent and questionnaireId and posts it
     * asynchronously; the result arrives only through the callback below.
     */
    public void submitQuestionnaire(String answerSheetContent, String questionnaireId) {
        Map map = new HashMap();
        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("answerSheetContent", answerSheetContent);
        map.put("questionnaireId", questionnaireId);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/submitQuestionnaire", json, new ResponseCallBack() {

            @Override
            public void success(String response) throws JSONException {
                try {
                Log.d("响应数据doAaddGiveLike", response);
                JSONObject myJsonObject = new JSONObject(response);
                // Success needs a "flag" field whose string form is "true"; if the field is
                // missing, get throws JSONException, which the catch below turns into the failure
                // toast.
                if (myJsonObject.get("flag").toString().equals("true")) {
                    Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    // The data field is read as text, and an empty string counts as a failed
                    // submission.
                    String replyListJson = myJsonObject.get("data").toString();
                    if (replyListJson.equals("")) {
                        Log.d("ktag", "获取评论失败6");
                        AfacerToastUtil.showTextToas(getContext(), "提交失败");
                        return;
                    }
                    mSubmitQuestionnaire = gson.fromJson(replyListJson, SubmitQuestionnaire.class);
                    Log.d(TAG, "success: " + mSubmitQuestionnaire.toString());

                    // Stores a per-user marker under the key user id + "answer_question_nare1"
                    // before choosing the follow-up, so it is set on both branches below.
                    SharePrefrencesUtil.putString(getContext(), new UserInfo(getContext()).getUser_id() + "answer_question_nare1", "true");
                    String fourteenFullNine = new UserInfo(getActivity()).getFourteenFullNine();
                    // The null check comes first, so a missing value takes the dialog branch
                    // instead of throwing.
                    if (fourteenFullNine!=null&&fourteenFullNine.equals("true")){
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        // Prefixing "" turns a null report URL into the text "null" rather than
                        // passing null.
                        intent.putExtra("URL",""+mSubmitQuestionnaire.getSkinReport());
                        startActivity(intent);
                    }else {
                            //弹窗
                        MAlertDialog alert = new MAlertDialog(getContext(), new Callback() {
                            @Override
                            public void callback(int id) {
                            }
                        }, "确定", "", "");
                        // The dialog is non-cancelable, so it stays until its confirm button is
                        // pressed.
                        alert.setContent("<br><center><strong>获取双周报</strong></center><br>您已经填好肤质基础题，再完成14天内测皮肤9天的任务就能获得独属于你的皮肤检测报告！");
                        alert.setCancelable(false);
                        alert.show();
                    }
                } else {
                    AfacerToastUtil.showTextToas(getContext(), "提交失败");
                }
                }catch (Exception e){
                    Log.d(TAG, "success: exception"+e.toString());
                    AfacerToastUtil.showTextToas(getContext(), "提交失败");
                }
            }

            @Override
            public void error(String str) {
                Log.d("响应数据err", str);
            }
        });
    }

    private void showToastInThread(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AfacerToastUtil.showTextToas(getActivity(), msg);
            }
        });
    }

    String doPost(String user_id, String choise_question_id, String answer_sheet) {
        try {

            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType JSON2 = MediaType.parse("application/json,text/plain");
            FormBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .add("choise_question_id", choise_question_id)
                    .add("answer_sheet", answer_sheet)
                    .add("type", "add")
                    .build();
            final Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/SheetOfResultServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Charset UTF7 = Charset.forName("UTF-8");
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            Charset charset = UTF7;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF7);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }

            }
            String s = buffer.clone().readString(charset);
            //region 记录参数
            GetFormParamUtils.getFormBodyParams(formBody, s, request.url().toString());
            //endregion
            return s;
        } catch (Exception e) {
            MyLog.d("dolfa", "e:" + e.toString());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fills mIds with 1..count, then loads the saved answers and the question papers, both
     * filtered by the fixed id "1". With count 0 the loop does nothing and the grid stays empty.
     */
    private void initData() {

        for (int i = 0; i < count; i++) {
            mIds[i] = i + 1;
        }
        String user_id = new UserInfo(getActivity()).getUser_id();
        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(user_id))
                .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq("1"))
                .queryList();
        Log.d("ktag", "list_Skin_test_single_itemcommited_Bean.size(:" + list_Skin_test_single_itemcommited_Bean.size());


        list_skin_test_paper = SQLite.select().from(Skin_test_1_Bean.class)
                .where(Skin_test_1_Bean_Table.parent_id.eq("1"))
                .queryList();
        Log.d("ktag", "list_skin_test_paper:" + list_skin_test_paper);

    }

    /**
     * Draws one cell per entry of mIds; the saved-answer list and the question papers are read
     * from the enclosing fragment at drawing time, so notifyDataSetChanged after initData is
     * enough to refresh the cells.
     */
    private class MyAdapter extends BaseAdapter {
        private Context mContext;

        public MyAdapter(Context context) {
            this.mContext = context;
        }

        //            显示的GridView的条目个数
        @Override
        public int getCount() {
            // The grid size comes from mIds, which is fixed when the question count is set, not
            // from the loaded lists.
            return mIds.length;
        }

        @Override
        public Object getItem(int position) {
            return mIds[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        //        每个条目要显示的view
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //这里简单用textview表示,类似qq界面选择头像
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new AbsListView.LayoutParams(70, 70));
            textView.setPadding(8, 8, 8, 8);
            Log.d("ktag", "position:" + position);
            textView.setText(mIds[position] + "");
            textView.setBackgroundResource(R.drawable.option_btn_single_normal);
            //初始化各豆子的背景

            for (Skin_test_single_itemcommited_Bean bean : list_Skin_test_single_itemcommited_Bean) {
                Log.d("ktag", "bean.content_id:" + bean.content_id + "-" + "list_skin_test_paper.get(mIds[position]-1).getId():" + list_skin_test_paper.get(mIds[position] - 1).getId());
                Log.d("ktag", "!!!!!!!!!!!!!!" + bean.content_id.equals(list_skin_test_paper.get(mIds[position] - 1).getId()));
                if (bean.content_id.equals("" + list_skin_test_paper.get(mIds[position] - 1).getId())) {
                    Log.d("ktag", "dengyu");
                    textView.setText(mIds[position] + "");
                    textView.setBackgroundResource(R.drawable.option_btn_single_checked);
                }
            }
            return textView;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            Log.d("ktag", "show()");
            initData();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
