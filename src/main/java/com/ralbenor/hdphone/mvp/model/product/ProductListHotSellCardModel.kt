/*
 * Binds the full-width hot-sell card by turning a product bean's model card data into
 * ProductListHotSellCardParams for a ProductItemHotCardView. The recommendation line is built one
 * label at a time, measuring each candidate against half the screen width and stopping before the
 * label that would wrap. convert casts the generic bean and listener and delegates to renderCard,
 * which forwards the view's click callbacks and finally reports the bind.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.zljuicommentmodule.component.card.ProductItemHotCardView
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListHotSellCardParams
import org.jetbrains.annotations.Nullable

class ProductListHotSellCardModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    private fun buildCardParams(bean: ProductListResBean.ProductListModuleBean.ProductBean?,
                                context: Context): ProductListHotSellCardParams? {
        // A null bean or missing modelInfoCardData yields null params; null model info fields are
        // passed through as null.
        val cardData = bean?.modelInfoCardData ?: return null
        return ProductListHotSellCardParams.Builder()
                .setProductName(cardData.modelInfo?.modelName)
                .setProductImageUrl(cardData.modelInfo?.modelPic)
                .withRecommendText(buildLabelText(cardData.showLabelList, context))
                .setProportion(cardData.modelInfo?.proportion)
                .build() as ProductListHotSellCardParams?
    }

    /**
     * 构建推荐文案的标签
     */
    private fun buildLabelText(showLabelList: List<ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.ShowLabelList>?,
                               context: Context): SpannableStringBuilder? {
        // A null or empty list yields null, while a list whose labels all have empty text yields
        // an empty builder.
        val labelList = showLabelList?.takeIf { it.isNotEmpty() } ?: return null
        val rtnSpannable = SpannableStringBuilder()
        labelList.forEachIndexed { index, showLabel ->
            val labelText = showLabel.text?.takeIf { it.isNotEmpty() } ?: return@forEachIndexed
            val tempSpanStr = SpannableStringBuilder()
                    .apply {
                        append(rtnSpannable)
                        append(labelText)
                    }
            // Half the screen after 12dp side margins, minus 10dp on each side; at 1080px and 3x
            // density: (1080 - 72) / 2 - 60 = 444px.
            val itemWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 12f) * 2) / 2 - Dimen2Utils.dpToPx(context, 10f) * 2
            val textViewLines = TextViewTools.getMaxVisibleLines(TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                text = tempSpanStr
                textSize = 10f
            }, itemWidth)
            Logger2.debug(" zt textViewLines", " tempText $tempSpanStr   --  textViewLines : $textViewLines")
            // Once the candidate wraps, the accepted text is returned with the bar and the space
            // after it removed from the trailing separator. The length check means the first label
            // is always kept, even if it alone wraps.
            if (textViewLines > 1 && rtnSpannable.length >= 3) {
                return rtnSpannable.delete(rtnSpannable.length - 3, rtnSpannable.length - 1)
            }
            rtnSpannable.append(labelText)
            // Colors only the label just appended, with #999999 as the fallback; separators keep
            // the default color.
            rtnSpannable.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback(showLabel.color, "#999999")), rtnSpannable.length - labelText.length, rtnSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (index != labelList.size - 1) {
                rtnSpannable.append("  |  ")
            }
        }
        // A separator is left at the end when the last labels were skipped for empty text, so all
        // five characters are removed here.
        if (rtnSpannable.endsWith("  |  ")) {
            rtnSpannable.delete(rtnSpannable.length - 5, rtnSpannable.length)
        }
        return rtnSpannable
    }

    override fun getLayoutRes(): Int = R.layout.product_item_product_hot_sell_card

    override fun getItemType(): Int = 318

    override fun convert(helper: BaseViewHolder?, bean: BaseProductCardChain.OnProductResultType?, listener: OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        // A bean of another non-null type throws ClassCastException here, while the listener cast
        // is unchecked.
        renderCard(helper, bean as ProductListResBean.ProductListModuleBean.ProductBean?, listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?)
    }

    fun renderCard(@Nullable helper: BaseViewHolder?, @Nullable bean: ProductListResBean.ProductListModuleBean.ProductBean?, @Nullable listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?) {
        Logger2.debug("ProductListHotSellCardModel", "数据是：$bean")
        // 设置占满
        ProductSearchResultCoreHelper.setFullSpan2(helper?.itemView)
        // 卡片View实现
        if (helper != null) {
            helper.getView<ProductItemHotCardView>(R.id.pv_container_view).run {
                // The view's context is used to measure the label text, and null params are passed
                // on when the card data is missing.
                this.setData(buildCardParams(bean, context))
                this.setOnItemChildClickListener { view, data ->
                    dispatchChildClick(listener, helper, bean, view, (data as ProductListHotSellCardParams?))
                }
                this.setOnItemClickListener { view, data ->
                    dispatchItemClick(listener, helper, bean, view, (data as ProductListHotSellCardParams?))
                }
            }
        }
        // Runs even when helper's card view was not bound, reporting the current adapter position.
        helper?.run { listener?.onItemBind(this.adapterPosition, bean) }
    }

    companion object {
        // 点击事件
        private fun dispatchChildClick(listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?, helper: BaseViewHolder?, bean: ProductListResBean.ProductListModuleBean.ProductBean?, view: View?, mData: ProductListHotSellCardParams?) {
            // The position is read at click time, so it follows any move of the item since
            // binding.
            listener?.onChildClick(view, helper!!.adapterPosition, bean)
        }

        // 点击事件
        private fun dispatchItemClick(listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?, helper: BaseViewHolder?, bean: ProductListResBean.ProductListModuleBean.ProductBean?, view: View?, mData: ProductListHotSellCardParams?) {
            listener?.onItemClick(helper!!.adapterPosition, bean)
        }
    }
}
