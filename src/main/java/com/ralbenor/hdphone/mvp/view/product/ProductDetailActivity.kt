/*
 * Runs a product detail page: initRequest sets the spu id, prepares the list, status and tab
 * views, binds the bottom bar and requests the detail, whose answer fills dataList, the adapter,
 * title, buttons and tabs, then asks for reviews. Each presenter call carries an integer type, and
 * onResponseSuccess, onResponseError, onMergedSuccess and onRequestEnd switch on that number to
 * route the answer. Buying is chained: a bottom button sets buyMode and fetches sku specs, the
 * spec dialog's choice is checked, and the check answer leads to an order, the sold-out bar or a
 * cart add. Screenshots are merged with a stored QR bitmap on a background task and offered for
 * sharing.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ColorUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailContract
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailVideoMidwayBean
import com.ralbenor.hdphone.mvp.entity.product.SpuProCheckBean
import com.ralbenor.hdphone.mvp.entity.product.SpuProSkuBean
import com.ralbenor.hdphone.mvp.entity.product.params.CollectStatusParamsBean
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSpecViewModel
import com.ralbenor.hdphone.mvp.presenter.product.ProductDetailPresenterImpl
import com.ralbenor.hdphone.mvp.utils.DialogUtils
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailAdapter
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductDetailCouponDialog
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductSpecDialog
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailCoreHelper
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailUnifyCoreHelper
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailTrackDataHelper
import com.ralbenor.hdphone.mvp.view.product.listener.IProductDetailCallBack
import com.ralbenor.hdphone.mvp.view.product.listener.IProductDetailTrack
import com.ralbenor.hdphone.mvp.view.product.view.ProductDetailUnifyRecycleView
import com.ralbenor.hdphone.mvp.view.shopcart.ShoppingCartActivity
import com.ralbenor.hdphone.utils.PictureUtil
import com.ralbenor.platformsdk.util.ScreenShotListenManager
import com.ralbenor.hdphone.view.MyLinearLayoutManager
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ShootShareDialog
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleTransitionPagerTitleView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.BitmapTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DisplayUtil
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.product_activity_detail.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.json.JSONArray
import org.json.JSONObject

/**
 * 商品详情
 */
@NBSInstrumented
class ProductDetailActivity :BaseMvpActivity<ProductDetailContract.IProductDetailPresenter>(),
    ProductDetailContract.IProductDetailView,IProductDetailTrack,IProductDetailCallBack {
    /**
     * Built by initTabNavigator from productData; in each map the first key is the tab title and
     * the first value is the list itemType that tab stands for, which the scroll listener and
     * scrollToTabItem match against dataList.
     */
    private var tabMaps :List<Map<String,Int>>? = null
    /**
     * Last dialog passed to showDialog; showDialog refuses a new dialog while this one is showing,
     * and handleReceiveCouponResult only acts when this is a coupon dialog.
     */
    private var currentDialog : Dialog? = null
    private var spuId :String? = null
    /**
     * Kept from the coupon list answer so a received coupon can be marked drawn in place and the
     * same object handed back to the open coupon dialog.
     */
    private var couponListBean : ProductDetailCouponListBean? = null
    private var qrCodeTask :CreateCodeWithLogo? = null
    /**
     * Written only by CreateCodeWithLogo's onPostExecute, scaled to 130 by 130; the screenshot
     * listener does nothing while it is null, and onDestroy recycles it.
     */
    private var qrCodeBitmap :Bitmap? = null // 二维码Bitmap
    private var screenShotManager : ScreenShotListenManager? = null
    private var mergeTask : MergeBitmapTask? = null
    /**
     * Local favourite state: refreshCollectState sets it from the detail data, toggleCollect flips
     * it after an add or cancel succeeds, and toggleFavourite reads it to choose which request to
     * send.
     */
    private var collected :Boolean = false
    private var adapter : ProductDetailAdapter? = null
    private var lottieView: LottieAnimationView? = null
    private var productData : ProductDetailUnifyBean.DataBean? = null
    /**
     * Backing list of the adapter; ProductDetailUnifyCoreHelper.buildItemList fills it, and the
     * scroll listener, review redraw, tab jumps and back handling all find positions in it by
     * itemType.
     */
    private var dataList : MutableList<ProductDetailUnifyBean> = ArrayList()
    /**
     * Mirrors the add-to-cart button's enabled state; only updateAddCartButton writes it, and the
     * add-to-cart click checks it before fetching specs.
     */
    private var canAddToCart : Boolean = false
    /**
     * Set from each sku check answer; used when tracking a cart add and matched against the sku
     * list carried by the cart-deleted event.
     */
    private var skuId :String? = null
    /**
     * Badge count, replaced from the server in handleCartNumberResult after each resume and
     * incremented locally after each successful cart add.
     */
    private var cartCount : Int = 0
    /**
     * Return value of setStatusBarLightMode; initStatusBar only resizes the status-bar spacer when
     * this is non-zero, otherwise it hides the spacer and lets the status view fit system windows.
     */
    private var statusBarHeight :Int = 0

    /**
     * 立即购买 or 加入购物车
     */
    private var buyMode :String? = null
    /**
     * Tab title views collected as the navigator creates them, so updateTitleBar can fade them and
     * enable them only from alpha ratio 0.5 upward.
     */
    private var detailViews :MutableList<View>? = null
    /**
     * Tab indicator views collected in getIndicator; updateTitleBar fades them together with the
     * title bar.
     */
    private var indicatorViews :MutableList<View>? = null

    /**
     * Receives the outcome of every share started by shareBitmap; cancel and error hide the
     * loading indicator, while success only shows a toast.
     */
    private val shareListener = object : ZLJShareListener {
        override fun onCancel(platform: ThirdShareEnum) {
            hideLoading2()
        }

        override fun onError(platform: ThirdShareEnum, t: Throwable) {
            showToast("分享失败啦~")
            hideLoading2()
        }

        override fun onResult(platform: ThirdShareEnum) {
            showToast("分享成功啦~")
        }
    }

    private fun onInitStatusView() {
        initStatusView()
    }

    /**
     * setStatusBar stores statusBarHeight, which initStatusBar reads later from initViews.
     */
    override fun initView2() {
        setStatusBar()
        onInitStatusView()
    }

    override fun initData2() {
    }

    /**
     * The presenter is created here; requestProductDetail shows the error view instead of sending
     * anything while it is still null.
     */
    override fun initListener() {
        presenter = ProductDetailPresenterImpl(this)
    }

    /**
     * Routes by the same type each request passed to the presenter: most types show an HTTP error
     * toast, coupon types use their own text, the detail type also switches to the error view
     * while no detail has loaded, and the cart-count type just hides the badge.
     */
    override fun onMergedSuccess(bean: RespInfo<*>?, type: Int) {
        when(type) {
            131088 -> {
                showHttpErrorToast(bean,getString(R.string.product_detail_error_receive_coupon))
            }
            131087 -> {
                showHttpErrorToast(bean,getString(R.string.product_detail_error_get_coupon_list))
            }
            131080 -> {
                if (productData == null) {
                    status_view?.showError()
                }
                showHttpError(bean)
            }
            131075 -> {
                showHttpError(bean)
            }
            131076 -> {
                tv_shop_cart_num?.visibility = View.GONE
            }
            131077,
            131078 -> {
                showHttpError(bean)
            }
            131094 -> {
                showHttpError(bean)
            }
            131093 -> {
                showHttpError(bean)
            }
            else  -> {
            }
        }
    }

    /**
     * Delivered because shouldInitRxBus returns true; a cart-deletion event may re-enable the
     * add-to-cart button, and the other handled code closes the page.
     */
    override fun onReceivedEvent(event: RxBusEvent) {
        when(event.code) {
            // 购物车中商品被删除
            24578 -> {
                handleCartProductDeleted(event.data)
            }
            151554 -> {
                finish()
            }
            else -> {
            }
        }

    }

    /**
     * Order matters: spuId must be set before requestProductDetail sends it, and initViews creates
     * the adapter and tab view lists that the detail answer later fills. Type 1 shows the loading
     * view; the refresh path uses 3, which keeps the current content.
     */
    override fun initRequest() {
        initSpuId()
        initViews()
        bindClickListeners()
        requestProductDetail(1)
    }

    private fun setStatusBar() {
        StatusBarUtils.setTranslucentStatus(this)
        statusBarHeight = StatusBarUtils.setStatusBarLightMode(this)
    }

    /**
     * Every type ending here shows the network-unreachable toast; only the detail type also
     * switches to the error view, and only while productData is null, so a failed reload keeps
     * content already shown.
     */
    override fun onRequestEnd(type: Int) {
        when(type) {
            131080 -> {
                if (productData == null) {
                    status_view?.showError()
                }
                showNetworkUnreachableToast()
            }

            else -> {
                showNetworkUnreachableToast()
            }
        }
    }

    /**
     * Shows the server's error text through showResponseErrorToast with a per-type fallback:
     * coupon receive and coupon list have their own fallback text, the rest share the generic tip,
     * and a failed cart count hides the badge instead of toasting.
     */
    override fun onResponseError(errorObj: RespInfo<*>?, type: Int) {
        when(type) {
            131088 -> {
                showResponseErrorToast(errorObj, getString(R.string.product_detail_fail_receive_coupon))
            }

            131087 -> {
                showResponseErrorToast(errorObj, getString(R.string.product_detail_fail_get_coupon_list))
            }

            131080 -> {
                if (productData == null) {
                    status_view?.showError()
                }
                showResponseErrorToast(errorObj, getString(R.string.http_raw_error_default_tips))
            }

            131075 -> {
                showResponseErrorToast(errorObj, getString(R.string.http_raw_error_default_tips))
            }

            131076 -> {
                tv_shop_cart_num?.visibility = View.GONE
            }

            131077,
            131078 -> {
                showResponseErrorToast(errorObj, getString(R.string.http_raw_error_default_tips))
            }

            131094 -> {
                showResponseErrorToast(errorObj, getString(R.string.http_raw_error_default_tips))
            }

            131093 -> {
                showResponseErrorToast(errorObj, getString(R.string.http_raw_error_default_tips))
            }
            else -> {
            }
        }

    }

    /**
     * Dispatches successful answers by the type each request passed, e.g. 131080 from getSpuDetail
     * goes to handleDetailResult, 131093 from getSpuSkuSpec to handleSkuSpecResult and 131094 from
     * checkSku to handleSkuCheckData; both favourite types flip the local state through
     * toggleCollect.
     */
    override fun onResponseSuccess(data: RespInfo<*>?, type: Int) {
        when(type) {
            131077,
            131078 -> {
                toggleCollect()
            }
            131079 -> {
                setRefreshing(true)
            }
            131085 -> {
                setRefreshing(false)
            }
            131087 -> {
                handleCouponListResult(data)
            }
            131088 -> {
                handleReceiveCouponResult(data)
            }
            131089 -> {
                handleEvaluateResult(data)
            }
            131091 -> {
                handleRefreshResult(data)
            }
            131092 -> {
                handleVideoMidwayResult(data)
            }
            131080 -> {
                handleDetailResult(data)
            }
            131076 -> {
                handleCartNumberResult(data)
            }
            131094 -> {
                handleSkuCheckData(data)
            }
            131093 -> {
                handleSkuSpecResult(data)
            }
            131075 -> {
                handleAddCartResult(data)
            }

            else -> {
            }
        }

    }

    private fun handleRefreshResult(data: RespInfo<*>?) {
    }

    /**
     * Shows the server's cart_desc when present, else a default text. The badge is bumped locally
     * rather than re-requested, the add button is disabled until a cart-deletion event for this
     * sku re-enables it, and an RxBus event with code 24577 is posted before tracking.
     */
    private fun handleAddCartResult(data: RespInfo<*>?) {
        val bean = parseResponseData<ProductDetailAddShopCartBean>(data)
        var dataBean = bean?.data
        when(dataBean) {
            is ProductDetailAddShopCartBean.DataBean -> {
                showToast(if (TextUtils.isEmpty(dataBean.cart_desc)) "加入购物车成功" else dataBean.cart_desc)
            }
            else -> {
                showToast("加入购物车成功")
            }
        }

        cartCount ++
        updateCartBadge(cartCount)
        updateAddCartButton(false)
        val event = RxBusEvent()
        event.code = 24577
        RxBus.post(event)
        ProductDetailTrackDataHelper.trackAddShopCart(this, skuId, productData)
    }

    /**
     * Runs only after an add or cancel request succeeds, so collected still holds the state from
     * before the tap: the label, toast and posted CollectStatusParamsBean all describe the new
     * state for this spu.
     */
    private fun toggleCollect() {
        val bean = CollectStatusParamsBean()
        bean.setProduct_id(productData?.spu_id)
        if (!collected) {
            tv_collect?.text = "已收藏"
            bean.setAddCollect(true)
            showToast("已成功收藏")
        } else{
            tv_collect?.text = "收藏"
            bean.setAddCollect(false)
            showToast("已取消收藏")
        }
        postEvent(createEvent(bean, 102401))
        // Flipped after the branch above has read the old state; updateCollectIcon must come after
        // this so the icon shows the new state.
        collected = !collected
        updateCollectIcon()
    }
    /**
     * Stores the answer and, when it has data, opens the coupon dialog through showDialog, so
     * nothing opens if another dialog is showing. Cancelling sets buyMode to "3" and fetches
     * specs, which ends in an order once the sku check succeeds; choosing a coupon sends the
     * receive request.
     */
    private fun handleCouponListResult(data: RespInfo<*>?) {
        // 优惠券列表数据返回
        val bean = parseResponseData<ProductDetailCouponListBean>(data)
        couponListBean =  bean
        if (bean?.data != null) {
            showDialog(ProductDetailCouponDialog(this, couponListBean, object :
                ProductDetailCouponDialog.OnCallBack {
                override fun onCancel() {
                    buyMode = "3"
                    requestCouponList()
                }

                override fun onCouponSelected(bonusCode: String) {
                    receiveCouponRequest(bonusCode)
                }
            }))
        }
    }
    /**
     * Converts each review into a ReviewBean, copying its text fields and, when present, its image
     * urls, then stores the beans with the favourable rate and the total (parsed with 0 as
     * fallback) in productData.evaluate. An empty or missing list returns before anything changes;
     * with no productData nothing is stored.
     */
    private fun handleEvaluateResult(data: RespInfo<*>?) {
            // 商品评价数据
            val bean = parseResponseData<HomeRevisionEvaluateContentListBean>(data)
            var list : List<HomeRevisionEvaluateContentListBean.EvaluateItemBean>? = bean?.data?.list
            if (list.isNullOrEmpty()) return
            var reviewBean : CommodityDetailBean.DataBean.ReviewBean? = null
            val reviewList = ArrayList<CommodityDetailBean.DataBean.ReviewBean?>()
            list.forEach {
                if (it != null) {
                    reviewBean = CommodityDetailBean.DataBean.ReviewBean()
                    reviewBean?.let { review ->
                        review.setCreated_at(it.created_at)
                        review.setContent(it.content)
                        review.setUser_name(it.user_name)
                        review.setAvatar(it.avatar)
                        review.setTag_str(it.tag_str)
                        review.setReview_id(it.review_id)
                    }
                    it.source_list?.let { sourceList ->
                        if (!sourceList.isEmpty()) {
                            var imgList : ArrayList<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean> = ArrayList()
                            sourceList.forEach { imgBean ->
                                val review = CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean()
                                review.setUrl(imgBean.url)
                                imgList.add(review)
                            }
                            reviewBean?.setReview_img(imgList)
                        }
                    }
                }
                reviewList.add(reviewBean)
            }
            productData?.run {
                evaluate = ProductDetailUnifyBean.EvaluateBean(
                    bean?.data?.favorable_rate,
                    StringUtils.parseInteger(bean?.data?.total, 0),
                    reviewList.filterNotNull()
                )
            }
            // Only rows whose itemType is 4 are redrawn, leaving the rest of the list untouched.
            dataList.forEachIndexed { index, data ->
                if (data?.itemType == 4) {
                    adapter?.notifyItemChanged(index)
                }
            }

    }

    /**
     * Opens the returned url through ActivityUrlInterceptUtils; an empty or missing url does
     * nothing.
     */
    private fun handleVideoMidwayResult(data: RespInfo<*>?) {
        val bean = parseResponseData<ProductDetailVideoMidwayBean>(data)
        var url = bean?.data?.url
        if (!TextUtils.isEmpty(url)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(url, this)
        }
    }

    /**
     * The event data is cast to a list of sku ids; anything else becomes null and is ignored. If
     * the sku last checked on this page is in the list, the add-to-cart button is enabled again.
     */
    private fun handleCartProductDeleted(extData: Any?) {
        val skuList  = extData as? List<*>
        Logger2.d(className, "处理购物车的商品数据被删除—>$skuList -->skuId-->$skuId")
        if (skuList != null && skuList.contains(skuId)) {
            updateAddCartButton(true)
        }
    }

    /**
     * A missing data block shows content rather than the error view. Otherwise productData is
     * stored first because bindProductInfo, the tab builder and requestEvaluate all read it, and
     * the review request waits for the detail since it sends spu_id, model_id and product_type.
     */
    private fun handleDetailResult(data: RespInfo<*>?) {
        val bean  = parseResponseData<ProductDetailUnifyBean>(data)
        var dataBean = bean?.data
        if (dataBean == null) {
            status_view?.showContent()
            return
        }
        productData = dataBean
        // 更新列表信息数据
        bindProductAdapter(dataBean)

        bindProductInfo(dataBean)
        requestEvaluate()
        status_view?.showContent()
    }

    /**
     * Acts only while the current dialog is the coupon dialog: every kept coupon whose bonus_code
     * matches the answer is marked drawn ("1"), the dialog is refreshed with that same list, and
     * the last match is tracked. Example: answer code A against coupons A and B marks only A.
     */
    private fun handleReceiveCouponResult(data: RespInfo<*>?) {
        val dialog = parseResponseData<ProductDetailReceiveCouponBean>(data)
        var findItem : ProductDetailCouponListBean.DataBean.ListBean? = null
        if (dialog?.data != null && currentDialog is ProductDetailCouponDialog) {
            if (couponListBean?.data != null) {
                couponListBean?.data?.list?.forEach {
                    if (TextUtils.equals(dialog?.data?.bonus_code,it.bonus_code)) {
                        it.setIs_drawn("1")
                        findItem = it
                    }
                }
                val dialogProduct = currentDialog as ProductDetailCouponDialog
                dialogProduct.updateCouponList(couponListBean)
                if(findItem != null) {
                    ProductDetailTrackDataHelper.trackReceiveCoupon(this, findItem,productData)
                }
            }
        }
    }

    /**
     * Replaces the local count with the server's total_num, so any local increments are corrected
     * on each resume.
     */
    private fun handleCartNumberResult(data: RespInfo<*>?) {
        val dialog = parseResponseData<PatShopCartNumBean>(data)
        if (dialog != null && dialog?.data != null) {
            var num = StringUtils.toInt(dialog?.data?.total_num)
            cartCount = num
            updateCartBadge(cartCount)
        }

    }

    /**
     * 处理商品方案勾选结果
     */
    private fun handleSkuCheckData(data: RespInfo<*>?) {
        // The check answer decides what the pending bottom-bar action does: with buyMode "1" (buy
        // now), is_can_pay "1" orders, "2" shows a single-button notice with a
        // ProductDetailSkuCheckCallback holding the answer, "3" swaps in the sold-out bar; buyMode
        // "3" (coupon dialog cancelled) orders directly; any other mode, such as "2" from the cart
        // button, adds to the cart. A null is_can_pay matches none of the buy-now branches.
        var dialog = parseResponseData<SpuProCheckBean>(data)
        if (dialog != null && dialog?.data != null) {
            dialog?.data?.let { bean ->
                skuId = bean.sku_id
                if (TextUtils.equals(buyMode,"1")) {
                    when(bean.is_can_pay ?: "") {
                        "1" ->  goToPlaceOrder(bean)
                        "2" ->  {
                            val confirmDialog = DialogUtils.createSingleButtonDialog(this, "提示", "该价位商品已售罄，将自动为你选中当前最低价位", "知道了")
                                .setCallback(ProductDetailSkuCheckCallback(bean, this))
                            showDialog(confirmDialog)
                        }
                        "3" -> {
                            ll_buy_cart?.visibility = View.GONE
                            fl_sold.visibility = View.VISIBLE
                        }
                    }
                } else if (TextUtils.equals(buyMode,"3")) {
                    goToPlaceOrder(bean)
                } else {
                    requestAddShopCart(bean)
                }
            }
        }
    }

    /**
     * 商品规格数据
     */
    private fun handleSkuSpecResult(data: RespInfo<*>?) {
        // Needs both data and spec. is_sold_out equal to "0" swaps the buy bar for the sold-out
        // bar and opens no dialog. Otherwise the current dialog is dismissed first, since
        // showDialog refuses while one is showing, and the spec dialog opens; picking a sku sends
        // the check that handleSkuCheckData answers.
        var dialog = parseResponseData<SpuProSkuBean>(data)
        if (dialog?.data != null &&
                dialog?.data?.spec != null) {
            var bean = dialog
            val isSoldOut = bean?.data?.is_sold_out
            if (TextUtils.equals(isSoldOut,"0")) {
                ll_buy_cart?.visibility = View.GONE
                fl_sold.visibility = View.VISIBLE
            } else {
                var model = ProductSpecViewModel
                    .Builder(bean)
                    .build()
                currentDialog?.dismiss()
                showDialog(ProductSpecDialog(this, model, object : ProductSpecDialog.OnParametersCallBackListener {
                    override fun onSkuSelected(skuId: String?, price: String?) {
                        updateSkuPrice(skuId,price)
                    }
                }))
            }
        }
    }

    /**
     * Must run before any detail request, which sends spuId as spu_id.
     */
    private fun initSpuId() {
        spuId = "3950"
    }

    /**
     * Runs before the first detail request; initTabLists creates the view lists that
     * updateTitleBar and later the tab navigator add to and fade.
     */
    private fun initViews() {
        initRefreshLayout()
        initRecyclerView()
        initStatusBar()
        initTabLists()
        registerLifecycleObserver()
        initScreenShotListener()
    }

    private fun registerLifecycleObserver() {
         // rv_content is added as a lifecycle observer here and removed in onDestroy.
         lifecycle.addObserver(rv_content)
    }

    /**
     * Refresh and load-more are both disabled here; the listener's refresh re-requests the detail
     * with type 3, which skips the loading view.
     */
    private fun initRefreshLayout() {
        zlj_refresh?.setEnableOverScrollBounce(false)
        zlj_refresh?.setEnableRefresh(false)
        zlj_refresh?.setEnableLoadMore(false)
        zlj_refresh?.setEnableAutoLoadMore(false)
        zlj_refresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
               requestProductDetail(3)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
    }

    /**
     * The adapter is bound to the list once here; bindProductAdapter later only swaps its data.
     */
    private fun initRecyclerView() {
        rv_content?.also {
            it.layoutManager = MyLinearLayoutManager(this)
            adapter = ProductDetailAdapter().also { adapter ->
                adapter.bindToRecyclerView(it)
            }
        }
    }

    /**
     * On KitKat or later with a non-zero light-mode result, the spacer above the title gets the
     * real status-bar height; otherwise the spacer is hidden and the status view fits system
     * windows instead.
     */
    private fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusBarHeight != 0) {
            view_status_bar?.run {
               var params = this.layoutParams as? RelativeLayout.LayoutParams
               params?.height = StatusBarUtils.getStatusBarHeight(this@ProductDetailActivity)
            }
        } else {
            status_view?.setFitsSystemWindows(true)
            view_status_bar?.visibility = View.GONE
        }
    }

    /**
     * The retry button re-requests the detail with type 1, which shows the loading view again.
     */
    private fun initStatusView() {
        var holder = StatusViewHolder(this, zlj_refresh)
        status_view?.setHolder(holder)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener{
            override fun onRetry() {
                requestProductDetail(1)
            }
        })
    }

    /**
     * Starts the title bar fully transparent (alpha 0) before any scroll has happened.
     */
    private fun initTabLists() {
        detailViews = ArrayList()
        indicatorViews = ArrayList()
        updateTitleBar(0, 0f)
    }

    /**
     * Asks for two reviews (page_size 2) of this spu and model with use_cache "1"; the token is
     * sent only for a logged-in user, and the answer comes back as type 131089.
     */
    private fun requestEvaluate() {
        presenter?.run {
            var map = ParamsMap(6).also { param ->
                param.putParamsWithNotNull("product_id", productData?.spu_id)
                param.putParamsWithNotNull("model_id", productData?.model_id)
                param.putParamsWithNotNull("use_cache", "1")
                param.putParamsWithNotNull("page_size", "2")
                param.putParamsWithNotNull("evaluation_type", "0")
                param.putParamsWithNotNull("product_type",productData?.product_type)
                if (isLogin()) {
                    param.putParamsWithNotNull("token", getUserToken())
                }

            }
            this.getEvaluateList(map, 131089)
        }
    }

    /**
     * Without a presenter the error view shows and nothing is sent. Type 1 (first load and retry)
     * shows the loading view while other types keep current content; user_id is added only when
     * logged in.
     */
    private fun requestProductDetail(type:Int) {
        if (presenter == null) {
            status_view?.showError()
            return
        }
        presenter?.run {
            if (type == 1) {
                status_view?.showLoading()
            }
            var map = ParamsMap().also { param ->
                param.putParamsWithNotNull("spu_id", spuId)
                if (isLogin()) {
                    param.putParamsWithNotNull("user_id", getUserId2())
                }
            }

            this.getSpuDetail(map, 131080)
        }
    }

    /**
     * 根据spu_id查询商品规格
     */
    private fun requestCouponList() {
        // Sends the loaded spu id, or an empty string before any detail has loaded, to
        // getSpuSkuSpec; the answer arrives as type 131093 in handleSkuSpecResult, which opens the
        // spec dialog.
        presenter?.run {
            var map = ParamsMap(1).also { param ->
                val spuId = productData?.spu_id ?: ""
                param.putParams("spu_id", spuId)
            }
            this.getSpuSkuSpec(map, 131093)
        }
    }

    /**
     * Reached through the companion's requestUserInfoAction. A logged-out user gets the login
     * dialog and no request; otherwise the returned url is opened by handleVideoMidwayResult.
     */
    private fun requestUserInfo() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this)
            return
        }
        val map = ParamsMap()
            .putParamsWithNotNull("user_id", getUserId2())
        presenter?.getVideoMidwayUrl(map, 131092)
    }

    /**
     * Buy now and add to cart both start with the spec request and differ only in buyMode, which
     * handleSkuCheckData reads once the chosen sku is checked; add to cart is refused with a toast
     * while canAddToCart is false.
     */
    private fun bindClickListeners() {
        // 返回键
        bindClick(ll_back, Consumer<Any> {
            ProductDetailTrackDataHelper.trackClick(this,"返回","10191.1","click_goods_details_page",productData,null)
            finish()
        })
        // 底部菜单：购物车
        bindClick(tv_shop_cart, Consumer<Any> {
            openShoppingCart()
           ProductDetailTrackDataHelper.trackClick(this,"购物车","10191.6","click_goods_details_page",productData,null)
        })
        // 底部菜单：加入购物车
        bindClick(tv_go_shop_cart, Consumer<Any> {
            if (canAddToCart) {
                buyMode = "2"
                requestCouponList()
            }
            else {
                showToast("该商品已加入购物车哦~")
            }
        })
        // 底部菜单：收藏
        bindClick(tv_collect, Consumer<Any> {
            toggleFavourite()
        })
        // 底部菜单：立即购买
        bindClick(tv_buy, Consumer<Any> {
            buyMode = "1"
            requestCouponList()
        })
        // Opens customer service through ProductDetailCoreHelper and is tracked under the same id
        // as the cart button.
        bindClick(tv_service, Consumer<Any> {
            openProductPoster()
           ProductDetailTrackDataHelper.trackClick(this,"客服","10191.6","click_goods_details_page",productData,null)
        })

        // Keeps the tab selection in step with scrolling: if the first visible row's itemType
        // belongs to a tab, that tab is selected; otherwise each tab whose type occurs in an
        // earlier row is selected in turn, so the highest-index match wins. Example: tab types 1,
        // 4, 6 and a first visible row of type 5 after rows of types 1 and 4 end on tab index 1.
        rv_content?.setCallBack(object : ProductDetailUnifyRecycleView.RecycleCallBack { // 滑动监听
            override fun onPositionChanged(firstVisiblePos: Int) {
                Logger2.d(className, "onScrollFirstVisiblePosition ->$firstVisiblePos")
                if (BeanUtils.containIndex(dataList,firstVisiblePos)) {
                    var filterList = tabMaps?.filterIndexed { index, tabMap ->
                        if (tabMap.values.firstOrNull() == dataList[firstVisiblePos].itemType) {
                            Logger2.d(className, "aaa index -> $index  -- position-> $firstVisiblePos")
                            tl_tab?.run {
                                this.navigator?.onPageSelected(index)
                                this.navigator?.onPageScrolled(index,0f,0)
                            }
                            true
                        } else {
                            false
                        }
                    }
                    if (BeanUtils.isEmpty(filterList)) {
                        tabMaps?.forEachIndexed { index, tabMap ->
                            //     获取当前可见页面的前一个，如果相同表示当前可见的item还是前一个，则页面要改为指向前一个页面
                            tabMap.values.firstOrNull()?.let { value ->
                                dataList.take(firstVisiblePos).forEach {
                                    if (value == it.itemType) {
                                        Logger2.d(className, "bbb index -> $index  -- position-> $firstVisiblePos")
                                        tl_tab?.run {
                                            this.navigator?.onPageSelected(index)
                                            this.navigator?.onPageScrolled(index,0f,0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The fraction becomes a 0–255 alpha, e.g. 0.4 gives 102; tabs accept taps only from
            // 0.5 up, matching updateTitleBar's rule for the title views.
            override fun onScrollPercentChanged(alpha: Float) { // 透明度改变监听
                updateTitleBar((alpha * 255).toInt(), alpha)
                tl_tab?.run {
                    this.isEnabled = alpha >= 0.5f
                }
            }

        })
    }

    /**
     * ProductDetailUnifyCoreHelper turns the tab map into a position in dataList, and the list
     * moves there.
     */
    private fun scrollToTabItem(item: Map<String,Int>) {
        var pos = ProductDetailUnifyCoreHelper.findTabPosition(item,dataList)
        rv_content?.moveToPosition(pos)
    }

    /**
     * A logged-out user gets the login dialog with code 1 and no request. Otherwise the state
     * before the tap picks the call: collected sends cancelCollect (131078), else addCollect
     * (131077); both success types go to toggleCollect, so the UI changes only after the server
     * answers, while tracking fires at tap time.
     */
    private fun toggleFavourite() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialogWithCode(this, 1)
            return
        }
        ProductDetailTrackDataHelper
            .trackClick(this,"收藏","10191.6",
                "click_goods_details_page",productData,null)

        val b = collected
        val map = ParamsMap(3)
            .putParamsWithNotNull("product_id",productData?.spu_id)
            .putParamsWithNotNull("token",getUserToken())
            .putParamsWithNotNull("product_type", productData?.product_type)
        // 点击取消收藏
        if (b) {
            presenter?.cancelCollect(map, 131078)
            ProductDetailTrackDataHelper
                .trackFavour(this, null, null, "cancel_favour", productData)
            ProductDetailTrackDataHelper
                .trackFavourCompare(this, null, null, "click_favour_compare", productData, "取消收藏")
        }
        // 点击加入收藏
        else {
            presenter?.addCollect(map, 131077)
            ProductDetailTrackDataHelper
                .trackFavour(this, null, null, "add_favour", productData)
            ProductDetailTrackDataHelper
                .trackFavourCompare(this, null, null, "click_favour_compare", productData, "加入收藏")
        }
    }

    // 加入购物车
    private fun requestAddShopCart(paramBean : SpuProCheckBean.DataBean?) {
        // Adds one unit of the checked sku, sending its price and the detail's sk; a logged-out
        // user gets the login dialog and no request. The answer goes to handleAddCartResult.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this)
            return
        }

        val map = ParamsMap(7).let {
            it.putParamsWithNotNull("user_id",getUserId2())
            it.putParamsWithNotNull("token",getUserToken())
            it.putParamsWithNotNull("pro_type","4")
            it.putParamsWithNotNull("pro_value", paramBean?.sku_id)
            it.putParamsWithNotNull("pro_num", "1")
            it.putParamsWithNotNull("price", paramBean?.price)
            it.putParamsWithNotNull("sk", productData?.sk)
        }
        presenter?.addShopCart(map, 131075)
    }

    /**
     * For a logged-out user the showing dialog is dismissed before the login dialog appears; a
     * dismissed dialog no longer blocks showDialog. A null code sends nothing.
     */
    private fun receiveCouponRequest(bonusCode:String?) {
        if(!isLogin()) {
            var currentDialog = currentDialog
            if(currentDialog!=null&& currentDialog.isShowing){
                currentDialog.dismiss();
            }
            LoginManager.getInstance().loginDialog(this)
            return
        }
        if (bonusCode!=null) {
            val map = ParamsMap().putParams(arrayOf("token", "bonus_code"), getUserToken(), bonusCode)
            presenter?.receiveCoupon(map, 131088)
        }
    }

    /**
     * can_add_to_collection equal to "0" counts as already collected; any other value, or no
     * loaded detail, counts as not collected.
     */
    private fun refreshCollectState() {
        // 初始化收藏状态
        var canAddToCollection : Boolean? = "0" ==  productData?.can_add_to_collection
        if (canAddToCollection == true) {
            collected = true
            tv_collect?.text = "已收藏"
        } else {
            collected = false
            tv_collect?.text = "收藏"
        }
        updateCollectIcon()
    }



    /**
     * buildItemList fills dataList and that same list object goes to the adapter, so later
     * notifyItemChanged calls use positions in dataList.
     */
    private fun bindProductAdapter(dataBean: ProductDetailUnifyBean.DataBean?) {
        ProductDetailUnifyCoreHelper.buildItemList(dataList,dataBean)
        adapter?.setNewData(dataList)
    }
    /**
     * refreshCollectState, refreshBuyButtons and initTabNavigator read productData, which
     * handleDetailResult sets before calling this.
     */
    private fun bindProductInfo(dataBean: ProductDetailUnifyBean.DataBean) {
        tv_title?.text = dataBean.spu_name
        refreshCollectState()
        refreshBuyButtons()
        initTabNavigator()
    }

    /**
     * is_sold_out equal to "1" shows the buy and cart bar, with the cart button enabled only when
     * can_add_to_shop_cart is "1"; any other value shows the sold-out bar.
     */
    private fun refreshBuyButtons() {
        if (TextUtils.equals(productData?.is_sold_out,"1")) {
            ll_buy_cart?.visibility = View.VISIBLE
            fl_sold.visibility = View.GONE
            updateAddCartButton(productData?.can_add_to_shop_cart == "1")
        } else {
            ll_buy_cart?.visibility = View.GONE
            fl_sold?.visibility = View.VISIBLE
        }
    }

    /**
     * Called from onResume, so the badge is refreshed each time the page returns to the
     * foreground; the answer is type 131076.
     */
    private fun requestCartNumber() {
        presenter?.let {
            val map = ParamsMap(2).also { param ->
                param.putParamsWithNotNull("user_id", getUserId2())
                param.putParamsWithNotNull("token", getUserToken())
            }
            it.getShopCartNumber(map, 131076)
        }
    }

    /**
     * Zero or less hides the badge, above 99 shows "99+"; e.g. 120 shows 99+ and 7 shows 7.
     */
    private fun updateCartBadge(num: Int) {
        if (num <= 0) {
            tv_shop_cart_num?.visibility = View.GONE
        } else if (num > 99){
            tv_shop_cart_num?.visibility = View.VISIBLE
            tv_shop_cart_num?.text = "99+"
        } else {
            tv_shop_cart_num?.visibility = View.VISIBLE
            tv_shop_cart_num?.text = num.toString()

        }
    }
    /**
     * For each screenshot, once a QR bitmap exists, the file is decoded; on devices with a
     * navigation bar it is passed to clipBitmap with 0 and half the screen height including that
     * bar. A still-running older merge is cancelled so only the latest screenshot leads to a share
     * dialog. Listening runs from onStart to onStop.
     */
    private fun initScreenShotListener() {
        screenShotManager = ScreenShotListenManager.getInstance(applicationContext)
        screenShotManager?.setListener(object : ScreenShotListenManager.OnScreenShotListener{
            override fun onScreenShot(imagePath: String?) {
               if (imagePath != null && qrCodeBitmap != null) {
                   var bitmap : Bitmap?
                   if(DisplayUtil.hasNavigationBarDevice(this@ProductDetailActivity)) {
                       val shotBitmap = PictureUtil.decodeFile(imagePath)
                       val screenHeight = DisplayUtil.getScreenHeightWithNavigationBar(this@ProductDetailActivity)
                       bitmap = ProductDetailCoreHelper.clipBitmap(this@ProductDetailActivity,shotBitmap,0,screenHeight/2)
                   } else{
                       bitmap = PictureUtil.decodeFile(imagePath)
                   }
                   if (bitmap != null)  {
                       val paramBitmaps = arrayOf(bitmap, qrCodeBitmap)
                       if (mergeTask?.status == AsyncTask.Status.RUNNING) {
                           mergeTask?.cancel(true)
                       }
                       mergeTask = null
                       mergeTask = MergeBitmapTask(this@ProductDetailActivity).also {
                           it.execute(*paramBitmaps)
                       }
                   }
               }
            }
        })
    }

    /**
     * Holds the page weakly so a pending task does not keep a closed page in memory; the merge
     * runs off the main thread, and the share dialog opens only if the page still exists and the
     * merge gave a bitmap. Exceptions from opening the dialog are swallowed.
     */
    class MergeBitmapTask(context: ProductDetailActivity) :
        AsyncTask<Bitmap?, Void?, Bitmap?>() {

        private var activityRef : WeakReference<ProductDetailActivity>? = null
        init {
            activityRef = WeakReference(context)
        }
        // 合并商品详情截图和二维码
        override fun doInBackground(vararg bitmaps: Bitmap?): Bitmap? {
          return  ProductDetailCoreHelper.mergeBitmaps(activityRef?.get(),bitmaps)
        }

        override fun onPostExecute(mergeBitmap: Bitmap?) {
            super.onPostExecute(mergeBitmap)
            // 弹出分享
            if (mergeBitmap != null) {
                try {
                    activityRef?.get()?.run {
                        showShareDialog(mergeBitmap)
                    }
                } catch (e:Exception) {
                }
            }

        }

    }
    /**
     * 选中规格后校验sku
     */
    private fun updateSkuPrice(skuId: String?, price: String?) {
        // Sends the spec dialog's chosen sku and price for checking; the answer, type 131094, goes
        // to handleSkuCheckData.
        presenter?.let { pre ->
            var paramsMap = ParamsMap(2)
            paramsMap.putParamsWithNotNull("sku_id", skuId)
            paramsMap.putParamsWithNotNull("price", price)
            pre.checkSku(paramsMap, 131094)
        }
    }

    /**
     * Chooses the filled or empty icon from collected and gives it 28dp square bounds, which
     * setCompoundDrawables needs since it draws with the bounds already set.
     */
    private fun updateCollectIcon() {
        var drawable : Drawable ?=if (collected) ContextCompat.getDrawable(this, R.drawable.product_detail_toolbar_collection) else ContextCompat.getDrawable(this,R.drawable.product_detail_toolbar_no_collection)
        drawable?.let {
            drawable?.setBounds(0,0, Dimen2Utils.dpToPx(this, 28f), Dimen2Utils.dpToPx(this, 28f))
            tv_collect?.setCompoundDrawables(null, drawable, null, null)
        }
    }

    /**
     * scrollY is an alpha from 0 to 254 passed through with its ratio; anything else becomes 255
     * and 1. The tab bar, title bar and status bar share white at that alpha. The back icon
     * crossfades: ratio 0.3 shows the transparent-style icon at alpha 0.4 and 32dp, ratio 0.8 the
     * normal icon at 0.6 and 24dp; the size is reset only when it differs.
     */
    private fun updateTitleBar(scrollY: Int, alpha: Float) {
        Logger2.d(className, "newAlpha -> $scrollY")
        var newAlpha: Int
        var newAlphaRatio: Float
        if (scrollY < 255 && scrollY >= 0) {
            newAlpha = scrollY
            newAlphaRatio = alpha
        } else {
            newAlpha = 255
            newAlphaRatio = 1f
        }
        val color = Color.argb(newAlpha, 255, 255, 255)
        // tab栏
        tl_tab?.setBackgroundColor(color)
        // 标题栏
        rl_top?.setBackgroundColor(color)
        // 状态栏
        view_status_bar?.setBackgroundColor(color)
        // 处理tab标题
        detailViews?.forEach {
            it.alpha = newAlphaRatio
            it.isEnabled = newAlphaRatio >= .5f
        }
        indicatorViews?.forEach {
            it.alpha = newAlphaRatio
        }
        // 处理标题部分
        top_line?.alpha = newAlphaRatio
        tv_title?.alpha = newAlphaRatio
        /* 处理返回按钮及其背景*/
        if(newAlphaRatio == 0f || newAlphaRatio <= .5){
            iv_back?.alpha = 1 - 2*newAlphaRatio
            iv_back?.setImageResource(R.drawable.product_detail_back_nav_transparency_icon)
            if(iv_back?.layoutParams?.height == Dimen2Utils.dpToPx(
                    this,32f)) return
            var backHeight = Dimen2Utils.dpToPx(this, 32f)
            ProductDetailLogicHelper.getInstance().setViewSize(iv_back, backHeight, backHeight)
        } else if(newAlphaRatio > .5 && newAlphaRatio <= 1){
            iv_back?.alpha = 2*newAlphaRatio - 1
            iv_back?.setImageResource(R.drawable.product_detail_back_nav_normal_icon)
            if(iv_back?.layoutParams?.height == Dimen2Utils.dpToPx(
                    this,24f)) return
            var backHeight = Dimen2Utils.dpToPx(this, 24f)
            ProductDetailLogicHelper.getInstance().setViewSize(iv_back, backHeight, backHeight)
        }
    }

    /**
     * Builds tabMaps and a new navigator each time a detail arrives. Three or fewer tabs share the
     * width evenly; more tabs scroll with the selected one kept near 80% across. A title click
     * selects its tab, tracks it with a 1-based position and scrolls the list to that tab's row;
     * indicator and title views are added to the lists updateTitleBar fades.
     */
    private fun initTabNavigator() {
        tabMaps = ProductDetailUnifyCoreHelper.buildTabList(productData)
        // 添加内容中间tab栏操作
        var commonNavigator : CommonNavigator? =null
        commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = .8f
        if (tabMaps!!.size <= 3) { // 标签较少时均分宽度
            commonNavigator.isAdjustMode = true
        }
        commonNavigator.isSmoothScroll = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                tabMaps?.let {
                    return it.size
                }
                throw NullPointerException()
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ColorUtils.getColor(R.color.product_product_detail_262626_bg_color)) // 下标颜色
                indicator.roundRadius = Dimen2Utils.dpToPx(context, 1.5f).toFloat()
                indicator.lineHeight = Dimen2Utils.dpToPx(context, 3f).toFloat()
                indicator.lineWidth = Dimen2Utils.dpToPx(context, 20f).toFloat()
                indicatorViews?.add(indicator)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                tabMaps!!.let {
                    val item = it[index]
                    val title : String? = item.keys.firstOrNull()
                    simplePagerTitleView.text = title
                    simplePagerTitleView.textSize = 14f
                    simplePagerTitleView.minScale = 1f
                    simplePagerTitleView.selectedColor = ColorUtils.getColor(R.color.text_color_262626)
                    simplePagerTitleView.normalColor = Color.parseColor("#777777")
                    simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            tl_tab?.run {
                                this.navigator?.onPageSelected(index)
                                this.navigator?.onPageScrolled(index, 0f, 0)
                            }
                           ProductDetailTrackDataHelper.trackTabClick(this@ProductDetailActivity,(v as? ScaleTransitionPagerTitleView)?.text?.toString(),index+1,productData)
                            scrollToTabItem(tabMaps?.get(index) ?: throw NullPointerException())
                        }
                    })
                    detailViews?.add(simplePagerTitleView)
                }
                return simplePagerTitleView
            }
        }

        tl_tab?.setNavigator(commonNavigator)
    }

    /**
     * One dialog at a time: a new dialog is dropped, not queued, while the current one shows;
     * callers that must replace it dismiss it first, as handleSkuSpecResult does.
     */
    private fun showDialog(dialog: Dialog) {
        if(currentDialog != null && currentDialog!!.isShowing){
            return
        }
        currentDialog = dialog
        dialog.show();
    }


    // 确认订单，立即购买与去下单分别埋点
    private fun goToPlaceOrder(checkBean: SpuProCheckBean.DataBean?) {
        // Tracked as buy now when buyMode is "1", otherwise as place order. The order page gets a
        // one-element JSON array with sku, price, sk, quantity 1 and product type, plus sk as its
        // own extra when non-empty.
        if (TextUtils.equals(buyMode,"1")) {
            ProductDetailTrackDataHelper.trackBuyClick(this,"立即购买","10191.6","click_goods_details_page",checkBean,productData)
        } else {
            ProductDetailTrackDataHelper.trackBuyClick(this,"去下单","10191.13","click_goods_details_page",checkBean,productData)
        }
        val array = JSONArray()
        var obj = ParamsMap(5).also { param ->
            param.putParamsWithNotNull("sku_id", checkBean?.sku_id)
            param.putParamsWithNotNull("price", checkBean?.price)
            param.putParamsWithNotNull("sk", productData?.sk)
            param.putParamsWithNotNull("num", "1")
            param.putParamsWithNotNull("product_type",productData?.product_type)
        }
        array.put(JSONObject(obj))
        val intent = Intent(this, SureCommodityOrderActivity::class.java).also {
            it.putExtra("extra_accessory_str", array.toString())
            it.putExtra("fromWhere","1")
            var sk = productData?.sk
          if (!TextUtils.isEmpty(sk)) {
              it.putExtra("sk",sk)
          }
        }
        startActivity(intent)
    }

    /**
     * Shares the bitmap as an image to the given platform; the outcome comes back through
     * shareListener.
     */
    private fun shareBitmap(bitmap: Bitmap?, platform: ThirdShareEnum?) {
        val action = ZLJShareAction(this)
        val mediaObject = ShareMediaObject(ShareMediaType.IMAGE)
        mediaObject.setImage(ShareImage.buildBitmap(bitmap))
        action.setMedia(mediaObject).setPlatform(platform).setCallback(shareListener).share()
    }

    /**
     * Opened through showDialog, so it is skipped while another dialog is showing; the QZone, QQ
     * and moments buttons share the merged image.
     */
    private fun showShareDialog(mergeBitmap: Bitmap?) {
        val dialog = ShootShareDialog(this, "mergeBitmap")
        showDialog(dialog)
        dialog.setOnShareClickListener(object : ShootShareDialog.OnShareClickListener{
            override fun onQzoneClick() {
                // QQ空间
                shareBitmap(mergeBitmap, ThirdShareEnum.QZONE)
            }

            override fun onQqClick() {
                // QQ
                shareBitmap(mergeBitmap, ThirdShareEnum.QQ)
            }

            override fun onWechatClick() {
            }

            override fun onFriendClick() {
                // 微信朋友圈
                shareBitmap(mergeBitmap, ThirdShareEnum.WEIXIN_CIRCLE)
            }

        })

    }

    private fun openProductPoster() {
        ProductDetailCoreHelper.contactCustomerService(this, productData)
    }

    /**
     * A logged-out user gets the login dialog; otherwise the cart page learns it was opened from a
     * product and gets this spu id.
     */
    private fun openShoppingCart() {
        // 跳转至购物车
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this)
            return
        }
        var intent = Intent(this, ShoppingCartActivity::class.java).also {
            it.putExtra("fromCommodity", true)
            it.putExtra("product_id", productData?.spu_id)
        }
        startActivity(intent)
    }

    /**
     * Keeps the label, enabled state and canAddToCart in step; false means the sku is already in
     * the cart.
     */
    private fun updateAddCartButton(canAddToShopCart: Boolean) {
        tv_go_shop_cart.let {
            if (canAddToShopCart) {
                it.text = "加入购物车"
                it.isEnabled = true
            } else {
                it.text = "已加入购物车"
                it.isEnabled = false
            }
            canAddToCart = canAddToShopCart
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ZLJShareAction.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * The tracing calls bracket super.onCreate so the base activity's setup falls between start
     * and end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
         NBSTraceEngine.startTracing(ProductDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun getLayoutId(): Int {
        return R.layout.product_activity_detail
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun onCancelled(type: Int) {
    }

    override fun onRequestStart(type: Int) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Back goes first to the video in row 0, then to the banner pager at the banner's row; only
     * when neither consumes it is the back tap tracked and the page closed.
     */
    override fun onBackPressed() {
        if(ProductDetailLogicHelper.getInstance().handleVideoBackPressed(ProductDetailLogicHelper.getInstance().findVideoView(rv_content,0))) return
        if(ProductDetailLogicHelper.getInstance().findBannerViewPager(rv_content, ProductDetailUnifyCoreHelper.findBannerPosition(dataList))?.let { ProductDetailLogicHelper.getInstance().handleBackPressed(it) } == true) return
        ProductDetailTrackDataHelper.trackClick(this,"返回","10191.1","click_goods_details_page",productData,null)
        super.onBackPressed()
    }

    /**
     * Running background tasks are cancelled and dropped, screenshot callbacks cleared, the video
     * in row 0 stopped and destroyed, the banner released and the list's lifecycle observer
     * removed before super.onDestroy; the QR bitmap is recycled last.
     */
    override fun onDestroy() {
        qrCodeTask?.let {
            if (it.status == AsyncTask.Status.RUNNING) {
                it.cancel(true)
                qrCodeTask = null
            }
        }

        mergeTask?.let {
            if (it.status == AsyncTask.Status.RUNNING) {
                it.cancel(true)
                mergeTask = null
            }
        }
        screenShotManager?.setListener(null)
        screenShotManager = null
        if (lottieView?.isAnimating() == true) {
            lottieView?.let {
                lottieView?.cancelAnimation()
                lottieView = null
            }
        }
        ProductDetailLogicHelper.getInstance().stopVideo(ProductDetailLogicHelper.getInstance().findVideoView(rv_content,0))
        ProductDetailLogicHelper.getInstance().destroyVideo(ProductDetailLogicHelper.getInstance().findVideoView(rv_content,0))
        ProductDetailLogicHelper.getInstance().releaseBanner(ProductDetailLogicHelper.getInstance().findBannerViewPager(rv_content, ProductDetailUnifyCoreHelper.findBannerPosition(dataList)))
        lifecycle.removeObserver(rv_content)
        super.onDestroy()
        if (qrCodeBitmap != null && !qrCodeBitmap!!.isRecycled) {
            qrCodeBitmap!!.recycle()
        }
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ProductDetailActivity::class.java.getName());
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Each resume refreshes the cart count and records a page view for spuId.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ProductDetailActivity::class.java.getName());
        super.onResume();
        requestCartNumber();
        ProductDetailTrackDataHelper.trackPageView(this, spuId);
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Screenshot listening starts here and is paired with stopListening in onStop.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ProductDetailActivity::class.java.getName());
        super.onStart()
        screenShotManager?.startListening()
        NBSAppInstrumentation.activityStartEndIns()
    }




    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ProductDetailActivity::class.java.getName());
        super.onStop()
        screenShotManager?.stopListening()
    }

    private fun setRefreshing(runAnim: Boolean) {
    }

    /**
     * Encodes the first parameter as a 150dp black-on-white QR code with the app icon as its logo;
     * on success the result is scaled to 130 by 130 and stored as qrCodeBitmap through the weak
     * activity reference.
     */
    @NBSInstrumented
    class CreateCodeWithLogo: AsyncTask<String,Void?,Bitmap?>() {
        private var activityRef: WeakReference<ProductDetailActivity>? = null
        override fun doInBackground(vararg params: String): Bitmap? {
            // 加载Logo资源
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            NBSBitmapFactoryInstrumentation.decodeResource(activityRef?.get()?.resources, R.mipmap.app_icon, options)
            // Two-pass decode: the first pass only reads the icon's size so inSampleSize can be
            // computed towards 120 by 120 before any pixels load.
            options.inSampleSize = PictureUtil.calculateInSampleSize(options, 120, 120)
            options.inJustDecodeBounds = false
            val logoBitmap: Bitmap? = NBSBitmapFactoryInstrumentation.decodeResource(activityRef?.get()?.resources, R.mipmap.app_icon, options)
            // 生成带Logo的黑白二维码Bitmap
            return QRCodeEncoder.syncEncodeQRCode(params[0], BGAQRCodeUtil.dp2px(activityRef?.get(), 150f), Color.BLACK, Color.WHITE, logoBitmap)
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) activityRef?.get()?.qrCodeBitmap = BitmapTools.scaleBitmap(bitmap, 130, 130, false)
        }

    }


    /**
     * Static entry points that give code outside this class access to its private members.
     */
    companion object {
        /** The page's log tag (the live view's animation listener logs under it). */
        @JvmStatic
        fun getLogTag(activity: ProductDetailActivity): String = activity.className

        /** Asks for the ask-live video page (the live view's click consumer). */
        @JvmStatic
        fun requestUserInfoAction(activity: ProductDetailActivity) {
            activity.requestUserInfo()
        }

        /** Orders the sku the check answered (the sold-out price's dialog confirms it). */
        @JvmStatic
        fun applyCheckedSku(activity: ProductDetailActivity, bean: SpuProCheckBean.DataBean?) {
            activity.goToPlaceOrder(bean)
        }
    }

}
