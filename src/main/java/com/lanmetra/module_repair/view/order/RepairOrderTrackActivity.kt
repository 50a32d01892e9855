/*
 * Shows the tracking history of one repair order as a vertical list. The order number comes from
 * the launching intent's "extra_order_no" extra. It is sent with the user token through a
 * RepairPresenter under request tag 593936. The success callback routes that tag to parsing a
 * RepairOrderTrackResp, whose list replaces the adapter's data. Failure, error, cancel and
 * completion callbacks fall through to the IBaseRePairView defaults.
 */
package com.lanmetra.module_repair.view.order

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.entity.RepairOrderTrackInfo
import com.lanmetra.module_repair.entity.RepairOrderTrackResp
import com.lanmetra.module_repair.view.adapter.RepairOrderTrackAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 *
 * @package       com.lanmetra.module_repair.view.order
 * @description   维修订单轨迹跟踪
 */
@Route(path = "/repair/act/orderTrack")
@NBSInstrumented
class RepairOrderTrackActivity : BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>?>(), IBaseRePairView {

    /**
     * Set by orderNo(); reading it before that call throws, because it is lateinit.
     */
    private lateinit var mOrderNo: String

    private lateinit var mAdapter: RepairOrderTrackAdapter

    /**
     * Last track list received; it stays null until a response carrying data arrives.
     */
    private var trackList: List<RepairOrderTrackInfo>? = null

    override fun initData2() {
        // requestTrackData sends nothing while presenter is null, so without this assignment no
        // track data is ever loaded.
        presenter = RepairPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.repair_act_order_track
    }

    override fun initView2() {
        setStatusBar()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = RepairOrderTrackAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_order_tracker)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
    }

    override fun initListener() {
    }

    override fun initRequest() {
        findViewById<TitleBar>(R.id.title_bar).setOnClickListener { finish() }
        // orderNo() must run before requestTrackData(), which reads the lateinit mOrderNo.
        orderNo()
        requestTrackData()
    }

    private fun orderNo() {
        // A missing intent or extra gives "", and the request is still sent with an empty
        // order_no.
        mOrderNo = intent?.getStringExtra("extra_order_no") ?: ""
    }

    private fun requestTrackData() {
        presenter?.let {
            val params: MutableMap<String, String> = HashMap()
            // A null token is sent as "" rather than leaving the key out.
            params["token"] = getUserToken() ?: ""
            params["order_no"] = mOrderNo
            // 593936: request tag of the order track query
            it.request(593936, params)
        }
    }

    private fun setStatusBar() {
        StatusBarUtils.setStatusBarStyle(this)
    }

    override fun onRequestSuccess(t: RespInfo<*>?, i: Int) {
        // Only tag 593936 is handled; success callbacks for any other tag are ignored.
        when(i){
            593936 -> {
                onTrackLoaded(t)
            }
        }
    }

    private fun onTrackLoaded(t: RespInfo<*>?) {
        val response = parseResponseData<RepairOrderTrackResp>(t)
        val data = response?.data
        // If parsing fails or data is null, the adapter keeps its previous contents.
        data?.let {
            trackList = it.list
            mAdapter.setNewData(trackList)
        }
    }

    override fun onRequestFailed(t: RespInfo<*>?, i: Int) {
        // The qualified super picks the IBaseRePairView implementation. Kotlin requires the
        // qualifier when more than one supertype supplies this method.
        super<IBaseRePairView>.onRequestFailed(t, i)
    }

    override fun onRequestError(t: RespInfo<*>?, i: Int) {
        super<IBaseRePairView>.onRequestError(t, i)
    }

    override fun onRequestCancel(i: Int) {
        super<IBaseRePairView>.onRequestCancel(i)
    }

    override fun onRequestComplete(i: Int) {
        super<IBaseRePairView>.onRequestComplete(i)
    }
}
