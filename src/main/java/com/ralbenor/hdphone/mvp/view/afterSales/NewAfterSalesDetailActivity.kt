/*
 * Shows one after-sales case: it fetches the case detail by after_id through the presenter under
 * request tag 102408, then fills the progress steps, the address or pickup section, the bottom
 * buttons and the product and case info from the returned DataBean. Several buttons choose their
 * action by comparing their current label with the label constants, so the update methods that set
 * those labels also decide what a later click does. Successful cancel calls, and three bus event
 * codes, trigger a silent reload with reqType 3. The cancel dialog runs a five-step countdown that
 * keeps its confirm button disabled, and the countdown is disposed on dismiss and on destroy. The
 * presenter must be created and the intent extras read before the first request, or requestDetail
 * shows the empty state.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailContract
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesDetailPresenterImpl
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailProgressBean
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.GiveUpBean
import com.ralbenor.hdphone.mvp.utils.RxCountDown
import com.ralbenor.hdphone.mvp.view.afterSales.adapter.AfterSalesDetailProgressAdapter
import com.ralbenor.hdphone.mvp.view.arrivalnotice.dialog.GiveUpDialog
import com.ralbenor.hdphone.mvp.view.order.AfterSalePayActivity
import com.ralbenor.hdphone.mvp.view.order.CheckLogisticsActivity
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.AlignTextView
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.NumberUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Request results come back through the view callbacks below, each keyed by the integer tag passed
 * to the presenter.
 */
@PageInfo(id = 10065, name = "售后详情")
@Route(path = "/newAfterSaleProduct/newAfterSaleAdress")
class NewAfterSalesDetailActivity :
    LifeBaseMvpActivity<NewAfterSalesDetailContract.INewAfterSalesDetailPresenter>(),
    NewAfterSalesDetailContract.INewAfterSalesDetailView {

    /**
     * Holds the subscription of the cancel dialog's countdown so that closing the dialog or
     * destroying the screen can stop it; disposeCountDown sets it back to null.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Created in initProgressList and null before then, so updateProgress reaches it only through
     * a safe call.
     */
    private var progressAdapter: AfterSalesDetailProgressAdapter? = null

    /**
     * The last successfully loaded detail, null until the first load succeeds; the two navigation
     * methods that read it return without doing anything while it is null.
     */
    private var detailData: AfterSalesDetailBean.DataBean? = null

    /**
     * These labels also act as state: the click handlers compare a button's text with them to pick
     * the action, so changing one changes both what is shown and what a click does.
     */
    private val cancelReserveText = "取消预约"
    private val changeTimeText = "修改时间"
    private val sentParcelText = "我已寄件"
    private val sfPickupText = "顺丰上门"
    private val repairConfirmText = "维修确认"
    private val cancelAfterSaleText = "取消售后"

    /**
     * When afterId is empty, requestDetail shows the empty state and sends nothing; orderNo and
     * afterSaleType start from the intent but are overwritten by updateProductInfo once the detail
     * arrives.
     */
    private var afterId: String = ""
    private var orderNo: String = ""
    private var afterSaleType: String = ""
    /**
     * Built on the first cancel request and reused on every later one.
     */
    private var giveUpDialog: GiveUpDialog? = null

    override fun getLayoutId(): Int = R.layout.after_sales_activity_detail

    /**
     * Each container gets its own drawable from createRoundBackground, because one Drawable
     * instance keeps a callback to only one view.
     */
    override fun initData2() {
        super.initData2()
        initStatusView()
        findViewById<RelativeLayout>(R.id.rl_hint).background = createRoundBackground()
        findViewById<LinearLayout>(R.id.ll_after_sales_result_container).background =
            createRoundBackground()
        findViewById<RelativeLayout>(R.id.rl_address_container).background =
            createRoundBackground()
        findViewById<RelativeLayout>(R.id.rl_info_container).background =
            createRoundBackground()
        initProgressBackground()
    }

    override fun initListener() {
        // requestDetail checks this field and shows the empty state when it is still null.
        presenter = NewAfterSalesDetailPresenterImpl(this)
    }

    override fun initRequest() {
        // The extras must be read before initProgressList, because initProgressList sends the
        // first detail request using afterId.
        readIntentExtras()
        initProgressList()
        initClickListeners()
    }

    /**
     * Nothing is shown at request start; the loading state is set by requestDetail only for
     * reqType 1.
     */
    override fun onRequestStart(iTaskId: Int) = Unit

    // Request tags: 102408 detail, 102407 cancel after-sales, 102411 cancel reservation, 102417 agree result
    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        // A 102417 success hides both the bottom bar and the agree/disagree container directly,
        // with no detail reload.
        when (reqTag) {
            102408 -> onDetailLoaded(info)
            102407 -> onCancelAfterSaleSuccess(info)
            102411 -> onCancelReservationSuccess(
                info
            )

            102417 -> hideBottomLayouts(info)
        }
    }

    /**
     * For the detail tag this switches to the error view, whose retry button calls
     * requestDetail(1), and also reports the HTTP error; the other tags only show a toast.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            102408 -> {
                findViewById<StatusView>(R.id.status_view).showError()
                showHttpError(info)
            }

            102407 -> showResponseErrorToast(info, "取消售后错误")
            102411 -> showHttpErrorToast(info, "取消预约错误")
            102417 -> showResponseErrorToast(info, "allow is error")
        }
    }

    /**
     * Every tag gets the network-unreachable toast here, and the detail tag also switches to the
     * error view.
     */
    override fun onRequestEnd(reqTag: Int) {
        when (reqTag) {
            102408 -> {
                findViewById<StatusView>(R.id.status_view).showError()
                showToast(getString(R.string.network_unreachable))
            }

            else -> showToast(getString(R.string.network_unreachable))
        }
    }

    /**
     * For the detail tag a failed response leaves the error view with its retry button; the action
     * tags only toast and leave the screen as it was.
     */
    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            102408 -> {
                findViewById<StatusView>(R.id.status_view).showError()
                showResponseErrorToast(info, "获取数据失败")
            }

            102407 -> showResponseErrorToast(info, "取消售后失败")
            102411 -> showResponseErrorToast(info, "取消预约失败")
            102417 -> showResponseErrorToast(info, "allow is failed")
        }
    }

    /**
     * Cancels whatever request this activity has registered under the given tag.
     */
    override fun onCancelled(reqTag: Int) {
        RequestLifecycleHelper.cancel(this, reqTag)
    }

    override fun shouldInitRxBus(): Boolean = true

    /**
     * The reload uses reqType 3, which skips the loading indicator so the current content stays on
     * screen while the request runs.
     */
    override fun onReceivedEvent(rxBusEvent: RxBusEvent) {
        super.onReceivedEvent(rxBusEvent)
        // These events reload the detail
        when (rxBusEvent.code) {
            28674,
            28675,
            28676 -> requestDetail(3)
        }
    }

    override fun initView2() {
        super.initView2()
        StatusBarUtils.applyStatusBar(this)
    }

    /**
     * Only delegates, so back-key handling is the base activity's.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stops a countdown that is still running; bindUntilEvent(DESTROY) also ends that stream.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeCountDown()
    }

    /**
     * A missing body or null data shows the empty state. Otherwise detailData is stored before the
     * four update methods run, because each of them reads it.
     */
    private fun onDetailLoaded(info: RespInfo<*>?) {
        val data = parseResponseData<AfterSalesDetailBean>(info)?.data
        if (data == null) {
            findViewById<StatusView>(R.id.status_view).showEmpty()
            return
        }
        findViewById<StatusView>(R.id.status_view).showContent()
        detailData = data
        updateProgress()
        updateAddressSection()
        updateBottomButtons()
        updateProductInfo()
    }

    /**
     * The reload brings the progress, address and buttons back in line with the server after the
     * cancellation.
     */
    private fun onCancelAfterSaleSuccess(info: RespInfo<*>?) {
        showToast("售后取消成功")
        requestDetail(3)
    }

    /**
     * Reloads silently so the address section can leave the reservation state once the server
     * reports the change.
     */
    private fun onCancelReservationSuccess(info: RespInfo<*>?) {
        showToast("预约取消成功")
        requestDetail(3)
    }

    /**
     * The response body is not read; hiding the two layouts is the whole reaction to a successful
     * agreement.
     */
    private fun hideBottomLayouts(info: RespInfo<*>?) {
        findViewById<LinearLayout>(R.id.ll_bottom)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_after_sales_result_container)?.visibility = View.GONE
    }

    /**
     * The four grid columns match the four progress steps, so they sit on one row. The first
     * request uses reqType 1 so the loading view appears.
     */
    private fun initProgressList() {
        progressAdapter = AfterSalesDetailProgressAdapter()
        findViewById<RecyclerView>(R.id.rv_progress).apply {
            layoutManager = GridLayoutManager(this@NewAfterSalesDetailActivity, 4)
            isNestedScrollingEnabled = false
            progressAdapter?.bindToRecyclerView(this)
        }
        requestDetail(1)
    }

    /**
     * The keys are "after_id", "norder_no" and "type"; a missing extra becomes an empty string.
     */
    private fun readIntentExtras() {
        afterId = intent.getStringExtra("after_id") ?: ""
        orderNo = intent.getStringExtra("norder_no") ?: ""
        afterSaleType = intent.getStringExtra("type") ?: ""
    }

    /**
     * A null or empty aftersale_progress gives index 0; otherwise the value is parsed, with 0 as
     * the fallback given to parseInt.
     */
    private fun updateProgress() {
        val currentIndex = if (detailData?.aftersale_progress.isNullOrEmpty()) {
            0
        } else {
            StringUtils.parseInt(detailData?.aftersale_progress, 0)
        }

        val steps = listOf("用户申请", "平台审核", "商家收货", "完成")
        val progressList = ArrayList<Any>()
        for (index in steps.indices) {
            // A step is marked reached when its index is at most currentIndex; for example "2"
            // gives true, true, true, false, index 0 lights only the first step, 3 or more lights
            // all four, and a negative value lights none.
            progressList.add(AfterSalesDetailProgressBean(steps[index], index <= currentIndex))
        }

        progressAdapter?.setNewData(progressList)

        // With no track_desc the hint texts keep whatever they showed before.
        detailData?.track_desc?.let {
            findViewById<TextView>(R.id.tv_hint_text).text = it.title
            findViewById<TextView>(R.id.tv_hint_content).text = it.content
        }
    }

    /**
     * Vertical gradient between two close reds behind the progress row.
     */
    private fun initProgressBackground() {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#FF1A1A"), Color.parseColor("#FF0415"))
        )
        findViewById<FrameLayout>(R.id.fl_progress).background = gradientDrawable
    }

    /**
     * The retry button reloads with reqType 1, so the loading view replaces the error view while
     * the request runs.
     */
    private fun initStatusView() {
        val holder = StatusViewHolder(this, findViewById<RelativeLayout>(R.id.rl_container))
        findViewById<StatusView>(R.id.status_view).setHolder(holder)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestDetail(1)
            }
        })
    }

    /**
     * The section is hidden only when both flags are exactly "0". A send type of "1" takes
     * priority over SF pickup because that branch returns. If neither rule matches, for example
     * when both flags are null, the container stays visible with the text from before.
     */
    private fun updateAddressSection() {
        if ("0" == detailData?.is_send_type_show && "0" == detailData?.is_sf_handle_show) {
            findViewById<RelativeLayout>(R.id.rl_address_container)?.visibility = View.GONE
            return
        }
        findViewById<RelativeLayout>(R.id.rl_address_container)?.visibility = View.VISIBLE
        if ("1" == detailData?.is_send_type_show) {
            val afterSaleDetails = detailData?.aftersale_deail
            if (!afterSaleDetails.isNullOrEmpty()) {
                // Type "2" gives the after-sales address title, anything else the return-address
                // title; the name line then reuses this title as its prefix, so the title has to
                // be set first.
                findViewById<TextView>(R.id.tv_address_title)?.text =
                    if ("2" == afterSaleDetails[0].type) "售后地址" else "退货地址"
                detailData?.recipient_info?.let { recipient ->
                    findViewById<TextView>(R.id.tv_address_name)?.text =
                        "${findViewById<TextView>(R.id.tv_address_title)?.text}:${recipient.address}"
                    findViewById<TextView>(R.id.tv_address_recipients)?.text =
                        "收件人:${recipient.address_name}"
                    findViewById<TextView>(R.id.tv_address_phone)?.text =
                        "联系电话:${recipient.phone}"
                    findViewById<TextView>(R.id.tv_address_time)?.visibility = View.GONE
                }
            }
            // The first button becomes the "sent parcel" action, outlined in red.
            findViewById<RTextView>(R.id.tv_address_btn1)?.apply {
                text = sentParcelText
                setTextColor(ColorUtils.getColor(R.color.text_color_FF1A1A))
                setStrokeColor(ColorUtils.getColor(R.color.view_bg_color_FF1A1A))
                setStrokeWidth(Dimen2Utils.dpToPx(context, 0.5f))
            }
            // The second button becomes the solid SF-pickup action, shown only when
            // is_show_sf_pick_parts_button is "1".
            findViewById<RTextView>(R.id.tv_address_btn2).apply {
                text = sfPickupText
                setTextColor(ColorUtils.getColor(R.color.white))
                setSolidColor(ColorUtils.getColor(R.color.view_bg_color_FF1A1A))
                setStrokeWidth(Dimen2Utils.dpToPx(context, 0f))
                visibility = if ("1" == detailData?.is_show_sf_pick_parts_button) View.VISIBLE else View.GONE
            }
            // Returning here keeps the pickup branch from overwriting the labels just set.
            return
        }

        // The pickup branch shows the sender's address and the visit time from the first
        // after-sale entry; only this branch makes the time line visible.
        if ("1" == detailData?.is_sf_handle_show) {
            findViewById<TextView>(R.id.tv_address_title)?.text = "取件信息"
            val afterSaleDetails = detailData?.aftersale_deail
            if (!afterSaleDetails.isNullOrEmpty()) {
                detailData?.sender_info?.let { sender ->
                    findViewById<TextView>(R.id.tv_address_name)?.text =
                        "取件地址:${sender.address}"
                    findViewById<TextView>(R.id.tv_address_recipients)?.text =
                        "寄件人:${sender.address_name}"
                    findViewById<TextView>(R.id.tv_address_phone)?.text =
                        "联系电话:${sender.phone}"
                    findViewById<TextView>(R.id.tv_address_time)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_address_time)?.text =
                        "上门时间:${afterSaleDetails[0].user_drop_express_time}"
                }
            }
            // The first button switches to cancel-reservation, outlined in grey; a click on it
            // then sends the cancel-reservation request.
            findViewById<RTextView>(R.id.tv_address_btn1)?.apply {
                text = cancelReserveText
                setTextColor(ColorUtils.getColor(R.color.text_colot_n))
                setStrokeColor(ColorUtils.getColor(R.color.text_colot_n))
                setStrokeWidth(Dimen2Utils.dpToPx(context, 0.5f))
            }
            // The second button switches to change-time, shown only when is_can_change_time_status
            // is "1".
            findViewById<RTextView>(R.id.tv_address_btn2).apply {
                text = changeTimeText
                setTextColor(ColorUtils.getColor(R.color.view_bg_color_FF1A1A))
                setSolidColor(ColorUtils.getColor(R.color.white))
                setStrokeColor(ColorUtils.getColor(R.color.view_bg_color_FF1A1A))
                setStrokeWidth(Dimen2Utils.dpToPx(context, 0.5f))
                visibility = if ("1" == detailData?.is_can_change_time_status) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateBottomButtons() {
        // In agree-result mode the result container replaces the bottom bar entirely, so the right
        // button's flags are not looked at.
        if ("1" == detailData?.show_agree_result_button) {
            findViewById<LinearLayout>(R.id.ll_after_sales_result_container)?.visibility =
                View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bottom)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_after_sales_result_container)?.visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.ll_bottom)?.visibility = View.VISIBLE
            // Cancel has priority over repair confirmation: if both flags are "1", the button
            // reads cancel, and a click opens the cancel dialog instead of the payment page.
            when {
                "1" == detailData?.is_can_cancel_aftersale -> {
                    findViewById<RTextView>(R.id.tv_bottom_right_btn)?.apply {
                        visibility = View.VISIBLE
                        text = cancelAfterSaleText
                    }
                }

                "1" == detailData?.is_repair_pay_show -> {
                    findViewById<RTextView>(R.id.tv_bottom_right_btn)?.apply {
                        visibility = View.VISIBLE
                        text = repairConfirmText
                    }
                }

                else -> findViewById<RTextView>(R.id.tv_bottom_right_btn)?.visibility = View.GONE
            }
        }
    }

    /**
     * Only the first product entry is displayed; an empty or null list leaves these views
     * untouched.
     */
    private fun updateProductInfo() {
        detailData?.product_info?.let { productInfo ->
            if (productInfo.isNotEmpty()) {
                ImageLoaderV4.getInstance().displayImage(
                    this,
                    productInfo[0].main_pic,
                    findViewById<ImageView>(R.id.iv_product_pic)
                )
                findViewById<AlignTextView>(R.id.tv_product_name)?.text =
                    productInfo[0].product_name
                val formattedPrice = StringUtils.formatPrice(productInfo[0].price, 0.667f)
                findViewById<TextView>(R.id.tv_price)?.apply {
                    text = formattedPrice
                    setTypeface()
                }
                // An empty buy_num shows no quantity; otherwise it gets an "x" prefix, such as
                // "x2".
                findViewById<TextView>(R.id.tv_product_num)?.text =
                    if (BeanUtils.isEmpty(productInfo[0].buy_num)) "" else "x${productInfo[0].buy_num}"
                // The info price is quantity times unit price, computed by NumberUtils.multiply
                // and prefixed with ¥.
                findViewById<TextView>(R.id.tv_info_price)?.text =
                    "¥${NumberUtils.multiply(productInfo[0].buy_num, productInfo[0].price)}"

                // The service price, its title and its currency symbol are shown together, and
                // only when repair_price is not empty.
                if (BeanUtils.isEmpty(productInfo[0].repair_price)) {
                    findViewById<TextView>(R.id.tv_service_price_title)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_service_price)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_service_money_symbol)?.visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_service_price_title)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_service_price)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_service_money_symbol)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_service_price)?.text =
                        StringUtils.formatPrice(productInfo[0].repair_price, 0.714f)
                }
            }
        }

        detailData?.aftersale_deail?.let { afterSaleDetails ->
            if (afterSaleDetails.isNotEmpty()) {
                // afterSaleType is replaced only by a non-empty type, so the intent value survives
                // a blank one; it is later passed to the mail and SF pages.
                if (!TextUtils.isEmpty(afterSaleDetails[0].type)) {
                    afterSaleType = afterSaleDetails[0].type
                }
                findViewById<TextView>(R.id.tv_info_reason_title)?.text =
                    if ("2" == afterSaleDetails[0].type) "故障原因" else "退货原因"
                // The order price row appears only for type "1".
                if ("1" == afterSaleDetails[0].type) {
                    findViewById<TextView>(R.id.tv_info_price_title)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_info_price)?.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_info_price_title)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_info_price)?.visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_info_reason)?.text = afterSaleDetails[0].reason
                findViewById<TextView>(R.id.tv_info_explain)?.text =
                    afterSaleDetails[0].user_remark
                findViewById<TextView>(R.id.tv_info_time)?.text = afterSaleDetails[0].created_at
                // orderNo is replaced by the order number from the detail, and that is what the
                // logistics page receives.
                orderNo = afterSaleDetails[0].order_no
                findViewById<TextView>(R.id.tv_info_order)?.text = orderNo

                // Up to three certificate images are loaded; a missing second or third slot is
                // given an empty URL, and a null or empty list hides the whole certificate block.
                afterSaleDetails[0].after_img?.let { images ->
                    if (images.isNotEmpty()) {
                        findViewById<TextView>(R.id.tv_info_certificate_title)?.visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_info_certificate)?.visibility =
                            View.VISIBLE
                        ImageLoaderV4.getInstance().displayImage(
                            this,
                            images[0].big_url,
                            findViewById<ImageView>(R.id.iv_certificate1)
                        )
                        ImageLoaderV4.getInstance().displayImage(
                            this,
                            if (images.size > 1) images[1].big_url else "",
                            findViewById<ImageView>(R.id.iv_certificate2)
                        )
                        ImageLoaderV4.getInstance().displayImage(
                            this,
                            if (images.size > 2) images[2].big_url else "",
                            findViewById<ImageView>(R.id.iv_certificate3)
                        )
                    } else {
                        findViewById<TextView>(R.id.tv_info_certificate_title)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_info_certificate)?.visibility = View.GONE
                    }
                } ?: run {
                    findViewById<TextView>(R.id.tv_info_certificate_title)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_info_certificate)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Wires the title bar and all buttons; the handlers read labels and fields at click time, not
     * at binding time.
     */
    private fun initClickListeners() {
        findViewById<TitleBar>(R.id.title_bar)
            .setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
                override fun onTitleItemClick(type: TitleBar.ClickType) {
                    finish()
                }
            })

        // Opens customer service and sends the same click event to both trackers.
        bindClick(findViewById<RTextView>(R.id.tv_service), Consumer<Any> {
            openCustomerService()
            ZLJDataTracker.getInstance().newDataProperty(this, "click_online_customer_service")
                .putPageInfoOf(NewAfterSalesDetailActivity::class.java).send()
            SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                .withPageInfoClass(NewAfterSalesDetailActivity::class.java).track()
        })

        bindClick(findViewById<RTextView>(R.id.tv_bottom_right_btn), Consumer<Any> {
            // Reads the label set by updateBottomButtons: repair confirmation opens payment, and
            // any other label opens the cancel dialog.
            if (repairConfirmText == findViewById<RTextView>(R.id.tv_bottom_right_btn)?.text) {
                openPayActivity()
            } else {
                showCancelDialog()
            }
        })

        bindClick(findViewById<RTextView>(R.id.tv_check_logistics), Consumer<Any> {
            openCheckLogisticsActivity()
        })

        bindClick(findViewById<RelativeLayout>(R.id.rl_hint), Consumer<Any> {
            gotoProgressPage()
        })

        bindClick(findViewById<RTextView>(R.id.tv_address_btn1), Consumer<Any> {
            // The sent-parcel label opens the mail page; any other label, including
            // cancel-reservation, sends the cancel-reservation request.
            if (sentParcelText == findViewById<RTextView>(R.id.tv_address_btn1)?.text) {
                gotoMailActivity()
            } else {
                submitCancelReservation()
            }
        })

        bindClick(findViewById<RTextView>(R.id.tv_address_btn2), Consumer<Any> {
            // Both branches open the SF visiting page, so the label does not change where this
            // button goes.
            if (sfPickupText == findViewById<RTextView>(R.id.tv_address_btn2)?.text) {
                gotoSfVisitingPage()
            } else {
                gotoSfVisitingPage()
            }
        })

        bindClick(findViewById<RTextView>(R.id.tv_result_agree), Consumer<Any> {
            submitAgreeResult()
        })

        // Disagreeing with the result does not call the server; it only opens customer service.
        bindClick(findViewById<RTextView>(R.id.tv_result_no_agree), Consumer<Any> {
            openCustomerService()
        })
    }

    /**
     * Does nothing until a detail has loaded. The express list is attached only when it is not
     * empty, and the cast requires it to really be an ArrayList of Parcelable elements at run
     * time.
     */
    private fun gotoMailActivity() {
        val data = detailData ?: return
        val bundle = Bundle().apply {
            putString("extra_after_id", afterId)
            putString("extra_type", afterSaleType)
            putString("extra_order_no", orderNo)
            data.select_express_data?.let {
                if (it.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    putParcelableArrayList("extra_select_express", it as ArrayList<out Parcelable>)
                }
            }
        }
        startActivitySafely(NewAfterSalesMeMailActivity::class.java, bundle)
    }

    private fun gotoProgressPage() {
        val bundle = Bundle()
        bundle.putString("extra_after_id", afterId)
        startActivitySafely(NewAfterSalesProgressActivity::class.java, bundle)
    }

    /**
     * Carries both address records when present, and puts sf_can_change_time_count under the title
     * key only when it is not empty.
     */
    private fun gotoSfVisitingPage() {
        val data = detailData ?: return
        val bundle = Bundle().apply {
            putString("extra_after_id", afterId)
            putString("extra_type", afterSaleType)
            putString("extra_express_describe", data.sf_express_describe)
            data.recipient_info?.let {
                putParcelable("extra_recipient_info", it)
            }
            data.sender_info?.let {
                putParcelable("extra_sender_info", it)
            }
            data.sf_can_change_time_count?.takeIf { it.isNotEmpty() }?.let {
                putString("extra_title", it)
            }
        }
        startActivitySafely(NewAfterSalesSFVisitingServiceActivity::class.java, bundle)
    }

    /**
     * The checks run in order: no presenter or an empty afterId shows the empty state, and a user
     * who is not logged in gets the login dialog with no request. Only reqType 1 shows the loading
     * view; the other values reload silently.
     */
    private fun requestDetail(reqType: Int) {
        val presenter = presenter ?: run {
            findViewById<StatusView>(R.id.status_view).showEmpty()
            return
        }
        if (!isLogin()) {
            Logger2.log(className, "the user is not login")
            LoginManager.getInstance().loginDialog(this)
            return
        }
        if (TextUtils.isEmpty(afterId)) {
            findViewById<StatusView>(R.id.status_view).showEmpty()
            return
        }
        if (reqType == 1) {
            findViewById<StatusView>(R.id.status_view).showLoading()
        }
        presenter.getAfterSalesDetail(
            HashMap<String, String>().apply {
                put("token", getUserToken())
                put("after_id", afterId)
            },
            102408
        )
    }

    /**
     * Both tracking events are sent as soon as the request starts, whatever the server later
     * answers.
     */
    private fun submitCancelAfterSale() {
        val presenter = presenter ?: return
        presenter.cancelAfterSales(
            HashMap<String, String>().apply {
                put("token", getUserToken())
                put("after_id", afterId)
            },
            102407
        )
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
            .putPageInfoOf(NewAfterSalesDetailActivity::class.java)
            .putString("operation_module", "取消售后")
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(NewAfterSalesDetailActivity::class.java)
            .withString("operation_module", "取消售后")
            .track()
    }

    /**
     * With no presenter the safe call sends nothing and shows nothing.
     */
    private fun submitCancelReservation() {
        presenter?.cancelReservation(
            HashMap<String, String>().apply {
                put("token", getUserToken())
                put("after_id", afterId)
            },
            102411
        )
    }

    /**
     * The 102417 result is handled by hideBottomLayouts on success and by toasts otherwise.
     */
    private fun submitAgreeResult() {
        presenter?.agreeAfterSalesResult(
            HashMap<String, String>().apply {
                put("token", getUserToken())
                put("after_id", afterId)
            },
            102417
        )
    }

    private fun openPayActivity() {
        val bundle = Bundle()
        bundle.putString("after_id", afterId)
        startActivitySafely(AfterSalePayActivity::class.java, bundle)
    }

    private fun openCheckLogisticsActivity() {
        val bundle = Bundle()
        bundle.putString("order_no", orderNo)
        startActivitySafely(CheckLogisticsActivity::class.java, bundle)
    }

    /**
     * The dialog and its listeners are built once. Confirm, cancel and dismiss all dispose the
     * countdown, and each show starts a fresh five-step countdown that keeps confirm disabled
     * until it completes.
     */
    private fun showCancelDialog() {
        if (giveUpDialog == null) {
            val giveUpBean = GiveUpBean().apply {
                setTitle(getString(R.string.cancel_apply_title))
                setContent(getString(R.string.cancel_apply_content))
                setCancel_text(getString(R.string.cancel))
                setSure_text(getString(R.string.cancel_apply_sure))
                setContent_color(ContextCompat.getColor(this@NewAfterSalesDetailActivity, R.color.dialog_sure_color))
                setSure_color(ContextCompat.getColor(this@NewAfterSalesDetailActivity, R.color.text_colot_n))
            }
            giveUpDialog = GiveUpDialog(this, giveUpBean).apply {
                setOnGoClickListener(object : GiveUpDialog.OnGoClickListener {
                    override fun onCancelClick(view: View) {
                        giveUpDialog?.dismiss()
                        disposeCountDown()
                    }

                    override fun onSureClick(view: View) {
                        submitCancelAfterSale()
                        giveUpDialog?.dismiss()
                        disposeCountDown()
                    }
                })
            }
            giveUpDialog?.setOnDismissListener(DialogInterface.OnDismissListener { disposeCountDown() })
        }
        giveUpDialog?.show()
        // bindUntilEvent ends the stream on destroy, and onSubscribe keeps the disposable so a
        // dismiss can stop it sooner.
        RxCountDown.countDownInt(5)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                }

                override fun onNext(o: Any) {
                    // The emitted value is cast to Number and shown in the label; a value of 3,
                    // for example, shows "确定(3)". Updates are skipped while the dialog is hidden
                    // or the activity is finishing.
                    val remain = (o as Number).toInt()
                    giveUpDialog?.let { dialog ->
                        if (dialog.isShowing && !isFinishing) {
                            dialog.setSureClickable(false)
                            dialog.setSureTextColor(ContextCompat.getColor(this@NewAfterSalesDetailActivity, R.color.text_colot_n))
                            dialog.setSureText("确定($remain)")
                        }
                    }
                }

                override fun onError(e: Throwable) = Unit

                // On completion confirm becomes clickable again and its label drops the counter.
                override fun onComplete() {
                    giveUpDialog?.let { dialog ->
                        if (dialog.isShowing && !isFinishing) {
                            dialog.setSureClickable(true)
                            dialog.setSureTextColor(ContextCompat.getColor(this@NewAfterSalesDetailActivity, R.color.dialog_sure_color))
                            dialog.setSureText("确定")
                        }
                    }
                }
            })
    }

    /**
     * Can be called repeatedly from cancel, confirm, dismiss and destroy, because it checks
     * isDisposed and then clears the field.
     */
    private fun disposeCountDown() {
        countDownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        countDownDisposable = null
    }

    /**
     * A white fill with 10 dp corners, built new on each call.
     */
    private fun createRoundBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = Dimen2Utils.dpToPx(this@NewAfterSalesDetailActivity, 10f).toFloat()
        }
    }

    /**
     * Opens customer service with the user id as JSON and the entrance key for this screen.
     */
    private fun openCustomerService() {
        val customerParams = CustomerParams().setUserId(getUserId2()).toJson()
        CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_after_sales_detail", customerParams, null)
    }
}
