/*
 * Shows the logistics progress list for one after-sales record. initRequest reads the record id,
 * wires the title bar and list, then fires the first request; the retry button on the status view
 * repeats that same request. requestProgress needs the presenter created in initListener and a
 * non-empty id: without the presenter or the id it shows the empty view, and when the user is not
 * logged in it only logs. Request code 102420 ties the outgoing call to the callbacks, which
 * switch the status view between loading, content, empty and error.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.AfterSalesActivityProgressBinding
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailContract
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsContract
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsPresenterImpl
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesLogisticsProgressBean
import com.ralbenor.hdphone.mvp.view.afterSales.adapter.AfterSalesProgressAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2

/**
 * Registered with ARouter under this path; callers pass the record id as the "extra_after_id"
 * string extra.
 */
@Route(path = "/order/aftersale/progress")
class NewAfterSalesProgressActivity :
    LifeBaseMvpActivity<NewAfterSalesLogisticsContract.INewAfterSalesLogisticsPresenter>(),
    NewAfterSalesDetailContract.INewAfterSalesDetailView {

    /**
     * Set in getCustomView; every later use unwraps it with !!, so the view must be inflated
     * before any other method here runs.
     */
    private var binding: AfterSalesActivityProgressBinding? = null

    /**
     * A missing extra becomes an empty string, which requestProgress answers with the empty view
     * instead of a request.
     */
    private lateinit var afterId: String
    /**
     * Created in initRecyclerView just before the first request, so a response always finds it
     * set.
     */
    private lateinit var adapter: AfterSalesProgressAdapter

    override fun getCustomView(): View {
        binding = AfterSalesActivityProgressBinding.inflate(LayoutInflater.from(this))
        return binding!!.root
    }

    override fun getLayoutId(): Int {
        return R.layout.after_sales_activity_progress
    }

    override fun initView2() {
        super.initView2()
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    override fun initData2() {
        super.initData2()
        initStatusView()
    }

    private fun parseIntentExtras() {
        afterId = intent?.getStringExtra("extra_after_id") ?: ""
    }

    private fun initTitleBar() {
        // Only BACK acts, by closing the screen; other click types are ignored.
        binding!!.titleBar.setOnTitleClickListener {
            handleTitleClick(it)
        }
    }

    private fun initStatusView() {
        // The holder is built around the list and attached to the status view; its retry button
        // reruns the same request as the first load.
        val holder = StatusViewHolder(context, binding!!.rvContent)
        binding!!.statusView.setHolder(holder)
        holder.setRetryBtnListener {
            reloadData()
        }
    }

    private fun initRecyclerView() {
        binding!!.rvContent.layoutManager = LinearLayoutManager(this)
        binding!!.rvContent.isNestedScrollingEnabled = false
        // Starts without data; rows arrive only through setNewData in showProgress.
        adapter = AfterSalesProgressAdapter(null)
        adapter.bindToRecyclerView(binding!!.rvContent)
        requestProgress()
    }

    private fun handleTitleClick(type: TitleBar.ClickType) {
        when (type) {
            TitleBar.ClickType.BACK -> {
                finish()
            }
            else -> {
            }
        }
    }

    private fun reloadData() {
        requestProgress()
    }

    private fun requestProgress() {
        // The presenter is read into a local once, so the null check and the later call use the
        // same value. It is set in initListener, and an unset presenter shows the empty state.
        val presenter = this.presenter
        if (presenter == null) {
            binding!!.statusView.showEmpty()
            return
        }
        // Nothing on screen changes here, so the status view keeps whatever it showed before.
        if (!isLogin()) {
            Logger2.d(className, "the user is not login")
            return
        }
        if (TextUtils.isEmpty(afterId)) {
            binding!!.statusView.showEmpty()
            return
        }
        // Loading stays up until a callback for 102420 replaces it with content, empty or error.
        binding!!.statusView.showLoading()
        val params: MutableMap<String, String> = HashMap()
        params["token"] = userToken
        params["after_id"] = afterId
        // The same code 102420 is matched in the success and error callbacks below.
        presenter.loadLogisticsProgress(params, 102420)
    }

    private fun showProgress(info: RespInfo<*>?) {
        val responseBean: AfterSalesLogisticsProgressBean? = parseResponseData(info)
        val progressList = responseBean?.data?.track_list
        // A null body, a null track_list or a list of size 0 all end in the empty view; a list of
        // 3 entries shows content with 3 rows.
        if (progressList.isNullOrEmpty()) {
            binding!!.statusView.showEmpty()
            return
        }
        binding!!.statusView.showContent()
        adapter.setNewData(progressList)
    }

    override fun initRequest() {
        // Order matters: the id is read before initRecyclerView, which sends the request that uses
        // it.
        parseIntentExtras()
        initTitleBar()
        initRecyclerView()
    }

    override fun onResponseSuccess(info: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            102420 -> {
                showProgress(info)
            }
        }
    }

    override fun onResponseError(info: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            // The error view offers the retry button; the toast falls back to the given text.
            102420 -> {
                binding!!.statusView.showError()
                showResponseErrorToast(info, "获取数据失败")
            }
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            102420 -> {
                binding!!.statusView.showError()
                showHttpErrorToast(info, "获取数据错误")
            }
        }
    }

    override fun onRequestStart(requestCode: Int) {}

    override fun onCancelled(requestCode: Int) {}

    override fun onRequestEnd(requestCode: Int) {
        binding!!.statusView.showError()
        showNetworkUnreachableToast()
    }

    override fun initListener() {
        // The activity passes itself as the view, so presenter results come back through the
        // callbacks above.
        presenter = NewAfterSalesLogisticsPresenterImpl(this)
    }
}
