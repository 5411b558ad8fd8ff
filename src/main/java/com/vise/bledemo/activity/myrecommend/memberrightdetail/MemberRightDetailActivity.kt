/*
 * Shows one membership level's details. It posts the user id and an optional "id" extra as JSON,
 * then fills the header views, a vertical list of benefit rows and the purchase button from the
 * reply. LoadSir wraps the screen: initView shows the loading state, a good reply shows the
 * content, and a missing body or a network failure shows the error state, whose reload calls
 * initData again. The loaded MemberBenefitsObject is kept so purchase can open a redeem dialog
 * listing its achieving conditions, and confirming that dialog reloads the data.
 */
package com.vise.bledemo.activity.myrecommend.memberrightdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.prilalix.loadsir.ErrorCallback
import cn.prilalix.loadsir.LoadingCallback
import cn.prilalix.network.RetrofitClient
import cn.prilalix.update.MAlertMultiChooseDialog

import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.vise.bledemo.R
import com.vise.bledemo.activity.myrecommend.integral.ExchangeItemActivity
import com.vise.bledemo.activity.myrecommend.memberrightdetail.bean.AchievingConditionsObjectList
import com.vise.bledemo.activity.myrecommend.memberrightdetail.bean.BenefitsDetailsObjectList
import com.vise.bledemo.activity.myrecommend.memberrightdetail.bean.MemberBenefitsData
import com.vise.bledemo.activity.myrecommend.memberrightdetail.bean.MemberBenefitsObject
import com.vise.bledemo.activity.myrecommend.memberrightdetail.service.MemberRightDetailService
import com.vise.bledemo.base.BaseActivity
import com.vise.bledemo.database.BaseBean
import com.vise.bledemo.utils.GlideUtils
import com.vise.bledemo.utils.GoToWXAydoMall
import com.vise.bledemo.utils.ToastUtil
import com.vise.bledemo.utils.UserInfo

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.MemberRightDetailRecycleViewAdapter

class MemberRightDetailActivity : BaseActivity(), MemberRightDetailRecycleViewAdapter.OnItemClickListener {
    private  var rv_member_rank: RecyclerView?= null
    private val mMemberRightDetailRecycleViewAdapter: MemberRightDetailRecycleViewAdapter? = null
    private  var tv_level: TextView?= null
    private  var tv_info: TextView?= null
    private  var iv_level: ImageView?= null
    private  var tv_get_or_not: TextView?= null
    private  var btn_purchase:  Button?= null
    private var mMemberRightRecycleViewAdapter: MemberRightDetailRecycleViewAdapter? = null
    private var mMemberBenefitsObject: MemberBenefitsObject? = null
    private var loadService: LoadService<Any>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_member_right_detail2
    }

    override fun initView(savedInstanceState: Bundle?) {
        rv_member_rank = findViewById(R.id.rv_member_rank)
        tv_level = findViewById(R.id.tv_level)
        tv_info = findViewById(R.id.tv_info)
        iv_level = findViewById(R.id.iv_level)
        tv_get_or_not = findViewById(R.id.tv_get_or_not)
        btn_purchase = findViewById(R.id.btn_purchase)
        // The lambda is LoadSir's reload listener. It runs when the user taps the error view,
        // shows a toast and fetches again.
        loadService = LoadSir.getDefault().register(this) {
            ToastUtil.show("加载中...")
            initData()
        }
        // The loading state stays until onResponse shows success or onFail shows the error state.
        loadService?.showCallback<LoadingCallback>(LoadingCallback::class.java)
    }

    override fun initData() {


        // The id extra is optional. When it is absent, the JSON body carries only the userId key.
        val id = intent.getStringExtra("id")
        val map: MutableMap<String, Any?> = HashMap()
        map["userId"] = UserInfo(this).user_id
        if (id != null) {
            map["id"] = id
        }
        val jsonObject = JSONObject(map)
        val mediaType: MediaType? = MediaType.parse("application/json")
        val body: RequestBody = RequestBody.create(mediaType, jsonObject.toString())
        val service: MemberRightDetailService = RetrofitClient.getInstance().getService(
            MemberRightDetailService::class.java
        )
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        service.getBenefitsDetails(body).enqueue(object : Callback<BaseBean<MemberBenefitsData>> {
            override fun onResponse(
                call: Call<BaseBean<MemberBenefitsData>>,
                reponse: Response<BaseBean<MemberBenefitsData>>
            ) {
                // A null body, data or list is treated as a failure: onFail runs and return leaves
                // before any view changes. An unsuccessful HTTP status has a null body, so it also
                // ends here.
                val mBenefitsDetailsObjectList: List<BenefitsDetailsObjectList> =
                    reponse.body()?.data?.benefitsDetailsObjectList ?: run { onFail(); return }
                val linearLayoutManager = LinearLayoutManager(applicationContext)
                linearLayoutManager.orientation=(LinearLayoutManager.VERTICAL)
                rv_member_rank?.setLayoutManager(linearLayoutManager)
                // A new adapter is built on each successful load, so a reload after an error or
                // after the dialog replaces the whole list.
                mMemberRightRecycleViewAdapter = MemberRightDetailRecycleViewAdapter(
                    applicationContext,
                    mBenefitsDetailsObjectList,
                    this@MemberRightDetailActivity
                )
                rv_member_rank?.setAdapter(mMemberRightRecycleViewAdapter)
                tv_level?.let { it.text = reponse.body()?.data?.memberBenefitsObject?.rankName }
                tv_info?.let { it.text = reponse.body()?.data?.memberBenefitsObject?.endTime }

                GlideUtils.loadImage(this@MemberRightDetailActivity,reponse.body()?.data?.memberBenefitsObject?.img,iv_level)
                // Only isOpen 0 gives the not-obtained label and the redeem text. Any other value,
                // including null, takes the else branch with the obtained label and the renew
                // text.
                if (reponse.body()?.data?.memberBenefitsObject?.isOpen==0){
                    tv_get_or_not?.text="未获得"
                    btn_purchase?.text="立即兑换"
                }else{
                    tv_get_or_not?.text="已获得"
                    btn_purchase?.text="立即续费"

                }
                // The button is made visible again first because an earlier load with id 1 may
                // have hidden it.
                btn_purchase?.visibility= View.VISIBLE;
                // id 1 overrides the branch above: the level counts as obtained, the button is
                // hidden, and tv_info's endTime is replaced by the long-term text.
                if (reponse.body()?.data?.memberBenefitsObject?.id==1){
                    tv_get_or_not?.text="已获得"
                    btn_purchase?.visibility= View.GONE;
                    tv_info?.text="长期"
                }
                // Stored only after a successful load. Until then, purchase returns without doing
                // anything.
                mMemberBenefitsObject=reponse.body()?.data?.memberBenefitsObject
                loadService?.showSuccess()

            }

            override fun onFailure(p0: Call<BaseBean<MemberBenefitsData>>, p1: Throwable) {
                onFail();
            }
        })


    }
    /**
     * Shared by both failure paths: a missing body in onResponse and a network error in onFailure.
     */
    private fun onFail() {
        ToastUtil.show("加载失败")
        loadService?.showCallback<ErrorCallback>(ErrorCallback::class.java)
    }

    override fun initClick() {}
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Returns silently when no level is loaded or the level has no conditions list. The dialog's
     * first callback runs initData, so the header and list refresh after a redeem.
     */
    fun purchase(view: View) {
        val mAchievingConditionsObjectList: List<AchievingConditionsObjectList> =
            (mMemberBenefitsObject?.achievingConditionsObjectList ?: return) as List<AchievingConditionsObjectList>
        val customDialog = MAlertMultiChooseDialog(this,{
            initData()
        },"兑换","取消","",
            mAchievingConditionsObjectList, mMemberBenefitsObject?.rankName
        )

        if (mMemberBenefitsObject != null) {

            // The dialog content is an HTML string: a centred bold heading between line breaks.
            customDialog!!.setContent("<br><center><strong>兑 换 会 员</strong></center><br>");
            // Back cannot dismiss the dialog, and the attached cancel listener is empty.
            customDialog!!.setCancelable(false);
            customDialog!!.setOnCancelListener {
            };
            customDialog!!.show();
        }
    }

    override fun onItemClick(mBenefitsDetailsObjectList: BenefitsDetailsObjectList) {
        // contains matches "http" anywhere in the path, so both http and https URLs pass. A null
        // path or any other path does nothing.
        if (mBenefitsDetailsObjectList?.routingPath?.contains("http")==true){
            GoToWXAydoMall.jumpToUp(this, mBenefitsDetailsObjectList?.routingPath)
        }
    }

    fun exchange(view: View) {
        // Opens ExchangeItemActivity without passing any extras.
        startActivity(Intent(this, ExchangeItemActivity::class.java))
    }


}
