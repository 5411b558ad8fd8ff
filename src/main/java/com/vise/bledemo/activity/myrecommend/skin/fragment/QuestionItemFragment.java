/*
 * Shows one question with its options and keeps the user's answer per user and question id in a
 * local SQLite table through DBFlow. onCreateView restores the index and question from arguments,
 * builds an OptionsListAdapter, and sets single or multiple choice depending on questionType. It
 * then re-checks options from the stored answer string, whose letters A to G map to positions 0 to
 * 6. A single-choice click, if the click-rate check passes, refreshes row colours, sends a local
 * "com.leyikao.jumptonext" broadcast, collects the checked option names and saves them through
 * saveChoise, which deletes, inserts or updates the row. Multiple-choice clicks only refresh
 * colours.
 */
package com.vise.bledemo.activity.myrecommend.skin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.prilalix.dalrivan.bean.QuestionBean;
import cn.prilalix.dalrivan.view.NoScrollListview;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.adapter.OptionsListAdapter;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean;
import com.vise.bledemo.database.Skin_test_single_itemcommited_Bean_Table;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.List;

/**
 * 利用 SQLite 保存数据
 * <p>
 * 显示习题明细
 */
public class QuestionItemFragment extends Fragment {
    private NoScrollListview lv;
    private OptionsListAdapter adapter;
    private String userId;
    /**
     * Reused buffer for building the answer; it is emptied after each save.
     */
    private StringBuffer sb;
    private boolean isCheck = true;
    LocalBroadcastManager mLocalBroadcastManager;
    int index;
    private List<QuestionBean> questionlist;
    QuestionBean questionBean;

    /**
     * The framework recreates fragments through this constructor. It does not set index,
     * questionlist or questionBean; onCreateView reads index and questionBean back from the
     * arguments the other constructor sets.
     */
    public QuestionItemFragment() {
    }

    /**
     * Reads the question at index from the list, which throws if index is out of range. It stores
     * index and question in the arguments so a framework-recreated instance can read them back.
     */
    public QuestionItemFragment(int index, List<QuestionBean> questionlist) {
        super();
        this.index = index;
        this.questionlist = questionlist;
        questionBean = questionlist.get(index);
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("questionBean", questionBean);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation the fields are empty, so the arguments are the only source of the
        // question; when present they override whatever the constructor set.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            questionBean = (QuestionBean) getArguments().getSerializable("questionBean");
        }
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        View view = inflater.inflate(R.layout.fragment_question_item, container, false);
        lv = view.findViewById(R.id.lv_options);
        TextView tv_description = view.findViewById(R.id.tv_description);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        Button btn_submit_exit = view.findViewById(R.id.btn_submit_exit);

        // Passing lv lets the adapter colour rows from the list's own checked positions.
        adapter = new OptionsListAdapter(getActivity(), questionBean.getQuestionOptions(), lv,index);
        lv.setAdapter(adapter);

        // userId must be set before the saved-answer query below and before any save, since both
        // filter by it.
        UserInfo userInfo = new UserInfo(getContext());
        userId = userInfo.getUser_id();

        tv_description.setText(questionBean.getDescription());
        int questionType = questionBean.getQuestionType();
        sb = new StringBuffer();
        // questionType 1 is single choice and 2 is multiple choice. Any other value leaves the
        // list's default choice mode and no click listener, so clicks check nothing.
        if (questionType == 1) { //单选
            SpannableString spannableString = new SpannableString("单选题");
            Drawable drawable = getActivity().getDrawable(R.drawable.single_choice);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // Span 0 to 3 covers the three-character label, drawing the icon in its place; the
            // description follows after a space.
            spannableString.setSpan(imgSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_description.setText("");
            tv_description.append(spannableString);
            tv_description.append(" " + questionBean.getDescription());

            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The ListView has already moved its checked position before this listener
                    // runs; returning here skips only the colour refresh, the broadcast and the
                    // save.
                    if (!CLicktimesUtils.isFastClick_clickanswer()) {
                        Log.d("单选题", "点慢一些哦");
                        ToastUtil.showMessage("点慢一些哦~");
                        return;
                    }
                    Log.d("单选题", "点慢一些哦------");
                    // Re-runs getView so each row's colours follow lv.isItemChecked.
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent("com.leyikao.jumptonext");
                    mLocalBroadcastManager.sendBroadcast(intent);
                    // Ids equal positions because the adapter's getItemId returns the position. In
                    // single-choice mode there is at most one, e.g. checking the third row yields
                    // id 2 and appends option 2's name plus a space.
                    long[] itemIds = lv.getCheckedItemIds();
                    for (int i = 0; i < itemIds.length; i++) {
                        long pos = itemIds[i];
                        sb.append(questionBean.getQuestionOptions()
                                .get((int) pos).getName()).append(" ");

                    }
                    // The question's knowledge point id is stored as the row's parents_id.
                    saveChoise(sb.toString(),questionBean.getQuestionId(),questionBean.getKnowledgePointId());
                    // Cleared so the next click starts from an empty answer.
                    sb.setLength(0);
                }
            });
        } else if (questionType == 2) {
            SpannableString spannableString = new SpannableString("多选题");
            Drawable drawable = getActivity().getDrawable(R.drawable.multiple_choice);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(imgSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_description.setText("");
            tv_description.append(spannableString);
            tv_description.append(" " + questionBean.getDescription());
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //更新背景
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // querySingle returns null when this user has no saved answer for this question.
        Skin_test_single_itemcommited_Bean sqlbean = SQLite.select()
                .from(Skin_test_single_itemcommited_Bean.class)
                .where(Skin_test_single_itemcommited_Bean_Table.content_id.eq(questionBean.getQuestionId()))
                .and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId))
                .querySingle();
        if (sqlbean != null) {
            Log.d("ktag", "sqlbean.answer:" + sqlbean.answer);
            String answer = sqlbean.answer;
            // contains matches anywhere, so a stored answer holding A and C checks rows 0 and 2.
            // In single-choice mode a later setItemChecked replaces the earlier one. Setting
            // checks this way does not call onItemClick, so restoring neither saves nor
            // broadcasts.
            if (answer.contains("A")) {
                lv.setItemChecked(0, true);
            }
            if (answer.contains("B")) {
                lv.setItemChecked(1, true);
            }
            if (answer.contains("C")) {
                lv.setItemChecked(2, true);
            }
            if (answer.contains("D")) {
                lv.setItemChecked(3, true);
            }
            if (answer.contains("E")) {
                lv.setItemChecked(4, true);
            }
            if (answer.contains("F")) {
                lv.setItemChecked(5, true);
            }
            if (answer.contains("G")) {
                lv.setItemChecked(6, true);
            }

        }
        // Checks are restored after the adapter is attached, so the first layout already draws the
        // checked colours.
        return view;
    }

    /**
     * 保存考试结果
     *
     * @param answer 选择选项
     */
    private void saveChoise(String answer, String questionId,String parents_id) {
        Log.d("ktag", "answer:" + answer
                + ";questionId:" + questionId
                + ",questionId:" + questionId);
        if (answer == null || answer.equals("")) {
            Log.d("ktag", "do delete");
            // This delete reads the user id from a fresh UserInfo rather than the userId field.
            SQLite.delete(Skin_test_single_itemcommited_Bean.class)
                    .where(Skin_test_single_itemcommited_Bean_Table.content_id.is(questionId))
                    .and(Skin_test_single_itemcommited_Bean_Table.user_id.is(new UserInfo(getActivity()).getUser_id()))
                    .execute();
        } else {
            Skin_test_single_itemcommited_Bean bean = SQLite.select()
                    .from(Skin_test_single_itemcommited_Bean.class)
                    .where(Skin_test_single_itemcommited_Bean_Table.content_id.eq(questionId))
                    .and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId))
                    .querySingle();
            Log.d("ktag", "answer:" + answer);
            // Inserts a new row keyed by question id and user, with the given answer and
            // parents_id.
            if (bean == null) {
                Log.d("ktag", "add " + questionId + " success");
                bean = new Skin_test_single_itemcommited_Bean();
                bean.answer = answer;
                bean.content_id = questionId;
                bean.parents_id = parents_id;
                bean.user_id = userId;
                bean.save();
            } else {
                if (answer.equals("")) {
                    Log.d("ktag", "delect " + bean.content_id + " success");
                    SQLite.delete(Skin_test_single_itemcommited_Bean.class).
                            where(Skin_test_single_itemcommited_Bean_Table.content_id.eq(bean.content_id))
                            .and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId))
                            .execute();
                } else {
                    Log.d("ktag", "modify " + bean.content_id + " success");
                    // Changes only the answer column; parents_id keeps the value set at insert.
                    SQLite.update(Skin_test_single_itemcommited_Bean.class)
                            .set(Skin_test_single_itemcommited_Bean_Table.answer.eq(answer))
                            .where(Skin_test_single_itemcommited_Bean_Table.content_id.eq(bean.content_id))
                            .and(Skin_test_single_itemcommited_Bean_Table.user_id.eq(userId))
                            .execute();
                }

            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


}
