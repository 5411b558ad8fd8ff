/*
 * Shows a list of MemberBenefitsList entries as RecyclerView rows, one row per entry, with the
 * entry's image, rank name, duration and two text fields. Rows whose isOpen is 1 also show the
 * current user's round avatar. Each bound row sends taps to the OnItemClickListener, passing that
 * row's entry. The listener is given at construction and can be replaced later through
 * setOnItemClickLisnter.
 */
package com.vise.bledemo.activity.myrecommend.memberright.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vise.bledemo.R
import com.vise.bledemo.activity.myrecommend.memberright.bean.MemberBenefitsList
import com.vise.bledemo.utils.GlideUtils
import com.vise.bledemo.utils.UserInfo

class MemberRightRecycleViewAdapter(private val mContext: Context, var mData: List<MemberBenefitsList>, var listener: OnItemClickListener) : RecyclerView.Adapter<MemberRightRecycleViewAdapter.MemberRightHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberRightHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_member_right_detail1, parent, false)
        return MemberRightHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The click handler is attached again on every bind because holders are recycled. Without
     * this, a reused row would report the entry it showed before.
     */
    override fun onBindViewHolder(holder: MemberRightHolder, position: Int) {
        val mMemberBenefitsList = if (mData == null) null else mData[position]
        holder.setOnClickListener(mMemberBenefitsList!!)

        GlideUtils.loadImage(
            mContext,
            mMemberBenefitsList?.img,
            holder.iv_icon
        )



        holder.tv_level_name.setText(mMemberBenefitsList?.rankName)
        holder.tv_lv.setText(mMemberBenefitsList?.duration)
        holder.tv_rank_price.setText(mMemberBenefitsList?.achievingIntroduction)
        holder.tv_rank_detail.setText(mMemberBenefitsList?.benefitsInformationText)


        // Both branches set visibility because rows are recycled. If only VISIBLE were set, a
        // reused row whose entry has isOpen 0 (or any value but 1) would keep the previous row's
        // avatar.
        if(mMemberBenefitsList!!.isOpen == 1) {
            holder.im_icon.visibility = View.VISIBLE

            // The avatar URL is read from a new UserInfo on each bind, not from the entry.
            GlideUtils.loadCircleImage(mContext, UserInfo(mContext).icon_url, holder.im_icon)
        }else{
            holder.im_icon.visibility = View.GONE

        }
    }

    fun setOnItemClickLisnter(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Every position returns the same layout id, so all rows share one view type.
     * onCreateViewHolder ignores viewType and inflates that layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_member_right_detail1
    }

    /**
     * Finds the six child views once, when the holder is created. It is an inner class so its
     * click lambda can reach the adapter's listener.
     */
    inner class MemberRightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_icon: ImageView
        var tv_lv: TextView
        var tv_level_name: TextView
        var tv_rank_price: TextView
        var tv_rank_detail: TextView
        var im_icon: ImageView

        init {
            iv_icon = itemView.findViewById<ImageView>(R.id.iv_icon)!!
            tv_lv = itemView.findViewById<TextView>(R.id.tv_lv)!!
            tv_level_name = itemView.findViewById<TextView>(R.id.tv_level_name)!!
            tv_rank_price = itemView.findViewById<TextView>(R.id.tv_rank_price)!!
            tv_rank_detail = itemView.findViewById<TextView>(R.id.tv_rank_detail)!!
            im_icon = itemView.findViewById<ImageView>(R.id.im_icon)!!
        }

        fun setOnClickListener(mMemberBenefitsList: MemberBenefitsList) {
            // The lambda reads listener when the tap happens. A listener set after binding
            // therefore still receives taps.
            itemView.setOnClickListener { listener.onItemClick(mMemberBenefitsList) }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(mMemberBenefitsList: MemberBenefitsList)
    }
}
