/*
 * Binds a rank-list product card inside a list adapter. convert casts the generic item and
 * listener to product types and passes them to bindCard. bindCard fills the card view from the
 * bean's model info and rank info, then wires the clicks. The description line is built label by
 * label, and each candidate is measured against the available width so that building stops before
 * the text would take a second line. Item clicks report the adapter position and the bean, child
 * clicks report the clicked view and the card params, and onItemBind follows each bind that has a
 * holder.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.ralbenor.zljuicommentmodule.component.card.ProductItemRankListView
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListRankListCardParams

class ProductListRankListCardModel  : BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {
    override fun convert(holder: BaseViewHolder?, type: OnProductResultType?, listener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?) {
        // Narrows the generic listener to the product bean type so the click helpers can hand the
        // bean on.
        val listener = listener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?
        bindCard(holder, type as ProductListResBean.ProductListModuleBean.ProductBean?, listener)
    }

    fun bindCard(holder: BaseViewHolder?, productBean: ProductListResBean.ProductListModuleBean.ProductBean?, listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?) {
        Logger2.log("ProductListHotSellCardModel", "数据是：$productBean")
        ProductSearchResultCoreHelper.setFullSpan2(holder?.itemView)
        if (holder != null) {
            // The card view is only set up when a holder exists; with a null holder nothing is
            // bound and no bind callback fires.
            holder.getView<ProductItemRankListView>(R.id.pv_rank_list_view).apply {
                // Uses the card view's own context both for building the params and for measuring
                // the description.
                val context: Context = context
                setData(buildCardParams(productBean, context))
                // 卡片点击事件
                setOnItemClickListener { view: View, params: Any ->
                    dispatchItemClick(listener, holder, productBean, view, params as ProductListRankListCardParams)
                }
                // 点击卡片上的某个控件事件
                setOnItemChildClickListener { view: View, params: Any ->
                    dispatchItemChildClick(listener, holder, view, params as ProductListRankListCardParams)
                }
            }
        }
        holder?.let {
            // Runs after the listeners are attached, passing the holder's current adapter
            // position.
            listener?.onItemBind(it.adapterPosition, productBean)
        }
    }

    /**
     * Returns null when the bean, its model info card data or its rank info is missing. Inside the
     * inner let, it is the rank info, which supplies the hot text and color, both rank icons with
     * proportions and the jump URL; names, pictures and the id come from the model info.
     */
    private fun buildCardParams(productBean: ProductListResBean.ProductListModuleBean.ProductBean?, context: Context): ProductListRankListCardParams? {
        val productItem = productBean?.modelInfoCardData
        return productItem?.let {
            it.rankInfoVo?.let {
              return@let ProductListRankListCardParams.Builder()
                        .bgImageUrl(productBean?.modelInfoCardData?.bgPic)
                        .bgImageProportion(productBean?.modelInfoCardData?.bgPicProportion)
                        .productName(productBean?.modelInfoCardData?.modelInfo?.modelName)
                        .tvHot(it.text)
                        .tvHotColor(it.textColor)
                        .leftRank(it.leftIcon)
                        .leftRankProportion(it.leftIconProportion)
                        .rightRank(it.rightIcon)
                        .rightRankProportion(it.rightIconProportion)
                        .productImageUrl(productBean?.modelInfoCardData?.modelInfo?.modelPic)
                        .productDesc(buildProductDesc(productBean?.modelInfoCardData?.showLabelList, context))
                        .jumpUrl(it.jumpUrl)
                        .modelId(productBean?.modelInfoCardData?.modelInfo?.modelId)
                        .modelName(productBean?.modelInfoCardData?.modelInfo?.modelName)
                        .build() as ProductListRankListCardParams
                }
        }
    }

    private fun buildProductDesc(showLabelList: List<ProductListResBean.ProductListModuleBean.ProductBean.ModelInfoCardData.ShowLabelList>?, context: Context): SpannableStringBuilder? {
        // A null or empty label list gives null; otherwise the result can still be empty if no
        // label has text.
        showLabelList?.let { labelList ->
            if (labelList.isNotEmpty()) {
                val tempBuilder = SpannableStringBuilder()
                // Labels with null or empty text are skipped and add no separator.
                labelList.forEachIndexed { index, showLabelList ->
                    showLabelList.text?.let { text ->
                        if (text.isNotEmpty()) {
                            // The candidate is the text kept so far plus this label, measured
                            // before anything is committed.
                            val candidateBuilder = SpannableStringBuilder()
                            candidateBuilder.append(tempBuilder)
                            candidateBuilder.append(text)
                            val tempTextView = TextView(context)
                            tempTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            tempTextView.text = candidateBuilder
                            tempTextView.textSize = 10f
                            // Available width is the screen width minus 121dp (38 + 32 + 51); for
                            // example, a 1080px screen at density 3 leaves 1080 - 363 = 717px.
                            val maxWidth: Int =
                                    ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 38f + 32f + 51f)
                            val textViewLines =
                                    TextViewTools.getMaxVisibleLines(tempTextView, maxWidth)
                            Logger2.log(" zt textViewLines", " tempText $candidateBuilder   --  textViewLines : $textViewLines")
                            // If adding this label would wrap, the method returns at once and all
                            // later labels are dropped. With nothing kept yet, the length check
                            // fails, so the first label is appended even when it alone wraps.
                            if (textViewLines > 1 && tempBuilder.length >= 3) {
                                // Removes the two characters before the last one from the kept
                                // text, so "A  |  " becomes "A   ".
                                return tempBuilder.delete(tempBuilder.length - 3, tempBuilder.length - 1)
                            } else {
                                tempBuilder.append(text)
                                // Colors only the label text just appended, using the label's
                                // color with "#999999" passed as fallback; separators stay outside
                                // the span.
                                tempBuilder.setSpan(ForegroundColorSpan(ColorTools.parseColorOrFallback(showLabelList.color, "#999999")), tempBuilder.length - text.length, tempBuilder.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                                // No separator follows the final list entry, but one can remain
                                // when the final entries had no text; the trailing check below
                                // strips it.
                                if (index != labelList.size - 1) {
                                    tempBuilder.append("  |  ")
                                }
                            }
                       }

                    }
                }
                if (tempBuilder.endsWith("  |  ")) {
                    // Five characters is exactly the length of the separator.
                    tempBuilder.delete(tempBuilder.length - 5, tempBuilder.length)
                }
                return tempBuilder
            }
        }
        return null
    }

    override fun getLayoutRes(): Int {
        return R.layout.product_item_product_rank_list_card
    }

    override fun getItemType(): Int {
        return 321
    }

    companion object {
        private fun dispatchItemClick(listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?, holder: BaseViewHolder, productBean: ProductListResBean.ProductListModuleBean.ProductBean?, view: View?, params: ProductListRankListCardParams?) {
            // The view and params are not used; only the position and the bean reach the listener.
            listener?.onItemClick(holder.adapterPosition, productBean)
        }

        private fun dispatchItemChildClick(listener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean>?, holder: BaseViewHolder, view: View?, params: ProductListRankListCardParams?) {
            // Child clicks pass the clicked view and the card params in place of the bean.
            listener?.onChildClick(view, holder.adapterPosition, params)
        }

    }
}
