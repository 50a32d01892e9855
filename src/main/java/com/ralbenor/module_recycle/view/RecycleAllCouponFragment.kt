/*
 * Shows a paged list of coupons filtered by a status string taken from the fragment arguments and,
 * when that status is "0", an input bar for exchanging a coupon code. The lifecycle hooks create
 * the presenter, the status view, the adapter and the load-more listener, and bindData sends the
 * request for the first page. requestCoupons sends the page, user and status under one request
 * tag, and the presenter reports back through onSuccess, onFailed, onError, onNetworkUnreachable
 * and onFinish, which branch on that tag. The fields pageNo, loadMode, lastReqType and noMoreData
 * carry paging state from the request to these callbacks. A successful exchange shows the server
 * message, reloads page one and sends tracking events.
 */
package com.ralbenor.module_recycle.view

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleCouponExchangeResp
import com.ralbenor.module_recycle.bean.entity.RecycleReceiveCouponListBean
import com.ralbenor.module_recycle.contract.RecycleReceiveCouponContract.IRecycleReceiveCouponPresenter
import com.ralbenor.module_recycle.contract.RecycleReceiveCouponContract.IRecycleReceiveCouponView
import com.ralbenor.module_recycle.presenter.RecycleReceiveCouponPresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import io.reactivex.functions.Consumer

/**
 * 全部优惠券
 */
class RecycleAllCouponFragment : BaseRecycleFragment<IRecycleReceiveCouponPresenter>(),
    IRecycleReceiveCouponView {
    /**
     * Created in initData3 over couponList, so changing couponList and then calling
     * notifyDataSetChanged is what updates the rows.
     */
    private var adapter: RecycleAllCouponAdapter? = null
    /**
     * One-based page number sent to the server. It is raised before a load-more request and
     * lowered again when that request fails or returns no items.
     */
    private var pageNo = 1
    /**
     * 1 for a refresh and 2 for a load-more; the result callbacks read it to decide whether to
     * roll pageNo back.
     */
    private var loadMode = 1
    private var status: String? = null
    /**
     * Set to true after a page that has items and to false after an empty page; requestCoupons(2)
     * goes ahead only while it is true.
     */
    private var noMoreData = false
    /**
     * Read by handleCouponListResponse: only a page-one request replaces the list, and any other
     * request appends to it.
     */
    private var lastReqType: Int? = null

    /**
     * Shared with the adapter. Whether it is empty decides between a full-screen error or empty
     * state and a toast over the rows already shown.
     */
    private val couponList: MutableList<RecycleReceiveCouponListBean.DataBean.CouponBean> =
        ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.recycle_fragment_receive_coupon
    }

    /**
     * requestCoupons shows the empty state instead of sending anything while this presenter is
     * still null.
     */
    override fun initView4() {
        presenter = RecycleReceiveCouponPresenterImpl(activity)
    }

    override fun bindData() {
        requestCoupons(1)
    }

    /**
     * 请求领取到的优惠券列表
     * reqType: 1 刷新，2 加载更多
     */
    private fun requestCoupons(reqType: Int) {
        // Copied into a local so the null check below lets the later call use it as non-null.
        val presenter = presenter
        if (presenter == null) {
            val statusView = view?.findViewById<StatusView>(R.id.status_view)
            statusView?.showEmpty()
            return
        }
        // Set before the load-more branch can return early, so even a rejected load-more changes
        // it.
        lastReqType = reqType
        when (reqType) {
            1 -> {
                pageNo = 1
                loadMode = 1
                // 切换为加载动画状态
                if (!TextUtils.equals(status, "0")) {
                    val statusView = view?.findViewById<StatusView>(R.id.status_view)
                    statusView?.showLoading()
                }
            }
            2 -> {
                if (!noMoreData) {
                    // 没有更多数据了，该操作无意义
                    val twinklingRefreshLayout =
                        view?.findViewById<TwinklingRefreshLayout>(R.id.trl_refresh)
                    // No request is sent on this path, so onFinish never runs for it; the footer
                    // has to be closed here or its spinner keeps turning.
                    twinklingRefreshLayout?.finishLoadmore()
                    return
                }
                loadMode = 2
                // For example, with pages 1 and 2 shown, pageNo goes from 2 to 3 and page 3 is
                // requested.
                pageNo++
            }
            else -> {
            }
        }
        // Only values below zero are reset to page one.
        if (pageNo < 0) {
            pageNo = 1
        }
        // Keys and values are matched by position: page, then user id, then status, which may be
        // null.
        val params = ParamsMap().putParams(
            arrayOf("page", "user_id", "status"),
            pageNo.toString(),
            userId,
            status
        )
        // Every callback compares reqTag with this tag to tell list requests apart from exchange
        // requests.
        presenter.requestCouponTabs(params, 196637)
    }

    // 初始化状态管理视图
    private fun initStatusView() {
        // If the fragment is detached, no holder is installed and the status view keeps its own
        // defaults.
        val context = activity ?: return
        // The holder wraps the refresh layout, so the status view can swap the list for loading,
        // empty or error content.
        val holder = StatusViewHolder(
            context,
            requireView().findViewById<TwinklingRefreshLayout>(R.id.trl_refresh)
        )
        holder.setEmptyImageResource(R.drawable.recycle_coupon_list_empty)
        if (TextUtils.equals("0", status)) {
            holder.setEmptyTextResource(R.string.recycle_coupon_status_0_empty_hint)
        } else {
            holder.setEmptyTextResource(R.string.recycle_coupon_status_2_empty_hint)
        }
        val statusView = view?.findViewById<StatusView>(R.id.status_view)
        statusView?.setHolder(holder)
        // 重试
        holder.setRetryBtnListener { requestCoupons(1) }
        holder.setEmptyTextColor(Color.parseColor("#8b8b8b"))
        holder.setEmptyGravity(49)
        holder.setEmptyTextStyle(1)
        // The 144dp top margin is converted to pixels for the screen density.
        holder.setEmptyIconTopMargin(DimenUtil.dp2px(context, 144f))
    }

    override fun initView3(createView: View) {
        initStatusView()
        val etConvertNum = requireView().findViewById<EditText>(R.id.et_convert_num)
        etConvertNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val couponNo = s.toString().trim()
                val tvConvert = requireView().findViewById<RTextView>(R.id.tv_convert)
                // The button is enabled only when the trimmed text is not empty, so input made
                // only of spaces leaves it disabled.
                tvConvert.setEnabled(!TextUtils.isEmpty(couponNo))
            }
        })
        // 兑换
        bindClickListener(
            requireView().findViewById<RTextView>(R.id.tv_convert),
            Consumer<Any> {
                // The code is read and trimmed when the button is clicked, not taken from the text
                // watcher.
                val strCouponNo = requireView()
                    .findViewById<EditText>(R.id.et_convert_num).text?.toString()?.trim()
                val params = ParamsMap()
                params.put("token", userToken)
                params.put("coupon_code", strCouponNo)
                // The exchange request uses its own tag, which the callbacks handle separately
                // from list requests.
                presenter?.requestReceiveCouponList(params, 196683)
                // The button's current label is sent as the operation module.
                trackClick(requireView().findViewById<AppCompatTextView>(R.id.tv_convert).text.toString())
            })
    }

    override fun initData3(savedInstanceState: Bundle?) {
        // 获取初始化参数
        status = arguments?.getString(statusKey)
        // The exchange bar is shown only for status "0".
        requireView().findViewById<RelativeLayout>(R.id.rl_convert).setVisible(status == "0")
        // A null status reaches the adapter as an empty string.
        adapter = RecycleAllCouponAdapter(couponList, status ?: "")
        view?.findViewById<RecyclerView>(R.id.rv_content)
            ?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rv_content)
            ?.adapter = adapter
    }

    override fun bindEvent() {
        // 配置下拉刷新与加载更多
        view?.findViewById<TwinklingRefreshLayout>(R.id.trl_refresh)
            ?.setEnableRefresh(false)
        view?.findViewById<TwinklingRefreshLayout>(R.id.trl_refresh)
            ?.setAutoLoadMore(true)
        view?.findViewById<TwinklingRefreshLayout>(R.id.trl_refresh)
            ?.setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                    requestCoupons(2)
                }
            })
    }

    override fun onCancel(reqTag: Int) {}
    override fun onFinish(reqTag: Int) {
        // 表示处理完成
        if (reqTag == 196637) {
            // Closes the load-more footer for every list request, whatever its outcome.
            view?.findViewById<TwinklingRefreshLayout>(R.id.trl_refresh)?.finishLoadmore()
        }
    }

    override fun onFailed(info: RespInfo<*>, reqTag: Int) {
        Logger2.d(tag, "onFailed --> $reqTag")
        when (reqTag) {
            196637 -> {
                // The error screen appears only when no rows are shown, so rows already on screen
                // stay visible.
                if (BeanUtils.isEmpty(couponList)) {
                    view?.findViewById<StatusView>(R.id.status_view)?.showError()
                }
                if (loadMode == 2) {
                    // Moves back to the page that failed so the next load-more asks for it again,
                    // for example from 3 back to 2, and the next scroll sends 3 once more.
                    pageNo--
                }
            }
            196683 -> {
                val businessMsg = info.businessMsg
                // A failed exchange gives feedback only when the server sent a business message.
                if (businessMsg != null) showToast(
                    businessMsg
                )
            }
        }
    }

    override fun onError(info: RespInfo<*>, reqTag: Int) {
        Logger2.d(tag, "onError --> $reqTag")
        if (reqTag == 196637) {
            Logger2.d(tag, "REQ_GET_COUPON_LIST --> $info")
            // When rows are shown, a default error message is given and the rows are kept.
            if (BeanUtils.isEmpty(couponList)) {
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            } else {
                showDefaultError(info)
            }
            if (loadMode == 2) {
                pageNo--
            }
        } else if (reqTag == 196683) {
            showDefaultError(info)
        }
    }

    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196637 -> {
                handleCouponListResponse(info)
            }
            196683 -> {
                val businessMsg = info.businessMsg
                // Page one is reloaded only when the server sent a message; otherwise the list is
                // left as it is.
                if (businessMsg != null) {
                    showToast(businessMsg)
                    requestCoupons(1)
                }
                // The exchange data is parsed whether or not a message came. The tracking reads
                // the code that is still in the input field.
                val exchangeResp = getResponseData<RecycleCouponExchangeResp>(
                    info
                ) as RecycleCouponExchangeResp?
                if (exchangeResp != null) {
                    val couponNum =
                        requireView().findViewById<EditText>(R.id.et_convert_num).text?.toString()?.trim()
                    val name = exchangeResp.data?.coupon_name
                    trackExchangeCoupon(couponNum, name)
                }
            }
            else -> {
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        Logger2.d(tag, "onNetworkUnreachable --> $reqTag")
        if (reqTag == 196637) {
            // An empty list switches to the error screen; otherwise only a toast is shown over the
            // current rows.
            if (BeanUtils.isEmpty(couponList)) {
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            } else {
                showToastRes(R.string.network_unreachable)
            }
            if (loadMode == 2) {
                pageNo--
            }
        } else if (reqTag == 196683) {
            showNetworkUnreachable()
        }
    }

    /**
     * 处理领取到的优惠券列表数据
     */
    private fun handleCouponListResponse(info: RespInfo<*>) {
        val couponListBean = getResponseData<RecycleReceiveCouponListBean>(info) as RecycleReceiveCouponListBean
        // A refresh clears the old rows before the new page is appended below.
        if (lastReqType != null && lastReqType == 1) {
            couponList.clear()
            adapter?.notifyDataSetChanged()
        }
        // A null data block, a null list and an empty list are all handled as an empty page.
        if (couponListBean.data == null || couponListBean.data?.list == null || couponListBean.data?.list?.isEmpty() == true) {
            noMoreData = false
            if (BeanUtils.isEmpty(couponList)) {
                view?.findViewById<StatusView>(R.id.status_view)?.showEmpty()
            }
            if (loadMode == 2) {
                // An empty load-more page also rolls pageNo back, so the same page number is
                // requested next time.
                pageNo--
            }
        } else {
            noMoreData = true
            view?.findViewById<StatusView>(R.id.status_view)?.showContent()
            couponList.addAll(couponListBean.data?.list!!)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun trackExchangeCoupon(couponId: String?, couponName: String?) {
        // The same event name, page id, module, coupon id and name are sent to both trackers.
        ZLJDataTracker.getInstance().dataProperty("get_coupon")
            .putInt("page_id", 10138)
            .putString("operation_module", "兑换")
            .putString("coupon_id", couponId)
            .putString("coupon_name", couponName)
            .send()
        SensorDataTracker.getInstance().newSensorData("get_coupon")
            .withInt("page_id", 10138)
            .withString("operation_module", "兑换")
            .withString("coupon_id", couponId)
            .withString("coupon_name", couponName)
            .track()
    }

    private fun trackClick(module: String?) {
        ZLJDataTracker.getInstance().dataProperty("click_app")
            .putInt("page_id", 10138)
            .putString("operation_module", module)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", 10138)
            .withString("operation_module", module)
            .track()
    }

    companion object {
        private val statusKey = "status"
        /**
         * The status is stored in the arguments under statusKey and read back in initData3, so it
         * is kept when the framework recreates the fragment.
         */
        fun newInstance(status: String?): RecycleAllCouponFragment {
            val args = Bundle()
            val fragment = RecycleAllCouponFragment()
            args.putString(statusKey, status)
            fragment.arguments = args
            return fragment
        }
    }
}
