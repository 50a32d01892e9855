/*
 * Shows the tracking steps for one recycle order. loadData styles the title bar, attaches the
 * status view holder, reads the order number and renew flag from the intent, binds the adapter to
 * progressList, shows loading and then sends one request tagged 196622 through the presenter
 * created in initListener. A success reply replaces the contents of progressList and refreshes the
 * adapter. A failure, network or error reply switches to the error state, whose retry button sends
 * the same request again. RxBus event 86023 closes the page.
 */
package com.ralbenor.module_recycle.view

import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleLogisticsProgressAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleLogisticsProgressBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleLogisticsProgressContract
import com.ralbenor.module_recycle.presenter.RecycleLogisticsProgressPresenterImpl
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import kotlinx.android.synthetic.main.recycle_activity_logistics_progress.*

/**
 * 回收物流信息列表页面
 */
@PageInfo(id = 10084, name = "回收物流信息列表页面")
class RecycleLogisticsProgressActivity : BaseRecycleActivity<RecycleLogisticsProgressContract.IRecycleLogisticsProgressPresenter>(),
        RecycleLogisticsProgressContract.IRecycleLogisticsProgressView {
    private var adapter: RecycleLogisticsProgressAdapter? = null
    private var statusView: StatusView? = null

    // An empty value makes requestLogisticsProgress return without sending anything.
    private var reOrderNo: String = ""
    // Chooses which presenter method loads the data: true uses loadLogisticsProgressAlt, false
    // uses loadLogisticsProgress.
    private var isRenew: Boolean = false
    // Holds the last parsed reply and is the source of the help-page URL used by onQaClicked.
    private var progressBean: RecycleLogisticsProgressBean? = null
    // The adapter receives this same list instance, so replies are written into it in place and
    // followed by notifyDataSetChanged rather than by building a new adapter.
    private val progressList: MutableList<RecycleLogisticsProgressBean.LogisticsProgressBean> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_logistics_progress
    }

    override fun readIntentData() {
        StatusBarUtils.setStatusBar(this)
    }

    override fun initView2() {
        recycle_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun initListener() {
        // requestLogisticsProgress calls the presenter with a safe call, so a request made while
        // it is still null is silently skipped.
        presenter = RecycleLogisticsProgressPresenterImpl(this@RecycleLogisticsProgressActivity)
    }

    override fun loadData() {
        initTitleBar()
        initStatusView()
        readIntentExtras()
        initAdapter()
        statusView?.showLoading()
        requestLogisticsProgress()
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // 196622 is the only tag this page sends, so replies with other tags fall through with
            // no effect.
            196622 -> {
                super.onFailed(info, reqTag)
                statusView?.showError()
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            196622 -> {
                super.onNetworkUnreachable(reqTag)
                statusView?.showError()
            }
        }
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196622 -> {
                // The content state is shown even when the reply has no data; the list is replaced
                // only when data is non-null, otherwise the earlier items stay on screen.
                progressBean = parseResponseData(info)
                statusView?.showContent()
                progressBean?.data?.let { data ->
                    progressList.clear()
                    progressList.addAll(data.list)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196622 -> {
                // The given text is passed to showHttpErrorToast along with the reply before the
                // error state is shown.
                showHttpErrorToast(info, "获取物流信息失败~")
                statusView?.showError()
            }
        }
    }

    override fun onFinish(reqTag: Int) {
    }

    override fun onCancel(reqTag: Int) {
    }

    fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        trackEnterPage("enter_page")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        adapter = RecycleLogisticsProgressAdapter(progressList)
        recycle_view.adapter = adapter
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            // Any RxBus event with code 86023 finishes this page, whatever screen sent it.
            86023 -> {
                finish()
            }
        }
    }

    /**
     * 常见问题点击事件
     */
    private fun onQaClicked() {
        // This is null until a successful reply has been parsed, and it is passed on unchanged.
        val url = progressBean?.data?.qa_url

        RecycleHelper.goServerPage(this@RecycleLogisticsProgressActivity, url)
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        title_bar.setBackRes(R.drawable.icon_back_black)
        title_bar.setTitle(getString(R.string.recycle_logistic_order_tracking))
        title_bar.setTitleSize(resources.getDimension(R.dimen.text_size_18))
        title_bar.setTitleColor(ContextCompat.getColor(this@RecycleLogisticsProgressActivity, R.color.text_color))
        title_bar.setRightImageResource(R.drawable.recycle_detail_kefu_black)
        // Back closes the page, the right image opens the help page, and all other click types are
        // ignored.
        title_bar.setOnTitleClickListener { clickType ->
            when (clickType) {
                TitleBar.ClickType.BACK -> {
                    finish()
                }
                TitleBar.ClickType.RIGHT_IMG -> {
                    onQaClicked()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 开始请求物流轨迹信息
     */
    private fun requestLogisticsProgress() {
        // Both guards only log and return, so no callback arrives for a skipped request.
        if (TextUtils.isEmpty(reOrderNo)) {
            Logger2.log(className, "the re_order_no is empty")
            return
        }
        if (!isLogin) {
            Logger2.log(className, "the user is not login")
            return
        }

        val map = HashMap<String, String>()
        map["re_order_no"] = reOrderNo
        if (isLogin) {

            // The user id and token sit in the same map as re_order_no, so the presenter gets the
            // order and the identity together.
            map["user_id"] = userId2
            map["token"] = userToken
        }

        if (isRenew) {
            presenter?.loadLogisticsProgressAlt(map, 196622)
        } else {
            presenter?.loadLogisticsProgress(map, 196622)
        }
    }

    /**
     * 读取Intent中携带的参数
     */
    private fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            // A missing extra becomes an empty string, which makes the request guard skip the
            // call; is_renew defaults to false.
            reOrderNo = intent.getStringExtra("extra_re_order_no") ?: ""
            isRenew = intent.getBooleanExtra("is_renew", false)
        }
    }

    private fun initStatusView() {
        // The holder is built on recycle_view, so the loading, empty and error states take the
        // place of the list area.
        val holder = StatusViewHolder(this@RecycleLogisticsProgressActivity, recycle_view)
        statusView?.setHolder(holder)
        holder.setEmptyImageResource(R.drawable.second_kill_empty)
        holder.setEmptyTextResource(R.string.recycle_logistics_progress_hint)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {

                // A retry reuses the reOrderNo and isRenew already read, so it repeats exactly the
                // first request.
                requestLogisticsProgress()
            }
        })
    }

}
