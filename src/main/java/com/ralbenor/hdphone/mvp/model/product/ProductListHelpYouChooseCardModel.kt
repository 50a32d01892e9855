/*
 * Binds a product-list operation card with an optional title, subtitle and button, plus a
 * background image sized from a width-to-height ratio. convert casts the generic item and listener
 * and passes them to bindCard. bindCard shows or hides each view depending on whether its text or
 * image data is present. Taps on the whole item go through onCardClick to the listener's
 * onItemLongClick, and every bind with a non-null bean also reports onItemClick.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljuicommentmodule.view.imageview.RoundWithAnnulusImageView
import com.zhihu.matisse.internal.utils.DpUtils

class ProductListHelpYouChooseCardModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    companion object {
        /**
         * Reports a tap through onItemLongClick with absoluteAdapterPosition, the holder's
         * position in the whole adapter.
         */
        @JvmStatic
        private fun onCardClick(listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?, holder: BaseViewHolder, bean: ProductListResBean.ProductListModuleBean.ProductBean, view: View) {
            if (listener != null) {
                listener!!.onItemLongClick(holder.absoluteAdapterPosition, bean)
            }
        }
    }

    /**
     * Replaces the button's background with a DrawableTools drawable built from a fixed dark color
     * and the 15f value. It runs only when button text is shown.
     */
    private fun applyTagBackground(view: TextView) {
        view.background = DrawableTools.createSolidStrokedDrawable(view.context, 0, 15f, ColorTools.parseColor("#111111"))
    }

    /**
     * The item cast throws ClassCastException unless the item is a ProductBean or null.
     */
    override fun convert(helper: BaseViewHolder?,
                         type: OnProductResultType?,
                         listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        bindCard(helper, type as ProductListResBean.ProductListModuleBean.ProductBean?,
            listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?)
    }

    fun bindCard(holder: BaseViewHolder?,
                 bean: ProductListResBean.ProductListModuleBean.ProductBean?,
                 listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?) {
        holder?.let { h ->
            bean?.let { b ->
                b.operationCardData?.let { operationCardData ->
                    val background = h.getView<View>(R.id.background) as RoundWithAnnulusImageView
                    val rlHelpYouChoose = h.getView<View>(R.id.rl_help_you_choose) as RelativeLayout
                    val llHelpYouChoose = h.getView<View>(R.id.ll_help_you_choose) as LinearLayout
                    val tvTitle = h.getView<View>(R.id.tv_title) as TextView
                    // TextUtils.isEmpty treats null and "" alike, so a missing title hides the
                    // view instead of showing empty text. The subtitle and button text follow the
                    // same rule.
                    if (TextUtils.isEmpty(operationCardData.title)) {
                        tvTitle.visibility = View.GONE
                    } else {
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = operationCardData.title
                    }
                    val tvDescribeInfo = h.getView<View>(R.id.tv_describeInfo) as TextView
                    if (TextUtils.isEmpty(operationCardData.subTitle)) {
                        tvDescribeInfo.visibility = View.GONE
                    } else {
                        tvDescribeInfo.visibility = View.VISIBLE
                        tvDescribeInfo.text = operationCardData.subTitle
                    }
                    val tvBottomButtonText = h.getView<View>(R.id.tv_bottomButtonText) as TextView
                    if (TextUtils.isEmpty(operationCardData.buttonText)) {
                        tvBottomButtonText.visibility = View.GONE
                    } else {
                        tvBottomButtonText.visibility = View.VISIBLE
                        tvBottomButtonText.text = operationCardData.buttonText
                        //样式
                        applyTagBackground(tvBottomButtonText)
                    }
                    // The image block needs both a URL and a ratio. If either is empty, the
                    // container, the image and the overlay layout are all hidden together.
                    if (TextUtils.isEmpty(operationCardData.picUrl) ||
                            TextUtils.isEmpty(operationCardData.proportion)) {
                        rlHelpYouChoose.visibility = View.GONE
                        background.visibility = View.GONE
                        llHelpYouChoose.visibility = View.GONE
                    } else {
                        rlHelpYouChoose.visibility = View.VISIBLE
                        background.visibility = View.VISIBLE
                        llHelpYouChoose.visibility = View.VISIBLE
                        //宽高比
                        val imgProportion = operationCardData.proportion
                        // The ratio is width over height with 1f as the default. With width 500, a
                        // ratio of "2" gives height 250 and the default gives a 500 square.
                        val floatProportion = StringUtils.toFloatOrDefault(imgProportion.toString(), 1f)
                        val width = (ScreenUtils.getScreenWidth() - DpUtils.dp2px(
                                rlHelpYouChoose.context, 25f
                        )) / 2 // (屏幕宽度 - 间距) / 2
                        val layoutParams = background.layoutParams
                        layoutParams.width = width
                        layoutParams.height = (width / floatProportion).toInt()
                        background.layoutParams = layoutParams
                        ImageLoaderV4.getInstance()
                                .displayAllTypeImage(background.context, operationCardData.picUrl, background)
                    }
                }

                // Set whenever bean is non-null, even without operationCardData, so a card with no
                // operation data is still clickable.
                h?.itemView?.setOnClickListener { v ->
                    onCardClick(listener, h, b, v)
                }
                // Reported on every bind with a non-null bean, not on a tap, using
                // absoluteAdapterPosition.
                h?.let {
                    val position = it.absoluteAdapterPosition
                    listener?.onItemClick(position, b)
                }
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.product_item_water_fall_product_help_you_choose_card

    override fun getItemType(): Int = 319
}
