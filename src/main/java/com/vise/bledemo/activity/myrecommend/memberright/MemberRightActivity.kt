/*
 * Shows the user's member rank card and a list of member benefits fetched from the server.
 * initView binds the views and covers the page with a LoadSir loading layer. initData posts the
 * user id. The async callback either fills the list, rank name, end time and rank image and
 * reveals the page, or switches to the error layer, where a tap reruns initData. The request
 * repeats on every onRestart, and taps on the card or a row open MemberRightDetailActivity.
 */
package com.vise.bledemo.activity.myrecommend.memberright

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.prilalix.loadsir.ErrorCallback
import cn.prilalix.loadsir.LoadingCallback
import cn.prilalix.network.RetrofitClient

import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.vise.bledemo.R
import com.vise.bledemo.activity.myrecommend.integral.ExchangeItemActivity
import com.vise.bledemo.activity.myrecommend.memberright.adapter.MemberRightRecycleViewAdapter
import com.vise.bledemo.activity.myrecommend.memberright.bean.MemberBenefitsData
import com.vise.bledemo.activity.myrecommend.memberright.bean.MemberBenefitsList
import com.vise.bledemo.activity.myrecommend.memberright.service.MemberRightService2
import com.vise.bledemo.activity.myrecommend.memberrightdetail.MemberRightDetailActivity
import com.vise.bledemo.base.BaseActivity
import com.vise.bledemo.database.BaseBean
import com.vise.bledemo.utils.GlideUtils
import com.vise.bledemo.utils.ToastUtil
import com.vise.bledemo.utils.UserInfo

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * 会员等级
 *
 */
class MemberRightActivity : BaseActivity(), MemberRightRecycleViewAdapter.OnItemClickListener {
    private var rv_member_rank: RecyclerView? = null
    private var tv_level: TextView? = null
    private var tv_info: TextView? = null
    private var iv_level: ImageView? = null
    private var rl_member_rank_card: RelativeLayout? = null
    /**
     * This is assigned only in a successful onResponse, so reading it before the first load
     * throws.
     */
    private lateinit var mMemberRightRecycleViewAdapter: MemberRightRecycleViewAdapter
    private var mData: List<MemberBenefitsList> = ArrayList()
    private var loadService: LoadService<Any>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_member_right
    }

    override fun initView(savedInstanceState: Bundle?) {
        rv_member_rank = findViewById(R.id.rv_member_rank)
        tv_level = findViewById(R.id.tv_level)
        tv_info = findViewById(R.id.tv_info)
        iv_level = findViewById(R.id.iv_level)
        rl_member_rank_card = findViewById(R.id.rl_member_rank_card)
        // The card opens the detail page with no "id" extra, unlike a row tap.
        rl_member_rank_card?.setOnClickListener {
            startActivity(
                Intent(this, MemberRightDetailActivity::class.java)
            )
        }
        loadService = LoadSir.getDefault().register(this) { //错误重试后的处理
            ToastUtil.show("加载中...")
            initData()
        }
        // The loading layer stays until onResponse calls showSuccess or onFail swaps in the error
        // layer.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun initData() {
        val params = HashMap<String, Any?>()
        params["userId"] = UserInfo(this).user_id
        // The body is a JSON object with the single key userId, such as {"userId":"123"}.
        val strEntity: String = JSONObject(params).toString()
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json"), strEntity
        )
        val mHomeModelTwo = RetrofitClient.getInstance().getService(
            MemberRightService2::class.java
        ).getMemberBenefits(body)
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, which is why they touch views directly.
        mHomeModelTwo.enqueue(object : retrofit2.Callback<BaseBean<MemberBenefitsData?>?> {

            override fun onResponse(
                call: Call<BaseBean<MemberBenefitsData?>?>,
                reponse: Response<BaseBean<MemberBenefitsData?>?>
            ) {
                Log.e("TAG", "onResponse????: " + reponse.body()?.data?.getMemberBenefitsList())
                // A missing body, data or list shows the error layer, and a tap on it retries.
                val memberBenefitsList = reponse.body()?.data?.getMemberBenefitsList() ?: run {
                    onFail()
                    return
                }

                // A new layout manager and adapter are made on every successful load, so a reload
                // replaces the list instead of appending to it.
                val mLinearLayoutManager =
                    LinearLayoutManager(applicationContext)
                mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                rv_member_rank?.layoutManager = mLinearLayoutManager
                mMemberRightRecycleViewAdapter =
                    MemberRightRecycleViewAdapter(
                        applicationContext,
                        memberBenefitsList, this@MemberRightActivity
                    )
                rv_member_rank?.adapter = mMemberRightRecycleViewAdapter
                mMemberRightRecycleViewAdapter.notifyDataSetChanged() //刷新列表



                tv_level?.let {
                    // Missing rank data leaves these texts empty without failing the load; only a
                    // missing list counts as an error.
                    it.text = reponse.body()?.data?.getMemberBenefitsObject()?.getRankName()
                }

                tv_info?.let {
                    it.text = reponse.body()?.data?.getMemberBenefitsObject()?.getEndTime()
                }

                GlideUtils.loadImage(
                    this@MemberRightActivity,
                    reponse.body()?.data?.getMemberBenefitsObject()?.getImg(),
                    iv_level
                )
                // An empty but present list still reaches this point and shows the page with no
                // rows.
                loadService?.showSuccess()
            }

            override fun onFailure(
                call: Call<BaseBean<MemberBenefitsData?>?>,
                t: Throwable
            ) {
                onFail()
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // Each return from the stopped state refetches and rebuilds the page, but the loading
        // layer is not shown again for these reloads.
        initData()
    }

    private fun onFail() {
        loadService?.showCallback(ErrorCallback::class.java)
    }

    override fun onItemClick(mMemberBenefitsList: MemberBenefitsList) {
        startActivity(
            Intent(this, MemberRightDetailActivity::class.java)
                .putExtra("id", "" + mMemberBenefitsList?.getId())
        )
    }

    /**
     * onBack and exchange take a View, the signature that android:onClick handlers in a layout
     * need.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    override fun initClick() {

    }

    fun exchange(view: View) {
        startActivity(Intent(this, ExchangeItemActivity::class.java))
    }
}
