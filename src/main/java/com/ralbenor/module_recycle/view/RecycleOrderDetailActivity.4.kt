package com.ralbenor.module_recycle.view

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp
import com.ralbenor.module_recycle.bean.data.RecWxScoreSignInfo
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.ExchangeOrderhelper
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.dialog.RecScoreAuthDialogV2
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.disposables.Disposable
import org.json.JSONObject

@Route(path = "/recycle/orderDetail")
@DebugTag(show = true)
@PageInfo(id = 10078, name = "\u56de\u6536\u8ba2\u5355\u8be6\u60c5")
@NBSInstrumented
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
    RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {

    private var reOrderNo: String? = null
    private var exchangeOrderNo: String? = null
    private var fromPage: String? = null
    private var disposable: Disposable? = null
    private var scoreAuthDialog: RecScoreAuthDialogV2? = null
    private var wxScoreSignInfo: RecWxScoreSignInfo? = null
    private var adapter: RecycleOrderDetailAdapter? = null
    private var cancelReasons: List<String>? = null

    private val orderDetailList = mutableListOf<RecycleOrderDetaiBean>()

    private fun checkScoreAuth(recWXScoreSignResp: RecWXScoreSignResp?) {
        recWXScoreSignResp?.data?.let {
            val value: Any = it
            // Every branch stores the sign info and schedules a header refresh 10 s later through
            // mHandler. Only an empty collection or an empty string falls through to the failure
            // toast, as does a null response or null data.
            if (value is Collection<*>) {
                if (value.isNotEmpty()) {
                    wxScoreSignInfo = it
                    // The refresh runs 10000 ms later; runOnUiThread keeps refreshHeader on the
                    // main thread whichever thread mHandler delivers on.
                    mHandler.postDelayed({
                        runOnUiThread { refreshHeader(this) }
                    }, 10000L)
                    // The return skips the failure toast below; without it every successful
                    // response would also show the error.
                    return
                }
            } else if (value is String) {
                if (value.length > 0) {
                    wxScoreSignInfo = it
                    mHandler.postDelayed({
                        runOnUiThread { refreshHeader(this) }
                    }, 10000L)
                    return
                }
            } else {
                wxScoreSignInfo = it
                mHandler.postDelayed({
                    runOnUiThread { refreshHeader(this) }
                }, 10000L)
                return
            }
        }
        // This is reached only when data is null or empty.
        showToast("\u83b7\u53d6\u6388\u6743\u4fe1\u606f\u5931\u8d25")
    }

    /**
     * Bottom bar with two buttons: order again and review.
     */
    private fun showTwoButtonBottom() {
        // Clearing the container first stops repeated calls from stacking several bottom bars.
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val bottomView = layoutInflater.inflate(
            R.layout.recycle_detail_bottom_layout_2_2,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
        )
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomView)
        val tvLeft = bottomView.findViewById(R.id.rtv_left) as RTextView
        val tvRight = bottomView.findViewById(R.id.rtv_right) as RTextView
        tvLeft.text = "\u518d\u4e0b\u4e00\u5355"
        tvRight.text = "\u53bb\u8bc4\u4ef7"

        // If the detail list is empty or the first item's button map is empty, both buttons stay
        // at the visibility set by the inflated layout.
        if (!BeanUtils.isEmpty(orderDetailList)) {
            val bean = orderDetailList[0].data
            val map = bean.button
            if (!BeanUtils.isEmpty(map)) {
                val addStatus = map?.get("show_addorder_button")
                val comStatus = map?.get("show_comment_button")
                // Only the exact string "1" shows a button; a null or any other value hides it.
                if ("1" == addStatus) {
                    tvLeft.visibility = View.VISIBLE
                } else {
                    tvLeft.visibility = View.GONE
                }
                if ("1" == comStatus) {
                    tvRight.visibility = View.VISIBLE
                } else {
                    tvRight.visibility = View.GONE
                }
            }
        }
        // The status tag is what bindButtonClicks reads to choose the action. The left button
        // carries 17 (order again) and the right carries 20 (review).
        tvLeft.setTag(R.id.tag_recycle_order_status, 17)
        tvRight.setTag(R.id.tag_recycle_order_status, 20)
        bindButtonClicks(tvLeft, tvRight)
    }

    private fun showRefundBottom(moneyStr: String?) {
        // With no refund amount, the bottom bar is only cleared, leaving no button.
        if (moneyStr.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        } else {
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom)
                .removeAllViews()
            val bottomView = layoutInflater.inflate(
                R.layout.recycle_detail_bottom_layout_1_2,
                findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
            )
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom)
                .addView(bottomView)
            val tvLeft = bottomView.findViewById(R.id.rtv_left) as RTextView
            tvLeft.text = "\u53d6\u6d88\u56de\u5bc4\uff0c\u7acb\u5373\u6536\u6b3e"
            // Tag 22 marks the cancel-return-and-collect action for the shared click handling.
            tvLeft.setTag(R.id.tag_recycle_order_status, 22)
            bindButtonClicks(tvLeft)
        }
    }

    fun showWaitingBottom(activity: RecycleOrderDetailActivity) {
        activity.requestOrderStatus()
    }

    private fun dismissAuthDialog() {
        // Loading is hidden even when no dialog is open, so every auth result path ends the
        // spinner.
        hideLoading()
        scoreAuthDialog?.dismiss()
        // Dropping the reference means a later dismissAuthDialog call does nothing to an already
        // closed dialog.
        scoreAuthDialog = null
    }

    private fun showOneButtonBottom(is_Quality_status: Boolean) {
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val bottomView = layoutInflater.inflate(
            R.layout.recycle_detail_bottom_layout_1_1,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom),
            false
        )
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomView)
        val tvLeft = bottomView.findViewById(R.id.rtv_left) as RTextView
        // Both texts share tag 17, so the same action runs whichever label is shown.
        if (is_Quality_status) {
            tvLeft.text = "\u518d\u6b21\u8be2\u4ef7"
        } else {
            tvLeft.text = "\u518d\u4e0b\u4e00\u5355"
        }
        tvLeft.setTag(R.id.tag_recycle_order_status, 17)
        bindButtonClicks(tvLeft)
    }

    fun showCompletedBottom(activity: RecycleOrderDetailActivity) {
        activity.openScanner()
    }

    private fun readIntentExtras() {
        // Missing extras become "" rather than null, so later string use needs no null checks.
        reOrderNo = intent?.getStringExtra("extra_re_order_no") ?: ""
        fromPage = intent?.getStringExtra(RecycleConstant.ExtraKeys.fromPageKey()) ?: ""
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(R.id.re_detail_recycle).apply {
            layoutManager = manager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = RecycleOrderDetailAdapter(orderDetailList).also {
                // The adapter is also kept in the field so the listener setup below and later
                // refreshes reach the same instance.
                this@RecycleOrderDetailActivity.adapter = it
                it.setOperation(this@RecycleOrderDetailActivity)
            }

        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                R.id.tv_copy -> {
                    forwardSelectPosition(this, position)
                }
                R.id.tv_see_all -> {
                    showAllInfo(this)
                }
                R.id.iv_add_account -> {
                    changeAccount(this, view)
                }
                R.id.tv_change_money_type -> {
                    // The money-type tag must be a String of "1", "2" or "3". Types "1" and "2"
                    // switch the account the same way, "3" passes true, and any other tag is
                    // ignored.
                    if (view.tag == null) {
                        return@setOnItemChildClickListener
                    }
                    if (view.tag is String) {
                        val type = view.tag as String
                        if ("1" == type) {
                            changeAccount(this, view)
                        } else if ("2" == type) {
                            changeAccount(this, view)
                        } else if ("3" == type) {
                            changeAccount(this, view, true)
                        }
                    }
                }
                R.id.tv_new_close -> {
                    // The closed flag is stored per order by appending the order number to the
                    // key, so closing the card on one order does not hide it on another.
                    PreferenceUtil.putBoolean(
                        getContext(this),
                        RecycleConstant.ExtraKeys.newProductClosedKey() + getReOrderNo(this),
                        true
                    )
                    val close = getDetailItems(this)?.find { it.itemType == 9 }
                    // This removes the first item of type 9 and notifies its position. It must be
                    // removed before notifyItemRemoved so the adapter's count matches.
                    if (close != null && close.itemType == 9) {
                        val indexOf = getDetailItems(this)?.indexOf(close) ?: -1
                        getDetailItems(this)?.remove(close)
                        getAdapter(this)?.notifyItemRemoved(indexOf)
                    }
                }
                R.id.rtv_go_buy_new -> {
                    // The check is true when the list is null or empty, and both cases exit early.
                    if (getDetailItems(this)?.isNullOrEmpty() != false) {
                        return@setOnItemChildClickListener
                    }
                    // Exceptions from the jump or the goods dialog are caught here so a bad item
                    // cannot crash the click.
                    try {
                        val newItemData = getDetailItems(this)
                            ?.find { it.itemType == 9 }
                            ?.newItemData
                        RecycleHelper.instance.jumpToUrl(
                            getContext(this),
                            newItemData?.jump_url
                        )
                        forwardGoodsDialog(
                            this,
                            newItemData?.product_id ?: "",
                            newItemData?.product_name ?: ""
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                R.id.tv_see_new_detail -> {
                    RecycleHelper.instance.jumpToUrl(
                        getContext(this),
                        getOrderDetail(this)?.data?.new_order_info?.jump_url
                    )
                    // The exchange-order handling runs only when new_order_info is present; the
                    // jump above is still attempted with a null url.
                    getOrderDetail(this)?.data?.new_order_info?.let { info ->
                        ExchangeOrderhelper.instance.handleNewOrderInfo(
                            getContext(this),
                            info.order_no,
                            info.is_pay
                        )
                    }
                }
                R.id.rtv_credit -> {
                    val msg = (view as? TextView)?.text?.toString()
                    forwardModuleV7(this, msg)
                    handleCreditClick(this)
                }
                R.id.tv_collapse -> {
                    // A click whose view has no tag is ignored; a non-String tag is passed on as
                    // null.
                    val reOrderNo = (view as? TextView)?.tag ?: return@setOnItemChildClickListener
                    forwardCollapse(this, reOrderNo as? String)
                }
            }
        }
        adapter?.setOnItemChildLongClickListener { _, view, _ ->
            when (view?.id) {
                R.id.iv_won -> {
                    saveImage(getOrderDetail(this)?.data?.wechat_public_account?.qrcode_img)
                }
            }
            // Returning true consumes every long click, including clicks on views other than
            // iv_won.
            true
        }
    }

    private fun handlePayResult(message: Message) {
        // The auth dialog is closed before handling any result code.
        dismissAuthDialog()
        val code = message.arg1
        val payMsg = message.obj as? String
        Logger2.log(TAG, "code=$code,exgMsg:$payMsg")
        when (code) {
            // Code 0 is success. The message body must be JSON containing "query_id", and a parse
            // failure is caught and only logged.
            0 -> {
                try {
                    val queryId = JSONObject(payMsg).getString("query_id")
                    if (!queryId.isNullOrEmpty()) {
                        requestQueryStatus(queryId)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            -2 -> {
                showToast("\u53d6\u6d88\u6388\u6743")
            }
            else -> {
                // Every other code shows a failure toast that includes the code.
                showToast("\u652f\u4ed8\u5206\u56de\u8c03\u5931\u8d25:code=$code")
            }
        }
    }

    fun setDisposable(activity: RecycleOrderDetailActivity, disposable: Disposable?) {
        activity.disposable = disposable
    }
}
