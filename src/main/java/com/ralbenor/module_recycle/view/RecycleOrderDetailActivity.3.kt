package com.ralbenor.module_recycle.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.dialog.RecycleDetailCouponListDialog
import com.ralbenor.module_recycle.utils.DimenUtil
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo

@Route(path = "/recycle/orderDetail")
@PageInfo(id = 10078, name = "回收订单详情")
@DebugTag(show = true)
class RecycleOrderDetailActivity :
    BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
    RecycleOrderDetailContract.IRecycleOrderDetailView,
    RecycleOrderDetailAdapter.RecycleDetailOperation {
    companion object

    private var reOrderNo: String? = null
    private var extraId: String? = null
    private var couponListDialog: RecycleDetailCouponListDialog? = null
    private var orderDetail: RecycleOrderDetaiBean? = null
    private var hasNavigated = false // 记录是否已经执行过页面跳转
    private val orderDetailList: MutableList<RecycleOrderDetaiBean>? = ArrayList()

    /**
     * 顺丰上门 / 自行寄出的底部按钮
     */
    private fun showPickupBottomLayout(isSF: Boolean, pickup_fail_type: String?) {
        // The bottom container is cleared before inflating. Each show*BottomLayout call replaces
        // the buttons, so calling it again does not stack them.
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        if (isSF) {
            // The layout is inflated with attachToRoot false and then added by hand. That way the
            // container's LayoutParams apply without adding the view twice.
            val bottomLayout = layoutInflater.inflate(
                R.layout.recycle_detail_bottom_layout_b_sf,
                findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
            )
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomLayout)
            val rtvLeft: RTextView = bottomLayout.findViewById(R.id.rtv_left)
            val rtvRight: RTextView = bottomLayout.findViewById(R.id.rtv_right)
            // When pickup_fail_type is "1", the left button is hidden and the right one is
            // relabelled to consult the courier. The modify-mail and modify-pickup actions are not
            // offered in this case.
            if ("1" == pickup_fail_type) {
                rtvLeft.setVisible(false)
                rtvRight.text = "咨询快递公司"
                rtvRight.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onFiveMultiClick(v: View?) {
                        consultExpressCompany()
                        trackBottomButton(rtvRight.text.toString())
                    }
                })
            } else {
                rtvLeft.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onFiveMultiClick(v: View?) {
                        handleAction("me_mail")
                        trackBottomButton(rtvLeft.text.toString())
                    }
                })
                rtvRight.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onFiveMultiClick(v: View?) {
                        // The express button text goes in as an empty string when it is missing,
                        // so the bundle never carries null under this key.
                        val bundle = Bundle()
                        bundle.putString(
                            RecycleConstant.expressButtonTextKey(),
                            StringUtils.orEmpty(orderDetail?.data?.default_address_info?.express_button_text)
                        )
                        handleAction("sf_amend_door", bundle)
                        trackBottomButton(rtvRight.text.toString())
                    }
                })
            }
        } else {
            val bottomLayout = layoutInflater.inflate(
                R.layout.recycle_detail_bottom_layout_b_self,
                findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
            )
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomLayout)
            val rtvLeft: RTextView = bottomLayout.findViewById(R.id.rtv_left)
            rtvLeft.text = "咨询快递公司"
            rtvLeft.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onFiveMultiClick(v: View?) {
                    consultExpressCompany()
                    trackBottomButton(rtvLeft.text.toString())
                }
            })
            // Here the whole csl_right group is clickable, not a single RTextView, and the tracked
            // label is a fixed string instead of the view's text.
            bottomLayout.findViewById<ViewGroup>(R.id.csl_right)
                .setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onFiveMultiClick(v: View?) {
                        handleAction("sf_upper_door")
                        trackBottomButton("修改为上门取件")
                    }
                })
        }
    }

    private fun copyContactInfo() {
        // Clipboard failures are caught and printed, so a copy error never closes the page; in
        // that case the toast is not shown.
        try {
            val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Missing fields become empty strings, so the clip is always built. The three parts
            // are joined with no separator, for example name "A", phone "1" and address "X" give
            // "A1X".
            val addressName = orderDetail?.data?.send_address_info?.address_name ?: ""
            val phone = orderDetail?.data?.send_address_info?.phone ?: ""
            val address = orderDetail?.data?.send_address_info?.address ?: ""
            manager.setPrimaryClip(
                ClipData.newPlainText("recycle_contact_info", addressName + phone + address)
            )
            showToast("已复制")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 物流单号相关的底部按钮
     */
    private fun showExpressBottomLayout() {
        // The edit-express layout appears only when both is_edit_express is "1" and order_status
        // is "2". Otherwise, including when orderDetail or its data is null, the generic
        // single-button layout below is used.
        if (orderDetail?.data?.progress_info?.is_edit_express == "1"
            && orderDetail?.data?.order_info?.order_status == "2"
        ) {
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
            val bottomLayout = layoutInflater.inflate(
                R.layout.recycle_detail_bottom_layout_2_1,
                findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
            )
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomLayout)
            val rtvLeft: TextView = bottomLayout.findViewById<RTextView>(R.id.rtv_left)
            val rtvRight: RTextView = bottomLayout.findViewById(R.id.rtv_right)
            rtvLeft.text = "联系客服"
            rtvRight.text = "修改物流单号"
            // These RTextView styles are set in code, so this layout's right button looks
            // different from the shared layout's default style.
            rtvRight.setBackgroundColorNormal(Color.parseColor("#FFFF1A1A"))
            rtvRight.setTextColorNormal(Color.parseColor("#FFFFFFFF"))
            rtvRight.setTextColorPressed(Color.parseColor("#FFFFFFFF"))
            rtvRight.setBorderWidth(0, 0, 0)
            rtvRight.setCornerRadius(DimenUtil.dp2px(context, 4.0f))
            rtvLeft.setTag(R.id.tag_recycle_order_status, 15)
            bindBottomButtons(rtvLeft)
            rtvRight.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onFiveMultiClick(v: View) {
                    ZLJDataTracker.getInstance()
                        .newEvent(context, "click_app")
                        .setPageId(RecycleOrderDetailActivity::class.java)
                        .put("operation_area", "10078.4")
                        .put("operation_module", "修改物流单号")
                        .put("rec_order_id", reOrderNo)
                        .trace()
                    SensorDataTracker.getInstance().setEvent("click_app")
                        .setPageId(RecycleOrderDetailActivity::class.java)
                        .put("operation_area", "10078.4")
                        .put("operation_module", "修改物流单号")
                        .put("rec_order_no", reOrderNo)
                        .trace()
                    // "me_mail" is the same action as the self-mail button in
                    // showPickupBottomLayout; both analytics trackers are fired before it.
                    handleAction("me_mail")
                }
            })
            // The return keeps the fallback layout below from replacing the one just built.
            return
        }
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val bottomLayout = layoutInflater.inflate(
            R.layout.recycle_detail_bottom_layout_1_1,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
        )
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomLayout)
        val rtvLeft: TextView = bottomLayout.findViewById<RTextView>(R.id.rtv_left)
        rtvLeft.setTag(R.id.tag_recycle_order_status, 15)
        bindBottomButtons(rtvLeft)
    }

    private fun copyOrderNo(position: Int) {
        try {
            // An out-of-range position, or a null list, is ignored without any message.
            if (BeanUtils.containIndex(orderDetailList, position)) {
                val data: RecycleOrderDetaiBean.DataBean = orderDetailList!![position].data
                val goodInfo = data.good_info
                if (goodInfo != null) {
                    // An empty or null order number gives a toast and nothing is copied. A null
                    // good_info does nothing at all.
                    if (TextUtils.isEmpty(goodInfo.re_order_no)) {
                        showToast("订单编号为空~")
                        return
                    }
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("recycle_contact_info", goodInfo.re_order_no))
                    showToast("已复制")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示回收价的底部按钮
     */
    private fun showPriceBottomLayout(money: String?) {
        val price = RecycleHelper.formatMoney(context, money)
        // Only the formatted price substring is coloured, not the "回收价：" label in front of it.
        val priceText = StringUtils.setSpanColor("回收价：$price", price, Color.parseColor("#FF2600"))
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val bottomLayout = layoutInflater.inflate(
            R.layout.recycle_detail_bottom_layout_3,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
        )
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomLayout)
        val leftTv = bottomLayout.findViewById<TextView>(R.id.rtv_left)
        leftTv.text = priceText
        val rtvMiddle: TextView = bottomLayout.findViewById<RTextView>(R.id.rtv_middle)
        val rtvRight: TextView = bottomLayout.findViewById<RTextView>(R.id.rtv_right)
        // The middle button uses a direct listener and bypasses the tag dispatch in
        // onBottomButtonClick.
        rtvMiddle.setOnClickListener { onMiddleButtonClick() }
        // Tag 12 makes the right button confirm the recycle price through onBottomButtonClick.
        rtvRight.setTag(R.id.tag_recycle_order_status, 12)
        bindBottomButtons(rtvRight)
    }

    private fun setupScrollListener() {
        findViewById<RecyclerView>(R.id.re_detail_recycle)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The keyboard is hidden only when the user starts dragging, not during flings
                    // or programmatic scrolls.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        (context as? BaseRecycleActivity<*>)?.hideKeyboard()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(-1) is false only when the list is at the very top. Then
                    // the title bar switches to its non-scrolled state, and it switches back once
                    // any content sits above the viewport.
                    if (!findViewById<RecyclerView>(R.id.re_detail_recycle).canScrollVertically(-1)) {
                        updateTitleBar(false)
                    } else {
                        updateTitleBar(true)
                    }
                }
            })
    }

    private fun onBottomButtonClick(view: TextView?) {
        if (view != null) {
            // The tag on the button selects the action. The show*BottomLayout methods set 12, 15
            // and 16 on the views they build and hand them to bindBottomButtons; a view without a
            // tag is ignored.
            val tag = view.getTag(R.id.tag_recycle_order_status)
            if (tag != null) {
                // 根据按钮上的订单状态标记分发点击
                when (if (tag is Int) tag else -1) {
                    10 -> {
                        cancelOrder()
                        trackButtonClick(view)
                    }
                    11 -> confirmOrder()
                    12 -> confirmRecyclePrice()
                    13 -> returnDevice()
                    14 -> {
                        deleteOrder()
                        trackButtonClick(view)
                    }
                    15 -> contactCustomerService()
                    16 -> modifyPaymentMethod(view)
                    17 -> {
                        // Even when the bind-new check passes, a null bind_new_index_url falls
                        // back to placing the order again. So either way the user gets a working
                        // action, and the click_enq_again event is sent only on that fallback
                        // path.
                        if (canBindNew()) {
                            if (orderDetail?.data?.bind_new_index_url != null) {
                                ZLJRouter.getInstance().build("/common/web/browser")
                                    .withString("extra_url", orderDetail?.data?.bind_new_index_url)
                                    .navigateFrom(context)
                            } else {
                                placeOrderAgain()
                                ZLJDataTracker.getInstance().newEvent(this, "click_enq_again")
                                    .putClass("page_id", RecycleOrderDetailActivity::class.java)
                                    .put("rec_order_id", reOrderNo)
                                    .trace()
                            }
                        } else {
                            placeOrderAgain()
                            ZLJDataTracker.getInstance().newEvent(this, "click_enq_again")
                                .putClass("page_id", RecycleOrderDetailActivity::class.java)
                                .put("rec_order_id", reOrderNo)
                                .trace()
                        }
                        // This sensor event is sent for every tag-17 click, whichever branch ran
                        // above.
                        SensorDataTracker.getInstance().setEvent("click_app")
                            .putClass("page_id", RecycleOrderDetailActivity::class.java)
                            .put("rec_order_id", reOrderNo)
                            .put("operation_module", "再下一单")
                            .trace()
                    }
                    18 -> {
                        viewLogistics()
                        trackButtonClick(view)
                    }
                    20 -> {
                        showCouponDialog(false)
                        trackButtonClick(view)
                    }
                    22 -> {
                        applyAfterSale()
                        trackButtonClick(view)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 修改收款方式的底部按钮
     */
    private fun showPaymentMethodBottomLayout() {
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val bottomLayout = layoutInflater.inflate(
            R.layout.recycle_detail_bottom_layout_1_2,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
        )
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomLayout)
        val rtvLeft: TextView = bottomLayout.findViewById<RTextView>(R.id.rtv_left)
        rtvLeft.text = "修改收款方式"
        rtvLeft.setTag(R.id.tag_recycle_order_status, 16)
        bindBottomButtons(rtvLeft)
    }

    private fun openJumpUrl(jumpUrl: String?, buttonText: String?) {
        RecycleHelper.jumpToUrl(context, jumpUrl)
        trackJumpButton(buttonText)
        // The flag is set after the jump is started, to record that this page has already
        // navigated away.
        hasNavigated = true
    }
}
