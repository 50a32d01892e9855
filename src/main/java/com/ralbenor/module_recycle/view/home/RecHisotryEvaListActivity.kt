/*
 * Shows the user's paged history of recycle evaluations in a pull-to-refresh list, and offers a
 * new-user red-pack popup from each item. Pages are requested through the presenter, and the
 * results come back in onSuccess, where the request code picks the handler. onFinish then ends
 * whichever loading indicator the current loadType started. page, loadType and modelList are
 * shared state: refresh, load-more, retry and the popup's reload callback each set page and
 * loadType before calling requestHistoryPage. The adapter footer shows the server's end-of-list
 * tip once no more pages remain.
 */
package com.ralbenor.module_recycle.view.home

import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecEvaHistoryData
import com.ralbenor.module_recycle.bean.entity.RecNewUserRedPackResp
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecEvaHisotryContract
import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker
import com.ralbenor.module_recycle.dialog.RecNewUserRedPackDialog
import com.ralbenor.module_recycle.tracker.RecEvaHistoryTracker
import com.ralbenor.module_recycle.widget.refreshView.head.ZljRotateRefreshHeaderV1
import com.ralbenor.platformsdk.components.module_recycle.EvaModelInfo
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.setVisible
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.recycle_activity_eva_history_list.*

/**
 * @Description 回收-历史评估列表页
 */
@Route(path = "/recycle/eva_history")
class RecHisotryEvaListActivity : BaseRecycleActivity<RecEvaHisotryContract.IRecEvaHisotryPresenterV3>(), RecEvaHisotryContract.IRecEvaHisotryViewV3 {
    // Backing list handed to HistoryAdapter, so handleHistoryData changes the adapter's list in
    // place and then calls notifyDataSetChanged.
    private val modelList = ArrayList<EvaModelInfo>()
    private val firstPage = 1
    // Current page number. Refresh, retry after a reset, and the popup reload set it to firstPage
    // (1), and each load-more adds one, so two load-mores after a refresh send page "3".
    private var page = firstPage
    private var adapter: HistoryAdapter? = null
    // Chooses the loading UI. INIT and RETRY use the full status view, while REFRESH and MORE use
    // the refresh layout's header and footer animations, which onFinish must stop.
    private var loadType = LoadType.INIT
    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_eva_history_list
    }


    // The status view, title bar and refresh layout are set up before the RecyclerView gets its
    // adapter.
    override fun initView2() {
        initStatusView()
        initTitleBar()
        initRefreshView()
        history_rv.layoutManager = LinearLayoutManager(this@RecHisotryEvaListActivity)
        history_rv.setHasFixedSize(true)
        adapter = HistoryAdapter(modelList)
        // The count check keeps a second run of initView2 from stacking decorations. Each item
        // gets 12dp on the left and right and 8dp above.
        if (history_rv.itemDecorationCount == 0) {
            history_rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = Dimen2Utils.dipToPx(this@RecHisotryEvaListActivity, 12)
                    outRect.left = Dimen2Utils.dipToPx(this@RecHisotryEvaListActivity, 12)
                    outRect.top = Dimen2Utils.dipToPx(this@RecHisotryEvaListActivity, 8)
                }
            })
        }
        history_rv.adapter = adapter
    }

    override fun initListener() {
        presenter = RecEvaHisotryContract.RecEvaHisotryPresenterImplV3(this@RecHisotryEvaListActivity)
    }

    override fun readIntentData() {
        StatusBarUtils.setStatusBarTextDark(this, true)
    }

    override fun loadData() {
        requestHistoryPage()
    }

    // Only INIT and RETRY show the status view's loading state, because refresh and load-more
    // already show their own animation. The page is sent as a string, and request code 196714
    // routes the reply to handleHistoryData.
    private fun requestHistoryPage() {
        if (loadType == LoadType.INIT || loadType == LoadType.RETRY) {
            re_home_status_view.showLoading()
        }
        val params = ParamsMap("user_id", userId2)
        params["page"] = page.toString()
        presenter?.loadEvaHistoryList(params, 196714)
    }

    // When the user is not logged in, it shows the login dialog and sends nothing. Otherwise null
    // ids are sent as empty strings, and code 196716 routes the reply to handleNewUserRedPack.
    private fun requestEvaluateModel(modelId: String?, brandId: String?, attr_map_val: String?) {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this@RecHisotryEvaListActivity)
            return
        }
        presenter?.run {
            val params: MutableMap<String, String> = HashMap()
            params["token"] = userToken ?: ""
            params["user_id"] = userId2 ?: ""
            params["model_id"] = modelId ?: ""
            params["brand_id"] = brandId ?: ""
            params["attr_map_val"] = attr_map_val ?: ""
            params["from_page"] = "list"
            loadNewUserRedPack(params, 196716)
        }
    }

    // Request codes not listed here are ignored.
    override fun onSuccess(info: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            196714//回收评估历史列表
            -> handleHistoryData(parseResponseData<NewBaseResponse<RecEvaHistoryData>>(info)?.data)
            196716//新客红包弹窗
            -> handleNewUserRedPack(info)
            else -> {
            }
        }
    }

    private fun handleNewUserRedPack(info: RespInfo<*>?) {
        parseResponseData<RecNewUserRedPackResp>(info)?.run {
            // The popup shows only when the response has pop_data and the activity is not
            // finishing, which avoids building a dialog on a closing window.
            data?.pop_data?.takeUnless { isFinishing }?.let {
                RecNewUserRedPackDialog(this@RecHisotryEvaListActivity, it, {
                    RecNewUserRedPackDialogTracker.trackPopupClick(10290, it.btn_sure, it.title)
                    RecycleHelper.jumpToUrl(this@RecHisotryEvaListActivity, it.btn_url)
                }, {
                    RecEvaHistoryTracker.trackRedPackModuleClick(it.btn_cancel, it.title)
                }, {
                    // The dialog's third callback reloads the list from the first page as a
                    // refresh, so the refresh header is the indicator that onFinish closes.
                    loadType = LoadType.REFRESH
                    page = firstPage
                    requestHistoryPage()
                }).show()
                RecEvaHistoryTracker.trackRedPackActivityAction(it.title)
            }
        }
    }

    private fun handleHistoryData(evaHistoryData: RecEvaHistoryData?) {
        // On the first page the old items are cleared, so a refresh or retry replaces the list
        // instead of appending to it.
        if (page == firstPage) {
            modelList.clear()
        }
        evaHistoryData?.run {
            // A null list leaves the run block early, so the current items stay and the adapter is
            // still notified.
            modelList.addAll(list ?: return@run)
        }
        adapter?.notifyDataSetChanged()

        // Only the exact string "1" enables load-more. Any other value, or a null response,
        // disables it and shows more_data_tips, or an empty string when the tip is absent.
        if ("1" == evaHistoryData?.has_more_page) {
            re_history_refresh.setEnableLoadMore(true)
            hideFootView()
        } else {
            re_history_refresh.setEnableLoadMore(false)
            val tips = evaHistoryData?.more_data_tips ?: ""
            postFooterTips(tips)
        }
    }

    override fun onCancel(reqTag: Int) {
        super<BaseRecycleActivity>.onCancel(reqTag)
    }

    // This must match the loadType set before the request. Otherwise a refresh or load-more
    // animation would never be finished.
    override fun onFinish(requestCode: Int) {
        when (requestCode) {
            196714//回收评估历史列表
            -> when (loadType) {
                LoadType.INIT, LoadType.RETRY// 重试，初始化
                -> re_home_status_view.showContent()
                LoadType.REFRESH// 刷新
                -> re_history_refresh?.finishRefresh()
                LoadType.MORE// 加载更多
                -> re_history_refresh?.finishLoadMore()
            }
            else -> {
            }
        }
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshView() {
        // Refresh and load-more are both enabled here, and handleHistoryData later turns load-more
        // off when the server reports no more pages.
        re_history_refresh?.run {
            Logger2.log(this@RecHisotryEvaListActivity.javaClass.simpleName, "initRefreshView")
            setEnableRefresh(true)
            setEnableOverScrollBounce(false)
            setEnableLoadMore(true)
            ZljRotateRefreshHeaderV1(this@RecHisotryEvaListActivity).also { it.setTitleColor(ZljUtils.colorUtils().parseColor("#262626")) }.also { setRefreshHeader(it) }
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page advances before the request, so the request asks for the next page.
                    page++
                    loadType = LoadType.MORE
                    requestHistoryPage()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = firstPage
                    loadType = LoadType.REFRESH
                    requestHistoryPage()
                }
            })
        }
    }

    /**
     * 隐藏列表底部提示
     */
    private fun hideFootView() {
        // Removing every adapter footer means a later showFooterTips builds a new tip view instead
        // of reusing an old one.
        adapter?.removeAllFooterView()
        foot_tv.setVisible(false)
    }

    /**
     * 通过handler显示列表底部提示
     */
    private fun postFooterTips(tips: String) {
        // The footer update is posted to lifeCycleHandler, so it runs on a later message rather
        // than inside handleHistoryData. foot_tv is hidden, which leaves the tip visible only as
        // the adapter footer.
        lifeCycleHandler?.post(Runnable {
            showFooterTips(tips)
            foot_tv.setVisible(false)
        })
    }

    /**
     * 显示列表底部提示，没有提示控件时先添加
     */
    private fun showFooterTips(tips: String) {
        (if ((adapter?.footerLayoutCount ?: 0) > 0) {
            // The existing footer text is found by the tag "tv" on the first footer child.
            // Repeated calls update that text instead of adding another footer.
            adapter?.footerLayout?.getChildAt(0)?.findViewWithTag<TextView>("tv")
        } else {
            null
        }).let {
            val textView = it
                    ?: RelativeLayout(this@RecHisotryEvaListActivity).let { layout ->
                        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // The 12dp top and bottom padding spaces the tip from the last item.
                        val padding = ZljUtils.dimenUtils().dp2px(12f)
                        layout.setPadding(0, padding, 0, padding)
                        TextView(this@RecHisotryEvaListActivity).also { tv ->
                            tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            tv.setTextColor(ZljUtils.colorUtils().parseColor("#CCCCCC"))
                            tv.textSize = 12f
                            tv.tag = "tv"
                            tv.gravity = Gravity.CENTER
                            layout.addView(tv)
                            // The footer is added only when no tagged TextView was found, so at
                            // most one is added per call.
                            adapter?.addFooterView(layout)
                        }
                    }
            textView.text = tips
        }
    }

    private fun initStatusView() {
        // The status view wraps the refresh layout, so the loading, content and retry states swap
        // out the whole list area.
        val statusViewHolder = StatusViewHolder(
            this@RecHisotryEvaListActivity,
            re_history_refresh
        )
        re_home_status_view.holder = statusViewHolder
        // Alpha 00 makes the status view's background fully transparent.
        re_home_status_view.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        statusViewHolder.setRetryBtnListener(StatusViewHolder.RetryBtnListener {
            // Setting RETRY makes requestHistoryPage show loading and makes onFinish show the
            // content again. page is not reset here.
            loadType = LoadType.RETRY
            requestHistoryPage()
        })
    }

    private fun initTitleBar() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // The title bar is pushed below the status bar by its height, but only when its layout
        // params support margins.
        if (title_bar.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = title_bar.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = statusBarHeight
            title_bar.requestLayout()
        }

        title_bar.run {
            setTitleColor(Color.BLACK)
            applyDefaultStyle()
            // 监听titlebar返回区域
            setOnTitleClickListener { clickType: TitleBar.ClickType ->
                if (clickType == TitleBar.ClickType.BACK) {
                    finish()
                }
            }
        }
    }

    /**
     * 加载类型
     */
    enum class LoadType(msg: String) {
        INIT("初始化"), REFRESH("刷新"), MORE("加载更多"), RETRY("重试")
    }

    // As an inner class, the adapter's click callbacks can call the activity's
    // requestEvaluateModel and use it as the context for jumpToUrl.
    inner class HistoryAdapter(list: List<EvaModelInfo>) : BaseQuickAdapter<EvaModelInfo, BaseViewHolder>(R.layout.recycle_eva_history_item, list) {
        override fun convert(helper: BaseViewHolder?, item: EvaModelInfo?) {
            // Each item's footer_info is marked isFixedProgress = "1" before binding, so every row
            // binds with that flag set.
            item?.apply { footer_info?.isFixedProgress = "1" }
            helper?.getView<HomeLastModelProgressView>(R.id.model_view)?.let {
                it.bindModelInfo(item)
                it.setOnButtonTypeClickListener(object : HomeLastModelProgressView.OnButtonTypeClickListener {
                    // The coupon button asks for the new-user red pack for this model, and the
                    // popup appears through handleNewUserRedPack if the server returns pop_data.
                    override fun onCouponClick(mModelInfo: EvaModelInfo?) {
                        requestEvaluateModel(mModelInfo?.model_id, mModelInfo?.brand_id, mModelInfo?.attr_map_val)
                        RecEvaHistoryTracker.trackModuleClick(mModelInfo?.footer_info?.btn_text)
                    }

                    override fun onButtonClick(mModelInfo: EvaModelInfo?) {
                        RecycleHelper.jumpToUrl(this@RecHisotryEvaListActivity, mModelInfo?.btn_url)
                        RecEvaHistoryTracker.trackGoodsModelClick(mModelInfo?.btn_text, mModelInfo?.model_id, mModelInfo?.name)
                    }

                    override fun onProgressClick(mModelInfo: EvaModelInfo?) {
                        val url = mModelInfo?.footer_info?.btn_url
                        RecycleHelper.jumpToUrl(this@RecHisotryEvaListActivity, url)
                        RecEvaHistoryTracker.trackModuleClick(mModelInfo?.footer_info?.btn_text)
                    }
                })
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The enter-page event fires on every resume, including returns from pages opened through
        // jumpToUrl.
        RecEvaHistoryTracker.trackEnterPage()
    }
}
