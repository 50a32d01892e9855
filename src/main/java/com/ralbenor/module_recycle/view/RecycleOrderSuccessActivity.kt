/*
 * Shows the page reached after a recycle order is submitted: it loads the order by the number
 * taken from the intent, then fills in the price, the pickup or mailing details, the process
 * steps, the coupon countdown, the notes and the dialogs. Only after that does it request new
 * products and user recommendations, because their parameters come from the loaded order. Every
 * request goes through the presenter with a numeric tag, and the shared callbacks onSuccess,
 * onFailed, onError and onNetworkUnreachable branch on that tag. The loaded order is kept in
 * orderData, which later clicks such as copy, questions, service and the strategy dialog read.
 * Scrolling fades the top background and switches the title bar between white and dark icons.
 * Leaving by back, the title bar or the detail button opens the order detail page and finishes
 * this one.
 */
package com.ralbenor.module_recycle.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.DeviceUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleMattersAttentionAdapter
import com.ralbenor.module_recycle.adapter.RecycleNewRecommendAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.AdvertBean
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean
import com.ralbenor.module_recycle.bean.entity.RecycleNewUserRecommendBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderSuccessContract
import com.ralbenor.module_recycle.dialog.RecycleComActDialog
import com.ralbenor.module_recycle.dialog.RecycleOrderSuccessDialog
import com.ralbenor.module_recycle.dialog.RecyclePrivacyProtectionExplainDialog
import com.ralbenor.module_recycle.dialog.RecycleQuickReceiveMoneyDialog
import com.ralbenor.module_recycle.presenter.RecycleOrderSuccessPresenterImpl
import com.ralbenor.module_recycle.view.holder.RecycleNewProductViewHolder
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTextStrNotEmpty
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo

import io.reactivex.functions.Consumer

/**
 * 回收下单成功页面 Activity
 */
@PageInfo(id = 10081, name = "回收下单成功页面")
class RecycleOrderSuccessActivity :
    BaseRecycleActivity<RecycleOrderSuccessContract.IRecycleOrderSuccessPresenter>(),
    RecycleOrderSuccessContract.IRecycleOrderSuccessView {

    /**
     * True only when the transparent status bar was applied in readIntentData; loadData then uses
     * it to push the header below the status bar.
     */
    private var immersiveStatusBar = false
    /**
     * Order number from the intent extra, or empty when it is missing; an empty value stops
     * requestOrderDetail before any request is sent.
     */
    private var orderNo: String = ""
    /**
     * Stays null until a successful order response that has data; renderOrderData, the
     * recommendation requests and the click handlers all read it and do nothing or fall back when
     * it is null.
     */
    private var orderData: RecycleOrderSuccessBean.DataBean? = null
    private var mattersAdapter: RecycleMattersAttentionAdapter? = null
    private var recommendAdapter: RecycleNewRecommendAdapter? = null
    /**
     * Alpha from the previous scroll event; it starts at -1 so that the first event with alpha
     * above 0.5 applies the white title style once.
     */
    private var scrollAlpha = -1f
    /**
     * Scroll distance in pixels over which the top background fades from fully opaque to
     * transparent.
     */
    private val scrollRange = 400f

    override fun readIntentData() {
        // Stores whether the transparent status bar took effect, so that the height adjustments in
        // loadData happen only in that case.
        immersiveStatusBar = StatusBarUtils.setTransparentStatusBar(this, false)
    }

    override fun initView2() {
        // A null intent or a missing extra both give an empty string rather than null.
        orderNo = intent?.getStringExtra("extra_re_order_no") ?: ""

        // TitleBar 处理
        findView<TitleBar>(R.id.tb_title).setBackRes(R.drawable.icno_back_white)
        // The white icons match the starting state, where the top background is opaque and alpha
        // is above 0.5.
        findView<TitleBar>(R.id.tb_title).setRightImageResource(R.drawable.recycle_detail_kefu_white)
        findView<TitleBar>(R.id.tb_title).setRightImageVisible(true)
        findView<TitleBar>(R.id.tb_title).setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                type?.let {
                    when (it) {
                        // Back from the title bar goes to the detail page and does not simply
                        // close, just as the system back key does.
                        TitleBar.ClickType.BACK -> navigateToDetail()
                        TitleBar.ClickType.RIGHT_IMG -> onServiceClick()
                        else -> {}
                    }
                }
            }
        })

        // 状态视图
        val statusViewHolder = StatusViewHolder(
            this,
            findView<RelativeLayout>(R.id.rl_container)
        )
        // The holder shows its loading, error and content states inside rl_container.
        findView<StatusView>(R.id.status_view).setHolder(statusViewHolder)
        // Retry repeats the order detail request, which is the only request whose failure switches
        // this view to the error state.
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestOrderDetail()
            }
        })
    }

    override fun initListener() {
        // The presenter is created here; the request methods use presenter?.let, so no request is
        // sent while it is null.
        presenter = RecycleOrderSuccessPresenterImpl(this)
    }

    override fun getLayoutId(): Int = R.layout.recycle_activity_order_success

    override fun loadData() {
        // 沉浸式状态栏时为顶部背景和标题栏留出状态栏高度
        if (immersiveStatusBar) {
            // Both top backgrounds grow by the status bar height on top of 44dp, e.g. a 24px
            // status bar at 3x density gives 132 + 24 = 156px.
            findView<View>(R.id.view_top_bg).getLayoutParams().height =
                Dimen2Utils.dpToPx(this, 44f) + StatusBarUtils.getStatusBarHeight(this)
            findView<View>(R.id.view_top_status_bg).getLayoutParams().height =
                Dimen2Utils.dpToPx(this, 44f) + StatusBarUtils.getStatusBarHeight(this)

            val tbTitle = findView<RelativeLayout>(R.id.tb_title)
            val lp = tbTitle.getLayoutParams() as RelativeLayout.LayoutParams
            // Moves the title bar down by the status bar height so that it sits below the
            // transparent status bar and not under it.
            lp.topMargin = StatusBarUtils.getStatusBarHeight(this)
            tbTitle.setLayoutParams(lp)
        }

        // 初始化注意事项 RecyclerView (FlexboxLayoutManager)
        mattersAdapter = RecycleMattersAttentionAdapter()
        val flexLayoutManager = FlexboxLayoutManager(this)
        // Passes the flex settings as raw numeric constants to the Flexbox layout manager.
        flexLayoutManager.setFlexDirection(0)
        flexLayoutManager.setFlexWrap(0)
        flexLayoutManager.setJustifyContent(3)
        findView<RecyclerView>(R.id.rv_matters_attention).layoutManager = flexLayoutManager
        // Nested scrolling is turned off so that the list scrolls together with the outer
        // NestedScrollView; this also applies to the recommendation grid.
        findView<RecyclerView>(R.id.rv_matters_attention).isNestedScrollingEnabled = false
        findView<RecyclerView>(R.id.rv_matters_attention).adapter = mattersAdapter
        mattersAdapter?.setCallback(object : IAdapterCallBackListener<Any> {
            override fun onCallBack(viewId: Int, itemModuleName: String?, itemData: Any?, view: View?, position: Int) {
                // Items that are not MattersAttentionBean are ignored.
                val itemData = (itemData as? RecycleOrderSuccessBean.MattersAttentionBean) ?: return
                val attentionData = itemData
                // An item with no answer URL opens its answer inline in the privacy dialog, and
                // one with a URL opens in the web browser route; only the browser path is tracked.
                if (BeanUtils.isEmpty(attentionData.getAnswer_url())) {
                    showPrivacyDialog(attentionData.getAnswer_data())
                } else {
                    ZLJRouter.getInstance().build("/common/web/browser")
                        .withString(RecycleConstant.extraUrl, attentionData.getAnswer_url())
                        .navigateFrom(this@RecycleOrderSuccessActivity)

                    // 埋点：注意事项点击
                    trackOperationClick(attentionData.getQuestion(), "10081.1", position + 1)
                }
            }
        })

        // 收款方式
        bindClick(findView<RTextView>(R.id.btn_to_way), object : Consumer<Any> {
            override fun accept(any: Any) {
                val bundle = Bundle()
                bundle.putString("extra_re_order_no", orderNo)
                bundle.putBoolean(RecycleConstant.extraFromSuccessKey, true)
                // Passes the order number and the from-success flag to the payment-method page and
                // then finishes, so back from there does not return here.
                startActivitySafely(RecycleGatheringWayActivityNew::class.java, bundle)
                finish()

                // 埋点
                val tv = findView<AppCompatTextView>(R.id.btn_to_way)
                // The button's own text is tracked as the module, with index 1 to tell it apart
                // from the detail button, which uses index 2.
                trackOperationClick(tv.getText().toString(), "10081.2", 1)
            }
        })

        // 查看详情
        bindClick(findView<RTextView>(R.id.btn_to_detail), object : Consumer<Any> {
            override fun accept(any: Any) {
                navigateToDetail()

                // 埋点
                val tv = findView<AppCompatTextView>(R.id.btn_to_detail)
                trackOperationClick(tv.getText().toString(), "10081.2", 2)
            }
        })

        // 联系信息复制
        bindClick(findView<TextView>(R.id.tv_contact_copy), object : Consumer<Any> {
            override fun accept(any: Any) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text comes from buildContactText, so before the order loads, or when
                // it has no send_out_self, the clipboard gets an empty string.
                val clip = ClipData.newPlainText("recycle_order_num", buildContactText())
                clipboard.setPrimaryClip(clip)
                showToast("已复制")
            }
        })

        // 更多疑问
        bindClickById(R.id.tv_more_question, object : Consumer<Any> {
            override fun accept(any: Any) {
                // Does nothing, not even tracking, until the order has a qa_url.
                orderData?.qa_url?.let {
                    RecycleHelper.goServerPage(this@RecycleOrderSuccessActivity, it)

                    // 埋点
                    ZLJDataTracker.getInstance().newDataProperty(this@RecycleOrderSuccessActivity, "click_app").putPageInfoOf(this@RecycleOrderSuccessActivity::class.java).putString("operation_module", findView<TextView>(R.id.tv_more_question).getText().toString()).send()
                    SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(this@RecycleOrderSuccessActivity::class.java).withString("operation_module", findView<TextView>(R.id.tv_more_question).getText().toString()).track()
                }
            }
        })

        // 监听滚动
        findView<NestedScrollView>(R.id.nsv_container)?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Float division because scrollRange is a Float: scrollY 100 gives 0.75, and
                // scrollY 300 gives 0.25; the value is then clamped to the range 0 to 1.
                var alpha = 1f - scrollY / scrollRange
                if (alpha < 0) alpha = 0f
                else if (alpha > 1) alpha = 1f

                // The style changes only when alpha crosses 0.5 relative to the previous event, so
                // the title bar and status bar are not reset on every scroll. For example, going
                // from 0.75 to 0.25 applies the dark style once.
                if (alpha > 0.5f && scrollAlpha <= 0.5f) {
                    // 白色模式
                    findView<TitleBar>(R.id.tb_title).setBackRes(R.drawable.icno_back_white)
                    findView<TitleBar>(R.id.tb_title).setRightImageResource(R.drawable.recycle_detail_kefu_white)
                    findView<TitleBar>(R.id.tb_title).setTitle("")
                    // Light status bar text over the opaque background; the dark branch below
                    // switches to dark text once the background has faded out.
                    StatusBarUtils.setStatusBarDarkFont(this@RecycleOrderSuccessActivity, false)
                } else if (alpha <= 0.5f && scrollAlpha > 0.5f) {
                    // 黑色模式
                    findView<TitleBar>(R.id.tb_title).setBackRes(R.drawable.icon_back_black)
                    findView<TitleBar>(R.id.tb_title).setRightImageResource(R.drawable.recycle_detail_kefu_black)
                    findView<TitleBar>(R.id.tb_title).setTitle("订单提交成功")
                    StatusBarUtils.setStatusBarDarkFont(this@RecycleOrderSuccessActivity, true)
                }
                // Saved so that the next event can detect a crossing.
                scrollAlpha = alpha
                findView<View>(R.id.view_top_bg).setAlpha(alpha)
            }
        })

        // 回收策略弹窗
        bindClick(findView<RelativeLayout>(R.id.rl_strategy), object : Consumer<Any> {
            override fun accept(any: Any) {
                showQuickReceiveDialog()
            }
        })

        // The first load runs here, after all views and listeners are set up, so the response can
        // fill them.
        requestOrderDetail()
    }

    override fun onBackPressed() {
        // System back leads to the order detail page and closes this one, the same as the title
        // bar back button.
        navigateToDetail()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    // ==================== 状态管理 ====================

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // Only a failure of the order detail request switches the status view to the error
            // state, which offers retry; failures of the two recommendation tags only show a
            // message.
            196660 -> {
                showHttpError(info)
                findView<StatusView>(R.id.status_view)
                    .showError()
            }
            196664,
            196665 -> {
                showHttpError(info)
            }
            else -> {}
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            196660 -> {
                showToast(getString(R.string.network_unreachable))
                findView<StatusView>(R.id.status_view)
                    .showError()
            }
            196664,
            196665 -> {
                showToast(getString(R.string.network_unreachable))
            }
            else -> {}
        }
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196660 -> {
                // The second argument is the fallback message that each tag passes to
                // showResponseErrorToast.
                showResponseErrorToast(info, "获取数据失败")
                findView<StatusView>(R.id.status_view)
                    .showError()
            }
            196664 -> {
                showResponseErrorToast(info, "获取推荐数据失败")
            }
            196665 -> {
                showResponseErrorToast(info, "获取新品数据失败")
            }
            else -> {}
        }
    }

    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196660 -> {
                // Each tag goes to its own handler, and unknown tags are ignored.
                handleOrderResponse(info)
            }
            196664 -> {
                handleUserRecommendResponse(info)
            }
            196665 -> {
                handleNewProductResponse(info)
            }
            else -> {}
        }
    }

    override fun onCancel(reqTag: Int) {}
    override fun onFinish(reqTag: Int) {}

    // ==================== 私有方法 ====================

    private fun navigateToDetail() {
        // Every exit path shown (title back, system back and the detail button) opens the detail
        // page with a source marker and finishes this activity.
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", orderNo)
        bundle.putString("extra_from_source_page", "orderSuccessPage")
        startActivitySafely(RecycleOrderDetailActivity::class.java, bundle)
        finish()
    }

    private fun onServiceClick() {
        // qa_url may still be null here if the order has not loaded; it is passed on as it is.
        RecycleHelper.goServerPage(this@RecycleOrderSuccessActivity, orderData?.qa_url)

        // 埋点
        ZLJDataTracker.getInstance().newDataProperty(this, "click_online_customer_service").putPageInfoOf(this::class.java).send()
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service").withPageInfoClass(this::class.java).track()
    }

    private fun showQuickReceiveDialog() {
        // Guards against opening a second dialog while one is showing; the field keeps the last
        // dialog created.
        if (quickReceiveDialog != null && quickReceiveDialog!!.isShowing()) {
            return
        }
        // 从订单数据获取策略信息
        val recoveryStrategy = orderData?.recovery_strategy ?: return
        val alertInfo = recoveryStrategy.alert_info ?: return
        quickReceiveDialog = RecycleQuickReceiveMoneyDialog(this@RecycleOrderSuccessActivity, true, alertInfo)
        quickReceiveDialog?.show()
    }

    private fun showPrivacyDialog(answerData: RecycleOrderSuccessBean.MattersAttentionBean.AnswerData?) {
        if (privacyDialog != null && privacyDialog!!.isShowing()) {
            return
        }
        // A null answer shows nothing, so an item with neither a URL nor answer data ignores the
        // tap.
        if (answerData != null) {
            privacyDialog = RecyclePrivacyProtectionExplainDialog(this, answerData)
            privacyDialog!!.show()
        }
    }

    private fun showAdvertDialog(advert: AdvertBean.DataBean) {
        // 加载广告图
        ImageLoaderV4.getInstance().downDrawableFromCache(
            this,
            advert.img_url,
            object : SimpleTarget<Drawable>(getScreenWidth(), getScreenHeight()) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val dialog = RecycleOrderSuccessDialog(this@RecycleOrderSuccessActivity, advert)
                    if (!isFinishing && !dialog.isShowing()) {
                        dialog.show()
                    }
                }
            }
        )
    }

    private fun renderOrderData() {
        // Called only after orderData has been set by handleOrderResponse; it returns at once if
        // it is null.
        val data = orderData ?: return

        // 价格
        findView<TextView>(R.id.tv_money).setTextStrNotEmpty(data.price)
        RecycleHelper.setDinTypeface(this@RecycleOrderSuccessActivity, findView<TextView>(R.id.tv_money))

        // 判断是顺丰还是邮寄
        val shunfengTime = data.shunfeng_time
        // An empty shunfeng_time selects the self-mail layout with the receiving contact;
        // otherwise the courier pickup layout with the pickup time is shown, and the other layout
        // is hidden.
        if (shunfengTime.isNullOrEmpty()) {
            // 快递邮寄
            findView<TextView>(R.id.tv_shouhuo_title).setVisible(true)

            // 设置联系信息
            val receiveBean = data.send_out_self
            if (receiveBean != null) {
                findView<TextView>(R.id.tv_name).setText(receiveBean.address_name)

                // 格式化手机号
                if (!BeanUtils.isEmpty(receiveBean.phone)
                    && receiveBean.phone.length > 7
                ) {
                    // Splits the number 3-4-rest, so 12345678901 becomes 123 4567 8901. The length
                    // check above guarantees that substring(3, 7) is valid; numbers of 7 digits or
                    // fewer are shown unchanged.
                    val phoneStr = "${receiveBean.phone.substring(0, 3)} " +
                            "${receiveBean.phone.substring(3, 7)} " +
                            "${receiveBean.phone.substring(7)}"
                    findView<TextView>(R.id.tv_phone).setText(phoneStr)
                } else {
                    findView<TextView>(R.id.tv_phone).setText(receiveBean.phone)
                }
                findView<TextView>(R.id.tv_address).setText(receiveBean.address)
            }

            findView<TextView>(R.id.tv_proceeds_time).setText(data.get_money_time)
            findView<ConstraintLayout>(R.id.cl_me_mail).setVisible(true)
            findView<ConstraintLayout>(R.id.cl_sf_mail).setVisible(false)
        } else {
            // 顺丰上门取货
            findView<TextView>(R.id.tv_shouhuo_title).setVisible(false)
            findView<TextView>(R.id.tv_time).setText(data.shunfeng_time)
            findView<TextView>(R.id.tv_proceeds_time2).setText(data.get_money_time)
            findView<ConstraintLayout>(R.id.cl_me_mail).setVisible(false)
            findView<ConstraintLayout>(R.id.cl_sf_mail).setVisible(true)
        }

        // 弹窗弹框
        data.popup?.let {
            // Copies the popup fields into an advert bean so that showAdvertDialog and
            // RecycleOrderSuccessDialog can work with it.
            val bean = AdvertBean.DataBean()
            bean.windowsWidth = getScreenWidth()
            bean.banner_proportion = it.aspect_ratio
            bean.img_url = it.img_url
            bean.activity_jump_url = it.jump_link
            showAdvertDialog(bean)
        }

        // 业务流程
        data.recovery_process?.let {
            if (!BeanUtils.isEmpty(it)) {
                // Each non-null step becomes a TextView; every step except the last gets an arrow
                // icon. With 3 steps, indices 0 and 1 get the icon and index 2 does not, and null
                // steps are skipped.
                for (i in 0 until it.size) {
                    val item = it[i] ?: continue
                    findView<LinearLayout>(R.id.ll_new_business_process_content).addView(
                        createProcessView(item, i != it.size - 1)
                    )
                }
            }
        }

        // 寄出优惠
        if (data.send_out_coupon != null) {
            // The coupon both fills the banner text, starts the countdown and opens the activity
            // dialog; without a coupon the whole group_1 block is hidden.
            findView<RTextView>(R.id.tv_time_to_mail_title).setText(data.send_out_coupon!!.item_txt)
            findView<TextView>(R.id.tv_time_to_mail_content).setText(data.send_out_coupon!!.item_text)

            // 开始倒计时
            startCountdown(data.send_out_coupon!!)

            // 显示活动弹窗
            showComActDialog(data.send_out_coupon!!)
        } else {
            findView<View>(R.id.group_1).setVisibility(View.GONE)
        }

        // 跳过估价提示
        if (!BeanUtils.isEmpty(data.skip_evaluation_tips)) {
            findView<TextView>(R.id.re_succ_top_tip_tv).setText(data.skip_evaluation_tips)
        } else {
            findView<View>(R.id.re_succ_top_tip_tv).setVisibility(View.GONE)
        }

        // 回收策略
        val strategyDes = data.recovery_strategy?.rec_strategy_des
        // The strategy row and its divider appear only with a non-empty description; tapping the
        // row opens the dialog from recovery_strategy.alert_info.
        if (!strategyDes.isNullOrEmpty()) {
            findView<RelativeLayout>(R.id.rl_strategy).setVisible(true)
            findView<View>(R.id.view_line).setVisible(true)
            findView<TextView>(R.id.tv_strategy).setText(strategyDes)
        } else {
            findView<RelativeLayout>(R.id.rl_strategy).setVisible(false)
            findView<View>(R.id.view_line).setVisible(false)
        }

        // 注意事项
        mattersAdapter?.setNewData(data.matters_attention)

        // 加载新品推荐
        requestNewProduct()

        // 加载用户推荐
        requestUserRecommend()
    }

    private fun startCountdown(sendOutCouponBean: RecycleOrderSuccessBean.SendOutCouponBean) {
        val endTime = StringUtils.parseLong(sendOutCouponBean.end_time)
        val serverTime = StringUtils.parseLong(sendOutCouponBean.server_time)
        // The difference is used as seconds, since start() receives it times 1000. For example,
        // end 1000 and server 100 give 900 seconds, so start is called with 900000.
        val countDownTime = endTime - serverTime

        Logger2.d(localClassName, "倒计时时间 --> $countDownTime")

        if (countDownTime > 0) {
            // 剩余时间超过一天时改变显示配置
            if (countDownTime - 24 * 60 * 60 > 0) {
                val builder = DynamicConfig.Builder()
                builder.setShowDay(true)
                findView<CountdownView>(R.id.countdown_view).dynamicShow(builder.build())
            }
            findView<CountdownView>(R.id.countdown_view).start(countDownTime * 1000)
        } else {
            // 已过期
            findView<CountdownView>(R.id.countdown_view).stop()
            findView<CountdownView>(R.id.countdown_view).allShowZero()
        }

        findView<CountdownView>(R.id.countdown_view).setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                Logger2.d(localClassName, "倒计时结束 --> ")
            }
        })
    }

    private fun showComActDialog(sendOutCouponBean: RecycleOrderSuccessBean.SendOutCouponBean) {
        // Shown each time renderOrderData sees a coupon, without checking for an existing dialog.
        val dialog = RecycleComActDialog(this@RecycleOrderSuccessActivity, sendOutCouponBean)
        dialog.show()
    }

    private fun buildContactText(): String {
        val data = orderData ?: return ""
        val receiveBean = data.send_out_self ?: return ""
        // Name, phone and address separated by single spaces; the phone is copied unformatted,
        // unlike the spaced display.
        return "${receiveBean.address_name} ${receiveBean.phone} ${receiveBean.address}"
    }

    private fun createProcessView(content: String, isAddDrawable: Boolean): TextView {
        val tv = TextView(this@RecycleOrderSuccessActivity)
        tv.setText(content)
        tv.setTextSize(14f)
        tv.setGravity(Gravity.CENTER)
        tv.setTextColor(ColorUtils.getColor(R.color.recycle_normal_262626_color))
        tv.setPadding(Dimen2Utils.dpToPx(this@RecycleOrderSuccessActivity, 8f), 0, 0, 0)

        // The arrow is placed on the right of the text, with bounds set from its minimum size as
        // setCompoundDrawables requires.
        if (isAddDrawable) {
            val drawable = ContextCompat.getDrawable(this@RecycleOrderSuccessActivity, R.drawable.recycle_indicate_icon_normal)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(null, null, drawable, null)
            tv.setCompoundDrawablePadding(Dimen2Utils.dpToPx(this@RecycleOrderSuccessActivity, 8f))
        }

        return tv
    }

    // ==================== 网络请求 ====================

    private fun requestOrderDetail() {
        // With no order number, the page shows a toast and stays in its initial state without
        // showing loading.
        if (TextUtils.isEmpty(orderNo)) {
            showToast("未获取到订单信息")
            return
        }

        presenter?.let {
            val map = HashMap<String, String>(3)
            map["token"] = getUserToken()
            map["user_id"] = getUserId2()
            map["re_order_no"] = orderNo

            // Loading is shown only once a request is actually sent; handleOrderResponse or the
            // error callbacks replace it.
            findView<StatusView>(R.id.status_view)
                .showLoading()

            // This tag sends the response to handleOrderResponse and its failures to the error
            // state.
            it.requestOrderSuccess(map, 196660)
        }
    }

    private fun requestNewProduct() {
        // Skipped when the order has no product_id; an absent reduce_price is sent as an empty
        // string.
        val pid = orderData?.product_id ?: return
        presenter?.let {
            val map = HashMap<String, String>()
            map["token"] = getUserToken()
            map["product_id"] = pid
            map["recovery_price"] = orderData?.reduce_price ?: ""
            it.requestNewProducts(map, 196665)
        }
    }

    private fun requestUserRecommend() {
        // Requested only when the order has is_show_erp_recommend set to "1"; it asks for 4
        // products and excludes the current model.
        if ("1" == orderData?.is_show_erp_recommend) {
            presenter?.let {
                val map = HashMap<String, String>()
                map["token"] = getUserToken()
                map["model_name"] = DeviceUtils.getModel()
                map["product_num"] = "4"
                map["except_model_id"] = orderData?.model_id ?: ""
                map["is_recovery"] = "1"
                map["recovery_price"] = orderData?.reduce_price ?: ""
                it.requestNewUserRecommend(map, 196664)
            }
        }
    }

    // ==================== 回调处理 ====================

    private fun handleNewProductResponse(info: RespInfo<*>) {
        // A missing data field hides the new-product block, so an earlier result does not stay
        // visible.
        val bean = parseResponseData(info) as RecycleNewProductBean?
        if (bean?.data != null) {
            val outerView = findView<View>(R.id.include_new_outer)
            outerView.setVisible(true)

            // 懒加载 Holder
            if (productViewHolder == null) {
                // The holder is created on the first successful response and reused afterwards,
                // bound to the same order number.
                productViewHolder = RecycleNewProductViewHolder(this, findView<ViewGroup>(R.id.include_new_outer), orderNo)
            }
            productViewHolder?.update(bean.data, orderData?.erp_api_tip)
        } else {
            val outerView = findView<View>(R.id.include_new_outer)
            outerView.setVisible(false)
        }
    }

    private fun handleUserRecommendResponse(info: RespInfo<*>) {
        val bean = parseResponseData(info) as RecycleNewUserRecommendBean?
        if (bean?.data == null || bean.data.isEmpty()) {
            findView<View>(R.id.include_new_recommend).setVisible(false)
            return
        }

        // 初始化 RecyclerView
        val rvNewRecommend = findView<View>(R.id.include_new_recommend)
            .findViewById<RecyclerView>(R.id.rv_new_recommend)

        // A new adapter and a 2-column grid are set on each successful response.
        recommendAdapter = RecycleNewRecommendAdapter()
        rvNewRecommend.layoutManager = GridLayoutManager(this@RecycleOrderSuccessActivity, 2)
        rvNewRecommend.isNestedScrollingEnabled = false
        rvNewRecommend.adapter = recommendAdapter

        recommendAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                // The position is turned into a one-based index for tracking; a null item is still
                // passed on as a null URL but is not tracked.
                val item = adapter.getItem(i) as RecycleNewUserRecommendBean.NewProductItem?
                RecycleHelper.jumpToUrl(this@RecycleOrderSuccessActivity, item?.recovery_jump_url)

                // 埋点
                if (item != null) {
                    trackGoodsClick(i + 1, item.product_id, item.product_name)
                }
            }
        })

        recommendAdapter?.setNewData(bean.data)
        findView<View>(R.id.include_new_recommend).setVisibility(View.VISIBLE)

        findView<View>(R.id.include_new_recommend)
            .findViewById<TextView>(R.id.tv_more_recommend)
            .setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    // Uses the throttled click listener so that repeated taps do not open the page
                    // again and again.
                    RecycleHelper.jumpToUrl(this@RecycleOrderSuccessActivity, "zljgo://native_api?type=17")
                }
            })
    }

    private fun handleOrderResponse(info: RespInfo<*>) {
        val bean = parseResponseData(info) as RecycleOrderSuccessBean?
        findView<StatusView>(R.id.status_view).showContent()
        if (bean?.data != null) {
            orderData = bean.data
            renderOrderData()
        }
    }

    // ==================== 埋点 ====================

    private fun trackOperationClick(module: String, area: String, index: Int) {
        val property = ZLJDataTracker.getInstance()
            .newDataProperty(this, "click_at_rec_order_success_page")
            .putPageInfoOf(this::class.java)
            .putString("operation_module", module)
            .putString("operation_area", area)
            .putString("rec_order_id", orderNo)
        // Adds the index only when it is zero or more; each caller shown passes a positive one.
        // The same fields are sent to both trackers, and the sensor side uses the generic click
        // event name.
        if (index >= 0) {
            property.putInt("operation_index", index)
        }
        property.send()

        val sensorData = SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withPageInfoClass(this::class.java)
            .withString("operation_module", module)
            .withString("operation_area", area)
            .withString("rec_order_id", orderNo)
        if (index >= 0) {
            sensorData.withInt("operation_index", index)
        }
        sensorData.track()
    }

    private fun trackGoodsClick(operation_index: Int, goods_id: String, goods_name: String) {
        // Goods clicks always report area 10081.3 with fixed business and promotion values, and
        // the same fields go to both trackers.
        ZLJDataTracker.getInstance()
            .newDataProperty(this, "click_enter_goods_details")
            .putPageInfoOf(this::class.java)
            .putString("operation_area", "10081.3")
            .putString("business_type", "5")
            .putString("is_promotion", "0")
            .putInt("operation_index", operation_index)
            .putString("goods_id", goods_id)
            .putString("goods_name", goods_name)
            .send()

        SensorDataTracker.getInstance()
            .newSensorData("click_enter_goods_details")
            .withPageInfoClass(this::class.java)
            .withString("operation_area", "10081.3")
            .withString("business_type", "5")
            .withString("is_promotion", "0")
            .withInt("operation_index", operation_index)
            .withString("goods_id", goods_id)
            .withString("goods_name", goods_name)
            .track()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on first entry, so returning to the page counts as
        // another visit.
        ZLJDataTracker.getInstance()
            .newDataProperty(this, "enter_recycle_order_success_page")
            .putPageInfoOf(this::class.java)
            .putString("rec_order_id", orderNo)
            .send()

        SensorDataTracker.getInstance()
            .newSensorData("enter_page")
            .withPageInfoClass(this::class.java)
            .withString("business_id", orderNo)
            .withString("business_type", "6")
            .track()
    }

    /**
     * 成员变量定义区
     */
    private var privacyDialog: RecyclePrivacyProtectionExplainDialog? = null
    private var quickReceiveDialog: RecycleQuickReceiveMoneyDialog? = null
    private var productViewHolder: RecycleNewProductViewHolder? = null

}
