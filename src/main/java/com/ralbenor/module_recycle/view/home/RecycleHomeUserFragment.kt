/*
 * Builds the personal-center tab of the recycle home screen: the user's name and avatar from local
 * login state, plus a coupon banner, order tabs, a latest-order tip and a menu list that are all
 * rebuilt from one server response. onLazyLoad fills the user info and calls requestUserData. The
 * result comes back through onSuccess, onError, onFailed and onFinish, which act only on request
 * tag 196679. On success the StatusView switches to content and bindUserResp hands each part of
 * the data to its render method. Pull-to-refresh and the status view's retry button both reuse
 * requestUserData, and a scroll listener on root_fl allows refresh only near the top.
 */
package com.ralbenor.module_recycle.view.home

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleHomeUserCouponBean
import com.ralbenor.module_recycle.bean.entity.RecycleHomeUserMenuBean
import com.ralbenor.module_recycle.bean.entity.RecycleHomeUserOrderBean
import com.ralbenor.module_recycle.bean.entity.RecycleHomeUserOrderTabBean
import com.ralbenor.module_recycle.bean.entity.RecycleHomeUserResp
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleHomeUserContract
import com.ralbenor.module_recycle.widget.layout.RecycleLinearLayout
import com.ralbenor.module_recycle.widget.layout.RecycleRelativeLayout
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.hdphone.mvp.utils.PhoneNumUtils
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.CircleImageView
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.Otherwise
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.platformsdk.util.TransferData
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

/**
 * The area codes passed to trackClick ("10192.1" to "10192.4") share this page id as their prefix.
 */
@PageInfo(id = 10192, name = "首页个人中心页面")
class RecycleHomeUserFragment : BaseRecycleFragment<RecycleHomeUserContract.IRecycleHomeUserPresenter>(), IBaseHomeFragment, RecycleHomeUserContract.IRecycleHomeUserView, ViewTreeObserver.OnScrollChangedListener {
    /**
     * Builds one 56dp-high menu row with 16dp start and end margins and a right-arrow end
     * drawable. A click opens bean.url through openUrl and tracks the item text as the module
     * under area 10192.4.
     */
    private fun createMenuItemView(bean: RecycleHomeUserMenuBean): TextView {
        val tv = TextView(activity)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(activity, 56f))
        lp.marginStart = Dimen2Utils.dpToPx(activity, 16f)
        lp.marginEnd = Dimen2Utils.dpToPx(activity, 16f)
        tv.layoutParams = lp
        TextViewTools.setEndDrawable(activity, tv, R.drawable.recycle_home_right_arrow)
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setTextColor(Color.parseColor("#262626"))
        tv.textSize = 16f
        tv.text = bean.text
        bindClickListener(tv) { t: Any? ->
            openUrl(bean.url)
            trackClick(bean.text, "10192.4")
        }
        return tv
    }

    /**
     * Clears the old rows first, because each refresh or retry calls this again and would
     * otherwise stack duplicate rows. A null or empty list hides menu_ll.
     */
    private fun renderMenuList(menuList: List<RecycleHomeUserMenuBean>?) {
        val llMenu = requireView().findViewById<RecycleLinearLayout>(R.id.menu_ll)
        if (llMenu.childCount > 0) {
            llMenu.removeAllViews()
        }
        if (menuList != null && !menuList.isEmpty()) {
            setVisible(llMenu, true)
            var i = 0
            val size = menuList.size
            while (i < size) {
                val bean = menuList[i]
                llMenu.addView(createMenuItemView(bean))
                // Adds a 1px divider inset 16dp from the start after every row except one equal to
                // the last bean, so three distinct items get two dividers.
                if (bean != menuList.last()) {
                    val divider = View(activity)
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    lp.marginStart = Dimen2Utils.dpToPx(activity, 16f)
                    divider.layoutParams = lp
                    divider.setBackgroundColor(Color.parseColor("#80E7E7E7"))
                    llMenu.addView(divider)
                }
                i++
            }
        } else {
            setVisible(llMenu, false)
        }
    }

    /**
     * Uses the same clear-then-rebuild pattern as renderMenuList: one inflated tab per bean, and
     * the flexbox is hidden when the list is null or empty.
     */
    private fun renderOrderTabs(orderTabList: List<RecycleHomeUserOrderTabBean>?) {
        val flexboxOrder = requireView().findViewById<FlexboxLayout>(R.id.flexbox_order)
        if (flexboxOrder.childCount > 0) {
            flexboxOrder.removeAllViews()
        }
        if (orderTabList != null && !orderTabList.isEmpty()) {
            setVisible(flexboxOrder, true)
            for (bean in orderTabList) {
                val layout = layoutInflater.inflate(R.layout.recycle_home_user_order_item, null)
                val iv = layout.findViewById<ImageView>(R.id.iv)
                loadImage(iv, activity, bean.icon)
                Logger2.log(tag, "item.icon:" + bean.icon)
                val text = layout.findViewById<TextView>(R.id.text)
                text.text = StringUtils.nullToEmpty(bean.status_text)
                val num = layout.findViewById<TextView>(R.id.num)
                // The badge shows only when num parses to a positive Int. For example, "3" shows
                // "3", while "0", null or "abc" (parsed to 0) hides the badge.
                if (num != null) {
                    val count = bean.num?.toIntOrNull() ?: 0
                    if (count > 0) {
                        num.text = StringUtils.nullToEmpty(bean.num)
                        setVisible(num, true)
                    } else {
                        setVisible(num, false)
                    }
                }
                bindClickListener(layout) { t: Any? ->
                    trackClick(bean.status_text, "10192.3")
                    // With no url the tab opens the order list filtered by status_type. Otherwise
                    // the url is opened directly.
                    if (TextUtils.isEmpty(bean.url)) {
                        ZLJRouter.getInstance().build("/recycle/orderList")
                            .withBoolean("extra_need_open_home", false)
                            .withString(RecycleConstant.extraRecycleOrderStatusKey, bean.status_type)
                            .navigateFrom(activity)
                    } else {
                        RecycleHelper.jumpToUrl(activity, bean.url)
                    }
                }
                flexboxOrder.addView(layout)
            }
        } else {
            setVisible(flexboxOrder, false)
        }
    }

    /**
     * Starts true and is set back to true by every error, failure or unreachable callback.
     * onLazyLoad shows the loading view only while it is true and then clears it, so lazy loads
     * after a successful load keep the current content on screen.
     */
    private var showLoadingState = true
    /**
     * Adds token and user_id only for a logged-in user; a guest request carries neither. The tag
     * 196679 is the value every response callback checks.
     */
    private fun requestUserData() {
        val params: MutableMap<String, String> = ParamsMap()
        if (isLogin) {
            params["token"] = userToken
            params["user_id"] = userId
        }
        // Nothing is sent while presenter is null, so initView4 must have run first.
        presenter?.requestRecycleHomeUser(params, 196679)
    }

    fun openUrl(url: String?) {
        RecycleHelper.jumpToUrl(activity, url)
    }

    /**
     * When data is null, each part receives null and hides its own container.
     */
    private fun bindUserResp(resp: RecycleHomeUserResp) {
        val data = resp.data
        updateCouponData(data?.coupon)
        renderOrderTabs(data?.order_nav)
        updateOrderTip(data?.orders)
        renderMenuList(data?.menu_list)
    }

    /**
     * Every branch that shows the coupon fills title and button text, shows coupon_rl, binds the
     * button to btn_url with area 10192.2, and returns. Any path that doesn't return, including a
     * null bean, ends by hiding coupon_rl.
     */
    private fun updateCouponData(bean: RecycleHomeUserCouponBean?) {
        if (bean != null) {
            // 按通用判空规则：字符串、集合为空时隐藏优惠券
            val value: Any = bean
            if (value is String) {
                val str = value as String?
                if (!str.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_coupon).text = StringUtils.nullToEmpty(bean.title)
                    requireView().findViewById<RTextView>(R.id.coupon_btn).text = StringUtils.nullToEmpty(bean.btn_text)
                    setVisible(requireView().findViewById(R.id.coupon_rl), true)
                    bindClickListener(
                        requireView().findViewById(R.id.coupon_btn)
                    ) { t: Any? ->
                        openUrl(bean.btn_url)
                        trackClick("立即查看", "10192.2")
                    }
                    return
                }
            } else if (value is Collection<*>) {
                val str = value as Collection<*>?
                if (!str.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_coupon).text = StringUtils.nullToEmpty(bean.title)
                    requireView().findViewById<RTextView>(R.id.coupon_btn).text = StringUtils.nullToEmpty(bean.btn_text)
                    setVisible(requireView().findViewById(R.id.coupon_rl), true)
                    bindClickListener(
                        requireView().findViewById(R.id.coupon_btn)
                    )  {t: Any? ->
                        openUrl(bean.btn_url)
                        trackClick("立即查看", "10192.2")
                    }
                    return
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_coupon).text = StringUtils.nullToEmpty(bean.title)
                requireView().findViewById<RTextView>(R.id.coupon_btn).text = StringUtils.nullToEmpty(bean.btn_text)
                setVisible(requireView().findViewById(R.id.coupon_rl), true)
                bindClickListener(requireView().findViewById(R.id.coupon_btn)) { t: Any? ->
                    openUrl(bean.btn_url)
                    trackClick("立即查看", "10192.2")
                }
                return
            }
        }
        setVisible(requireView().findViewById(R.id.coupon_rl), false)
    }

    /**
     * Reads local login state rather than the response, so it runs in onLazyLoad before the
     * request. A logged-in user with an empty nickname is shown the masked phone number.
     */
    private fun updateUserInfo() {
        if (isLogin) {
            val tvName = requireView().findViewById<TextView>(R.id.tv_mine_name)
            RecycleHelper.setDinTypeface(activity, tvName)
            tvName.text = StringUtils.nullToEmpty(if (nickName.isEmpty()) PhoneNumUtils.maskPhoneNum(phoneNumber) else nickName)
            val ivAvatar: CircleImageView = requireView().findViewById(R.id.tv_mine_avatar)
            loadImage(ivAvatar, activity, profilePhotoUrl)
        } else {
            // A logged-out user gets the fixed login prompt text and the default avatar. Tapping
            // either one opens the login dialog (see initView3).
            val tvName = requireView().findViewById<TextView>(R.id.tv_mine_name)
            tvName.text = "登录注册"
            val ivAvatar: CircleImageView = requireView().findViewById(R.id.tv_mine_avatar)
            ivAvatar.setImageResource(R.drawable.recycle_home_user_default_avator)
        }
    }

    /**
     * Only the first order in the list is shown. A null or empty list hides order_tip_rl, and a
     * null first element skips the apply block, leaving the tip as it was.
     */
    private fun updateOrderTip(bean: List<RecycleHomeUserOrderBean?>?) {
        if (bean == null || bean.isEmpty()) {
            setVisible(requireView().findViewById(R.id.order_tip_rl), false)
            return
        } else {
            val orderBean = bean[0]
            orderBean?.apply {
                val tvUnfinishOrderNum = requireView().findViewById<TextView>(R.id.tv_order_text)
                // An empty order_text hides tv_order_text and yields TransferData. Any other text
                // yields Otherwise, and the when below shows the view with that text.
                val result = if (order_text.isNullOrEmpty()) {
                    setVisible(tvUnfinishOrderNum, false)
                    TransferData(Unit)
                } else Otherwise

                when (result) {
                    is Otherwise -> {
                        requireView().findViewById<TextView>(R.id.tv_order_text).apply {
                            setVisible(this, true)
                            text = StringUtils.nullToEmpty(order_text)
                        }
                    }
                    is TransferData<*> -> result.getData()
                }

                // The container is shown whenever the first order is non-null, even when only
                // tv_order_text was hidden.
                setVisible(requireView().findViewById(R.id.order_tip_rl), true)
                requireView().findViewById<TextView>(R.id.tv_order_model).text = StringUtils.nullToEmpty(model_name)
                requireView().findViewById<TextView>(R.id.tv_order_status).text = StringUtils.nullToEmpty(order_status_text)
                requireView().findViewById<TextView>(R.id.tv_order_desc).text = StringUtils.nullToEmpty(order_status_desc)

                // Tracks the button's current label as the module and re_order_no as the order id.
                // It uses area 10192.3, the same code the order tabs use.
                bindClickListener(requireView().findViewById(R.id.tv_order_btn)) { t: Any? ->
                    RecycleHelper.jumpToUrl(activity, jump_url)
                    val tvFinalAction = requireView().findViewById<RTextView>(R.id.tv_order_btn)
                    trackClick(tvFinalAction.text.toString(), "10192.3", re_order_no)
                }
            }
        }
    }

    /**
     * Sends the same click_app event to both trackers. The order number goes under rec_order_id to
     * one and rec_order_no to the other; it defaults to null for clicks that have no order.
     */
    fun trackClick(module: String?, area: String?, orderNo: String? = null) {
        ZLJDataTracker.getInstance()
            .dataProperty("click_app")
            .putPageInfoOf(RecycleHomeUserFragment::class.java)
            .putString("operation_area", area)
            .putString("operation_module", module)
            .putString("rec_order_id", orderNo)
            .send()

        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(RecycleHomeUserFragment::class.java)
            .withObject("operation_area", area)
            .withObject("operation_module", module)
            .withObject("rec_order_no", orderNo)
            .track()
    }

    /**
     * Runs the first-time loading view, then refreshes user info and data. It also asks the host
     * for VIP services, but only when the host is a RecycleHomeActivityV2; other hosts skip that
     * call.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        if (showLoadingState) {
            requireView().findViewById<StatusView>(R.id.status_view).showLoading()
            showLoadingState = false
        }
        updateUserInfo()
        requestUserData()
        (activity as? RecycleHomeActivityV2)?.requestVipServices(null, null)
    }
    override fun onUserVisible() {
        super.onUserVisible()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
    }

    /**
     * Handles only this page's request tag. It shows the error view and re-arms showLoadingState
     * so the next lazy load shows loading again, falling back to a fixed message when info has
     * none.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196679) {
            showLoadingState = true
            requireView().findViewById<StatusView>(R.id.status_view).showError()
            showRawMessage(info, "获取个人中心数据出错")
        }
    }

    /**
     * Unlike the other callbacks this ignores reqTag, so an unreachable network on any request
     * switches the page to its error view.
     */
    override fun onNetworkUnreachable(reqTag: Int) {
        showLoadingState = true
        requireView().findViewById<StatusView>(R.id.status_view).showError()
        showNetworkUnreachable()
    }

    /**
     * Finds views through requireView rather than createView, so it needs the fragment's view to
     * be set already.
     */
    override fun initView3(createView: View) {
            // 设置statusBar的高度
        requireView().findViewById<RecycleRelativeLayout>(R.id.fl_bar).apply {
            layoutParams?.apply {
                // The bar's height is the status bar height plus 44dp. For example, a 72px status
                // bar at 3x density gives 72 + 132 = 204px.
                height = StatusBarUtils.getStatusBarHeight(this@RecycleHomeUserFragment.context) + Dimen2Utils.dpToPx(this@RecycleHomeUserFragment.context, 44f)
            }
            requestLayout()
        }
        // 注册网络异常重试事件
        val statusViewHolder = StatusViewHolder(
            activity,
            requireView().findViewById<ScrollView>(R.id.content_sl)
        )
        // Wraps content_sl so the status view can switch between content, loading and error.
        requireView().findViewById<StatusView>(R.id.status_view).attachHolder(statusViewHolder, false)
        // A retry only resends the request; the error view stays until a callback switches it.
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestUserData()
            }
        })

        // The name and the avatar share one click handler. A guest gets the login dialog, a
        // logged-in user opens the personal info page, and both cases track area 10192.1.
        listOf(
            requireView().findViewById<TextView>(R.id.tv_mine_name),
            requireView().findViewById<CircleImageView>(R.id.tv_mine_avatar)
        ).forEach {
            bindClickListener(it) { obj: Any? ->
                if (!isLogin) {
                    LoginManager.getInstance().loginDialog(activity)
                } else {
                    ZLJRouter.getInstance().build("/common/user/personage").navigateFrom(activity)
                }
                trackClick("个人信息", "10192.1")
            }
        }
        val reUserRefresh: TwinklingRefreshLayout = requireView().findViewById(R.id.re_user_refresh)
        // Only pull-down refresh is enabled: load-more and overscroll are turned off, and
        // onScrollChanged later toggles refresh on or off.
        reUserRefresh.setEnableLoadmore(false)
        reUserRefresh.setAutoLoadMore(false)
        reUserRefresh.setEnableRefresh(true)
        reUserRefresh.setEnableOverScroll(false)
        reUserRefresh.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                super.onRefresh(refreshLayout)
                // The refresh animation is stopped in onFinish once the request completes.
                requestUserData()
            }
        })

        requireView().findViewById<FrameLayout>(R.id.root_fl).run {
            // Removing the listener before adding it keeps it registered once if initView3 runs
            // again on the same view tree.
            viewTreeObserver.removeOnScrollChangedListener(this@RecycleHomeUserFragment)
            viewTreeObserver.addOnScrollChangedListener(this@RecycleHomeUserFragment)
        }
    }

    /**
     * Same handling as onError, but the message comes from showResponseError.
     */
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196679) {
            showLoadingState = true
            requireView().findViewById<StatusView>(R.id.status_view).showError()
            showResponseError(info, "获取个人中心数据出错")
        }
    }

    /**
     * Casts the response to RecycleHomeUserResp. A null result leaves the status view unchanged,
     * and showLoadingState is not touched on success.
     */
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196679) {
            val resp = getResponseData<BaseResponse>(info) as RecycleHomeUserResp?
            if (resp != null) {
                requireView().findViewById<StatusView>(R.id.status_view).showContent()
                bindUserResp(resp)
            }
        }
    }

    /**
     * The layout must contain every view id looked up in this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.recycle_home_user
    }

    override fun bindData() {
    }

    override fun bindEvent() {
    }

    override fun isPageActive(): Boolean {
        return true
    }

    override fun initView4() {
        // Creates the presenter that requestUserData relies on.
        presenter = RecycleHomeUserContract.RecycleHomeUserPresenterImpl(activity)
    }

    /**
     * Uses the nullable view because this callback can arrive after the view is gone. It stops the
     * pull animation after both success and failure.
     */
    override fun onFinish(reqTag: Int) {
        if (reqTag == 196679) {
            val reUserRefresh: TwinklingRefreshLayout? =
                view?.findViewById(R.id.re_user_refresh)
            reUserRefresh?.finishRefreshing()
        }
    }

    /**
     * Sends the enter_page event on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        trackEnterPage("enter_page")
    }

    /**
     * Removes this listener from both root_fl's and the window decor view's observers before the
     * view is torn down, so no scroll callback outlives it.
     */
    override fun onDestroyView() {
        view?.findViewById<FrameLayout>(R.id.root_fl)?.viewTreeObserver?.removeOnScrollChangedListener(this)
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(this)
        super.onDestroyView()
    }

    /**
     * Refresh is allowed only while the content scroll view sits within 2dp of its top, so a pull
     * gesture inside scrolled content scrolls the page instead of starting a refresh. Returns
     * early once the fragment has no view.
     */
    override fun onScrollChanged() {
        val reUserRefresh: TwinklingRefreshLayout =
            view?.findViewById<TwinklingRefreshLayout>(R.id.re_user_refresh) ?: return
        view?.findViewById<ScrollView>(R.id.content_sl).run {
            // The threshold is 2dp in pixels; at 3x density that is 6px, so scrollY 5 enables
            // refresh and 6 disables it. A missing scroll view counts as 0 and enables refresh.
            reUserRefresh.setEnableRefresh((this?.scrollY ?: 0) < Dimen2Utils.dpToPx(activity,2F))
        }
    }

    fun isImmersive(): Boolean {
        return true
    }
}
