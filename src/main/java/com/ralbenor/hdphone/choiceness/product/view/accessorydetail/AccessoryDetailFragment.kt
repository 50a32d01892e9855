/*
 * Shows the detail page of one accessory or new phone and turns the user's actions on it into
 * requests, navigation and analytics events. The host supplies an AccessoryDetailBean through
 * setDetailBean. onLazyLoad or refreshDetail then runs bindDetail, which copies its fields into
 * this fragment, sets up the footer, prepares the SKU dialog data and builds the ordered list of
 * body sections for AccessoryDetailBodyView. The body, footer, title bar and SKU dialog call back
 * through the listener interfaces implemented here. Those handlers start presenter requests tagged
 * with numeric codes, and onResponseSuccess, onResponseError and onMergedSuccess route the results
 * back by the same codes. Most handlers also send a SensorDataTracker event with page id 10134 and
 * the current product fields, which stay null until bindDetail has run.
 */
package com.ralbenor.hdphone.choiceness.product.view.accessorydetail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.activity.ShowImageActivity
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity
import com.ralbenor.hdphone.choiceness.home.view.ChoicenessHomeActivity
import com.ralbenor.hdphone.choiceness.product.contract.AccessoryDetailContract
import com.ralbenor.hdphone.choiceness.product.contract.IAcessoryDetailPresenterImpl
import com.ralbenor.hdphone.choiceness.product.contract.ProductType
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryEvaluateBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryPhoneShellCustomizedData
import com.ralbenor.hdphone.choiceness.product.entity.Evaluate
import com.ralbenor.hdphone.choiceness.product.entity.EvaluationType
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailBodyView
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailFooterView
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailTitleBar
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessorySkuDialog
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessorySkuDialog.AccessorySkuDialogBean
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessorySkuDialog.OnSkuDialogViewListener.SkuBean
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.ServiceDescriptionDialog
import com.ralbenor.hdphone.dialog.AccessoryDetailCouponDialog
import com.ralbenor.hdphone.mvp.entity.accessory.AccessoryDetailAddShopCartBean
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean
import com.ralbenor.hdphone.mvp.utils.RxCountDown
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateMachineFriendActivity
import com.ralbenor.hdphone.mvp.view.shopcart.ShoppingCartActivity
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.hdphone.utils.SaveListUtils
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.dialog.ShareDialog
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import kotlin.text.Charsets
import kotlinx.android.synthetic.main.fragment_accessory_detail.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * 配件详情
 */
class AccessoryDetailFragment : BaseMvpFragment<AccessoryDetailContract.IAcessoryDetailPresenter>(),
        AccessoryDetailContract.IAcessoryDetailView, AccessorySkuDialog.OnSkuDialogViewListener,
        AccessoryDetailFooterView.OnFooterViewListener, AccessoryDetailBodyView.OnAccessoryBodyListener,
        AccessoryDetailTitleBar.OnTitleBarView, AccessoryDetailBodyView.OnContentScrollListener {

    /**
     * Starts as the extra_product_id argument and is overwritten with detailBean.product_id in
     * bindDetail. It goes into most requests and tracking events.
     */
    private var productId: String? = null
    /**
     * Read from the sk argument. It is added to the add-to-cart and buy-now parameters only when
     * present.
     */
    private var sk: String? = null

    //商品数据
    private var detailBean: AccessoryDetailBean? = null

    //规格、sku数据
    private var skuDialogBean: AccessorySkuDialogBean? = null
    /**
     * productName and the fields up to productTypeId are filled only by bindDetail. Tracking
     * events and share text built before that carry nulls.
     */
    private var productName: String? = null
    private var mainPicUrl: String? = null
    private var nowPrice: String? = null
    /**
     * Copied from detailBean.product_type and sent with the coupon list request.
     */
    private var productTypeName: String? = null
    /**
     * Share fields copied from the detail. showShareDialog does nothing while shareUrl is empty.
     */
    private var shareUrl: String? = null
    private var shareTitle: String? = null
    private var shareContent: String? = null
    //售罄
    private var soldOut: Boolean = false
    /**
     * Set only when the detail has a non-empty model_id, and sent with every jump to the
     * evaluation list.
     */
    private var modelId: String? = null
    /**
     * Holds the same product_type value as productTypeName. It is sent as pro_type when adding to
     * the cart and as product_type when buying now.
     */
    private var productTypeId: String? = null
    //优惠卷列表
    private var couponListBean: ProductDetailCouponListBean? = null
    //返回卷id
    private var couponId: String? = null
    /**
     * couponId and couponName are set by the coupon dialog callback just before a receive request.
     * Only the get_coupon event in handleReceiveCoupon reads them.
     */
    private var couponName: String? = null

    /**
     * Id returned by the last loadPhoneShellCustomized call, kept so addCustomizedSku can cancel a
     * request that is still running; -1 stands for none.
     */
    private var pendingRequestId: Int? = -1
    /**
     * Built on first access, so the share text uses nowPrice, productName and productId as they
     * are at the moment showShareDialog first runs. Later bindDetail calls do not rebuild it.
     */
    private val shareDialog: ShareDialog by lazy {
        val shareDialog = ShareDialog(context, "商品分享")
        shareDialog.setShareLink(buildShareText())
        shareDialog.setOnShareClickListener(object : ShareDialog.OnShareClickListener {
            override fun onQzoneClick() = shareToPlatform(ThirdShareEnum.QZONE)

            override fun onQqClick() = shareToPlatform(ThirdShareEnum.QQ)

            override fun onWechatClick() = shareToPlatform(ThirdShareEnum.WEIXIN)

            override fun onFriendClick() = shareToPlatform(ThirdShareEnum.WEIXIN_CIRCLE)

            // This option does not share through the SDK. It runs startShareCountdown instead.
            override fun onShibbolethClick() = startShareCountdown()
        })
        shareDialog
    }
    /**
     * True when detailBean.is_qg is "1"; the host reads it through isQg().
     */
    private var isQg: Boolean = false
    /**
     * topic_id from content_recommend, passed to the short video route and the topic page route.
     */
    private var topicId: String? = null

    /**
     * Also lazy. It becomes null when descriptionList is null or empty at first access, and that
     * result is kept for the fragment's life, so onOverviewClick then shows nothing.
     */
    private val serviceDialog by lazy {
        if (descriptionList == null || descriptionList!!.isEmpty()) {
            null
        } else {
            ServiceDescriptionDialog(descriptionList!!, context)
        }
    }
    /**
     * Guards onScrolledPastThreshold so the article exposure event is sent at most once per
     * fragment instance.
     */
    private var contentRecommendLoaded: Boolean = false
    /**
     * The committed spec choices, one slot per product_spec entry. bindDetail resets it to all
     * nulls, and cart or buy actions replace it with the dialog's sSaveSkuData.
     */
    private var selectedSpecValues: Array<AccessoryDetailBean.ProductSpecBean.ValueBean?>? = null
    /**
     * SKU picked in the dialog. It is held until the add-to-cart result arrives or the buy-now
     * path refreshes the body, then cleared.
     */
    private var selectedSku: SkuBean? = null
    /**
     * Filled by bindDetail from detail.description. serviceDialog reads it only on first access.
     */
    private var descriptionList: List<AccessoryDetailBean.DescriptionBean>? = null
    /**
     * Last dialog opened by showSkuDialog. It is dismissed after a successful cart add and in
     * onDestroy.
     */
    private var skuDialog: AccessorySkuDialog? = null
    /**
     * Set only by showCouponDialog, and refreshed by handleReceiveCoupon after a coupon is
     * claimed.
     */
    private var couponDialog: AccessoryDetailCouponDialog? = null
    /**
     * Stays ACCESSORY until bindDetail reads product_kind. It selects the body layout and whether
     * recommendations are considered.
     */
    private var productType: ProductType = ProductType.ACCESSORY

    /**
     * Creates the presenter. Each request below goes through it and is skipped while it is null.
     */
    override fun initView4() {
        presenter = IAcessoryDetailPresenterImpl(context)
    }

    private fun startShareCountdown() {
        // Waits for RxCountDown.countDownInt(1), with the subscription bound to the fragment's
        // DESTROY event through RxLifecycle.
        RxCountDown.countDownInt(1).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : Observer<Int> {
                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(integer: Int) {

                    }

                    // Only completion does work here: it opens the share app, records share method
                    // "5" and closes the share dialog.
                    override fun onComplete() {
                        AppAvilibleUtil.launchShareApp(context)
                        trackShare("5")
                        shareDialog?.dismiss()
                    }
                })
    }

    /**
     * 分享到各各平台
     */
    private fun shareToPlatform(platform: ThirdShareEnum) {
        // Shares a webpage whose title, description and link come from the share fields copied in
        // bindDetail.
        val media = ShareMediaObject(ShareMediaType.WEBPAGE)
        media.setTitle(shareTitle)
        media.setDescription(shareContent)
        // Falls back to the app icon resource as the thumbnail when the product has no main
        // picture.
        if (TextUtils.isEmpty(mainPicUrl)) {
            media.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon))
        } else {
            media.setThumbImage(ShareImage.buildUrl(mainPicUrl))
        }
        media.setUrl(shareUrl)
        // The outcome arrives later in shareListener. onActivityResult forwards activity results
        // to ZLJShareAction for this flow.
        ZLJShareAction(this).setMedia(media).setPlatform(platform).setCallback(shareListener).share()
    }

    /**
     * 分享结果回调
     */
    private val shareListener = object : ZLJShareListener {
        // Any platform error shows a toast, and nothing is tracked.
        override fun onError(platform: ThirdShareEnum?, t: Throwable?) {
            showToast("分享失败啦~")
        }

        override fun onResult(platform: ThirdShareEnum?) {
            Logger2.log(tag, "shareResult $platform")
            // Maps each platform to the share_method code documented on trackShare. Other
            // platforms are only logged.
            when (platform) {
                ThirdShareEnum.QQ -> trackShare("3")
                ThirdShareEnum.QZONE -> trackShare("4")
                ThirdShareEnum.WEIXIN_CIRCLE -> trackShare("1")
                ThirdShareEnum.WEIXIN -> trackShare("2")
                else -> {
                }
            }
        }

        override fun onCancel(platform: ThirdShareEnum?) {

        }
    }

    /**
     * Runs with the fragment's arguments. A missing or empty extra_product_id finishes the host
     * activity.
     */
    override fun initArguments(args: Bundle) {
        productId = arguments?.getString("extra_product_id")
        sk = arguments?.getString("sk")
        Logger2.log(tag, "skValue=>$sk")
        if (TextUtils.isEmpty(productId)) {
            activity?.finish()
        }
    }

    /**
     * Connects the body's scroll-driven alpha to the header, the body's scroll threshold callback
     * to this fragment, and the footer clicks to this fragment.
     */
    override fun bindEvent() {
        body?.bindAlpahChange(header)
        body?.bindContentScrollListener(this)
        footer?.setClickListener(this)
    }

    override fun initView3(createView: View?) {
    }

    override fun bindData() {
    }

    /**
     * Shows the service description dialog only if descriptions existed at its first access. The
     * module click is tracked either way.
     */
    override fun onOverviewClick() {
        serviceDialog?.show()
        trackModuleClick("服务")
    }

    /**
     * The spec dialog opens only for goods that are not sold out, but the click is always tracked.
     */
    override fun onHeaderClick() {
        if (!soldOut) {
            showSkuDialog()
        }
        trackModuleClick("规格")
    }

    /**
     * ShowImageActivity receives a one-entry map keyed img0 and start index 0. A null picture does
     * nothing.
     */
    override fun onGoodImageClick(pic: String?) {
        Logger2.log(tag, "onClickMainPicSkuDialog$pic")
        if (pic != null) {
            val map = HashMap<String, String>()
            map["img0"] = pic
            val intent = Intent(context, ShowImageActivity::class.java)
            intent.putExtra("map", map).putExtra("index", 0)
            startActivityIfResolvable(intent)
        }

    }

    override fun onDetailImageClick(imageDatas: java.util.ArrayList<AccessoryDetailBean.DetailImgsBean>, position: Int) {

    }

    /**
     * Routes by article type: "3", "2" and "1" each open a different content route. Any other type
     * opens nothing but is still tracked, and an empty article id skips both.
     */
    override fun onContentRecommendClick(item: AccessoryDetailBean.ContentRecommend.ListBean, position: Int) {
        val articleType: String = item.type
        val articleId: String = item.article_id
        if (!TextUtils.isEmpty(articleId)) {
            when (articleType) {
                "3" -> {
                    ZLJRouter.getInstance().build("/content/detail/wHeadlinesActivity ")
                            .withString("extra_article_id", articleId)
                            .withString("extra_go_back_zlj_go", "/choiceness/product_detail")
                            .withString("extra_go_back_pic", mainPicUrl)
                            .navigateFrom(context)
                }
                "2" -> {
                    ZLJRouter.getInstance().build("/content/detail/shortVideoActivity")
                            .withString("extra_article_id", articleId)
                            .withBoolean("extra_video_can_slide", false)
                            .withString("extra_go_back_zlj_go", "/choiceness/product_detail")
                            .withString("extra_go_back_pic", mainPicUrl)
                            .withBoolean("extra_video_can_click", true)
                            .withString("extra_video_sort_type", "3")
                            .withString("extra_video_topic_id", topicId).navigateFrom(context)
                }
                "1" -> {
                    ZLJRouter.getInstance().build("/content/detail/articleActivity")
                            .withString("extra_article_id", articleId)
                            .withString("extra_go_back_zlj_go", "/choiceness/product_detail")
                            .withString("extra_go_back_pic", mainPicUrl)
                            .navigateFrom(context)
                }
                else -> {

                }
            }
            // operation_index is one-based, so list position 0 is sent as 1.
            SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                    .withPageId(10134)
                    .withObject("operation_area", "10134.10")
                    .withInt("operation_index", (position + 1).toInt())
                    .withObject("article_id", item.article_id)
                    .withObject("article_title", item.content_prefix)
                    .withObject("article_type", item.type)
                    .withObject("goods_id", productId)
                    .withObject("goods_name", productName)
                    .withObject("business_type", detailBean?.business_type)
                    .trackClick()
        }
    }

    /**
     * operation_module depends on can_draw_bonus. "1" sends 新人专享, and any other value, null
     * included, sends the already-claimed text.
     */
    override fun onNewUserBonusShow(item: AccessoryDetailBean.NewUserBonusInfo) {
        SensorDataTracker.getInstance().newSensorData("area_show")
                .withPageId(10134)
                .withObject("operation_area", "10134.11")
                .withObject("operation_module", if (TextUtils.equals("1",
                        item.can_draw_bonus)) "新人专享" else "新人专享,已领券")
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .trackExposure()
    }

    /**
     * Opens jump_url through the URL interceptor only when it is non-empty. The click is tracked
     * regardless.
     */
    override fun onNewUserBonusClick(item: AccessoryDetailBean.NewUserBonusInfo) {
        if (!BeanUtils.isEmpty(item.jump_url)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(item.jump_url, context)
        }
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("operation_area", "10134.11")
                .withObject("operation_module", "新人专享")
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * Opens the evaluation list filtered by the tapped label's evaluation_type, with product type
     * fixed at "3" and the title 商品评价.
     */
    override fun onEvaluationTagClick(label: EvaluationType, itemIndex: Int) {
        val bundle = Bundle()
        //跳转到机友评测
        val relevantEvaluateBean = RelevantEvaluateBean()
        relevantEvaluateBean.evaluationType = (label.evaluation_type)
        relevantEvaluateBean.model_id = (modelId)
        relevantEvaluateBean.product_id = (productId)
        relevantEvaluateBean.productType = "3"
        relevantEvaluateBean.title = "商品评价"
        bundle.putSerializable("extra_params", relevantEvaluateBean)
        this.navigateWithBundle(EvaluateMachineFriendActivity::class.java, bundle)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("operation_area", "10134.8")
                .withObject("operation_module", String.format("标签_%s", label.title))
                .withInt("operation_index", itemIndex + 1)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * Same jump as onEvaluationTagClick but with evaluation type "0". The item title is tracked as
     * the module, with a one-based index.
     */
    override fun onEvaluateItemClick(it: Evaluate, itemIndex: Int) {
        val bundle = Bundle()
        //跳转到机友评测
        val relevantEvaluateBean = RelevantEvaluateBean()
        relevantEvaluateBean.evaluationType = ("0")
        relevantEvaluateBean.model_id = (modelId)
        relevantEvaluateBean.product_id = (productId)
        relevantEvaluateBean.productType = "3"
        relevantEvaluateBean.title = "商品评价"
        bundle.putSerializable("extra_params", relevantEvaluateBean)
        this.navigateWithBundle(EvaluateMachineFriendActivity::class.java, bundle)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("operation_area", "10134.8")
                .withObject("operation_module", it.title)
                .withInt("operation_index", itemIndex + 1)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * Always opens the evaluation list with type "0". The click is tracked only when clickName is
     * exactly 好评.
     */
    override fun onClickEvent(clickName: String) {
        val bundle = Bundle()
        //跳转到机友评测
        val relevantEvaluateBean = RelevantEvaluateBean()
        relevantEvaluateBean.evaluationType = ("0")
        relevantEvaluateBean.model_id = (modelId)
        relevantEvaluateBean.product_id = (productId)
        relevantEvaluateBean.productType = "3"
        relevantEvaluateBean.title = "商品评价"
        bundle.putSerializable("extra_params", relevantEvaluateBean)
        this.navigateWithBundle(EvaluateMachineFriendActivity::class.java, bundle)
        if (clickName == "好评") {
            SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                    .withPageId(10134)
                    .withObject("operation_area", "10134.8")
                    .withObject("operation_module", clickName)
                    .withObject("goods_id", productId)
                    .withObject("goods_name", productName)
                    .withObject("business_type", detailBean?.business_type)
                    .trackClick()
        }
    }

    /**
     * Opens ChoicenessHomeActivity with no extras and no tracking.
     */
    override fun onEvaluateMoreClick() {
        this.navigateTo(ChoicenessHomeActivity::class.java)
    }

    /**
     * Opens a new detail page for the recommended product's id, and ignores items without one. The
     * event carries this page's goods fields and the one-based position.
     */
    override fun onRecommendProductClick(it: AccessoryDetailBean.ProductRecommendBean, position: Int) {
        if (it.getProduct_id() != null) {
            val intent = Intent(context, NewAccessoryDetailActivity::class.java)
            intent.putExtra("extra_product_id", it.getProduct_id())
            startActivityIfResolvable(intent)
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withPageId(10134)
                    .withObject("goods_id", productId)
                    .withObject("goods_name", productName)
                    .withObject("is_promotion", "0")
                    .withObject("operation_area", "10134.7")
                    .withObject("operation_module", productName)
                    .withInt("operation_index", position + 1)
                    .withObject("business_type", detailBean?.business_type)
                    .trackClick()
        }

    }

    /**
     * Opens the topic page for topicId, which bindDetail takes from content_recommend, then tracks
     * moduleName as a click in area 10134.10.
     */
    override fun onModuleExposed(moduleName: String) {
        ZLJRouter.getInstance().build("/content/detail/TopicpageActivity").withString("topic_id", topicId)
                .withString("extra_go_back_zlj_go", "/choiceness/product_detail")
                .withString("extra_go_back_pic", mainPicUrl).navigateFrom(context)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("operation_area", "10134.10")
                .withObject("operation_module", moduleName)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * Hands jumpUrl to the URL interceptor and tracks it as an ad click carrying the URL.
     */
    override fun onJumpUrlClick(jumpUrl: String?) {
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .withObject("activity_url", jumpUrl)
                .withObject("operation_module", "广告")
                .withObject("operation_area", "10134.7")
                .trackClick()
    }

    /**
     * Logged-out users get the login dialog and no request. Otherwise the coupon list is requested
     * with tag 217098, and handleCouponList turns the response into the coupon dialog.
     */
    override fun onFooterClick() {
        val map = ParamsMap()
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        if (isLogin) {
            map["user_id"] = userId
        }
        map["product_id"] = productId ?: ""
        map["product_type"] = productTypeName ?: ""
        presenter?.loadCouponList(map, 217098)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("operation_area", "10134.3")
                .withObject("operation_module", "领券")
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * Same evaluation-list jump with type "0" as onEvaluateItemClick, but it tracks moduleName
     * with no index.
     */
    override fun onModuleTracked(moduleName: String) {
        val bundle = Bundle()
        //跳转到机友评测
        val relevantEvaluateBean = RelevantEvaluateBean()
        relevantEvaluateBean.evaluationType = ("0")
        relevantEvaluateBean.model_id = (modelId)
        relevantEvaluateBean.product_id = (productId)
        relevantEvaluateBean.productType = "3"
        relevantEvaluateBean.title = "商品评价"
        bundle.putSerializable("extra_params", relevantEvaluateBean)
        this.navigateWithBundle(EvaluateMachineFriendActivity::class.java, bundle)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("operation_area", "10134.8")
                .withObject("operation_module", moduleName)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * Buy and add-to-cart both only open the spec dialog, and the dialog later calls onBuyNow or
     * onAddToCart. If bindDetail has not run, no dialog appears but the click is still tracked.
     */
    override fun onBuyClick() {
        showSkuDialog()
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("is_promotion", "0")
                .withObject("operation_area", "10134.6")
                .withObject("operation_module", "立即购买")
                .withObject("operation_index", "4")
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    override fun onAddShopCartClick() {
        showSkuDialog()
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("is_promotion", "0")
                .withObject("operation_area", "10134.6")
                .withObject("operation_module", "加入购物车")
                .withObject("operation_index", "3")
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * Logged-in users get the shopping cart opened with fromCommodity and this product id.
     * Logged-out users get only the login dialog, with no tracking.
     */
    override fun onContrastClick() {
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(context)
        } else {
            val intent = Intent(context, ShoppingCartActivity::class.java)
            intent.putExtra("fromCommodity", true)
            intent.putExtra("product_id", productId)
            startActivityIfResolvable(intent)
            SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                    .withPageId(10134)
                    .withObject("goods_id", productId)
                    .withObject("goods_name", productName)
                    .withObject("is_promotion", "0")
                    .withObject("operation_area", "10134.6")
                    .withObject("operation_module", "购物车")
                    .withObject("operation_index", "2")
                    .withObject("business_type", detailBean?.business_type)
                    .trackClick()
        }
    }

    /**
     * Starts customer service with a URL carrying type=3 and the product id, plus a card holding
     * title, main picture, a ¥-prefixed price note and the name (empty name sent as ""). The three
     * callbacks either show an error or hand success to handleCustomerService.
     */
    override fun onServiceClick() {
        val url = GlobalHttpUrlConfig.ServiceJumpUrlConfig.CUSTOMER_SERVICE_URL + "?type=3&product_id=" + productId
        val customerMerchantNo = "3"
        val sourceName = "你好，我正在看: " + productName
        val customerParams = CustomerParams()
                .setSource("2")
                .setUserId(userId).setUrl(url)
                .setTitle(sourceName)
                .setPicture(mainPicUrl)
                .setProductType(customerMerchantNo)
                .setProductId(productId)
                .setNote("¥" + nowPrice)
                .setName(
                        if (TextUtils.isEmpty(productName)) "" else productName
                )
                .setDes("配件详情")
                .toJson()
        CustomerHelper.getInstance().startCustomer(context, "zlj_entrance_product_detail_no_order", customerParams,
                object : CustomerCallback<CustomerServicesUrlBean> {
                    override fun onFailure(info: RespInfo<CustomerServicesUrlBean>) {
                        showResponseError(info, getString(R.string.http_raw_error_default_tips))
                    }

                    override fun onError(info: RespInfo<CustomerServicesUrlBean>) {
                        showRawMessage(info, getString(R.string.http_raw_error_default_tips))
                    }

                    override fun onSuccess(info: RespInfo<CustomerServicesUrlBean>) {
                        handleCustomerService(info)
                    }
                })
    }

    /**
     * 加入购物车
     */
    override fun onAddToCart(data: SkuBean) {
        // Logged-out users see only the login dialog, and nothing is tracked.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(context)
        } else {
            selectedSku = data
            Logger2.log(tag, "addShopCarSkuDialog=> $data ")
            // A blank SKU id means the selection is incomplete, and sPromptMsg names what is
            // missing: a prompt of 颜色 shows 请选择颜色. No request is sent, but the add_to_cart event
            // below is still recorded.
            if (selectedSku?.sKuId.isNullOrBlank()) {
                if (selectedSku != null) {
                    val sPromptMsg = selectedSku!!.sPromptMsg
                    if (sPromptMsg != null) showToast("请选择$sPromptMsg")
                }
            } else {
                // pro_num is the chosen quantity as text and price is the SKU's current price. The
                // response returns under tag 217094 to handleAddCart.
                val map = ParamsMap()
                if (isLogin) {
                    map["user_id"] = userId
                    map["token"] = userToken
                }
                map["pro_type"] = productTypeId
                map["pro_value"] = data.sKuId ?: ""
                map["pro_num"] = data.sProductNum.toString()
                map["price"] = data.sNowPice
                if (!TextUtils.isEmpty(sk)) {
                    map["sk"] = sk
                }
                presenter?.addToShopCart(map, 217094)
                // The dialog's selection becomes the committed one, so the next showSkuDialog
                // starts from it.
                selectedSpecValues = data.sSaveSkuData
            }
            SensorDataTracker.getInstance().newSensorData("add_to_cart")
                    .withPageId(10134)
                    .withObject("goods_id", productId)
                    .withObject("goods_name", productName)
                    .withObject("is_promotion", "0")
                    .withObject("goods_count", data.sProductNum.toString())
                    .withObject("business_type", detailBean?.business_type)
                    .withObject("goods_sku_id", data.sKuId)
                    .trackClick()
        }
    }

    /**
     * Handles login and incomplete selections the same way as onAddToCart.
     */
    override fun onBuyNow(data: SkuBean) {
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(context)
        } else {
            selectedSku = data

            if (selectedSku?.sKuId.isNullOrBlank()) {
                if (selectedSku != null) {
                    val sPromptMsg = selectedSku!!.sPromptMsg
                    if (sPromptMsg != null) {
                        showToast("请选择$sPromptMsg")
                    }
                }
            } else {
                // Customized goods upload their options instead of going to the order page.
                // Returning here also skips the click_buy event.
                if (addCustomizedSku(selectedSku!!)) {
                    return
                }
                if (selectedSku != null && selectedSku!!.sKuId != null) {
                    // The body is refreshed with the chosen SKU, and selectedSku is cleared before
                    // leaving the page.
                    body?.refreshSkuData(selectedSku!!)
                    selectedSku = null
                }
                Logger2.log(tag, "immediatelyBuySkuDialog=>" + data.toString())
                selectedSpecValues = data.sSaveSkuData
                // The order page receives a JSON array holding one object with sk (added through
                // putOptWithEmpty), sku_id, num and product_type, for example one entry with
                // sku_id "88" and num "2".
                val json = JSONArray()
                val paramMap = ParamsMap()
                paramMap.putOptWithEmpty("sk", sk)
                paramMap["sku_id"] = data.sKuId ?: ""
                paramMap["num"] = data.sProductNum.toString()
                paramMap["product_type"] = productTypeId
                try {
                    // JSONObject copies the parameter map. A failure here is only printed, and the
                    // array stays empty.
                    val orderObj = JSONObject(paramMap)
                    json.put(orderObj)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val intent = Intent(context, SureCommodityOrderActivity::class.java)
                intent.putExtra("extra_accessory_str", json.toString())
                intent.putExtra("fromWhere", "1")
                // sk is also passed as its own intent extra when it is not null.
                if (sk != null) {
                    intent.putExtra("sk", sk)
                }
                startActivityIfResolvable(intent)
            }
            SensorDataTracker.getInstance().newSensorData("click_buy")
                    .withPageId(10134)
                    .withObject("goods_id", productId)
                    .withObject("goods_name", productName)
                    .withObject("is_promotion", "0")
                    .withObject("goods_count", data.sProductNum.toString())
                    .withObject("business_type", detailBean?.business_type)
                    .withObject("goods_sku_id", data.sKuId)
                    .trackClick()
        }
    }

    /**
     * Dispatches successful responses by the tag the request was started with. A null or
     * BeanUtils.isNull response is ignored, and so are unknown tags.
     */
    override fun onResponseSuccess(data: RespInfo<*>?, reqTag: Int) {
        Logger2.log(tag, "reqTag=> ${reqTag}data=> $data")
        if (data != null) {
            val respInfo: RespInfo<*>? = if (!BeanUtils.isNull(data)) {
                data
            } else {
                null
            }
            if (respInfo != null) {
                when (reqTag) {
                    217092 -> handleShopNum(respInfo)
                    217094 -> handleAddCart(data)
                    217098 -> handleCouponList(data)
                    217099 -> handleReceiveCoupon(data)
                    217097 -> {
                        handleEvaluate(respInfo)
                    }
                    217101 -> handleCustomizedUrl(data)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Only the coupon list, add-to-cart and customized-upload requests show an error. Other
     * failures are silent.
     */
    override fun onResponseError(data: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            217098 -> showResponseError(data, getString(R.string.http_raw_error_default_tips))
            217094 -> showResponseError(data, getString(R.string.http_raw_error_default_tips))
            217101 -> showResponseError(data, getString(R.string.http_raw_error_default_tips))
            else -> {
            }
        }
    }

    override fun onRequestStart(reqTag: Int) {
    }

    override fun onCancelled(reqTag: Int) {
    }

    override fun onRequestEnd(reqTag: Int) {
    }

    /**
     * Shows server messages for those three tags and for the coupon receive result. For 217099 the
     * response msg is shown for 5000 ms, falling back to 领取失败 when the response, its data or its
     * msg is empty.
     */
    override fun onMergedSuccess(data: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            217098 -> showRawMessage(data, "获取优惠卷数据失败")
            217094 -> showRawMessage(data, "加入购物车失败")
            217099 -> {
                if (BeanUtils.isEmpty(data)) {
                    showToastWithDuration("领取失败", 5000)
                } else {
                    if (BeanUtils.isEmpty(data?.data)) {
                        showToastWithDuration("领取失败", 5000)
                    } else {
                        val response = getResponseData<BaseResponse>(data)
                        if (BeanUtils.isEmpty(if (null != response) response.msg else null)) {
                            showToastWithDuration("领取失败", 5000)
                        } else {
                            showToastWithDuration(response!!.msg, 5000)
                        }

                    }
                }
            }
            217101 -> showRawMessage(data, getString(R.string.http_raw_error_default_tips))
            else -> {
            }
        }
    }

    /**
     * 定制商品：点击立即购买后上传用户填写的定制信息
     */
    private fun addCustomizedSku(data: SkuBean): Boolean {
        //is_customized 为 1 表示定制商品
        if (detailBean?.customized?.is_customized == "1") {
            //上传用户资料
            var materialsName: String? = data.sSkuProperty
            // Drops a trailing "; " separator, so "Red; Large; " becomes "Red; Large".
            if (materialsName != null && materialsName.endsWith("; ")) {
                materialsName = materialsName.substring(0, materialsName.length - 2)
            }
            // The upload carries the trimmed property text, the price and the SKU id. Its result
            // reaches handleCustomizedUrl under tag 217101.
            val map = ParamsMap()
            map.putOpt("materials_name", materialsName)
            map.putOpt("price", data.sNowPice)
            map.putOpt("sku_id", data.sKuId)
            //上一次请未请求完毕，则取消上一次请求
            if (isRequestRunning(pendingRequestId ?: -1)) {
                // Cancels a still-running upload so only the latest choice leads to a jump.
                cancelRequest(pendingRequestId ?: -1)
            }
            // Stores the new request id. A null presenter leaves it null, and the next check then
            // falls back to -1.
            pendingRequestId =
                    presenter?.loadPhoneShellCustomized(map, 217101)
            // true tells onBuyNow that the purchase continues through the upload result instead of
            // the order page.
            return true
        }
        return false
    }

    /**商品购物车数量**/
    private fun handleShopNum(data: RespInfo<*>?) {
        // The cart count response is passed to the footer even when it is null.
        val account = getResponseData<BaseResponse>(data) as PatShopCartNumBean?
        footer?.setShopNums(account)
    }


    /**
     * Binds whatever setDetailBean stored. With nothing stored, bindDetail returns at once.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        bindDetail(detailBean)
    }

    /**
     * 优惠卷弹窗数据
     */
    private fun handleCouponList(data: RespInfo<*>?) {
        // The dialog is built only when the list response has data. Its callback requests the
        // chosen coupon.
        couponListBean = getResponseData<BaseResponse>(data) as ProductDetailCouponListBean?
        if (couponListBean != null && couponListBean!!.data != null) {
            showCouponDialog(AccessoryDetailCouponDialog(context, couponListBean, object : AccessoryDetailCouponDialog.OnCallBack {
                override fun onCouponSelected(bonusCode: String?, bonusInfo: String?) {
                    //领取
                    if (!isLogin) {
                        // Logged-out users get the coupon dialog closed and the login dialog
                        // instead.
                        couponDialog?.dismiss()
                        LoginManager.getInstance().loginDialog(context)
                    } else {
                        if (bonusCode == null || null == presenter) {
                            return
                        }
                        // Stores the coupon's code and text for the get_coupon event, then sends
                        // the receive request with tag 217099. A null code or presenter stops
                        // here.
                        setCouponId(bonusCode)
                        setCouponName(bonusInfo)
                        val map = ParamsMap()
                        map["token"] = userToken
                        map["bonus_code"] = bonusCode
                        presenter.receiveCoupon(map, 217099)
                    }
                }
            }))
        }
    }

    fun setCouponId(couponId: String?) {
        this.couponId = couponId
    }

    fun setCouponName(couponName: String?) {
        this.couponName = couponName
    }

    /**
     * Reads the payload with getNewResponseData and passes it to the body's evaluation section
     * when present.
     */
    private fun handleEvaluate(info: RespInfo<*>) {
        val evaluation = getNewResponseData<AccessoryEvaluateBean>(info)
        if (evaluation != null) {
            body?.refreshEvaluation(evaluation)
        }
    }

    /**
     * 机型评测数据
     */
    private fun loadEvaluate(modelId: String) {
        // Without a product id there is nothing to query. The request asks for page 1 with 5
        // items, cache allowed and product type "3", and adds the token only when logged in.
        val productId = productId ?: return
        if (presenter != null) {
            val map = ParamsMap("product_id", productId)
            map["page"] = "1"
            map["page_size"] = "5"
            map["use_cache"] = "1"
            map["product_type"] = "3"
            map["model_id"] = modelId
            if (isLogin) {
                map["token"] = userToken
            }
            presenter.loadEvaluateList(map, 217097)
        }
    }

    /**
     * 领取优惠卷结果
     */
    private fun handleReceiveCoupon(data: RespInfo<*>?) {
        // Acts only when the receive response has data and a coupon dialog exists; the toast and
        // refresh also need that dialog.
        val receiveResult = getResponseData<BaseResponse>(data) as ProductDetailReceiveCouponBean?
        if (receiveResult != null && receiveResult.data != null) {
            if (null != couponDialog && couponDialog is AccessoryDetailCouponDialog) {
                if (couponListBean != null && couponListBean!!.data != null) {
                    // 埋点
                    val couponData = couponListBean!!.data
                    if (couponData != null) {
                        SensorDataTracker.getInstance().newSensorData("get_coupon")
                                .withPageId(10134)
                                .withObject("coupon_id", couponId)
                                .withObject("goods_id", productId)
                                .withObject("goods_name", productName)
                                .withObject("operation_area", "10134.9")
                                .withObject("coupon_name", couponName)
                                .withObject("business_type", detailBean?.business_type)
                                .trackClick()
                        if (couponData.list != null) {
                            // Marks each coupon whose bonus_code matches the received one as drawn
                            // ("1"), then the dialog is refreshed with the same list.
                            for (couponItem in couponData.list) {
                                if (couponItem != null && TextUtils.equals(couponItem.bonus_code, receiveResult.data.bonus_code)) {
                                    couponItem.is_drawn = "1"
                                }
                            }
                        }
                    }
                }
                (couponDialog!!).refreshCoupons(couponListBean)
                showToast("领取成功")
            }
        }
    }

    /**
     * 客服数据
     * @param info
     */
    private fun handleCustomerService(info: RespInfo<*>) {
        // Opens the returned jump_url, when non-empty, through the URL interceptor, and then
        // tracks the customer service click.
        val content = getResponseData<BaseResponse>(info) as CustomerServicesUrlBean
        if (content.data != null) {
            if (!BeanUtils.isEmpty(content.data.jump_url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(content.data.jump_url, context)
            }
        }
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                .withPageId(10134)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * 显示优惠卷弹框
     */
    private fun showCouponDialog(dialog: AccessoryDetailCouponDialog?) {
        // While a previous coupon dialog is still showing, the new one is dropped and couponDialog
        // keeps the old instance.
        if (null != couponDialog) {
            if (couponDialog!!.isShowing) {
                return
            }
        }
        couponDialog = dialog
        couponDialog?.show()
    }

    // 埋点
    override fun onResume() {
        // Every resume reloads the cart count and sends the enter event, so coming back from the
        // cart or order page updates the footer count.
        super.onResume()
        loadShopCartNum()
        trackEnterDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ZLJShareAction.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * activity_type falls back to "0" when the banner type is empty. business_type is null if no
     * detail has been bound yet.
     */
    private fun trackEnterDetail() {
        SensorDataTracker.getInstance().newSensorData("enter_goods_details")
                .withPageId(10134)
                .withObject("goods_id", productId)
                .withObject("is_promotion", "0")
                .withObject("product_type", "3")
                .withObject("business_type", detailBean?.business_type)
                .withObject(
                        "activity_type",
                        if (BeanUtils.isEmpty(detailBean?.activity_banner_info?.type)) "0" else detailBean?.activity_banner_info?.type
                )
                .track()
    }

    /**
     * Logged-out users send an empty user_id. The result reaches handleShopNum under tag 217092.
     */
    private fun loadShopCartNum() {
        val paramMap = HashMap<String, String>(3)
        if (isLogin) {
            paramMap["user_id"] = userId
            paramMap["token"] = userToken
        } else {
            paramMap["user_id"] = ""
        }
        presenter?.loadShopCartNum(paramMap, 217092)
    }

    override fun getLayoutId() = R.layout.fragment_accessory_detail

    /**
     * Copies the detail into fields and views, then builds the body sections in a fixed order.
     * Calling it again repeats the evaluation request and resets the spec selection.
     */
    private fun bindDetail(detailBean: AccessoryDetailBean?) {
        if (detailBean == null) {
            return
        }
        //modelId字段判空
        if (!TextUtils.isEmpty(detailBean.model_id)) {
            // Evaluations are loaded only for goods that have a model id.
            modelId = detailBean.model_id
            loadEvaluate(detailBean.model_id)
        }
        // product_kind "1" means accessory. Any other value, null included, is treated as a new
        // phone.
        productType = if (detailBean.product_kind == "1") ProductType.ACCESSORY else ProductType.NEWPHONE
        productTypeName = detailBean.product_type
        shareUrl = detailBean.share_url
        shareTitle = detailBean.share_title
        shareContent = detailBean.share_content
        // Any product_status other than "1", null included, counts as sold out. That also stops
        // onHeaderClick from opening the spec dialog.
        soldOut = detailBean.product_status != "1"
        footer?.setIsSoldOut(soldOut)
        productId = detailBean.product_id
        productName = detailBean.product_name
        mainPicUrl = detailBean.main_pic
        productTypeId = detailBean.product_type
        isQg = detailBean.is_qg == "1"
        //虚拟产品不显示购物车
        if (detailBean.is_virtual_product == "1") {
            // Virtual goods always hide the cart.
            footer?.setIsHideShopCart(true)
        } else {
            //仅有一个sku时，按其is_qg决定是否隐藏购物车
            if (null != detailBean.product_sku && detailBean.product_sku.size == 1) {
                // With exactly one SKU, the cart is hidden when that SKU's is_qg is "1". With
                // several SKUs the footer is left unchanged.
                footer?.setIsHideShopCart(detailBean.product_sku?.get(0)?.is_qg == "1")
            }
        }


        //个性化按钮文字
        if (!BeanUtils.isEmpty(detailBean.customized?.words)) {
            // Uses customized.words as the buy-button text when it is not empty.
            footer?.setBuyText(detailBean.customized?.words!!)
        }

        // The shown price is qg_price when is_qg is "1" and price otherwise. The same value feeds
        // the dialog, the body and the share text.
        nowPrice = if (detailBean.is_qg == "1") {
            detailBean.qg_price
        } else {
            detailBean.price
        }
        //规格
        val productSpec: List<AccessoryDetailBean.ProductSpecBean> = detailBean.product_spec
        //sku
        val productSku: List<AccessoryDetailBean.ProductSkuBean> = detailBean.product_sku
        val productName: String? = detailBean.product_name
        val mainPic: String? = detailBean.main_pic
        val nowPrice: String? = this.nowPrice
        // has_more_price "1" adds the 起 suffix to the dialog price.
        val priceDesc: String? = if (detailBean.has_more_price == "1") {
            "起"
        } else {
            null
        }
        val oriPrice: String? = detailBean.sku_ori_price
        val qgNote: String? = detailBean.qg_note
        val isVirtualProduct: String? = detailBean.is_virtual_product
        val customized = detailBean.customized
        // Bundles spec, SKU and display data that every AccessorySkuDialog opened later by
        // showSkuDialog reuses.
        skuDialogBean = AccessorySkuDialogBean(
                productSpec,
                productSku,
                mainPic,
                productName,
                nowPrice,
                priceDesc,
                oriPrice,
                false,
                qgNote,
                isVirtualProduct,
                customized)
        // Resets the selection to one null slot per spec, so two specs give [null, null] and the
        // dialog starts with nothing chosen.
        skuDialogBean?.apply {
            skuSpec?.let { specs ->
                selectedSpecValues = arrayOfNulls(specs.size)
            }
        }
        // A null description keeps the previous list.
        if (detailBean.description != null) {
            descriptionList = detailBean.description
        }

        //轮播图
        val datas = ArrayList<AccessoryDetailBodyBean>()
        // The type 5 banner section exists when there is a video URL or at least one slice
        // picture. It holds the optional video with its cover and every slice picture in order.
        if (!TextUtils.isEmpty(detailBean.video_url) || (detailBean.slice_pic != null && detailBean.slice_pic.isNotEmpty())) {
            val accessoryDetailBodyBean = AccessoryDetailBodyBean(5)
            val bannerBean = AccessoryDetailBodyBean.BannerBean()
            if (!TextUtils.isEmpty(detailBean.video_url)) {
                val bannyrVideoBean = AccessoryDetailBodyBean.BannerBean.BannerVideoBean()
                bannyrVideoBean.videoUrl = (detailBean.video_url)
                bannyrVideoBean.videoCoverUrl = (detailBean.video_pic)
                bannerBean.bannaerVideoBean = bannyrVideoBean
            }

            if (null != detailBean.slice_pic && detailBean.slice_pic.isNotEmpty()) {
                bannerBean.bannerImageBeans = ArrayList()
                for (i in 0 until detailBean.slice_pic.size) {
                    bannerBean.bannerImageBeans.add(AccessoryDetailBodyBean.BannerBean.BannerImageBean(detailBean.slice_pic[i]))
                }
            }

            accessoryDetailBodyBean.setBannerBeans(bannerBean)
            datas.add(accessoryDetailBodyBean)
        }

        //商品基本信息
        val accessoryDetailBodyBeanProductBase = AccessoryDetailBodyBean(1)
        // The type 1 section, with name, prices, slogan, bonus and sales fields, is always added.
        val productBaseBean = AccessoryDetailBodyBean.GoodDetailBean()
        //是否有推荐理由
        if (detailBean.recommend_reason != null && detailBean.recommend_reason.isNotEmpty()) {
            productBaseBean.setRecommendReason(detailBean.recommend_reason)
        }
        // setNewPhone checks for product_kind "2", while productType treats any kind other than
        // "1" as NEWPHONE.
        productBaseBean.setNewPhone(detailBean.product_kind == "2")
        productBaseBean.setProductName(detailBean.product_name)
        productBaseBean.setIsPurchase(detailBean.is_qg)
        productBaseBean.setNowPrice(nowPrice)
        productBaseBean.setOldPrice(detailBean.sku_ori_price)
        productBaseBean.setServerUrl(detailBean.server_url)
        productBaseBean.setSloganLogo(detailBean.slogan_logo)
        productBaseBean.setSloganText(detailBean.slogan_text)
        productBaseBean.setHasMorePrice(detailBean.has_more_price)
        productBaseBean.setBonusStr(detailBean.bonus_str)
        productBaseBean.setMonthSell(detailBean.month_sell)
        productBaseBean.setProductId(detailBean.product_id)
        productBaseBean.setNewUserBonusInfo(detailBean.new_user_bonus_info)

        // For single-SKU goods the SKU name becomes tag text: spaces turn into ";" and a trailing
        // ";" is added if missing. "Red 64G" becomes "Red;64G;", with quantity 1 preselected.
        if (detailBean.sku_count == "1") {
            //标签名
            detailBean.product_sku?.takeIf { !it.isNullOrEmpty() }?.get(0)?.let { sku ->
                var skuTags: String = sku.product_name ?: ""
                skuTags = skuTags.replace(" ", ";")
                productBaseBean.setSkuTags(skuTags.takeIf { s -> s.endsWith(";") } ?: "$skuTags;")
                productBaseBean.setSelectNum("1")
            }
        }
        accessoryDetailBodyBeanProductBase.setGoodDetailBean(productBaseBean)
        datas.add(accessoryDetailBodyBeanProductBase)

        // A type 6 section with no data is added for every product.
        datas.add(AccessoryDetailBodyBean(6))

        // The type 7 content recommendations also supply topicId for the video and topic routes.
        if (detailBean.content_recommend != null) {
            val accessoryDetailBodyBeanRecommend = AccessoryDetailBodyBean(7)
            accessoryDetailBodyBeanRecommend.setContentRecommend(detailBean.content_recommend)
            topicId = detailBean.content_recommend.topic_id
            datas.add(accessoryDetailBodyBeanRecommend)
        }

        //图文描述
        if (detailBean.detail_imgs != null && detailBean.detail_imgs.isNotEmpty()) {
            // Type 2 detail images are added only when the list is not empty.
            val accessoryDetailBodyBeanDetailImg = AccessoryDetailBodyBean(2)
            accessoryDetailBodyBeanDetailImg.setDetailImgs(detailBean.detail_imgs)
            datas.add(accessoryDetailBodyBeanDetailImg)
        }

        //广告位
        if (detailBean.bottom_ad_banner != null && detailBean.bottom_ad_banner.isNotEmpty()) {
            // Type 9 bottom ad banners are added only when present.
            val accessoryDetailBodyBeanDetailAdBottom = AccessoryDetailBodyBean(9)
            accessoryDetailBodyBeanDetailAdBottom.setBottomAdBanner(detailBean.bottom_ad_banner)
            datas.add(accessoryDetailBodyBeanDetailAdBottom)
        }


        //推荐
        var hasRecommendData = true
        // Recommended products (type 4) are considered only for accessories. hasRecommendData
        // becomes false only for an accessory without recommendations and stays true for new
        // phones.
        if (productType == ProductType.ACCESSORY) {
            if (null == detailBean.product_recommend || detailBean.product_recommend.isEmpty()) {
                hasRecommendData = false
            } else {
                //推荐
                val accessoryDetailBodyBeanRecommendBeans = AccessoryDetailBodyBean(4)
                accessoryDetailBodyBeanRecommendBeans.setRecommendBeans(detailBean.product_recommend)
                datas.add(accessoryDetailBodyBeanRecommendBeans)
            }
        }


        //常见问题
        if (detailBean.question != null && detailBean.question.isNotEmpty()) {
            // Type 3 common questions, when present, are the last section.
            val accessoryDetailBodyBeanProblem = AccessoryDetailBodyBean(3)
            accessoryDetailBodyBeanProblem.setProblemBeans(detailBean.question)
            datas.add(accessoryDetailBodyBeanProblem)
        }
        // The body receives the sections, the product type, the recommendation flag and this
        // fragment as its listener.
        body?.setBodyData(datas, productType, hasRecommendData, this)
    }

    override fun onScrolledPastThreshold() {
        // The flag is set before the null checks, so a page without recommendations also never
        // tries again.
        if (contentRecommendLoaded) {
            return
        }
        contentRecommendLoaded = true
        val contentRecommend = detailBean?.content_recommend ?: return
        val list = (contentRecommend.list ?: return)
        val articleIds = ArrayList<Any?>()
        val articleTypes = ArrayList<Any?>()
        val indexList = ArrayList<Any?>()
        // Null entries are skipped but keep their place in the numbering, so [a, null, b] gives
        // indexes "1" and "3".
        list.forEachIndexed { index, listBean ->
            if (listBean != null) {
                articleIds.add(listBean.article_id)
                articleTypes.add(listBean.type)
                indexList.add((index + 1).toString())
            }
        }
        SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                .withPageId(10134)
                .withObject("operation_area", "10134.10")
                .withList("article_ids", articleIds)
                .withList("article_types", articleTypes)
                .withList("operation_indexes", indexList)
                .withObject("business_type", detailBean?.business_type)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .trackExposure()
    }

    /**
     * 分享内容
     */
    private fun buildShareText(): String {
        // Returns empty text when productId is empty. Otherwise price and name come first, then
        // the product id encoded in Base64 from UTF-8 without line breaks between two ￡ marks; id
        // "123" becomes "MTIz".
        val sb = StringBuilder()
        if (!BeanUtils.isEmpty(productId)) {
            try {
                sb.append("【优选").append(nowPrice).append("元").append(productName).append("】")
                        .append("复制这段口令打开好物APP").append("￡")
                        .append(
                                Base64.encodeToString(
                                        productId?.toByteArray(Charsets.UTF_8),
                                        Base64.NO_WRAP
                                )
                        )
                        .append("￡").append(", 进入对应商品页，立即购买吧")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return sb.toString()
    }


    /**
     * Needs both skuDialogBean and selectedSpecValues, so it does nothing before bindDetail.
     */
    fun showSkuDialog() {
        skuDialogBean?.apply apply1@{
            selectedSpecValues?.apply apply2@{
                // 将选中关系重新复刻一份，放到dialog中
                val copys = arrayOfNulls<AccessoryDetailBean.ProductSpecBean.ValueBean>(this.size)
                this.forEachIndexed { index, valueBean ->
                    copys[index] = valueBean?.clone() as? AccessoryDetailBean.ProductSpecBean.ValueBean
                }
                // A new dialog is created and shown on every call, and skuDialog keeps only the
                // latest.
                skuDialog =
                    AccessorySkuDialog(this@apply1, copys, context).apply {
                        show()
                    }
            }
        }
    }

    /**
     * Does nothing without a share URL. The first call that passes also builds shareDialog.
     */
    fun showShareDialog() {
        if (TextUtils.isEmpty(shareUrl)) {
            return
        }
        shareDialog?.show()
    }

    /**
     * Shared click event for the title-area modules (服务, 规格) in area 10134.3.
     */
    fun trackModuleClick(moduleName: String) {
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("is_promotion", "0")
                .withObject("operation_area", "10134.3")
                .withObject("operation_module", moduleName)
                .withObject("business_type", detailBean?.business_type)
                .trackClick()
    }

    /**
     * 刷新页面
     */
    fun refreshDetail() {
        // Rebinds the stored detail, which repeats the evaluation request and clears the spec
        // selection.
        bindDetail(detailBean)
    }

    /**
     * Returns the last dialog accepted by showCouponDialog, or null.
     */
    fun getCouponDialog() = couponDialog
    /**
     * Only stores the bean. Views change on the next onLazyLoad or refreshDetail.
     */
    fun setDetailBean(detailBean: AccessoryDetailBean) {
        this.detailBean = detailBean
    }

    fun isQg() = isQg
    fun getDetailBean() = detailBean

    /**
     * After bindDetail this is detailBean.product_id rather than the argument value.
     */
    fun getProductId(): String? {
        return productId
    }

    fun getProductName2(): String? {
        return productName
    }

    fun getProductKind(): ProductType {
        return productType
    }

    /**
     * The toast uses cart_desc when given and 加入购物车成功 otherwise, the same default as when there is
     * no payload.
     */
    private fun handleAddCart(data: RespInfo<*>?) {
        val result = getResponseData<BaseResponse>(data) as AccessoryDetailAddShopCartBean?
        if (result?.data != null) {
            showToast(if (!TextUtils.isEmpty(result.data.getCart_desc())) result.data.getCart_desc() else "加入购物车成功")
        } else {
            showToast("加入购物车成功")
        }
        // Records the SKU id in SaveListUtils.savedSkuIds, closes the dialog, refreshes the body
        // with the SKU and clears it. The cart count is then reloaded either way.
        if (selectedSku != null && selectedSku?.sKuId != null) {
            SaveListUtils.savedSkuIds.add(selectedSku!!.sKuId)
            skuDialog?.dismiss()
            body?.refreshSkuData(selectedSku!!)
            selectedSku = null
        }
        loadShopCartNum()
    }

    private fun handleCustomizedUrl(data: RespInfo<*>?) {
        // Opens the data string of the customized-upload result through the URL interceptor when
        // it is not empty.
        val customData = getResponseData<BaseResponse>(data) as NewBaseResponse<*>?
        val customized = customData?.data as AccessoryPhoneShellCustomizedData?
        if (!BeanUtils.isEmpty(customized?.data)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(
                    if (customData == null) null else (customData.data as AccessoryPhoneShellCustomizedData?)?.data,
                    context
            )
        }
    }

    /**
     * Dismisses the service and spec dialogs along with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceDialog?.dismiss()
        skuDialog?.dismiss()
    }

    /**
     * 分享埋点
     * @param share_method 分享渠道 1:微信朋友圈 2:微信好友 3:QQ 4:QQ空间
     */
    private fun trackShare(share_method: String) {
        // share_type is fixed at 分享商品. share_method carries the channel code passed in, which also
        // includes "5" from startShareCountdown.
        SensorDataTracker.getInstance().newSensorData("share")
                .withPageId(10134)
                .withObject("share_type", "分享商品")
                .withObject("share_method", share_method)
                .withObject("goods_id", productId)
                .withObject("goods_name", productName)
                .withObject("event_type", "click")
                .withObject("business_type", detailBean?.business_type)
                .track()
    }

}
