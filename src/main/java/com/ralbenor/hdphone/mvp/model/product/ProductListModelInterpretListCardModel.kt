/*
 * Renders a product-list card from a product's model info card data: a custom list view shows a
 * background, the model name and image, an optional button, and two rows of coloured labels.
 * convert casts its inputs and passes them to bindCard. bindCard builds the card parameters, wires
 * inner and whole-card clicks to the shared listener, and reports the position to the listener on
 * every bind. Each label row is packed label by label. Each candidate string is measured in a
 * throwaway 10sp TextView, and packing stops before the row would wrap past one line.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.utils.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.zljuicommentmodule.component.card.ProductItemModelInterpretListView
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListRankListCardParams
import com.ralsavex.autotrack.sdk.AutoTrackClick

class ProductListModelInterpretListCardModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    override fun getLayoutRes(): Int {
        return R.layout.product_item_product_mode_interpret_list_card
    }

    override fun getItemType(): Int {
        return 322
    }

    /**
     * The bean must be a ProductBean or null; any other type throws ClassCastException here. The
     * listener cast is unchecked because of generic erasure, so it never throws at this point.
     */
    override fun convert(holder: BaseViewHolder?, bean: BaseProductCardChain.OnProductResultType?, listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        val listener = listener as BaseProductCardChain.OnItemClickListener<ProductBean>?
        bindCard(holder, bean as ProductBean?, listener)
    }
    /**
     * The click callbacks capture holder and bean from this bind. Positions are read when the
     * click happens, not at bind time.
     */
    fun bindCard(holder: BaseViewHolder?, bean: ProductBean?, listener: BaseProductCardChain.OnItemClickListener<ProductBean>?) {
        Logger2.debug("ProductListHotSellCardModel", "数据是：$bean")
        val itemView = holder?.itemView
        ProductSearchResultCoreHelper.setFullSpan2(itemView)
        holder?.getView<ProductItemModelInterpretListView>(R.id.pv_model_interpret_list_view)?.apply {
            // Receives null when the bean or its modelInfoCardData is missing.
            setData(buildCardParams(bean, context))
            setOnItemClickListener { view, params ->
                handleItemClick(listener, holder, bean, view, (params as ProductListRankListCardParams?))
            }
            setOnItemChildClickListener { view, params ->
                handleItemChildClick(listener, holder, view, (params as ProductListRankListCardParams?))
            }
        }
        holder?.itemView?.setOnClickListener {
            handleItemViewClick(listener, holder, bean, it)
        }
        // Runs on every bind with a non-null holder, so onItemClick is called each time the row is
        // bound, without any tap.
        holder?.adapterPosition?.apply {
            listener?.onItemClick(this, bean)
        }
    }

    private fun buildCardParams(bean: ProductBean?, context: Context): ProductListRankListCardParams? {
        // Either null ends the build with no parameters. Both label rows get isBtnShow set from
        // whether buttonText is non-empty, which narrows the width they may fill.
        bean ?: return null
        bean.modelInfoCardData ?: return null
        return ProductListRankListCardParams.Builder()
                .bgImageUrl(bean.modelInfoCardData?.bgPic)
                .bgImageProportion(bean.modelInfoCardData?.bgPicProportion)
                .productName(bean.modelInfoCardData?.modelInfo?.modelName)
                .productImageUrl(bean.modelInfoCardData?.modelInfo?.modelPic)
                .productDesc(buildDescLabels(bean.modelInfoCardData?.showLabelList,!TextUtils.isEmpty(bean.modelInfoCardData?.buttonText),context))
                .bottomLabelDesc(buildBottomLabels(bean.modelInfoCardData?.bottomLabelList,!TextUtils.isEmpty(bean.modelInfoCardData?.buttonText),context))
                .jumpUrl(bean.modelInfoCardData?.jumpUrl)
                .buttonText(bean.modelInfoCardData?.buttonText)
                .buttonColor(bean.modelInfoCardData?.buttonColor)
                .buttonBgColor(bean.modelInfoCardData?.buttonBgColor)
                .buttonBorder(bean.modelInfoCardData?.buttonBorder)
                .modelId(bean.modelInfoCardData?.modelInfo?.modelId)
                .modelName(bean.modelInfoCardData?.modelInfo?.modelName)
                .build() as ProductListRankListCardParams?
    }

    /**
     * Returns null for a null or empty list. Otherwise it joins the labels with a five-character
     * dot separator, giving each label its own colour span. A label with null or empty text is
     * skipped.
     */
    private fun buildDescLabels(labels: List<ModelInfoCardData.ShowLabelList>?,isBtnShow:Boolean,context: Context): SpannableStringBuilder? {
        labels ?: return null
        val result = labels.takeIf { it.isNotEmpty() }?.run {
            val desc = SpannableStringBuilder()
            forEachIndexed { index, labelBean ->
                labelBean.text?.takeIf { it.isNotEmpty() }?.run {
                    val mTempText = SpannableStringBuilder()
                    mTempText.append(desc)
                    mTempText.append(labelBean.text)
                    // Measures the text built so far plus the next label, off screen. A wrap is
                    // detected before the label is committed to desc.
                    val textView = TextView(context)
                    textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    textView.text = mTempText
                    textView.textSize = 10F
                    // The available width is the screen width minus 194 dp when a button is shown,
                    // else minus 124 dp, so a button reserves 70 dp more.
                    val maxTextWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, when (isBtnShow) {
                        true -> 194F
                        else -> 124F
                    })
                    val textViewLines = TextViewTools.getMaxVisibleLines(textView, maxTextWidth)
                    Logger2.debug(" zt textViewLines", " tempText $mTempText   --  textViewLines : $textViewLines")
                    // Stop once the next label would wrap, trimming the trailing separator
                    when (textViewLines > 1 && desc.length >= 3) {
                        true -> {
                            // This return leaves buildDescLabels itself, from inside the inline
                            // lambdas, so the trailing-separator trim after the loop is skipped.
                            // desc then always ends in a separator, and deleting from length-3 to
                            // length-1 removes the dot and one space. The first label is always
                            // kept, even if it wraps alone, because desc is still empty then.
                            return desc.delete(desc.length - 3, desc.length - 1)
                        }
                        else -> {}
                    }
                    desc.append(labelBean.text)
                    // Inside run, this is the label text, so the span covers only the text just
                    // appended. If the colour cannot be parsed, it falls back to the given grey.
                    desc.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback(labelBean.color, "#999999")),
                            desc.length - this.length,
                            desc.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // No separator follows the last label by index. A label skipped for empty text
                    // still counts by index, so a trailing separator left by an empty last label
                    // is removed after the loop.
                    if (index != labels.size - 1) {
                        desc.append("  ·  ")
                    }
                }
            }
            if (desc.endsWith("  ·  ")) {
                desc.delete(desc.length - 5, desc.length)
            }

            desc
        }

        return result
    }

    /**
     * Works like buildDescLabels but joins the labels with a seven-character bar separator and
     * falls back to a darker colour. It uses the same 10sp measurement and the same width reserve.
     */
    private fun buildBottomLabels(labels: List<ModelInfoCardData.ShowLabelList>?,isBtnShow:Boolean,context: Context): SpannableStringBuilder? {
        labels ?: return null
        val result = labels.takeIf { it.isNotEmpty() }?.run {
            val desc = SpannableStringBuilder()
            forEachIndexed { index, labelBean ->
                labelBean.text?.takeIf { it.isNotEmpty() }?.run {
                    val mTempText = SpannableStringBuilder()
                    mTempText.append(desc)
                    mTempText.append(labelBean.text)
                    val textView = TextView(context)
                    textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    textView.text = mTempText
                    textView.textSize = 10F
                    val maxTextWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, when (isBtnShow) {
                        true -> 194F
                        else -> 124F
                    })
                    val textViewLines = TextViewTools.getMaxVisibleLines(textView, maxTextWidth)
                    Logger2.debug(" zt textViewLines", " tempText $mTempText   --  textViewLines : $textViewLines")
                    // Stop once the next label would wrap, trimming the trailing separator
                    when (textViewLines > 1 && desc.length >= 4) {
                        true -> {
                            // desc ends with the bar separator here, and deleting from length-4 to
                            // length-1 removes the bar and two spaces. As above, returning skips
                            // the final trim.
                            return desc.delete(desc.length - 4, desc.length - 1)
                        }
                        else -> {}
                    }
                    desc.append(labelBean.text)
                    desc.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback(labelBean.color, "#111111")),
                            desc.length - this.length,
                            desc.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The last index gets no separator. If the last label has empty text, the
                    // separator left by the one before it is removed after the loop.
                    if (index != labels.size - 1) {
                        desc.append("   |   ")
                    }
                }
            }
            // The seven characters removed here match the length of the separator appended above.
            if (desc.endsWith("   |   ")) {
                desc.delete(desc.length - 7, desc.length)
            }

            desc
        }

        return result
    }

    /**
     * Clicks on an item inside the list view are passed to the listener's onItemLongClick with the
     * adapter position and the bound bean. The view and params arguments are not used.
     */
    private fun handleItemClick(listener: BaseProductCardChain.OnItemClickListener<ProductBean>?, holder: BaseViewHolder, bean: ProductBean?, view: View?, params: ProductListRankListCardParams?) {
        listener?.apply {
            onItemLongClick(holder.adapterPosition, bean)
        }
    }

    /**
     * Child clicks pass the clicked view, the adapter position and the params of the clicked item
     * on to onChildClick.
     */
    private fun handleItemChildClick(listener: BaseProductCardChain.OnItemClickListener<ProductBean>?, holder: BaseViewHolder, view: View?, params: ProductListRankListCardParams?) {
        listener?.apply {
            onChildClick(view, holder.adapterPosition, params)
        }
    }

    /**
     * A click on the whole card is first recorded by the auto-track SDK. It then reaches
     * onItemLongClick with absoluteAdapterPosition, unlike the inner click, which uses
     * adapterPosition.
     */
    private fun handleItemViewClick(listener: BaseProductCardChain.OnItemClickListener<ProductBean>?, holder: BaseViewHolder, bean: ProductBean?, view: View) {
        AutoTrackClick.autoTrackOnClick(view)
        listener?.apply {
            onItemLongClick(holder.absoluteAdapterPosition, bean)
        }
    }
}
