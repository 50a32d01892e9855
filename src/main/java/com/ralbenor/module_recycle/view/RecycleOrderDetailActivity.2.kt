package com.ralbenor.module_recycle.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.controller.RecOrderDetailTracker
import com.ralbenor.module_recycle.dialog.RecycleCancelDialog
import com.ralbenor.module_recycle.utils.DimenUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.recycle_activity_order_detail.*
import java.util.HashMap

/**
 * 回收订单详情页面
 */
@PageInfo(id = 10078, name = "回收订单详情")
@DebugTag(show = true)
@Route(path = "/recycle/orderDetail")
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
    RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {

    private var extraId: String? = null

    private var reOrderNo: String? = null

    private var orderInfo: RecycleOrderDetaiBean.OrderInfoBean? = null
    private val orderDetailList = mutableListOf<RecycleOrderDetaiBean>()
    private var orderDetail: RecycleOrderDetaiBean? = null
    private var cancelReasons: MutableList<String>? = null

    /**
     * Rebuilds the bottom bar from scratch. Clearing first keeps repeated calls from stacking one
     * bar on top of another.
     */
    private fun showExpressBottom(isSF: Boolean, isPickUpFail: Boolean) {
        clearBottomLayout()
        //判断是否为顺丰订单
        if (isSF) {
            // The layout is inflated with attachToRoot set to false and then added by hand, so
            // layout1 is the inflated row itself and not the container.
            val layout1: View = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_2_1, re_detail_ll_bottom, false)
            re_detail_ll_bottom.addView(layout1)
            val rtv_left: TextView = layout1.findViewById<RTextView>(R.id.rtv_left)
            val rtv_right: RTextView = layout1.findViewById(R.id.rtv_right)
            // When pickup has failed, the right button shows the server-provided express text and
            // gets a solid red style. The other branch keeps the layout's default styling.
            if (isPickUpFail) {
                rtv_left.text = "我已自行邮寄"
                rtv_right.text = StringUtils.safeString(orderDetail?.data?.default_address_info?.express_button_text)
                rtv_left.setTextColor(Color.parseColor("#FF262626"))
                rtv_right.setBackgroundColorNormal(Color.parseColor("#FFFF1A1A"))
                rtv_right.setTextColorNormal(Color.parseColor("#FFFFFFFF"))
                rtv_right.setBorderColorNormal(Color.parseColor("#FFFFFFFF"))
                rtv_right.setBorderWidth(0, 0, 0)
                rtv_right.setCornerRadius(DimenUtil.dp2px(mContext, 4f))
                rtv_left.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onFiveMultiClick(v: View) {
                        handleOperation("me_mail")
                    }
                })
                rtv_right.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onFiveMultiClick(v: View?) {
                        val bundle = Bundle()
                        // The same express text shown on the button is passed along in the bundle,
                        // so the handler gets exactly the label the user tapped. If the field is
                        // missing, safeString supplies the fallback.
                        bundle.putString(RecycleConstant.KEY_EXPRESS_BUTTON_TEXT,
                                StringUtils.safeString(orderDetail?.data?.default_address_info?.express_button_text))
                        handleOperation("sf_upper_door", bundle)
                    }
                })
            } else {
                rtv_left.text = "自行邮寄"
                rtv_right.text = "联系客服"
                rtv_left.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onFiveMultiClick(v: View) {
                        handleOperation("me_mail")
                    }
                })
                // The tag is set before bindButtonClicks so it is already on the view when the
                // click binding is made. The non-SF branch uses 10 instead of 15.
                rtv_right.setTag(R.id.tag_recycle_order_status, 15)
                bindButtonClicks(rtv_right)
            }
            // Whenever pay score info is present, the "mail it myself" button is hidden in both SF
            // branches, including the pickup-failed one.
            val pay_score_info: RecycleOrderDetaiBean.DataBean.PayScoreInfo? = orderDetail?.data?.pay_score_info
            pay_score_info?.let { rtv_left.setVisible(false) }
        } else {
            val layout1: View = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_1_2, re_detail_ll_bottom, false)
            re_detail_ll_bottom.addView(layout1)
            val rtv_left: TextView = layout1.findViewById<RTextView>(R.id.rtv_left)
            rtv_left.text = "邮寄后填写快递单号"
            rtv_left.setTag(R.id.tag_recycle_order_status, 10)
            bindButtonClicks(rtv_left)
        }
    }

    private fun showReturnAddressBottom() {
        clearBottomLayout()
        val layout1: View = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_1_2, re_detail_ll_bottom, false)
        re_detail_ll_bottom.addView(layout1)
        val rtv_left: RTextView = layout1.findViewById(R.id.rtv_left)
        rtv_left.text = "填写回寄地址"
        // The red fill and white text are set in code. The shared 1_2 layout is also used for the
        // tracking-number button, which keeps the layout's own colors.
        rtv_left.setTextColor(Color.parseColor("#FFFFFF"))
        rtv_left.setBackgroundColorNormal(Color.parseColor("#FF1A1A"))
        bindClick(rtv_left, Consumer<Any?> {
            selectReturnAddress()
            RecOrderDetailTracker.trackClick("10078.4", "填写回寄地址", recOrderNo = reOrderNo)
        })
    }

    private fun submitServeAddress(addressDataBean: UserAddressDataBean) {
        val params: MutableMap<String, String> = HashMap()
        params["token"] = userToken
        // An empty order number is sent when the order data has not loaded yet, so the request is
        // never built with a null value.
        params["order_no"] = orderDetail?.data?.new_order_info?.order_no ?: ""
        params["serve_address_id"] = addressDataBean.addressBookId
        presenter?.requestOrderRemind(params, 196676)
    }

    /**
     * Every bottom-bar builder calls this first, so at most one button row is shown at a time.
     */
    private fun clearBottomLayout() {
        re_detail_ll_bottom.removeAllViews()
    }

    private fun setProcessItemState(titleTv: TextView?, icon: ImageView?, lineView: View?, isSelected: Boolean) {
        if (isSelected) {
            titleTv?.setTextColor(Color.parseColor("#ffffff"))
            icon?.setImageResource(R.drawable.recycle_detail_process_white)
            lineView?.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            titleTv?.setTextColor(Color.parseColor("#80eeeeee"))
            icon?.setImageResource(R.drawable.recycle_detail_process_gray)
            lineView?.setBackgroundColor(Color.parseColor("#80ffffff"))
        }
    }

    /**
     * 选择显示标题栏
     */
    private fun switchTitleBarStyle(canScorll: Boolean) {
        // The transparent style is applied on every call. The opaque style below is applied only
        // on the switch from the transparent state, because the title's GONE visibility serves as
        // the marker of that state.
        if (!canScorll) {
            re_detail_title_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            re_detail_tv_title.visibility = View.GONE
            re_detail_iv_back.setImageResource(R.drawable.recycle_icon_back_white)
            re_detail_iv_kefu.setImageResource(R.drawable.recycle_detail_kefu_white)
            re_detail_fix_header.setBackgroundResource(R.drawable.recycle_detail_fix_header_shape_radius)
            val layoutParams = re_detail_fix_header.layoutParams as RelativeLayout.LayoutParams
            // The rounded header is inset 16dp on each side while over the transparent bar. The
            // opaque branch sets the margins back to 0 so the header spans the full width.
            layoutParams.leftMargin = ConvertUtils.a(16f)
            layoutParams.rightMargin = ConvertUtils.a(16f)
            re_detail_fix_header.layoutParams = layoutParams
            iv_fix_header_tip.setImageResource(R.drawable.recycle_icon_tip_white)
            val color: Int = ContextCompat.getColor(this, R.color.white)
            tv_countdown_tag.setTextColor(color)
            tv_countdown_time.setTextColor(color)
            tv_countdown_hint.setTextColor(color)
            // A transparent status bar goes with the white icons. The opaque branch switches to
            // dark mode so the status bar text stays readable on white.
            StatusBarUtils.setTransparent(this, 0)
        } else {
            if (re_detail_tv_title.visibility == View.GONE) {
                re_detail_title_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                re_detail_tv_title.visibility = View.VISIBLE
                re_detail_iv_back.setImageResource(R.drawable.recycle_icon_back_black)
                re_detail_iv_kefu.setImageResource(R.drawable.recycle_detail_kefu_black)
                re_detail_fix_header.setBackgroundResource(R.drawable.recycle_detail_fix_header_shape)
                val layoutParams = re_detail_fix_header.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = ConvertUtils.a(0f)
                layoutParams.rightMargin = ConvertUtils.a(0f)
                re_detail_fix_header.layoutParams = layoutParams
                iv_fix_header_tip.setImageResource(R.drawable.recycle_icon_tip_yellow)
                val color: Int = Color.parseColor("#F86E21")
                tv_countdown_tag.setTextColor(color)
                tv_countdown_time.setTextColor(color)
                tv_countdown_hint.setTextColor(color)
                StatusBarUtils.setDarkMode(this)
            }
        }
    }

    /**
     * 根据订单是否可议价显示对应弹框
     */
    private fun showOrderOperateDialog() {
        // The catch covers an empty orderDetailList, where get(0) throws, and any missing nested
        // field. In those cases no dialog is shown and the error is only printed.
        try {
            val is_possible_negotiate: String? = orderDetailList.get(0).data.order_info.is_possible_negotiate
            // Only the exact string "1" counts as negotiable. Null or any other value leads to the
            // plain operate hint dialog.
            if (TextUtils.equals(is_possible_negotiate, "1")) {
                showNegotiateDialog()
            } else {
                showOperateHintDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestCancelInfo(re_order_no: String, reason: String) {
        val map = HashMap<String, String>()
        map["re_order_no"] = re_order_no
        map["cancel_reason"] = reason
        // The token is added only for a logged-in user. Otherwise the request goes out with just
        // the order number and the reason.
        if (isLogin()) {
            map["token"] = userToken
        }
        if (presenter != null) {
            presenter!!.requestCancelInfo(map, 196659)
        }
    }

    /**
     * 刷新订单详情
     */
    private fun refreshOrder() {
        if (presenter != null) {
            // The map allows null values because reOrderNo may still be unset when a refresh is
            // triggered.
            val map = HashMap<String, String?>()
            map["token"] = userToken
            map["re_order_no"] = reOrderNo
            presenter?.requestOrderRefresh(map, 196669)
        }
    }

    private fun contactCustomerService() {
        RecycleHelper.goServerPage(mContext, orderInfo?.qa_url)
        ZLJDataTracker.getInstance().createEvent(this, "click_online_customer_service").setPage(RecycleOrderDetailActivity::class.java).trace()
        SensorDataTracker.getInstance().setEventName("click_online_customer_service").setPage(RecycleOrderDetailActivity::class.java)
            .put("operation_module", "联系客服").trace()
    }

    /**
     * 取消订单
     */
    private fun cancelOrder(re_order_no: String?, reason: String?) {
        val map = HashMap<String, String?>()
        map["re_order_no"] = re_order_no
        map["cancel_reason"] = reason
        // Cancelling sends both user_id and token when logged in. requestCancelInfo sends only the
        // token.
        if (isLogin()) {
            map["user_id"] = loginUserId
            map["token"] = userToken
        }
        if (presenter != null) {
            presenter!!.requestCancelOrder(map, 196618)
        }
    }

    private fun showCancelReasonDialog() {
        val dialog = RecycleCancelDialog(mContext, cancelReasons, "取消的原因")
        dialog.setOnGoClickListener(object : RecycleCancelDialog.OnGoClickListener {
            override fun onGoClick(view: View, position: Int) {
                // A position outside cancelReasons, including the case where the list is null, is
                // ignored. No cancel request is sent then.
                if (BeanUtils.containIndex(cancelReasons, position)) {
                    val reason = cancelReasons?.get(position) ?: ""
                    cancelOrder(reOrderNo, reason)
                }
            }

            // Closing the dialog leaves the order as it is.
            override fun onCloseClick(view: View) {
            }
        })
        dialog.show()
    }

    private fun sensorTrackEventClick(buttonText: String) {
        // The operation area "10078.4" joins the page id 10078 from @PageInfo and the bottom-bar
        // area id that is also used in the return-address click tracking.
        SensorDataTracker.getInstance().setEventName("click_app").setPage(RecycleOrderDetailActivity::class.java)
            .put("operation_area", "10078.4")
            .put("operation_module", buttonText)
            .put("rec_order_no", reOrderNo).trace()
    }

    companion object
}
