package com.vise.bledemo.adapter.monment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vise.bledemo.R
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2
import com.vise.bledemo.bean.monment.MonmentTopicBean

class RvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The adapter keeps its own copy; setData replaces the whole contents, so later changes to the
     * caller's list do not show here.
     */
    private val mDataList = ArrayList<MonmentTopicBean>()

    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before any bind or click,
     * so it is ready by the time it starts the activity.
     */
    private lateinit var mContext: Context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val mMonmentTopicBean = mDataList[position]
        val itemView = holder.itemView

        // Every row gets the same icon, whatever its topic.
        itemView.findViewById<ImageView>(R.id.imageView)!!.setImageResource(R.drawable.ic_action__phone)
        // Rows are numbered from one, so position 0 shows "1".
        itemView.findViewById<TextView>(R.id.tv_num)!!.text = (position + 1).toString() + ""
        itemView.findViewById<TextView>(R.id.tv_topic_name)!!.text = mMonmentTopicBean.getTopicName()

        // The listener is set again on each bind, so a recycled row opens the topic it shows now.
        holder.itemView.setOnClickListener {
            setOnItemClickListener(mMonmentTopicBean)
        }
    }

    fun setData(dataList: List<MonmentTopicBean>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        //返回需要显示的条目数
        return mDataList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        //加载item布局文件
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_rv, parent, false)
        return ViewHolder(view)
    }


    private fun setOnItemClickListener(bean: MonmentTopicBean) {
        //跳转话题内容列表
        val intent = Intent(mContext, MonmentListByTopicActivity2::class.java)
        // The tapped topic is passed whole in the intent.
        intent.putExtra("MonmentTopicBean", bean)
        mContext.startActivity(intent)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
