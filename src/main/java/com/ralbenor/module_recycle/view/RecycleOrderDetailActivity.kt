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
import com.ralbenor.platformsdk.util.visibleOrGone
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.disposables.Disposable

@NBSInstrumented
@DebugTag(show = true)
@Route(path = "/recycle/orderDetail")
@PageInfo(id = 10078, name = "回收订单详情")
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
    RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {

    private val orderDetailList: MutableList<RecycleOrderDetaiBean> = mutableListOf()
    private var rootView: ViewGroup? = null
    private var reOrderNo: String? = null
    private var cancelTips: String? = null
    private var orderDetail: RecycleOrderDetaiBean? = null
    private var orderInfo: RecycleOrderDetaiBean.OrderInfoBean? = null
    private var hasNavigated = false
    private var fromPage: String? = null

    private var exchangeOrderNo: String? = null
    private var extraId: String? = null
    private var psList: MutableList<RecycleOrderDetaiBean.PsListBean>? = null
    private var adapter: RecycleOrderDetailAdapter? = null
    private var newMachineDialog: RecycleNewMachineItemDialog? = null
    private var recommendDialog: RecycleNewRecommendDialog? = null
    private var sfUpDoorDialog: RecycleExchangeSFUpDoorDialog? = null
    private var couponListDialog: RecycleDetailCouponListDialog? = null
    private var inputAccountDialog: RecycleInputAccountDialog? = null
    private var disposable: Disposable? = null
    private var cancelReasons: List<String>? = null

    //支付分授权弹窗
    private var scoreAuthDialog: RecScoreAuthDialogV2? = null

    // 微信相关
    private var wxApi: IWXAPI? = null
    private var wxScoreSignInfo: RecWxScoreSignInfo? = null

    //处理多图上传的管理类
    private var photoUploadManager: RecPhotoUploadeManager? = null

    private var isInitialized = false
    private var expressInfoList: List<ExpressBean.ExpressInfoBean>? = null

    private var expressInfo: ExpressBean.ExpressInfoBean? = null

    /**
     * 确认收钱、不卖了操作
     * @param money
     */
    private fun showRecycleConfirmButtons(money: String) {
        // Only the amount part of the label is highlighted in red.
        val text = RecycleHelper.getMoneyText(context, money)
        val sb = StringUtils.getHighlightSpan(
            "回收价：$text",
            text, android.graphics.Color.parseColor("#FF2600")
        )
        // Old buttons are removed first so that repeated refreshes do not stack bottom layouts.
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
        rtvMiddle.setOnClickListener { onCancelOrderRequested() }
        rtvRight.text = "确认收钱"
        rtvRight.visibility = View.VISIBLE
        // The tag value 12 tells the shared click handler in bindBottomButtons that this is the
        // confirm-receipt action.
        rtvRight.setTag(R.id.tag_recycle_order_status, 12)
        bindBottomButtons(rtvRight)
    }

    private fun requestDetailData() {
        val param = HashMap<String, String?>()
        param["re_order_no"] = reOrderNo
        if (isLogin()) {
            param["token"] = userToken
        }
        // The trailing number is the request tag, which tells this detail response apart from
        // other presenter calls.
        presenter?.requestNegotiate(param, 196658)
    }


    private fun handleDetailResponse(respInfo: RespInfo<*>) {
        // A null data field shows the error state and leaves the current list untouched.
        this.orderDetail = extractData<RecycleOrderDetaiBean>(respInfo)
        if (orderDetail?.getData() == null) {
            findViewById<StatusView>(R.id.re_detail_status_View).showError()
            return
        }

        // Replaces the order number with the one from the response, so later requests use the
        // number the server returned.
        reOrderNo = orderDetail?.getData()?.getGood_info()?.getRe_order_no()
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).visibleOrGone(true)
        findViewById<StatusView>(R.id.re_detail_status_View).showContent()
        // The list is rebuilt from scratch on every response, so a repeated request never stacks
        // duplicate modules.
        orderDetailList.clear()
        val item = orderDetail?.getData()!!
        initNewOrderInfo(item.getNew_order_info())

        resetPageState()

        // 依次加入类型1~3的模块，类型2之后可追加广告位
        for (i in 1 until 4) {
            // 如果最下面没有内容，就不加入到列表中
            if (i == 3 && item.getReceiv_info() == null) continue

            val recycleOrderDetaiBean = RecycleOrderDetaiBean()
            recycleOrderDetaiBean.setWindowsWidth(getWindowWidth())
            recycleOrderDetaiBean.setData(item)
            recycleOrderDetaiBean.setItemType(i)
            orderDetailList.add(recycleOrderDetaiBean)

            // 广告ad
            if (i == 2 && item.getDetail_ad_info() != null) {
                val collectionObj: Any? = item.getDetail_ad_info()
                if (collectionObj is Collection<*>) {
                    // continue skips to the next loop index, so an empty collection means no ad
                    // row at all, while type 3 is still added on the next pass.
                    if (collectionObj.isEmpty()) continue
                    var closeNotShowAd: RecycleOrderDetaiBean.CloseRecycleOrderDetailAd? = null
                    val closeAdString = MMKVUtil.getString(RecycleConstant.ExtraKeys.getCloseAdKey())
                    var isCloseAd = false

                    // With no stored closed-ad record, the ad is always shown.
                    if (closeAdString != null) {
                        closeNotShowAd = JsonUtils.fromJson<RecycleOrderDetaiBean.CloseRecycleOrderDetailAd>(
                            closeAdString,
                            RecycleOrderDetaiBean.CloseRecycleOrderDetailAd::class.java
                        )
                        isCloseAd = closeNotShowAd?.hasAd(item.getDetail_ad_info().com_photo_id) ?: false
                    }

                    if (isCloseAd) continue

                    val recycleOrderDetaiBean2 = RecycleOrderDetaiBean()
                    recycleOrderDetaiBean2.setWindowsWidth(getWindowWidth())
                    recycleOrderDetaiBean2.setData(item)
                    recycleOrderDetaiBean2.setItemType(12)
                    orderDetailList.add(recycleOrderDetaiBean2)
                } else if (collectionObj is String) {
                    if (collectionObj.length <= 0) continue

                    var closeNotShowAd: RecycleOrderDetaiBean.CloseRecycleOrderDetailAd? = null
                    val closeAdString = MMKVUtil.getString(RecycleConstant.ExtraKeys.getCloseAdKey())
                    var isCloseAd = false

                    if (closeAdString != null) {
                        closeNotShowAd = JsonUtils.fromJson<RecycleOrderDetaiBean.CloseRecycleOrderDetailAd>(
                            closeAdString,
                            RecycleOrderDetaiBean.CloseRecycleOrderDetailAd::class.java
                        )
                        isCloseAd = closeNotShowAd?.hasAd(item.getDetail_ad_info().com_photo_id) ?: false
                    }

                    if (isCloseAd) continue
                    val recycleOrderDetaiBean2 = RecycleOrderDetaiBean()
                    recycleOrderDetaiBean2.setWindowsWidth(getWindowWidth())
                    recycleOrderDetaiBean2.setData(item)
                    recycleOrderDetaiBean2.setItemType(12)
                    orderDetailList.add(recycleOrderDetaiBean2)

                } else {
                    var closeNotShowAd: RecycleOrderDetaiBean.CloseRecycleOrderDetailAd? = null
                    val closeAdString = MMKVUtil.getString(RecycleConstant.ExtraKeys.getCloseAdKey())
                    var isCloseAd = false

                    if (closeAdString != null) {
                        closeNotShowAd = JsonUtils.fromJson<RecycleOrderDetaiBean.CloseRecycleOrderDetailAd>(
                            closeAdString,
                            RecycleOrderDetaiBean.CloseRecycleOrderDetailAd::class.java
                        )
                        isCloseAd = closeNotShowAd?.hasAd(item.getDetail_ad_info().com_photo_id) ?: false
                    }

                    if (isCloseAd) continue
                    val recycleOrderDetaiBean2 = RecycleOrderDetaiBean()
                    recycleOrderDetaiBean2.setWindowsWidth(getWindowWidth())
                    recycleOrderDetaiBean2.setData(item)
                    recycleOrderDetaiBean2.setItemType(12)
                    orderDetailList.add(recycleOrderDetaiBean2)
                }
            }
        }
        //  支付分模块
        if (RecycleConstant.ExtraKeys.getHidePayScoreTestAb() != item.getTest_ab()) {
            if (item.getPre_pay_score() != null && item.getPre_pay_score()
                    .getInfo() != null
            ) {
                val recycleOrderDetaiBean = RecycleOrderDetaiBean()
                recycleOrderDetaiBean.setWindowsWidth(getWindowWidth())
                recycleOrderDetaiBean.setData(item)
                recycleOrderDetaiBean.setItemType(13)
                orderDetailList.add(recycleOrderDetaiBean)
                updatePayScoreState(item.getPre_pay_score().getInfo().getIs_pay_score())
                //从订单完成页进来的订单，自动拉起一次授权弹窗
                if (TextUtils.equals(
                        "2",
                        item.getPre_pay_score().getInfo().getIs_pay_score()
                    ) && "orderSuccessPage" == fromPage && !isInitialized
                ) {
                    isInitialized = true
                    showScoreAuthDialog()
                    trackScoreAuthDialogShow()
                }
            }
        }
        if (item.getKefu_info() != null) {
            val recycleOrderDetaiBean = RecycleOrderDetaiBean()
            recycleOrderDetaiBean.setWindowsWidth(this.getWindowWidth())
            recycleOrderDetaiBean.setData(item)
            recycleOrderDetaiBean.setItemType(14)
            orderDetailList.add(recycleOrderDetaiBean)
        }

        //获取通用问题List
        if (item.getCommon_qa_info() != null) {
            val recycleOrderDetaiBean = RecycleOrderDetaiBean()
            recycleOrderDetaiBean.setWindowsWidth(this.getWindowWidth())
            recycleOrderDetaiBean.setData(item)
            recycleOrderDetaiBean.setItemType(4)
            orderDetailList.add(recycleOrderDetaiBean)
        }

        //获取回收商品信息
        if (item.getGood_info() != null) {
            val recycleOrderDetaiBean = RecycleOrderDetaiBean()
            recycleOrderDetaiBean.setWindowsWidth(this.getWindowWidth())
            recycleOrderDetaiBean.setData(item)
            recycleOrderDetaiBean.setItemType(5)
            orderDetailList.add(recycleOrderDetaiBean)
        }

        // The list is refreshed here, before the order info check below, so the modules still
        // render when order_info is missing; only the title bar and bottom area are skipped.
        adapter?.notifyDataSetChanged()

        //数据处理
        val countdownInfo = item.getCountdown_info()
        val orderInfoBean = item.getOrder_info()
        // Returning here leaves the page showing content without a title bar or bottom buttons.
        if (orderInfoBean == null) {
            showToast("获取订单信息失败")
            return
        }

        this.orderInfo = orderInfoBean

        // 顶部标题栏布局
        val orderStatus = orderInfoBean.getOrder_status()
        if (TextUtils.equals(orderStatus, "1")) {
            if (countdownInfo == null) {
                setupTitleBar(item, true, null)
            } else {
                // Remaining countdown is end_time minus server_time, both from the same response,
                // so the device clock never affects it. Example: end 1000, server 940 gives 60 and
                // the countdown bar is shown; 0 or less falls back to the plain title bar.
                val fl = StringUtils.parseLong(countdownInfo.end_time) - StringUtils.parseLong(countdownInfo.server_time)
                if (fl <= 0) {//倒计时已结束
                    setupTitleBar(item, true, null)
                } else { //倒计时中
                    setupTitleBar(item, false, countdownInfo)
                }
            }
        } else {
            setupTitleBar(item, true, null)
        }

        //处理订单列表售卖优势数据
        val goodInfo = item.getGood_info()
        if (goodInfo != null) {
            if (goodInfo.getPs_list() != null && goodInfo.getPs_list().size > 0) {
                psList = ArrayList()
                psList!!.addAll(goodInfo.getPs_list())
                // The "see all" flag goes on the first row that is not a header. With a header row
                // it is index 1, which needs at least two rows.
                if (orderDetailList.size > 0) {
                    if (hasHeaderItem()) {
                        if (orderDetailList.size > 1) {
                            orderDetailList[1].setShowSeeAll(true)
                        }
                    } else {
                        orderDetailList[0].setShowSeeAll(true)
                    }
                }

            }
            // exchangeOrderNo is taken from re_money, not from an order number field.
            exchangeOrderNo = goodInfo.getRe_money()
        }

        extraId = orderInfoBean.getQuality_report_url()

        //处理底部状态布局
        if (orderDetail?.getData()?.getNew_order_info()?.getIs_cancel() != "1") {
            if (orderDetail?.getData()?.getNew_order_info()?.getIs_pay() == "0") {
                showUnpaidBottomLayout()
            } else {
                showBottomLayout(orderInfoBean)
            }
        } else {
            showBottomLayout(orderInfoBean)
        }


        //处理是否有租约的机器
        var machineAccountInfo: RecycleOrderDetaiBean.DataBean.MachineAccountInfo? = null
        if (orderDetail != null) {
            if (orderDetail?.getData() != null) {
                machineAccountInfo = orderDetail?.getData()?.getMachine_account_info()
            }
        }

        if (machineAccountInfo != null) {
            //租约账号弹窗提醒
            showMachineAccountDialog()
        }

        // Status "8" gets extra handling only when submit_address_type is not "1".
        if (!TextUtils.equals(orderInfoBean.getSubmit_address_type(), "1") && TextUtils.equals(orderStatus, "8")) {
            handleOrderStatusEight()
        }
        cancelTips = item.getCancel_tips()
        updateCancelTips()
        updateHeaderViews()
        updateFloatViews()
        updateBottomTips()
        updateExtraViews()
        // Popups are shown last, after every view above has been refreshed from this response.
        showPagePopups(true)
    }

    /**
     * 自行邮寄填写单号点击埋点
     */
    private fun trackSelfWriteOrderClick() {
        SensorDataTracker.getInstance().newEvent("click_app").setPageClass(
            RecycleOrderDetailActivity::class.java
        )
            .putParam("operation_area", "10078.6")
            .putParam("operation_module", "自行邮寄填写单号")
            .putParam("rec_order_no", reOrderNo)
            .track()
    }

    /**
     * 列表为空时先请求，否则直接使用已有数据
     */
    private fun refreshEmptyState() {
        // Cancel reasons are fetched with the detail request the first time; once they are cached,
        // the dialog opens without another request.
        if (cancelReasons == null || cancelReasons!!.isEmpty()) {
            requestOrderDetail()
        } else {
            showCancelReasons()
        }
    }

    /**
     * Step views are found by tags: icon i is tagged "i", its line "i*10" and its title "i*100".
     * For example, step 2 uses "2", "20" and "200".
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
                // With four steps the fifth icon, line and title ("5", "40", "500") are hidden.
                // The line tagged "40" leads into step 5, and each remaining line is set to 50dp.
                if (mNum == 4) {
                    view.findViewWithTag<View>("5").visibleOrGone(false)
                    view.findViewWithTag<View>("500").visibleOrGone(false)
                    view.findViewWithTag<View>("40").visibleOrGone(false)
                }
                // curPos comes from current_process and defaults to -1, so if it is missing no
                // step is marked active. Steps up to and including index curPos are marked
                // reached.
                for (i in 0 until mNum!!) {
                    val ivIcon = view.findViewWithTag<ImageView>((i + 1).toString())
                    val vLine = view.findViewWithTag<View>(((i + 1) * 10).toString())
                    val tvTitle = view.findViewWithTag<TextView>(((i + 1) * 100).toString())
                    tvTitle.text = processInfo?.getProcess_txt()?.get(i)
                    if (mNum == 4) {
                        vLine.getLayoutParams().width = mLineWidth
                    }
                    setProgressStepState(tvTitle, ivIcon, vLine, i <= curPos)
                }
            }
        }
        // The top margin puts the progress view below the title bar, plus the fixed header when a
        // countdown is shown, plus 16dp. getHeight is 0 before layout, so this assumes the bars
        // have already been measured.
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
}
