/*
 * Shows one skin reading as a water bar and an oil bar, each with a number label, plus a picture
 * picked by type. The constructor values are copied into the arguments and read back in onCreate,
 * so onCreate must run before onCreateView uses them. onCreateView inflates the layout, binds the
 * views in initView and then fills them in initData, which converts the raw reading with a
 * Water2OilUtils built from the timestamp. Each label is then moved inside a ViewUtil.getViewWidth
 * callback that supplies the bar's width.
 */
package com.vise.bledemo.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.SizeUtils
import com.vise.bledemo.R
import com.vise.bledemo.utils.ViewUtil
import com.vise.bledemo.utils.Water2OilUtils

/**
 *     desc   : 检测水分油份Fragment
 */
class WaterOilValueFragment(var value: Int?,var type:Int,var timestamp:String) : Fragment() {
    /**
     * Starts as the constructor value and is replaced from the arguments in onCreate; null means
     * no reading, and no numbers are shown.
     */
    private var waterValue:Int? = value
    private var mtimestamp = timestamp
    private lateinit var processBar : ProgressBar
    private lateinit var llNum : LinearLayout
    private lateinit var tvNum : TextView
    private lateinit var processBar2 : ProgressBar
    private lateinit var llNum2 : LinearLayout
    private lateinit var tvNum2 : TextView
    private lateinit var ivPic : ImageView

    // The values are kept in the arguments too, so a page the system recreates through the
    // no-arg constructor shows the same reading.
    init {
        arguments = Bundle().apply {
            putSerializable("value", value)
            putInt("type", type)
            putString("timestamp", timestamp)
        }
    }

    /**
     * Delegates with a null value, type 0 and an empty timestamp, so with these values initData
     * shows no numbers and picks no picture.
     */
    constructor() : this(null, 0, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The value is stored with putSerializable because it may be null, and it is cast back
            // to Int? here.
            waterValue = it.getSerializable("value") as Int?
            type = it.getInt("type")
            // A missing timestamp becomes an empty string, so Water2OilUtils never gets null.
            mtimestamp = it.getString("timestamp") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_water_oil_value, container, false)
        // initView must run first, since initData writes to the lateinit views and would throw
        // UninitializedPropertyAccessException before they are set.
        initView(view)
        initData()
        return view
    }

    private fun initData() {
        val water2oilUtils =Water2OilUtils(mtimestamp)

        // Only a positive reading fills the bars; null, zero or negative values leave the bars and
        // labels as the layout defines them.
        if(waterValue!=null && waterValue!! >0){
           // The water and oil numbers both come from the same raw waterValue, each through its
           // own Water2OilUtils conversion.
           tvNum.text = ""+water2oilUtils.getWaterValue(waterValue!!)
            processBar.progress = water2oilUtils.getWaterValueForProgress(waterValue!!)
            setPosWay(processBar,llNum)
            tvNum2.text = ""+water2oilUtils.getOilValue(waterValue!!)
            processBar2.progress = water2oilUtils.getOilValueForProgress(waterValue!!)
            setPosWay(processBar2,llNum2)
        }
        // Types 2 and 3 share the left image; any other type keeps whatever image the layout sets.
        when(type){
            1-> ivPic.setImageResource(R.drawable.ic_water_oil_top)
            2-> ivPic.setImageResource(R.drawable.ic_water_oil_left)
            3-> ivPic.setImageResource(R.drawable.ic_water_oil_left)
        }
    }

    private fun initView(view: View) {
        // The !! turns a missing view id into an immediate NullPointerException here, rather than
        // a later failure.
        processBar = view.findViewById<ProgressBar>(R.id.process_bar)!!
        llNum = view.findViewById<LinearLayout>(R.id.ll_num)!!
        tvNum = view.findViewById<TextView>(R.id.tv_num)!!
        processBar2  = view.findViewById<ProgressBar>(R.id.process_bar2)!!
        llNum2 = view.findViewById<LinearLayout>(R.id.ll_num2)!!
        tvNum2 = view.findViewById<TextView>(R.id.tv_num2)!!
        ivPic = view.findViewById<ImageView>(R.id.iv_pic)!!
    }

    // Centers the number label above the current progress position
    private fun setPosWay(processBar:ProgressBar,view:LinearLayout){
        // A bar with zero progress is skipped, so its label keeps its layout margin.
        ViewUtil.getViewWidth(processBar) { width, height ->
            if (processBar!!.progress != 0) {
                // Multiplying before dividing keeps integer precision. Example: width=600,
                // progress=50, max=100, label width 80, dp2px(48f)=144 gives 300-40+144=404.
                val position =
                    width * processBar!!.progress / processBar!!
                        .max - view!!.width /2 + SizeUtils.dp2px(48f)
                // This cast needs the label's parent to supply margin layout params; any other
                // kind throws ClassCastException.
                val margin = view .getLayoutParams() as ViewGroup.MarginLayoutParams
                margin.leftMargin = position
                view .setLayoutParams(margin)
            }
        }
    }




}
