/*
 * Binds the product-information card of an accessory detail list, covering the price area, the
 * coupon strip, and the name, reason, tag, quality, spec, activity and service blocks. bindCard
 * casts the item to AccessoryDetailBodyBean and passes its goodDetailBean through the price,
 * coupon and product-info binders, in that order. The price area shows one of three layouts, tried
 * in a fixed priority: panic buy first, then limited-time sale, then normal price. Because view
 * holders are recycled, most binders either fill and show their views or hide them, so no earlier
 * item's content stays visible. Clicks are reported through the listener's onCallBack with a
 * string tag, and usually with the holder's adapter position. The only state kept across binds is
 * the cached typeface field.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryDetailActivityAdapter
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryProductRecommendReasonAdapter
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollLinearLayoutManager
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper
import com.ralbenor.hdphone.mvp.view.product.holder.AccessDetailLimitedTimeSaleHolder
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.CustomTypefaceSpan
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.zljuicommentmodule.view.textview.MultiLineTextView

/**
 * 商品信息
 */
class ChoicenessDetailProductInfoModel : BaseCardModelChain<BaseCardModelChain.OnCardResultType>() {
    /**
     * Cached DIN typeface loaded lazily by loadDinTypeface and reused for every later bind of this
     * model; it stays null while loading fails.
     */
    private var typeface: Typeface? = null
    override fun getItemType() = 1
    override fun getLayoutRes() = R.layout.accessory_recycle_item_product_detail

    override fun bindCard(
        helper: BaseViewHolder,
        item: BaseCardModelChain.OnCardResultType,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // Items that are not AccessoryDetailBodyBean return here without touching any view. A null
        // goodDetailBean is still passed on, and each binder treats it as "no data".
        val bean = item as? AccessoryDetailBodyBean ?: return
        val goodDetailBean = bean.goodDetailBean
        // The price section runs first, so its choice of layout is settled before the coupon and
        // product-info blocks are filled.
        bindPriceSection(helper, goodDetailBean, listener)
        bindCouponSection(helper, goodDetailBean, listener)
        bindProductInfo(helper, goodDetailBean, listener)
    }

    /**
     * 绑定价格区域
     */
    private fun bindPriceSection(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // Panic buy has the highest priority. When isPurchase is "1", the normal and limited-time
        // blocks are both hidden, and bindLimitedTimeSale is never called for this bind.
        if (bindPanicBuySection(helper, goodDetailBean, listener)) {
            // 抢购状态
            helper.setGone(R.id.rl_normal, false)
            helper.setGone(R.id.special_sale, false)
            return
        }

        // Reached only when there is no panic buy. If the limited-time block is shown, it replaces
        // the normal price row.
        if (bindLimitedTimeSale(helper, goodDetailBean, listener)) {
            helper.setGone(R.id.rl_normal, false)
            return // 限时抢购
        }

        // 普通售卖状态
        bindNormalPrice(helper, goodDetailBean, listener)
    }

    /**
     * 绑定普通价格信息
     */
    private fun bindNormalPrice(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // Repeats the panic-buy test, so the normal row stays hidden whenever isPurchase is "1",
        // even if this method is reached another way.
        if ("1" == goodDetailBean?.isPurchase) {
            helper.setGone(R.id.rl_normal, false)
            return
        }
        helper.setVisible(R.id.rl_normal, true)

        // 现价
        helper.getView<TextView>(com.lanmetra.module_repair.R.id.tv_price).apply {
            // The current price is formatted with the "起" suffix only when hasMorePrice is "1"; a
            // missing nowPrice becomes an empty string, not null.
            text = StringUtils.formatPrice(
                this@ChoicenessDetailProductInfoModel.context,
                goodDetailBean?.nowPrice ?: "",
                16,
                if ("1" == goodDetailBean?.hasMorePrice) "起" else "",
                16
            )
            setTypeface()
        }

        // 原价信息
        helper.getView<TextView>(com.lanmetra.module_repair.R.id.tv_old_price).apply {
            // The old-price view is hidden when priceNewObj has no content. Strike-through is
            // applied only when line is "1", and the colour string is parsed with #999999 passed
            // as the fallback.
            visibility =
                if (goodDetailBean?.priceNewObj?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = goodDetailBean?.priceNewObj?.content
            paint.isStrikeThruText = "1" == goodDetailBean?.priceNewObj?.line
            setTextColor(
                ColorTools.parseColorOrFallback(
                    goodDetailBean?.priceNewObj?.color,
                    "#999999"
                )
            )
        }

        // 新客标签
        if (hasNewUserBonus(goodDetailBean?.newUserBonusInfo)) {
            // The new-user label depends only on newUserBonusInfo being non-null; its contents are
            // not checked.
            helper.setVisible(R.id.iv_new_user_label, true)
        } else {
            helper.setGone(R.id.iv_new_user_label, false)
        }

        helper.getView<TextView>(R.id.tv_month_sales).apply {
            // When createMonthSalesSpan returns null (missing prefix, missing count or a count of
            // "0"), the text is cleared so a recycled view shows no old sales figure.
            createMonthSalesSpan(
                goodDetailBean?.monthSell?.prefix,
                goodDetailBean?.monthSell?.content,
                false
            )?.let { spannable ->
                text = spannable
            } ?: run {
                text = ""
            }
        }
    }

    /**
     * 限时抢购
     */
    private fun bindLimitedTimeSale(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ): Boolean {
        val arr = goodDetailBean?.activityBannerInfo
        // The limited-time block is shown only when the bean, activityBannerInfo and activityTime
        // are all non-null. An empty banner list still counts as present.
        val isShow = !(goodDetailBean == null || arr == null || goodDetailBean.activityTime == null)
        if (isShow) {
            helper.setGone(R.id.special_sale, true)
            // A new holder is built on every bind and takes the current listener. That holder then
            // fills the special_sale views from the bean.
            val holder: BaseHolder<AccessoryDetailBodyBean.GoodDetailBean, BaseViewHolder> =
                AccessDetailLimitedTimeSaleHolder()
            holder.setCallBack(listener)
            holder.bindHolder(context, goodDetailBean, helper)
        } else {
            helper.setGone(R.id.special_sale, false)
        }
        // The return value tells bindPriceSection whether the normal row must be hidden.
        return isShow
    }


    /**
     * 绑定抢购信息
     */
    private fun bindPanicBuySection(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ): Boolean {
        // Only the exact string "1" switches on panic buy. Null, "0" or any other value shows the
        // normal layouts instead.
        val isPanic = "1" == goodDetailBean?.isPurchase
        if (isPanic) {
            helper.setVisible(R.id.rl_panic_buying, true)
            // 抢购价格
            helper.getView<TextView>(R.id.tv_panic_buy_price).apply {
                // Unlike the normal price, the panic price never gets the "起" suffix.
                text = StringUtils.formatPrice(
                    this@ChoicenessDetailProductInfoModel.context,
                    goodDetailBean?.nowPrice ?: "",
                    16,
                    "",
                    16
                )
                setTypeface()
            }
            // 抢购原价
            helper.getView<TextView>(R.id.tv_panic_buy_old_price).apply {
                // The struck-through old price appears only when it is present and parses larger
                // than the current price. For example, old "99" and now "79" shows "¥99", while
                // old "79" and now "79" hides it.
                visibility =
                    if (goodDetailBean?.oldPrice.isNullOrEmpty() || StringUtils.parseNumber(goodDetailBean?.oldPrice) <= StringUtils.parseNumber(
                            goodDetailBean?.nowPrice
                        )
                    ) View.GONE else View.VISIBLE
                text = "¥${goodDetailBean?.oldPrice}"
                paint.isStrikeThruText = true
            }

            // 抢购销量
            helper.getView<TextView>(R.id.tv_panic_buy_month_sales).apply {
                // Passing true here skips the dark colour span, so the sales count keeps the text
                // view's own colour.
                createMonthSalesSpan(
                    goodDetailBean?.monthSell?.prefix,
                    goodDetailBean?.monthSell?.content,
                    true
                )?.let { spannable ->
                    text = spannable
                } ?: run {
                    text = ""
                }
            }

        } else {
            helper.setGone(R.id.rl_panic_buying, false)
        }
        return isPanic
    }

    /**
     * 创建月销量Spannable
     * @param monthSellPrefix 销量前缀文本
     * @param monthSellNum 销量数值
     * @param isPanicBuy 是否为抢购场景
     * @return 处理后的Spannable对象，如果输入无效则返回null
     */
    private fun createMonthSalesSpan(
        monthSellPrefix: String?,
        monthSellNum: String?,
        isPanicBuy: Boolean
    ): SpannableString? {
        // A null or empty prefix or count, or a count of exactly "0", yields null, and callers
        // then clear the text.
        if (monthSellPrefix.isNullOrEmpty()
            || monthSellNum.isNullOrEmpty()
            || "0" == monthSellNum
        ) return null
        // The prefix and count are joined by one space, and the spans cover only the count at the
        // end. For prefix "Sold" and count "120" the text is "Sold 120" (length 8), so the span
        // runs from index 5 to 8.
        val originText = "$monthSellPrefix $monthSellNum"
        val spannable = SpannableString(originText)
        val startIndex = originText.length - (monthSellNum.length)
        val endIndex = originText.length
        // 应用字体样式
        spannable.setSpan(
            CustomTypefaceSpan("", loadDinTypeface()),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 非抢购场景额外处理
        if (!isPanicBuy) {
            // 文字颜色
            val textColorSpan = ForegroundColorSpan(Color.parseColor("#262626"))
            // In the normal layout the count is also coloured #262626, over the same index range
            // as the typeface span.
            spannable.setSpan(
                textColorSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }


    /**
     * Loads DINMittelschrift.otf from assets on first use and caches it in the typeface field. On
     * an exception the field stays null, so the next call tries again.
     */
    private fun loadDinTypeface(): Typeface? {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(
                    context?.getAssets(),
                    "DINMittelschrift.otf"
                )
            } catch (e: Exception) {
                // 字体加载失败时忽略
            }
        }
        return typeface
    }

    /**
     * 绑定优惠券区域
     */
    private fun bindCouponSection(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // The coupon strip is shown only when bonusStr is not empty by BeanUtils' check; otherwise
        // it is hidden.
        if (!BeanUtils.isEmpty(goodDetailBean?.bonusStr)) {
            helper.setVisible(R.id.ll_coupon, true)

            // The container gets a solid #0AFF1B1A fill with 4 corner radius, and the coupon value
            // gets a white fill with a 0.5 #FF1A1A stroke.
            helper.getView<View>(R.id.ll_coupon).apply {
                background =
                    DrawableTools.createSolidCornerDrawable(
                        this@ChoicenessDetailProductInfoModel.context,
                        Color.parseColor("#0AFF1B1A"),
                        4f
                    )
            }

            // 优惠券值样式
            helper.getView<TextView>(R.id.tv_coupon).apply {
                background = (DrawableTools.createSolidStrokedCornerDrawable(
                    this@ChoicenessDetailProductInfoModel.context,
                    Color.WHITE,
                    2f,
                    Color.parseColor("#FF1A1A"), 0.5f
                ))
                text = goodDetailBean?.bonusStr
            }

            // Clicking the strip reports "coupon_click" with the bean, the clicked view and the
            // holder's adapter position.
            helper.getView<View>(R.id.ll_coupon).setOnClickListener {
                listener?.onCallBack(
                    -1,
                    "coupon_click",
                    goodDetailBean,
                    it,
                    helper.adapterPosition
                )
            }
        } else {
            helper.setGone(R.id.ll_coupon, false)
        }
    }

    /**
     * 绑定商品基本信息
     */
    private fun bindProductInfo(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // 商品名称
        ProductDetailLogicHelper.getInstance().setProductName(
            context,
            helper.getView(R.id.tv_produce_name),
            goodDetailBean?.productNameTags,
            goodDetailBean?.productName
        )

        // 商品推荐理由
        bindRecommendReasons(helper, goodDetailBean)

        // 特殊标签
        bindSpecialTag(helper, goodDetailBean, listener)

        // Quality promise comes after the special tag and before the spec tag. It also switches
        // the first divider line, view_line1.
        bindQualityPromise(helper, goodDetailBean, listener)

        // 规格标签
        bindSkuTag(helper, goodDetailBean, listener)

        // 活动标签
        bindActivitySection(helper, goodDetailBean, listener)

        // 服务保障区域
        bindSlogan(helper, goodDetailBean, listener)
    }

    /**
     * 绑定服务保障
     */
    private fun bindSlogan(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ): Unit {
        // A new phone hides the whole service block and returns before any text, image or click
        // handler is set.
        helper.getView<ViewGroup>(R.id.llSlogan)?.apply {
            if (goodDetailBean?.isNewPhone() == true) {
                visibility = View.GONE
                return@apply
            }
            // The block is visible when either the slogan text or the logo is present. The text,
            // image and click handler are still bound even when it is hidden.
            visibility =
                if (BeanUtils.isEmpty(goodDetailBean?.sloganText)
                    && BeanUtils.isEmpty(goodDetailBean?.sloganLogo)
                ) View.GONE
                else View.VISIBLE

            background = (DrawableTools.createSolidCornerDrawable(
                this@ChoicenessDetailProductInfoModel.context,
                ColorTools.parseColor("#FBF3E1"), 4f
            ))
            helper.getView<TextView>(R.id.tvSlogan)?.apply {
                text = goodDetailBean?.sloganText
            }
            helper.getView<ImageView>(R.id.ivSlogan)?.apply {
                ZljImageLoader.createImageFrom(this@ChoicenessDetailProductInfoModel.context)
                    .fromUrl(goodDetailBean?.sloganLogo).into(this).start()
            }
            // The click reports "slogan_click" with no bean or view, only the adapter position.
            ViewBindUtil.setNoFastClickListener(this) {
                listener?.onCallBack(
                    -1,
                    "slogan_click",
                    null,
                    null,
                    helper.adapterPosition
                )
            }
        }
    }

    /**
     * 质量承诺
     */
    private fun bindQualityPromise(
        helper: BaseViewHolder, goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // The quality block and its divider line1 are shown together when zpbzBew is present and
        // hidden together when it is not.
        val bean: AccessoryDetailBean.Zpbz? = goodDetailBean?.zpbzBew
        if (bean != null) {
            helper.setVisible(R.id.cl_quality_product, true)
            helper.setVisible(R.id.view_line1, true)
            // The aspect ratio defaults to 3.38 and is replaced only by a parsed proportion
            // greater than zero, so a zero or negative value cannot reach the division below.
            var per = 3.38f
            if (!TextUtils.isEmpty(bean.proportion)) {
                val v = StringUtils.parseFloat(bean.proportion).toFloat()
                if (v > 0) per = v
            }
            val ivQuality = helper.getView<ImageView>(R.id.iv_quality_product)
            // The image width is the screen width minus 98dp, and the height is width divided by
            // the ratio. For example, a 1080px screen at density 3 gives 1080 - 294 = 786px wide
            // and 786 / 3.38 = 232px high.
            val maxWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 49f * 2)
            ImageUtils.setViewSize(
                ivQuality,
                maxWidth, (maxWidth / per).toInt()
            )
            ZljImageLoader.createImageFrom(context).fromUrl(bean.img_url).into(ivQuality)
                .start()
            // The background image loads into ivRightBg separately from the main quality image.
            ZljImageLoader.createImageFrom(context).fromUrl(bean.bg_url)
                .into(helper.getView<View>(R.id.ivRightBg)).start()

            // The click reports "commitment_click" with the zpbzBew bean and the adapter position.
            ViewBindUtil.setNoFastClickListener(helper.getView<View>(R.id.cl_quality_product)) {
                listener?.onCallBack(
                    -1,
                    "commitment_click",
                    goodDetailBean?.zpbzBew,
                    null,
                    helper.adapterPosition
                )
            }
        } else {
            helper.setGone(R.id.cl_quality_product, false)
            helper.setGone(R.id.view_line1, false)
        }
    }

    /**
     * 绑定推荐理由
     */
    private fun bindRecommendReasons(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
    ) {
        val rvRecommendReason = helper.getView<RecyclerView>(R.id.rv_recommend_reasons)
        // The list is hidden first, so it becomes visible again only when the bean has a non-empty
        // recommendReason list.
        rvRecommendReason.visibility = View.GONE
        val recommendReasons = goodDetailBean?.recommendReason?.takeIf { !it.isEmpty() }
        if (recommendReasons != null) {
            rvRecommendReason.visibility = View.VISIBLE
            var adapter =
                rvRecommendReason.adapter as? AccessoryProductRecommendReasonAdapter
            // The adapter, layout manager, background and item decoration are set up once per
            // RecyclerView. Because the decoration is added only in this branch, recycled binds do
            // not stack extra spacing.
            if (adapter == null) {
                adapter = AccessoryProductRecommendReasonAdapter().apply {
                    bindToRecyclerView(rvRecommendReason)
                }
                rvRecommendReason.layoutManager =
                    ForbidVerticallyScrollLinearLayoutManager(context, false, false)
                rvRecommendReason.isNestedScrollingEnabled=false
                rvRecommendReason.background =
                    (DrawableTools.createSolidCornerDrawable(
                        context, Color.parseColor("#FBFCFC"), 4f
                    ))
                rvRecommendReason.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Every row except the first gets a 6dp top offset, so the spacing appears
                        // only between reasons.
                        if (parent.getChildAdapterPosition(view) != 0) {
                            outRect.top = Dimen2Utils.dpToPx(this@ChoicenessDetailProductInfoModel.context, 6f)
                        }
                    }
                })
            }
            // New data replaces the reasons on each bind, whether the adapter was just created or
            // reused.
            adapter.setNewData(recommendReasons)
        }
    }


    /**
     * 绑定特殊标签
     */
    private fun bindSpecialTag(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        val bean: AccessoryDetailBean.MktactBean? = goodDetailBean?.mktactArr
        // The container's visibility follows the same emptiness check used for the early return,
        // so an empty marketing bean hides the block and skips all text work.
        if (BeanUtils.isEmpty(bean)) {
            helper.setGone(R.id.ll_special, false)
        } else {
            helper.setVisible(R.id.ll_special, true)
        }
        if (BeanUtils.isEmpty(bean)) return
        helper.getView<MultiLineTextView>(R.id.tv_special_title).apply {
            val stringBuilder = SpannableStringBuilder()
            setTextColor(Color.parseColor("#262626"))
            val numStr = bean?.fenqi_price
            val str = bean?.mktact_str
            if (!TextUtils.isEmpty(numStr)) {
                // The instalment price text gets the product-detail typeface when one is available
                // and a 16dp absolute size. It is then handed to setExtraSpan and is not added to
                // stringBuilder.
                SpannableString(numStr).apply {
                    val typeface: Typeface? =
                        ProductDetailLogicHelper.getInstance().getTypeface(this@ChoicenessDetailProductInfoModel.context)
                    if (typeface != null) {
                        val typefaceSpan = CustomTypefaceSpan("", typeface)
                        setSpan(
                            typefaceSpan,
                            0,
                            numStr!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    val span = AbsoluteSizeSpan(Dimen2Utils.dpToPx(this@ChoicenessDetailProductInfoModel.context, 16f))
                    setSpan(span, 0, numStr!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setExtraSpan(this)
                }
            }
            if (!TextUtils.isEmpty(str)) {
                stringBuilder.append(str)
            }
            // When jump_str is empty, "立即抢购" is used as the click text.
            val clickText =
                if (bean?.let { BeanUtils.isEmpty(it.jump_str) } == true) "立即抢购" else bean?.jump_str
            // The layout width is the screen width minus 32dp, and the text is limited to three
            // lines; the clickable text and red arrow drawable are configured alongside.
            setLayoutWidth(ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(this@ChoicenessDetailProductInfoModel.context, 32f))
            maxLines = 3
            setClickText(clickText)
            // A single space is appended after the marketing text before it is set as the original
            // text.
            setOriginText(stringBuilder.append(" ").toString())
            setClickTextColor(ColorUtils.getColor(R.color.text_color_FF1A1A))
            setClickTextDrawable(R.drawable.product_detail_right_red_arrow_icon)
            setOnSpanClickListener(object : MultiLineTextView.OnSpanClickListener {
                override fun onSpanClick() {
                    // The span click reports "staging_click" with the marketing bean. Unlike the
                    // other callbacks it passes -1 instead of the adapter position.
                    listener?.onCallBack(-1, "staging_click", bean, null, -1)
                }
            })
            // The layout request is posted, so it runs after the current binding has finished.
            post { requestLayout() }
        }
    }

    /**
     * 绑定规格标签
     */
    private fun bindSkuTag(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // Cleared before the null check, so a null bean or empty tags also leave no stale spec
        // text.
        helper.setText(R.id.tv_sku, "")
        goodDetailBean?.apply {
            // tv_sku is written only when skuTags is non-empty. Otherwise it stays empty, so a
            // recycled view shows no earlier text. The count follows the tags directly with "件".
            if (skuTags != null && skuTags!!.isNotEmpty()) {
                helper.setText(R.id.tv_sku, skuTags + selectNum + "件")
            }
        }
        // The click handler is installed even when no tags are shown, and reports
        // "specification_click" with only the adapter position.
        ViewBindUtil.setNoFastClickListener(helper.getView<View>(R.id.tv_sku)) {
            listener?.onCallBack(
                -1,
                "specification_click",
                null,
                null,
                helper.adapterPosition
            )
        }
    }

    // 辅助方法
    private fun hasNewUserBonus(newUserBonusInfo: AccessoryDetailBean.NewUserBonusInfo?) = newUserBonusInfo != null


    /**
     * 绑定活动区域
     */
    private fun bindActivitySection(
        helper: BaseViewHolder,
        goodDetailBean: AccessoryDetailBodyBean.GoodDetailBean?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // The activity list decides both the activity block and the second divider, view_line2,
        // which are shown or hidden together.
        val rvActivity = helper.getView<RecyclerView>(R.id.rv_activity_content)
        val activityList = goodDetailBean?.activityArr
        if (!BeanUtils.isEmpty(activityList)) {
            helper.setVisible(R.id.cl_activity, true)
            helper.setVisible(R.id.view_line2, true)
            // 初始化适配器
            val adapter = (rvActivity.adapter as AccessoryDetailActivityAdapter?)
                ?: AccessoryDetailActivityAdapter().apply {
                    setCallBackListener(listener)
                    rvActivity.adapter = this
                    rvActivity.layoutManager =
                        ForbidVerticallyScrollLinearLayoutManager(this@ChoicenessDetailProductInfoModel.context, false, false)
                    rvActivity.isNestedScrollingEnabled = false
                }
            adapter.setNewData(activityList)
        } else {
            helper.setGone(R.id.cl_activity, false)
            helper.setGone(R.id.view_line2, false)
        }
    }

    companion object

}
