/*
 * Lists benefit details in a RecyclerView, one row per BenefitsDetailsObjectList entry, showing
 * its title in the blue_ color and its details. All rows inflate the same layout. onBindViewHolder
 * fills the text and installs a click handler that passes the bound entry to the adapter's
 * listener. The listener is read when the click happens, so replacing it through
 * setOnItemClickLisnter also affects rows that are already bound. getItemCount reads mData
 * directly, so after reassigning mData the caller has to notify the adapter for the rows to
 * change.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.vise.bledemo.R
import com.vise.bledemo.activity.myrecommend.memberrightdetail.bean.BenefitsDetailsObjectList

class MemberRightDetailRecycleViewAdapter : RecyclerView.Adapter<MemberRightDetailRecycleViewAdapter.MemberRightDetailHolder> {
    private val mContext: Context
    var mData:List<BenefitsDetailsObjectList>
    /**
     * Reached from every holder's click handler through the inner-class link to this adapter.
     */
    var listener : OnItemClickListener

    constructor( mContext: Context,  mData: List<BenefitsDetailsObjectList>,listener:OnItemClickListener){
            this.mContext = mContext
        this.mData  = mData
        this.listener = listener
    }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberRightDetailHolder {
            val view = LayoutInflater.from(mContext)
                 .inflate(R.layout.item_member_right_detail2, parent, false)
            return MemberRightDetailHolder(view)
            }




        override fun getItemCount(): Int {
            return mData!!.size;
        }

            override fun onBindViewHolder(holder: MemberRightDetailHolder, position: Int) {
             val list = mData!![position];
            // Set again on every bind, because holders are recycled; the handler captures this
            // position's entry, so a reused holder would otherwise report its old item.
            holder.setOnClickListener(list)
               holder.tv_benefit_name.text = list.title
               holder.tv_benefit_name.setTextColor(ContextCompat.getColor(mContext,R.color.blue_))
               holder.tv_benefit_detail.text = list.details
        }

    inner class MemberRightDetailHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var tv_benefit_name: TextView
        var tv_benefit_detail: TextView

        init{

                tv_benefit_name =  itemView.findViewById<TextView>(R.id.tv_benefit_name)!!
                 tv_benefit_detail = itemView.findViewById<TextView>(R.id.tv_benefit_detail)!!
        }

        fun setOnClickListener( mBenefitsDetailsObjectList: BenefitsDetailsObjectList) {
            itemView.setOnClickListener(View.OnClickListener {
                listener.onItemClick(mBenefitsDetailsObjectList)
                })
            }

        }

    fun setOnItemClickLisnter(listener: OnItemClickListener){
        this.listener= listener

    }

        interface OnItemClickListener {
            fun onItemClick(mBenefitsDetailsObjectList: BenefitsDetailsObjectList)
        }

        /**
         * Returns the layout id as the view type for every position, so all holders are
         * interchangeable, and onCreateViewHolder ignores viewType.
         */
        override fun getItemViewType(position: Int): Int {
            return R.layout.item_member_right_detail2
        }
}
