/*
 * Shows a paged feed of posts from the server, with a header view that holds a two-column grid of
 * topics. Once the views are bound, the first feed page and the topic list are requested through
 * OkHttpUtils.postAsyncJson. The callbacks read each reply's "flag" and "data" fields, turn the
 * items into beans with Gson and update the two adapters. Pull-to-refresh reloads page 1, and
 * scrolling near the end appends the next page. The scroll listener, the request methods and the
 * Handlers share pageIndex and mIsLoadingMore, and the host's add/remove/refresh calls only take
 * effect once the first page has built dataListMonmentBean.
 */
package com.vise.bledemo.fragment.community

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.prilalix.util.AddressUtil

import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.umeng.analytics.MobclickAgent
import com.vise.bledemo.R
import com.vise.bledemo.activity.community.AddMonmentCycleActivity
import com.vise.bledemo.activity.community.MonmentTopicContainerActivity2
import com.vise.bledemo.adapter.monment.MonmentDetailListAdapterForRecycleView
import com.vise.bledemo.adapter.monment.RvAdapter
import com.vise.bledemo.bean.monment.MonmentBean
import com.vise.bledemo.bean.monment.MonmentTopicBean
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean
import com.vise.bledemo.common.SharePrefrencesUtil
import com.vise.bledemo.minterface.ResponseCallBack
import com.vise.bledemo.utils.AfacerToastUtil
import com.vise.bledemo.utils.CustomDialog
import com.vise.bledemo.utils.OkHttpUtils
import com.vise.bledemo.utils.ReturnCodeUtil
import com.vise.bledemo.utils.UserInfo

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * 动态
 */
class MonmentCycleFragment : Fragment {
    /**
     * Keys whose argument values onCreate copies into mParam1 and mParam2.
     */
    private  val ARG_PARAM1 = "param1"
    private val ARG_PARAM2 = "param2"
    private var mParam1: String? = null
    private var mParam2: String? = null
    private lateinit var dialog: CustomDialog
    private lateinit var mHeadView: View
    /**
     * Header placed at adapter position 0 of the feed. It holds the topic grid, and a click
     * anywhere on it opens MonmentTopicContainerActivity2.
     */
    private lateinit var this_mHeadView: View
    private lateinit var tv_qa_module_title: TextView
    private lateinit var tv_qa_module_describle: TextView
    private lateinit var im_module_head_pic: ImageView
    private lateinit var rl_headview: RelativeLayout
    private lateinit var im_color: ImageView
    private lateinit var lin_color: LinearLayout
    private var add_bool: Boolean = false
    /**
     * Guard against overlapping next-page requests. The scroll listener sets it before calling
     * initPageData. The success path, the error callbacks and mHandler_disable clear it.
     */
    private var mIsLoadingMore = false
    private lateinit var mSwipeRefresh: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: MonmentDetailListAdapterForRecycleView
    private lateinit var rl_topic_more: RelativeLayout
    /**
     * Stays null until a first page parses with at least one item. Each later first-page load
     * replaces it with a new list, and the add/remove/refresh methods return early while it is
     * null.
     */
    var dataListMonmentBean: MutableList<MonmentBean>? = null//动态列表
    private lateinit var adapter: RvAdapter
    /**
     * Holds the number of the last page loaded. It is incremented before a next-page request and
     * decremented when that request fails or comes back empty, e.g. 1 → 2 → back to 1.
     */
    private var pageIndex = 0
    private lateinit var commentText: EditText
    private lateinit var rl_err: RelativeLayout
    private lateinit var btn_refresh: Button
    private var TAG = "QaModuleFragment"
    private var temp_json: String? = null
    private lateinit var btn_raise_question: Button
    /**
     * Assigned a new list only in the topic success callback, just before refreshTopicList fills
     * it. loadMonmentData reads it, so that callback must run first.
     */
    lateinit var dataListMonmentTopicBean: MutableList<MonmentTopicBean>

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. These
     * Handlers let network callbacks hand UI work to that thread. This one pushes the parsed
     * topics into the grid adapter.
     */
    private val mHandler_refresh_topic = object : Handler() {
        override fun handleMessage(msg: Message) {
            loadMonmentData()
        }
    }
    /**
     * Ends both the spinner and the load-more guard. It is used for empty pages and for replies
     * whose flag is not "true", and msg.what is only logged.
     */
    private val mHandler_disable = object : Handler() {
        override fun handleMessage(msg: Message) {
            Log.d("ktag", "mAutoLoadMoreAdapter.finishLoading();" + msg.what)
            mSwipeRefresh.isRefreshing = false
            mIsLoadingMore = false
        }
    }
    /**
     * Waits 1 s, then hides the spinner and shows the error panel. It is used for network errors
     * and parse exceptions, and it leaves mIsLoadingMore alone, so the callers clear that flag
     * themselves.
     */
    private val getmHandler_disable = object : Handler() {
        override fun handleMessage(msg: Message) {
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    mSwipeRefresh.isRefreshing = false
                    rl_err.visibility = View.VISIBLE
                }
            }, 1000.toLong())
        }
    }
    private val mHandler_loadfinish = object : Handler() {
        override fun handleMessage(msg: Message) {
            rl_err.visibility = View.GONE
            mSwipeRefresh.isRefreshing = false
            mIsLoadingMore = false
        }
    }
    /**
     * Null when the no-argument constructor is used. initData replaces it with defaults when it is
     * null or its picture path lacks "http".
     */
    private var getModuleTemplatesBean: GetModuleTemplatesBean? = null

    constructor() : super() {
        //初始为空,
    }
    /**
     * Stores the module that initData uses for the header title, description and picture.
     */
    constructor(module: GetModuleTemplatesBean) : super() {
        getModuleTemplatesBean = module
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must come before initData, because initData uses the lateinit views
        // (rl_headview, mRecyclerView, mSwipeRefresh) bound there.
        val view = inflater.inflate(R.layout.fragment_monment_list_by_topic, container, false)
        initView(view)
        initData()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Page start and end are paired in onResume and onPause so the analytics page time covers
        // the visible span.
        MobclickAgent.onPageStart("MonmentCycleFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MonmentCycleFragment")
    }

    private fun initView(view: View) {
        rl_err = view.findViewById<View>(R.id.rl_err) as RelativeLayout
        rl_err.setVisibility(View.GONE)
        var rl_not = view.findViewById<View>(R.id.rl_not_data) as RelativeLayout
        rl_not.setVisibility(View.GONE)
        // Retry from the error panel. It resets pageIndex to 1, shows the spinner and re-requests
        // both the feed page 1 and the topics.
        btn_refresh = view.findViewById<View>(R.id.btn_refresh_in_server_err) as Button
        btn_refresh.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                pageIndex = 1
                mSwipeRefresh.isRefreshing = true
                getFirstPageDataByPageIndex()
                getFirstPageTopicByPageIndex()

            }
        });
        // Inflated with no parent because the feed adapter attaches it later as a header.
        // initRecyclerView binds the grid adapter now, since the topic callback later calls
        // adapter.setData on it.
        this_mHeadView = View.inflate(activity, R.layout.view_monment_cycle_headview, null);
        this_mHeadView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent(context,MonmentTopicContainerActivity2::class.java)
                startActivity(intent)
            }
        })
        initRecyclerView(this_mHeadView)

        mSwipeRefresh = view.findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout
        mRecyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mRecyclerView.getItemAnimator()!!.setChangeDuration(0)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        btn_raise_question = view.findViewById<View>(R.id.btn_raise_monment) as Button
        // Calling the activity's startActivityForResult sends the result to the host activity's
        // onActivityResult, not to this fragment's.
        btn_raise_question.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent =
                    Intent(activity, AddMonmentCycleActivity::class.java)
                //带返回值的跳转
                activity!!.startActivityForResult(intent, ReturnCodeUtil.TO_CYCLEMENT_TO_ADD)
            }
        });
        // initHeadView binds the title, description, picture and colour views from this layout,
        // and initData fills them.
        mHeadView = View.inflate(activity, R.layout.view_qa_module_detail_headview, null);
        initHeadView(mHeadView)
    }




    private fun initHeadView(headView: View) {
        tv_qa_module_title = headView.findViewById<View>(R.id.tv_qa_module_title) as TextView
        tv_qa_module_describle =
            headView.findViewById<View>(R.id.tv_qa_module_describle) as TextView
        im_module_head_pic = headView.findViewById<View>(R.id.im_module_head_pic) as ImageView
        im_color = headView.findViewById<View>(R.id.im_color) as ImageView
        rl_headview = headView.findViewById<View>(R.id.rl_headview) as RelativeLayout
    }

    private fun initData() {
        //判断传入的模块图片是否可用
        if (getModuleTemplatesBean == null || getModuleTemplatesBean!!.modulePic == null || !getModuleTemplatesBean!!.modulePic.contains(
                "http"
            )
        ) {
            //说明数据为空，默认生成一个bean
            getModuleTemplatesBean = GetModuleTemplatesBean()
            // Fallback header data: title "热门问题", empty picture and description, moduleId 1. Both
            // branches hide rl_headview, and only the else branch loads the picture.
            getModuleTemplatesBean!!.modulePic = ""
            getModuleTemplatesBean!!.moduleTitle = "热门问题"
            getModuleTemplatesBean!!.moduleDescribe = ""
            getModuleTemplatesBean!!.moduleId = 1
            rl_headview.setVisibility(View.GONE)
        } else {
            rl_headview.setVisibility(View.GONE)
            setImg(im_module_head_pic, getModuleTemplatesBean!!.modulePic)
        }
        Glide.with(activity!!).load(
            Color.red(100)
        ).into(im_color)
        tv_qa_module_title.text = getModuleTemplatesBean!!.moduleTitle
        tv_qa_module_describle.text = getModuleTemplatesBean!!.moduleDescribe

        // Load-more trigger. The adapter count includes the header, so lists under 10 items never
        // page. With 11 items, a fetch starts once the last visible position reaches 6 while
        // scrolling down (dy > 0).
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            //   newState
            //SCROLL_STATE_IDLE:       静止
            //SCROLL_STATE_DRAGGING    正在被外部拖拽,一般为用户正在用手指滚动
            //SCROLL_STATE_SETTLING    自动滚动
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Log.e(TAG, "onScrollStateChanged: newState :" + newState)
            }

            //dx 水平滚动  dy 垂直滚动
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.e(TAG, "!!onScrolled: dx" + dx + "---dy" + dy)
                //获取最后一个可见的ItemPosition
                val layoutManager = mRecyclerView.getLayoutManager() as LinearLayoutManager?
                val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                //获得总共item的个数
                val totalItemCount = mRecyclerView.getLayoutManager()!!.getItemCount()
                if (totalItemCount >= 10) {
                    //加载更多功能的代码
                    if (lastVisibleItem >= totalItemCount - 5 && dy > 0) {
                        Log.e(TAG, "!!!!!!!!!!!!onScrolled: dx" + dx + "---dy" + dy)
                        // While a next-page request is in flight, further scroll events near the
                        // end are ignored.
                        if (mIsLoadingMore) {
                            Log.e(TAG, "!!onScrolled: dx------------  false")
                        } else {
                            Log.e(TAG, "!!onScrolled: dx------------  true")
                            mIsLoadingMore = true
                            // Posting with a zero delay runs initPageData on the main Looper after
                            // the current scroll callback returns, not inside it.
                            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                override fun run() {
                                    initPageData()
                                }
                            }, 0.toLong())
                        }
                    }
                }
            }
        })
        //头部刷新
        mSwipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // Pull-to-refresh reloads only feed page 1. The topics are not refetched here.
            override fun onRefresh() {
                initFirstPageData()
            }
        })
        // The feed and topic requests run in parallel and may finish in either order, since each
        // has its own callback and list.
        initFirstPageData()

         getFirstPageTopicByPageIndex()
    }

    private fun setImg(im_view: ImageView, imgpath: String) {
        Glide.with(activity!!)
            .load(imgpath)
            .into(im_view)
    }


    /**
     * Sets pageIndex to 1 before the request. The reply builds a new list and a new adapter rather
     * than appending.
     */
    fun initFirstPageData() {
        mSwipeRefresh.setRefreshing(true)//显示进度条
        rl_err.setVisibility(View.GONE)
        pageIndex = 1
        getFirstPageDataByPageIndex()
    }

    /**
     * The increment makes getPageDataByPageIndex send the following page number, e.g. 1 → curPage
     * 2. The failure paths undo it.
     */
    fun initPageData() {
        mSwipeRefresh.setRefreshing(true)
        //显示加载进度条
        rl_err.setVisibility(View.GONE)
        pageIndex++
        //=====请求新的数据
        getPageDataByPageIndex()
    }

    /**
     * Same body as the first-page request (userId, reqType "2", pageSize "10" as a string), but
     * curPage comes from pageIndex.
     */
    fun getPageDataByPageIndex() {
        val obj: MutableMap<String, Any?> = HashMap()
        var userId = UserInfo(activity).user_id
        obj["userId"] = userId
        obj["reqType"] = "2"
        obj["curPage"] = pageIndex
        obj["pageSize"] = "10"
        val objs = JSONObject(obj)
        val str_json = objs.toString()
        var url: String =
            AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchAllDynamic"
        OkHttpUtils.postAsyncJson(url, str_json, object : ResponseCallBack {
            override fun success(s: String) {
                Log.d("响应数据222", s)
                refreshMoreMonmentList(s)
            }

            override fun error(s: String) {
                Log.d("响应数据222err", s)
                // Rolling back the page and clearing the guard lets the next scroll retry the same
                // page. The error panel appears after 1 s.
                pageIndex--
                mIsLoadingMore = false
                getmHandler_disable.sendEmptyMessage(0)
            }
        })
    }

    /**
     * Expects a JSON object with "flag" and an array in "data". An empty string only stops the
     * spinner, a flag other than "true" shows a toast, and an empty array goes to
     * mHandler_disable. Otherwise every element becomes a MonmentTopicBean before
     * mHandler_refresh_topic updates the grid.
     */
    fun refreshTopicList(json: String) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + json)
            if (json.equals("")) {
                mSwipeRefresh.setRefreshing(false)
                return
            }
            val jsonObject = JSONObject(json)
            // A missing "flag" makes JSONObject.get throw, which the catch turns into the failure
            // toast. toString() lets both a boolean true and the string "true" pass.
            if (!jsonObject["flag"].toString().equals("true")) {
                Log.d("ktag", "获取失败")
                AfacerToastUtil.showTextToas(activity, "获取失败")
                return
            }
            // This pattern is how Gson parses Date fields in the beans.
            val gson =
                GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create()
            val dataElement = JsonParser().parse(jsonObject["data"].toString())
            //json中data里的值是一个数组，所以我们需要把它作为一个数组来解析
            val jsonArray = dataElement.asJsonArray
            Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size())
            if (jsonArray.size() == 0) {
                //没有数据
                mHandler_disable.sendEmptyMessage(1)
                return
            }
            //获取到的是一个数组，我们要用循环去遍历它
            for (element in jsonArray) //将得到的数据转实体类对象
            {
                val bean: MonmentTopicBean = gson.fromJson<MonmentTopicBean>(
                    element,
                    MonmentTopicBean::class.java
                )
                dataListMonmentTopicBean.add(bean)
            }
            mHandler_refresh_topic.sendEmptyMessage(0)

        } catch (e: java.lang.Exception) {
            Log.d("ktag", "exception e:" + e.toString())
            AfacerToastUtil.showTextToas(activity, "获取失败")
            mIsLoadingMore = false
            // The spinner reset is posted to the main Looper so the view is changed on the UI
            // thread whichever thread ran the callback.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    mSwipeRefresh.setRefreshing(false)
                }
            })
        }
    }


    /**
     * Builds the feed from scratch on each successful first page. It replaces the list and the
     * adapter, attaches the header and stores the raw reply in SharedPreferences under
     * "temp_json".
     */
    fun refreshFirstPageMonmentList(str: String) {
        try {
            if (str.equals("")) {
                mSwipeRefresh.setRefreshing(false)
                return
            }
            val jsonObject = JSONObject(str)
            if (!jsonObject["flag"].toString().equals("true")) {
                Log.d("ktag", "获取失败")
                AfacerToastUtil.showTextToas(activity, "获取失败")
                return
            }
            val gson =
                GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create()
            val dataElement = JsonParser().parse(jsonObject["data"].toString())
            //json中data里的值是一个数组，所以我们需要把它作为一个数组来解析
            val jsonArray = dataElement.asJsonArray
            Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size())
            if (jsonArray.size() == 0) {
                //没有数据
                mHandler_disable.sendEmptyMessage(1)
                // An empty first page drops pageIndex from 1 to 0 and leaves the previous list and
                // adapter in place.
                pageIndex--
                return
            }
            dataListMonmentBean = ArrayList()
            SharePrefrencesUtil.putString(activity, "temp_json", str);
            //获取到的是一个数组，我们要用循环去遍历它
            for (element in jsonArray) //将得到的数据转实体
            {
                val bean: MonmentBean = gson.fromJson<MonmentBean>(
                    element,
                    MonmentBean::class.java
                )
                dataListMonmentBean!!.add(bean)
            }
            // A new adapter per first page, with stable ids and a 200-row view cache so rows
            // scrolled away are kept bound rather than rebound.
            mAdapter = MonmentDetailListAdapterForRecycleView(context, dataListMonmentBean)
            mRecyclerView.setItemViewCacheSize(200)
            mAdapter.setHasStableIds(true);
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            mRecyclerView.adapter = mAdapter
            // With the header attached, list index i shows at adapter position i + 1.
            // refresh_cycle_fragment and the range insert below both rely on this.
            mAdapter.setHeaderView(this_mHeadView)
            mAdapter.notifyDataSetChanged()
            mSwipeRefresh.setRefreshing(false)
            mIsLoadingMore = false
            rl_err.setVisibility(View.GONE)
        } catch (e: java.lang.Exception) {
            Log.d("ktag", "exception e:" + e.toString())
            AfacerToastUtil.showTextToas(activity, "获取失败")
            mIsLoadingMore = false
            getmHandler_disable.sendEmptyMessage(0)
        }
    }


    /**
     * Appends a next page to the existing list. If no first page has built the list or adapter
     * yet, the resulting exception is caught, shows the toast and brings up the error panel.
     */
    fun refreshMoreMonmentList(json: String) {
        try {
            Log.d("ktag", "initFirstPageData!!!:" + json)
            if (json.equals("")) {
                // An empty reply and a flag other than "true" both roll back the page and clear
                // the guard through mHandler_disable.
                pageIndex--
                mHandler_disable.sendEmptyMessage(1)
                return
            }
            val jsonObject = JSONObject(json)
            if (!jsonObject["flag"].toString().equals("true")) {
                Log.d("ktag", "获取失败")
                AfacerToastUtil.showTextToas(activity, "获取失败")
                pageIndex--
                mHandler_disable.sendEmptyMessage(1)
                return
            }
            val gson =
                GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create()
            val dataElement = JsonParser().parse(jsonObject["data"].toString())
            //json中data里的值是一个数组，所以我们需要把它作为一个数组来解析
            val jsonArray = dataElement.asJsonArray
            Log.d("ktag", "jsonArray.size()!!!:" + jsonArray.size())
            if (jsonArray.size() == 0) {
                //没有数据
                mHandler_disable.sendEmptyMessage(1)
                pageIndex--
                return
            }
            val pre_size = dataListMonmentBean!!.size
            // Overwrites the stored "temp_json" with this page's raw reply.
            SharePrefrencesUtil.putString(activity, "temp_json", json);
            //获取到的是一个数组，我们要用循环去遍历它
            for (i in 0 until jsonArray.size()) { //将得到的数据转实体类对象
                val element = jsonArray[i]
                val bean: MonmentBean = gson.fromJson<MonmentBean>(
                    element,
                    MonmentBean::class.java
                )
                dataListMonmentBean!!.add(bean)
            }
            mSwipeRefresh.setRefreshing(false)
            mIsLoadingMore = false
            // pre_size was taken before appending, so only the new page is announced. For example,
            // with 10 beans held and 10 more received, this notifies start 11 (after the header),
            // count 10.
            mAdapter.notifyItemRangeInserted(pre_size + 1, dataListMonmentBean!!.size - pre_size)
        } catch (e: java.lang.Exception) {
            Log.d("ktag", "exception e:" + e.toString())
            AfacerToastUtil.showTextToas(activity, "获取失败")
            mIsLoadingMore = false
            getmHandler_disable.sendEmptyMessage(0)
        }
    }

    /**
     * Lookup is scoped to the header, so this finds the header's own grid even though the main
     * list uses the same id. It is a vertical grid with 2 columns.
     */
    private fun initRecyclerView(headview: View) {
        adapter = RvAdapter()
        //头部中的话题列表
        val recyclerView = headview.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }

    /**
     * Runs through mHandler_refresh_topic after refreshTopicList has filled the topic list.
     */
    private fun loadMonmentData() {
        adapter.setData(dataListMonmentTopicBean)
    }

    //这里是加载数据的方法
    fun getFirstPageDataByPageIndex() {
        // Always asks for page 1, whatever pageIndex holds.
        val obj: MutableMap<String, Any?> = HashMap()
        var userId = UserInfo(activity).user_id
        obj["userId"] = userId
        obj["reqType"] = "2"
        obj["curPage"] = 1
        obj["pageSize"] = "10"
        val objs = JSONObject(obj)
        val str_json = objs.toString()
        var url: String =
            AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchAllDynamic"
        OkHttpUtils.postAsyncJson(url, str_json, object : ResponseCallBack {
            override fun success(s: String) {
                Log.d("响应数据", s)
                refreshFirstPageMonmentList(s)
            }

            override fun error(s: String) {
                Log.d("响应数据err", s)
                // On a network error the error panel appears after 1 s. This path does not touch
                // mIsLoadingMore.
                getmHandler_disable.sendEmptyMessage(0)
            }
        })
    }

    fun getFirstPageTopicByPageIndex() {
        val obj: MutableMap<String, Any?> = HashMap()
        var userId = UserInfo(activity).user_id
        obj["userId"] = userId
        // Topic request: reqType "1" to searchAllTopic, page 1 of 10. Topics are not paged
        // further.
        obj["reqType"] = "1"
        obj["curPage"] = 1
        obj["pageSize"] = "10"
        val objs = JSONObject(obj)
        val str_json = objs.toString()
        var url: String =
            AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/searchAllTopic"
        OkHttpUtils.postAsyncJson(url, str_json, object : ResponseCallBack {
            override fun success(s: String) {
                Log.d("响应数据", s)
                // A new list on each success, so a retry replaces the topics rather than
                // duplicating them.
                dataListMonmentTopicBean = java.util.ArrayList()
                refreshTopicList(s)
            }

            override fun error(s: String) {
                Log.d("响应数据err", s)
                // A topic error only stops the spinner and does not show the error panel.
                mSwipeRefresh.setRefreshing(false)
            }
        })
    }

    /**
     * position is the 0-based list index without the header. The payload "ktag" asks the adapter
     * for a partial rebind, e.g. position 0 updates adapter row 1. An out-of-range position throws
     * from set, and nothing here catches it.
     */
    fun refresh_cycle_fragment(data: MonmentBean, position: Int) {
        Log.d(TAG, "onActivityResult:position: " + position);
        Log.d(TAG, "onActivityResult:mMonmentBean: " + data.toString());
        Log.d(TAG, "onActivityResult:mMonmentBean:mMonmentBean.getIsMineGiveLike()!!!! " + data.isMineGiveLike);
        if (dataListMonmentBean == null){
            return
        }
        dataListMonmentBean!!.set(position, data);
        Log.d(
            TAG,
            "onActivityResult:mMonmentBean:mMonmentBean.getIsMineGiveLike()@@@ " + dataListMonmentBean!!.get(
                position
            ).isMineGiveLike
        )
        //列表带有头部，所以位置要+1
        mAdapter.notifyItemChanged(position + 1, "ktag")
    }

    /**
     * Removes the bean at the list index and rebinds the whole adapter. An out-of-range index is
     * caught and logged.
     */
    fun remove_item_cycle_fragment(position: Int) {
        try {
            if (dataListMonmentBean == null){
                return
            }
            dataListMonmentBean!!.removeAt(position);
            Log.d(
                TAG,
                "onActivityResult:mMonmentBean:mMonmentBean.getIsMineGiveLike()@@@ " + dataListMonmentBean!!.getOrNull(
                    position
                )?.isMineGiveLike
            )
            Log.d(TAG, "onActivityResult:mMonmentBean:position@@@ " + position)
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.d(TAG, "remove_item_cycle_fragment: " + e.toString())
        }
    }

    /**
     * Inserting at index 0 puts the new post directly under the header. Before the first page has
     * loaded, the call does nothing.
     */
    fun add_item_cycle_fragment(data: MonmentBean) {
        try {
            if (dataListMonmentBean == null){
                //表明尚未加载过,,
                Log.d(TAG, "add_item_cycle_fragment: dataListMonmentBean"+dataListMonmentBean?.size)
                return
            }
            Log.d(TAG, "add_item_cycle_fragment: " + data)
            var list = ArrayList<MonmentBean>()
            dataListMonmentBean!!.add(0,data)
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.d(TAG, "remove_item_cycle_fragment: " + e.toString())
        }
    }

}
