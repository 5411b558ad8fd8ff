/*
 * Renders one question from MainActivity.questionlist as a page and stores the user's answer per
 * question and user in a DBFlow table. onCreateView fills the texts, then uses the question type
 * to pick single choice (type 1) or multiple choice (type 2) on the option list and wires the item
 * and submit handlers to match. Each handler joins the names of the checked options, hands them to
 * saveChoise, and sends the local "com.leyikao.jumptonext" broadcast. Finally any stored answer is
 * read back and its letters A to G mapped to checked rows.
 */
package dalrivan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean_Table;
import com.vise.bledemo.utils.UserInfo;

import cn.prilalix.dalrivan.activity.MainActivity;
import dalrivan.adapter.OptionsListAdapter;
import cn.prilalix.dalrivan.bean.QuestionBean;
import cn.prilalix.dalrivan.view.NoScrollListview;

public class QuestionItemFragment extends Fragment {
    private NoScrollListview lv;
    private OptionsListAdapter adapter;
    /**
     * Shared by the click handlers to join option names; each handler clears it after saving so
     * answers never accumulate across clicks.
     */
    private StringBuffer sb;
    int index;
    QuestionBean questionBean;

    /**
     * index must be below the questionlist size. The bean is read once here and kept in the
     * arguments with index, from which onCreateView reads both back when the system recreates the
     * fragment through the no-arg constructor.
     */
    public QuestionItemFragment(int index) {
        this.index = index;
        questionBean = MainActivity.questionlist.get(index);
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("questionBean", questionBean);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; index and questionBean are then filled from the
     * arguments in onCreateView.
     */
    public QuestionItemFragment() {
    }

    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            questionBean = (QuestionBean) getArguments().getSerializable("questionBean");
        }
        // Fetched on each view creation for the jump-to-next broadcasts sent by the handlers
        // below.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        View content = inflater.inflate(R.layout.pager_item, container, false);
        lv = (NoScrollListview) content.findViewById(R.id.lv_options);
        TextView tv_des = (TextView) content.findViewById(R.id.tv_paper_name);
        TextView tv_sequence = (TextView) content.findViewById(R.id.tv_sequence);
        TextView tv_total = (TextView) content.findViewById(R.id.tv_total_count);
        TextView tv_descrip = (TextView) content.findViewById(R.id.tv_description);
        Button button = content.findViewById(R.id.btn_submit);
        Button button1=content.findViewById(R.id.btn_submit_exit);

        // The adapter reads the checked state from lv, so the choice mode set below decides how
        // rows highlight.
        adapter = new OptionsListAdapter(getActivity(), questionBean.getQuestionOptions(), lv, index);
        lv.setAdapter(adapter);
        tv_des.setText(questionBean.getKnowledgePointName());
        // Shown one-based: index 0 with 10 questions reads 1 and /10.
        tv_sequence.setText((index + 1) + "");
        tv_total.setText("/" + MainActivity.questionlist.size());
        tv_descrip.setText(questionBean.getDescription());
        int type = questionBean.getQuestionType();
        sb = new StringBuffer();
        // Exit stores the knowledge point id together with this page's index through UserInfo
        // before closing the activity.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("mira","index:"+index);
                UserInfo info = new UserInfo(getContext());
                info.setSkinTestItemId(questionBean.getKnowledgePointId(), index);
                getActivity().finish();
            }
        });
        // Any other type sets no choice mode and no handlers, leaving the options without click
        // behaviour.
        if (type == 1) {
            SpannableStringBuilder style = new SpannableStringBuilder("(单选题)");
            // The span covers characters 0 to 5, exactly the five-character label, so only the
            // label is colored and the appended description keeps the default color.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(questionBean.getDescription());
            tv_descrip.setText(style);
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Redraws every row so updateBackground picks up the new checked position.
                    adapter.notifyDataSetChanged();
                    // LocalBroadcastManager delivers asynchronously, so receivers run after this
                    // handler returns, by which time the answer below is saved.
                    Intent intent = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent);
                    // In single mode at most one id comes back; with option names A to D and the
                    // third checked, the answer becomes "C ".
                    long[] itemids = lv.getCheckedItemIds();
                    for (int i = 0; i < itemids.length; i++) {
                        long pos = itemids[i];
                        sb.append(questionBean.getQuestionOptions().get((int) pos).getName()).append(" ");
                    }
                    // An empty string, when nothing is checked, makes saveChoise delete the stored
                    // row.
                    saveChoise(sb.toString(), questionBean.getQuestionId(), questionBean.getKnowledgePointId());
                    sb.setLength(0);
                }
            });
            // Same save as a row click, plus a toast with the selection; the buffer is cleared
            // only after the toast has read it.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent);
                    long[] itemids = lv.getCheckedItemIds();
                    for (int i = 0; i < itemids.length; i++) {
                        long pos = itemids[i];
                        sb.append(questionBean.getQuestionOptions().get((int) pos).getName()).append(" ");
                    }
                    saveChoise(sb.toString(), questionBean.getQuestionId(), questionBean.getKnowledgePointId());
                    Toast.makeText(getActivity(), "选中的选项为" + sb.toString() + "->" + questionBean.getQuestionId() + "->问题集id" + questionBean.getKnowledgePointId(), Toast.LENGTH_SHORT).show();
                    sb.setLength(0);
                }
            });
        } else if (type == 2) {
            SpannableStringBuilder style = new SpannableStringBuilder("(多选题)");
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(questionBean.getDescription());
            tv_descrip.setText(style);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Multi choice only redraws on click; nothing is stored until the submit
                    // button.
                    adapter.notifyDataSetChanged();
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long[] itemids = lv.getCheckedItemIds();
                    for (int i = 0; i < itemids.length; i++) {
                        long pos = itemids[i];
                        // Names are joined with a trailing #: checking the first and third of A to
                        // D gives "A#C#".
                        sb.append(questionBean.getQuestionOptions().get((int) pos).getName()).append("#");
                    }
                    saveChoise(sb.toString(), questionBean.getQuestionId(), questionBean.getKnowledgePointId());
                    Toast.makeText(getActivity(), "多选选中的选项为" + sb.toString() + "->问题id" + questionBean.getQuestionId() + "->问题集id" + questionBean.getKnowledgePointId(), Toast.LENGTH_SHORT).show();
                    sb.setLength(0);
                    // Here the broadcast goes out after saving, the reverse of the single-choice
                    // handlers.
                    Intent intent = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent);
                }
            });
        }
        // Restore the answer saved earlier for this question
        Skin_test_single_itemcommited_Bean sqlbean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class).where(Skin_test_single_itemcommited_Bean_Table.content_id.eq(questionBean.getQuestionId())).and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(new UserInfo(getContext()).getUser_id())).querySingle();
        // querySingle returns null when this user has no stored row for this question, leaving
        // every row unchecked.
        if (sqlbean != null) {
            Log.d("mira", "sqlbean.answer:" + sqlbean.answer);
            String selectanswer = sqlbean.answer;
            // Each letter found anywhere in the answer checks a fixed row, A as 0 through G as 6,
            // so "A#C#" checks rows 0 and 2; options past the seventh are never restored. In
            // single choice mode each setItemChecked clears the previous one, so the last matching
            // letter wins.
            if (selectanswer.contains("A")) {

                lv.setItemChecked(0, true);
            }
            if (selectanswer.contains("B")) {
                lv.setItemChecked(1, true);
            }
            if (selectanswer.contains("C")) {
                lv.setItemChecked(2, true);
            }
            if (selectanswer.contains("D")) {
                lv.setItemChecked(3, true);
            }
            if (selectanswer.contains("E")) {
                lv.setItemChecked(4, true);
            }
            if (selectanswer.contains("F")) {
                lv.setItemChecked(5, true);
            }
            if (selectanswer.contains("G")) {
                lv.setItemChecked(6, true);
            }
        }
        return content;
    }

    /**
     * Writes the answer for the pair of questionId and the current user: an empty or null answer
     * deletes the matching rows, otherwise an existing row is looked up and either a new one is
     * inserted or its answer is updated.
     */
    private void saveChoise(String answer, String questionId, String knowledgePointId) {
        Log.d("mira", "answer:" + answer + ";questionId:" + questionId + ",questionId:" + questionId);
        if (answer == null || answer.equals("")) {
            Log.d("mira", "do delete");
            SQLite.delete(Skin_test_single_itemcommited_Bean.class).where(Skin_test_single_itemcommited_Bean_Table.content_id.is(questionId)).and(Skin_test_single_itemcommited_Bean_Table.user_id.is(new UserInfo(getActivity()).getUser_id())).execute();
        } else {
            // Looks up the existing row by the same question id and user id pair used for
            // deleting.
            Skin_test_single_itemcommited_Bean bean = SQLite.select().from(Skin_test_single_itemcommited_Bean.class).where(Skin_test_single_itemcommited_Bean_Table.content_id.eq(questionId)).and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(new UserInfo(getContext()).getUser_id())).querySingle();
            Log.d("mira", "answer:" + answer);
            if (bean == null) {
                Log.d("mira", "add " + questionId + " success");
                // A new row also records knowledgePointId as parents_id; later updates never
                // change it.
                Skin_test_single_itemcommited_Bean adddate = new Skin_test_single_itemcommited_Bean();
                adddate.answer = answer;
                adddate.content_id = questionId;
                adddate.parents_id = knowledgePointId;
                adddate.user_id = new UserInfo(getContext()).getUser_id();
                adddate.save();
            } else if (answer.equals("")) {
                Log.d("mira", "delect " + bean.content_id + " success");
                SQLite.delete(Skin_test_single_itemcommited_Bean.class).where(Skin_test_single_itemcommited_Bean_Table.content_id.eq(bean.content_id)).and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(new UserInfo(getActivity()).getUser_id())).execute();
            } else {
                Log.d("mira", "modify " + bean.content_id + " success");
                // The update matches by question and user, so any rows sharing that pair all get
                // the new answer.
                SQLite.update(Skin_test_single_itemcommited_Bean.class).set(Skin_test_single_itemcommited_Bean_Table.answer.eq(answer)).where(Skin_test_single_itemcommited_Bean_Table.content_id.eq(bean.content_id)).and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(new UserInfo(getContext()).getUser_id())).execute();
            }

        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
