/*
 * Shows a paged list of repair orders and reacts to each order's action buttons. requestData sends
 * the token and page number through the presenter. onRequestSuccess stores the reply in mListResp,
 * and refreshOrderList then pushes its items into the adapter, toggles the send-order entry and
 * closes load-more when no page remains. handleButton records the tapped order in mCurOrderItem,
 * which the cancel dialog's confirm callback reads later. initArguments must run before initView3,
 * because initView3 uses showBack to set the back button's visibility.
 */
package com.lanmetra.module_repair.view.order

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.base.BaseListFragment
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairOrderHelper
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairOrderListTracker
import com.lanmetra.module_repair.entity.RepairButtonInfo
import com.lanmetra.module_repair.entity.RepairOrderItemInfo
import com.lanmetra.module_repair.entity.RepairOrderListResp
import com.lanmetra.module_repair.view.adapter.RepairOrderListAdapter
import com.lanmetra.module_repair.view.home.IBaseHomeFragment
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setRefreshStyle
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.zljtrackmodule.annotation.PageInfo

import io.reactivex.functions.Consumer

@PageInfo(id = 10224, name = "维修订单列表页")
@Route(path = "/repair/frag/orderList")
class RepairOrderListFragment : BaseListFragment<IRepairBasePresenter<IBaseRePairView>>(),
    IBaseRePairView, IBaseHomeFragment {
    companion object {

        private val showBackKey = "show_back"
        val argKey: String
            get() = showBackKey

        /**
         * The flag is stored under argKey and read back by initArguments. For example,
         * newInstance(true) makes the title bar's back button visible, and the default false hides
         * it.
         */
        fun newInstance(showTitle: Boolean = false): RepairOrderListFragment {
            val args = Bundle()
            args.putBoolean(argKey, showTitle)
            val fragment = RepairOrderListFragment()
            fragment.arguments = args
            return fragment
        }

    }


    override fun isStatusBarBlack(): Boolean {
        return true
    }

    /**
     * Holds the latest list reply and is replaced on every successful list request. The send-order
     * click listener reads it at click time, so it always uses the newest href.
     */
    private var mListResp: RepairOrderListResp? = null
    private var showBack = false

    private val mBaseService: IBaseServiceProvider? by lazy {
        ARouter.getInstance().navigation(IBaseServiceProvider::class.java)
    }

    /**
     * Set by handleButton and read later by the cancel dialog's confirm callback, so it must hold
     * the order whose button was tapped.
     */
    private var mCurOrderItem: RepairOrderItemInfo? = null

    private fun handleButton(buttonInfo: RepairButtonInfo) {
        val order_no = buttonInfo.orderNo ?: ""
        // Matches on order number and casts every adapter item to RepairOrderItemInfo. A null
        // orderNo can match an item whose order_no is also null.
        mCurOrderItem = mComAdapter.data.find {
            (it as RepairOrderItemInfo).order_no == buttonInfo.orderNo
        }?.let { it as RepairOrderItemInfo }
        // Tracking runs before the null check, so a tap is recorded even when no order matched.
        RepairOrderListTracker.trackEvent(module = buttonInfo.alisa_name, orderId = mCurOrderItem?.order_no)
        if (mCurOrderItem == null) return
        // A non-empty jump_url takes precedence, and event_id is only consulted when it is absent.
        // Event ids 4, 5 and 7 do nothing, and an unlisted id shows a toast.
        if (!buttonInfo.jump_url.isNullOrEmpty()) {
            RepairOrderHelper.openJumpUrl(mBaseService, buttonInfo.jump_url, context)
        } else {
            when (buttonInfo.event_id) {
                "1" -> {
                    showCancelOrderDialog()
                }
                "2" -> {
                    RepairOrderHelper.callPhone(mCurOrderItem?.engineer_info?.mobile, requireContext())
                }
                "3" -> {
                    // This cast fails if the host activity is not a Base2Activity.
                    RepairOrderHelper.showPayDialog(activity as Base2Activity, order_no)
                }
                "4" -> {
                }
                "5" -> {
                }
                "6" -> {
                    RepairOrderHelper.openClassify(requireContext())
                }
                "7" -> {
                }
                "8" -> {
                    RepairOrderHelper.openOrderDetail(context, order_no)
                }
                else -> showToast("未知操作类型")
            }
        }
    }

    private fun refreshOrderList() {
        showSendOrderEntry()
        // The status view switches to content only when items exist. An empty or null list leaves
        // it in its current state.
        if (!mListResp?.data?.data.isNullOrEmpty()) {
            view?.findViewById<StatusView>(R.id.order_status_view)?.showContent()
        }
        setListData(mListResp?.data?.data)
        // Compares against the string "0". Any other value, including null, leaves load-more open.
        if (mListResp?.data?.has_more_page == "0") {
            showLoadMoreEnd()
        }
    }

    /**
     * Called on every list refresh, so the click listener is rebound each time. When the reply has
     * no send_repair_order, the row is hidden.
     */
    private fun showSendOrderEntry() {
        if (mListResp?.data?.send_repair_order != null) {
            setVisible(requireView().findViewById<LinearLayout>(R.id.send_order_type_ll), true)
            view?.findViewById<TextView>(R.id.send_order_type_tv)
                ?.text = mListResp?.data?.send_repair_order?.count
            bindClickListener(view?.findViewById<TextView>(R.id.send_order_type_tv), Consumer<Any> {
                RepairOrderListTracker.trackEvent(module = "查看寄修订单详情")
                RepairHelper.openUrl(context, mListResp?.data?.send_repair_order?.href)
            })
        } else setVisible(requireView().findViewById<LinearLayout>(R.id.send_order_type_ll), false)
    }

    private fun adjustStatusBarPadding() {
        // Pads the layout's top by the status bar height, so content is not drawn under the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view?.findViewById<LinearLayout>(R.id.order_layout)?.setPadding(
                0, StatusBarUtils.getStatusBarHeight(context),
                0, 0
            )
        }
    }

    private fun initStatusView() {
        // The holder wraps the refresh layout, and its empty view comes from
        // repair_order_list_empty. The retry button shows loading and reloads with type 1.
        val viewHolder: StatusViewHolder =
            StatusViewHolder(context, requireView().findViewById<SwipeRefreshLayout>(R.id.order_refresh))
        viewHolder.emptyView = View.inflate(context, R.layout.repair_order_list_empty, null)
        view?.findViewById<StatusView>(R.id.order_status_view)?.setHolder(viewHolder)
        viewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requireView().findViewById<StatusView>(R.id.order_status_view).showLoading()
                loadData(1)
            }

        })
    }

    /**
     * Confirming sends a cancel request through RepairOrderHelper with the current token and
     * presenter, using an empty order number if no order is selected. Dismissing does nothing.
     */
    private fun showCancelOrderDialog() {
        val dialog = ConfirmDialog(context, "")
        dialog.setTitle("取消订单")
        dialog.setConfirmText("确定")
        dialog.setCancelText("取消")
        dialog.setContentText("确定取消订单吗？")
        dialog.setTitleAlign(1)
        dialog.setWidth(Dimen2Utils.dipToPx(context, 270))
        dialog.setConfirmColor(R.color.repair_color_1890FF)
        dialog.setCallback(object : ConfirmDialog.ICallback {
            override fun onConfirm(action: Int) {
                RepairOrderHelper.cancelOrder(
                    userToken,
                    mCurOrderItem?.order_no ?: "",
                    presenter
                )
            }

            override fun onCancel(action: Int) {
            }
        })
        dialog.show()
    }

    override fun onNewIntent(intent: Intent?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.repair_frag_order;
    }

    override fun initView4() {
        // If this has not run, requestData finds no presenter and shows the empty view instead of
        // requesting.
        presenter = RepairPresenter(context)
    }

    override fun onResumeRefresh() {
        super.onResumeRefresh()
        // Reloads with type 3, the same type used by pull-to-refresh.
        loadData(3)
    }

    override fun initArguments(args: Bundle) {
        showBack = args.getBoolean(argKey)
    }

    override fun initView3(view: View?) {
        adjustStatusBarPadding()
        initStatusView()
        requireView().findViewById<TitleBar>(R.id.title_bar).applyDefaultStyle()
        // Bolds the title text. The safe calls skip this if the title view or its paint is null.
        requireView().findViewById<TitleBar>(R.id.title_bar).titleTextView?.paint?.typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
        requireView().findViewById<TitleBar>(R.id.title_bar).setBackVisibility(if (showBack) View.VISIBLE else View.GONE)
    }

    /**
     * The adapter starts empty and receives rows through setListData. Button taps go to
     * handleButton, load-more requests call loadData(2), and row taps open the detail page, with
     * an empty string standing in for a null order number.
     */
    override fun bindData() {
        val data: ArrayList<RepairOrderItemInfo> = ArrayList()
        mComAdapter = RepairOrderListAdapter(data, this::handleButton)
        requireView().findViewById<RecyclerView>(R.id.order_recycle).adapter = mComAdapter
        requireView().findViewById<RecyclerView>(R.id.order_recycle).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mComAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(2)
            }
        }, view?.findViewById<RecyclerView>(R.id.order_recycle))
        mComAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RepairOrderItemInfo
            RepairOrderHelper.openOrderDetail(
                context, item.order_no ?: ""
            )
            RepairOrderListTracker.trackEvent(module = "查看订单详情", orderId = item.order_no)
        }
        loadData(1)
    }

    /**
     * Pull-to-refresh reloads with type 3. This method also starts a type 1 load, as bindData
     * does.
     */
    override fun initRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.order_refresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadData(3)
                }

            })
        setRefreshStyle(
            requireView().findViewById<SwipeRefreshLayout>(R.id.order_refresh),
            context
        )
        loadData(1)
    }

    /**
     * Only the token and page number are sent, so pageSize is not passed to the server.
     * requestType is not passed to the presenter either, which uses the fixed id 593924.
     * onRequestSuccess matches on that same id.
     */
    override fun requestData(requestType: Int, pageNo: Int, pageSize: Int) {
        if (presenter == null) {
            requireView().findViewById<StatusView>(R.id.order_status_view).showEmpty()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["token"] = userToken
        params["page"] = pageNo.toString()
        presenter?.request(593924, params)
    }

    override fun showEmptyView() {
        view?.findViewById<StatusView>(R.id.order_status_view)?.showEmpty()
    }

    /**
     * The refresh spinner stops for every request type. A 593924 reply replaces mListResp and
     * redraws the list. A 593927 reply triggers a full reload with type 3.
     */
    override fun onRequestSuccess(respInfo: RespInfo<*>?, requestType: Int) {
        view?.findViewById<SwipeRefreshLayout>(R.id.order_refresh)?.isRefreshing = false
        when (requestType) {
            593924 -> {
                mListResp = getResponseData(respInfo)
                refreshOrderList()
            }
            593927 -> {
                loadData(3)
            }
        }
    }

    /**
     * The explicit super qualifier selects IBaseRePairView's default implementation for this and
     * the following callbacks, rather than the base fragment's.
     */
    override fun onRequestCancel(requestType: Int) {
        super<IBaseRePairView>.onRequestCancel(requestType)
    }

    override fun onRequestFailed(respInfo: RespInfo<*>?, requestType: Int) {
        super<IBaseRePairView>.onRequestFailed(respInfo, requestType)
    }

    override fun onRequestError(respInfo: RespInfo<*>?, requestType: Int) {
        super<IBaseRePairView>.onRequestError(respInfo, requestType)
    }

    override fun onRequestComplete(requestType: Int) {
        super<IBaseRePairView>.onRequestComplete(requestType)
    }

    override fun onNetworkUnavailable(requestType: Int) {
        super<IBaseRePairView>.onNetworkUnavailable(requestType)
    }
}
