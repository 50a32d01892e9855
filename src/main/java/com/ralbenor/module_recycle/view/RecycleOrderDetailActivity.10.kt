package com.ralbenor.module_recycle.view

import android.Manifest
import android.graphics.Color
import android.os.Message
import android.view.Gravity
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.ExchangeOrderhelper
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.contract.RecycleOrderDetailPresenterImpl
import com.ralbenor.module_recycle.controller.RecPhotoUploadeManager
import com.ralbenor.module_recycle.dialog.RecycleDetailCouponListDialog
import com.ralbenor.module_recycle.dialog.RecycleInputAccountDialog
import com.ralbenor.module_recycle.dialog.RecycleOrderDetailRemarkDialog
import com.ralbenor.module_recycle.utils.DialogUtils
import com.ralbenor.module_recycle.utils.DimenUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tbruyelle.rxpermissions2.Permission
import kotlinx.android.synthetic.main.recycle_order_detail.*

@DebugTag(show = true)
@PageInfo(id = 10078, name = "回收订单详情")
@Route(path = "/recycle/orderDetail")
@NBSInstrumented
class RecycleOrderDetailActivity :
    BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
    RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {
    companion object

    private var reOrderNo: String? = null
    private var fromPage: String? = null
    private var couponListDialog: RecycleDetailCouponListDialog? = null
    private var inputAccountDialog: RecycleInputAccountDialog? = null
    private var orderDetail: RecycleOrderDetaiBean? = null
    private var photoUploadManager: RecPhotoUploadeManager? = null
    private var expressInfo: ExpressBean.ExpressInfoBean? = null

    private var adapter: RecycleOrderDetailAdapter? = null
    private val orderDetailList: MutableList<RecycleOrderDetaiBean> = ArrayList()
    override fun loadData() {
        initBottomLayout()
        initContentView()
        initStatusView()
        initTitleBar()
        initScrollListener()
        // Loading is started before the RecyclerView is set up, so result handling must tolerate
        // adapter still being null.
        loadOrderDetail()
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_order_detail
    }

    override fun onShowRemarkDialog(remark: RecycleOrderDetaiBean.RemarkInfo?) {
        if (remark == null)
            return
        val dialog = RecycleOrderDetailRemarkDialog(
            mContext,
            remark,
            {
                val params = ParamsMap().apply {
                    put("token", userToken)
                    put("re_order_no", reOrderNo)
                    put("remarks", it)
                }
                // The tag 196684 matches the "添加备注" branches in onError and onFailed, so a failed
                // remark shows that tip.
                presenter?.addRemark(params, 196684)
            }, {}
        )
        dialog.show()
    }

    override fun readIntentData() {
        StatusBarUtils.setStatusBarColor(this, 0)
    }

    override fun initListener() {
        presenter = RecycleOrderDetailPresenterImpl(mContext)
    }

    override fun onPermissionResult(requestCode: Int, permissions: List<Permission>?, isAllPermissionGranted: Boolean) {
        super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
        // Only while the account-input dialog is showing may the photo upload manager claim the
        // result; when it reports the result handled, the request codes below are not checked.
        val inInputAccountDialog = inputAccountDialog != null && inputAccountDialog!!.isShowing
        if (inInputAccountDialog && photoUploadManager?.handlePermissionResult(
                requestCode, permissions,
                isAllPermissionGranted
            ) == true
        )
            return
        if (requestCode == 1) {
            // Saving the goods image needs every requested permission granted; a partial grant
            // saves nothing.
            if (isAllPermissionGranted) saveImage(orderDetail?.data?.good_info?.img_url)
        }
        if (requestCode == 222) {
            // Request 222 checks the camera permission directly instead of the all-granted flag,
            // so the scan screen opens whenever the camera is allowed, even if another permission
            // in the batch was denied.
            if (hasPermission(Manifest.permission.CAMERA)) {
                openActivityForResult(
                    RecycleScanActivity::class.java,
                    null, 111
                )
            }
        }
    }

    override fun onRxBusEvent(event: RxBusEvent) {
        super.onRxBusEvent(event)
        when (event.code) {
            65537, 65539 ->
                if (event.data is UserAddressDataBean) {
                    // The address event is applied only while the new order's is_pay equals "0";
                    // any other value, or a missing order detail, ignores the event.
                    if (orderDetail?.data?.new_order_info?.is_pay == "0") {
                        updateNewOrderAddress(event.data as UserAddressDataBean)
                    }
                }
            86033 -> {
                handleResultCode(event.data as? Int, event.extra as? String)
            }
            151555 -> {
                // The detail reload is started first, but the pay callbacks and the browser jump
                // below read orderDetail as it is now, so they see the order number and
                // pay_result_url from before this reload.
                loadOrderDetail()
                ExchangeOrderhelper.instance.apply {
                    onPayResult(mContext, orderDetail?.data?.new_order_info?.order_no)
                    onPayFinished(mContext, orderDetail?.data?.new_order_info?.order_no)
                }
                if (orderDetail?.data?.pay_result_url != null)
                    // The browser page opens only when pay_result_url is present; the inner
                    // fallback to an empty string can never be taken because of this check.
                    ZLJRouter.getInstance().build("/common/web/browser")
                        .withString("extra_url",
                            if (orderDetail?.data?.pay_result_url != null)
                                orderDetail?.data?.pay_result_url
                            else "")
                        .navigateFrom(mContext)
            }
            151557 -> {
                // Same guard as the pay-finished event: without a pay_result_url this event does
                // nothing.
                if (orderDetail?.data?.pay_result_url != null)
                    ZLJRouter.getInstance().build("/common/web/browser")
                        .withString("extra_url",
                            if (orderDetail?.data?.pay_result_url != null)
                                orderDetail?.data?.pay_result_url
                            else "")
                        .navigateFrom(mContext)
            }
            86019, 86020, 86021, 86024, 86025, 86026, 86027, 86028 -> {
                loadOrderDetail()
            }
            // These two events close the page instead of refreshing it.
            86022, 86023 -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun onHandleMessage(message: Message) {
        super.onHandleMessage(message)
        // Only message 301 is handled here; all others go to the base class alone.
        if (message.what == 301) {
            handleResultMessage(message)
        }
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196616 -> {
                // Only the detail request (196616) switches the status view to its error state;
                // other tags only show a tip, leaving the current content visible.
                re_detail_status_View?.showErrorView()
                showErrorTip(info, "取消详情错误")
            }
            196618 -> {
                showErrorTip(info, "取消订单错误")
            }
            196640 -> {
                showErrorTip(info, "修改自行邮寄错误")
            }
            196658 -> {
                showErrorTip(info, "申请议价错误")
            }
            196661 -> {
                showErrorTip(info, "评价失败")
                // After these errors the detail is reloaded so the page reflects the server state
                // instead of the failed action.
                loadOrderDetail()
            }
            196665, 196666 -> {
                // Both 196665 and 196666 share one generic handler on error, while onFailed gives
                // each its own tip.
                handleError(info)
            }
            196669 -> {
                showErrorTip(info, "取消回寄错误")
            }
            196674 -> {
                showErrorTip(info, "以旧换新默认数据确认上门错误")
            }
            196676 -> {
                showErrorTip(info, "修改新品地址错误")
            }
            196681 -> {
                showErrorTip(info, "机器信息提交错误")
            }
            196684 -> {
                showErrorTip(info, "添加备注失败")
            }
            196701 -> {
                showErrorTip(info, "请求支付分签名错误")
            }
            196702 -> {
                showErrorTip(info, "请求支付分订单错误")
                loadOrderDetail()
            }
            196704 -> {
                showErrorTip(info, "获取快递列表错误")
            }
            196707 -> {
                showErrorTip(info, "提交失败")
                loadOrderDetail()
            }
            else -> {
            }
        }
    }

    override fun showTipDialog(tip: String?) {
        val dialog: ConfirmDialog = DialogUtils.showSingleButtonDialog(
            mContext, "", tip,
            "我知道了"
        )
        // Fixed 270 x 158 dp size, centred, and not dismissible by tapping outside, so the user
        // must press the single button.
        dialog.setDialogHeight(DimenUtil.dp2px(mContext, 158.0f))
        dialog.setDialogWidth(DimenUtil.dp2px(mContext, 270.0f))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelableOutside(false)
        dialog.show()
    }

    override fun onFinish(reqTag: Int) {
        // Runs for every request tag, so the loading indicator is hidden whether the request
        // succeeded, errored or failed.
        hideLoading()
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196616 -> {
                // A failed detail load shows the failed view rather than the error view used in
                // onError.
                re_detail_status_View?.showFailedView()
                showFailedTip(info, "获取订单详情失败")
            }
            196618 -> {
                showFailedTip(info, "取消订单失败")
            }
            196640 -> {
                showFailedTip(info, "修改自行邮寄失败")
            }
            196658 -> {
                showFailedTip(info, "申请议价失败")
            }
            196661 -> {
                showFailedTip(info, "评价失败")
                loadOrderDetail()
            }
            196665 -> {
                showFailedTip(info, "获取新品数据失败")
            }
            196666 -> {
                showFailedTip(info, "获取推荐数据失败")
            }
            196669 -> {
                showFailedTip(info, "取消回寄失败")
            }
            196674 -> {
                showFailedTip(info, "以旧换新默认数据确认上门失败")
            }
            196676 -> {
                showFailedTip(info, "修改新品地址失败")
            }
            196681 -> {
                showFailedTip(info, "机器信息提交失败")
            }
            196684 -> {
                showFailedTip(info, "添加备注失败")
            }
            196701 -> {
                showFailedTip(info, "请求支付分签名失败")
            }
            196702 -> {
                showFailedTip(info, "请求支付分订单失败")
                loadOrderDetail()
            }
            196704 -> {
                showFailedTip(info, "获取快递列表失败")
            }
            196707 -> {
                showFailedTip(info, "提交失败")
                loadOrderDetail()
            }
            else -> {
            }
        }
    }

    /**
     * 商品详情页点击事件埋点
     */
    private fun trackGoodsDetailClick(goods_id: String?, goods_name: String?) {
        // The same click event goes to both trackers with the same parameters; changing one
        // without the other makes their counts disagree.
        ZLJDataTracker.getInstance().createEvent(this, "click_enter_goods_details")
            .setPage(RecycleOrderDetailActivity::class.java)
            .setParam("operation_area", "10078.1")
            .setParam("business_type", "5")
            .setParam("is_promotion", "0")
            .setParam("goods_id", goods_id)
            .setParam("goods_name", goods_name)
            .send()
        SensorDataTracker.getInstance().createEvent("click_enter_goods_details")
            .setPage(RecycleOrderDetailActivity::class.java).setParam("operation_area", "10078.1")
            .setParam("business_type", "5").setParam("is_promotion", "0").setParam("goods_id", goods_id)
            .setParam("goods_name", goods_name).send()
    }

    private fun addWechatAccountItem() {
        // The WeChat account item is added only when a QR code image is present; orderDetail is
        // non-null inside, since a null chain would make the check false.
        if (orderDetail?.data?.wechat_public_account?.qrcode_img.isNullOrEmpty().not()) {
            RecycleOrderDetaiBean().also {
                it.windowsWidth = getScreenWidth()
                it.data = orderDetail!!.data
                // Item type 10 selects the WeChat account row in the adapter; the copy shares the
                // same data object as orderDetail.
                it.itemType = 10
                // Each call appends another item, so calling this twice without clearing
                // orderDetailList shows the row twice.
                orderDetailList.add(it)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun setupBottomBar() {
        val spBuilder = StringUtils.highlightText(
            "回收价：议价中",
            "议价中",
            Color.parseColor("#FF2600")
        )
        val leftTv: TextView
        val bottomBtnMid: RTextView
        val bottomBtnRight: RTextView
        // Old bottom views are removed first so repeated calls replace the bar instead of stacking
        // layouts.
        re_detail_ll_bottom.removeAllViews()
        val bottomLayout =
            layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_3, re_detail_ll_bottom, false)
        re_detail_ll_bottom.addView(bottomLayout)
        leftTv = bottomLayout.findViewById(R.id.rtv_left)
        leftTv.text = spBuilder
        bottomBtnMid = bottomLayout.findViewById(R.id.rtv_middle)
        bottomBtnRight = bottomLayout.findViewById(R.id.rtv_right)
        bottomBtnMid.text = "不卖了"
        // Both buttons are disabled because the price is still under negotiation; the bar only
        // shows state here.
        bottomBtnMid.setEnabled(false)
        bottomBtnRight.setEnabled(false)
        bottomBtnRight.text = "立即拿钱"
    }

    private fun trackAppClick(module: String?) {
        SensorDataTracker.getInstance().createEvent("click_app").setPage(RecycleOrderDetailActivity::class.java)
            .setParam("operation_area", "10078.4").setParam("operation_module", module)
            .setParam("rec_order_no", reOrderNo).send()
    }
}
