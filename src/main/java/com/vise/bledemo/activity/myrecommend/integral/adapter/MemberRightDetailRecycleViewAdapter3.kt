/*
 * Binds a list of benefit detail entries into rows that show each entry's title and details text.
 * Every row is inflated from item_member_right_detail3 and filled by position from mData.
 */
package com.vise.bledemo.activity.myrecommend.integral.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vise.bledemo.R
import com.vise.bledemo.activity.myrecommend.integral.data.BenefitsDetailsObjectList

class MemberRightDetailRecycleViewAdapter3(private val mContext: Context, var mData: List<BenefitsDetailsObjectList>) :
    RecyclerView.Adapter<MemberRightDetailRecycleViewAdapter3.MemberRightDetailHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MemberRightDetailHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(
            R.layout.item_member_right_detail3,
            viewGroup, false
        )
        return MemberRightDetailHolder(view)
    }

    override fun getItemCount(): Int {
        // mData is a public var and the count is read straight from it, so a caller who replaces
        // or changes it must notify the adapter.
        return mData.size
    }

    override fun onBindViewHolder(memberRightRecycleViewHolder: MemberRightDetailHolder, position: Int) {
        val mBenefitsDetailsObjectList = mData[position]
        memberRightRecycleViewHolder.setOnClickListener(mBenefitsDetailsObjectList)
        memberRightRecycleViewHolder.tv_benefit_name.text = mBenefitsDetailsObjectList.title
        memberRightRecycleViewHolder.tv_benefit_detail.text = mBenefitsDetailsObjectList.details
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same id, so all rows share one view type; onCreateViewHolder
        // ignores the value and always inflates item_member_right_detail3.
        return R.layout.item_member_right_detail2
    }

    inner class MemberRightDetailHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws at holder creation if the inflated layout lacks these ids.
         */
        var tv_benefit_name: TextView = itemView.findViewById<TextView>(R.id.tv_benefit_name)!!
        var tv_benefit_detail: TextView =
            itemView.findViewById<TextView>(R.id.tv_benefit_detail)!!

        fun setOnClickListener(mBenefitsDetailsObjectList: BenefitsDetailsObjectList) {
            // The listener does nothing, but setting one still makes the row clickable.
            itemView.setOnClickListener(View.OnClickListener {  })
        }

    }


}
