/*
 * Feeds a pager with one QuestionItemFragment per entry of the static MainActivity.questionlist,
 * then a final ScantronItemFragment built with parent_id. Both getCount and getItem read that
 * shared list, so it must be filled before the pager asks for pages.
 */
package dalrivan.adapter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.prilalix.dalrivan.activity.MainActivity;
import dalrivan.fragment.QuestionItemFragment;
import cn.prilalix.dalrivan.fragment.ScantronItemFragment;

public class ItemAdapter extends FragmentStatePagerAdapter {
    String parent_id;
    Context context;
    public ItemAdapter(FragmentManager fm,String parent_id) {
        super(fm);
        Log.d("mira","ItemAdapter"+"\t"+"parent_id:"+parent_id);
        this.parent_id=parent_id;
    }

    // The pages read the questions from MainActivity.questionlist, the list passed here.
    public ItemAdapter(FragmentManager fm, String parent_id, java.util.List<cn.prilalix.dalrivan.bean.QuestionBean> questionlist) {
        this(fm, parent_id);
    }

    @Override
    public Fragment getItem(int position) {
        // The last page is the answer sheet
        if(position==MainActivity.questionlist.size()){
            return new ScantronItemFragment(parent_id);
        }
        return new QuestionItemFragment(position);
    }

    @Override
    public int getCount() {
        // One page more than there are questions: with 10 questions, positions 0 to 9 are
        // questions and 10 is the answer sheet.
        return MainActivity.questionlist.size()+1;
    }
}
