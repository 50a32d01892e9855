/*
 * Shows one recycle order's detail page. It asks the presenter for the order detail, builds a list
 * of typed RecycleOrderDetaiBean rows and a header view from the reply, and swaps the bottom bar's
 * buttons by order status. Order requests go through presenter methods, each with a numeric
 * request tag, and the replies come back through onSuccess, onFailed, onError and onFinish, which
 * branch on that tag; many replies end by calling loadOrderDetail, so the page is rebuilt from
 * fresh data. orderDetail, orderInfo, reOrderNo and orderDetailList are the shared state:
 * handleDetailResponse fills them, and the click handlers, dialogs and trackers read them. Bus
 * events, handler messages, permission results and activity results feed back into the same reload
 * path.
 */
package com.ralbenor.module_recycle.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.RecWxScoreSignInfo
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.controller.RecPhotoUploadeManager
import com.ralbenor.module_recycle.dialog.RecScoreAuthDialogV2
import com.ralbenor.module_recycle.dialog.RecycleDetailCouponListDialog
import com.ralbenor.module_recycle.dialog.RecycleExchangeSFUpDoorDialog
import com.ralbenor.module_recycle.dialog.RecycleInputAccountDialog
import com.ralbenor.module_recycle.dialog.RecycleNewMachineItemDialog
import com.ralbenor.module_recycle.dialog.RecycleNewRecommendDialog
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.disposables.Disposable
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ralbenor.module_recycle.controller.RecOrderDetailTracker
import com.ralbenor.module_recycle.controller.RecOrderDetailTracker.updateTrackParams
import com.ralbenor.module_recycle.dialog.RecycleCancelDialog
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import io.reactivex.functions.Consumer
import java.util.HashMap
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp
import com.ralbenor.module_recycle.common.ExchangeOrderhelper
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.PreferenceUtil
import org.json.JSONObject
import android.view.Gravity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.ralbenor.module_recycle.dialog.RecycleAccountConfirmDialog
import com.ralbenor.module_recycle.dialog.RecycleCommentDialogV2
import com.ralbenor.module_recycle.utils.DialogUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import android.content.DialogInterface
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean
import com.ralbenor.module_recycle.dialog.RecycleAddPriceDialog
import com.ralbenor.module_recycle.dialog.RecycleCancelDialogV2
import com.ralbenor.module_recycle.dialog.RecycleDetailExpressDialog
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity
import android.Manifest
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.ralbenor.module_recycle.bean.entity.RecycleDetailRecommendBean
import com.ralbenor.module_recycle.bean.entity.RecycleUploadImageBean
import com.ralbenor.module_recycle.dialog.RecycleDetailReapackDialog
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.platformsdk.util.ParamsMap
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import android.widget.EditText
import androidx.constraintlayout.widget.Group
import com.ralbenor.module_recycle.utils.DateUtil
import com.ralbenor.module_recycle.utils.RxCountDown
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import io.reactivex.Observer
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import com.ralbenor.platformsdk.util.bindTip
import com.ralbenor.module_recycle.contract.RecycleOrderDetailPresenterImpl
import com.ralbenor.module_recycle.dialog.RecycleOrderDetailRemarkDialog
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.tbruyelle.rxpermissions2.Permission
import kotlinx.android.synthetic.main.recycle_order_detail.*
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import androidx.core.content.FileProvider
import com.ralbenor.module_recycle.bean.data.QueryCreditOrderResp
import com.ralbenor.module_recycle.bean.entity.RecycleApplyNegotiateBean
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract.IRecycleOrderDetailPresenter
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract.IRecycleOrderDetailView
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.download.DownloadHelper
import com.ralbenor.platformsdk.logic.core.http.download.FileDownloadCallback
import com.ralbenor.platformsdk.util.MD5Utils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import java.io.File

/**
 * Detail screen for one recycle order, reached through the /recycle/orderDetail route. It is the
 * presenter's view, receiving the reply callbacks and dialog hooks, and it is also the adapter's
 * RecycleDetailOperation, so rows call back into openRemarkEdit, openQaPage, showCreditHelp and
 * showPriceTips. The caller supplies extra_re_order_no and may supply a source page key. loadData
 * reads both before the first request.
 */
@NBSInstrumented
@DebugTag(show = true)
@Route(path = "/recycle/orderDetail")
@PageInfo(id = 10078, name = "回收订单详情")
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
    RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {

    /**
     * Backing list of the detail RecyclerView. initRecyclerView hands this very list to
     * RecycleOrderDetailAdapter, so rows are added and removed here and then announced with notify
     * calls. handleDetailResponse clears and refills it on every detail reply. The new-product
     * card (type 9) and the account row (type 10) are appended later by follow-up replies, so they
     * land after the rows built synchronously.
     */
    private val orderDetailList: MutableList<RecycleOrderDetaiBean> = mutableListOf()
    /**
     * The current header view, set at the end of setHeaderData. The courier name label, the
     * express number field and the scan result are all looked up inside it, so those lookups find
     * nothing until a header has been built.
     */
    private var rootView: ViewGroup? = null
    /**
     * Order number sent with the order requests. It starts as the intent extra, or an empty string
     * when that is absent. Each detail reply then replaces it with good_info.re_order_no, which is
     * null when the reply has no goods info.
     */
    private var reOrderNo: String? = null
    /**
     * Text from the detail reply's cancel_tips. showOperateHintDialog shows it before the give-up
     * reasons, or goes straight to the reasons when it is empty.
     */
    private var cancelTips: String? = null
    /**
     * Last parsed detail reply. It is replaced even when its data is null, so readers use safe
     * calls throughout. orderInfo below is only updated when the reply also carries order_info.
     */
    private var orderDetail: RecycleOrderDetaiBean? = null
    private var orderInfo: RecycleOrderDetaiBean.OrderInfoBean? = null
    /**
     * Set by openJumpUrl when a link from the account dialog is opened. onResume clears it and
     * reloads the detail once, so the page reflects what was done on the linked page.
     */
    private var hasNavigated = false
    /**
     * Source page key from the intent. handleBackPress finishes directly for three known sources,
     * and the value orderSuccessPage lets the pay-score authorization dialog open by itself on the
     * first qualifying detail reply.
     */
    private var fromPage: String? = null

    /**
     * Holds good_info's re_money from the latest detail reply. dispatchOrderStatus passes it as
     * the money for the status-4 price bars. For status 8 it decides whether the single refund
     * button is shown at all.
     */
    private var exchangeOrderNo: String? = null
    /**
     * Quality report URL from order_info. goMyEvaluation opens it from the header title, its arrow
     * and the see-all link.
     */
    private var extraId: String? = null
    private var psList: MutableList<RecycleOrderDetaiBean.PsListBean>? = null
    private var adapter: RecycleOrderDetailAdapter? = null
    /**
     * Dialogs kept across reloads. newMachineDialog, recommendDialog and sfUpDoorDialog are built
     * once per activity and only reshown. couponListDialog is rebuilt whenever it is not showing.
     * inputAccountDialog is rebuilt when the machine account's abnormal_type changes.
     */
    private var newMachineDialog: RecycleNewMachineItemDialog? = null
    private var recommendDialog: RecycleNewRecommendDialog? = null
    private var sfUpDoorDialog: RecycleExchangeSFUpDoorDialog? = null
    private var couponListDialog: RecycleDetailCouponListDialog? = null
    private var inputAccountDialog: RecycleInputAccountDialog? = null
    /**
     * Subscription of the running countdown. startCountDown disposes the old one before
     * subscribing, onSubscribe stores the new one through setDisposable, and onDestroy disposes
     * whatever is left.
     */
    private var disposable: Disposable? = null
    /**
     * Cancel reasons from reply 196617. While this is null or empty, the give-up flow only
     * requests the reasons and shows nothing. The next tap finds the list filled and opens the
     * reason dialog.
     */
    private var cancelReasons: MutableList<String>? = null

    //支付分授权弹窗
    internal var scoreAuthDialog: RecScoreAuthDialogV2? = null

    // 微信相关
    private var wxApi: IWXAPI? = null
    /**
     * Sign info from reply 196701. checkScoreAuth stores it and launchWxPayScore reads it when its
     * delayed call runs.
     */
    private var wxScoreSignInfo: RecWxScoreSignInfo? = null

    //处理多图上传的管理类
    private var photoUploadManager: RecPhotoUploadeManager? = null

    /**
     * Keeps the automatic authorization popup to the first qualifying detail reply, because
     * handleDetailResponse runs again on every reload.
     */
    private var isInitialized = false
    /**
     * Courier list from reply 196704. It is cached so the second tap on the courier picker opens
     * the dialog without another request.
     */
    private var expressInfoList: List<ExpressBean.ExpressInfoBean>? = null

    /**
     * Courier chosen in the picker. submitExpressNumber refuses to submit while this or its
     * express_id is null.
     */
    private var expressInfo: ExpressBean.ExpressInfoBean? = null

    // The request id of the detail load in flight, so a reload can cancel it.
    private var pageStatus = 0

    /**
     * 确认收钱、不卖了操作
     * @param money
     */
    private fun showRecycleConfirmButtons(money: String) {
        // RecycleHelper builds the money text, and only its occurrence inside the price label is
        // highlighted, so the label prefix keeps its normal color.
        val text = RecycleHelper.getMoneyText(context, money)
        val sb = StringUtils.getHighlightSpan(
            "回收价：$text",
            text, android.graphics.Color.parseColor("#FF2600")
        )
        // Every bottom-bar builder empties re_detail_ll_bottom before inflating, so the bar holds
        // exactly one layout, whichever path ran last.
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val view = layoutInflater.inflate(
            R.layout.recycle_detail_bottom_layout_3,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
        )
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(view)
        val rtvLeft = view.findViewById<TextView>(R.id.rtv_left)
        rtvLeft.text = sb
        val rtvMiddle = view.findViewById<RTextView>(R.id.rtv_middle)
        val rtvRight = view.findViewById<RTextView>(R.id.rtv_right)
        rtvMiddle.text = "我不卖了"
        rtvMiddle.visibility = View.VISIBLE
        // Giving up goes through showCancelOrderDialog, which may show a confirm dialog before the
        // reason list.
        rtvMiddle.setOnClickListener { showCancelOrderDialog() }
        rtvRight.text = "确认收钱"
        rtvRight.visibility = View.VISIBLE
        // Tag 12 makes onBottomButtonClick run handleConfirmReceive for this button.
        rtvRight.setTag(R.id.tag_recycle_order_status, 12)
        bindButtonClicks(rtvRight)
    }

    /**
     * Sends the negotiate request for this order under tag 196658, adding the token only when
     * logged in. onSuccess toasts the reply's msg when present and reloads the detail. It is
     * reached from the recycle tips path and from the add-price dialog's confirm.
     */
    private fun requestDetailData() {
        val param = HashMap<String, String?>()
        param["re_order_no"] = reOrderNo
        if (isLogin()) {
            param["token"] = userToken
        }
        presenter?.requestNegotiate(param, 196658)
    }


    /**
     * Turns reply 196616 into the page. Rows are rebuilt in a fixed order: new-order card (11),
     * limit-time row (15), types 1 and 2, ad row (12), type 3, pay score (13), customer service
     * (14), common questions (4) and goods (5). Every row except types 1 and 2 is optional. The
     * method then builds the header, the bottom bar and the dialogs, and starts the follow-up
     * requests whose replies append more rows.
     */
    private fun handleDetailResponse(respInfo: RespInfo<*>) {
        this.orderDetail = parseResponseData<RecycleOrderDetaiBean>(respInfo)
        // A reply without data shows the error state and returns before the list is cleared, so
        // the previous rows stay behind the error view.
        if (orderDetail?.getData() == null) {
            findViewById<StatusView>(R.id.re_detail_status_View).showError()
            return
        }

        reOrderNo = orderDetail?.getData()?.getGood_info()?.getRe_order_no()
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).setVisible(true)
        findViewById<StatusView>(R.id.re_detail_status_View).showContent()
        // Cleared before refilling so a reload does not duplicate rows. Rows appended by earlier
        // follow-up replies are dropped too; the follow-up requests near the end of this method
        // are sent again to bring them back.
        orderDetailList.clear()
        // Non-null here, because the null check above returned.
        val item = orderDetail?.getData()!!
        addNewOrderItem(item.getNew_order_info())

        addLimitTimeItem()

        // 依次加入类型1~3的模块，类型2之后可追加广告位
        for (i in 1 until 4) {
            // 如果最下面没有内容，就不加入到列表中
            if (i == 3 && item.getReceiv_info() == null) continue

            // Each pass wraps the same data object in a new row whose item type is the loop index,
            // and the adapter picks the row layout by that type. With an open ad and receiv_info
            // present, the passes add types 1, 2, 12 and 3 in that order.
            val recycleOrderDetaiBean = RecycleOrderDetaiBean()
            recycleOrderDetaiBean.setWindowsWidth(getScreenWidth())
            recycleOrderDetaiBean.setData(item)
            recycleOrderDetaiBean.setItemType(i)
            orderDetailList.add(recycleOrderDetaiBean)

            // 广告ad
            if (i == 2 && item.getDetail_ad_info() != null) {
                // The ad info is examined as a collection, a string or any other object. An empty
                // collection or an empty string skips the ad row; every other case goes on to the
                // closed-ad check.
                val collectionObj: Any? = item.getDetail_ad_info()
                if (collectionObj is Collection<*>) {
                    if (collectionObj.isEmpty()) continue
                    var closeNotShowAd: RecycleOrderDetaiBean.CloseRecycleOrderDetailAd? = null
                    // Closed ads are kept as JSON in MMKV under orderDetailCloseAdKey. When that
                    // record's hasAd matches this ad's com_photo_id, the ad row is skipped. With
                    // no record stored, the ad is shown.
                    val closeAdString = MMKVUtil.getString(RecycleConstant.orderDetailCloseAdKey)
                    var isCloseAd = false

                    if (closeAdString != null) {
                        closeNotShowAd = JsonUtils.fromJson<RecycleOrderDetaiBean.CloseRecycleOrderDetailAd>(
                            closeAdString,
                            RecycleOrderDetaiBean.CloseRecycleOrderDetailAd::class.java
                        )
                        isCloseAd = closeNotShowAd?.hasAd(item.getDetail_ad_info().com_photo_id) ?: false
                    }

                    if (isCloseAd) continue

                    val adBean = RecycleOrderDetaiBean()
                    adBean.setWindowsWidth(getScreenWidth())
                    adBean.setData(item)
                    adBean.setItemType(12)
                    orderDetailList.add(adBean)
                } else if (collectionObj is String) {
                    if (collectionObj.length <= 0) continue

                    var closeNotShowAd: RecycleOrderDetaiBean.CloseRecycleOrderDetailAd? = null
                    val closeAdString = MMKVUtil.getString(RecycleConstant.orderDetailCloseAdKey)
                    var isCloseAd = false

                    if (closeAdString != null) {
                        closeNotShowAd = JsonUtils.fromJson<RecycleOrderDetaiBean.CloseRecycleOrderDetailAd>(
                            closeAdString,
                            RecycleOrderDetaiBean.CloseRecycleOrderDetailAd::class.java
                        )
                        isCloseAd = closeNotShowAd?.hasAd(item.getDetail_ad_info().com_photo_id) ?: false
                    }

                    if (isCloseAd) continue
                    val adBean = RecycleOrderDetaiBean()
                    adBean.setWindowsWidth(getScreenWidth())
                    adBean.setData(item)
                    adBean.setItemType(12)
                    orderDetailList.add(adBean)

                } else {
                    var closeNotShowAd: RecycleOrderDetaiBean.CloseRecycleOrderDetailAd? = null
                    val closeAdString = MMKVUtil.getString(RecycleConstant.orderDetailCloseAdKey)
                    var isCloseAd = false

                    if (closeAdString != null) {
                        closeNotShowAd = JsonUtils.fromJson<RecycleOrderDetaiBean.CloseRecycleOrderDetailAd>(
                            closeAdString,
                            RecycleOrderDetaiBean.CloseRecycleOrderDetailAd::class.java
                        )
                        isCloseAd = closeNotShowAd?.hasAd(item.getDetail_ad_info().com_photo_id) ?: false
                    }

                    if (isCloseAd) continue
                    val adBean = RecycleOrderDetaiBean()
                    adBean.setWindowsWidth(getScreenWidth())
                    adBean.setData(item)
                    adBean.setItemType(12)
                    orderDetailList.add(adBean)
                }
            }
        }
        //  支付分模块
        if (RecycleConstant.recycleTagB != item.getTest_ab()) {
            if (item.getPre_pay_score() != null && item.getPre_pay_score()
                    .getInfo() != null
            ) {
                val recycleOrderDetaiBean = RecycleOrderDetaiBean()
                recycleOrderDetaiBean.setWindowsWidth(getScreenWidth())
                recycleOrderDetaiBean.setData(item)
                recycleOrderDetaiBean.setItemType(13)
                orderDetailList.add(recycleOrderDetaiBean)
                trackCreditServiceShow(item.getPre_pay_score().getInfo().getIs_pay_score())
                //从订单完成页进来的订单，自动拉起一次授权弹窗
                if (TextUtils.equals(
                        "2",
                        item.getPre_pay_score().getInfo().getIs_pay_score()
                    ) && "orderSuccessPage" == fromPage && !isInitialized
                ) {
                    // The flag is set before showing, so later reloads in this activity never
                    // reopen the popup by themselves. For example, is_pay_score "2" with fromPage
                    // orderSuccessPage opens it on the first reply only.
                    isInitialized = true
                    showAuthDialog()
                    trackPopupShow()
                }
            }
        }
        if (item.getKefu_info() != null) {
            val recycleOrderDetaiBean = RecycleOrderDetaiBean()
            recycleOrderDetaiBean.setWindowsWidth(this.getScreenWidth())
            recycleOrderDetaiBean.setData(item)
            recycleOrderDetaiBean.setItemType(14)
            orderDetailList.add(recycleOrderDetaiBean)
        }

        //获取通用问题List
        if (item.getCommon_qa_info() != null) {
            val recycleOrderDetaiBean = RecycleOrderDetaiBean()
            recycleOrderDetaiBean.setWindowsWidth(this.getScreenWidth())
            recycleOrderDetaiBean.setData(item)
            recycleOrderDetaiBean.setItemType(4)
            orderDetailList.add(recycleOrderDetaiBean)
        }

        //获取回收商品信息
        if (item.getGood_info() != null) {
            val recycleOrderDetaiBean = RecycleOrderDetaiBean()
            recycleOrderDetaiBean.setWindowsWidth(this.getScreenWidth())
            recycleOrderDetaiBean.setData(item)
            recycleOrderDetaiBean.setItemType(5)
            orderDetailList.add(recycleOrderDetaiBean)
        }

        // One full refresh covers the rows added so far. Rows appended by later replies notify
        // separately.
        adapter?.notifyDataSetChanged()

        //数据处理
        val countdownInfo = item.getCountdown_info()
        val orderInfoBean = item.getOrder_info()
        // Without order_info the rows stay, but the header, bottom bar, dialogs and follow-up
        // requests are all skipped, and orderInfo keeps the previous reply's value.
        if (orderInfoBean == null) {
            showToast("获取订单信息失败")
            return
        }

        this.orderInfo = orderInfoBean

        // 顶部标题栏布局
        val orderStatus = orderInfoBean.getOrder_status()
        // The header countdown is only used for status 1 with countdown_info whose end_time is
        // after server_time. Both times come from the server, so the device clock plays no part.
        // For example, end_time 1000 and server_time 940 leave 60 and start the countdown. 1000
        // and 1000 give 0, and the header shows without a countdown.
        if (TextUtils.equals(orderStatus, "1")) {
            if (countdownInfo == null) {
                setHeaderData(item, true, null)
            } else {
                val fl = StringUtils.parseLong(countdownInfo.end_time) - StringUtils.parseLong(countdownInfo.server_time)
                if (fl <= 0) {//倒计时已结束
                    setHeaderData(item, true, null)
                } else { //倒计时中
                    setHeaderData(item, false, countdownInfo)
                }
            }
        } else {
            setHeaderData(item, true, null)
        }

        //处理订单列表售卖优势数据
        val goodInfo = item.getGood_info()
        if (goodInfo != null) {
            // When ps_list is non-empty, the see-all flag goes on the first row. For a new order
            // it goes on the second row instead, because addNewOrderItem put the type-11 card
            // first.
            if (goodInfo.getPs_list() != null && goodInfo.getPs_list().size > 0) {
                psList = ArrayList()
                psList!!.addAll(goodInfo.getPs_list())
                if (orderDetailList.size > 0) {
                    if (isNewOrder()) {
                        if (orderDetailList.size > 1) {
                            orderDetailList[1].setShowSeeAll(true)
                        }
                    } else {
                        orderDetailList[0].setShowSeeAll(true)
                    }
                }

            }
            exchangeOrderNo = goodInfo.getRe_money()
        }

        extraId = orderInfoBean.getQuality_report_url()

        //处理底部状态布局
        if (orderDetail?.getData()?.getNew_order_info()?.getIs_cancel() != "1") {
            if (orderDetail?.getData()?.getNew_order_info()?.getIs_pay() == "0") {
                showAddressAndPayButtons()
            } else {
                dispatchOrderStatus(orderInfoBean)
            }
        } else {
            dispatchOrderStatus(orderInfoBean)
        }


        //处理是否有租约的机器
        var machineAccountInfo: RecycleOrderDetaiBean.DataBean.MachineAccountInfo? = null
        // A machine account on the order opens the account dialog on every detail reply. The
        // dialog is reused when abnormal_type is unchanged.
        if (orderDetail != null) {
            if (orderDetail?.getData() != null) {
                machineAccountInfo = orderDetail?.getData()?.getMachine_account_info()
            }
        }

        if (machineAccountInfo != null) {
            //租约账号弹窗提醒
            showAccountDialog()
        }

        // Runs after dispatchOrderStatus. For status 8 with submit_address_type other than "1",
        // this return-address button replaces the bar built there.
        if (!TextUtils.equals(orderInfoBean.getSubmit_address_type(), "1") && TextUtils.equals(orderStatus, "8")) {
            showReturnAddressBottom()
        }
        // The dialogs and requests below run on every successful detail reply. Coupons,
        // recommendations and the new-product card check PreferenceUtil flags keyed with reOrderNo
        // before showing. The red packet shows whenever rand_red_packet is present, and the
        // comment dialog whenever is_pop_comment is "1".
        cancelTips = item.getCancel_tips()
        showCouponListDialog()
        showRedPacketDialog()
        requestRecoveryPrice()
        showSFUpdoorDialog()
        requestRecommendGoods()
        showCommentDialog(true)
    }

    /**
     * 自行邮寄填写单号点击埋点
     */
    private fun trackSelfWriteOrderClick() {
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(
            RecycleOrderDetailActivity::class.java
        )
            .withObject("operation_area", "10078.6")
            .withObject("operation_module", "自行邮寄填写单号")
            .withObject("rec_order_no", reOrderNo)
            .track()
    }

    /**
     * 列表为空时先请求，否则直接使用已有数据
     */
    private fun refreshEmptyState() {
        if (cancelReasons == null || cancelReasons!!.isEmpty()) {
            requestOrderDetail()
        } else {
            showCancelReasonDialog()
        }
    }

    /**
     * Fills the progress strip in the header. Step views are found by string tags: icon n, line
     * n*10 and title n*100 for step n, so step 1 uses "1", "10" and "100" and step 4 uses "4",
     * "40" and "400". Steps whose zero-based index is at most current_process are drawn white.
     * With current_process "2", steps 0 to 2 light up; a missing value (-1) leaves all of them
     * gray.
     */
    private fun layoutProgressSteps(
        processInfo: RecycleOrderDetaiBean.DataBean.ProcessInfo?, view: View,
        has_count_down: Boolean
    ) {
        if (!BeanUtils.isEmpty(processInfo)) {
            var curPos = -1
            if (processInfo?.getCurrent_process() != null) {
                curPos = StringUtils.parseInt(processInfo.getCurrent_process())
            }
            val mLineWidth = Dimen2Utils.dpToPx(context, 50f)
            if (!BeanUtils.isEmpty(processInfo?.getProcess_txt())) {
                val mNum = processInfo?.getProcess_txt()?.size
                // With four steps, the fifth icon, the fifth title and the line after step four
                // are hidden, and each remaining line is set to 50 dp wide.
                if (mNum == 4) {
                    view.findViewWithTag<View>("5").setVisible(false)
                    view.findViewWithTag<View>("500").setVisible(false)
                    view.findViewWithTag<View>("40").setVisible(false)
                }
                for (i in 0 until mNum!!) {
                    val ivIcon = view.findViewWithTag<ImageView>((i + 1).toString())
                    val vLine = view.findViewWithTag<View>(((i + 1) * 10).toString())
                    val tvTitle = view.findViewWithTag<TextView>(((i + 1) * 100).toString())
                    tvTitle.text = processInfo?.getProcess_txt()?.get(i)
                    if (mNum == 4) {
                        vLine.getLayoutParams().width = mLineWidth
                    }
                    setProcessItemState(tvTitle, ivIcon, vLine, i <= curPos)
                }
            }
        }
        // The strip sits below the title bar, plus the fixed countdown header when one is shown,
        // plus 16 dp. With a 216 px title bar, a 120 px header and 16 dp equal to 48 px, this
        // gives 384 px. The heights are only known after layout, which is why setHeaderData posts
        // this call.
        val layoutParams = view.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.topMargin = findViewById<RelativeLayout>(R.id.re_detail_title_bar).getHeight()
        var totalHeight = layoutParams.topMargin
        if (has_count_down) {
            totalHeight += findViewById<View>(R.id.re_detail_fix_header).getHeight()
            layoutParams.topMargin = totalHeight
        }
        layoutParams.topMargin += ConvertUtils.dp2px(16f)
        view.setLayoutParams(layoutParams)
    }

    companion object {

    }

    /**
     * Bottom bar for a status-1 order outside the recycleTagB group. With isSF set there are two
     * buttons. After a failed pickup they are self-mail on the left and, on the right, a switch to
     * up-door pickup titled by express_button_text. Otherwise they are self-mail and customer
     * service (tag 15). With isSF false, a single button tagged 10 opens the self-send page.
     */
    private fun showExpressBottom(isSF: Boolean, isPickUpFail: Boolean) {
        clearBottomLayout()
        //判断是否为顺丰订单
        if (isSF) {
            val layout1: View = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_2_1, re_detail_ll_bottom, false)
            re_detail_ll_bottom.addView(layout1)
            val rtv_left: TextView = layout1.findViewById<RTextView>(R.id.rtv_left)
            val rtv_right: RTextView = layout1.findViewById(R.id.rtv_right)
            if (isPickUpFail) {
                rtv_left.text = "我已自行邮寄"
                rtv_right.text = StringUtils.safeString(orderDetail?.data?.default_address_info?.express_button_text)
                rtv_left.setTextColor(Color.parseColor("#FF262626"))
                rtv_right.setBackgroundColorNormal(Color.parseColor("#FFFF1A1A"))
                rtv_right.setTextColorNormal(Color.parseColor("#FFFFFFFF"))
                rtv_right.setBorderColorNormal(Color.parseColor("#FFFFFFFF"))
                rtv_right.setBorderWidth(0)
                rtv_right.setCornerRadius(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 4f))
                rtv_left.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View) {
                        openLogisticsAdd("me_mail")
                    }
                })
                rtv_right.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        val bundle = Bundle()
                        bundle.putString(RecycleConstant.extraLogisticsTitleKey,
                                StringUtils.safeString(orderDetail?.data?.default_address_info?.express_button_text))
                        openLogisticsAdd("sf_upper_door", bundle)
                    }
                })
            } else {
                rtv_left.text = "自行邮寄"
                rtv_right.text = "联系客服"
                rtv_left.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View) {
                        openLogisticsAdd("me_mail")
                    }
                })
                rtv_right.setTag(R.id.tag_recycle_order_status, 15)
                bindButtonClicks(rtv_right)
            }
            val pay_score_info: RecycleOrderDetaiBean.DataBean.PayScoreInfo? = orderDetail?.data?.pay_score_info
            // Any pay_score_info on the order hides the self-mail button, leaving only the
            // right-hand one.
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

    /**
     * Single return-address button, built by handleDetailResponse for status-8 orders whose
     * submit_address_type is not "1". A tap opens the return address page and is tracked under
     * area 10078.4.
     */
    private fun showReturnAddressBottom() {
        clearBottomLayout()
        val layout1: View = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_1_2, re_detail_ll_bottom, false)
        re_detail_ll_bottom.addView(layout1)
        val rtv_left: RTextView = layout1.findViewById(R.id.rtv_left)
        rtv_left.text = "填写回寄地址"
        rtv_left.setTextColor(Color.parseColor("#FFFFFF"))
        rtv_left.setBackgroundColorNormal(Color.parseColor("#FF1A1A"))
        bindClick(rtv_left, Consumer<Any?> {
            openSalesReturnAddress()
            RecOrderDetailTracker.trackOperationEvent("10078.4", "填写回寄地址", 0, 0, reOrderNo)
        })
    }

    /**
     * Sent after the address picker returns an address through bus event 65537 or 65539 for an
     * unpaid new order. It posts the picked addressBookId as serve_address_id under tag 196676,
     * whose success toasts and reloads the detail.
     */
    private fun submitServeAddress(addressDataBean: UserAddressDataBean) {
        val params: MutableMap<String, String> = HashMap()
        params["token"] = userToken
        params["order_no"] = orderDetail?.data?.new_order_info?.order_no ?: ""
        params["serve_address_id"] = addressDataBean.addressBookId
        presenter?.requestOrderRemind(params, 196676)
    }

    private fun clearBottomLayout() {
        re_detail_ll_bottom.removeAllViews()
    }

    /**
     * Marks a progress step as reached (white icon, title and line) or not reached (gray icon and
     * half-transparent colors).
     */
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
        if (!canScorll) {
            re_detail_title_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            re_detail_tv_title.visibility = View.GONE
            re_detail_iv_back.setImageResource(R.drawable.recycle_icon_back_white)
            re_detail_iv_kefu.setImageResource(R.drawable.recycle_detail_kefu_white)
            re_detail_fix_header.setBackgroundResource(R.drawable.recycle_detail_fix_header_shape_radius)
            val layoutParams = re_detail_fix_header.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = ConvertUtils.dp2px(16f)
            layoutParams.rightMargin = ConvertUtils.dp2px(16f)
            re_detail_fix_header.layoutParams = layoutParams
            iv_fix_header_tip.setImageResource(R.drawable.recycle_icon_tip_white)
            val color: Int = ContextCompat.getColor(this, R.color.white)
            tv_countdown_tag.setTextColor(color)
            tv_countdown_time.setTextColor(color)
            tv_countdown_hint.setTextColor(color)
            StatusBarUtils.setTransparent(this, 0)
        } else {
            if (re_detail_tv_title.visibility == View.GONE) {
                re_detail_title_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                re_detail_tv_title.visibility = View.VISIBLE
                re_detail_iv_back.setImageResource(R.drawable.recycle_icon_back_black)
                re_detail_iv_kefu.setImageResource(R.drawable.recycle_detail_kefu_black)
                re_detail_fix_header.setBackgroundResource(R.drawable.recycle_detail_fix_header_shape)
                val layoutParams = re_detail_fix_header.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = ConvertUtils.dp2px(0f)
                layoutParams.rightMargin = ConvertUtils.dp2px(0f)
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
        try {
            val is_possible_negotiate: String? = orderDetailList.get(0).data.order_info.is_possible_negotiate
            if (TextUtils.equals(is_possible_negotiate, "1")) {
                showNegotiateDialog()
            } else {
                showOperateHintDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a cancel-info request under tag 196659. onFinish reloads the detail when that tag
     * ends, whatever the outcome. The countdown's end with operation type "1" calls this through
     * submitReason.
     */
    private fun requestCancelInfo(re_order_no: String, reason: String) {
        val map = HashMap<String, String>()
        map["re_order_no"] = re_order_no
        map["cancel_reason"] = reason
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
            val map = HashMap<String, String?>()
            map["token"] = userToken
            map["re_order_no"] = reOrderNo
            presenter?.requestOrderRefresh(map, 196669)
        }
    }

    /**
     * Opens the customer-service page from order_info.qa_url and records the click in both
     * trackers. The title-bar service icon and every tag-15 button come here.
     */
    private fun contactCustomerService() {
        RecycleHelper.goServerPage(this@RecycleOrderDetailActivity, orderInfo?.qa_url)
        ZLJDataTracker.getInstance().newDataProperty(this, "click_online_customer_service").putPageInfoOf(RecycleOrderDetailActivity::class.java).send()
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service").withPageInfoClass(RecycleOrderDetailActivity::class.java)
            .withObject("operation_module", "联系客服").track()
    }

    /**
     * 取消订单
     */
    private fun cancelOrder(re_order_no: String?, reason: String?) {
        val map = HashMap<String, String?>()
        map["re_order_no"] = re_order_no
        map["cancel_reason"] = reason
        if (isLogin()) {
            map["user_id"] = userId2
            map["token"] = userToken
        }
        if (presenter != null) {
            presenter!!.requestCancelOrder(map, 196618)
        }
    }

    private fun showCancelReasonDialog() {
        val dialog = RecycleCancelDialog(this@RecycleOrderDetailActivity, cancelReasons, "取消的原因")
        dialog.setOnGoClickListener(object : RecycleCancelDialog.OnGoClickListener {
            override fun onGoClickAt(view: View, position: Int) {
                if (BeanUtils.containIndex(cancelReasons, position)) {
                    val reason = cancelReasons?.get(position) ?: ""
                    cancelOrder(reOrderNo, reason)
                }
            }

            override fun onGoClick(view: View) {
            }
        })
        dialog.show()
    }

    private fun sensorTrackEventClick(buttonText: String) {
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(RecycleOrderDetailActivity::class.java)
            .withObject("operation_area", "10078.4")
            .withObject("operation_module", buttonText)
            .withObject("rec_order_no", reOrderNo).track()
    }

    /**
     * 顺丰上门 / 自行寄出的底部按钮
     */
    private fun showPickupBottomLayout(isSF: Boolean, pickup_fail_type: String?) {
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        if (isSF) {
            val bottomLayout = layoutInflater.inflate(
                R.layout.recycle_detail_bottom_layout_b_sf,
                findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false
            )
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomLayout)
            val rtvLeft: RTextView = bottomLayout.findViewById(R.id.rtv_left)
            val rtvRight: RTextView = bottomLayout.findViewById(R.id.rtv_right)
            if ("1" == pickup_fail_type) {
                rtvLeft.setVisible(false)
                rtvRight.text = "咨询快递公司"
                rtvRight.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        showExpressDialog()
                        sensorTrackEventClick(rtvRight.text.toString())
                    }
                })
            } else {
                rtvLeft.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        openLogisticsAdd("me_mail")
                        sensorTrackEventClick(rtvLeft.text.toString())
                    }
                })
                rtvRight.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        val bundle = Bundle()
                        bundle.putString(
                            RecycleConstant.extraLogisticsTitleKey,
                            StringUtils.orEmpty(orderDetail?.data?.default_address_info?.express_button_text)
                        )
                        openLogisticsAdd("sf_amend_door", bundle)
                        sensorTrackEventClick(rtvRight.text.toString())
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
                override fun onThrottledClick(v: View?) {
                    showExpressDialog()
                    sensorTrackEventClick(rtvLeft.text.toString())
                }
            })
            bottomLayout.findViewById<ViewGroup>(R.id.csl_right)
                .setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        openLogisticsAdd("sf_upper_door")
                        sensorTrackEventClick("修改为上门取件")
                    }
                })
        }
    }

    /**
     * Copies the send-to name, phone and address joined with no separator, each missing part as
     * empty text. Name "A", phone "1" and address "B" give "A1B". Clipboard failures are printed,
     * and no toast is shown.
     */
    private fun copyContactInfo() {
        try {
            val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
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
            rtvRight.setBackgroundColorNormal(Color.parseColor("#FFFF1A1A"))
            rtvRight.setTextColorNormal(Color.parseColor("#FFFFFFFF"))
            rtvRight.setTextColorPressed(Color.parseColor("#FFFFFFFF"))
            rtvRight.setBorderWidth(0)
            rtvRight.setCornerRadius(DimenUtil.dp2px(context, 4.0f))
            rtvLeft.setTag(R.id.tag_recycle_order_status, 15)
            bindButtonClicks(rtvLeft)
            rtvRight.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    ZLJDataTracker.getInstance()
                        .newDataProperty(context, "click_app")
                        .putPageInfoOf(RecycleOrderDetailActivity::class.java)
                        .putString("operation_area", "10078.4")
                        .putString("operation_module", "修改物流单号")
                        .putString("rec_order_id", reOrderNo)
                        .send()
                    SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(RecycleOrderDetailActivity::class.java)
                        .withObject("operation_area", "10078.4")
                        .withObject("operation_module", "修改物流单号")
                        .withObject("rec_order_no", reOrderNo)
                        .track()
                    openLogisticsAdd("me_mail")
                }
            })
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
        bindButtonClicks(rtvLeft)
    }

    /**
     * Copies good_info.re_order_no of the row at the clicked position. An out-of-range position
     * does nothing, and an empty number only toasts.
     */
    private fun copyOrderNo(position: Int) {
        try {
            if (BeanUtils.containIndex(orderDetailList, position)) {
                val data: RecycleOrderDetaiBean.DataBean = orderDetailList!![position].data
                val goodInfo = data.good_info
                if (goodInfo != null) {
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
        val price = RecycleHelper.getMoneyText(context, money)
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
        rtvMiddle.setOnClickListener { showOrderOperateDialog() }
        rtvRight.setTag(R.id.tag_recycle_order_status, 12)
        bindButtonClicks(rtvRight)
    }

    /**
     * Hides the keyboard as soon as the user drags the list, since the express number field lives
     * in the header. On every scroll it picks the title bar style by whether the list can still
     * scroll up.
     */
    private fun setupScrollListener() {
        findViewById<RecyclerView>(R.id.re_detail_recycle)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        KeyboardUtils.hideSoftInput(this@RecycleOrderDetailActivity)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(-1) is false only when the list is at its top, which
                    // selects the transparent style.
                    if (!findViewById<RecyclerView>(R.id.re_detail_recycle).canScrollVertically(-1)) {
                        switchTitleBarStyle(false)
                    } else {
                        switchTitleBarStyle(true)
                    }
                }
            })
    }

    /**
     * Single click dispatcher for bottom-bar buttons. Each builder stores a status code under
     * tag_recycle_order_status, and bindButtonClicks routes the tap here. A missing tag, a non-Int
     * tag (mapped to -1) or an unlisted code does nothing. For example, a button tagged 16 opens
     * the payment-method page, and one tagged 22 starts the return-cancel flow.
     */
    private fun onBottomButtonClick(view: TextView?) {
        if (view != null) {
            val tag = view.getTag(R.id.tag_recycle_order_status)
            if (tag != null) {
                // 根据按钮上的订单状态标记分发点击
                when (if (tag is Int) tag else -1) {
                    10 -> {
                        openSelfSend()
                        trackButtonClick(view)
                    }
                    11 -> showConfirmReceipt()
                    12 -> handleConfirmReceive()
                    13 -> openSalesReturnAddress()
                    14 -> {
                        deleteOrder()
                        trackButtonClick(view)
                    }
                    15 -> contactCustomerService()
                    16 -> openGatheringWay(view)
                    17 -> {
                        // Tag 17 orders again. A new order with bind_new_index_url opens that page
                        // through the web browser route. Otherwise the classify page opens and
                        // click_enq_again is tracked. The click_app event below is sent in every
                        // case.
                        if (isNewOrder()) {
                            if (orderDetail?.data?.bind_new_index_url != null) {
                                ZLJRouter.getInstance().build("/common/web/browser")
                                    .withString("extra_url", orderDetail?.data?.bind_new_index_url)
                                    .navigateFrom(context)
                            } else {
                                openClassifyPage()
                                ZLJDataTracker.getInstance().newDataProperty(this, "click_enq_again")
                                    .putPageClass("page_id", RecycleOrderDetailActivity::class.java)
                                    .putString("rec_order_id", reOrderNo)
                                    .send()
                            }
                        } else {
                            openClassifyPage()
                            ZLJDataTracker.getInstance().newDataProperty(this, "click_enq_again")
                                .putPageClass("page_id", RecycleOrderDetailActivity::class.java)
                                .putString("rec_order_id", reOrderNo)
                                .send()
                        }
                        SensorDataTracker.getInstance().newSensorData("click_app")
                            .withClassId("page_id", RecycleOrderDetailActivity::class.java)
                            .withObject("rec_order_id", reOrderNo)
                            .withObject("operation_module", "再下一单")
                            .track()
                    }
                    18 -> {
                        openLogisticsProgress()
                        trackButtonClick(view)
                    }
                    20 -> {
                        showCommentDialog(false)
                        trackButtonClick(view)
                    }
                    22 -> {
                        checkCancelReturn()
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
        // Tag 16 sends the tap to openGatheringWay, which opens the payment-method page for status
        // 6.
        rtvLeft.setTag(R.id.tag_recycle_order_status, 16)
        bindButtonClicks(rtvLeft)
    }

    /**
     * Callback handed to RecycleInputAccountDialog. It opens the link, tracks the button text and
     * sets hasNavigated, so returning to this page reloads the detail.
     */
    private fun openJumpUrl(jumpUrl: String?, buttonText: String?) {
        RecycleHelper.jumpToUrl(context, jumpUrl)
        trackOperationClick(buttonText)
        hasNavigated = true
    }

    /**
     * Handles reply 196701, the sign info requested when the authorization dialog's first callback
     * runs requestOrderStatus. A usable sign info starts launchWxPayScore after a fixed delay.
     */
    private fun checkScoreAuth(recWXScoreSignResp: RecWXScoreSignResp?) {
        recWXScoreSignResp?.data?.let {
            val value: Any = it
            // Every branch stores the sign info and schedules a header refresh 10 s later through
            // lifeCycleHandler. Only an empty collection or an empty string falls through to the failure
            // toast, as does a null response or null data.
            if (value is Collection<*>) {
                if (value.isNotEmpty()) {
                    // launchWxPayScore reads this field when the delayed call fires, so a sign
                    // info stored by a later reply within those 10 s is the one sent.
                    wxScoreSignInfo = it
                    // The refresh runs 10000 ms later; runOnUiThread keeps refreshHeader on the
                    // main thread whichever thread lifeCycleHandler delivers on.
                    lifeCycleHandler.postDelayed({
                        runOnUiThread { launchWxPayScore() }
                    }, 10000L)
                    return
                }
            } else if (value is String) {
                if (value.length > 0) {
                    wxScoreSignInfo = it
                    lifeCycleHandler.postDelayed({
                        runOnUiThread { launchWxPayScore() }
                    }, 10000L)
                    return
                }
            } else {
                wxScoreSignInfo = it
                lifeCycleHandler.postDelayed({
                    runOnUiThread { launchWxPayScore() }
                }, 10000L)
                return
            }
        }
        showToast("\u83b7\u53d6\u6388\u6743\u4fe1\u606f\u5931\u8d25")
    }

    /**
     * Bottom bar with two buttons: order again and review.
     */
    private fun showTwoButtonBottom() {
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

        // Visibility comes from the first row's button map. show_addorder_button and
        // show_comment_button equal to "1" show the left and right buttons; any other value hides
        // them. An empty list or map keeps the layout's own visibility.
        if (!BeanUtils.isEmpty(orderDetailList)) {
            val bean = orderDetailList[0].data
            val map = bean.button
            if (!BeanUtils.isEmpty(map)) {
                val addStatus = map?.get("show_addorder_button")
                val comStatus = map?.get("show_comment_button")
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
        // Tag 17 runs the order-again branch. Tag 20 opens the comment dialog without the
        // is_pop_comment check.
        tvLeft.setTag(R.id.tag_recycle_order_status, 17)
        tvRight.setTag(R.id.tag_recycle_order_status, 20)
        bindButtonClicks(tvLeft, tvRight)
    }

    /**
     * Status-8 bar. Without re_money the bar is left empty; otherwise one button tagged 22 cancels
     * the return through checkCancelReturn. handleDetailResponse may replace this bar afterwards
     * with the return-address button.
     */
    private fun showRefundBottom(moneyStr: String?) {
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
            tvLeft.setTag(R.id.tag_recycle_order_status, 22)
            bindButtonClicks(tvLeft)
        }
    }

    fun showWaitingBottom(activity: RecycleOrderDetailActivity) {
        activity.requestOrderStatus()
    }

    /**
     * Called from the authorization dialog's second callback and first thing in handlePayResult.
     * It hides the loading view, dismisses the dialog and clears the reference.
     */
    private fun dismissAuthDialog() {
        hideLoading2()
        scoreAuthDialog?.dismiss()
        scoreAuthDialog = null
    }

    /**
     * Status-9 bar. One button whose label depends on quality_status being "1"; both labels carry
     * tag 17, the order-again branch.
     */
    private fun showOneButtonBottom(is_Quality_status: Boolean) {
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val bottomView = layoutInflater.inflate(
            R.layout.recycle_detail_bottom_layout_1_1,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom),
            false
        )
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(bottomView)
        val tvLeft = bottomView.findViewById(R.id.rtv_left) as RTextView
        if (is_Quality_status) {
            tvLeft.text = "\u518d\u6b21\u8be2\u4ef7"
        } else {
            tvLeft.text = "\u518d\u4e0b\u4e00\u5355"
        }
        tvLeft.setTag(R.id.tag_recycle_order_status, 17)
        bindButtonClicks(tvLeft)
    }

    /**
     * The header camera icons call this on the current activity. openScanner opens the scan page,
     * and its result 111 writes the scanned number into the express number field.
     */
    fun showCompletedBottom(activity: RecycleOrderDetailActivity) {
        activity.openScanner()
    }

    /**
     * Missing extras become empty strings, so reOrderNo is non-null until the first detail reply
     * replaces it.
     */
    private fun readIntentExtras() {
        reOrderNo = intent?.getStringExtra("extra_re_order_no") ?: ""
        fromPage = intent?.getStringExtra(RecycleConstant.extraFromSourcePageKey) ?: ""
    }

    /**
     * Sets up the list and its child-click handlers. Change animations are turned off, so change
     * notifications update rows without the item animator's change animation. The adapter receives
     * orderDetailList itself and this activity as its operation callback.
     */
    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this@RecycleOrderDetailActivity)
        manager.orientation = LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(R.id.re_detail_recycle).apply {
            layoutManager = manager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = RecycleOrderDetailAdapter(orderDetailList).also {
                this@RecycleOrderDetailActivity.adapter = it
                it.setOperation(this@RecycleOrderDetailActivity)
            }

        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                R.id.tv_copy -> {
                    copyOrderNo(position)
                }
                R.id.tv_see_all -> {
                    goMyEvaluation()
                }
                R.id.iv_add_account -> {
                    openGatheringWay(view)
                }
                R.id.tv_change_money_type -> {
                    // The change-money-type link carries a string tag. "1" and "2" open the
                    // payment-method page normally, and "3" opens it in supplement mode
                    // (extraIsForSupplementKey true). A null or non-string tag does nothing.
                    if (view.tag == null) {
                        return@setOnItemChildClickListener
                    }
                    if (view.tag is String) {
                        val type = view.tag as String
                        if ("1" == type) {
                            openGatheringWay(view)
                        } else if ("2" == type) {
                            openGatheringWay(view)
                        } else if ("3" == type) {
                            openGatheringWay(view, true)
                        }
                    }
                }
                // Closing the new-product card stores newItemIsClose plus the order number, so
                // showNewProductDialog will not add the card again for this order. It then removes
                // the type-9 row and notifies the removal at its list index.
                R.id.tv_new_close -> {
                    PreferenceUtil.putBoolean(
                        this,
                        RecycleConstant.newItemIsClose + getReOrderNo(this),
                        true
                    )
                    val close = getDetailItems(this)?.find { it.itemType == 9 }
                    if (close != null && close.itemType == 9) {
                        val indexOf = getDetailItems(this)?.indexOf(close) ?: -1
                        getDetailItems(this)?.remove(close)
                        adapter?.notifyItemRemoved(indexOf)
                    }
                }
                R.id.rtv_go_buy_new -> {
                    // The list is never null here, so this returns only when the list is empty.
                    if (getDetailItems(this)?.isNullOrEmpty() != false) {
                        return@setOnItemChildClickListener
                    }
                    try {
                        // Opens the jump_url of the first type-9 card and tracks its product id
                        // and name, using empty text when the card or its data is missing.
                        // Exceptions are printed.
                        val newItemData = getDetailItems(this)
                            ?.find { it.itemType == 9 }
                            ?.newItemData
                        RecycleHelper.jumpToUrl(
                            this,
                            newItemData?.jump_url
                        )
                        trackGoodsDetailClick(newItemData?.product_id ?: "",
                            newItemData?.product_name ?: ""
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // Opens the new order's own detail page and records its order number and pay
                // state.
                R.id.tv_see_new_detail -> {
                    RecycleHelper.jumpToUrl(
                        this,
                        orderDetail?.data?.new_order_info?.jump_url
                    )
                    orderDetail?.data?.new_order_info?.let { info ->
                        ExchangeOrderhelper.trackPayStatus(
                            this,
                            info.order_no,
                            info.is_pay
                        )
                    }
                }
                // The credit-score button tracks its own label through onModuleClick, then opens
                // the authorization dialog.
                R.id.rtv_credit -> {
                    val msg = (view as? TextView)?.text?.toString()
                    onModuleClick(this, msg)
                    showAuthDialog()
                }
                R.id.tv_collapse -> {
                    // This local reOrderNo is the view's tag, the collapse flag, not the order
                    // number field. A null tag ends the handler.
                    val reOrderNo = (view as? TextView)?.tag ?: return@setOnItemChildClickListener
                    updatePriceShowDefault(reOrderNo as? String)
                }
            }
        }
        // A long press on the QR image saves qrcode_img to the gallery. Returning true consumes
        // the long press for every child view.
        adapter?.setOnItemChildLongClickListener { _, view, _ ->
            when (view?.id) {
                R.id.iv_won -> {
                    saveImage(orderDetail?.data?.wechat_public_account?.qrcode_img)
                }
            }
            true
        }
    }

    /**
     * Handles handler message 301, built by sendHandlerMessage from bus event 86033; arg1 is the
     * code and obj the extra text. Code 0 expects JSON with query_id and sends requestQueryStatus,
     * so {"query_id":"q1"} queries q1. A null or malformed payload throws inside the try and is
     * only printed. Code -2, which is also used when the event had no Int code, and every other
     * code show toasts.
     */
    private fun handlePayResult(message: Message) {
        dismissAuthDialog()
        val code = message.arg1
        val payMsg = message.obj as? String
        Logger2.log(className, "code=$code,exgMsg:$payMsg")
        when (code) {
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
                showToast("\u652f\u4ed8\u5206\u56de\u8c03\u5931\u8d25:code=$code")
            }
        }
    }

    fun setDisposable(activity: RecycleOrderDetailActivity, disposable: Disposable?) {
        activity.disposable = disposable
    }

    /**
     * Pull to refresh shows the title and reloads. onFinish for the detail tag stops the spinner
     * and hides the title again.
     */
    private fun initRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.re_detail_refresh).setColorSchemeColors(
                Color.parseColor("#1E90FF"),
                Color.parseColor("#1FA95A"),
                Color.parseColor("#fe5939"),
                Color.parseColor("#ffa700"))
        findViewById<SwipeRefreshLayout>(R.id.re_detail_refresh).setOnRefreshListener(
                object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        (findViewById<TextView>(R.id.re_detail_tv_title) as TextView).setVisible(true)
                        loadOrderDetail()
                    }
                })
    }

    /**
     * Opens the machine-account dialog. The upload manager is created once, and its loading
     * callbacks drive the activity's loading view. The dialog is rebuilt when none exists or the
     * reply's abnormal_type differs from the dialog's, as when a reload moves from "4" to "5".
     * Otherwise the existing dialog is reused and shown if hidden. Its submit goes to
     * uploadPhotoAndSubmit and its links go to openJumpUrl.
     */
    private fun showAccountDialog() {
        if (photoUploadManager == null) {
            photoUploadManager = RecPhotoUploadeManager(this@RecycleOrderDetailActivity)
            photoUploadManager?.setProgressController(object : RecPhotoUploadeManager.OnProgressController {
                override fun hideLoading() {
                    Logger2.log(getExtraText(this@RecycleOrderDetailActivity), "hideLoading")
                    hideLoading2()
                }

                override fun showLoading() {
                    Logger2.log(getExtraText(this@RecycleOrderDetailActivity), "showLoading")
                    showLoading2()
                }
            })
        }
        if (null == inputAccountDialog || orderDetail?.data?.machine_account_info?.abnormal_type != inputAccountDialog?.abnormalType) {
            val machineInfo = orderDetail?.data?.machine_account_info
            inputAccountDialog = RecycleInputAccountDialog(this@RecycleOrderDetailActivity, machineInfo, photoUploadManager,
                    this::uploadPhotoAndSubmit,
                    this::openJumpUrl)
        }
        if (null == inputAccountDialog || !inputAccountDialog!!.isShowing) inputAccountDialog?.show()
        // The dismiss listener is set again on each call, replacing the last one. The keyboard is
        // hidden 100 ms after dismissal.
        inputAccountDialog?.setOnDismissListener {
            lifeCycleHandler.postDelayed({
                KeyboardUtils.hideSoftInput(this@RecycleOrderDetailActivity)
            }, 100)
        }
    }

    /**
     * 初始化view视图
     */
    private fun initStatusView() {
        // The status view wraps the refresh layout, so the loading, error and empty states cover
        // the list. Retry calls loadOrderDetail.
        val holder = StatusViewHolder(this@RecycleOrderDetailActivity, findViewById<SwipeRefreshLayout>(R.id.re_detail_refresh))
        findViewById<StatusView>(R.id.re_detail_status_View).setHolder(holder)
        holder.setEmptyImageResource(R.drawable.second_kill_empty)
        holder.setEmptyTextResource(R.string.recycle_order_detail_empty_hint)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                loadOrderDetail()
            }
        })
        initRefreshLayout()
    }

    /**
     * Used for abnormal types other than "4" and "5". A confirm dialog's chosen option type is
     * posted as abnormal_status under tag 196681.
     */
    private fun showAccountDialogConfirm() {
        orderDetail?.data?.machine_account_info?.let { info ->
            RecycleAccountConfirmDialog(this@RecycleOrderDetailActivity, info, { opType: String ->
                reportAbnormalStatus(opType)
            }).show()
        }
    }

    /**
     * 初始化标题
     */
    private fun initTitleBar() {
        (findViewById<TextView>(R.id.re_detail_tv_title) as TextView).setText("订单详情")
        bindClick(findViewById<ImageView>(R.id.re_detail_iv_back) as ImageView, object : Consumer<Any> {
            override fun accept(o: Any) {
                handleBackPress()
            }
        })
        bindClick(findViewById<ImageView>(R.id.re_detail_iv_kefu) as ImageView, object : Consumer<Any> {
            override fun accept(o: Any) {
                contactCustomerService()
            }
        })
        // The bar's height is set after layout to 48 dp plus the status bar height, because the
        // status bar is made transparent and the bar draws beneath it. At 3x density with a 72 px
        // status bar, that is 144 + 72 = 216 px.
        findViewById<RelativeLayout>(R.id.re_detail_title_bar).post(object : Runnable {
            override fun run() {
                if (findViewById<RelativeLayout>(R.id.re_detail_title_bar) == null
                        || this@RecycleOrderDetailActivity == null) {
                    return
                }
                val statusBarHeight = StatusBarUtils.getStatusBarHeight(
                        this@RecycleOrderDetailActivity)

                val titleBar = findViewById<RelativeLayout>(R.id.re_detail_title_bar)
                val params = titleBar?.layoutParams
                if (params != null) {
                    params.height = ConvertUtils.dp2px(48f) + statusBarHeight
                }
                titleBar.setLayoutParams(params)
            }
        })
    }

    /**
     * 新机旧机判断 包含新机   新机下单orderDetail.data.new_order_info != null
     */
    private fun isNewOrder(): Boolean {
        return null != orderDetail?.data?.new_order_info
    }

    /**
     * Builds a new authorization dialog from pre_pay_score.popup, or does nothing without one. Its
     * first callback requests the sign info (tag 196701, leading to checkScoreAuth); its second
     * dismisses the dialog through dismissAuthDialog.
     */
    private fun showAuthDialog() {
        orderDetail?.data?.pre_pay_score?.popup?.let { popup ->
            scoreAuthDialog = RecScoreAuthDialogV2(this@RecycleOrderDetailActivity, popup,
                    { requestOrderStatus() },
                    { dismissAuthDialog() })
            scoreAuthDialog?.show()
        }
    }

    /**
     * Tag-11 handler. It needs confirm_receive_info and passes it, with the order number, to the
     * confirm-receipt dialog activity; without it nothing happens.
     */
    private fun showConfirmReceipt() {
        val confirmReceiveInfo = orderDetail?.data?.confirm_receive_info ?: return
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        bundle.putSerializable(RecycleConstant.extraReceiveInfoKey, confirmReceiveInfo)

        startActivitySafely(RecycleConfirmReceiptDialogActivity::class.java, bundle)
    }

    /**
     * Tag-22 handler. A new order with pop_info first asks for confirmation, and only the confirm
     * sends refreshOrder. Any other order cancels the return immediately.
     */
    private fun checkCancelReturn() {
        val popInfo = orderDetail?.data?.pop_info
        if (isNewOrder() && popInfo != null) {
            val dialog = DialogUtils.createDialog(this@RecycleOrderDetailActivity, popInfo.title, popInfo.content, "点错了",
                    "取消回寄", object : ConfirmDialog.ICallback {
                override fun onConfirm(action: Int) {
                    refreshOrder()
                }

                override fun onCancel(action: Int) {}
            })
            dialog.setHeight(DimenUtil.dpToPx(this@RecycleOrderDetailActivity, 200f))
            dialog.setWidth(DimenUtil.dpToPx(this@RecycleOrderDetailActivity, 270f))
            val window = dialog.getWindow()
            window?.setGravity(Gravity.CENTER)
            dialog.show()
        } else {
            refreshOrder()
        }
    }

    /**
     * The up-door dialog's choice becomes evaluate_type "1" when it equals the up-door op type and
     * "2" otherwise. On success, tag 196674 reloads the detail and dismisses that dialog.
     */
    private fun submitEvaluateType(opType: String) {
        val evaluateType: String
        evaluateType = if (opType == RecycleExchangeSFUpDoorDialog.getOpTypeUpDoor()) "1" else "2"
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["token"] = userToken ?: ""
        paramsMap["re_order_no"] = reOrderNo ?: ""
        paramsMap["evaluate_type"] = evaluateType
        presenter?.requestOrderConfirm(paramsMap, 196674)
    }

    /**
     * Opens the quality report URL stored in extraId and records the click in both trackers.
     */
    private fun goMyEvaluation() {
        RecycleHelper.jumpToUrl(this@RecycleOrderDetailActivity, extraId)
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app").putPageInfoOf(RecycleOrderDetailActivity::class.java)
                .putString("rec_order_id", reOrderNo).putString("operation_module", "我的评估项").send()
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(RecycleOrderDetailActivity::class.java)
                .withObject("rec_order_id", reOrderNo).withObject("operation_module", "我的评估项").track()
    }

    /**
     * firstShow comes from the detail reply, where the dialog opens only when is_pop_comment is
     * "1". The tag-20 button passes false and opens it unconditionally. fillRequestParams
     * completes and submits the dialog's result map.
     */
    private fun showCommentDialog(firstShow: Boolean) {
        if (firstShow) {
            if (orderDetail?.data?.is_pop_comment == "1") {
                RecycleCommentDialogV2(this@RecycleOrderDetailActivity, "dialog", { fillRequestParams(it.toMutableMap()) }).show()
            }
        } else {
            RecycleCommentDialogV2(this@RecycleOrderDetailActivity, "dialog", { fillRequestParams(it.toMutableMap()) }).show()
        }
    }

    /**
     * Opens the payment-method page, in supplement mode when isForCache is true. The tracked
     * module is add when is_get_money_type_btn is "0" and modify otherwise. The button text is
     * sent with any "|" removed and then trimmed, so "Edit | Pay" becomes "Edit  Pay". A non-text
     * view sends null.
     */
    private fun openGatheringWay(view: View?, isForCache: Boolean = false) {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        bundle.putBoolean(RecycleConstant.extraIsForSupplementKey, isForCache)
        startActivitySafely(RecycleGatheringWayActivityNew::class.java, bundle)
        val operationModule =
            if (TextUtils.equals("0", orderInfo?.is_get_money_type_btn)) "添加" else "修改"
        var text: String? = null
        if (view is TextView) {
            text = view.text.toString()
            if (text.contains("|")) {
                text = text.replace("|", "").trim()
            }
        }

        ZLJDataTracker.getInstance().newDataProperty(this, "click_add_pay_method").putPageInfoOf(RecycleOrderDetailActivity::class.java)
            .putString("rec_order_id", reOrderNo)
            .putString("operation_module", operationModule)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(RecycleOrderDetailActivity::class.java)
            .withObject("rec_order_id", reOrderNo)
            .withObject("operation_module", text)
            .track()
    }

    /**
     * Tag-12 handler. With confirm_receive_info the recycle tips path runs and ends in the
     * negotiate request; without it the payment-method page opens.
     */
    private fun handleConfirmReceive() {
        if (orderDetail?.data == null) return
        val confirmReceiveInfoBean = orderDetail?.data?.confirm_receive_info
        if (confirmReceiveInfoBean != null) {
            showRecycleTipsDialog()
        }else {
            openGatheringWay(null)
        }
    }

    /**
     * Non-empty recycle_tips show an acknowledge dialog that outside taps cannot close. Its
     * dismissal sends requestDetailData and tracks the acknowledgement. Without tips the request
     * is sent at once.
     */
    private fun showRecycleTipsDialog() {
        if (!TextUtils.isEmpty(orderDetail?.data?.pay_score_info?.recycle_tips)) {
            val cancelDialog: ConfirmDialog = DialogUtils.createSimpleDialog(
                this@RecycleOrderDetailActivity,
                "提示",
                orderDetail?.data?.pay_score_info?.recycle_tips,
                "我知道了"
            )
            cancelDialog.setHeight(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 200f))
            cancelDialog.setWidth(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 270f))
            val window = cancelDialog.window
            window?.setGravity(Gravity.CENTER)
            cancelDialog.setCanceledOnTouchOutside(false)
            cancelDialog.show()
            cancelDialog.setOnDismissListener(object :DialogInterface.OnDismissListener{
                override fun onDismiss(dialogInterface: DialogInterface?) {
                    requestDetailData()
                    SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
                        .withObject("operation_area", "10078.8")
                        .withObject("rec_order_no", reOrderNo)
                        .withObject("operation_module", "我知道了")
                        .track()

                }

            })
        }else {
            requestDetailData()
        }

    }

    /**
     * handleBackPress calls this when this page is the task root, so leaving it opens the order
     * list.
     */
    private fun openRecycleOrderList() {
        startActivity2(RecycleOrderListActivity::class.java)
        ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_recycle_order_list").putPageInfoOf(RecycleOrderDetailActivity::class.java)
            .putString("rec_order_id", reOrderNo)
            .send()
    }

    /**
     * The price cannot be negotiated: the order's cancel tips (when the server sends any) come
     * first, and only a confirm leads on to the give-up reasons, as the cancel button does.
     */
    private fun showOperateHintDialog() {
        if (TextUtils.isEmpty(cancelTips)) {
            showGiveupReasonDialog()
            return
        }
        val dialog: ConfirmDialog = DialogUtils.createDialog(this@RecycleOrderDetailActivity, "提示", cancelTips,
            "点错了", "取消订单", object : ConfirmDialog.ICallback {
                override fun onCancel(action: Int) {}

                override fun onConfirm(action: Int) {
                    showGiveupReasonDialog()
                }
            })
        dialog.setHeight(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 200f))
        dialog.setWidth(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 270f))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * Only runs when order_info has negotiate_confirm_msg; inside run, `this` is that message. The
     * dialog's first callback reloads the detail, and its confirm sends the negotiate request.
     */
    private fun showNegotiateDialog() {
        orderInfo?.negotiate_confirm_msg?.run {
            RecycleAddPriceDialog(
                this@RecycleOrderDetailActivity,
                this,
                {loadOrderDetail()},
                sureCallback = {
                    requestDetailData()
                }
            ).show()
        }
    }

    /**
     * Handles reply 196665. The type-9 card is appended unless its close flag is set for this
     * order. The new-machine dialog also needs hasComment and no commentDialogIsShown flag for the
     * order. It is built once per activity and shown only when not already showing.
     */
    private fun showNewProductDialog(hasComment: Boolean, newProductItem: RecycleNewProductBean.DataBean?) {
        if (!PreferenceUtil.getBoolean(
                this@RecycleOrderDetailActivity,
                RecycleConstant.newItemIsClose + reOrderNo, false)) {
            val orderDetailNewProductBean = RecycleOrderDetaiBean()
            orderDetailNewProductBean.windowsWidth = getScreenWidth()
            orderDetailNewProductBean.data = orderDetail!!.data
            // new-product card row
            orderDetailNewProductBean.itemType = 9
            orderDetailNewProductBean.newItemData = newProductItem
            orderDetailList.add(orderDetailNewProductBean)
            adapter!!.notifyDataSetChanged()
        }
        if (hasComment && !PreferenceUtil.getBoolean(this@RecycleOrderDetailActivity, RecycleConstant.commentDialogIsShown + reOrderNo,false)
        ) {
            if (newMachineDialog == null) {
                newMachineDialog = RecycleNewMachineItemDialog(
                    this,
                    newProductItem,
                    orderInfo?.erp_api_popup_tips,
                     reOrderNo?:""
                )
            }
            if (newMachineDialog != null && !newMachineDialog!!.isShowing) {
                newMachineDialog!!.show()
            }
        }
    }

    /**
     * Mode "me_mail" opens the self-send page. Any other mode opens the logistics-add page with
     * the mode under extraLogisticsModeKey. A bundle passed in by the caller gets the order number
     * and from-detail flag added to it.
     */
    private fun openLogisticsAdd(type: String,bundleData: Bundle?=null) {
        var bundle = bundleData
        bundle = bundle ?: Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        bundle.putBoolean(RecycleConstant.extraIsFromDetailKey, true)
        if ("me_mail" == type) {
            startActivitySafely(RecycleSelfSendActivity::class.java,bundle)
        } else {
            bundle.putString(RecycleConstant.extraLogisticsModeKey, type)
            startActivitySafely(RecycleLogisticsAddActivity::class.java, bundle)
        }

    }

    /**
     * Lists courier names. A pick stores the courier in expressInfo and writes its name into the
     * header's company label; without a header the choice is still stored.
     */
    private fun showLogisticsCompanyDialog() {
        val companyList = expressInfoList?.map { it?.expressk_name }?.toMutableList()
        val locationDialog = RecycleCancelDialog(
            this@RecycleOrderDetailActivity, companyList,
            getString(R.string.recycle_choose_logistics_company)
        )
        locationDialog.setOnGoClickListener(object : RecycleCancelDialog.OnGoClickListener {
            override fun onGoClick(view: View) {}

            override fun onGoClickAt(view: View, position: Int) {
                if (BeanUtils.containIndex(expressInfoList, position)) {
                    expressInfo = expressInfoList?.get(position)
                    val rootView = rootView ?: return
                    rootView.findViewById<TextView>(R.id.tv_company_name)?.text =
                        expressInfo?.expressk_name
                }
            }
        })
        locationDialog.show()
    }

    private fun openLogisticsProgress() {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        startActivitySafely(RecycleLogisticsProgressActivity::class.java, bundle)
    }

    private fun showExpressDialog() {
        orderDetail?.data?.express_list?.let {
            RecycleDetailExpressDialog(this@RecycleOrderDetailActivity, it).show()
        }
    }

    /**
     * An empty classify_jump_url opens the native classify page; otherwise that URL opens.
     */
    private fun openClassifyPage() {
        if (TextUtils.isEmpty(orderDetail?.data?.classify_jump_url)) {
            startActivity2(RecClassifyActivity::class.java)
        } else {
            RecycleHelper.jumpToUrl(this@RecycleOrderDetailActivity, orderDetail?.data?.classify_jump_url)
        }
    }

    /**
     * Give-up flow from the confirm buttons. A new order with pop_info confirms with its title and
     * content. Otherwise, not_recycle_tips, when present, drives a confirm dialog whose two
     * choices are tracked under area 10078.7. With neither, the reason list opens directly. Every
     * confirm continues to showGiveupReasonDialog.
     */
    private fun showCancelOrderDialog() {
        val popInfo = orderDetail?.data?.pop_info
        if (isNewOrder() && popInfo != null) {
            val dialog: ConfirmDialog = DialogUtils.createDialog(
                this@RecycleOrderDetailActivity,
                popInfo.title,
                popInfo.content,
                "点错了",
                "确定",
                object : ConfirmDialog.ICallback {
                    override fun onCancel(action: Int) {

                    }

                    override fun onConfirm(action: Int) {
                        showGiveupReasonDialog()
                    }
                })
            dialog.setHeight(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 200f))
            dialog.setWidth(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 270f))
            val window = dialog.window
            window?.setGravity(Gravity.CENTER)
            dialog.show()

        } else {
            if (!TextUtils.isEmpty(orderDetail?.data?.pay_score_info?.not_recycle_tips)) {
                val dialog: ConfirmDialog = DialogUtils.createDialog(
                    this@RecycleOrderDetailActivity,
                    "提示",
                    orderDetail?.data?.pay_score_info?.not_recycle_tips,
                    "点错了",
                    "取消订单",
                    object : ConfirmDialog.ICallback {
                        override fun onCancel(action: Int) {
                            SensorDataTracker.getInstance().newSensorData("click_app")
                                .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
                                .withObject("operation_area", "10078.7")
                                .withObject("rec_order_no", reOrderNo)
                                .withObject("operation_module", "点错了")
                                .track()
                        }

                        override fun onConfirm(action: Int) {
                            showGiveupReasonDialog()
                            SensorDataTracker.getInstance().newSensorData("click_app")
                                .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
                                .withObject("operation_area", "10078.7")
                                .withObject("rec_order_no", reOrderNo)
                                .withObject("operation_module", "取消订单")
                                .track()
                        }
                    })
                dialog.setHeight(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 200f))
                dialog.setWidth(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 270f))
                val window = dialog.window
                window?.setGravity(Gravity.CENTER)
                dialog.show()
            }else {
                showGiveupReasonDialog()
            }

        }
    }

    /**
     * Shown at most once per order number while the PreferenceUtil flag is kept. The flag is
     * written before the dialog, so later replies return early even if this dialog is never
     * closed. Without get_money_coupon_list nothing happens and no flag is written.
     */
    private fun showCouponListDialog() {
        val couponList = orderDetail?.data?.get_money_coupon_list ?: return
        if (PreferenceUtil.getBoolean(
                this@RecycleOrderDetailActivity,
                RecycleConstant.couponDialogIsClose + reOrderNo, false
            )
        ) return
        PreferenceUtil.putBoolean(
            this@RecycleOrderDetailActivity,
            RecycleConstant.couponDialogIsClose + reOrderNo,
            true
        )
        if (couponListDialog == null || !couponListDialog!!.isShowing) {
            couponListDialog = RecycleDetailCouponListDialog(this@RecycleOrderDetailActivity, couponList)
            couponListDialog?.show()
        }
    }

    /**
     * With no reasons yet, it only requests them (tag 196617) and shows nothing; the user's next
     * tap gets the dialog. A picked reason hides the keyboard and cancels the order with it.
     */
    private fun showGiveupReasonDialog() {
        if (BeanUtils.isEmpty(cancelReasons)) {
            requestOrderDetail()
        } else {
            RecycleCancelDialogV2(this@RecycleOrderDetailActivity, cancelReasons!!, { reason ->
                KeyboardUtils.hideSoftInput(this@RecycleOrderDetailActivity)
                cancelOrder(reOrderNo, reason)
            }).show()
        }
    }

    private fun openSalesReturnAddress() {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        startActivitySafely(SalesReturnAddressActivity::class.java, bundle)
    }

    private fun openSelfSend() {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        bundle.putBoolean(RecycleConstant.extraIsFromDetailKey, true)
        startActivitySafely(RecycleSelfSendActivity::class.java, bundle)
    }

	/**
	 * Starts WeChat's business view with the stored sign info. It registers an API object under
	 * the sign info's appid and sends a wxpayScoreUse request carrying the sign info's query.
	 * WeChat must be installed and report a supported API level of at least the constant below;
	 * each failed check only toasts.
	 */
	private fun launchWxPayScore() {
		val signInfo = wxScoreSignInfo
		val signInfoValue: Any? = signInfo
		// the sign info must be present and not empty
		val hasSignInfo = when (signInfoValue) {
			null -> false
			is Collection<*> -> signInfoValue.isNotEmpty()
			is String -> signInfoValue.isNotEmpty()
			else -> true
		}
		if (signInfo == null || !hasSignInfo) {
			showToast("支付分签名信息为空")
			return
		}
		if (AppAvilibleUtil.isWechatInstalled(this@RecycleOrderDetailActivity)) {
			showLoading()
			wxApi = WXAPIFactory.createWXAPI(this@RecycleOrderDetailActivity.applicationContext,
				signInfo.appid)
			wxApi?.registerApp(signInfo.appid)
			if ((wxApi?.wxAppSupportAPI ?: 0) >= 620889344) {
				val req = WXOpenBusinessView.Req().apply {
					businessType = "wxpayScoreUse"
					query = signInfo.query
					extInfo = "{\"miniProgramType\": 0}"
				}
				wxApi ?: return
				wxApi?.sendReq(req)
			} else showToast("请升级微信！")
		} else showToast("请先下载微信！")
	}

	/**
	 * Handles reply 196666. Nothing happens without a non-empty list. The dialog is built once per
	 * activity from the first usable reply and shown when not already showing.
	 */
	private fun showRecommendDialog(recommendBean: RecycleDetailRecommendBean?) {
		if (recommendBean == null || recommendBean!!.getData() == null || BeanUtils.isEmpty(recommendBean!!.getData()!!.getList())) {
			return
		}
		if (recommendDialog == null) {
			recommendDialog = RecycleNewRecommendDialog(this@RecycleOrderDetailActivity,
						recommendBean!!, reOrderNo ?: "")
		}
		if (recommendDialog != null && !recommendDialog!!.isShowing()) {
			if (recommendDialog!= null) recommendDialog!!.show()
		}
	}

	/**
	 * Requests the cancel-reason list under tag 196617, whose success replaces cancelReasons.
	 */
	private fun requestOrderDetail() {
		presenter?.requestCancelOrderInfo(196617)
	}

	/**
	 * Shows a new red-packet dialog on each detail reply that carries rand_red_packet.
	 */
	private fun showRedPacketDialog() {
		val redPacketData: RecycleOrderDetaiBean.DataBean.SendoutRedpack = orderDetail?.data?.rand_red_packet ?: return
		val reapackDialog = RecycleDetailReapackDialog(this@RecycleOrderDetailActivity, redPacketData)
		reapackDialog.show()
	}

	/**
	 * Without product_id, the account row is added at once. Otherwise reply 196665 adds the
	 * new-product card first and then the account row, so the account row ends up after the card.
	 */
	private fun requestRecoveryPrice() {
		if (TextUtils.isEmpty(orderInfo?.product_id)) {
			addWechatAccountItem()
			return
		}
		//request recovery price
		val params: MutableMap<String, String> = HashMap()
		params["token"] = getUserToken() ?: ""
		params["product_id"] = orderInfo?.product_id ?: ""
		params["recovery_price"] = StringUtils.replaceNull(orderInfo?.reduce_price)
		presenter?.requestNewProducts(params, 196665)
	}

	/**
	 * @function 展示上门取件弹窗
	 */
	private fun showSFUpdoorDialog() {
		orderDetail?.data?.shangmen_info ?: return
		if (sfUpDoorDialog == null) {
			sfUpDoorDialog = RecycleExchangeSFUpDoorDialog(
						this@RecycleOrderDetailActivity,
						orderDetail?.data?.shangmen_info,
						reOrderNo ?: "",
						::SFDialogCallback
			)
		}
		lifeCycleHandler.postDelayed({
			if (!isFinishing && !sfUpDoorDialog!!.isShowing()) if (sfUpDoorDialog!= null) sfUpDoorDialog!!.show()
		}, 500)
	}


	/** The up-door dialog's choice, submitted as the order's evaluate type. */
	private fun SFDialogCallback(opType: String) = submitEvaluateType(opType)

	/**
	 * Recommendations are requested only when all of these hold: the recommend flag for this order
	 * is unset, the order has no product_id, is_show_erp_recommend is "1", and the first row has
	 * has_comment "1". The request asks for three items for this device model at the order's
	 * reduce_price, excluding the order's own model_id.
	 */
	private fun requestRecommendGoods() {
		if (orderInfo != null && !PreferenceUtil.getBoolean(this@RecycleOrderDetailActivity, RecycleConstant.recommendDialogClose + reOrderNo, false)) {
			if (TextUtils.isEmpty(orderInfo?.product_id) && "1" == orderInfo?.is_show_erp_recommend) {
				if (!BeanUtils.isEmpty(orderDetailList)) {
					//erp 订单,只有有评估结果再申请推荐机型
					val has_comment = orderDetailList[0].data?.has_comment
					if ("1" == has_comment && presenter != null) {
						val params: MutableMap<String, String> = HashMap()
						params["token"] = getUserToken()
						params["device_name"] = DeviceUtils.getModel()
						params["page_size"] = "3"
						params["is_recovery"] = "1"
						params["recovery_price"] = StringUtils.replaceNull(orderInfo?.reduce_price)
						params["except_model_id"] = StringUtils.replaceNull(orderInfo?.model_id)
						presenter?.requestDetailRecommend(params, 196666)
					}
				}
			}
		}
	}


	/**
	 * Starts a detail load under tag 196616, first cancelling a load still in flight through the
	 * id kept in pageStatus. The loading state shows only when this activity is on top. The bottom
	 * bar stays hidden until handleDetailResponse shows it again, so after a failure it stays
	 * hidden. A null presenter returns before anything changes.
	 */
	private fun loadOrderDetail() {
		if (presenter == null) return
		if (RequestMgr.getInstance().contains(pageStatus)) {
			RequestMgr.getInstance().cancel(this.pageStatus)
		}
		val params: MutableMap<String, String?> = HashMap()
		if (isLogin) {
			params["user_id"] = userId2
			params["token"] = getUserToken()
		}
		params["re_order_no"] = reOrderNo

		val topApp = ActivityUtils.getTopActivity()
		if (topApp != null && topApp is RecycleOrderDetailActivity) {
			findViewById<StatusView>(R.id.re_detail_status_View).showLoading()
		}
		val bottomLayout = findViewById<LinearLayout>(R.id.re_detail_ll_bottom)
		bottomLayout.setVisible(false)
		this.pageStatus = presenter?.requestOrderDetail(
					params,
					196616
		) ?: 0
	}

	/**
	 * The first tap requests the courier list (196704). Its success stores the list and calls back
	 * here, so the dialog opens once the list arrives.
	 */
	private fun loadExpressInfos() {
		if (expressInfoList == null || expressInfoList!!.isEmpty()) {
			if (presenter != null) presenter!!.requestExpress(196704)
		} else {
			showLogisticsCompanyDialog()
		}
	}

	/**
	 * Posts the machine account, the passwords and the purchase-certificate image URL under tag
	 * 196681, each missing value as empty text. Success toasts and reloads.
	 */
	private fun submitDeviceCredentials(
		account: String?,
		pwd: String?,
		screenPwd: String?,
		imgUrl: String?
	) {
		val params = ParamsMap()
		params["token"] = getUserToken() ?: ""
		params["re_order_no"] = reOrderNo ?: ""
		params["machine_account"] = account ?: ""
		params["account_password"] = pwd ?: ""
		params["screen_password"] = screenPwd ?: ""
		params["purchase_certificate"] = imgUrl ?: ""
		presenter?.requestOrderCancelReason(
					params,
					196681
		)
	}

	/**
	 * Back just finishes when coming from the order list, the home tip or the finish page, or
	 * whenever other activities sit below this one. As the task root it opens the order list
	 * instead.
	 */
	private fun handleBackPress() {
		if (TextUtils.equals(fromPage, "recycle_order_list") ||
					TextUtils.equals(fromPage, "recycle_home_tip") ||
					TextUtils.equals(fromPage, "finishPage")
		) {
			finish()
			return
		}
		if (!isTaskRoot) {
			finish()
			return
		}
		openRecycleOrderList()
	}

	/**
	 * Posts the abnormal status picked in the confirm dialog under the same tag 196681 as the
	 * credentials, so both share the success toast and reload.
	 */
	private fun reportAbnormalStatus(type: String) {
		val p = presenter ?: return
		val params: MutableMap<String, String> = HashMap()
		params["token"] = getUserToken() ?: ""
		params["re_order_no"] = reOrderNo ?: ""
		params["abnormal_status"] = type
		p.requestOrderAppeal(
					params,
					196681
		)
	}

	/**
	 * Asks for the credit order state under tag 196702. Success toasts limit_order_desc when
	 * present, and either outcome reloads the detail.
	 */
	private fun requestQueryStatus(queryId: String) {
		val params = ParamsMap()
		params["token"] = getUserToken() ?: ""
		params["query_id"] = queryId
		presenter?.requestCreditOrder(
					params,
					196702
		)
	}

	/**
	 * Requests the pay-score sign info (tag 196701), whose reply goes to checkScoreAuth. The
	 * authorization dialog's first callback calls this.
	 */
	private fun requestOrderStatus() {
		val params = ParamsMap()
		params["token"] = getUserToken() ?: ""
		params["re_order_no"] = reOrderNo ?: ""
		presenter?.requestScoreSign(
					params,
					196701
		)
	}

	/**
	 * Submit callback of the account dialog. Without an image, the credentials go out immediately
	 * with an empty certificate. With an image, the upload runs first and its URL is submitted on
	 * success. An upload error only toasts, so nothing is submitted.
	 */
	private fun uploadPhotoAndSubmit(
		mAccount: String?,
		mPwd: String?,
		screenPwd: String?,
		imageBeanUri: Uri?,
		btnText: String?
	) {
		trackOperationClick(btnText)
		if (imageBeanUri == null) {
			submitDeviceCredentials(mAccount, mPwd, screenPwd, null)
			return
		}
		photoUploadManager?.startUpload(imageBeanUri,
					object : RecPhotoUploadeManager.OnUploadListener {
						override fun onUploadSuccess(data: RecycleUploadImageBean?) {
							Logger2.log(
										className,
										"onUploadSuccess data:$data"
							)
							val imageData =
								data?.data
							submitDeviceCredentials(
										mAccount,
										mPwd, screenPwd,
										imageData?.url
							)
						}

						override fun onUploadError(e: Throwable?) {
							showToast("图片上传失败")
						}
					})
	}

	/**
	 * With camera permission the scan page opens for request 111. Without it, permission request
	 * 222 is made, and onPermissionResult opens the scan page once permission is granted.
	 */
	private fun openScanner() {
		if (hasPermissions(Manifest.permission.CAMERA)) {
			startActivityForResultSafely(RecycleScanActivity::class.java, null, 111)
		} else {
			requestPermissionsLegacy(222,
				Manifest.permission.CAMERA
			);
		}
	}

    /**
     * 提交物流单号
     */
    private fun submitExpressNumber() {
        // A courier must be chosen and carry an express_id. Both missing cases show the same toast
        // and return.
        expressInfo?.let {
            if (it.express_id == null) {
                showToast("请选择物流公司")
                return
            }
        } ?: run {
            showToast("请选择物流公司")
            return
        }

        val editText: EditText? = rootView?.findViewById(R.id.edit_express_number)
        // The number is read trimmed from the header's edit field; an empty result stops here.
        val expressNo = getTrimmedText(editText)
        if (TextUtils.isEmpty(expressNo)) {
            showToast("请填写物流单号")
            return
        }

        KeyboardUtils.hideSoftInput(this)
        val requestParams = HashMap<String, String>(7)
        requestParams["re_order_no"] = reOrderNo ?: ""
        requestParams["user_id"] = userId2 ?: ""
        requestParams["token"] = userToken ?: ""
        requestParams["evaluate_type"] = "1"
        requestParams["express_type"] = expressInfo?.express_id ?: ""
        requestParams["express_name"] = expressInfo?.express_id ?: ""   //快递公司
        requestParams["express_no"] = expressNo ?: ""     //快递单号
        // Tag 196640 reloads the detail and hides the keyboard on success.
        presenter?.requestOrderSubmit(requestParams, 196640)
        trackSelfWriteOrderClick()
    }

    internal fun onModuleClick(detailActivity: RecycleOrderDetailActivity, operationModule: String?) {
        detailActivity.trackAppClick(operationModule)
    }


    /**
     * Moves the bus event's code and text onto the lifecycle handler as message 301, which
     * onHandlerMessage hands to handlePayResult. A missing code becomes -2.
     */
    private fun sendHandlerMessage(errCode: Int?, extData: String?){

        this.lifeCycleHandler.sendMessage(Message().apply {
            what = 301
            arg1 = errCode ?: -2
            obj = extData
        })
    }

    /**
     *  更新展开收起相关字段
     */
    private fun updatePriceShowDefault(isCollapse: String?) {

        // 展开收起操作
        if (isCollapse == "1") {
            // A tag of "1" sets price_show_default to "2"; anything else sets it to "1". The data
            // object is shared by every row, so one full refresh updates whichever rows read it.
            orderDetail?.data?.order_info?.price_show_default = "2"
        } else {
            orderDetail?.data?.order_info?.price_show_default = "1"
        }


        adapter?.notifyDataSetChanged()
    }

    private fun getDetailItems(detailActivity: RecycleOrderDetailActivity): MutableList<RecycleOrderDetaiBean> {
        return detailActivity.orderDetailList
    }

    /**
     * 提交原因
     */
    private fun submitReason(detailActivity: RecycleOrderDetailActivity, remark: String, label: String) {
        detailActivity.requestCancelInfo(remark, label)
    }

    /**
     * 删除订单: the answer (196685) closes the page and the order lists reload.
     */
    private fun deleteOrder() {
        val params = ParamsMap().apply {
            put("token", userToken)
            put("re_order_no", reOrderNo)
        }
        presenter?.requestRemoveOrder(params, 196685)
    }

    /**
     * Tracks a bottom-button tap with the button's label as operation_module, or null for non-text
     * views.
     */
    private fun trackButtonClick(view: View) {
        val moduleName = if(view is TextView) (view as TextView).text.toString() else null
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
            .withObject("rec_order_id", reOrderNo)
            .withObject("operation_module", moduleName)
            .track()
    }

    /**
     * Exposure event for the authorization popup that opens by itself on the first qualifying
     * detail reply.
     */
    private fun trackPopupShow() {
        SensorDataTracker.getInstance().newSensorData("popup_show")
            .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
            .withObject("operation_area", "10078.10")
            .withObject("activity_name", "信用回收")
            .withObject("rec_order_no", reOrderNo)
            .withObject("activity_type", "1")
            .trackExposure()
    }

    private fun getPresenter(detailActivity: RecycleOrderDetailActivity): RecycleOrderDetailContract.IRecycleOrderDetailPresenter? {
        return detailActivity.presenter
    }

    private fun applyScrollEnabled(detailActivity: RecycleOrderDetailActivity, enabled: Boolean) {
        detailActivity.findViewById<RecyclerView>(R.id.re_detail_recycle).isNestedScrollingEnabled = enabled
    }

    /**
     * Bar for an unpaid new order. The left button opens the address picker preselected with
     * serve_address_id; the picked address returns through bus event 65537 or 65539 and
     * submitServeAddress. The right button opens the pay dialog for the new order number and
     * tracks the tap.
     */
    private fun showAddressAndPayButtons() {
        val contactInfo = orderDetail?.data?.new_order_info ?: return
        //显示：修改地址+立即支付
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val view = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_2_2,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false)
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(view)
        val tvLeft: RTextView = view.findViewById(R.id.rtv_left)
        val tvRight: RTextView = view.findViewById(R.id.rtv_right)
        tvLeft.text = "修改地址"
        tvRight.text = "立即支付"
        tvLeft.setTextColor(Color.parseColor("#FF262626"))
        tvRight.setBackgroundColorNormal(Color.parseColor("#FFFF1A1A"))
        tvRight.setTextColor(Color.parseColor("#FFFFFFFF"))
        tvRight.setBorderColorNormal(Color.parseColor("#FFFF1A1A"))

        bindClick(tvLeft, Consumer<Any> {
            UserAddressHelper.selectAddress(this, orderDetail?.data?.new_order_info?.serve_address_id, "", true)
        })


        bindClick(tvRight, Consumer<Any> {
            ExchangeOrderhelper.showPayDialog(this@RecycleOrderDetailActivity,
                    orderDetail?.data?.new_order_info?.order_no ?: "", "10078")
            ExchangeOrderhelper.trackPayNow(this@RecycleOrderDetailActivity,
                    orderDetail?.data?.new_order_info?.order_no)
        })
    }

    private fun trackOperationClick(module: String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
            .withObject("operation_area", "10078.10")
            .withObject("operation_module", module)
            .withObject("rec_order_no", reOrderNo)
            .track()
    }

    /**
     * 返回reOrderNo
     */
    private fun getReOrderNo(detailActivity: RecycleOrderDetailActivity): String? {
        return detailActivity.reOrderNo
    }

    /**
     * Binds each button's click through bindClick to onBottomButtonClick, which reads the button's
     * status tag.
     */
    private fun bindButtonClicks(vararg buttons: TextView) {
        for (view in buttons) bindClick(view, Consumer<Any> {
            this@RecycleOrderDetailActivity.onBottomButtonClick(view)
        })
    }

    /**
     * Status-10 bar, built only with machine_account_info. The left button opens the return
     * address page. The right button is labelled with detail_button and opens the account input
     * dialog for abnormal_type "4" or "5", and the confirm dialog otherwise. Both taps are tracked
     * under area 10078.4.
     */
    private fun showRefundButtons() {
        val accountInfo = orderDetail?.data?.machine_account_info ?: return
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val view1 = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_2_2,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false)
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(view1)
        val leftTextView:RTextView = view1.findViewById(R.id.rtv_left)
        val rightTextView:RTextView = view1.findViewById(R.id.rtv_right)
        leftTextView.text = "我要退回"
        rightTextView.text  = orderDetail?.data?.machine_account_info?.detail_button
        leftTextView.setTextColor(Color.parseColor("#FF262626"))
        rightTextView.setBackgroundColorNormal(Color.parseColor("#FFFF1A1A"))
        rightTextView.setTextColor(Color.parseColor("#FFFFFFFF"))
        rightTextView.setBorderColorNormal(Color.parseColor("#FFFF1A1A"))
        bindClick(leftTextView, Consumer<Any> {
            openSalesReturnAddress()
            RecOrderDetailTracker.trackOperationEvent("10078.4", "我要退回", 0, 0, getReOrderNo(this))
        })

        bindClick(rightTextView, Consumer<Any> {
            val abnormalType = orderDetail?.data?.machine_account_info?.abnormal_type

            if (abnormalType == "4" || abnormalType == "5") {
                showAccountDialog()
            } else {
                showAccountDialogConfirm()
            }
            RecOrderDetailTracker.trackOperationEvent("10078.4", rightTextView.text.toString(), 0, 0, getReOrderNo(this))
        })
    }

    private fun trackServiceClick(module: String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
            .withObject("operation_area", "10078.9")
            .withObject("operation_module", module)
            .withObject("rec_order_no", reOrderNo)
            .track()

    }

    private fun getSfUpDoorDialog(detailActivity: RecycleOrderDetailActivity): RecycleExchangeSFUpDoorDialog? {
        return detailActivity.sfUpDoorDialog
    }


    /**
     * Adds the new-order card as type 11. handleDetailResponse calls this right after clearing, so
     * the card is the first row of a new order.
     */
    private fun addNewOrderItem(newOrderInfo: RecycleOrderDetaiBean.DataBean.NewOrderInfo?) {
        if (null != newOrderInfo) {
            val newOrderInfoBean = RecycleOrderDetaiBean()
            newOrderInfoBean.windowsWidth = getScreenWidth()
            newOrderInfoBean.data = orderDetail!!.data
            newOrderInfoBean.itemType = 11
            orderDetailList.add(newOrderInfoBean)
        }
    }

    /**
     * Chooses the bottom bar by order_status. A null status, or one not listed, leaves the views
     * the bar already holds. Status 1 splits on the recycleTagB group, with is_call "2" passed as
     * the isSF flag.
     */
    private fun dispatchOrderStatus(orderInfoBean: RecycleOrderDetaiBean.OrderInfoBean) {
        when (orderInfoBean.order_status ?: return) {
            "1" -> {
                val testAb = orderDetail?.data?.test_ab
                if(TextUtils.equals(testAb, RecycleConstant.recycleTagB)){
                    val isCall = "2" == orderInfoBean.is_call
                    val pickupFailType = orderInfoBean.pickup_fail_type
                    this.showPickupBottomLayout(isCall, pickupFailType)
                }else{
                    val isCall = "2" == orderInfoBean.is_call
                    val isPickUpFail = "1" == orderInfoBean.is_pickup_fail
                    showExpressBottom(isCall, isPickUpFail)
                }
            }

            "2", "3", "5" -> showExpressBottomLayout()

            "4" -> {
                // For status 4, negotiate_status "1" shows the disabled negotiating bar and "2"
                // the confirm-or-give-up pair. Every other value, including empty and "0", shows
                // the plain price bar.
                val negotiateStatus = orderInfoBean.negotiate_status

                if (!TextUtils.isEmpty(negotiateStatus) && !TextUtils.equals(negotiateStatus, "0")) {
                      if (TextUtils.equals(negotiateStatus, "1")) {
                        setupBottomBar()
                    } else if (TextUtils.equals(negotiateStatus, "2")) {
                        showRecycleConfirmButtons(exchangeOrderNo ?: "")
                    } else if (TextUtils.equals(negotiateStatus, "3")) {
                        showPriceBottomLayout(exchangeOrderNo)
                    } else {
                        showPriceBottomLayout(exchangeOrderNo)
                    }
                } else {
                    showPriceBottomLayout(exchangeOrderNo)
                }
            }

            "6" -> showPaymentMethodBottomLayout()

            "7" -> showTwoButtonBottom()

            "8" -> showRefundBottom(exchangeOrderNo)

            "9" -> showOneButtonBottom("1" == orderInfoBean.quality_status)

            "10" -> showRefundButtons()


        }
    }

    private fun trackCreditServiceClick(isPayScore: String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
            .withObject("operation_area", "10078.9")
            .withObject("operation_module", "信用回收服务")
            .withObject("operation_module_name", isPayScore)
            .withObject("rec_order_no", reOrderNo)
            .track()
    }

    private fun getExpressInfo(detailActivity: RecycleOrderDetailActivity): ExpressBean.ExpressInfoBean? {
        return detailActivity.expressInfo
    }

    /**
     * Runs a countdown and writes each tick into tvCountdown through DateUtil.formatDuration.
     * Starting one disposes the previous subscription. setHeaderData starts the header countdown
     * only for status 1 and the receive-money countdown only for statuses 3 and 10, so one header
     * build starts at most one. When a tick reaches zero or below, the given views are hidden;
     * operation type "1" then sends the cancel-info request and "2" reloads the detail.
     */
    private fun startCountDown(rlCountdown: ViewGroup?, lltBottom: Group?, tvCountdown: TextView?,
        countDownTime: Long, operationType: String?,) {
        disposable?.dispose()

        RxCountDown.countDown(this, countDownTime, object : Observer<Long> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                setDisposable(this@RecycleOrderDetailActivity, d)
            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(t: Long) {
                tvCountdown?.text = DateUtil.formatDuration(t.toInt())

                if (t <= 0) {

                    // 结束
                    rlCountdown?.visibility = View.GONE
                    lltBottom?.visibility = View.GONE

                    // 时间结束
                    if ("1" == operationType) {
                        getReOrderNo(this@RecycleOrderDetailActivity)?.let {
                            submitReason(this@RecycleOrderDetailActivity, it, getReOrderNo(this@RecycleOrderDetailActivity) ?: "")
                        }
                    }
                    if ("2" == operationType) {
                        getReOrderNo(this@RecycleOrderDetailActivity)?.let {
                            loadOrderDetail()
                        }
                    }
                }


            }

        })
    }

    private fun trackCreditServiceShow(isPayScore: String?) {
        SensorDataTracker.getInstance().newSensorData("area_show")
            .withPageInfoClass(this@RecycleOrderDetailActivity.javaClass)
            .withObject("rec_order_no", reOrderNo)
            .withObject("operation_area", "10078.9")
            .withObject("operation_module", "信用回收服务")
            .withObject("operation_module_name", isPayScore)
            .trackExposure()
    }

    private fun getExtraText(detailActivity: RecycleOrderDetailActivity): String? {
        return detailActivity.className
    }

    /**
     * Adds the limit-time row as type 15 when limit_time_ps_rp is present. The elvis return leaves
     * the whole function, not just the let.
     */
    private fun addLimitTimeItem() {
        orderDetail?.data?.let {
            it.limit_time_ps_rp ?: return
            val limitTimeItem = RecycleOrderDetaiBean()
            limitTimeItem.windowsWidth = getScreenWidth()
            limitTimeItem.data = orderDetail!!.data
            limitTimeItem.itemType = 15
            orderDetailList.add(limitTimeItem)
        }

    }

	private val viewCache: HashMap<Int, View> = hashMapOf()

	// Builds the header view of the order detail page: progress, address and logistics rows,
	// status text with special links, and the warning block, then attaches that header to the list.
	@SuppressLint("SetTextI18n", "InflateParams")
	private fun setHeaderData(dataBean: RecycleOrderDetaiBean.DataBean, hint: Boolean, countdownInfo: RecycleOrderDetaiBean.CountdownInfo?) {
		// The old header is removed first, so reloads do not stack headers above the list.
		adapter?.removeAllHeaderView()
		val headerView = LayoutInflater.from(this)
				.inflate(R.layout.recycle_order_progress_recycle_detail, null)
		val rlStatusInfo: ViewGroup = headerView.findViewById(R.id.rl_status_info)
		val headerBg = headerView.findViewById<View>(R.id.header_bg)
		val tvTitle1: TextView = headerView.findViewById(R.id.tv_recycle_detail_title)
		val ivGoDetail: ImageView = headerView.findViewById(R.id.iv_go_detail)
		val tvTitle2: TextView = headerView.findViewById(R.id.tv_title_1)
		val tvContent4: TextView = headerView.findViewById(R.id.tv_content_1)
		val tvCopySelf: TextView = headerView.findViewById(R.id.tv_copy_self)
		val tvChangeAddress: TextView = headerView.findViewById(R.id.tv_change_1)
		val group1: Group = headerView.findViewById(R.id.group_1)
		val tvTitle3: TextView = headerView.findViewById(R.id.tv_title_2)
		val tvContent5: TextView = headerView.findViewById(R.id.tv_content_2)
		val group2: Group = headerView.findViewById(R.id.group_2)
		val tvDetail1: TextView = headerView.findViewById(R.id.tv_title_3)
		val llDetailWarn: ViewGroup = headerView.findViewById(R.id.ll_detail_warn)
		val viewLogistics: ViewGroup = headerView.findViewById(R.id.csl_logistics)
		// The countdown lives in the fixed header outside the list; without countdownInfo that
		// header is hidden.
		if (countdownInfo != null) {
			findViewById<View>(R.id.re_detail_fix_header).visibility = View.VISIBLE
			(findViewById<View>(R.id.tv_countdown_tag) as TextView).text = countdownInfo.title
			(findViewById<View>(R.id.tv_countdown_hint) as TextView).text = countdownInfo.tips
			val countDownTime = StringUtils.parseLong(countdownInfo.end_time) - StringUtils.parseLong(countdownInfo.server_time)
			startCountDown(findViewById<View>(R.id.re_detail_fix_header) as? ViewGroup, null, findViewById<View>(R.id.tv_countdown_time) as TextView, countDownTime, countdownInfo.type)
		} else {
			findViewById<View>(R.id.re_detail_fix_header).visibility = View.GONE

		}
		val orderInfo = dataBean.order_info
		val processInfo = dataBean.progress_info

		if (processInfo != null) {
			// Posted so the title bar and the fixed header have been laid out when
			// layoutProgressSteps reads their heights.
			findViewById<View>(R.id.re_detail_fix_header).post {
				layoutProgressSteps(processInfo, headerView.findViewById(R.id.csl_progress), countdownInfo != null)
			}
			tvTitle1.text = processInfo.status_desc
			tvTitle1.visibility = View.VISIBLE
			ivGoDetail.visibility = View.VISIBLE
		} else {
			tvTitle1.visibility = View.GONE
			ivGoDetail.visibility = View.GONE
		}

		// Header rows per status. For status 1, is_call "2" with a default address shows the
		// pickup appointment and address, and is_call "1" with a send address shows where to mail
		// the device; the recycleTagB group adds the inline courier and express number panel.
		// Status 9 can show the return express number, statuses 3 and 10 the receive-money
		// countdown, and other statuses only status_desc_detail.
		when (orderInfo.order_status) {
			"1" -> {
				tvDetail1.visibility = View.GONE
				val addressInfo = dataBean.default_address_info
				val sendAddressInfo = dataBean.send_address_info
				if (TextUtils.equals(orderInfo.is_call, "2") && !BeanUtils.isEmpty(addressInfo)) {
					if (!TextUtils.equals(dataBean.test_ab, RecycleConstant.recycleTagB)) {
						viewLogistics.setVisible(false)
						group1.visibility = View.VISIBLE
						tvTitle2.text = "预约时间"
						tvContent4.text = addressInfo!!.send_package_time
						tvContent4.setTextColor(Color.parseColor("#262626"))
						tvTitle3.text = "取件信息"
						// The text is the name, a space, the formatted phone, a newline and the
						// address, then trimmed of leading and trailing spaces and control
						// characters.
						val builder = StringBuilder()
						RecycleHelper.appendIfNotEmpty(builder, addressInfo.address_name)
						builder.append(" ")
						RecycleHelper.appendIfNotEmpty(builder, RecycleHelper.formatPhoneNumber(addressInfo.phone)
								?: "")
						builder.append("\n")
						RecycleHelper.appendIfNotEmpty(builder, addressInfo.address)
						tvContent5.text = builder.toString().trim { it <= ' ' }
						// After a failed pickup, the change button reopens up-door pickup
						// (sf_upper_door); otherwise it amends the booked pickup (sf_amend_door).
						// Both carry express_button_text as the page title.
						if ("1" == orderInfo.is_pickup_fail) {
							//取件失败
							tvChangeAddress.text = StringUtils.safeString(addressInfo.express_button_text)
							tvChangeAddress.setOnClickListener {
								openLogisticsAdd("sf_upper_door",
										Bundle().apply { putString(RecycleConstant.extraLogisticsTitleKey, StringUtils.safeString(addressInfo.express_button_text)) })
							}
						} else {
							tvChangeAddress.text = StringUtils.safeString(addressInfo.express_button_text)
							tvChangeAddress.setOnClickListener {
								openLogisticsAdd("sf_amend_door",
										Bundle().apply {
											putString(RecycleConstant.extraLogisticsTitleKey, StringUtils.safeString(addressInfo.express_button_text))
										})

							}
						}

					} else {
						// In the recycleTagB group, pickup_fail_type "1" switches the header to
						// the self-mail layout: receiver info, a copy button, and the courier and
						// express number panel.
						if ("1" == orderInfo.pickup_fail_type) {
							group1.visibility = View.VISIBLE
							tvTitle2.text = "收件信息"
							val builder = StringBuilder()
							RecycleHelper.appendIfNotEmpty(builder, sendAddressInfo!!.address_name)
							builder.append(" ")
							builder.append(" ")
							RecycleHelper.appendIfNotEmpty(builder, RecycleHelper.formatPhoneNumber(sendAddressInfo.phone)
									?: "")
							tvContent4.text = builder.toString()
							tvTitle3.text = "收件地址"
							tvContent5.text = sendAddressInfo.address
							tvChangeAddress.setVisible(false)
							tvCopySelf.setVisible(true)
							tvCopySelf.setOnClickListener {
								copyContactInfo()
							}
							viewLogistics.setVisible(true)
							val rlGetBack: ViewGroup = (viewLogistics.findViewById(R.id.rl_sel_company))
							val tipImg: ImageView = viewLogistics.findViewById(R.id.iv_submit_tip)
							// The tip icon is only shown when input_express_no_award has text.
							val tipStr = dataBean.input_express_no_award
							if (tipStr.isNullOrEmpty()) {
								tipImg.setVisible(false)
							} else {
								tipImg.setVisible(true)
								tipImg.bindTip(context, dataBean.input_express_no_award)
							}
							rlGetBack.setOnClickListener {
								loadExpressInfos()
							}
							val camera: ImageView = viewLogistics.findViewById(R.id.iv_camera)
							camera.setOnClickListener {
								showCompletedBottom(this)
							}
							val rlSubmitOrder: ViewGroup = (viewLogistics.findViewById(R.id.rl_submit))
							rlSubmitOrder.setOnClickListener {
								submitExpressNumber()
							}
						} else {
							group1.visibility = View.VISIBLE
							tvTitle2.text = "预约时间"
							tvContent4.text = addressInfo!!.send_package_time
							tvContent4.setTextColor(Color.parseColor("#262626"))
							tvTitle3.text = "取件信息"
							val builder = StringBuilder()
							RecycleHelper.appendIfNotEmpty(builder, addressInfo.address_name)
							builder.append(" ")
							RecycleHelper.appendIfNotEmpty(builder, RecycleHelper.formatPhoneNumber(addressInfo.phone)
									?: "")
							builder.append("\n")
							RecycleHelper.appendIfNotEmpty(builder, addressInfo.address)
							tvContent5.text = builder.toString().trim { it <= ' ' }

							viewLogistics.setVisible(false)
							tvChangeAddress.text = StringUtils.safeString(addressInfo.express_button_text)
							tvChangeAddress.setOnClickListener {
								openLogisticsAdd("sf_amend_door",
										Bundle().apply { putString(RecycleConstant.extraLogisticsTitleKey, StringUtils.safeString(addressInfo.express_button_text)) })

							}
						}
					}
				} else if (TextUtils.equals(orderInfo.is_call, "1") && !BeanUtils.isEmpty(sendAddressInfo)) {
					group1.visibility = View.VISIBLE
					tvTitle2.text = "收件信息"
					val builder = StringBuilder()
					RecycleHelper.appendIfNotEmpty(builder, sendAddressInfo!!.address_name)
					builder.append(" ")
					builder.append(" ")
					RecycleHelper.appendIfNotEmpty(builder, RecycleHelper.formatPhoneNumber(sendAddressInfo.phone)
							?: "")
					tvContent4.text = builder.toString()
					tvTitle3.text = "收件地址"
					tvContent5.text = sendAddressInfo.address
					if (TextUtils.equals(dataBean.test_ab, RecycleConstant.recycleTagB)) {
						tvChangeAddress.setVisible(false)
						tvCopySelf.setVisible(true)
						tvCopySelf.setOnClickListener {
							copyContactInfo()

						}
						viewLogistics.setVisible(true)
						val rlGetBack: ViewGroup = (viewLogistics.findViewById(R.id.rl_sel_company))
						val rlSubmitOrder: ViewGroup = (viewLogistics.findViewById(R.id.rl_submit))
						val tipImg: ImageView = viewLogistics.findViewById(R.id.iv_submit_tip)
						val tipStr = dataBean.input_express_no_award
						if (tipStr.isNullOrEmpty()) {
							tipImg.setVisible(false)
						} else {
							tipImg.setVisible(true)
							tipImg.bindTip(context, dataBean.input_express_no_award)
						}
						rlGetBack.setOnClickListener {
							loadExpressInfos()
						}
						val camera: ImageView = viewLogistics.findViewById(R.id.iv_camera)
						camera.setOnClickListener {
							showCompletedBottom(this)
						}
						rlSubmitOrder.setOnClickListener {
							submitExpressNumber()
						}
					} else {
						viewLogistics.setVisible(false)
						tvChangeAddress.setVisible(true)
						tvChangeAddress.text = StringUtils.safeString(sendAddressInfo.express_button_text)
						tvChangeAddress.setOnClickListener {
							openLogisticsAdd("sf_upper_door",
									Bundle().apply { putString(RecycleConstant.extraLogisticsTitleKey, StringUtils.safeString(sendAddressInfo.express_button_text)) })

						}
					}
				} else {
					//其他情况
					if (!TextUtils.equals(orderInfo.is_call, "2")) {
						group1.visibility = View.GONE
						group2.visibility = View.GONE
						if (processInfo?.status_desc_detail.isNullOrEmpty()) {
							tvDetail1.visibility = View.GONE
						} else {
							tvDetail1.visibility = View.VISIBLE
							tvDetail1.text = processInfo?.status_desc_detail
						}
					}
				}
			}
			"9" -> {
				// Status 9 with both the return express number and its text moves
				// status_desc_detail into the first row with its title hidden and no left margin.
				// It shows the express text below and turns the change button into a link that
				// copies the number.
				if (!processInfo?.send_back_express_no.isNullOrEmpty() && !processInfo!!.send_back_express_text.isNullOrEmpty()) {
					group1.setVisible(true)
					group2.setVisible(false)
					tvDetail1.setVisible(true)
					tvTitle2.setVisible(false)
					tvContent4.text = processInfo.status_desc_detail
					val params = tvContent4.layoutParams as ConstraintLayout.LayoutParams
					params.leftMargin = 0
					tvContent4.layoutParams = params
					tvDetail1.text = processInfo.send_back_express_text
					tvChangeAddress.text = "复制"
					tvChangeAddress.setTextColor(Color.parseColor("#FF1989FA"))
					tvChangeAddress.background = null
					tvChangeAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
					tvChangeAddress.setOnClickListener {
						try {
							val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
							clipboard.setPrimaryClip(ClipData.newPlainText("recycle_sendBack_no", processInfo.send_back_express_no))
							showToast("已复制")
						} catch (e: Exception) {
							e.printStackTrace()
						}
					}
				} else {
					group1.visibility = View.GONE
					group2.visibility = View.GONE
					if (processInfo?.status_desc_detail.isNullOrEmpty()) {
						tvDetail1.visibility = View.GONE
					} else {
						tvDetail1.visibility = View.VISIBLE
						tvDetail1.text = processInfo?.status_desc_detail
					}
				}

			}
			"3", "10" -> {
				group1.visibility = View.GONE
				tvDetail1.visibility = View.GONE
				// Statuses 3 and 10 with receive_money_info show its title and a countdown from
				// server_time to end_time in the second row. Reaching zero hides that row and
				// reloads the detail.
				val receiveMoneyInfo = dataBean.receive_money_info
				if (receiveMoneyInfo != null) {
					group2.visibility = View.VISIBLE
					tvTitle3.text = receiveMoneyInfo.title
					tvTitle3.setTextColor(Color.parseColor("#999999"))
					val countDownTime = StringUtils.parseLong(receiveMoneyInfo.end_time) - StringUtils.parseLong(receiveMoneyInfo.server_time)
					startCountDown(null, group2, tvContent5, countDownTime, "2")
				} else {
					group2.visibility = View.GONE
					if (processInfo?.status_desc_detail.isNullOrEmpty()) {
						tvDetail1.visibility = View.GONE
					} else {
						tvDetail1.visibility = View.VISIBLE
						tvDetail1.text = processInfo?.status_desc_detail
					}
				}
			}
			else -> {
				group1.visibility = View.GONE
				group2.visibility = View.GONE
				if (processInfo?.status_desc_detail.isNullOrEmpty()) {
					tvDetail1.visibility = View.GONE
				} else {
					tvDetail1.visibility = View.VISIBLE
					tvDetail1.text = processInfo?.status_desc_detail
				}
			}
		}
		// Styles parts of status_desc_detail. Each entry's text is located by its first
		// occurrence, and absent text is skipped; in "Add WX abc now", entry "abc" covers 7 to 10.
		// Color applies to every found entry, and bold applies when is_bold is "1". Types "2", "5"
		// and "4" add a click: the status-desc span, a URL jump or a copy of copy_text.
		// LinkMovementMethod is set so the spans receive taps.
		if (processInfo?.status_desc_detail?.isNotEmpty() == true && processInfo.status_desc_special_list?.isNotEmpty() == true) {
			val builder = SpannableString(processInfo.status_desc_detail)
			for (status_desc_special_list in processInfo.status_desc_special_list) {
				val startPosition = processInfo.status_desc_detail.indexOf(status_desc_special_list.text)
				if (startPosition > -1) {
					val endPosition = startPosition + status_desc_special_list.text.length

					//设置字体颜色
					val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(status_desc_special_list.color))
					builder.setSpan(foregroundColorSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

					//设置字体是否加粗
					if ("1" == status_desc_special_list.is_bold) {
						val styleSpan = StyleSpan(Typeface.BOLD)
						builder.setSpan(styleSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
					}
					//设置字体点击事件
					if ("2" == status_desc_special_list.type) {
						val weixinSpan = StatusDescClickableSpan(status_desc_special_list)
						builder.setSpan(weixinSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
						tvDetail1.movementMethod = LinkMovementMethod.getInstance()
					} else if ("5" == status_desc_special_list.type) {
						//跳转链接
						val clickableSpan = object : ClickableSpan() {
							override fun onClick(widget: View) {
								RecycleHelper.jumpToUrl(this@RecycleOrderDetailActivity, status_desc_special_list.jump_url)
							}

							override fun updateDrawState(ds: TextPaint) {
								ds.isUnderlineText = false
							}
						}
						builder.setSpan(clickableSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
						tvDetail1.movementMethod = LinkMovementMethod.getInstance()
					} else if ("4" == status_desc_special_list.type) {
						// 复制文字
						val weixinCopy = object : ClickableSpan() {
							override fun onClick(widget: View) {
								try {
									val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
									clipboard.setPrimaryClip(ClipData.newPlainText("recycle_order_weixin", status_desc_special_list.copy_text))
									showToast("已复制")

									ZLJDataTracker.getInstance().dataProperty("click_app").putPageInfoOf(RecycleOrderDetailActivity::class.java).putString("operation_module", "复制微信").send()
									SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(RecycleOrderDetailActivity::class.java).withObject("operation_module", "复制微信").track()
								} catch (e: Exception) {
									e.printStackTrace()
								}
							}

							override fun updateDrawState(ds: TextPaint) {
								ds.isUnderlineText = false
							}
						}
						builder.setSpan(weixinCopy, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
						tvDetail1.movementMethod = LinkMovementMethod.getInstance()
					}
				}
				// Setting the text after each entry keeps the view in step with the spans applied
				// so far; the last pass leaves every span in place.
				tvDetail1.text = builder
			}

		}
		val userAddressInfo = dataBean.default_address_info
		// The warning block shows default_address_info.warn_text when it is non-empty. The
		// recycleTagB group restyles it as grey text on white without padding.
		if (userAddressInfo?.warn_text != null) {
			if (userAddressInfo.warn_text.isNotEmpty()) {
				llDetailWarn.setVisible(true)
				val tvWarn: TextView = llDetailWarn.findViewById(R.id.tv_detail_warn)
				tvWarn.text = userAddressInfo.warn_text

				if (TextUtils.equals(dataBean.test_ab, RecycleConstant.recycleTagB)) {
					llDetailWarn.setBackgroundColor(Color.WHITE)
					llDetailWarn.setPadding(0, 0, 0, 0)
					val title: TextView = llDetailWarn.findViewById(R.id.tv_warn_title)
					title.setTextColor(Color.parseColor("#B2B2B2"))
					tvWarn.setTextColor(Color.parseColor("#B2B2B2"))
				}
			} else {
				llDetailWarn.setVisible(false)
			}
		} else {
			llDetailWarn.setVisible(false)
		}

		bindClick(tvTitle1, Consumer<Any> { goMyEvaluation() })

		bindClick(ivGoDetail, Consumer<Any> { goMyEvaluation() })

		// Kept for the courier label, express number and scan result lookups.
		rootView = headerView as ViewGroup
		adapter?.addHeaderView(headerView)
	}

    /**
     * Startup order: clear the bar and read the extras, then set up the status view, title bar and
     * scroll listener, start the detail load, and finally create the list and adapter.
     */
    override fun loadData() {
        clearBottomLayout()
        readIntentExtras()
        initStatusView()
        initTitleBar()
        setupScrollListener()
        loadOrderDetail()
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_order_detail
    }

    /**
     * Adapter callback for editing the order remark. Saving posts the token, the order number and
     * the text as remarks under tag 196684, whose success reloads the detail. A null remark does
     * nothing.
     */
    override fun openRemarkEdit(remark: RecycleOrderDetaiBean.RemarkInfo?) {
        if (remark == null)
            return
        val dialog = RecycleOrderDetailRemarkDialog(
            this@RecycleOrderDetailActivity,
            remark,
            {
                val params = ParamsMap().apply {
                    put("token", userToken)
                    put("re_order_no", reOrderNo)
                    put("remarks", it)
                }
                presenter?.requestOrderDelete(params, 196684)
            }, {}
        )
        dialog.show()
    }

    override fun readIntentData() {
        // Color 0 is fully transparent, which is why initTitleBar adds the status bar height to
        // the title bar.
        StatusBarUtils.setStatusBarColor(this, 0)
    }

    override fun initListener() {
        // The presenter is created here. Every request in this class goes through it and is
        // answered in the view callbacks with its tag.
        presenter = RecycleOrderDetailPresenterImpl(this@RecycleOrderDetailActivity)
    }

    /**
     * While the account dialog is showing, the upload manager gets the first chance at the result,
     * and handling ends when it accepts it. Request 1 belongs to saveImage. Request 222 re-checks
     * camera permission and opens the scan page when it is granted.
     */
    override fun onPermissionResult(requestCode: Int, permissions: List<Permission>?, isAllPermissionGranted: Boolean) {
        super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
        val inInputAccountDialog = inputAccountDialog != null && inputAccountDialog!!.isShowing
        if (inInputAccountDialog && photoUploadManager?.handlePermissionResult(
                requestCode, permissions,
                isAllPermissionGranted
            ) == true
        )
            return
        if (requestCode == 1) {
            // Saving the requested image needs every requested permission granted; a partial grant
            // saves nothing.
            if (isAllPermissionGranted) saveImage(pendingSaveImageUrl)
        }
        if (requestCode == 222) {
            if (hasPermissions(Manifest.permission.CAMERA)) {
                startActivityForResultSafely(
                    RecycleScanActivity::class.java,
                    null, 111
                )
            }
        }
    }

    /**
     * Bus events that drive this page. 65537 and 65539 deliver a picked address, used only for an
     * unpaid new order. 86033 carries the code and text for handlePayResult. 151555 reloads,
     * tracks the payment and opens pay_result_url, while 151557 only opens it. The other listed
     * 860xx codes reload, and 86022 and 86023 close the page.
     */
    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            65537, 65539 ->
                if (event.data is UserAddressDataBean) {
                    if (orderDetail?.data?.new_order_info?.is_pay == "0") {
                        submitServeAddress(event.data as UserAddressDataBean)
                    }
                }
            86033 -> {
                sendHandlerMessage(event.data as? Int, event.extra as? String)
            }
            151555 -> {
                loadOrderDetail()
                ExchangeOrderhelper.apply {
                    // These reads use the detail already held; the reload started above replaces
                    // it only when its reply arrives.
                    trackPayOrder(this@RecycleOrderDetailActivity, orderDetail?.data?.new_order_info?.order_no)
                    trackPayOrderDetail(this@RecycleOrderDetailActivity, orderDetail?.data?.new_order_info?.order_no)
                }
                if (orderDetail?.data?.pay_result_url != null)
                    ZLJRouter.getInstance().build("/common/web/browser")
                        .withString("extra_url",
                            if (orderDetail?.data?.pay_result_url != null)
                                orderDetail?.data?.pay_result_url
                            else "")
                        .navigateFrom(this@RecycleOrderDetailActivity)
            }
            151557 -> {
                if (orderDetail?.data?.pay_result_url != null)
                    ZLJRouter.getInstance().build("/common/web/browser")
                        .withString("extra_url",
                            if (orderDetail?.data?.pay_result_url != null)
                                orderDetail?.data?.pay_result_url
                            else "")
                        .navigateFrom(this@RecycleOrderDetailActivity)
            }
            86019, 86020, 86021, 86024, 86025, 86026, 86027, 86028 -> {
                loadOrderDetail()
            }
            86022, 86023 -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun onHandlerMessage(message: Message) {
        super.onHandlerMessage(message)
        // Message 301 comes from sendHandlerMessage.
        if (message.what == 301) {
            handlePayResult(message)
        }
    }

    /**
     * Transport errors per request tag. The detail tag shows the error state. The comment submit
     * (196661), the credit order (196702) and 196707 also reload the detail. The new-product and
     * recommend tags show the raw HTTP error.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196616 -> {
                re_detail_status_View?.showError()
                showHttpErrorToast(info, "取消详情错误")
            }
            196618 -> {
                showHttpErrorToast(info, "取消订单错误")
            }
            196640 -> {
                showHttpErrorToast(info, "修改自行邮寄错误")
            }
            196658 -> {
                showHttpErrorToast(info, "申请议价错误")
            }
            196661 -> {
                showHttpErrorToast(info, "评价失败")
                loadOrderDetail()
            }
            196665, 196666 -> {
                showHttpError(info)
            }
            196669 -> {
                showHttpErrorToast(info, "取消回寄错误")
            }
            196674 -> {
                showHttpErrorToast(info, "以旧换新默认数据确认上门错误")
            }
            196676 -> {
                showHttpErrorToast(info, "修改新品地址错误")
            }
            196681 -> {
                showHttpErrorToast(info, "机器信息提交错误")
            }
            196684 -> {
                showHttpErrorToast(info, "添加备注失败")
            }
            196685 -> {
                showHttpErrorToast(info, "删除订单错误")
            }
            196701 -> {
                showHttpErrorToast(info, "请求支付分签名错误")
            }
            196702 -> {
                showHttpErrorToast(info, "请求支付分订单错误")
                loadOrderDetail()
            }
            196704 -> {
                showHttpErrorToast(info, "获取快递列表错误")
            }
            196707 -> {
                showHttpErrorToast(info, "提交失败")
                loadOrderDetail()
            }
            else -> {
            }
        }
    }

    /**
     * View callback showing the credit tip in a 158 x 270 dp acknowledge dialog that outside taps
     * cannot close.
     */
    override fun showCreditPopup(tip: String?) {
        val dialog: ConfirmDialog = DialogUtils.createSimpleDialog(
            this@RecycleOrderDetailActivity, "", tip,
            "我知道了"
        )
        dialog.setHeight(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 158.0f))
        dialog.setWidth(DimenUtil.dp2px(this@RecycleOrderDetailActivity, 270.0f))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Runs when any request ends, and hides the loading view each time. The cancel-info tag
     * reloads the detail whatever the outcome. The detail tag stops a running pull to refresh and
     * hides the title that onRefresh showed.
     */
    override fun onFinish(reqTag: Int) {
        hideLoading2()
        if (reqTag == 196659) {
            loadOrderDetail()
        } else if (reqTag == 196616) {
            val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.re_detail_refresh)
            if (refreshLayout != null && refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
                findViewById<TextView>(R.id.re_detail_tv_title)?.visibility = View.GONE
            }
        }
    }

    /**
     * Replies the server marked as failed, with the same tag mapping as onError. The detail tag
     * shows the error state, and the comment, credit-order and 196707 tags reload.
     */
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196616 -> {
                re_detail_status_View?.showError()
                showResponseErrorToast(info, "获取订单详情失败")
            }
            196618 -> {
                showResponseErrorToast(info, "取消订单失败")
            }
            196640 -> {
                showResponseErrorToast(info, "修改自行邮寄失败")
            }
            196658 -> {
                showResponseErrorToast(info, "申请议价失败")
            }
            196661 -> {
                showResponseErrorToast(info, "评价失败")
                loadOrderDetail()
            }
            196665 -> {
                showResponseErrorToast(info, "获取新品数据失败")
            }
            196666 -> {
                showResponseErrorToast(info, "获取推荐数据失败")
            }
            196669 -> {
                showResponseErrorToast(info, "取消回寄失败")
            }
            196674 -> {
                showResponseErrorToast(info, "以旧换新默认数据确认上门失败")
            }
            196676 -> {
                showResponseErrorToast(info, "修改新品地址失败")
            }
            196681 -> {
                showResponseErrorToast(info, "机器信息提交失败")
            }
            196684 -> {
                showResponseErrorToast(info, "添加备注失败")
            }
            196685 -> {
                showResponseErrorToast(info, "删除订单失败")
            }
            196701 -> {
                showResponseErrorToast(info, "请求支付分签名失败")
            }
            196702 -> {
                showResponseErrorToast(info, "请求支付分订单失败")
                loadOrderDetail()
            }
            196704 -> {
                showResponseErrorToast(info, "获取快递列表失败")
            }
            196707 -> {
                showResponseErrorToast(info, "提交失败")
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
        ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_goods_details")
            .putPageInfoOf(RecycleOrderDetailActivity::class.java)
            .putString("operation_area", "10078.1")
            .putString("business_type", "5")
            .putString("is_promotion", "0")
            .putString("goods_id", goods_id)
            .putString("goods_name", goods_name)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
            .withPageInfoClass(RecycleOrderDetailActivity::class.java).withObject("operation_area", "10078.1")
            .withObject("business_type", "5").withObject("is_promotion", "0").withObject("goods_id", goods_id)
            .withObject("goods_name", goods_name).track()
    }

    /**
     * Adds the wechat_public_account row (type 10) when its QR image URL is non-empty; long
     * pressing that image saves it.
     */
    private fun addWechatAccountItem() {
        if (orderDetail?.data?.wechat_public_account?.qrcode_img.isNullOrEmpty().not()) {
            RecycleOrderDetaiBean().also {
                it.windowsWidth = getScreenWidth()
                it.data = orderDetail!!.data
                it.itemType = 10
                orderDetailList.add(it)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Status 4 with negotiate_status "1". The price reads as under negotiation, and both buttons
     * are disabled with no click handlers until a later reply changes the status.
     */
    private fun setupBottomBar() {
        val spBuilder = StringUtils.highlightText(
            "回收价：议价中",
            "议价中",
            Color.parseColor("#FF2600")
        )
        val leftTv: TextView
        val bottomBtnMid: RTextView
        val bottomBtnRight: RTextView
        re_detail_ll_bottom.removeAllViews()
        val bottomLayout =
            layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_3, re_detail_ll_bottom, false)
        re_detail_ll_bottom.addView(bottomLayout)
        leftTv = bottomLayout.findViewById(R.id.rtv_left)
        leftTv.text = spBuilder
        bottomBtnMid = bottomLayout.findViewById(R.id.rtv_middle)
        bottomBtnRight = bottomLayout.findViewById(R.id.rtv_right)
        bottomBtnMid.text = "不卖了"
        bottomBtnMid.setEnabled(false)
        bottomBtnRight.setEnabled(false)
        bottomBtnRight.text = "立即拿钱"
    }

    private fun trackAppClick(module: String?) {
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(RecycleOrderDetailActivity::class.java)
            .withObject("operation_area", "10078.4").withObject("operation_module", module)
            .withObject("rec_order_no", reOrderNo).track()
    }

    private var expressInfos: List<ExpressBean.ExpressInfoBean>? = null

    private var expressInputView: ViewGroup? = null

    override fun initView2() {}

    fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196616 -> {
                // Parsing and building the page run inside try, so an exception is printed and the
                // page keeps whatever state it reached.
                try {
                    handleDetailResponse(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            196617 -> {
                // A parsed reply replaces cancelReasons; an unparsed one keeps the previous list.
                val cancelOrderBean: RecycleCancelOrderBean? = parseResponseData<RecycleCancelOrderBean>(info)
                if (cancelOrderBean != null) {
                    val data = cancelOrderBean.getData()
                    cancelReasons = ArrayList()
                    for (cancelReasonBean in data) {
                        cancelReasons?.add(cancelReasonBean.getReason_text())
                    }
                }
            }
            196618 -> {
                showToast("订单取消成功")
                loadOrderDetail()
                postEvent(createEvent("订单取消成功", 86020))
            }
            // Deleting posts 86020 and closes the page.
            196685 -> {
                showToast("订单已删除")
                postEvent(createEvent("订单已删除", 86020))
                finish()
            }
            196640 -> {
                loadOrderDetail()
                KeyboardUtils.hideSoftInput(this)
            }
            196658 -> {
                val negotiateBean: RecycleApplyNegotiateBean? = parseResponseData<RecycleApplyNegotiateBean>(info)
                if (negotiateBean != null && !TextUtils.isEmpty(negotiateBean.getMsg())) {
                    showToast(negotiateBean.getMsg())
                }
                loadOrderDetail()
            }
            196661 -> loadOrderDetail()
            196665 -> {
                // The new-product reply is used only when it parses and orderInfo exists.
                // hasComment is read from the first row.
                if (parseResponseData<BaseResponse>(info) != null && orderInfo != null) {
                    val productBean: RecycleNewProductBean = parseResponseData<RecycleNewProductBean>(info)
                    val orderData = orderDetailList!![0].getData()
                    val hasComment = "1" == orderData.getHas_comment()
                    showNewProductDialog(hasComment, productBean.data)
                    addWechatAccountItem()
                }
            }
            196666 -> showRecommendDialog(parseResponseData<RecycleDetailRecommendBean>(info))
            196667 -> loadOrderDetail()
            196669 -> loadOrderDetail()
            196674 -> {
                loadOrderDetail()
                sfUpDoorDialog?.dismiss()
            }
            196676 -> {
                showToast("新品订单地址已修改~")
                loadOrderDetail()
            }
            196681 -> {
                showToast("提交成功")
                loadOrderDetail()
            }
            196684 -> loadOrderDetail()
            196701 -> checkScoreAuth(parseResponseData<RecWXScoreSignResp>(info))
            196702 -> {
                val resp: QueryCreditOrderResp? = parseResponseData<QueryCreditOrderResp>(info)
                val limitOrderDesc = resp?.data?.limit_order_desc
                if (limitOrderDesc != null && limitOrderDesc.isNotEmpty()) {
                    showToast(limitOrderDesc)
                }
                loadOrderDetail()
            }
            196704 -> {
                // An empty courier list leaves the cache untouched. A filled one is stored, and
                // loadExpressInfos then opens the picker.
                val expressBean: ExpressBean = parseResponseData<ExpressBean>(info)
                if (!expressBean.getData().isNullOrEmpty()) {
                    expressInfos = expressBean.getData()
                    expressInfoList = expressBean.getData()
                    loadExpressInfos()
                }
            }
            196707 -> loadOrderDetail()
            else -> {
            }
        }
    }

    /**
     * The upload manager handles its own results while the account dialog is showing. A successful
     * scan (request 111) writes express_no into the express number field, looked up in
     * expressInputView or else the header.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (inputAccountDialog?.isShowing == true) {
            if (photoUploadManager?.handleActivityResult(requestCode, resultCode, data) == true) {
                return
            }
        }
        if (resultCode == RESULT_OK && requestCode == 111) {
            val expressNumberView = (expressInputView ?: rootView)?.findViewById<TextView>(R.id.edit_express_number)
            expressNumberView?.text = data?.getStringExtra("express_no") ?: ""
        }
    }

    /**
     * Reloads the order when the activity receives a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadOrderDetail()
    }

    /**
     * Back goes through handleBackPress instead of the default handling.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCancel(reqTag: Int) {
        if (reqTag == 196616) {
            findViewById<StatusView>(R.id.re_detail_status_View)?.showError()
        }
    }

    /**
     * Stops the countdown, cancels a detail load still in flight and releases the upload manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        if (RequestMgr.getInstance().contains(pageStatus)) {
            RequestMgr.getInstance().cancel(pageStatus)
        }
        photoUploadManager?.release()
    }

    /**
     * Each resume records page entry and passes reOrderNo to updateTrackParams. A return from a
     * link opened via openJumpUrl reloads once. The instrumentation calls bracket the resume.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecycleOrderDetailActivity::class.java.name)
        super.onResume()
        RecOrderDetailTracker.trackEnterRecycleOrderDetail(reOrderNo)
        updateTrackParams(reOrderNo, null)
        if (hasNavigated) {
            hasNavigated = false
            loadOrderDetail()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Adapter callback. It opens a question URL through the web browser route when one is given,
     * and tracks the module under area 10078.3 in both cases.
     */
    override fun openQaPage(url: String?, module: String?) {
        if (url != null) {
            ZLJRouter.getInstance().build("/common/web/browser")
                    .withString("extra_url", url)
                    .navigateFrom(context)
        }
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app").putPageInfoOf(this::class.java)
                .putString("operation_area", "10078.3")
                .putString("operation_module", module)
                .send()
        com.ralbenor.zljtrackmodule.SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(this::class.java)
                .withObject("operation_area", "10078.3")
                .withObject("operation_module", module)
                .track()
    }

    /**
     * Adapter callback for the credit help link. It opens the authorization dialog and tracks the
     * current is_pay_score.
     */
    override fun showCreditHelp() {
        showAuthDialog()
        val isPayScore = orderDetail?.getData()?.getPre_pay_score()?.getInfo()?.getIs_pay_score()
        trackCreditServiceClick(isPayScore)
    }


    // The image that saveImage was asked for while storage permission was missing; request 1
    // saves it once permission is granted.
    private var pendingSaveImageUrl: String? = null

    /**
     * 保存图片到手机
     *
     * @param imgUrl
     */
    fun saveImage(imgUrl: String?) {
        if (imgUrl.isNullOrEmpty()) return
        // Without both storage permissions the request is made and this call returns; the image is
        // saved from the permission result once both are granted.
        if (!hasPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pendingSaveImageUrl = imgUrl
            requestPermissionsLegacy(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            return
        }
        // Files go to a folder under external storage when it is mounted, otherwise to the app
        // cache.
        val folder = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Environment.getExternalStorageDirectory().path + "/HDPhoneCache"
        } else
            cacheDir.absolutePath
        // The name is the MD5 of the last path segment, separator included, plus the current
        // millis and .png; a URL ending in /qr.jpg hashes "/qr.jpg". A URL without a separator is
        // rejected with a toast.
        if (imgUrl.contains(File.separator)) {
            val suffix = imgUrl.substring(imgUrl.lastIndexOf(File.separator))
            val fileName = MD5Utils.md5(suffix) + System.currentTimeMillis() + ".png"
            showLoading2()
            DownloadHelper.getInstance().downloadFile(imgUrl, fileName, folder, object : FileDownloadCallback<File>() {
                override fun onDownLoadFail(e: Throwable) {
                    hideLoading2()
                    showToast(if (!BeanUtils.isEmpty(e.message)) e.message!! else "网络异常，请检查您的网络~")
                }

                override fun onDownLoadSuccess(file: File?) {
                    hideLoading2()
                    showToast("图片已保存到手机")
                    if (file == null) return
                    try {
                        // The downloaded file is inserted into the gallery, and a media scan is
                        // broadcast for it. Failures are printed.
                        MediaStore.Images.Media.insertImage(this@RecycleOrderDetailActivity.getContentResolver(), file.absolutePath, file.name, null)
                        val uri = Uri.fromFile(file)
                        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            showToast("保存失败，异常的图片地址")
        }
    }

    /**
     * 补充公共参数后提交订单修改请求
     *
     * @param params
     */
    fun fillRequestParams(params: MutableMap<String, String>) {
        // Called with the comment dialog's result map. The keyboard is hidden, and the token, user
        // id, order number and phone are added over any keys of the same name. Tag 196661 reloads
        // the detail on success and after failures.
        KeyboardUtils.hideSoftInput(this)
        //公共参数
        params.put("token", getUserToken() ?: "")
        params.put("user_id", getUserId2() ?: "")
        params.put("re_order_no", reOrderNo ?: "")
        params.put("mobile", getPhoneNumber2() ?: "")
        presenter?.requestOrderUpdate(params, 196661)
    }

    /**
     * View callback showing a price tip's title and text in a 200 x 270 dp acknowledge dialog;
     * null does nothing.
     */
    override fun showPriceTips(priceBean: RecycleOrderDetaiBean.OrderInfoBean.PriceBean.PriceTipsInfo?) {
        if (priceBean == null) {
            return
        }
        val dialog: ConfirmDialog = DialogUtils.createSimpleDialog(context, priceBean.title, priceBean.text, "我知道了")
        dialog.setHeight(DimenUtil.dp2px(context, 200f))
        dialog.setWidth(DimenUtil.dp2px(context, 270f))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    /**
     * onCreate, onRestart, onStart and onStop only wrap the superclass calls with the NBS
     * instrumentation hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(RecycleOrderDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecycleOrderDetailActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RecycleOrderDetailActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecycleOrderDetailActivity::class.java.name)
        super.onStop()
    }
}
