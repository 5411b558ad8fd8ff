/*
 * Shows an answer-sheet grid with one numbered cell per entry in MainActivity.questionlist, and
 * marks the cells whose question already has a saved answer in the local DBFlow database. Tapping
 * a cell sends a local broadcast that carries its index. The submit button gathers this user's
 * saved answers for parents_id, checks that their count matches the question count, and posts them
 * with OkHttp from a background thread. initData must run before the adapter is used, because
 * getView reads mIds and both queried lists. It runs again whenever the page becomes visible, so
 * the marks stay current.
 */
package dalrivan.fragment;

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

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean_Table;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collections;
import java.util.List;

import dalrivan.activity.MainActivity;
import dalrivan.view.NoScrollGridView;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class ScantronItemFragment extends Fragment {
    /**
     * The size is fixed when the fragment instance is constructed, and mIds is sized from it, so
     * later changes to questionlist do not resize the grid.
     */
    int count = MainActivity.questionlist.size();

    /**
     * Holds the 1-based question numbers shown in the cells; initData fills it, so a count of 3
     * gives {1, 2, 3}.
     */
    int[] mIds = new int[count];
    private List<Skin_test_1_Bean> list_skin_test_paper;
    private List<Skin_test_single_itemcommited_Bean> list_Skin_test_single_itemcommited_Bean;
    private MyAdapter adapter;
    private Button btn_submit;
    private Button btn_submit_exit;
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Stays "" unless arguments carry a value, and in that case the submit query filters on the
     * empty string.
     */
    String parents_id="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments come from the one-argument constructor; this also restores the value after
        // the framework recreates the fragment with the no-argument constructor.
        if (getArguments() != null) {
            parents_id = getArguments().getString("parents_id");
        }
        // Must run before the adapter is created below, because getView reads mIds,
        // list_skin_test_paper and the saved-answer list.
        initData();

          mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());  //实例化本地广播
        View view=inflater.inflate(R.layout.pager_item_scantron,container,false);


        NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.gridview);

        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmitSheet();
            }
        });

        btn_submit_exit = (Button) view.findViewById(R.id.btn_submit_exit);
        btn_submit_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getActivity().finish();
            }
        });

        TextView tv_submit_result = (TextView) view.findViewById(R.id.tv_submit_result);
        tv_submit_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        adapter = new MyAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Sends the 0-based grid position as "index" through LocalBroadcastManager, so
                // only receivers in this process that are registered for this action get it.
                Intent intent = new Intent("com.leyikao.jumptopage");
                intent.putExtra("index",position);
                mLocalBroadcastManager.sendBroadcast(intent);

            }
        });
        return view;
    }


    /**
     * When the framework recreates a fragment it uses the no-argument constructor; parents_id then
     * comes back from the arguments set here, read in onCreateView.
     */
    public ScantronItemFragment(String parents_id){
        Log.d("kent","ScantronItemFragment\tparent_id:"+parents_id);
        this.parents_id=parents_id;
        Bundle args = new Bundle();
        args.putString("parents_id", parents_id);
        setArguments(args);
    }

    public ScantronItemFragment(){

    }

    /**
     * Reads saved answers, validates their count, joins them into "contentId_answer" pairs
     * separated by "-", and sends them. For example, rows (12, A) and (13, B) become "12_A-13_B".
     */
    private void doSubmitSheet() {
        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(new UserInfo(getActivity()).getUser_id()))
                .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq(parents_id)).queryList();
        for(Skin_test_single_itemcommited_Bean tmp:list_Skin_test_single_itemcommited_Bean){
            Log.d("kent","list_Skin_test_single_itemcommited_Bean:"+tmp.content_id+"->"+tmp.answer+"->"+tmp.user_id);
        }
        // Only the number of rows is compared with the question count, not which questions they
        // belong to.
        if(list_Skin_test_single_itemcommited_Bean.size()!= MainActivity.questionlist.size()){
            AfacerToastUtil.showTextToas(getActivity(),"还有数据未填写哟~");
            return;
        }

        String finalList_string ="";
        for (Skin_test_single_itemcommited_Bean tmp : list_Skin_test_single_itemcommited_Bean) {
            String user_result =  tmp.content_id + "_" + tmp.answer;
            // The first pair is taken as-is so that the joined string has no leading "-".
            if(finalList_string.equals("")){
                finalList_string =user_result;
            }else{
                finalList_string =finalList_string+"-"+user_result;
            }
        }
        final String finalList_string1 = finalList_string;
        // doPost makes a synchronous network call with execute(), so it runs on a new thread
        // instead of the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("kent","parents_id:"+parents_id);
                String return_result = doPost(new UserInfo(getActivity()).getUser_id(), parents_id, finalList_string1);
                Log.d("kent","return_result:"+return_result);

                // doPost returns "" after any exception, so an empty string means the request or
                // the read failed.
                if (return_result.equals("")) {
                    AfacerToastUtil.showTextToas(getActivity(), "服务器开小差中...");
                    return;
                } else {
                    try {
                        // JSONObject.get throws JSONException for a missing key. If "state" is
                        // absent, or is not "success" and "code" is absent, control jumps to the
                        // catch below, which shows the failure toast without finishing the
                        // activity.
                        JSONObject ret = new JSONObject(return_result);
                        if (ret.get("state").toString().equals("success")) {
                            showToastInThread("提交答卷成功");
                            UserInfo userInfo = new UserInfo(getActivity());
                            userInfo.setsubmit_sheet("submit_sheet_1","true");
                            getActivity().finish();
                        } else if (ret.get("code").equals("-3")) {
                            showToastInThread("提交答卷成功");
                            UserInfo userInfo = new UserInfo(getActivity());
                            userInfo.setsubmit_sheet("submit_sheet_1","true");
                            getActivity().finish();

                        } else {
                            // On any other reply the activity also finishes, so the user leaves
                            // the sheet even though the submit failed.
                            showToastInThread("提交答卷失败");
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        Log.d("kent","e:"+e.toString());
                        showToastInThread("提交答卷失败");
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * 子线程弹Toast
     * @param str 传入要弹出的字符串
     */
    private void showToastInThread(final String str) {

        // Posting to a Handler on the main looper makes the toast run on the UI thread, whichever
        // thread calls this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AfacerToastUtil.showTextToas(getActivity(),str);
            }
        });

    }
    /**
     * Forces HTTP/1.1, sends user_id, choise_question_id, answer_sheet and type "add" as form
     * fields, and returns the whole response body as text. Any exception is logged and turned into
     * "".
     */
    String doPost(final String id, String choise_question_id, String answer_sheet) {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            MediaType.parse("application/json,text/plain");
            FormBody body = new FormBody.Builder()
                    .add("user_id", id)
                    .add("choise_question_id", choise_question_id)
                    .add("answer_sheet", answer_sheet)
                    .add("type", "add")
                    .build();
            //post提交参数
            Request request = new Request.Builder().url("https://service.example/app/SheetOfResultServlet").post(body).addHeader("Content-Type", "application/json").build();

            String charsetName = "UTF-8";
            Charset charset = Charset.forName(charsetName);

            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // Asks okio to load the entire remaining body into the source's buffer, so the
                // buffer read below holds all of it.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // Uses the charset named in the Content-Type header when there is one; without
                    // one, or when it is unsupported, UTF-8 stays in use.
                    charset = contentType.charset(charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }


            // Reads from a clone so the source buffer itself is not consumed by this read.
            String result = buffer.clone().readString(charset);
            GetFormParamUtils.getFormBodyParams(body, result, request.url().toString());
            return result;
        } catch (Exception e) {
            MyLog.d("dolfa", "e:" + e.toString());
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }




    /**
     * Builds one square TextView per entry of mIds, labelled with its question number. The
     * background switches to the checked drawable when a saved answer matches the question.
     */
    private class MyAdapter extends BaseAdapter {
        private Context mContext;

        public MyAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // The cell count follows mIds, not the loaded lists.
            return mIds.length;
        }

        @Override
        public Object getItem(int i) {
            return mIds[i];
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new view is created on every call and the recycled view argument is ignored, so
            // each cell always reflects the current lists.
            TextView imageView = new TextView(mContext);
            imageView.setGravity(Gravity.CENTER);
            // The size is 70 by 70 in raw pixels, not dp.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(70, 70);
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(8, 8, 8, 8);
            Log.d("kent","position:"+i);
            imageView.setText(mIds[i]+"");
            imageView.setBackgroundResource(R.drawable.option_btn_single_normal);
            for(Skin_test_single_itemcommited_Bean bean:list_Skin_test_single_itemcommited_Bean){
                // list_skin_test_paper must have at least mIds.length entries; otherwise
                // get(mIds[i]-1) throws IndexOutOfBoundsException.
                Log.d("kent","bean.content_id:"+bean.content_id+"-list_skin_test_paper.get(mIds[position]-1).getId():"+ list_skin_test_paper.get(mIds[i]-1).getId());
                Log.d("kent","!!!!!!!!!!!!!!"+bean.content_id.equals(list_skin_test_paper.get(mIds[i]-1).getId()));
                // Cell i maps to paper entry mIds[i]-1, which is i. For example, cell "1" reads
                // entry 0, and if its id is 57, any saved row with content_id "57" marks it
                // checked. The +"" turns the id into a string so that equals can match content_id.
                if(bean.content_id.equals(list_skin_test_paper.get(mIds[i]-1).getId()+"")){
                    Log.d("kent","dengyu");
                    imageView.setText(mIds[i]+"");
                    imageView.setBackgroundResource(R.drawable.option_btn_single_checked);
                }
            }
            return imageView;
        }
    }
    /**
     * Rebuilds the question numbers and reloads this user's saved answers and the question list.
     * Both queries filter on the parent id "1".
     */
    private void initData() {
        for (int i= 0;i<count;i++){
            mIds[i] = i+1;
        }
        String user_id = new UserInfo(getActivity()).getUser_id();
        list_Skin_test_single_itemcommited_Bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class)
                .where(Skin_test_single_itemcommited_Bean_Table.user_id.eq(user_id))
                .and(Skin_test_single_itemcommited_Bean_Table.parents_id.eq("1")).queryList();
                Log.d("kent","list_Skin_test_single_itemcommited_Bean.size(:"+list_Skin_test_single_itemcommited_Bean.size());
        list_skin_test_paper = SQLite.select().from(Skin_test_1_Bean.class)
                .where(Skin_test_1_Bean_Table.parent_id.eq("1")).queryList();

        Log.d("kent","list_skin_test_paper:"+list_skin_test_paper);

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refreshes the marks each time the page becomes visible, so answers saved on other pages
        // show up. The adapter is null until onCreateView has run.
        if(getUserVisibleHint()){
            Log.d("kent","show()");
            initData();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
