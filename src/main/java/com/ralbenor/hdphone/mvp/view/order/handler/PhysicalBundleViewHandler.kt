/*
 * Binds physical bundle data from an order confirmation item into recycler rows held by a
 * BaseViewHolder. bindBundle hides the row when the item has no bundle. Otherwise it wraps the
 * row's views in a PhysicalBundleViewHolder, fills the image, labelled title, prices, selection
 * icon and tag, and then wires the clicks. bindTitle fills a separate header row and sends taps on
 * its right part to onRightTitleClickListener. Selection is never stored here: a row tap reports
 * the wanted new state through onBundleSelectionChanged, and the indicator changes only when the
 * row is bound again.
 */
package com.ralbenor.hdphone.mvp.view.order.handler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoV5Bean
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.PhysicalBundle
import com.ralbenor.hdphone.mvp.view.order.utils.ImagePreviewUtils
import com.ralbenor.hdphone.mvp.view.order.utils.setTextWithImageLabel
import com.ralbenor.hdphone.mvp.view.order.utils.setTextViewMaxWidth
import com.ralbenor.hdphone.utils.formatPrice
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralsavex.uilib.util.UIImageUtils

/**
 * 实物套餐视图处理器
 */
class PhysicalBundleViewHandler(
    private val context: Context,
    private val onRightTitleClickListener: (() -> Unit)? = null,
    private val onBundleSelectionChanged: ((PhysicalBundle, Boolean) -> Unit)? = null
) {

    /**
     * 绑定实物套餐数据到视图
     */
    @SuppressLint("SetTextI18n")
    fun bindBundle(helper: BaseViewHolder, item: SureOrderProductInfoV5Bean) {
        // A null bundle collapses the whole row to GONE instead of leaving its earlier contents
        // showing.
        val physicalBundle = item.physicalBundle

        if (physicalBundle != null) {
            Logger2.log("PhysicalBundleViewHandler", "physicalBundle: " + physicalBundle.bundleTitle)
            // Visibility is set back to VISIBLE on every bind, because a recycled row may have
            // been hidden by an earlier null bundle.
            helper.itemView.visibility = View.VISIBLE
            // A new holder is built on every bind, so view lookups repeat each time and nothing is
            // cached between rows.
            val viewHolder = PhysicalBundleViewHolder(helper)
            bindProduct(viewHolder, physicalBundle)
            // Listeners are set again on each bind and replace those from an earlier bundle, so
            // taps act on the bundle now shown.
            bindClickListeners(viewHolder, physicalBundle)
        } else {
            helper.itemView.visibility = View.GONE
        }
    }

    /**
     * 绑定实物套餐标题到视图
     */
    fun bindTitle(helper: BaseViewHolder, item: SureOrderProductInfoV5Bean) {
        val titlePhysicalBundle = item.titlePhysicalBundle
        val tvLeftTitle = helper.getView<TextView>(R.id.tv_left_title)
        val tvRightTitle = helper.getView<TextView>(R.id.tv_right_title)
        val llRightTitle = helper.getView<LinearLayout>(R.id.ll_right_title)
        // The left and right parts are toggled together; the right part's visibility is set on its
        // LinearLayout container, which also takes the click.
        if (null != titlePhysicalBundle) {
            tvLeftTitle.visibility = View.VISIBLE
            llRightTitle.visibility = View.VISIBLE
            tvLeftTitle.text = titlePhysicalBundle.titleLeft ?: ""
            tvRightTitle.text = titlePhysicalBundle.titleRight ?: ""
            // The tap is forwarded only if a listener was given; with the default null it does
            // nothing.
            llRightTitle.setOnClickListener { onRightTitleClickListener?.invoke() }
        } else {
            tvLeftTitle.visibility = View.GONE
            llRightTitle.visibility = View.GONE
        }
    }

    fun bindPlaceholder(helper: BaseViewHolder, item: SureOrderProductInfoV5Bean) {

    }

    private fun bindPrice(view: TextView, bundle: PhysicalBundle) {
        // The old price shows, struck through, only when it is present, differs from bundlePrice
        // and is not "0", comparing the raw strings. For example, nowprice "199" with bundlePrice
        // "159" shows it, while "159" with "159", or "0", hides it.
        val shouldShow = !bundle.nowprice.isNullOrEmpty() && bundle.nowprice != bundle.bundlePrice && bundle.nowprice != "0"
        if (shouldShow) {
            view.text = formatPrice(bundle.nowprice)
            // Strike-through is added to the existing paint flags, keeping the others.
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        view.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The steps write separate views, so they do not depend on one another: image, title with
     * label, prices, selection icon, then the popularity tag.
     */
    private fun bindProduct(viewHolder: PhysicalBundleViewHolder, bundle: PhysicalBundle) {
        loadImage(viewHolder.productImage, bundle.pics)
        bindLabel(viewHolder, bundle)
        bindPrices(viewHolder, bundle)
        bindSelectionIndicator(viewHolder.selectionIndicator, bundle)
        bindIcon(viewHolder.popularityTag, bundle)
    }

    private fun bindIcon(view: TextView, bundle: PhysicalBundle) {
        // Only null hides the tag; an empty iconContent still leaves the view VISIBLE.
        view.visibility = if (bundle.iconContent == null) View.GONE else {
            View.VISIBLE
        }
        view.text = bundle.iconContent
    }

    private fun bindPrices(viewHolder: PhysicalBundleViewHolder, bundle: PhysicalBundle) {
        // The current price always comes from bundlePrice; the struck-through old price is handled
        // separately and may be hidden.
        viewHolder.currentPriceView.text = formatPrice(bundle.bundlePrice, isAkrobatFontFamily = true)
        bindPrice(viewHolder.originalPriceView, bundle)
    }

    private fun bindLabel(viewHolder: PhysicalBundleViewHolder, bundle: PhysicalBundle) {
        // The label size arrives as strings. When labelInfoVO is null, the image URL is null and
        // both sizes are parsed from "0". The spacing is a quarter of 6dp converted to pixels.
        viewHolder.titleView.setTextWithImageLabel(
            text = bundle.bundleTitle,
            imageUrl = bundle.labelInfoVO?.labelUrl,
            imageWidth = StringUtils.toInteger(bundle.labelInfoVO?.width ?: "0"),
            imageHeight = StringUtils.toInteger(bundle.labelInfoVO?.height ?: "0"),
            spacing = Dimen2Utils.dpToPx(context, 6f) / 4
        )
        // 设置titleView的最大宽度限制
        viewHolder.titleView.setTextViewMaxWidth(viewHolder.containerLayout,viewHolder.infoIcon,5f)
        viewHolder.descriptionView.text = bundle.sellingPoint
    }

    private fun bindSelectionIndicator(view: ImageView, bundle: PhysicalBundle) {
        // 根据选中状态动态更新图标
        val iconResource = if (bundle.isSelected()) R.drawable.order_coupon_checked else R.drawable.order_coupon_unchecked
        view.setImageResource(iconResource)
    }

    /**
     * Keeps the first entry of a "|"-separated list and asks for a sized URL. For example, "a.jpg|
     * b.jpg" splits into "a.jpg" and " b.jpg"; "a.jpg" is kept, trimmed and passed to
     * getSizedImageUrl with 0. A null input yields an empty string.
     */
    private fun getFirstImageUrl(images: String?): String {
        return images
            ?.split("|")
            ?.firstOrNull()
            ?.trim()
            ?.let { UIImageUtils.getSizedImageUrl(it, 0) }
            ?: ""
    }

    private fun loadImage(view: ImageView, images: String?) {
        val imageUrl = getFirstImageUrl(images)
        // One load request is started per bind, into the row's product image view.
        ZljImageLoader.createImageFrom(context)
            .fromUrl(imageUrl)
            .into(view).start()
    }

    private fun bindClickListeners(viewHolder: PhysicalBundleViewHolder, bundle: PhysicalBundle) {
        // The info icon and the product image share the detail action, while a tap anywhere else
        // on the row changes selection.
        viewHolder.infoIcon.setOnClickListener { openBundleDetail(bundle) }
        viewHolder.productImage.setOnClickListener { openBundleDetail(bundle) }
        // The wanted state is the inverse of isSelected() at tap time and is handed to the
        // callback; the indicator is not redrawn here.
        viewHolder.itemView.setOnClickListener { onBundleSelectionChanged?.invoke(bundle, !bundle.isSelected()) }
    }

    private fun openBundleDetail(bundle: PhysicalBundle) {
        when {
            // 优先使用商品详情URL
            !TextUtils.isEmpty(bundle.detailUrl)  -> {
                ActivityUrlInterceptUtils.interceptActivityUrl(bundle.detailUrl, context)
            }

            // 其次使用图片预览
            !TextUtils.isEmpty(bundle.pics)  -> {
                // 处理图片预览逻辑
                ImagePreviewUtils.showImagePreview(context, bundle.pics)
            }

            else -> {
                // Reached when both detailUrl and pics are null or empty, so the tap opens nothing
                // and only logs.
                Logger2.log("PhysicalBundleViewHandler", "No detail URL or images available for bundle: ${bundle.bundleTitle}, ${bundle.pics}")
            }
        }
    }

    /**
     * 实物套餐视图持有者
     */
    class PhysicalBundleViewHolder(helper: BaseViewHolder) {
        /**
         * Views are resolved by id once, when the holder is built, and every field is typed
         * non-null.
         */
        val containerLayout: ConstraintLayout = helper.getView(R.id.cls_title_container)
        val productImage: ImageView = helper.getView(R.id.iv_product_image)
        val titleView: TextView = helper.getView(R.id.tv_product_title)
        val infoIcon: ImageView = helper.getView(R.id.iv_info_icon)
        val descriptionView: TextView = helper.getView(R.id.tv_product_description)
        val currentPriceView: TextView = helper.getView(R.id.tv_current_price)
        val originalPriceView: TextView = helper.getView(R.id.tv_original_price)
        val selectionIndicator: ImageView = helper.getView(R.id.iv_selection_indicator)
        val popularityTag: TextView = helper.getView(R.id.tv_popularity_tag)
        val itemView: View = helper.itemView
    }
}
