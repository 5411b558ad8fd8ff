/*
 * Shows an answer sheet as a grid with one numbered cell per question in
 * MainActivity.questionlist, and marks the cells whose question already has an answer saved
 * locally for the current user. Tapping a cell sends a local broadcast with its position, and the
 * grid data is reloaded whenever the fragment becomes visible. Submitting reads the saved answers
 * from the DBFlow database and requires one row per question. It joins the answers with dashes and
 * posts them as JSON, then either opens a report page or shows a dialog. The adapter reads mIds
 * and the two lists that initData fills, so initData has to run before the grid draws.
 */
package cn.prilalix.dalrivan.fragment;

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

import cn.prilalix.dalrivan.activity.MainActivity;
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
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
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

    private static final String TAG = ScantronItemFragment.class.getSimpleName();

    /**
     * The array length comes from the question list once, when the fragment object is built. The
     * assignment inside the brackets also sets count, and count keeps that value because its own
     * declaration has no initializer. A question list that grows later does not add cells.
     */
    int[] mIds = new int[count = MainActivity.questionlist.size()];
    int count;
    private MyAdapter adapter;
    private Button btn_submit;
    private List<Skin_test_single_itemcommited_Bean> list_Skin_test_single_itemcommited_Bean;
    private List<Skin_test_1_Bean> list_skin_test_paper;
    /**
     * Stays "" until the constructor or the saved arguments set it.
     */
    String parents_id = "";
    private Button btn_submit_exit;
    private SubmitQuestionnaire mSubmitQuestionnaire;
    LocalBroadcastManager mLocalBroadcastManager;

    public ScantronItemFragment() {

    }

    /**
     * The parents_id set here is used only by doSubmitSheet to pick which saved answers to submit.
     * It is kept in the arguments too, from which onCreateView reads it back when the system
     * recreates the fragment through the no-arg constructor.
     */
    public ScantronItemFragment(String parents_id) {

        Log.d("ktag", "ScantronItemFragment" + "\t" + "parent_id:" + parents_id);
        this.parents_id = parents_id;
        Bundle args = new Bundle();
        args.putString("parents_id", parents_id);
        setArguments(args);

    }

    /**
     * Builds the grid, the submit and exit buttons, and the cell click handling. Data is loaded
     * first, so the adapter has both lists ready by the time its first getView call runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores parents_id after the system recreates the fragment. A Bundle with no such key
        // yields null.
        if (getArguments() != null) {
            parents_id = getArguments().getString("parents_id");
        }

        initData();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        View view = inflater.inflate(R.layout.pager_item_scantron, container, false);

        NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.gridview);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doSubmitSheet();
            }
        });

        btn_submit_exit = (Button) view.findViewById(R.id.btn_submit_exit);
        btn_submit_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the whole host activity without submitting anything.
                ScantronItemFragment.this.getActivity().finish();
            }
        });

        TextView textView = view.findViewById(R.id.tv_submit_result);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The adapter reads the fragment's mIds and lists directly, so a later call to initData
        // followed by notifyDataSetChanged is enough to redraw the grid.
        adapter = new MyAdapter(getActivity());
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The extra carries the zero-based position, so tapping cell "1" sends index 0.
                // Only receivers registered with the same LocalBroadcastManager see this intent.
                Intent intent = new Intent("com.leyikao.jumptopage");
                intent.putExtra("index", position);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        });

        return view;
    }

    /**
     * Validates that every question has a saved answer, builds the dash-joined answer string and
     * hands it to submitQuestionnaire. Nothing is sent if the check fails.
     */
    private void doSubmitSheet() {

        // This query filters by the parents_id field, while initData always uses "1".
        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class).where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(new UserInfo(getActivity()).getUser_id())).and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parents_id)).queryList();
        for (Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_bean : list_Skin_test_single_itemcommited_Bean) {
            Log.d("ktag", "list_Skin_test_single_itemcommited_Bean" + ":" + skin_test_single_itemcommited_bean.content_id + "->" + skin_test_single_itemcommited_bean.answer + "->" + skin_test_single_itemcommited_bean.user_id);
        }

        // Only an exact count match passes. For example, with 10 questions and 9 saved rows the
        // user sees the "not everything is filled in" toast and no request is made, and 11 rows
        // are rejected the same way.
        if (list_Skin_test_single_itemcommited_Bean.size() != MainActivity.questionlist.size()) {
            AfacerToastUtil.showTextToas(getActivity(), "还有数据未填写哟~");
            return;
        }

        // Answers are trimmed and joined in the order the query returned them. For example, rows
        // "A", " B ", "C" give "A-B-C".
        String stringfomate = "";
        for (Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_bean : list_Skin_test_single_itemcommited_Bean) {
            if (stringfomate.equals("")) stringfomate += skin_test_single_itemcommited_bean.answer.trim();
            else {
                stringfomate += "-" + skin_test_single_itemcommited_bean.answer.trim();
            }
        }

        // The questionnaire id is always "1" here.
        submitQuestionnaire(stringfomate, "1");


    }

    /**
     * Sends the user id, the answer string and the questionnaire id as a JSON object through
     * OkHttpUtils.postAsyncJson. Because the map is a HashMap, the key order in the JSON text is
     * not fixed.
     */
    public void submitQuestionnaire(String answerSheetContent, String questionnaireId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getContext()).getUser_id());
        map.put("answerSheetContent", answerSheetContent);
        map.put("questionnaireId", questionnaireId);

        JSONObject jsonObject = new JSONObject(map);
        String strJson = jsonObject.toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/submitQuestionnaire", strJson, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Log.d("响应数据doAaddGiveLike", response);
                    JSONObject dataJsonObject = new JSONObject(response);
                    // The flag is compared by its string form, so both a boolean true and the
                    // string "true" pass. A response with no flag makes get throw, which the catch
                    // below only logs.
                    if (!dataJsonObject.get("flag").toString().equals("true")) {

                        AfacerToastUtil.showTextToas(getContext(), "提交失败");
                        return;

                    }
                    //格式化时间
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy/MM/dd HH:mm:ss")
                            .create();
                    // A JSON null in data prints as "null", not "", so only an empty string
                    // reaches this failure branch.
                    String datastirng = dataJsonObject.get("data").toString();
                    if (datastirng.equals("")) {
                        Log.d("ktag", "获取评论失败6");
                        AfacerToastUtil.showTextToas(getContext(), "提交失败");
                        return;
                    }

                    // Gson fills SubmitQuestionnaire from the data text and reads date fields in
                    // the format set just above.
                    mSubmitQuestionnaire = gson.fromJson(datastirng, SubmitQuestionnaire.class);
                    Log.d(TAG, "success: " + mSubmitQuestionnaire.toString());

                    // 记录该用户已答完问卷
                    SharePrefrencesUtil.putString(ScantronItemFragment.this.getContext(), new UserInfo(getContext()).getUser_id() + "answer_question_nare1", "true");

                    String fourteen_full_nine = new UserInfo(ScantronItemFragment.this.getActivity()).getFourteenFullNine();
                    // The report opens only when the stored value is exactly "true". A null or any
                    // other value shows the dialog instead.
                    if (null != fourteen_full_nine && fourteen_full_nine.equals("true")) {

                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        // The string concatenation turns the skin report value into the URL string
                        // that WebViewActivity receives under "url".
                        intent.putExtra("url", mSubmitQuestionnaire.getSkinReport() + "" + "");
                        startActivity(intent);

                    } else {

                        MAlertDialog alertDialog = new MAlertDialog(getContext(), new Callback() {
                            @Override
                            public void callback(int which) {
                            }
                        }, "确定", "", "");
                        // Tells the user that finishing 9 days of skin tests within 14 days earns
                        // the biweekly report. The dialog's callback does nothing.
                        alertDialog.setContent("<br><center><strong>获取双周报</strong></center>" + "您已经填好肤质基础题，再完成14天内测皮肤9天的任务就能获得独属于你的皮肤检测报告！");
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }


                } catch (Exception e) {
                    // Any failure while parsing, storing or opening UI is only logged, and the
                    // user sees no message.
                    Log.d(TAG, "success: exception" + e.toString());
                }

            }

            @Override
            public void error(String message) {
                // Network errors are only logged, and the user gets no feedback.
                Log.d("响应数据err", message);

            }
        });
    }


    /**
     * Posts the toast to the main looper, so it can be called from any thread.
     */
    private void showToastInThread(final String message) {
        // 切到主线程显示 Toast
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AfacerToastUtil.showTextToas(getActivity(), message);
            }
        });
    }


    /**
     * Renders one cell per entry of mIds. Each cell is highlighted when a saved answer exists for
     * the paper question at the same index.
     */
    private class MyAdapter extends BaseAdapter {
        private Context mContext;

        public MyAdapter(Context context) {
            mContext = context;
        }

        public int getCount() {
            // Follows the length fixed when the fragment was built, not the current size of either
            // list.
            return mIds.length;
        }

        public Object getItem(int position) {
            return mIds[position];
        }

        public long getItemId(int position) {
            // Every item reports id 0, so click handling uses the position instead.
            return 0;
        }

        /**
         * Builds a new TextView on every call instead of reusing convertView. The layout values 70
         * and 8 are pixels.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            // 单个Item的宽高
            tv.setLayoutParams(new AbsListView.LayoutParams(70, 70));
            // 设置Item内部填充
            tv.setPadding(8, 8, 8, 8);
            Log.d("ktag", "position:" + position);
            tv.setText(mIds[position] + "");
            tv.setBackgroundResource(R.drawable.option_btn_single_normal);

            // The cell starts in the normal style and switches to the checked style if any saved
            // row matches its question. Several matching rows give the same result.
            for (Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean : list_Skin_test_single_itemcommited_Bean) {

                Log.d("ktag", "bean.content_id:" + skin_test_single_itemcommited_Bean.content_id + "-" + "list_skin_test_paper.get(mIds[position]-1).getId():" + list_skin_test_paper.get(mIds[position] - 1).getId());
                Log.d("ktag", "!!!!!!!!!!!!!!" +
                        "" + skin_test_single_itemcommited_Bean.content_id.equals(list_skin_test_paper.get(mIds[position] - 1).getId()) + "");
                // mIds[position] - 1 equals position, because initData stores i + 1 at index i.
                // For example, cell "3" at position 2 compares against paper entry 2.
                // list_skin_test_paper must therefore hold at least as many entries as the grid
                // has cells. content_id is compared to the id turned into a string.
                if (skin_test_single_itemcommited_Bean.content_id.equals("" + list_skin_test_paper.get(mIds[position] - 1).getId())
                ) {
                    Log.d("ktag", "dengyu");

                    tv.setText(mIds[position] + "");
                    tv.setBackgroundResource(R.drawable.option_btn_single_checked);

                }


            }


            return tv;
        }
    }

    /**
     * Numbers the cells 1 to count, then reloads the current user's saved answers and the paper
     * questions for parents_id and parent_id "1". The results replace both lists that the adapter
     * reads.
     */
    private void initData() {
        for (int i = 0; i < count; i++) {
            mIds[i] = i + 1;
        }

        String user_id = new UserInfo(getActivity()).getUser_id();

        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class).where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(user_id)).and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq("1")).queryList();
        Log.d("ktag", "list_Skin_test_single_itemcommited_Bean.size(:" + list_Skin_test_single_itemcommited_Bean.size());
        list_skin_test_paper = SQLite.select().from(Skin_test_1_Bean.class).where(Skin_test_1_Bean_Table.parent_id.eq("1")).queryList();
        Log.d("ktag", "list_skin_test_paper:" + list_skin_test_paper);

    }

    /**
     * Reloads the saved answers each time the fragment becomes visible, so answers saved on other
     * pages show as checked cells.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            Log.d("ktag", "show()");
            initData();
            // This hint can arrive before onCreateView, when the adapter does not exist yet.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * Posts a form with user_id, choise_question_id, answer_sheet and type "add", and returns the
     * response text, or "" on any exception.
     */
    String doPost(String user_id, String choise_question_id, String answer_sheet) {
        try {
            // A new client is built for each call, and it is limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            MediaType.parse("application/json,text/plain");

            okhttp3.FormBody.Builder formBodyBuilder = new okhttp3.FormBody.Builder();
            okhttp3.FormBody formBody = formBodyBuilder.add("user_id", user_id).add("choise_question_id", choise_question_id).add("answer_sheet", answer_sheet).add("type", "add").build();
            Request request = new Request.Builder().url(AddressUtil.hostAddress_original_version + "/Afacer/SheetOfResultServlet").post(formBody).addHeader("Content-Type", "application/json").build();

            Charset UTF8 = StandardCharsets.UTF_8;

            // execute blocks the calling thread, and Android refuses network calls on the main
            // thread.
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();

            BufferedSource source = response.body().source();

            try {
                // Asks okio to load the whole body into memory before reading it.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            // Get the charset from Content-Type header. Defaults to UTF-8 if not provided.
            MediaType contentType = responseBody.contentType();
            // UTF-8 is used when there is no Content-Type or it names no charset. An unsupported
            // charset is only logged, and charset keeps its UTF-8 value.
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the buffered body itself unconsumed.
            String result = buffer.clone().readString(charset);
            response.close();

            // The request form, the response text and the URL are passed on after the response has
            // been closed.
            GetFormParamUtils.getFormBodyParams(formBody, result, request.url().toString());

            return result;
        } catch (Exception e) {
            MyLog.d("dolfa", "e:" + e.toString());
            e.printStackTrace();
            // Callers get "" both for an empty body and for a failed call, so the two cases look
            // the same.
            return "";
        }

    }


}
