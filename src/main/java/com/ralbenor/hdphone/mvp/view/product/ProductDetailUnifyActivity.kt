/*
 * Shows one product, named by an SPU id from the launching intent, as a scrolling list of typed
 * sections. A header fades in as the user scrolls, and its tabs follow the list and can jump to a
 * section. Most network calls go through the presenter with an integer tag, and the three response
 * callbacks switch on that tag to reach the right handler. Buying and adding to the cart share one
 * chain: a button sets buyMode, the spec list opens a spec dialog, the chosen sku is checked, and
 * handleSkuCheck then orders or adds to the cart. Most handlers share the loaded product, the item
 * list bound to the adapter and the one tracked dialog, and most actions assume the detail has
 * already loaded.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.DeviceUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.activity.ShowImageActivity
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.dialog.HuaBeiInstalmentDialog
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.entity.product.SpuProCheckBean
import com.ralbenor.hdphone.mvp.entity.product.SpuProSkuBean
import com.ralbenor.hdphone.mvp.entity.product.params.CollectStatusParamsBean
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSpecViewModel
import com.ralbenor.hdphone.mvp.presenter.product.ProductDetailPresenterImpl
import com.ralbenor.hdphone.mvp.utils.DialogUtils
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateMachineFriendActivity
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailUnifyAdapter
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductDetailCouponDialog
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductSpecDialog
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailTrackDataHelper
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailUnifyCoreHelper
import com.ralbenor.hdphone.mvp.view.product.view.ProductDetailUnifyRecycleView
import com.ralbenor.hdphone.mvp.view.shopcart.ShoppingCartActivity
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity
import com.ralbenor.hdphone.view.MyLinearLayoutManager
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleTransitionPagerTitleView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.functions.Consumer

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.json.JSONArray
import org.json.JSONObject

/**
 * The router reaches this page by the path above. The page id in PageInfo is the same number that
 * starts the element ids passed to the track helper's click calls.
 */
@Route(path = "/shopping/product/detailUnify")
@PageInfo(id = 10191, name = "商品详情")
@NBSInstrumented
class ProductDetailUnifyActivity :
    BaseMvpActivity<ProductDetailContract.IProductDetailPresenter>(),
    ProductDetailContract.IProductDetailView {

    /**
     * The one dialog the activity tracks. showDialog refuses a new dialog while this one is
     * showing, and handleReceiveCoupon checks its type before updating the coupon list.
     */
    private var dialog: Dialog? = null
    /**
     * Null until a detail response is bound. Error handlers test it so that a later failure does
     * not replace a page already shown with the error view, and most request builders read their
     * ids from it.
     */
    private var productDetail: ProductDetailUnifyBean.DataBean? = null
    /**
     * Takes the server's collection flag when the detail is bound and flips only after a collect
     * or cancel request succeeds. It decides which of the two requests the next tap sends.
     */
    private var favorite = false
    /**
     * Set only by updateAddToCartButton. When false, the add button shows a toast instead of
     * starting the spec flow.
     */
    private var canAddToShopCart = false
    /**
     * Each map holds a tab title as its first key and a section item type as its first value. It
     * is built from productDetail in setupTabNavigator and matched against item types while the
     * list scrolls.
     */
    private var tabList: List<Map<String, Int>>? = null
    /**
     * Marks what the pending spec flow is for: "1" from the buy button, "2" from add to cart, "3"
     * from closing the coupon dialog. handleSkuCheck branches on it, and startOrder picks its
     * tracking label from it.
     */
    private var buyMode: String? = null
    /**
     * The last sku confirmed by a sku check, null before any check. A cart-removal event
     * re-enables the add button only if its list contains this id.
     */
    private var skuId: String? = null
    /**
     * The local badge count. Each cart count response replaces it, and each successful add raises
     * it by one without a new query.
     */
    private var cartCount = 0
    /**
     * The core helper refills this same list instance and the adapter is given it, so positions
     * reported by the recycler view index straight into it.
     */
    private val productItems = arrayListOf<ProductDetailUnifyBean>()
    private var adapter: ProductDetailUnifyAdapter? = null
    private var spuId: String? = null
    /**
     * Kept after the coupon list arrives, so a later receive response can mark the claimed coupon
     * and push the changed list back into the open dialog.
     */
    private var couponListBean: ProductDetailCouponListBean? = null
    /**
     * Holds the value returned by setStatusBarLightMode. adjustStatusBar falls back to
     * fitsSystemWindows and hides the spacer when it is zero.
     */
    private var statusBarHeight = 0
    /**
     * The id returned by the last coupon list request, or 0 when the presenter was null.
     */
    private var couponRequestId = 0

    override fun getLayoutId(): Int = R.layout.product_activity_unify_detail
    fun isSetStatusBar(): Boolean = true

    /**
     * Makes the status bar transparent and stores its light-mode height before setupStatusView
     * runs. adjustStatusBar reads that height later.
     */
    override fun initView2() {
        permission()
        setupStatusView()
    }

    override fun initData2() {
    }

    /**
     * The presenter is created here. requestProductDetail shows the error view while the presenter
     * is null, and the other request methods skip their call.
     */
    override fun initListener() {
        presenter = ProductDetailPresenterImpl(this)
    }

    /**
     * Order matters here. The SPU id must be read before the first detail request. The adapter
     * must exist before initListeners attaches its callback. initTabState must create the tab view
     * lists before the navigator adapter adds views to them.
     */
    override fun initRequest() {
        readIntentExtras()
        initViews()
        initListeners()
        // Request type 1 shows the loading view first. The refresh listener uses type 3, which
        // does not.
        requestProductDetail(1)
    }

    private fun permission() {
        StatusBarUtils.setTransparent(this)
        statusBarHeight = StatusBarUtils.setStatusBarLightMode(this)
    }

    override fun onCancelled(itemTag: Int) {
    }

    override fun onRequestStart(itemTag: Int) {
    }

    /**
     * Opting in lets onReceivedEvent receive bus events.
     */
    override fun shouldInitRxBus(): Boolean = true

    /**
     * Code 24578 carries a list of removed cart ids, which is checked against skuId. Code 151554
     * closes the page. Other codes are ignored.
     */
    override fun onReceivedEvent(event: RxBusEvent) {
        when (event.code) {
            24578 -> onCartItemRemoved(event.data)
            151554 -> finish()
        }
    }

    /**
     * Maps each failure to a toast by tag; a failed cart count hides the badge instead.
     * EVALUATE_LIST has no branch, so a failed evaluation fetch leaves the section as it is with
     * no message.
     */
    override fun onResponseError(info: RespInfo<*>?, itemTag: Int) {
        when (itemTag) {
            // Shows the error view only when nothing has loaded yet, so a failed reload keeps the
            // earlier content on screen.
            DETAIL -> {
                if (productDetail == null) {
                    findViewById<StatusView>(R.id.status_view)?.showError()
                }
                showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips))
            }
            CART_COUNT -> findViewById<RTextView>(R.id.tv_shop_cart_num)?.visibility = View.GONE
            COLLECT_FAVOR, CANCEL_FAVOR -> showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips))
            SKU_CHECK -> showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips))
            SPEC_LIST -> showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips))
            COUPON_LIST -> showResponseErrorToast(info, getString(R.string.product_detail_fail_get_coupon_list))
            RECEIVE_COUPON -> showResponseErrorToast(info, getString(R.string.product_detail_fail_receive_coupon))
            ADD_TO_CART -> showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips))
        }
    }

    override fun onRequestEnd(itemTag: Int) {
        if (itemTag == DETAIL) {
            if (productDetail == null) {
                findViewById<StatusView>(R.id.status_view)?.showError()
            }
        }
        showNetworkUnreachableToast()
    }

    /**
     * Handled like onResponseError, but through showHttpError and with separate coupon messages.
     * The same DETAIL guard keeps existing content visible.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, itemTag: Int) {
        when (itemTag) {
            DETAIL -> {
                if (productDetail == null) {
                    findViewById<StatusView>(R.id.status_view)?.showError()
                }
                showHttpError(info)
            }
            CART_COUNT -> findViewById<RTextView>(R.id.tv_shop_cart_num)?.visibility = View.GONE
            COLLECT_FAVOR, CANCEL_FAVOR -> showHttpError(info)
            SKU_CHECK -> showHttpError(info)
            SPEC_LIST -> showHttpError(info)
            COUPON_LIST -> showHttpErrorToast(info, getString(R.string.product_detail_error_get_coupon_list))
            RECEIVE_COUPON -> showHttpErrorToast(info, getString(R.string.product_detail_error_receive_coupon))
            ADD_TO_CART -> showHttpError(info)
        }
    }

    /**
     * Success dispatch. Both collect tags end in toggleCollect, which flips the current state
     * instead of reading which of the two requests succeeded.
     */
    override fun onResponseSuccess(info: RespInfo<*>?, itemTag: Int) {
        when (itemTag) {
            DETAIL -> handleProductDetail(info)
            CART_COUNT -> handleCartCount(info)
            COLLECT_FAVOR, CANCEL_FAVOR -> toggleCollect()
            SKU_CHECK -> handleSkuCheck(info)
            SPEC_LIST -> handleSpecList(info)
            COUPON_LIST -> showCouponDialog(info)
            RECEIVE_COUPON -> handleReceiveCoupon(info)
            ADD_TO_CART -> handleAddCartResult(info)
            EVALUATE_LIST -> handleEvaluateList(info)
        }
    }

    /**
     * Back goes first to the video view the helper finds with index 0, then to the banner pager at
     * the banner position. If either helper reports the press handled, the page stays open. Only
     * otherwise is the back click tracked and the activity closed.
     */
    override fun onBackPressed() {
        if (ProductDetailLogicHelper.getInstance().handleVideoBackPressed(
                ProductDetailLogicHelper.getInstance().findVideoView(findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content), 0))) {
            return
        }
        // let returns null when no banner pager is found, and null == true is false, so a page
        // with no banner falls through to the normal back path.
        if (ProductDetailLogicHelper.getInstance().findBannerViewPager(findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content),
                    ProductDetailUnifyCoreHelper.findBannerPosition(productItems))?.let { ProductDetailLogicHelper.getInstance().handleBackPressed(it) } == true) {
            return
        }
        ProductDetailTrackDataHelper.trackClick(this, "返回", "10191.1", "click_goods_details_page", productDetail, null)
        super.onBackPressed()
    }

    /**
     * Releases the video and banner that the logic helper holds before the views go away, and
     * removes the recycler observer added in registerLifecycleObserver.
     */
    override fun onDestroy() {
        val helper = ProductDetailLogicHelper.getInstance()
        helper.stopVideo(helper.findVideoView(findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content), 0))
        helper.destroyVideo(helper.findVideoView(findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content), 0))
        helper.releaseBanner(helper.findBannerViewPager(findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content),
            ProductDetailUnifyCoreHelper.findBannerPosition(productItems)))
        lifecycle.removeObserver(findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content))
        super.onDestroy()
    }

    /**
     * Runs on every return to the page, so the cart badge is fetched again after a visit to the
     * cart or a login, and each return is tracked as a page view.
     */
    override fun onResume() {
        super.onResume()
        requestUserStatus()
        ProductDetailTrackDataHelper.trackPageView(this, spuId)
    }

    private fun readIntentExtras() {
        spuId = intent?.getStringExtra(SPU_ID)
    }

    private fun initViews() {
        setupRefresh()
        setupRecycler()
        adjustStatusBar()
        initTabState()
        registerLifecycleObserver()
    }

    private fun registerLifecycleObserver() {
        lifecycle.addObserver(findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content))
    }

    /**
     * Both pull to refresh and load more are turned off here, so the gesture does not reach
     * onRefresh. If refresh were turned on, it would reload with type 3 and skip the loading view.
     */
    private fun setupRefresh() {
        findViewById<ZljRefreshLayout>(R.id.zlj_refresh)?.let {
            it.setEnableOverScrollBounce(false)
            it.setEnableRefresh(false)
            it.setEnableLoadMore(false)
            it.setEnableAutoLoadMore(false)
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestProductDetail(3)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {}
            })
        }
    }

    /**
     * When the view is missing, adapter stays null and every later adapter?. call does nothing.
     */
    private fun setupRecycler() {
        val recyclerView = findViewById<RecyclerView?>(R.id.rv_content)
        if (recyclerView != null) {
            recyclerView.layoutManager = MyLinearLayoutManager(this)
            adapter = ProductDetailUnifyAdapter()
            adapter!!.bindToRecyclerView(recyclerView)
        }
    }

    /**
     * The spacer is sized to the status bar height only on KitKat and later and only when the
     * stored height is nonzero. Otherwise the status view fits system windows and the spacer is
     * hidden.
     */
    private fun adjustStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusBarHeight != 0) {
            val params = findViewById<View>(R.id.view_status_bar)?.layoutParams as? RelativeLayout.LayoutParams
            params?.height = StatusBarUtils.getStatusBarHeight(this)
        } else {
            findViewById<StatusView>(R.id.status_view)?.fitsSystemWindows = true
            findViewById<View>(R.id.view_status_bar)?.visibility = View.GONE
        }
    }

    /**
     * The retry button reruns the first-load request, which shows the loading view again.
     */
    private fun setupStatusView() {
        val holder = StatusViewHolder(context, findViewById<ZljRefreshLayout>(R.id.zlj_refresh))
        findViewById<StatusView>(R.id.status_view)?.holder = holder
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestProductDetail(1)
            }
        })
    }

    /**
     * Both lists start empty and collect the title and indicator views the navigator creates.
     * applyTitleAlpha(0, 0f) starts the header fully transparent with the large transparent back
     * icon.
     */
    private fun initTabState() {
        tabViews = arrayListOf()
        indicatorViews = arrayListOf()
        applyTitleAlpha(0, 0f)
    }

    private fun initListeners() {
        bindClick(findViewById<LinearLayout>(R.id.ll_back), Consumer<Any> {
            ProductDetailTrackDataHelper.trackClick(this, "返回", "10191.1", "click_goods_details_page", productDetail, null)
            finish()
        })

        bindClick(findViewById<TextView>(R.id.tv_shop_cart), Consumer<Any> {
            openShoppingCart()
            ProductDetailTrackDataHelper.trackClick(this, "购物车", "10191.6", "click_goods_details_page", productDetail, null)
        })

        bindClick(findViewById<TextView>(R.id.tv_go_shop_cart), Consumer<Any> {
            // When canAddToShopCart is false the button is in its already-added state, so a tap
            // only shows the toast.
            if (canAddToShopCart) {
                buyMode = "2"
                requestSkuSpec()
            } else {
                showToast("该商品已加入购物车哦~")
            }
        })

        bindClick(findViewById<TextView>(R.id.tv_collect), Consumer<Any> { toggleFavorite() })
        // Buying always goes through the spec dialog. buyMode "1" sends the later sku check into
        // the order branch.
        bindClick(findViewById<TextView>(R.id.tv_buy), Consumer<Any> {
            buyMode = "1"
            requestSkuSpec()
        })
        bindClick(findViewById<TextView>(R.id.tv_service), Consumer<Any> {
            startCustomerChat()
            ProductDetailTrackDataHelper.trackClick(this, "客服", "10191.6", "click_goods_details_page", productDetail, null)
        })

        // 监听滚动——
        findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content)?.setCallBack(object : ProductDetailUnifyRecycleView.RecycleCallBack {
            // Keeps the tab bar in step with the list. Each tab whose type equals the item type at
            // the first visible position gets selected, and each selection overrides the one
            // before, so the last match stays highlighted. Example: with tabs of types 1, 4 and 6
            // and an item of type 4 at the position, tab index 1 is selected.
            override fun onPositionChanged(position: Int) {
                Logger2.log(className, "onScrollFirstVisiblePosition ->$position")

                if (BeanUtils.containIndex(productItems, position)) {
                    val tabItems = tabList?.filterIndexed { index, map ->
                        val mapType = map.values.elementAtOrNull(0)
                        val itemType = productItems[position].itemType
                        if (mapType == itemType) {
                            Logger2.log(className, "aaa index -> $index  -- position-> $position")
                            findViewById<MagicIndicator>(R.id.tl_tab)?.navigator?.onPageSelected(index)
                            findViewById<MagicIndicator>(R.id.tl_tab)?.navigator?.onPageScrolled(index, 0f, 0)
                            true
                        } else {
                            false
                        }
                    }

                    // Runs when the item at the position belongs to no tab. Every tab is compared
                    // with every item from the position to the end, and each match selects its
                    // tab. Tabs form the outer loop, so the final selection is the highest tab
                    // index whose type appears at or after the position. Example: with tabs of
                    // types 1 and 4 and later items of types 4 then 1, index 1 ends up selected.
                    if (tabItems.isNullOrEmpty()) {
                        tabList?.forEachIndexed { index, map ->
                            productItems.drop(position).forEach { b ->
                                val mapType = map.values.elementAtOrNull(0)
                                val itemType = b.itemType
                                if (mapType == itemType) {
                                    Logger2.log(className, "bbb index -> $index  -- position-> $position")
                                    findViewById<MagicIndicator>(R.id.tl_tab)?.navigator?.onPageSelected(index)
                                    findViewById<MagicIndicator>(R.id.tl_tab)?.navigator?.onPageScrolled(index, 0f, 0)
                                }
                            }

                        }
                    }

                }
            }

            // A percent of 0.4 gives alpha 102. The tab bar accepts touches only from half
            // scrolled onward.
            override fun onScrollPercentChanged(percent: Float) {
                val newAlpha = (percent * 255).toInt()
                applyTitleAlpha(newAlpha,percent)
                findViewById<MagicIndicator>(R.id.tl_tab)?.isEnabled = percent >= 0.5f
            }
        })

        // 监听交互——
        adapter?.setListener(object : IAdapterCallBackListener<Any?> {
            // dataResource groups the callbacks. Group 1 opens an in-app activity through clazz
            // and bundle, group 3 handles coupons and payment, group 4 resolves a URL for the
            // router, and group 5 only tracks or plays the video. Only group 1 sets clazz, so the
            // final startActivitySafely call runs only for it.
            override fun onCallBack(
                dataResource: Int,
                itemTag: String?,
                extData: Any?,
                clickView: View?,
                position: Int
            ) {
                var clazz: Class<out Activity>? = null
                var bundle: Bundle? = null
                var jumpActUrl: String? = null
                when (dataResource) {
                    1 -> {
                        when (itemTag) {
                            "presentation_item" -> {
                                // The position must index into the presentation list. Type "1"
                                // opens the image viewer with a bundle built from the whole list,
                                // and type "2" opens the full-screen video with its url and cover.
                                // Other types open nothing.
                                if (extData is List<*> && BeanUtils.containIndex(extData, position)) {
                                    val presentation = extData[position] as CommodityDetailBean.DataBean.ProductPresentation?
                                    if (presentation?.type == "1") {
                                        bundle = ProductDetailUnifyCoreHelper.buildPresentationBundle(position, extData)
                                        clazz = ShowImageActivity::class.java
                                    } else if (presentation?.type == "2") {
                                        clazz = FullScreenVideoActivity::class.java
                                        bundle = Bundle()
                                        bundle.putString("extra_video_url", presentation?.video_url)
                                        bundle.putString("extra_cover_url", presentation?.img_url
                                                ?: jumpActUrl)
                                    }
                                }
                            }
                            "click_more_evaluate" -> {
                                // The three evaluate tags open the same activity with the review
                                // bean after stamping it with the product type. They differ only
                                // in tracking, and the item click sends a one-based position.
                                if (extData is RelevantEvaluateBean) {
                                    val relevantEvaluateBean = extData
                                    relevantEvaluateBean.productType = productDetail?.product_type ?: jumpActUrl
                                    clazz = EvaluateMachineFriendActivity::class.java
                                    bundle = Bundle().apply {
                                        putSerializable("extra_params", extData)
                                    }
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "查看更多评价", "10191.8", "click_goods_details_page", productDetail, null)
                                }
                            }
                            "click_banner" -> {
                                // Passes the banner map and the tapped index to the image viewer,
                                // so it opens on that picture.
                                if (extData is HashMap<*, *>) {
                                    clazz = ShowImageActivity::class.java
                                    bundle = Bundle().apply {
                                        putSerializable("map", extData)
                                        putInt("index", position)
                                    }
                                }
                            }
                            "click_item_evaluate" -> {
                                if (extData is RelevantEvaluateBean) {
                                    val relevantEvaluateBean = extData
                                    relevantEvaluateBean.productType = productDetail?.product_type ?: jumpActUrl
                                    clazz = EvaluateMachineFriendActivity::class.java
                                    bundle = Bundle().apply {
                                        putSerializable("extra_params", extData)
                                    }
                                    ProductDetailTrackDataHelper.trackEvaluateClick(this@ProductDetailUnifyActivity, extData.review_id, position + 1, productDetail)
                                }
                            }
                            "click_good_evaluate" -> {
                                if (extData is RelevantEvaluateBean) {
                                    val relevantEvaluateBean = extData
                                    relevantEvaluateBean.productType = productDetail?.product_type ?: jumpActUrl
                                    clazz = EvaluateMachineFriendActivity::class.java
                                    bundle = Bundle().apply {
                                        putSerializable("extra_params", extData)
                                    }
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "好评", "10191.8", "click_goods_details_page", productDetail, null)
                                }
                            }
                        }
                    }
                    3 -> {
                        when (itemTag) {
                            "ticket" -> requestCouponList()
                            "pay_way" -> {
                                // A non-empty payment jump url is routed at once. Otherwise the
                                // helper builds instalment data from the bean and the instalment
                                // dialog opens, unless another dialog is already showing. The
                                // routing is done here because the shared url dispatch below runs
                                // only for group 4.
                                if (extData is ProductDetailUnifyBean.DataBean) {
                                    jumpActUrl = extData.chuxiao?.product_info_pay_icon?.payment_pay_1?.jump_url
                                    if (!BeanUtils.isEmpty(jumpActUrl)) {
                                        ActivityUrlInterceptUtils.interceptActivityUrl(jumpActUrl, this@ProductDetailUnifyActivity)
                                    } else {
                                        val dataBean = extData
                                        val instalmentEntity = ProductDetailUnifyCoreHelper.buildInstalmentData(dataBean)
                                        showDialog(HuaBeiInstalmentDialog(this@ProductDetailUnifyActivity, instalmentEntity))
                                    }
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "分期", "10191.5", "click_goods_details_page", productDetail, null)
                                }
                            }
                        }
                    }
                    4 -> {
                        when (itemTag) {
                            "recycle_activity" -> {
                                if (extData is ProductDetailUnifyBean.DataBean) {
                                    // Appends the device model as device_name, with & when the url
                                    // already has a query and ? otherwise. Example: page?a=1 on a
                                    // model reported as X1 becomes page?a=1&device_name=X1. An
                                    // empty model gives unknwon, and a missing url gives only
                                    // ?device_name=X1.
                                    jumpActUrl = StringBuilder(extData.huishou_bonus_module?.jump_url ?: "").apply {
                                        if (extData.huishou_bonus_module?.jump_url?.contains("?") == true) {
                                            append("&device_name=")
                                        } else {
                                            append("?device_name=")
                                        }
                                    }.append(if (TextUtils.isEmpty(DeviceUtils.getModel())) "unknwon" else DeviceUtils.getModel()).toString()
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "以旧换新", "10191.5", "click_goods_details_page", productDetail, null)
                                }
                            }
                            "commitment" -> {
                                if (extData is ProductDetailUnifyBean.DataBean) {
                                    jumpActUrl = extData.zpbz?.link_url
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "正品保障", "10191.5", "click_goods_details_page", productDetail, null)
                                }
                            }
                            "panic_Buying" -> {
                                // Here and for click_question and click_service_assurance, the
                                // string form of the payload is taken as the url.
                                if (extData != null) {
                                    jumpActUrl = extData.toString()
                                }
                                ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, productDetail?.mktact_arr?.jump_str ?: "立即抢购", "10191.4", "click_goods_details_page", productDetail, null)
                            }
                            "click_icon_one" -> {
                                if (extData is ProductDetailUnifyBean.QuestionImgsBean) {
                                    jumpActUrl = extData.jump_url
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "1-${extData.img_url}", "10191.9", "click_goods_details_page", productDetail, null)
                                }
                            }
                            "click_icon_two" -> {
                                if (extData is ProductDetailUnifyBean.QuestionImgsBean) {
                                    jumpActUrl = extData.jump_url
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "2-${extData.img_url}", "10191.9", "click_goods_details_page", productDetail, null)
                                }
                            }
                            "click_icon_three" -> {
                                if (extData is ProductDetailUnifyBean.QuestionImgsBean) {
                                    jumpActUrl = extData.jump_url
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "3-${extData.img_url}", "10191.9", "click_goods_details_page", productDetail, null)
                                }
                            }
                            "click_question" -> {
                                if (extData != null) {
                                    jumpActUrl = extData.toString()
                                }
                                ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "查看全部问题", "10191.9", "click_goods_details_page", productDetail, null)
                            }
                            "click_service_assurance" -> {
                                if (extData != null) {
                                    jumpActUrl = extData.toString()
                                }
                                ProductDetailTrackDataHelper.trackServiceAssurance(this@ProductDetailUnifyActivity, position, productDetail)
                            }
                        }
                        // Shared dispatch for group 4. Tags that left jumpActUrl empty route
                        // nothing.
                        if (!BeanUtils.isEmpty(jumpActUrl)) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(jumpActUrl, this@ProductDetailUnifyActivity)
                        }
                    }
                    5 -> {
                        when (itemTag) {
                            "click_banner_tracker" -> {
                                if (extData is CommodityDetailBean.DataBean.BannerItem) {
                                    ProductDetailTrackDataHelper.trackBannerClick(this@ProductDetailUnifyActivity, position, productDetail, extData)
                                }
                            }
                            "click_video_play" -> {
                                // Reports the play with its video url through the presenter, then
                                // starts the video view the helper finds at index 0.
                                if (extData is ProductDetailUnifyBean.QualityProcessModuleBean) {
                                    Logger2.log(className, "视频点击了-->${extData.check_product_video}")
                                    presenter?.reportVideoPlay(extData.check_product_video, 0)
                                    val instanceRv = ProductDetailLogicHelper.getInstance().findVideoView(findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content), 0)
                                    ProductDetailLogicHelper.getInstance().playVideo(instanceRv)
                                    ProductDetailTrackDataHelper.trackClick(this@ProductDetailUnifyActivity, "视频", "10191.14", "click_goods_details_page", productDetail, null)
                                }
                            }
                        }
                    }
                }

                // clazz is set only by group 1 branches whose payload had the expected type.
                if (clazz != null) {
                    startActivitySafely(clazz, bundle)
                }
            }
        })
    }


    // ————————————————————请求——————————————————
    private fun requestCouponList() {
        if (isRequestCancelled(couponRequestId)) {
            isRequestInProgress(couponRequestId)
        }
        // Keeps the returned request id, or stores 0 when the presenter is null. showCouponDialog
        // handles the response.
        couponRequestId = presenter?.getCouponList(ParamsMap(5)
                .putParamsWithNotNull("user_id", getUserId2())
                .putParamsWithNotNull("product_id", productDetail?.spu_id)
                .putParamsWithNotNull("model_id", productDetail?.model_id)
                .putParamsWithNotNull("product_type", productDetail?.product_type), COUPON_LIST)
                ?: 0
    }

    /**
     * Without a presenter the page goes straight to the error view. user_id is added only when
     * logged in, so guests send the same request without it.
     */
    private fun requestProductDetail(reqType: Int) {
        if (presenter != null) {
            if (reqType == 1) {
                findViewById<StatusView>(R.id.status_view)?.showLoading()
            }
            val params = ParamsMap()
            params.putParamsWithNotNull("spu_id", spuId)
            if (isLogin) {
                params.putParamsWithNotNull("user_id", getUserId2())
            }

            presenter?.getSpuDetail(params, DETAIL)
        } else {
            findViewById<StatusView>(R.id.status_view)?.showError()
        }
    }

    private fun requestSkuSpec() {
        if (presenter != null) {
            // A missing spu id is sent as an empty string. handleSpecList handles the response.
            presenter?.getSpuSkuSpec(ParamsMap(1).putParams("spu_id", productDetail?.spu_id
                ?: ""), SPEC_LIST)
        }
    }

    /**
     * The spec dialog calls this with the chosen sku and price, and handleSkuCheck reads the
     * response.
     */
    private fun requestSkuPrice(skuId: String?, price: String?) {
        if (presenter != null) {
            presenter?.checkSku(ParamsMap(2).putParamsWithNotNull("sku_id", skuId)
                    .putParamsWithNotNull("price", price), SKU_CHECK)
        }
    }

    /**
     * Asks for two cached reviews of the loaded product, adding the token only when logged in.
     * handleEvaluateList merges the result into productDetail.
     */
    private fun requestEvaluateList() {
        if (presenter != null) {
            presenter?.getEvaluateList(ParamsMap(6)
                    .putParamsWithNotNull("product_id", productDetail?.spu_id)
                    .putParamsWithNotNull("model_id", productDetail?.model_id)
                    .putParamsWithNotNull("use_cache","1")
                    .putParamsWithNotNull("page_size","2")
                    .putParamsWithNotNull("evaluation_type","0")
                    .putParamsWithNotNull("product_type", productDetail?.product_type)
                    .apply {
                        if (isLogin) {
                            putParamsWithNotNull("token", userToken)
                        }
                    }, EVALUATE_LIST)
        }
    }

    // ————————————————————事件处理——————————————————
    private fun showDialog(dialog: Dialog) {
        // Only one dialog shows at a time: while the tracked dialog is still showing, the new one
        // is dropped without being shown. A caller that must replace a dialog dismisses it first,
        // as handleSpecList does.
        if (this.dialog?.isShowing == true) {
            return
        }
        this.dialog = dialog
        this.dialog?.show()
    }

    // ————————————————————View回调——————————————————
    private fun handleProductDetail(info: RespInfo<*>?) {
        // When data exists, it is stored first, then the items and header are bound and the
        // evaluation request is sent; that request reads its ids from productDetail. On every path
        // the status view ends on its content.
        val data: ProductDetailUnifyBean.DataBean? = parseResponseData<ProductDetailUnifyBean>(info)?.data
        if (data != null) {
            if ((data as Any) is Collection<*>) {
                if (!(data as Collection<*>).isEmpty()) {
                    productDetail = data
                    bindProductItems(data)
                    bindProductHeader(data)
                    requestEvaluateList()
                    findViewById<StatusView>(R.id.status_view)?.showContent()
                    return
                }
            } else if ((data as Any) is String) {
                if ((data as String).length > 0) {
                    productDetail = data
                    bindProductItems(data)
                    bindProductHeader(data)
                    requestEvaluateList()
                    findViewById<StatusView>(R.id.status_view)?.showContent()
                    return
                }
            } else {
                productDetail = data
                bindProductItems(data)
                bindProductHeader(data)
                requestEvaluateList()
                findViewById<StatusView>(R.id.status_view)?.showContent()
                return
            }
        }
        findViewById<StatusView>(R.id.status_view)?.showContent()
    }

    private fun handleCartCount(info: RespInfo<*>?) {
        // Parses total_num to an int, which replaces the local count. A missing data object leaves
        // the badge as it is.
        parseResponseData<PatShopCartNumBean>(info)?.data?.let {
            cartCount = StringUtils.parseInt(it.total_num)
            updateCartBadge(cartCount)
        }
    }

    private fun handleSkuCheck(info: RespInfo<*>?) {
        val bean = parseResponseData<SpuProCheckBean>(info)
        val data: SpuProCheckBean.DataBean? = bean?.data
        if (data == null) return
        // skuId is saved before branching so later cart-removal events can be matched. With
        // buyMode "1", is_can_pay "1" places the order. "2" shows a one-button dialog about a
        // sold-out price, and its callback gets the check data. "3" swaps the buy bar for the
        // sold-out panel. Any other value does nothing.
        skuId = data.sku_id
        when {
            TextUtils.equals(buyMode, "1") -> {
                when (data.is_can_pay ?: "") {
                    "1" -> startOrder(data)
                    "2" -> {
                        showDialog(DialogUtils.createSingleButtonDialog(this@ProductDetailUnifyActivity,
                                "提示", "该价位商品已售罄，将自动为你选中当前最低价位", "知道了")
                                .setCallback(ProductDetailUnifySkuCheckCallback(data, this@ProductDetailUnifyActivity)))
                    }
                    "3" -> {
                        findViewById<LinearLayout>(R.id.ll_buy_cart)?.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.fl_sold)?.visibility = View.VISIBLE
                    }
                }
            }
            // Mode "3" comes from closing the coupon dialog and orders without the pay check. Mode
            // "2" and any other value add the sku to the cart.
            TextUtils.equals(buyMode, "3") -> {
                startOrder(data)
            }
            else -> {
                addToCart(data)
            }
        }
    }

    private fun handleEvaluateList(info: RespInfo<*>?) {
        // Copies each returned review, with its image urls, into the review bean the detail rows
        // use. The merged evaluate block holds the favorable rate, the total parsed by StringUtils
        // with 0 as the default, and the non-null reviews. Only rows of item type 4 are then
        // redrawn, and an empty or missing list changes nothing.
        val bean = parseResponseData<HomeRevisionEvaluateContentListBean>(info)
        var evaluateList: MutableList<HomeRevisionEvaluateContentListBean.EvaluateItemBean>? = null
        if (bean?.data != null) evaluateList = bean?.data?.list
        if (!evaluateList.isNullOrEmpty()) {
            val reviewList = ArrayList<CommodityDetailBean.DataBean.ReviewBean?>()
            var subEvaluateBean: CommodityDetailBean.DataBean.ReviewBean? = null
            evaluateList.forEach {
                if (it != null) {
                    subEvaluateBean = CommodityDetailBean.DataBean.ReviewBean().apply {
                        created_at = it.created_at
                        content = it.content
                        user_name = it.user_name
                        avatar = it.avatar
                        tag_str = it.tag_str
                        review_id = it.review_id
                        it.source_list?.let { sourceList ->
                            if (sourceList.isNotEmpty()) {
                                val list = ArrayList<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean>()
                                sourceList.forEach { source ->
                                    list.add(CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean().apply {
                                        url = source.url
                                    })
                                }
                                review_img = list
                            }
                        }
                    }
                }
                reviewList.add(subEvaluateBean)
            }
            productDetail?.evaluate = ProductDetailUnifyBean.EvaluateBean(bean?.data?.favorable_rate, StringUtils.parseInteger(bean?.data?.total, 0), reviewList.filterNotNull())
            productItems.forEachIndexed { index, productDetailUnifyBean ->
                if (productDetailUnifyBean?.itemType == 4) {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    private fun handleSpecList(info: RespInfo<*>?) {
        // When the spec list's is_sold_out is "0", the buy bar is swapped for the sold-out panel.
        // Any other value builds the spec view model and opens the spec dialog. Nothing happens
        // when the data or its spec is null.
        val bean = parseResponseData<SpuProSkuBean>(info)
        val spu = bean?.data
        if (spu != null && spu.spec != null) {
            if (TextUtils.equals(spu.is_sold_out, "0")) {
                val mViewLinearLayout = findViewById<LinearLayout>(R.id.ll_buy_cart)
                mViewLinearLayout?.visibility = View.GONE
                val mHotFrameLayout = findViewById<FrameLayout>(R.id.fl_sold)
                mHotFrameLayout.visibility = View.VISIBLE
            } else {
                val model = ProductSpecViewModel.Builder(bean).build()

                // 取消弹窗
                dialog?.dismiss()

                showDialog(ProductSpecDialog(this, model, object : ProductSpecDialog.OnParametersCallBackListener {
                    override fun onSkuSelected(skuId: String?, price: String?) {
                        requestSkuPrice(skuId, price)
                    }
                }))
            }
        }
    }

    // ————————————————————业务逻辑处理——————————————————
    private fun requestUserStatus() {
        // Fetches the cart count for the badge. The user id and token are sent whatever the login
        // state.
        if (presenter != null) {
            presenter?.getShopCartNumber(ParamsMap(2)
                    .putParamsWithNotNull("user_id", getUserId2())
                    .putParamsWithNotNull("token", userToken), CART_COUNT)
        }
    }

    private fun startCustomerChat() {
        if (presenter != null) {
            // Builds the customer service payload: a product url with type 4, a greeting text with
            // name, price and id, and one picture. It needs a presenter even though the chat
            // starts through CustomerHelper.
            val sku = "${GlobalHttpUrlConfig.ServiceJumpUrlConfig.SERVICE_PRODUCT_URL}?type=4&product_id=${productDetail?.spu_id}"
            val description = StringBuilder()
                    .append("你好，我正在看：\n")
                    .append(productDetail?.spu_name)
                    .append("\n¥")
                    .append(productDetail?.price)
                    .append("\n商品编号：")
                    .append(productDetail?.spu_id)
                    .append("\n").toString()
            // When the helper reports a video, the second main picture is sent, otherwise the
            // first; too few pictures give null. Example: a product with a video and one picture
            // sends no picture.
            val image = with (ProductDetailUnifyCoreHelper) {
                if (hasVideo(productDetail)) {
                    if ((productDetail?.main_pic?.size ?: 0) > 1) {
                        productDetail?.main_pic?.get(1)?.url
                    } else {
                        null
                    }
                } else {
                    if (!productDetail?.main_pic.isNullOrEmpty()) {
                        productDetail?.main_pic?.get(0)?.url
                    } else {
                        null
                    }
                }
            }
            val params = CustomerParams()
                    .setSource("2")
                    .setUserId(getUserId2())
                    .setUrl(sku)
                    .setDes(description)
                    .setPicture(image)
                    .setProductType("4")
                    .setProductId(productDetail?.spu_id)
                    .setNote("¥${productDetail?.price}")
                    .setTitle(productDetail?.spu_name)
                    .setName("商品详情")
                    .toJson()

            CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_product_detail_no_order", params, object : CustomerCallback<CustomerServicesUrlBean> {
                override fun onError(info: RespInfo<CustomerServicesUrlBean>) {
                    showHttpErrorToast(info, getString(R.string.http_raw_error_default_tips))
                }

                override fun onFailure(info: RespInfo<CustomerServicesUrlBean>) {
                    showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips))
                }

                override fun onSuccess(info: RespInfo<CustomerServicesUrlBean>) {
                    handleServiceUrl(info)
                }
            })
        }
    }

    private fun openShoppingCart() {
        // Guests get the login dialog. Otherwise the cart opens with extras naming this product as
        // the source.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(this)
            return
        }
        val intent = Intent(this, ShoppingCartActivity::class.java).apply {
            putExtra("fromCommodity", true)
            putExtra("product_id", productDetail?.spu_id)
        }
        startActivity(intent)
    }

    private fun updateCartBadge(num: Int) {
        // Example: 0 or less hides the badge, 150 shows 99+, and 7 shows 7.
        when {
            num <= 0 -> findViewById<RTextView>(R.id.tv_shop_cart_num)?.visibility = View.GONE
            num > 99 -> findViewById<RTextView>(R.id.tv_shop_cart_num)?.apply {
                visibility = View.VISIBLE
                text = "99+"
            }
            else -> findViewById<RTextView>(R.id.tv_shop_cart_num)?.apply {
                visibility = View.VISIBLE
                text = "$num"
            }
        }
    }

    private fun updateAddToCartButton(canAddToShopCart: Boolean) {
        if (canAddToShopCart) {
            with(findViewById<TextView>(R.id.tv_go_shop_cart)) {
                text = "加入购物车"
                this.isEnabled = true
            }
        } else {
            with(findViewById<TextView>(R.id.tv_go_shop_cart)) {
                text = "已加入购物车"
                this.isEnabled = false
            }
        }
        // Also stores the flag that the add-to-cart click listener checks.
        this.canAddToShopCart = canAddToShopCart
    }

    private fun startOrder(checkBean: SpuProCheckBean.DataBean?) {
        if (buyMode == "1") {
            ProductDetailTrackDataHelper.trackBuyClick(this, "立即购买", "10191.6", "click_goods_details_page", checkBean, productDetail)
        } else {
            ProductDetailTrackDataHelper.trackBuyClick(this, "去下单", "10191.13", "click_goods_details_page", checkBean, productDetail)
        }
        // Builds a one-entry JSON array with the checked sku, its price, the product's sk, a
        // quantity of 1 and the product type. It goes as a string to the order confirmation
        // screen, and sk is also passed on its own when non-empty. The tracking label above
        // depends on buyMode.
        val orderArray = JSONArray().apply {
            put(JSONObject(ParamsMap(5)
                    .putParamsWithNotNull("sku_id", checkBean?.sku_id)
                    .putParamsWithNotNull("price", checkBean?.price)
                    .putParamsWithNotNull("sk", productDetail?.sk)
                    .putParamsWithNotNull("num", "1")
                    .putParamsWithNotNull("product_type", productDetail?.product_type)))
        }
        startActivity(Intent(context, SureCommodityOrderActivity::class.java).apply {
            putExtra("extra_accessory_str", orderArray.toString())
            putExtra("fromWhere", "1")
            if (!TextUtils.isEmpty(productDetail?.sk)) {
                putExtra("sk", productDetail?.sk)
            }
        })
    }

    private fun addToCart(checkBean: SpuProCheckBean.DataBean?) {
        // Guests get the login dialog instead. The request adds one unit of the checked sku, and
        // handleAddCartResult handles the answer.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(this)
            return
        }

        presenter?.addShopCart(ParamsMap(7).putParamsWithNotNull("user_id", getUserId2())
                .putParamsWithNotNull("token", userToken)
                .putParamsWithNotNull("pro_type", "4")
                .putParamsWithNotNull("pro_value", checkBean?.sku_id)
                .putParamsWithNotNull("pro_num", "1")
                .putParamsWithNotNull("price", checkBean?.price)
                .putParamsWithNotNull("sk", productDetail?.sk), ADD_TO_CART)
    }

    private fun onCartItemRemoved(extData: Any?) {
        // The bus data must be a List; anything else is ignored.
        val list = extData as? List<*>
        Logger2.log(className, "处理购物车的商品数据被删除—>$list -->skuId-->${skuId}" )
        if (list != null) {
            if (list.contains(skuId)) {
                updateAddToCartButton(true)
            }
        }
    }

    private fun updateTabContent(item: Map<String, Int>) {
        // Scrolls to the position the helper finds for the tapped tab's section.
        findViewById<ProductDetailUnifyRecycleView>(R.id.rv_content)?.moveToPosition(ProductDetailUnifyCoreHelper.findTabPosition(item, productItems))
    }

    private fun toggleFavorite() {
        // Login uses request code 1. The request sent depends on the current favorite flag, and
        // tracking fires at the tap, before the server answers.
        if (!isLogin) {
            LoginManager.getInstance().loginDialogWithCode(this, 1)
        } else {
            ProductDetailTrackDataHelper.trackClick(this, "收藏", "10191.6", "click_goods_details_page", productDetail, null)
            if (favorite) {
                presenter?.cancelCollect(ParamsMap(3).putParamsWithNotNull("product_id", productDetail?.spu_id)
                        .putParamsWithNotNull("token", userToken)
                        .putParamsWithNotNull("product_type", productDetail?.product_type), CANCEL_FAVOR)
                ProductDetailTrackDataHelper.trackFavour(this, null, null, "cancel_favour", productDetail)
                ProductDetailTrackDataHelper.trackFavourCompare(this, null, null, "click_favour_compare", productDetail, "取消收藏")
            } else {
                presenter?.addCollect(ParamsMap(3).putParamsWithNotNull("product_id", productDetail?.spu_id)
                        .putParamsWithNotNull("token", userToken).putParamsWithNotNull("product_type", productDetail?.product_type), COLLECT_FAVOR)
                ProductDetailTrackDataHelper.trackFavour(this, null, null, "add_favour", productDetail)
                ProductDetailTrackDataHelper.trackFavourCompare(this, null, null, "click_favour_compare", productDetail, "加入收藏")
            }
        }
    }

    private fun requestReceiveCoupon(bonusCode: String?) {
        // For guests, the open dialog is closed before the login prompt so it does not stay on
        // top. A null code sends nothing.
        if (!isLogin) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            LoginManager.getInstance().loginDialog(context)
            return
        }

        if (bonusCode != null) {
            presenter?.receiveCoupon(ParamsMap().putParams(arrayOf("token", "bonus_code"), userToken, bonusCode), RECEIVE_COUPON)
        }
    }

    private fun updateCollectState() {
        // can_add_to_collection "0" means the product is already collected. Any other value, null
        // included, shows the not-collected state.
        if ("0" == productDetail?.can_add_to_collection) {
            favorite = true
            findViewById<TextView>(R.id.tv_collect)?.text = "已收藏"
        } else {
            favorite = false
            findViewById<TextView>(R.id.tv_collect)?.text = "收藏"
        }
        updateCollectIcon()
    }

    private fun updateCollectIcon() {
        val drawable = if (favorite) {
            ContextCompat.getDrawable(context, R.drawable.product_detail_toolbar_collection)
        } else {
            ContextCompat.getDrawable(context, R.drawable.product_detail_toolbar_no_collection)
        }
        if (drawable != null) {
            // The bounds are set by hand to 28dp square, because setCompoundDrawables draws the
            // drawable with the bounds it already has.
            drawable.setBounds(0, 0, Dimen2Utils.dpToPx(this, 28F), Dimen2Utils.dpToPx(this, 28F))
            findViewById<TextView>(R.id.tv_collect)?.setCompoundDrawables(null, drawable, null, null)
        }
    }

    private fun toggleCollect() {
        // Runs after either collect request succeeds. The text and toast follow the flag before it
        // flips, so the bus event carries the new state, and favorite is flipped after that.
        val collectStatusParams = CollectStatusParamsBean()
        collectStatusParams.setProduct_id(productDetail?.spu_id)
        if (!favorite) {
            findViewById<TextView>(R.id.tv_collect)?.text = "已收藏"
            collectStatusParams.setAddCollect(true)
            showToast("已成功收藏")
        } else {
            findViewById<TextView>(R.id.tv_collect)?.text = "收藏"
            collectStatusParams.setAddCollect(false)
            showToast("已取消收藏")
        }
        postEvent(createEvent(collectStatusParams, COLLECT_STATUS))
        favorite = !favorite
        updateCollectIcon()
    }

    private fun bindProductItems(dataBean: ProductDetailUnifyBean.DataBean) {
        // The helper refills productItems from the bean, and the adapter is given that same list.
        ProductDetailUnifyCoreHelper.buildItemList(productItems, dataBean)
        adapter?.setNewData(productItems)
    }

    private fun bindProductHeader(dataBean: ProductDetailUnifyBean.DataBean) {
        // The collection state and the buy buttons read productDetail, so it must be set before
        // this runs, as handleProductDetail does.
        findViewById<TextView>(R.id.tv_title)?.text = dataBean.spu_name
        updateCollectState()
        updateBuyButtons()
        setupTabNavigator()
    }

    private fun handleAddCartResult(info: RespInfo<*>?) {
        // The toast shows cart_desc when it is non-empty and a default success text otherwise.
        // Then the local count rises by one, the add button switches to its added state, a bus
        // event with code 24577 is posted, and the add is tracked with the last checked sku.
        val dataBean: ProductDetailAddShopCartBean.DataBean? = parseResponseData<ProductDetailAddShopCartBean>(info)?.data
        if (dataBean != null) {
            if ((dataBean as Any) is Collection<*>) {
                if ((dataBean as Collection<*>).isEmpty()) {
                    showToast("加入购物车成功")
                } else {
                    showToast(if (TextUtils.isEmpty(dataBean.cart_desc)) "加入购物车成功" else dataBean.cart_desc)
                }
            } else if ((dataBean as Any) is String) {
                if ((dataBean as String).length == 0) {
                    showToast("加入购物车成功")
                } else {
                    showToast(if (TextUtils.isEmpty(dataBean.cart_desc)) "加入购物车成功" else dataBean.cart_desc)
                }
            } else {
                showToast(if (TextUtils.isEmpty(dataBean.cart_desc)) "加入购物车成功" else dataBean.cart_desc)
            }
        } else {
            showToast("加入购物车成功")
        }
        cartCount++
        updateCartBadge(cartCount)
        updateAddToCartButton(false)

        // 通知数据变更
        val baseTipEvent = RxBusEvent()
        baseTipEvent.code = 24577
        RxBus.post(baseTipEvent)

        ProductDetailTrackDataHelper.trackAddShopCart(this, skuId, productDetail)
    }

    private fun updateBuyButtons() {
        // is_sold_out "1" shows the buy bar, and adding is enabled only when can_add_to_shop_cart
        // is "1". Any other value, null included, shows the sold-out panel.
        if (TextUtils.equals("1", productDetail?.is_sold_out)) {
            findViewById<LinearLayout>(R.id.ll_buy_cart)?.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_sold)?.visibility = View.GONE

            updateAddToCartButton("1" == productDetail?.can_add_to_shop_cart)
        } else {
            findViewById<LinearLayout>(R.id.ll_buy_cart)?.visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_sold)?.visibility = View.VISIBLE
        }
    }

    private fun applyTitleAlpha(alpha: Int,percent: Float) {
        Logger2.log(className, "newAlpha -> $alpha")

        val realAlpha: Int
        val realPercent: Float

        // Values outside 0 to 254, including 255 itself, count as fully scrolled: alpha 255 and
        // percent 1. The white header background uses alpha, while the tab titles, indicators, top
        // line and title text fade with percent.
        if (alpha >= 255 || alpha < 0) {
            realAlpha = 255
            realPercent = 1f
        } else {
            realAlpha = alpha
            realPercent = percent
        }
        with (Color.argb(realAlpha, 255, 255, 255)) {
            findViewById<MagicIndicator>(R.id.tl_tab)?.setBackgroundColor(this)
            findViewById<RelativeLayout>(R.id.rl_top)?.setBackgroundColor(this)
            findViewById<View>(R.id.view_status_bar)?.setBackgroundColor(this)
        }

        tabViews?.forEach { view ->
            view.alpha = realPercent
            view.isEnabled = realPercent >= 0.5f
        }

        indicatorViews?.forEach { indicator ->
            indicator.alpha = realPercent
        }

        // 下划线线条
        findViewById<View>(R.id.top_line)?.alpha = realPercent

        findViewById<TextView>(R.id.tv_title)?.alpha = realPercent
        // Up to halfway, the transparent back icon fades out as 1 − 2p at 32dp; past halfway, the
        // normal icon fades in as 2p − 1 at 24dp. Example: p 0.3 gives the transparent icon 0.4, p
        // 0.8 gives the normal icon 0.6, and p 0.5 leaves the transparent icon invisible.
        if ((realPercent == 0F) || (realPercent <= 0.5)) {
            val reverseAlpha = 1 - realPercent * 2
            findViewById<ImageView>(R.id.iv_back)?.run {
                this.alpha = reverseAlpha
                setImageResource(R.drawable.product_detail_back_nav_transparency_icon)
            }

            // Skips the resize when the icon already has this height, so the size is set only when
            // the scroll crosses the halfway point.
            if (findViewById<ImageView>(R.id.iv_back)?.layoutParams?.height == Dimen2Utils.dpToPx(context, 32F)) return
            val size = Dimen2Utils.dpToPx(context, 32F)
            ProductDetailLogicHelper.getInstance().setViewSize(findViewById<ImageView>(R.id.iv_back), size, size)
        } else if (realPercent <= 1) {
            findViewById<ImageView>(R.id.iv_back)?.run {
                this.alpha = realPercent * 2 - 1F
                setImageResource(R.drawable.product_detail_back_nav_normal_icon)
            }

            if (findViewById<ImageView>(R.id.iv_back)?.layoutParams?.height == Dimen2Utils.dpToPx(context, 24F)) return
            val size = Dimen2Utils.dpToPx(context, 24F)
            ProductDetailLogicHelper.getInstance().setViewSize(findViewById<ImageView>(R.id.iv_back), size, size)
        }
    }


    /**
     * The navigator adapter fills these as it creates views, so applyTitleAlpha can fade them;
     * initTabState must create the lists first.
     */
    private var tabViews: MutableList<View>? = null
    private var indicatorViews: MutableList<View>? = null
    private fun setupTabNavigator() {
        // Rebuilt after each detail bind. With three tabs or fewer, adjust mode spreads them
        // across the width, and smooth scrolling is off so the selection jumps.
        tabList = ProductDetailUnifyCoreHelper.buildTabList(productDetail)

        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.8f

        if (tabList!!.size <= 3) {
            commonNavigator.isAdjustMode = true
        }
        commonNavigator.isSmoothScroll = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabList!!.size

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(ColorUtils.getColor(R.color.product_product_detail_262626_bg_color))
                    roundRadius = Dimen2Utils.dpToPx(context, 1.5f).toFloat()
                    lineHeight = Dimen2Utils.dpToPx(context, 3.0f).toFloat()
                    lineWidth = Dimen2Utils.dpToPx(context, 20.0f).toFloat()

                    indicatorViews?.add(this)
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(context).apply {
                    // The title is the first key of the tab's map.
                    text = this@ProductDetailUnifyActivity.tabList?.get(index)?.keys?.elementAtOrNull(0)
                    textSize = 14f
                    setMinScale(1.0f)
                    selectedColor = ColorUtils.getColor(R.color.text_color_262626)
                    normalColor = Color.parseColor("#777777")
                    setOnClickListener {
                        // A tap selects the tab at once, tracks it with a one-based index, then
                        // scrolls the list to its section. The list's scroll callback may then
                        // select the matching tab again.
                        findViewById<MagicIndicator>(R.id.tl_tab)?.navigator?.onPageSelected(index)
                        findViewById<MagicIndicator>(R.id.tl_tab)?.navigator?.onPageScrolled(index, 0f, 0)
                        ProductDetailTrackDataHelper.trackTabClick(this@ProductDetailUnifyActivity, text?.toString(), index + 1, productDetail)
                        updateTabContent(tabList!![index])
                    }

                    tabViews?.add(this)
                }
            }
        }
        findViewById<MagicIndicator>(R.id.tl_tab)?.navigator = commonNavigator
    }

    private fun showCouponDialog(info: RespInfo<*>?) {
        couponListBean = parseResponseData<ProductDetailCouponListBean>(info)
        // A missing body or data opens no dialog. Closing the dialog starts the order path with
        // buyMode "3", and choosing a coupon claims it.
        if (couponListBean == null || couponListBean?.data == null) return

        showDialog(ProductDetailCouponDialog(this, couponListBean, object : ProductDetailCouponDialog.OnCallBack {
            override fun onCancel() {
                buyMode = "3"
                requestSkuSpec()
            }

            override fun onCouponSelected(bonusCode: String) {
                requestReceiveCoupon(bonusCode)
            }
        }))
    }

    private fun handleReceiveCoupon(info: RespInfo<*>?) {
        val bean = parseResponseData<ProductDetailReceiveCouponBean>(info)
        // Applies only while the coupon dialog is the tracked dialog. The coupon whose code
        // matches the response is marked drawn, with status "1", in the kept list, and the dialog
        // is refreshed from that list. The claim is tracked once, with the last match.
        if (bean?.data != null && dialog is ProductDetailCouponDialog) {
            if (couponListBean?.data == null) return

            var trackBean: ProductDetailCouponListBean.DataBean.ListBean? = null
            couponListBean?.data?.list?.forEach {
                if (TextUtils.equals(bean.data.bonus_code, it.bonus_code)) {
                    it.is_drawn = "1"
                    it.bonus_status = "1"
                    trackBean = it
                }
            }
            (dialog as ProductDetailCouponDialog).updateCouponList(couponListBean)// 更新dialog的数据
            trackBean?.let {
                ProductDetailTrackDataHelper.trackReceiveCoupon(this, it, productDetail)
            }
        }
    }

    private fun handleServiceUrl(info: RespInfo<*>) {
        val serviceBean = parseResponseData<CustomerServicesUrlBean>(info)
        // Routes to the returned jump url when there is one; the service tap is tracked either
        // way.
        if (serviceBean?.data != null && !BeanUtils.isEmpty(serviceBean.data.jump_url)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(serviceBean.data.jump_url, this)
        }

        ProductDetailTrackDataHelper.trackCustomerService(this, productDetail)
    }

    /**
     * Each presenter call carries one of these request tags, and the response callbacks get it
     * back, so every tag must stay distinct. COLLECT_STATUS is the bus event code for collection
     * changes, and SPU_ID is the intent extra key read at start.
     */
    companion object {
        /** Orders the sku the check answered (the sold-out price's dialog confirms it). */
        fun startOrderWithCheck(activity: ProductDetailUnifyActivity, bean: SpuProCheckBean.DataBean?) {
            // startOrder is private, so this gives code that holds the activity a path to it. It
            // tracks with whatever buyMode is set at the time.
            activity.startOrder(bean)
        }

        private const val DETAIL: Int = 131080
        private const val COLLECT_FAVOR: Int = 131077
        private const val CANCEL_FAVOR: Int = 131078
        private const val CART_COUNT: Int = 131076
        private const val SKU_CHECK: Int = 131094
        private const val SPEC_LIST: Int = 131093
        private const val ADD_TO_CART: Int = 131075
        private const val COUPON_LIST: Int = 131087
        private const val RECEIVE_COUPON: Int = 131088
        private const val COLLECT_STATUS: Int = 102401
        private const val EVALUATE_LIST: Int = 131089
        private const val SPU_ID: String = "EXTRA_SPU_ID"
    }
}
