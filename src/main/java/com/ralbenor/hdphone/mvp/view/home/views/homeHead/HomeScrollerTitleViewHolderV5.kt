/*
 * Drives the home screen's scrolling title bar: a search box, service and cart icons, a message
 * dot, a rotating keyword view and a top-ad switcher. createView builds the layout, then bindView
 * looks up the child views, wires their clicks and derives pixel offsets from the status-bar
 * height; the other callbacks read the lateinit fields bindView sets, so it must run first. As the
 * page scrolls, onTitleMoveChanged moves the search box from 50dp below the status bar up to it,
 * widens its right margin and fades the ad switcher. onSuckTopChanged and setBrowseModeTheme
 * restyle the bar, and clicks are forwarded to headPartOperation from the base holder.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.HomeTitleTheme
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme
import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean
import com.ralbenor.hdphone.mvp.model.home.IHomeControllerContract
import com.ralbenor.hdphone.mvp.view.home.views.HomeHeadAdSwitcherViewC
import com.ralbenor.hdphone.mvp.view.home.views.HomeSearchKeyWordView
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil
import com.ralbenor.hdphone.mvp.view.home.views.HomeTitleLabelView
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BitmapTools
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.zhihu.matisse.internal.utils.DpUtils
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zpm.buz.AreaExposureCommonParams
import com.ralsavex.zpm.buz.ZPMTracker

/**
 * Implements both the title-movement and the title-data contracts, so one holder receives scroll
 * offsets, sticky-state changes, keyword lists and top-ad lists from the home controller.
 */
@NBSInstrumented
class HomeScrollerTitleViewHolderV5(context: Context) :
    HomeTitleBaseHolder(context), IHomeControllerContract.OnTitleMoveChangeView,
    IHomeControllerContract.OnTitleDataAdView {
    /**
     * The search box whose topMargin and rightMargin onTitleMoveChanged rewrites on every scroll
     * step.
     */
    private lateinit var rlSearch: RelativeLayout
    private lateinit var ivService: ImageView
    private lateinit var ivShoppingCart: ImageView
    /**
     * Kept as a plain View because only its visibility and background drawable are changed.
     */
    private lateinit var ivMessageRemind: View
    private lateinit var rvLabel: HomeTitleLabelView
    private lateinit var keyWordView: HomeSearchKeyWordView
    private lateinit var titleBarView: View
    private lateinit var viewSwitcher: HomeHeadAdSwitcherViewC
    /**
     * Search-box top margin while the page is at rest: status-bar height plus 50dp, set in
     * initLayoutOffsets.
     */
    private var expandedTopMargin = 0
    /**
     * Search-box top margin when fully scrolled, equal to the status-bar height, so the box never
     * rises into the status bar.
     */
    private var collapsedTopMargin = 0
    /**
     * Right margin (98dp) the search box reaches once the scroll has used up scrollThreshold.
     */
    private var expandedRightMargin = 0
    /**
     * Right margin (8dp) at rest, before any scroll.
     */
    private var collapsedRightMargin = 0
    /**
     * Scroll distance in pixels (98dp minus 8dp) spent widening the right margin before the top
     * margin starts to shrink.
     */
    private var scrollThreshold = 0
    private var contentPadding = 0
    private var topOffsetBase = 0
    /**
     * Cached status-bar height, added once to the bar height, top padding and search-box margin.
     */
    private var statusBarHeight = 0

    companion object {
        /**
         * When non-null, each method below except the empty onResourceCleared first offers its
         * call to PatchProxy.proxy; if the result isSupported, the method returns at once and
         * skips its own body. createView and getCurrentKeyword return the proxy's result in that
         * case.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onMessageAction(i: Int) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(i), this, changeQuickRedirect, false, 12816, arrayOf(Integer.TYPE), Void.TYPE).isSupported
        ) {
            return
        }
        // Any count of zero or below, negatives included, hides the dot; any positive count shows
        // it without a number.
        ivMessageRemind.visibility = if (i <= 0) View.GONE else View.VISIBLE
    }

    override fun onSuckTopChanged(isSuckTop: Boolean) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(isSuckTop), this, changeQuickRedirect, false, 12822, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported
        ) {
            return
        }
        // Sticky state forces black icons, the red dot shape, a white bar and the sticky search
        // background. The other branch resets only the dot and the search background; icon tint
        // and bar background stay as they are until applyIconColor and applyTitleBarBackground run
        // through setBrowseModeTheme.
        if (isSuckTop) {
            ImageUtils.tintImage(ivShoppingCart, Color.parseColor("#000000"))
            ImageUtils.tintImage(ivService, Color.parseColor("#000000"))
            setMessageRemindDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.msg_red_shape,
                    null
                )
            )
            titleBarView.setBackgroundColor(Color.parseColor("#ffffff"))
            rlSearch.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.shape_bg_search_sticky_top_v5, null)
        } else {
            setMessageRemindDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.msg_white_shape,
                    null
                )
            )
            rlSearch.background = ResourcesCompat.getDrawable(context.resources, R.drawable.shape_bg_search_normal_v5, null)
        }
    }

    private fun setMessageRemindDrawable(drawable: Drawable?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 12823, arrayOf(Drawable::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Sets the background instead of the image, so the drawable fills the dot view's bounds.
        ivMessageRemind.background = drawable
    }

    private fun applyIconColor(theme: HomeTitleTheme?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(theme), this, changeQuickRedirect, false, 12824, arrayOf(HomeTitleTheme::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // Both icons take the theme's iconColor only when it is non-empty; a null theme or an
        // empty color tints both white.
        if (theme != null && !TextUtils.isEmpty(theme.iconColor)) {
            ImageUtils.tintImage(ivService, ColorTools.parseColor(theme.iconColor))
            ImageUtils.tintImage(ivShoppingCart, ColorTools.parseColor(theme.iconColor))
        } else {
            ImageUtils.tintImage(ivShoppingCart, Color.WHITE)
            ImageUtils.tintImage(ivService, Color.WHITE)
        }
    }

    override fun setBrowseModeTheme(theme: HomeTitleTheme?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(theme), this, changeQuickRedirect, false, 12821, arrayOf(HomeTitleTheme::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // Background goes first and icons second; the background may finish later because an image
        // background loads asynchronously.
        applyTitleBarBackground(theme)
        applyIconColor(theme)
    }

    private fun applyTitleBarBackground(theme: HomeBaseTheme?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(theme), this, changeQuickRedirect, false, 12825, arrayOf(HomeBaseTheme::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // Three cases: a null theme uses HomeStyleUtil's default color; an empty bgUrl uses
        // bgColor, or the fixed fallback hex when bgColor can't be parsed; otherwise the image at
        // bgUrl is loaded and bgColor is used only when it fails.
        if (theme == null) {
            titleBarView.setBackgroundColor(
                ColorTools.parseColor(HomeStyleUtil.getBackgroundColor())
            )
            return
        }
        if (TextUtils.isEmpty(theme.bgUrl)) {
            titleBarView.setBackgroundColor(
                ColorTools.parseColorOrFallback(theme.bgColor, "#FF483C")
            )
        } else {
            // The CustomViewTarget is bound to titleBarView, so the loaded drawable is delivered
            // for that view and reached through view in the callbacks.
            ImageLoaderV4.getInstance().downDrawableFromCache(context, theme.bgUrl, object :
                CustomViewTarget<View, Drawable>(titleBarView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (changeQuickRedirect != null
                        && PatchProxy.proxy(arrayOf(errorDrawable), this, changeQuickRedirect, false, 12840, arrayOf(Drawable::class.java), Void.TYPE).isSupported
                    ) {
                        return
                    }
                    // A failed download leaves the bar on the theme's bgColor, resolved through
                    // getColor from the base holder.
                    view.setBackgroundColor(getColor(theme!!.bgColor))
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (changeQuickRedirect != null
                        && PatchProxy.proxy(arrayOf(resource, transition), this, changeQuickRedirect, false, 12841, arrayOf(Drawable::class.java, Transition::class.java), Void.TYPE).isSupported
                    ) {
                        return
                    }
                    Logger2.log(this@HomeScrollerTitleViewHolderV5.tag, "resource ")
                    // Posting waits for the view's pending layout pass, so view.width and
                    // view.height hold the bar's real size when the bitmap is scaled.
                    view.post {
                        if (changeQuickRedirect != null && PatchProxy.proxy(
                                arrayOf(resource, this, this@HomeScrollerTitleViewHolderV5, theme),
                                null,
                                changeQuickRedirect,
                                true,
                                12842,
                                arrayOf(
                                    Drawable::class.java,
                                    javaClass,
                                    HomeScrollerTitleViewHolderV5::class.java,
                                    HomeBaseTheme::class.java
                                ),
                                Void.TYPE
                            ).isSupported
                        ) return@post
                        // 按标题栏尺寸缩放背景图，失败时回退到主题背景色
                        if (resource is BitmapDrawable) {
                            // The bitmap is scaled to exactly the bar's width and height, so the
                            // background is stretched to fill the bar.
                            val bitmap = BitmapTools.scaleBitmap(
                                resource.bitmap, view.width, view.height, false
                            )
                            if (bitmap != null && context != null) {
                                view.setBackground(
                                    BitmapDrawable(
                                        context!!.resources,
                                        bitmap
                                    )
                                )
                            } else {
                                // A null scaled bitmap or a missing context leaves the bar on
                                // bgColor instead of an empty background.
                                view.setBackgroundColor(getColor(theme!!.bgColor))
                            }
                        } else {
                            // Only BitmapDrawable results are used; any other drawable type is
                            // discarded in favor of bgColor.
                            view.setBackgroundColor(getColor(theme!!.bgColor))
                        }
                    }
                }

                override fun onResourceCleared(placeholder: Drawable?) {}
            })
        }
    }

    override fun createView(context: Context): View {
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(context), this, changeQuickRedirect, false, 12815,
                arrayOf(Context::class.java), View::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as View
            }
        }
        // The holder's whole layout comes from this view; bindView then finds the children inside
        // it by id.
        return HomeScrollTitleViewV5(context)
    }

    override fun bindView(view: View?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 12818, arrayOf(View::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // bindViews must run before initLayoutOffsets, which reads titleBarView and rlSearch, both
        // lateinit.
        bindViews()
        initLayoutOffsets()
        // An area_show event is sent each time the view is bound, with a fixed page id and
        // operation area.
        SensorDataTracker.getInstance()
            .newSensorData("area_show")
            .withPageId(10001)
            .withString("operation_area", "10001.30")
            .track()

        // The search-area exposure is queued on the idle task service, so it runs later rather
        // than during binding.
        ProductTrackIdleServices.getInstance().addTask { trackSearchExposure() }
    }

    private fun initLayoutOffsets() {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12817, arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Example at density 3 with a 60px status bar: expandedTop 210, collapsedTop 60,
        // expandedRight 294, collapsedRight 24, scrollThreshold 270.
        statusBarHeight = HomeStyleUtil.getStatusBarHeight(context)
        expandedTopMargin =
            statusBarHeight + Dimen2Utils.dpToPx(context, 50f).toInt()
        collapsedTopMargin = statusBarHeight
        expandedRightMargin =
            Dimen2Utils.dpToPx(context, 98f).toInt()
        collapsedRightMargin =
            Dimen2Utils.dpToPx(context, 8f).toInt()
        scrollThreshold = expandedRightMargin - collapsedRightMargin
        topOffsetBase = statusBarHeight
        contentPadding = DpUtils.dp2px(context, 10f)

        // These adjustments add to the existing values, so running initLayoutOffsets twice on the
        // same views would add the status-bar height twice. The padding pushes the bar's content
        // below the status bar, which the bar now covers.
        titleBarView.layoutParams.height += statusBarHeight
        titleBarView.setPadding(
            DpUtils.dp2px(context, 15f), statusBarHeight, 0, 0
        )
        if (rlSearch.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = rlSearch.layoutParams as ViewGroup.MarginLayoutParams
            // Only the starting margin is shifted here; once onTitleMoveChanged runs it overwrites
            // topMargin with expandedTopMargin or a value derived from it.
            params.topMargin += statusBarHeight
        }

    }

    private fun bindViews() {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12819, arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        rlSearch = findView(R.id.rl_search) as RelativeLayout
        ivService = findView(R.id.ivService) as ImageView
        ivMessageRemind = findView(R.id.ivMessageRemind)
        ivShoppingCart = findView(R.id.iv_shopping_cart) as ImageView
        rvLabel = findView(R.id.rv_label) as HomeTitleLabelView
        keyWordView = findView(R.id.home_filpper) as HomeSearchKeyWordView
        titleBarView = findView(R.id.tvTitleBar)
        viewSwitcher = findView(R.id.zlViewSwitch) as HomeHeadAdSwitcherViewC

        // The search box and both icons go through ViewBindUtil.setNoFastClickListener, while the
        // keyword view and the ad switcher use their own listener setters.
        ViewBindUtil.setNoFastClickListener(
            rlSearch
        ) { v: View -> onSearchBarClick(v) }
        ViewBindUtil.setNoFastClickListener(
            ivService
        ) { v: View -> onServiceClick(v) }
        ViewBindUtil.setNoFastClickListener(
            ivShoppingCart
        ) { v: View -> onShoppingCartClick(v) }
        keyWordView.setOnClickListener { view: View -> onKeywordClick(view) }
        // The switcher hands back the clicked advert bean, which may be null, rather than a View.
        viewSwitcher.setOnHeadAdClickListener { view: HomeHeadTopAdvertBean? -> onHeadAdClick(view) }
    }

    override fun hideKeySearchView() {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12828, arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        keyWordView.start()
    }

    override fun setTitleMoveOffset(i: Int) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 12830, arrayOf<Class<*>>(Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Moves the whole title view vertically without touching the search-box margins that
        // onTitleMoveChanged manages.
        view.translationY = i.toFloat()
    }

    override fun showKeySearchView() {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12829, arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        keyWordView.stop()
    }

    override fun getCurrentKeyword(): HomeSearchKeywordBean.DataBean.KeywordBean? {
        if (changeQuickRedirect != null) {
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                12826,
                arrayOf<Class<*>>(),
                HomeSearchKeywordBean.DataBean.KeywordBean::class.java
            )
            if (redirect.isSupported) {
                return redirect.result as HomeSearchKeywordBean.DataBean.KeywordBean?
            }
        }
        // Returns whatever keyword the rotator currently shows, which may be null before data
        // arrives.
        return keyWordView.curData
    }

    override fun setKeySearchData(data: HomeSearchKeywordBean.DataBean) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 12827, arrayOf<Class<*>>(HomeSearchKeywordBean.DataBean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // flush_time 以秒计，转换为毫秒
        val time = (StringUtils.toFloatOrDefault(data.flush_time, 3f) * 1000).toLong()
        keyWordView.setData(data.keywords, time)
    }

    override fun onTitleMoveChanged(offset: Int, maxOffset: Int) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(offset, maxOffset), this, changeQuickRedirect, false, 12831,
                arrayOf(Integer.TYPE, Integer.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without margin layout params there is nothing to move, so the scroll step is ignored.
        if (rlSearch.layoutParams !is ViewGroup.MarginLayoutParams) return
        // The offset is multiplied by 4 before it is compared with scrollThreshold.
        val shift = offset shl 2
        val params = rlSearch.layoutParams as ViewGroup.MarginLayoutParams

        // With the example values, offset 50 gives shift 200 and rightMargin 224; at shift 270
        // both branches give rightMargin 294, so the switch is seamless. Offset 100 gives shift
        // 400, topMargin 210 − 130 = 80 and rightMargin 294. Offset 120 gives shift 480 and a raw
        // margin of 0, clamped to 60.
        if (shift <= scrollThreshold) {
            // 保持顶部位置不变，仅处理右侧margin
            params.topMargin = expandedTopMargin
            params.rightMargin = collapsedRightMargin + shift
        } else {
            // 顶部上移逻辑
            var newTopMargin = expandedTopMargin -
                    (shift - scrollThreshold)

            // 确保不小于collapsedTopMargin
            if (newTopMargin < collapsedTopMargin) {
                newTopMargin = collapsedTopMargin
            }
            params.topMargin = newTopMargin
            params.rightMargin = expandedRightMargin
        }

        // The margin changes take effect only after the search box is laid out again.
        rlSearch.requestLayout()

        // Maps topMargin onto 0..1: 1 at expandedTopMargin, 0 at collapsedTopMargin. With the
        // example values, topMargin 80 gives 20 / 150 ≈ 0.13.
        val percent = (params.topMargin - collapsedTopMargin) * 1f / (expandedTopMargin - collapsedTopMargin)

        applyViewSwitcherAlpha(percent)
    }

    private fun applyViewSwitcherAlpha(percent: Float) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any>(percent), this, changeQuickRedirect, false, 12832, arrayOf<Class<*>>(java.lang.Float.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        Logger2.log(tag, "percent=> $percent")
        // At percent 1 the ad switcher is fully opaque, and it fades to invisible as the search
        // box reaches the status bar.
        viewSwitcher.alpha = percent
    }

    private fun onSearchBarClick(v: View) {
        // Enter and exit calls are paired: onClickEventExit runs on both the early-return path and
        // the normal path, so the instrumentation stays balanced.
        NBSActionInstrumentation.onClickEventEnter(v)
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(this, v), null, changeQuickRedirect, true, 12835, arrayOf<Class<*>>(HomeScrollerTitleViewHolderV5::class.java, View::class.java)
            , Void.TYPE).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // A tap on the search box itself passes no current keyword, index or list, unlike
        // onKeywordClick.
        headPartOperation?.showSearchKeyword(null, 0, null)
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onHeadAdClick(v: HomeHeadTopAdvertBean?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(this, v), null, changeQuickRedirect, true, 12839, arrayOf<Class<*>>(HomeScrollerTitleViewHolderV5::class.java, HomeHeadTopAdvertBean::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // headPartOperation is nullable, so clicks are dropped when no handler is attached.
        headPartOperation?.showTopAdvert(v)
    }

    private fun onKeywordClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(this, view), null, changeQuickRedirect, true, 12838, arrayOf<Class<*>>(HomeScrollerTitleViewHolderV5::class.java, View::class.java),
                Void.TYPE).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(view)
        // Passes the keyword on screen, the rotator's shufflingNumbers and its full list, so the
        // search page gets the same context the rotator holds.
        headPartOperation?.showSearchKeyword(
            keyWordView.curData,
            keyWordView.shufflingNumbers,
            keyWordView.datas
        )
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onShoppingCartClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(this, v), null, changeQuickRedirect, true, 12837, arrayOf<Class<*>>(HomeScrollerTitleViewHolderV5::class.java, View::class.java),
                Void.TYPE).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        headPartOperation?.onSearchClick()
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onServiceClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf(this, v), null, changeQuickRedirect, true, 12836, arrayOf<Class<*>>(HomeScrollerTitleViewHolderV5::class.java, View::class.java),
                Void.TYPE).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        headPartOperation?.onRefresh()
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun setTopAdvertData(list: List<HomeHeadTopAdvertBean>?) {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 12833, arrayOf<Class<*>>(MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The list is passed through as given, null included; the switcher decides how to show an
        // empty or null list.
        viewSwitcher.setData(list)
    }

    private fun trackSearchExposure() {
        if (changeQuickRedirect != null
            && PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 12834, arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Sends the exposure with a fixed area code and section id; bindView runs this through the
        // idle task queue.
        ZPMTracker.trackAreaExposure("S4976",
            AreaExposureCommonParams().setSectionId("130"))
    }
}
