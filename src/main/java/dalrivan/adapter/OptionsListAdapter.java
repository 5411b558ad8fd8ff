/*
 * Shows a question's options as rows whose background reflects the owning ListView's checked
 * state, so selection lives in the ListView rather than in the adapter. Callers call
 * notifyDataSetChanged after a click to redraw the backgrounds, and read the selection back
 * through getCheckedItemIds, whose ids are the option positions.
 */
package dalrivan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.vise.bledemo.R;

import java.util.List;

import cn.prilalix.dalrivan.bean.QuestionOptionBean;

public class OptionsListAdapter extends BaseAdapter {
    private Context mContext;
    public List<QuestionOptionBean> options;
    ListView lv;
    int index;

    public OptionsListAdapter(Context context, List<QuestionOptionBean> options, ListView lv, int index) {
        mContext = context;
        this.options = options;
        this.lv = lv;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a checked id can index options directly.
        return position;
    }

    @Override
    public View getView(final int position, View hasReuseView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing hasReuseView, so each row's look
        // comes only from options and the ListView's state.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_option, null);
        CheckedTextView ctv_name = (CheckedTextView) convertView.findViewById(R.id.ctv_name);
        TextView tv_option = (TextView) convertView.findViewById(R.id.tv_option);
        ctv_name.setText(options.get(position).getName());
        tv_option.setText(options.get(position).getDescription());
        updateBackground(position, ctv_name);
        return convertView;
    }

    public void updateBackground(int position, View container) {
        int layoutId = lv.isItemChecked(position) ? R.drawable.option_btn_single_checked_transparent :R.drawable.option_btn_single_normal_transparent ;
        container.setBackgroundDrawable(mContext.getResources().getDrawable(layoutId));
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids let ListView.getCheckedItemIds return the checked positions.
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
