/*
 * Shows one product's detail page and turns the user's taps on it into cart, order, coupon, share,
 * customer-service and navigation actions, recording an analytics event for most of them. The host
 * passes in an AccessoryDetailBean through setDetailBean. onLazyLoad or refreshDetail then hands
 * it to bindDetail, which fills the fields, the footer, the SKU dialog data and the ordered list
 * of body sections, and starts the evaluation and recommendation requests. Presenter requests
 * carry integer tags, and onResponseSuccess and onResponseError route each reply by tag to a
 * handle* method. The SKU dialog reports a choice through onBuyNow or onAddToCart, which store it
 * in skuSelection. It stays there until submitBuyOrder or handleAddCartResult use it and clear it,
 * so the coupon-then-buy path depends on it surviving until its response arrives.
 */
package com.ralbenor.hdphone.choiceness.product.view.accessorydetail

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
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
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryTopRecommendBean
import com.ralbenor.hdphone.choiceness.product.entity.Evaluate
import com.ralbenor.hdphone.choiceness.product.entity.EvaluationType
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailBodyViewV2
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailFooterViewV2
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailTitleBarV2
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessorySkuDialogV2
import com.ralbenor.hdphone.dialog.AccessoryDetailCouponDialog
import com.ralbenor.hdphone.mvp.entity.accessory.AccessoryDetailAddShopCartBean
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean
import com.ralbenor.hdphone.mvp.entity.customer.AccessInfoBean
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean
import com.ralbenor.hdphone.mvp.utils.RxCountDown
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateMachineFriendActivity
import com.ralbenor.hdphone.mvp.view.product.dialog.AccessoryDetailGenuineGuaranteeDialog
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
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback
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

import kotlinx.android.synthetic.main.fragment_accessory_accessory_detail_v2.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * 商品详情页面
 */
class AccessoryDetailV2Fragment : BaseMvpFragment<AccessoryDetailContract.IAcessoryDetailPresenter>(),
    AccessoryDetailFooterViewV2.OnFooterViewListener,
    AccessoryDetailBodyViewV2.OnAccessoryBodyListener, AccessoryDetailTitleBarV2.OnTitleBarView,
    AccessoryDetailContract.IAcessoryDetailView, AccessoryDetailBodyViewV2.OnContentScrollListener,
    AccessorySkuDialogV2.OnSkuDialogViewListener {

    /**
     * Set in bindDetail to true only when the detail's is_qg equals "1".
     */
    private var isGroupBuy: Boolean = false
    private var mainPic: String? = null//主图
    private var productType: String? = null//配件商品类型
    private var productTypeCode: String? = null//领券请求使用的商品类型
    /**
     * Chosen in bindDetail: ACCESSORY when product_kind is "1", NEWPHONE for any other value
     * including null. It is passed to the body when its sections are set.
     */
    private var productTypeEnum: ProductType = ProductType.ACCESSORY
    /**
     * Set in bindDetail to qg_price when is_qg is "1" and to price otherwise. The share text, the
     * customer-service note and the detail section all show this value.
     */
    private var price: String? = null//要显示的金额
    /**
     * Tells the SKU dialog which bottom action it offers. onSkuClick and onBuyClicked set Buy and
     * onAddShopCartClick sets ShopCart, always just before showSkuDialog reads it.
     */
    private var bottomBtnType: AccessorySkuDialogV2.BottomBtnType? = null//底部点击的按钮类型
    /**
     * Built in bindDetail from the detail bean. While it is null, showSkuDialog opens nothing.
     */
    private var skuDialogBean: AccessorySkuDialogV2.AccessorySkuDialogBean? = null//弹窗数据bean
    /**
     * Written by onBuyNow and onAddToCart, and read later by submitBuyOrder and
     * handleAddCartResult, which set it back to null when they finish.
     */
    private var skuSelection: AccessorySkuDialogV2.OnSkuDialogViewListener.SkuBean? = null//弹窗选中的sku
    /**
     * Holds one slot per spec row. bindDetail allocates it and may prefill it from the incoming
     * sku, and the cart and buy paths overwrite it with the dialog's saved choice. showSkuDialog
     * opens only while it is non-null.
     */
    private var selectedSpecValues: Array<AccessoryDetailBean.ProductSpecBean.ValueBean?>? = null//保存选中效果
    /**
     * The most recent dialog created by showSkuDialog. It is dismissed after a successful add to
     * cart and in onDestroy.
     */
    private var skuDialog: AccessorySkuDialogV2? = null//保存弹窗
    /**
     * Read from the "sk" argument. It is sent with cart and order requests only when it is
     * non-empty.
     */
    private var skValue: String? = null
    /**
     * Read from the "sku_id" argument. When the product has more than one sku, bindDetail uses it
     * to preselect the matching sku.
     */
    private var skuId //传入的sku
            : String? = null
    private var descriptions: List<AccessoryDetailBean.DescriptionBean>? = null//保存products描述
    private var zpbz: AccessoryDetailBean.Zpbz? = null//服务弹窗数据
    private var productId: String? = null//商品id
    private var productName: String? = null//商品名称
    /**
     * Request id returned by loadPhoneShellCustomized, with -1 meaning none yet.
     * submitCustomizedSku cancels a request with this id that is still running before it starts a
     * new one.
     */
    private var pendingRequestId: Int? = -1// 加载tag标识
    private var modelId: String? = null//型号id
    private var topicId: String? = null//内容推荐话题id
    /**
     * Kept only after requestRecommend receives a non-empty product list. onItemType10Visible
     * builds its exposure event from it.
     */
    private var recommendBean: AccessoryTopRecommendBean? = null//推荐商品数据
    private var detailBean: AccessoryDetailBean? = null//商品详情bean
    private var shareTitle: String? = null//分享标题
    private var shareContent: String? = null//分享描述
    private var shareUrl: String? = null//分享url
    private var brandId: String? = null//品牌id
    private var typeId: String? = null//分类id

    /**
     * Receives onEmptyClick from the body.
     */
    private var callback: Callback? = null//回调接口

    /**
     * True whenever product_status is anything other than "1". While it is true, onSkuClick opens
     * no dialog.
     */
    private var soldOut = false//是否售罄


    /**
     * Stored when a coupon is claimed from the coupon dialog, so that handleCouponReceived can
     * report which coupon was taken.
     */
    private var couponId: String? = null //优惠券id

    private var couponName: String? = null//优惠券名称
    /**
     * The last coupon-list response. handleCouponReceived marks claimed entries in it and redraws
     * the dialog from it.
     */
    private var couponList: ProductDetailCouponListBean? = null//优惠券列表
    private var couponDialog: AccessoryDetailCouponDialog? = null//优惠券列表弹窗
    /**
     * These three flags make each section's exposure event fire at most once for the life of this
     * fragment.
     */
    private var contentRecommendLogged = false//内容推荐是否已曝光
    private var areaExposed = false
    private var recommendExposed = false
    /**
     * Whichever of onResume and onLazyLoad runs first only sets this flag. Every later call of
     * either records an enter-page event.
     */
    private var resumed = false
    private var pageTitle = "新优品商详页"

    /**
     * Built lazily on the first showShareDialog, so the share-link text is read from productId,
     * price and productName as they stand at that moment.
     */
    private val shareDialog: ShareDialog by lazy {
        val dialog = ShareDialog(context, "商品分享")
        dialog.setShareLink(buildShareText())
        dialog.setOnShareClickListener(object : ShareDialog.OnShareClickListener {
            override fun onQzoneClick() {
                shareToPlatform(ThirdShareEnum.QZONE)
            }

            override fun onQqClick() {
                shareToPlatform(ThirdShareEnum.QQ)
            }

            override fun onWechatClick() {
                shareToPlatform(ThirdShareEnum.WEIXIN)
            }

            override fun onFriendClick() {
                shareToPlatform(ThirdShareEnum.WEIXIN_CIRCLE)
            }

            // The command-text share does not go through shareToPlatform. It waits on
            // scheduleShareCallback instead.
            override fun onShibbolethClick() {
                scheduleShareCallback()
            }
        })
        dialog
    }


    /**
     * 分享回调监听器
     */
    private val shareListener: ZLJShareListener = object : ZLJShareListener {
        override fun onResult(platform: ThirdShareEnum?) {
            Logger2.log(tag, "shareResult $platform")
            if (platform != null) {
                when (platform) {
                    ThirdShareEnum.QQ -> //qq分享结果
                        trackShare("3")
                    ThirdShareEnum.QZONE -> //qq空间分享结果
                        trackShare("4")
                    ThirdShareEnum.WEIXIN_CIRCLE -> //朋友圈分享
                        trackShare("1")
                    ThirdShareEnum.WEIXIN -> //微信好友分享
                        trackShare("2")
                    else -> {
                    }
                }
            }
        }

        override fun onError(platform: ThirdShareEnum?, t: Throwable?) {
            showToast("分享失败啦~")
        }

        override fun onCancel(platform: ThirdShareEnum?) {}
    }

    /**
     * Created on first access from the zpbz value at that moment, which onZpbzClick assigns just
     * before it reads this property. It yields null when that value is empty, and the lazy result
     * is kept afterwards.
     */
    private val serviceDialog: AccessoryDetailGenuineGuaranteeDialog? by lazy {
        return@lazy if (BeanUtils.isEmpty(zpbz))
            null
        else
            AccessoryDetailGenuineGuaranteeDialog(context, zpbz!!)
    }

    /**
     * 初始化ui界面 绑定监听
     */
    override fun bindEvent() {
        // Ties the header's alpha to the body and registers this fragment for body scroll and
        // footer clicks. The views are null-checked because they come from synthetic view lookup.
        body?.bindAlphaChange(header)
        body?.bindContentScrollListener(this)
        footer?.setClickListener(this)
    }

    /**
     * 初始化传入的参数
     */
    override fun initArguments(args: Bundle) {
        // Reads from the fragment's own arguments rather than the args parameter.
        productId = arguments?.getString("extra_product_id")
        skuId = arguments?.getString("sku_id")
        skValue = arguments?.getString("sk")
        Logger2.log(tag, "skValue=>$skValue")
        // The page cannot work without a product id, so the host activity is finished. This method
        // itself still returns normally.
        if (TextUtils.isEmpty(productId)) {
            activity?.finish()
        }
    }

    /**
     * 创建presenter
     */
    override fun initView4() {
        // The presenter must exist before any load* call, because those calls are all made through
        // presenter?. and are skipped silently while it is null.
        presenter = IAcessoryDetailPresenterImpl(context)
    }

    /**
     * 立即购买
     */
    override fun onBuyClick() {
        onBuyClicked()
    }

    /**
     * 领券
     */
    override fun onFooterClick() {
        // Requires login, then asks the presenter for the product's coupons under tag 217098. A
        // successful reply goes to handleCouponList, which opens the coupon dialog.
        val param: MutableMap<String, String> = ParamsMap()
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        if (isLogin()) {
            param["user_id"] = userId
        }
        param["product_id"] = productId ?: ""
        param["product_type"] = productTypeCode ?: ""
        presenter?.loadCouponList(param, 217098)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("operation_area", "10134.3")
            .withString("operation_module", "领券")
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }


    /**
     * 点击内容推荐
     */
    override fun onContentRecommendClick(item: AccessoryDetailBean.ContentRecommend.ListBean, position: Int) {
        // Only a non-empty article id leads anywhere. Types "1", "2" and "3" each open a different
        // content screen with return info for this page. Any other type opens nothing but is still
        // recorded as a click.
        val type = item.getType()
        val articleId = item.getArticle_id()
        if (!TextUtils.isEmpty(articleId)) {
            when (type) {
                "1" ->                        //跳转到图文
                    ZLJRouter.getInstance()
                        .build("/content/detail/articleActivity")
                        .withString("extra_article_id", articleId)
                        .withString("extra_go_back_zlj_go", "/choiceness/product_detail")
                        .withString("extra_go_back_pic", mainPic)
                        .navigateFrom(context)
                "2" -> ZLJRouter.getInstance()
                    .build("/content/detail/shortVideoActivity")
                    .withString("extra_article_id", articleId)
                    .withBoolean("extra_video_can_slide", false)
                    .withString("extra_go_back_zlj_go", "/choiceness/product_detail")
                    .withString("extra_go_back_pic", mainPic)
                    .withBoolean("extra_video_can_click", true)
                    .withString("extra_video_sort_type", "3")
                    .withString("extra_video_topic_id", topicId)
                    .navigateFrom(context)
                "3" ->                         //跳转到头条
                    ZLJRouter.getInstance()
                        .build("/content/detail/wHeadlinesActivity ")
                        .withString(
                            "extra_article_id",
                            articleId
                        )
                        .withString("extra_go_back_zlj_go", "/choiceness/product_detail")
                        .withString("extra_go_back_pic", mainPic)
                        .navigateFrom(context)
            }
            SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                .withPageId(10134)
                .withString("operation_area", "10134.10")
                .withInt("operation_index", position + 1)
                .withString("article_id", item.getArticle_id())
                .withString("article_title", item.getContent_prefix())
                .withString("article_type", item.getType())
                .withString("goods_id", productId)
                .withString("goods_name", productName)
                .withString("business_type", detailBean?.getBusiness_type())
                .withString("page_title", pageTitle)
                .trackClick()
        }
    }

    /**
     * 内容推荐曝光埋点，只记录一次
     */
    override fun onItemType7Visible() {
        // The flag is set before the list is checked, so a detail without content recommendations
        // never produces this event later either.
        if (contentRecommendLogged)
            return
        contentRecommendLogged = true
        detailBean?.getContent_recommend()?.list?.let { list ->
            val idList = ArrayList<String?>();
            val typeList = ArrayList<String?>();
            val indexList = ArrayList<String>()
            // Indexes are the 1-based positions in the full list, so skipped null items leave
            // gaps. For example, [a, null, b] reports indexes "1" and "3".
            list.forEachIndexed { index, item ->
                if (item != null) {
                    idList.add(item.article_id)
                    typeList.add(item.type)
                    indexList.add((index + 1).toString())
                }
            }
            SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                .withPageId(10134)
                .withString("operation_area", "10134.10")
                .withList("article_ids", idList)
                .withList("article_types", typeList)
                .withList("operation_indexes", indexList)
                .withString("goods_id", productId)
                .withString("goods_name", productName)
                .withString("business_type", detailBean?.getBusiness_type())
                .withString("page_title", pageTitle)
                .trackExposure()
        }
    }

    /**
     * 服务
     */
    override fun onZpbzClick(service: AccessoryDetailBean.Zpbz?) {
        // The service value must be stored before serviceDialog is first read, because the lazy
        // dialog is built from zpbz.
        zpbz = service
        serviceDialog?.show()
        trackModuleClick("服务")
    }

    /**
     * 立即购买
     */
    override fun onBuyNow(data: AccessorySkuDialogV2.OnSkuDialogViewListener.SkuBean) {
        // Opening the dialog needs no login, but confirming a purchase does.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        skuSelection = data
        // A blank sku id means the dialog has no complete choice yet. In that case the dialog's
        // prompt text is shown as "请选择" followed by the prompt.
        if (!data.sKuId.isNullOrBlank()) {
            SensorDataTracker.getInstance().newSensorData("click_buy")
                .withPageId(10134)
                .withString("goods_id", productId)
                .withString("goods_name", productName)
                .withString("goods_count", data.sProductNum.toString())
                .withString("goods_sku_id", data.sKuId)
                .withString("business_type", detailBean?.getBusiness_type())
                .withString("page_title", pageTitle)
                .trackClick()
            // When the chosen sku carries bonus text, the bonus is claimed first under tag 217100.
            // Its successful reply calls submitBuyOrder through handleCouponReceivedThenBuy, while
            // a failure only shows an error. Without bonus text the order is submitted at once.
            if (!BeanUtils.isEmpty(skuSelection?.sCustomized?.bonus_obj?.text)) {
                receiveCoupon()
            } else {
                submitBuyOrder()
            }
        } else {
            skuSelection?.sPromptMsg?.let { showToast("请选择$it") }
        }

    }


    /**
     * 加入购物车
     */
    override fun onAddToCart(data: AccessorySkuDialogV2.OnSkuDialogViewListener.SkuBean) {
        // Requires login, stores the choice, and sends an add-to-cart request under tag 217094,
        // which handleAddCartResult answers.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        skuSelection = data
        Logger2.log(tag, "addShopCarSkuDialog=> $data ")
        if (!skuSelection?.sKuId.isNullOrBlank()) {
            val param = ParamsMap()
            if (isLogin()) {
                param["user_id"] = userId
                param["token"] = userToken
            }
            param["pro_type"] = productType
            param["pro_value"] = data.sKuId ?: ""
            param["pro_num"] = data.sProductNum.toString()
            // The price sent is the dialog's current sku price, sNowPice, for the selected sku.
            param["price"] = data.sNowPice
            if (!TextUtils.isEmpty(skValue)) {
                param["sk"] = skValue
            }
            presenter?.addToShopCart(param, 217094)
            // The dialog's saved spec choice is kept as soon as the request is sent, so the next
            // showSkuDialog starts from it.
            selectedSpecValues = data.sSaveSkuData
        } else {
            skuSelection?.sPromptMsg?.let { showToast("请选择$it") }
        }
        // Recorded after the branch, whether or not a cart request was sent.
        SensorDataTracker.getInstance().newSensorData("add_to_cart")
            .withPageId(10134)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("goods_count", data.sProductNum.toString())
            .withString("goods_sku_id", data.sKuId)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()

    }

    /**
     * 加入购物车按钮
     */
    override fun onAddShopCartClick() {
        bottomBtnType = AccessorySkuDialogV2.BottomBtnType.ShopCart
        showSkuDialog()
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("operation_area", "10134.6")
            .withString("operation_module", "加入购物车")
            .withString("operation_index", "3")
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    /**
     * 查看评价
     */
    override fun onModuleClick(moduleName: String) {
        // Opens the evaluation list for this product with evaluation type "0". onClickEvent and
        // onEvaluateClick build the same bean, and onEvaluationTypeClick passes the tapped label's
        // type instead.
        val bundle = Bundle()
        val evaluateBean = RelevantEvaluateBean()
        evaluateBean.setEvaluationType("0")
        evaluateBean.setModel_id(modelId)
        evaluateBean.setProduct_id(productId)
        evaluateBean.setProductType("3")
        evaluateBean.setTitle("商品评价")
        bundle.putSerializable("extra_params", evaluateBean)
        navigateWithBundle(EvaluateMachineFriendActivity::class.java, bundle)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("operation_area", "10134.8")
            .withString("operation_module", moduleName)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    /**
     * 点击评价概要
     */
    override fun onClickEvent(clickName: String) {
        val bundle = Bundle()
        val evaluateBean = RelevantEvaluateBean()
        evaluateBean.setEvaluationType("0")
        evaluateBean.setModel_id(modelId)
        evaluateBean.setProduct_id(productId)
        evaluateBean.setProductType("3")
        evaluateBean.setTitle("商品评价")
        bundle.putSerializable("extra_params", evaluateBean)
        navigateWithBundle(EvaluateMachineFriendActivity::class.java, bundle)
        // Every summary click navigates, but only a click whose name contains "好评" is recorded.
        if (clickName.contains("好评")) {
            SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withPageId(10134)
                .withString("operation_area", "10134.8")
                .withString("operation_module", clickName)
                .withString("goods_id", productId)
                .withString("goods_name", productName)
                .withString("business_type", detailBean?.getBusiness_type())
                .withString("page_title", pageTitle)
                .trackClick()
        }
    }


    /**
     * 点击规格
     */
    override fun onSkuClick() {
        // A sold-out product opens no spec dialog, yet the click is still recorded.
        if (!soldOut) {
            bottomBtnType = AccessorySkuDialogV2.BottomBtnType.Buy
            showSkuDialog()
        }
        trackModuleClick("规格")
    }

    /**
     * 提交购买订单
     */
    private fun submitBuyOrder() {
        // Precondition: skuSelection is non-null. Both callers guarantee this, onBuyNow by setting
        // it and handleCouponReceivedThenBuy by relying on it still being set. The body and footer
        // are first refreshed to show the chosen sku.
        if (skuSelection != null && skuSelection!!.sKuId != null) {
            body?.refreshSkuData(skuSelection!!)
            footer?.setAfterBonusPrice(
                skuSelection?.sCustomized?.bonus_obj?.text
            )
            footer?.setBuyText(
                skuSelection?.sCustomized?.words
            )
        }
        // A customized product leaves the order path here. submitCustomizedSku has already
        // requested the customization page, so the selection is cleared and no order screen opens.
        if (submitCustomizedSku(skuSelection!!)) {
            skuSelection = null
            return
        }
        Logger2.log(tag, "immediatelyBuySkuDialog=>" + skuSelection?.toString())
        selectedSpecValues = skuSelection?.sSaveSkuData
        // The order screen receives a one-element JSON array of sku parameters. For example, sku
        // "9" with quantity 2 gives [{"sku_id":"9","num":"2","product_type":…}], plus "sk"
        // according to putOptWithEmpty.
        val jsonArray = JSONArray()
        val param = ParamsMap()
        param.putOptWithEmpty("sk", skValue)
        param["sku_id"] = skuSelection?.sKuId ?: ""
        param["num"] = skuSelection?.sProductNum.toString()
        param["product_type"] = productType
        try {
            // The ParamsMap is cast to Map so that the JSONObject map constructor is chosen. A
            // failure here only leaves the array empty.
            jsonArray.put(JSONObject(param as Map<*, *>))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // "fromWhere" set to "1" and the optional "sk" tell the order screen where the request
        // came from.
        val intent = Intent(context, SureCommodityOrderActivity::class.java)
        intent.putExtra("extra_accessory_str", jsonArray.toString())
        intent.putExtra("fromWhere", "1")
        if (skValue != null) intent.putExtra("sk", skValue)
        startActivityIfResolvable(intent)
        skuSelection = null
    }

    /**
     * footer 客服
     */
    override fun onServiceClick() {
        // The service link gets type=3 and the product id appended. For example, product "88"
        // gives PRODUCT_URL + "?type=3&product_id=88". The note shows the price with a "¥" prefix.
        val jumpUrl: String = GlobalHttpUrlConfig.ServiceJumpUrlConfig.PRODUCT_URL + "?type=3&product_id=" + productId
        val desc = "你好，我正在看: $productName"
        val customerParam = CustomerParams()
            .setSource("2")
            .setUserId(userId)
            .setUrl(jumpUrl)
            .setTitle(desc)
            .setPicture(mainPic)
            .setProductType("3")
            .setProductId(productId)
            .setNote("¥$price")
            .setName(if (TextUtils.isEmpty(productName)) "" else productName)
            .setDes("配件详情")
            .toJson()
        // On success the reply is handed to handleCustomerService, which opens its jump_url.
        // Failures and errors show a toast, with a default text when the reply carries none.
        CustomerHelper.getInstance().startCustomer(context,
            "zlj_entrance_product_detail_no_order",
            customerParam,
            object : CustomerCallback<CustomerServicesUrlBean> {
                override fun onSuccess(info: RespInfo<CustomerServicesUrlBean>) {
                    /* 客服获取成功，跳转客服*/handleCustomerService(info)
                }

                override fun onFailure(info: RespInfo<CustomerServicesUrlBean>) {
                    showResponseError(info,
                        getString(R.string.http_raw_error_default_tips))
                }

                override fun onError(info: RespInfo<CustomerServicesUrlBean>) {
                    showRawMessage(info,
                        getString(R.string.http_raw_error_default_tips))
                }
            })
    }

    /**
     * Opens the topic page for topicId, which bindDetail takes from the content-recommend section.
     * The tapped module name is recorded.
     */
    override fun onModuleShow(moduleName: String) {
        ZLJRouter.getInstance()
            .build("/content/detail/TopicpageActivity")
            .withString(
                "topic_id",
                topicId
            )
            .withString("extra_go_back_zlj_go", "/choiceness/product_detail")
            .withString("extra_go_back_pic", mainPic)
            .navigateFrom(context)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("operation_area", "10134.10")
            .withString("operation_module", moduleName)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    /**
     * The cart count is refreshed on every resume, because the cart may have changed on another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        requestCartCount()
        if (resumed) {
            trackEnterPage()
        }
        resumed = true
    }

    /**
     * Dismisses whichever dialogs this fragment still holds when it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceDialog?.dismiss()
        skuDialog?.dismiss()
    }

    /**
     * 刷新详情
     */
    fun refreshDetail() {
        // Runs bindDetail again on the stored bean, which also re-sends the evaluation and
        // recommendation requests.
        bindDetail(detailBean)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Only stores the bean. Nothing is shown until onLazyLoad or refreshDetail binds it.
     */
    fun setDetailBean(data: AccessoryDetailBean) {
        detailBean = data
    }

    fun getDetailBean(): AccessoryDetailBean? {
        return detailBean
    }

    fun getCouponDialog(): AccessoryDetailCouponDialog? {
        return couponDialog
    }

    fun getProductId(): String? {
        return productId
    }

    fun getProductName(): String? {
        return productName
    }

    fun setCouponId(couponId: String?) {
        this.couponId = couponId
    }

    fun setCouponName(couponName: String?) {
        this.couponName = couponName
    }

    /**
     * The first binding happens here, when the fragment first loads lazily, using whatever bean
     * setDetailBean stored before.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        bindDetail(detailBean)
        if (resumed) {
            trackEnterPage()
        }
        resumed = true
    }

    override fun onImagesClick(
        imageDatas: ArrayList<AccessoryDetailBean.DetailImgsBean>,
        position: Int
    ) {
    }

    override fun initView3(createView: View?) {}

    override fun bindData() {}
    override fun getLayoutId(): Int {
        return R.layout.fragment_accessory_accessory_detail_v2
    }

    /**
     * Lease links start a finance-info request of type "2" instead of opening the URL.
     */
    override fun onLinkClick(
        urlGo: String?,
        title: String?,
        isLease: Boolean
    ) {
        if (isLease) {
            loadFinanceInfo("2")
        } else {
            ActivityUrlInterceptUtils.interceptActivityUrl(urlGo, context)
        }
        trackModuleClick(title ?: "")
    }

    /**
     * An empty type opens the URL directly. Any other type is sent as the finance-info type.
     */
    override fun onUrlTypeClick(
        urlGo: String?,
        type: String?,
        moduleName: String?
    ) {
        if (BeanUtils.isEmpty(type)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(urlGo, context)
        } else {
            loadFinanceInfo(type)
        }
        trackModuleClick(moduleName ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * 推荐商品曝光埋点，只记录一次
     */
    override fun onItemType10Visible() {
        // Unlike the other exposure flags, this one is set only after an event is actually sent.
        // Until requestRecommend has stored a non-empty list, each visibility call tries again.
        if (recommendExposed)
            return
        if (BeanUtils.isNotAllEmpty(recommendBean?.product_data?.list)) {
            val listBeans = recommendBean?.product_data?.list
            var i = 0
            val productIdList = ArrayList<String>();
            val indexList = ArrayList<String>();
            val typeList = ArrayList<String>()
            val size = listBeans!!.size
            while (i < size) {
                val bean =
                    listBeans[i]
                // Entries without a product id are skipped, but the index still follows the list
                // position.
                if (!TextUtils.isEmpty(bean.product_id)) {
                    productIdList.add(bean.product_id)
                    indexList.add((i + 1).toString())
                    typeList.add(bean.business_type)
                }
                i++
            }
            SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
                .withPageId(10134)
                .withList("goods_ids", productIdList)
                .withList("operation_indexes", indexList)
                .withString("operation_area", "10134.12")
                .withList("business_types", typeList)
                .withString("page_title", pageTitle)
                .trackExposure()
            recommendExposed = true
        }
    }

    /**
     * 推荐拉取数据
     */
    private fun requestRecommend() {
        // Unlike the other requests, this one goes straight through the HTTP builder, bound to
        // this fragment's lifecycle. It still uses the productId from the arguments, because
        // bindDetail calls it before copying the product id from the bean.
        if (productId == null) return
        ZljHttpRequest.getBuilder()
            .urlName("product")
            .lifecycle(this)
            .url("api/product/detail/rec")
            .tag(217103)
            .params(ParamsMap("product_id", productId)
                .putOpt("product_type", "3")
                .putOpt("brand_id", brandId)
                .putOpt("model_id", modelId)
                .putOpt("type_id", typeId)).build()
            .request(object : HttpCallback<AccessoryTopRecommendBean>() {
                // Only a non-empty product list fills the recommendation section. An empty list, a
                // null response or a failure removes the placeholder section that bindDetail
                // added.
                override fun onSuccess(response: AccessoryTopRecommendBean?) {
                    var handled = false
                    if (response != null) {
                        if (BeanUtils.isEmpty(response.product_data?.list)) {
                            body?.let {
                                it.removeTopRecommend()
                                handled = true
                            }
                        } else {
                            response.setRequest(true)
                            body?.updateTopRecommend(response)
                            recommendBean = response
                            handled = true
                        }
                    }
                    if (!handled) {
                        body?.removeTopRecommend()
                    }
                }

                override fun onFailure(code: String?, desc: String?) {
                    showToast("$code $desc")
                    body?.removeTopRecommend()
                }
            })
    }

    /**
     * Opens a new detail screen under the same "extra_product_id" key that initArguments reads. A
     * recommendation without a product id does nothing.
     */
    override fun onRecommendProductClick(data: AccessoryDetailBean.ProductRecommendBean, position: Int) {
        val productId = data.product_id
        if (productId != null) {
            val intent = Intent(context,
                NewAccessoryDetailActivity::class.java)
            intent.putExtra("extra_product_id", productId)
            startActivityIfResolvable(intent)
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withPageId(10134)
                .withString("goods_id", data.product_id)
                .withString("goods_name", data.product_name)
                .withString("operation_area", "10134.7")
                .withInt("operation_index", position + 1)
                .withString("business_type", detailBean?.getBusiness_type())
                .withString("page_title", pageTitle)
                .trackClick()
        }
    }

    /**
     * 点击广告栏
     */
    override fun onJumpUrlClick(openUrl: String?) {
        ActivityUrlInterceptUtils.interceptActivityUrl(openUrl, context)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .withString("activity_url", openUrl)
            .withString("operation_module", "广告")
            .withString("operation_area", "10134.7")
            .trackClick()
    }

    /**
     * 更多推荐回首页
     */
    override fun onActionClick() {
        navigateTo(ChoicenessHomeActivity::class.java)
    }

    /**
     * Passes the empty-state tap on to the host through Callback.
     */
    override fun onEmptyClick() {
        callback?.onCallback()
    }

    /**
     * 点击顶部推荐商品
     */
    override fun onTopRecommendClick(
        productBean: AccessoryTopRecommendBean.RecommendProduct.ProductBean,
        position: Int
    ) {
        // A top recommendation without a jump_url is neither opened nor recorded.
        if (productBean.jump_url != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(productBean.jump_url, context)
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withPageId(10134)
                .withString("goods_id", productBean.product_id)
                .withString("goods_name", productBean.name)
                .withString("operation_area", "10134.12")
                .withString("business_type", productBean.business_type)
                .withString("page_title", pageTitle)
                .trackClick()
        }
    }

    /**
     * 评价区域曝光埋点，只记录一次
     */
    override fun onItemType6Visible() {
        // Records the evaluation area's first exposure, once only.
        if (areaExposed)
            return
        areaExposed = true
        SensorDataTracker.getInstance().newSensorData("area_show")
            .withPageId(10134)
            .withString("operation_area", "10134.8")
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("page_title", pageTitle)
            .trackExposure()
    }


    /**
     * 绑定数据
     *
     * @param detailBean
     */
    private fun bindDetail(detailBean: AccessoryDetailBean?) {
        if (detailBean != null) {
            // Evaluations are loaded by model, so they are requested only when the bean has a
            // model id. The id is also kept for the evaluation screens.
            if (!TextUtils.isEmpty(detailBean.getModel_id())) {
                modelId = detailBean.getModel_id()
                requestEvaluate(detailBean.getModel_id())
            }
            requestRecommend()
            productTypeEnum =
                if ("1" == detailBean.getProduct_kind()) ProductType.ACCESSORY else ProductType.NEWPHONE
            productTypeCode = detailBean.getProduct_type()
            shareUrl = detailBean.getShare_url()
            shareTitle = detailBean.getShare_title()
            shareContent = detailBean.getShare_content()
            // Anything other than "1", including null, counts as sold out.
            soldOut = "1" != detailBean.getProduct_status()
            footer?.setIsSoldOut(
                soldOut
            )
            productId = detailBean.getProduct_id()
            productName = detailBean.getProduct_name()
            mainPic = detailBean.getMain_pic()
            productType = detailBean.getProduct_type()
            isGroupBuy = "1" == detailBean.getIs_qg()
            // A virtual product always hides the cart button. A product with exactly one sku hides
            // it only when that sku's is_qg is "1". In every other case the footer's current
            // setting is left unchanged.
            if ("1" == detailBean.getIs_virtual_product()) {
                footer?.setIsHideShopCart(
                    true
                )
            } else if (detailBean.getProduct_sku() != null && detailBean.getProduct_sku().size == 1) {
                footer?.setIsHideShopCart(
                    "1" == detailBean.getProduct_sku()?.get(0)
                        ?.getIs_qg()
                )
            }
            footer?.setAfterBonusPrice(
                detailBean.getCustomized()?.getBonus_obj()?.getText()
            )
            footer?.setBuyText(
                detailBean.getCustomized()?.getWords()
            )
            price = if ("1" == detailBean.getIs_qg()) detailBean.getQg_price() else detailBean.getPrice()
            val productSpec = detailBean.getProduct_spec()
            val products = detailBean.getProduct_sku()
            val name = detailBean.getProduct_name()
            val mainPic = detailBean.getMain_pic()
            val priceStr = price
            val extraDescription =
                if ("1" == detailBean.getHas_more_price()) "起" else null
            val skuOriPrice = detailBean.getSku_ori_price()
            val qgNote = detailBean.getQg_note()
            val isVirtualProduct = detailBean.getIs_virtual_product()
            // These read the field, not the parameter. Both callers pass the field in, so the two
            // match.
            val newUserInfo = this.detailBean?.getNew_user_bonus_info() != null
            val newPrice = this.detailBean?.getPrice_new_obj()
            val customizedBean = detailBean.getCustomized()
            val dialogBean = AccessorySkuDialogV2.AccessorySkuDialogBean(
                productSpec,
                products,
                mainPic,
                name,
                priceStr,
                extraDescription,
                skuOriPrice,
                false,
                qgNote,
                isVirtualProduct,
                newUserInfo,
                newPrice,
                customizedBean
            )
            skuDialogBean = dialogBean
            val skuSpec = dialogBean.skuSpec
            // The saved spec choice is reset to empty slots, one per spec row, on every bind. If
            // the spec is null, the previous array stays.
            if (skuSpec != null) {
                selectedSpecValues =
                    arrayOfNulls(skuSpec.size)
            }
            detailBean.getDescription()?.let {
                descriptions = it
            }
            val detailBeans: MutableList<AccessoryDetailBodyBean> =
                ArrayList()
            // Sections are added in a fixed order, and that order is the order the body shows
            // them. A banner section of type 5 is added only when there is a video or at least one
            // slice picture.
            if (!TextUtils.isEmpty(detailBean.getVideo_url())
                || detailBean.getSlice_pic() != null && !detailBean.getSlice_pic().isEmpty()
            ) {
                val sourceBean = AccessoryDetailBodyBean(5)
                val bannerBean = AccessoryDetailBodyBean.BannerBean()
                if (!TextUtils.isEmpty(detailBean.getVideo_url())) {
                    val bannerVideoBean =
                        AccessoryDetailBodyBean.BannerBean.BannerVideoBean()
                    bannerVideoBean.setVideoUrl(detailBean.getVideo_url())
                    bannerVideoBean.setVideoCoverUrl(detailBean.getVideo_pic())
                    bannerBean.bannaerVideoBean = bannerVideoBean
                }
                if (detailBean.getSlice_pic() != null && !detailBean.getSlice_pic().isEmpty()) {
                    bannerBean.bannerImageBeans = ArrayList()
                    for (s in detailBean.getSlice_pic()) {
                        bannerBean.bannerImageBeans.add(AccessoryDetailBodyBean.BannerBean.BannerImageBean(s))
                    }
                }
                sourceBean.setBannerBeans(bannerBean)
                detailBeans.add(sourceBean)
            }
            val goodDetailBean = AccessoryDetailBodyBean(1)
            val detailBeanBean = AccessoryDetailBodyBean.GoodDetailBean()
            if (detailBean.getRecommend_reason() != null && !detailBean.getRecommend_reason()
                    .isEmpty()
            ) {
                detailBeanBean.setRecommendReason(detailBean.getRecommend_reason())
            }
            detailBeanBean.setNewPhone("2" == detailBean.getProduct_kind())
            detailBeanBean.setProductName(detailBean.getProduct_name())
            detailBeanBean.setIsPurchase(detailBean.getIs_qg())
            detailBeanBean.setActivityBannerInfo(detailBean.getActivity_banner_info())
            detailBeanBean.setActivityTime(detailBean.getActivity_time())
            // The activity time is stamped with the device's elapsed real time at bind time,
            // stored as a string.
            if (detailBeanBean.getActivityTime() != null) {
                detailBeanBean.getActivityTime().setResponse_time(
                    SystemClock.elapsedRealtime().toString())
            }
            detailBeanBean.setAfterBonusPrice(detailBean.getAfter_bonus_price())
            detailBeanBean.setServerTime(detailBean.getServer_time())
            detailBeanBean.setNowPrice(price)
            detailBeanBean.setOldPrice(detailBean.getSku_ori_price())
            detailBeanBean.setServerUrl(detailBean.getServer_url())
            detailBeanBean.setSloganLogo(detailBean.getSlogan_logo())
            detailBeanBean.setSloganText(detailBean.getSlogan_text())
            detailBeanBean.setHasMorePrice(detailBean.getHas_more_price())
            detailBeanBean.setBonusStr(detailBean.getBonus_str())
            detailBeanBean.setMonthSell(detailBean.getMonth_sell())
            detailBeanBean.setProductId(detailBean.getProduct_id())
            detailBeanBean.setNewUserBonusInfo(detailBean.getNew_user_bonus_info())
            detailBeanBean.setMktactArr(detailBean.getMktact_arr())
            detailBeanBean.setProductNameTags(detailBean.getProduct_name_tags())
            detailBeanBean.setZpbzBew(detailBean.getZpbz_new())
            detailBeanBean.setActivityArr(detailBean.getActivity_arr())
            detailBeanBean.setPriceNewObj(detailBean.getPrice_new_obj())
            // With a single sku, its name becomes the sku tag string. Spaces turn into ';' and a
            // trailing ';' is ensured, so "Black 128G" becomes "Black;128G;".
            if ("1" == detailBean.getSku_count()) {
                detailBean.getProduct_sku()?.takeIf { it.isNotEmpty() }?.get(0)?.let { product ->
                    var skuName = product.product_name ?: ""
                    if (skuName != null) {
                        skuName = skuName.replace(" ", ";")
                    }
                    detailBeanBean.setSkuTags(
                        if (!skuName.endsWith(";")) "$skuName;" else skuName)
                    detailBeanBean.setSelectNum("1")
                }
            } else if (!BeanUtils.isEmpty(skuId)) {
                detailBean.getProduct_sku()?.takeIf { it.isNotEmpty() }?.let { skuList ->
                    for (product in skuList) {
                        if (product == null || product.sku_id != skuId) {
                            continue
                        }
                        var skuTags = product.product_name ?: ""
                        if (skuTags.contains(" "))
                            skuTags = skuTags.replace(" ", ";")
                        if (!skuTags.endsWith(";"))
                            skuTags = "$skuTags;"
                        detailBeanBean.setSkuTags(skuTags)
                        detailBeanBean.setSelectNum("1")
                        detailBeanBean.setProductName(product.product_name_new)
                        detailBeanBean.setNowPrice(if ("1" == product.is_qg) product.qg_price else product.price)
                        detailBeanBean.setPriceNewObj(product.price_new_obj)
                        skuDialogBean?.customized = product.customized
                        footer?.setAfterBonusPrice(
                            product.customized?.getBonus_obj()?.getText()
                        )
                        footer?.setBuyText(
                            product.customized?.getWords()
                        )
                        detailBeanBean.setAfterBonusPrice(
                            product.customized?.getBonus_obj()?.getPrice()
                        )
                        val tagId = product.tag_id
                        // tag_id holds one spec value id per spec row, separated by '-'. For
                        // example, "11-23" puts the row-0 value whose sp_value_id is "11" into
                        // slot 0 and the row-1 value "23" into slot 1. A tag_id with no '-'
                        // preselects nothing.
                        if (tagId != null && tagId.contains("-") && detailBean.getProduct_spec() != null) {
                            val tagIds = product.tag_id.split("-").toTypedArray()
                            for (i in tagIds.indices) {
                                val temp = tagIds[i]
                                if (BeanUtils.containIndex(detailBean.getProduct_spec(),
                                        i)
                                ) {
                                    val productSpecBean =
                                        detailBean.getProduct_spec().get(i)
                                    val valueBeans = productSpecBean?.value
                                    if (valueBeans != null) {
                                        for (index in valueBeans.indices) {
                                            val item = valueBeans[index]
                                            if (TextUtils.equals(item?.sp_value_id, temp)) {
                                                val items = selectedSpecValues
                                                // Writes the value only when the slot exists,
                                                // because the spec list and the slot array can
                                                // differ in length.
                                                if (i < (items?.size ?: -1) && items != null) {
                                                    items[i] = item
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            goodDetailBean.setGoodDetailBean(detailBeanBean)
            detailBeans.add(goodDetailBean)

            // Section type 6 is the evaluation area whose exposure onItemType6Visible records. Its
            // contents arrive later through handleEvaluate.
            detailBeans.add(AccessoryDetailBodyBean(6))
            detailBean.getContent_recommend()?.let {
                val itemBean = AccessoryDetailBodyBean(7)
                itemBean.setContentRecommend(it)
                topicId = it.topic_id
                detailBeans.add(itemBean)
            }
            // Section type 10 starts out as an empty recommendation placeholder, which
            // requestRecommend later fills or removes.
            detailBeans.add(AccessoryDetailBodyBean(10).also {
                val topRecommendProduct = AccessoryTopRecommendBean();
                it.setRecommendProductBeans(topRecommendProduct);
            })
            detailBean.getGfyj_img()
                ?.let { gfyjImgBean ->
                    val gfyImgMainBean =
                        AccessoryDetailBodyBean(8)
                    gfyImgMainBean.setGfyjImg(gfyjImgBean)
                    detailBeans.add(gfyImgMainBean)
                }

            detailBean.getDetail_imgs()
                ?.takeIf { it.isNotEmpty() }?.let {
                    val overseasMainBean =
                        AccessoryDetailBodyBean(2)
                    overseasMainBean.setDetailImgs(detailBean.getDetail_imgs())
                    detailBeans.add(overseasMainBean)
                }
            detailBean.getBottom_ad_banner()
                ?.takeIf { it.isNotEmpty() }?.let {
                    val adBannerMainBean =
                        AccessoryDetailBodyBean(9)
                    adBannerMainBean.setBottomAdBanner(detailBean.getBottom_ad_banner())
                    detailBeans.add(adBannerMainBean)
                }
            (detailBean.getQuestion() != null && !detailBean.getQuestion().isEmpty()).takeIf { it }
                ?.let {
                    val problemMainBean =
                        AccessoryDetailBodyBean(3)
                    problemMainBean.setProblemBeans(detailBean.getQuestion())
                    detailBeans.add(problemMainBean)
                }
            var hasRecommend = false
            (detailBean.getProduct_recommend() != null && !detailBean.getProduct_recommend()
                .isEmpty()).takeIf { it }?.let {
                val recommendMainBean =
                    AccessoryDetailBodyBean(4)
                recommendMainBean.setRecommendBeans(detailBean.getProduct_recommend())
                detailBeans.add(recommendMainBean)
                hasRecommend = true
            }
            // hasRecommend is true only when the bean's product_recommend list is non-empty.
            body?.setBodyData(detailBeans, productTypeEnum, hasRecommend,
                this)
        }
    }


    /**
     * 点击主图
     */
    override fun onImageClick(pic: String?) {
        Logger2.log(tag, "onClickMainPicSkuDialog$pic")
        // The image viewer receives a single-entry map keyed "img0" and starts at index 0. A null
        // picture opens nothing.
        if (pic != null) {
            val map = HashMap<String, String>()
            map["img0"] = pic
            val intent = Intent(context, ShowImageActivity::class.java)
            intent.putExtra("map", map).putExtra("index", 0)
            startActivityIfResolvable(intent)
        }
    }

    /**
     * 显示规格弹窗
     */
    fun showSkuDialog() {
        if (skuDialogBean != null) {
            val specValues = selectedSpecValues
            if (specValues != null) {
                // The dialog receives clones of the saved choice, so edits in the dialog do not
                // change selectedSpecValues until a cart or buy call stores the dialog's result.
                val copies = arrayOfNulls<AccessoryDetailBean.ProductSpecBean.ValueBean>(specValues.size)
                specValues.forEachIndexed { index, item ->
                    copies[index] = item?.clone() as? AccessoryDetailBean.ProductSpecBean.ValueBean
                }
                val dialogBean =
                    AccessorySkuDialogV2(
                        skuDialogBean,
                        copies,
                        context,
                        bottomBtnType
                    )
                // Each call creates a new dialog and replaces the stored reference. The earlier
                // dialog is not dismissed here.
                dialogBean.show()
                skuDialog = dialogBean
            }
        }
    }

    override fun onResponseError(
        error: RespInfo<*>?,
        reqTag: Int
    ) {
        // Tags not listed here, such as the cart-count and evaluation requests, fail silently.
        when (reqTag) {
            217094 -> showResponseError(
                error,
                "加入购物车失败")
            217098 -> showResponseError(
                error,
                "获取优惠卷数据失败")
            // For a coupon claim from the list, the server's own msg is shown for 5000 ms when it
            // exists, and a generic failure text otherwise.
            217099 -> {
                var handled = false
                if (!BeanUtils.isEmpty(error)) {
                    if (!BeanUtils.isEmpty(error?.data)) {
                        val baseResponse = getResponseData<BaseResponse>(error)
                        if (!BeanUtils.isEmpty(baseResponse?.msg)) {
                            showToastWithDuration(baseResponse.msg, 5000)
                            handled = true
                        }
                    }
                }
                if (!handled)
                    showToastWithDuration("领取失败", 5000)
            }
            217100 -> showResponseError(
                error,
                "领取优惠卷失败")
            217101 -> showResponseError(
                error,
                getString(R.string.http_raw_error_default_tips))
            217102 -> showResponseError(
                error,
                "获取信息失败")
        }
    }

    override fun onRequestStart(reqTag: Int) {}

    override fun onCancelled(reqTag: Int) {}

    override fun onRequestEnd(reqTag: Int) {}

    /**
     * These tags show the default error for merged successes. The cart-count, evaluation and
     * coupon-list-claim tags are left out.
     */
    override fun onMergedSuccess(data: RespInfo<*>?, reqCode: Int) {
        when (reqCode) {
            217094, 217098, 217100, 217101, 217102 ->
                showDefaultError(data)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also passed to the share action, alongside the normal handling.
        ZLJShareAction.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 请求回来的数据
     */
    override fun onResponseSuccess(response: RespInfo<*>?, reqTag: Int) {
        Logger2.log(tag, "reqTag=> $reqTag" + "data=> " + response)
        if (response != null) {
            // A response that BeanUtils reports as null is dropped before routing.
            if (BeanUtils.isNull(response)) {
                return
            }
            // Each tag matches the request that set it: 217092 cart count, 217094 add to cart,
            // 217097 evaluations, 217098 coupon list, 217099 coupon claim, 217100 bonus claim
            // before buying, 217101 customization, and 217102 finance info.
            when (reqTag) {
                217092 -> handleShopCartNum(
                    response)
                217094 -> handleAddCartResult(
                    response)
                217097 -> handleEvaluate(
                    response)
                217098 -> handleCouponList(
                    response)
                217099 -> handleCouponReceived(
                    response)
                217100 -> handleCouponReceivedThenBuy(
                    response)
                217101 -> handlePhoneShellResult(
                    response)
                217102 -> handleAccessInfo(
                    response)
            }
        }
    }

    /**
     * Shared by the service, spec and link clicks, all of which record under operation area
     * 10134.3.
     */
    fun trackModuleClick(operationModule: String) {
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("operation_area", "10134.3")
            .withString("operation_module", operationModule)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    /**
     * 打开分享弹框
     */
    fun showShareDialog() {
        // shareUrl is set only by bindDetail, so nothing opens before the detail has been bound or
        // when the bean has no share link.
        if (TextUtils.isEmpty(shareUrl)) return
        shareDialog.show()
    }

    /**
     * 点击评价
     */
    override fun onEvaluateClick(it: Evaluate, position: Int) {
        val bundle = Bundle()
        val evaluateBean = RelevantEvaluateBean()
        evaluateBean.setEvaluationType("0")
        evaluateBean.setModel_id(modelId)
        evaluateBean.setProduct_id(productId)
        evaluateBean.setProductType("3")
        evaluateBean.setTitle("商品评价")
        bundle.putSerializable("extra_params", evaluateBean)
        navigateWithBundle(EvaluateMachineFriendActivity::class.java, bundle)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("operation_area", "10134.8")
            .withString("operation_module", "评价")
            .withInt("operation_index", position + 1)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    /**
     * 点击评价标签
     */
    override fun onEvaluationTypeClick(
        label: EvaluationType,
        position: Int
    ) {
        val bundle = Bundle()
        val evaluateBean = RelevantEvaluateBean()
        evaluateBean.setEvaluationType(label.evaluation_type)
        evaluateBean.setModel_id(modelId)
        evaluateBean.setProduct_id(productId)
        evaluateBean.setProductType("3")
        evaluateBean.setTitle("商品评价")
        bundle.putSerializable("extra_params", evaluateBean)
        navigateWithBundle(EvaluateMachineFriendActivity::class.java, bundle)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("operation_area", "10134.8")
            .withString("operation_module", label.title)
            .withInt("operation_index", position + 1)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    /**
     * 获取商品评价
     */
    private fun requestEvaluate(modelId: String) {
        // Loads the first page of five cached evaluations. The token is added only when the user
        // is logged in. The parameter shadows the modelId field.
        if (productId == null || presenter == null) return
        val param = ParamsMap("product_id", productId)
        param["page"] = "1"
        param["page_size"] = "5"
        param["use_cache"] = "1"
        param["product_type"] = "3"
        param["model_id"] = modelId
        if (isLogin()) {
            param["token"] = userToken
        }
        presenter?.loadEvaluateList(param, 217097)
    }

    /**
     * 是否为定制商品，是则请求手机壳定制
     * @param sku 选中的sku
     * @return
     */
    private fun submitCustomizedSku(sku: AccessorySkuDialogV2.OnSkuDialogViewListener.SkuBean): Boolean {
        // Reads the product-level customization flag, not the sku's. When it is "1", the dialog's
        // property text loses a trailing "; ", so "Red; " becomes "Red". The customization page is
        // then requested under tag 217101, which handlePhoneShellResult opens as a URL.
        val flag = detailBean?.getCustomized()?.getIs_customized() == "1"
        if (flag) {
            val params = ParamsMap()
            var name = sku.sSkuProperty
            if (name != null && name.endsWith("; ")) {
                name = name.substring(0, name.length - 2)
            }
            params.putOpt("materials_name", name)
            params.putOpt("price", sku.sNowPice)
            params.putOpt("sku_id", sku.sKuId)
            if (isRequestRunning(pendingRequestId ?: -1)) {
                cancelRequest(pendingRequestId ?: -1)
            }
            pendingRequestId =
                presenter?.loadPhoneShellCustomized(
                    params,
                    217101
                )
        }
        // Returning true tells submitBuyOrder to stop before opening the order screen.
        return flag
    }

    /**
     * 购物车
     */
    override fun onContrastClick() {
        // The cart screen needs login. It opens with the current product id and a flag marking the
        // entry from a product page.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        val intent = Intent(context, ShoppingCartActivity::class.java)
        intent.putExtra("fromCommodity", true)
        intent.putExtra("product_id", productId)
        startActivityIfResolvable(intent)
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("operation_area", "10134.6")
            .withString("operation_module", "购物车")
            .withString("operation_index", "2")
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    private fun handleCouponReceived(result: RespInfo<*>?) {
        // Works only while a coupon dialog exists. Every cached coupon whose bonus_code matches
        // the claimed one is marked drawn "1", and the dialog is redrawn from the cached list.
        val response = getResponseData<BaseResponse>(result) as ProductDetailReceiveCouponBean?
        if (response != null && response.data != null
            && couponDialog is AccessoryDetailCouponDialog
        ) {
            couponList?.data?.let {
                SensorDataTracker.getInstance().newSensorData("get_coupon")
                    .withPageId(10134)
                    .withString("coupon_id", couponId)
                    .withString("goods_id", productId)
                    .withString("goods_name", productName)
                    .withString("operation_area", "10134.9")
                    .withString("business_type", detailBean?.getBusiness_type())
                    .withString("coupon_name", couponName)
                    .withString("business_type", detailBean?.getBusiness_type())
                    .withString("page_title", pageTitle)
                    .trackClick()
                if (it.list != null) {
                    it.list.forEach { item ->
                        if (item != null && TextUtils.equals(item.bonus_code, response.data.bonus_code)) {
                            item.setIs_drawn("1")
                        }
                    }
                }
            }
            (couponDialog as AccessoryDetailCouponDialog).refreshCoupons(couponList)
            showToast("领取成功")
        }
    }

    /**
     * 底部立即购买
     */
    private fun onBuyClicked() {
        // Opens the SKU dialog in buy mode. The click is recorded with the footer's current buy
        // text as the module name.
        bottomBtnType = AccessorySkuDialogV2.BottomBtnType.Buy
        showSkuDialog()
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("operation_area", "10134.6")
            .withString("operation_module", footer?.getBuyText())
            .withString("operation_index", "4")
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    /**
     * 立即购买前领取优惠券
     */
    private fun receiveCoupon() {
        // Claims the sku's bonus before buying. The product type is always sent as "3", and the
        // reply under tag 217100 leads to submitBuyOrder.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        val params = ParamsMap()
        params.putOpt("user_id", userId)
        params.putOpt("product_id", productId)
        params.putOpt("product_type", "3")
        params.putOpt("token", userToken)
        presenter?.receiveBonus(
            params,
            217100
        )
    }

    /**
     * 处理手机壳定制结果
     */
    private fun handlePhoneShellResult(result: RespInfo<*>?) {
        // The customization reply carries a URL in its nested data field, which is opened only
        // when non-empty.
        val response = getResponseData<BaseResponse>(result) as NewBaseResponse<*>?
        val shellUrl = (response?.data as AccessoryPhoneShellCustomizedData?)?.data
        if (!BeanUtils.isEmpty(shellUrl)) {
            var jumpUrl: String? = null
            if (response != null) {
                jumpUrl = (response.data as AccessoryPhoneShellCustomizedData?)?.data
            }
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context)
        }
    }

    /**
     * 处理金融入口信息
     */
    private fun handleAccessInfo(result: RespInfo<*>?) {
        // Opens the finance entry's accept_info jump_url when the reply has data.
        val response = getResponseData<BaseResponse>(result) as AccessInfoBean?
        if (response?.data != null) {
            val jumpUrl = response.data?.accept_info?.jump_url
            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context)
        }
    }

    /**
     * 请求金融信息
     */
    private fun loadFinanceInfo(type: String?) {
        // Requires login and sends the type chosen by onLinkClick or onUrlTypeClick. The reply
        // under tag 217102 goes to handleAccessInfo.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        val params = ParamsMap()
        params.putOpt("token", userToken)
        params.putOpt("type", type)
        params.putOpt("financeChannel", "spxq")
        params.putOpt("fenqi_ab_number", detailBean?.getFenqi_ab_number())
        presenter?.loadAccessInfo(params, 217102)
    }

    /**
     * 显示优惠券dialog
     *
     * @param dialog
     */
    private fun showCouponDialog(dialog: AccessoryDetailCouponDialog?) {
        // While a coupon dialog is showing, the new dialog is dropped and never shown. Otherwise
        // it replaces the stored one.
        if (couponDialog != null && couponDialog!!.isShowing) {
            return
        }
        couponDialog = dialog
        dialog?.show()
    }

    /**
     * 处理优惠券列表
     */
    private fun handleCouponList(result: RespInfo<*>?) {
        // The list is stored even when it is null, so a later claim refresh uses this latest
        // reply.
        val bean = getResponseData<BaseResponse>(result) as ProductDetailCouponListBean?
        couponList = bean
        if (bean != null && bean.data != null) {
            showCouponDialog(AccessoryDetailCouponDialog(context, couponList,
                object : AccessoryDetailCouponDialog.OnCallBack {
                    // Choosing a coupon requires login. The code and name are stored for tracking,
                    // then the claim is sent under tag 217099, which handleCouponReceived handles.
                    override fun onCouponSelected(bonusCode: String?, bonusInfo: String?) {
                        if (!isLogin()) {
                            getCouponDialog()?.dismiss()
                            LoginManager.getInstance().loginDialog(context)
                            return
                        }
                        if (bonusCode != null && presenter != null) {
                            setCouponId(bonusCode)
                            setCouponName(bonusInfo)
                            val param: MutableMap<String, String> = ParamsMap()
                            param["token"] = userToken
                            param["bonus_code"] = bonusCode
                            presenter?.receiveCoupon(
                                param,
                                217099
                            )
                        }
                    }
                }))
        }
    }

    /**
     * 刷新购物车数量
     */
    private fun requestCartCount() {
        // A logged-out user still gets a count request, with an empty user_id and no token.
        val requestParams: MutableMap<String, String> = HashMap(3)
        if (isLogin()) {
            requestParams["user_id"] = userId
            requestParams["token"] = userToken
        } else {
            requestParams["user_id"] = ""
        }
        presenter?.loadShopCartNum(requestParams,
            217092)
    }

    /**
     * 处理购物车数量
     *
     * @param result 服务器返回的数据
     */
    private fun handleShopCartNum(result: RespInfo<*>?) {
        val bean = getResponseData<BaseResponse>(result) as PatShopCartNumBean?
        footer?.setShopNums(
            bean)
    }

    /**
     * 处理加入购物车
     *
     * @param result
     */
    private fun handleAddCartResult(result: RespInfo<*>?) {
        // Shows the server's cart_desc when it is present, and the default success text otherwise.
        val bean = getResponseData<BaseResponse>(result) as AccessoryDetailAddShopCartBean?
        val defaultToastText =
            "加入购物车成功"
        var addCartToastText: String? = defaultToastText
        if (bean != null && bean.data != null) {
            if (!TextUtils.isEmpty(bean.data.cart_desc)) {
                addCartToastText = bean.data.cart_desc
            }
            showToast(addCartToastText)
        } else {
            showToast(defaultToastText)
        }

        // Only with a stored selection is the sku added to the shared saved list, the dialog
        // dismissed and the page updated to that sku, after which the selection is cleared. The
        // cart count is refreshed in every case.
        skuSelection?.sKuId?.let { selectedSkuId ->
            SaveListUtils.savedList.add(selectedSkuId)
            skuDialog?.dismiss()
            body?.refreshSkuData(
                skuSelection!!)
            footer?.setAfterBonusPrice(
                skuSelection?.sCustomized?.bonus_obj?.text
            )
            footer?.setBuyText(
                skuSelection?.sCustomized?.words
            )
            skuSelection = null
        }
        requestCartCount()
    }

    /**
     * 处理商品评价
     * @param result 服务器返回的数据
     */
    private fun handleEvaluate(result: RespInfo<*>?) {
        // Evaluations use the newer response format, so they are read with getNewResponseData.
        val data = getNewResponseData<AccessoryEvaluateBean>(result)
        if (data != null) {
            body?.updateEvaluation(
                data
            )
        }
    }

    /**
     * 处理客服
     */
    private fun handleCustomerService(result: RespInfo<*>?) {
        // The click is recorded even when the reply has no URL to open.
        val response: BaseResponse? = getResponseData(result)
        val urlBean = response as CustomerServicesUrlBean?
        if (urlBean?.data != null) {
            if (!BeanUtils.isEmpty(urlBean.data.jump_url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(urlBean.data.jump_url, context)
            }
        }
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
            .withPageId(10134)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .trackClick()
    }

    /**
     * 立即购买时请求到优惠券
     */
    private fun handleCouponReceivedThenBuy(result: RespInfo<*>?) {
        // Any non-null reply, whatever its content, continues to submitBuyOrder with the stored
        // selection.
        val response = getResponseData<BaseResponse>(result) as NewBaseResponse<*>?
        if (response != null) {
            submitBuyOrder()
        }
    }

    /**
     * 口令分享：延时1秒后跳转并记录分享
     */
    private fun scheduleShareCallback() {
        // Binding until DESTROY keeps the completion from running on a destroyed fragment. On
        // completion the app is launched, the share is recorded with method "5" and the dialog is
        // closed.
        RxCountDown.countDownInt(1)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(integer: Int) {}

                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    AppAvilibleUtil.launchShareApp(context)
                    trackShare("5")
                    shareDialog.dismiss()
                }
            })
    }

    private fun shareToPlatform(platform: ThirdShareEnum) {
        val shareObject = ShareMediaObject(ShareMediaType.WEBPAGE)
        shareObject.setTitle(shareTitle)
        shareObject.setDescription(shareContent)
        // Without a main picture, the app icon is used as the share thumbnail.
        if (TextUtils.isEmpty(mainPic)) {
            shareObject.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon))
        } else {
            shareObject.setThumbImage(ShareImage.buildUrl(mainPic))
        }
        shareObject.setUrl(shareUrl)
        ZLJShareAction(this)
            .setMedia(shareObject)
            .setPlatform(platform)
            .setCallback(shareListener)
            .share()
    }

    /**
     * Returns an empty string when there is no product id. Otherwise the id is embedded as NO_WRAP
     * Base64 of its UTF-8 bytes between "￡" marks, so id "123" appears as "￡MTIz￡".
     */
    private fun buildShareText(): String {
        var text = ""
        val builder = StringBuilder()
        //分享产品id不为空
        if (!BeanUtils.isEmpty(productId)) {
            try {
                builder.append("【优品")
                builder.append(price)
                builder.append("元")
                builder.append(productName)
                builder.append("】")
                builder.append("复制这段口令打开好物汇APP")
                builder.append("￡")
                builder.append(Base64.encodeToString(productId?.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
                builder.append("￡")
                builder.append(", 进入对应商品页，立即购买吧")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            text = builder.toString()
        }
        return text
    }

    /**
     * 记录分享行为
     *
     * @param shareMethod:1朋友圈2微信3QQ4空间
     */
    private fun trackShare(shareMethod: String) {
        // The method code follows the list in the comment above, plus "5" for the command-text
        // share.
        SensorDataTracker.getInstance().newSensorData("share")
            .withPageId(10134)
            .withString("share_type", "分享商品")
            .withString("share_method", shareMethod)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("operation_area", "10134.1")
            .withString("event_type", "click")
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .track()
    }

    private fun trackEnterPage() {
        // No enter event is recorded before a detail bean has been stored.
        if (detailBean == null)
            return
        SensorDataTracker.getInstance().newSensorData("enter_goods_details")
            .withPageId(10134)
            .withString("goods_id", productId)
            .withString("goods_name", productName)
            .withString("product_type", "3")
            .withString("business_type", detailBean?.getBusiness_type())
            .withString("page_title", pageTitle)
            .withString("activity_type", if (!BeanUtils.isEmpty(detailBean?.getActivity_banner_info()?.type)) detailBean?.getActivity_banner_info()?.type else "0")
            .track()
    }

    /**
     * Implemented by the host to handle the body's empty-state tap.
     */
    interface Callback {
        fun onCallback()
    }
}
