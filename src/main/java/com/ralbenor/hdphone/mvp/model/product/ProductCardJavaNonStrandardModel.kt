/*
 * Binds a non-standard product entry from the product list response into a ProductItemCardViewV17
 * card inside a recycler view holder. convert casts the generic chain item and listener to the
 * product bean types and passes them to bindProductData. bindProductData fills the card's title
 * and tag icons, colored attribute line, price, installment text, action buttons, property rows,
 * cover badge and tag labels in one pass. buildTagLabels supplies the label list, and the
 * companion's dispatchItemClick forwards card clicks. convert, bindProductData, buildTagLabels and
 * dispatchItemClick each first ask PatchProxy, using the shared changeQuickRedirect field, and
 * return early when it reports the call as supported.
 */
package com.ralbenor.hdphone.mvp.model.product

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV17
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ProductCardJavaNonStrandardModel: BaseProductCardChain<BaseProductCardChain.OnProductResultType>() {

    override fun getLayoutRes(): Int {
        return R.layout.product_item_non_standard
    }

    override fun getItemType(): Int {
        // A fixed item type of 1 is reported for every item this card binds.
        return 1
    }

    override fun convert(
        holder: BaseViewHolder?,
        type: OnProductResultType?,
        onItemClickListener: BaseProductCardChain.OnItemClickListener<BaseProductCardChain.OnProductResultType>?
    ) {
        val onItemClickListener = onItemClickListener as OnItemClickListener<Any?>?
      if(PatchProxy.proxy(arrayOf(holder,type,onItemClickListener),this,changeQuickRedirect,false,7290,
          arrayOf(BaseViewHolder::class.java, OnProductResultType::class.java, OnItemClickListener::class.java),
              Void.TYPE).isSupported) return

        // These are unchecked casts: a non-null value of another type throws ClassCastException
        // here, while null passes through as null.
        bindProductData(holder,
            type as ProductListResBean.ProductListModuleBean.ProductBean?,
            onItemClickListener as OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean?>?
        )
    }

    fun bindProductData(
        holder: BaseViewHolder?,
        type: ProductListResBean.ProductListModuleBean.ProductBean?,
        onItemClickListener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean?>?
    ) {
        // When PatchProxy reports the call as supported, none of the binding below runs.
        if (PatchProxy.proxy(arrayOf(holder, type, onItemClickListener), this, changeQuickRedirect, false, 7287,
                arrayOf(BaseViewHolder::class.java, ProductListResBean.ProductListModuleBean.ProductBean::class.java, OnItemClickListener::class.java),
                Void.TYPE).isSupported) {
            return
        }
        val mView = holder?.getView<ProductItemCardViewV17>(R.id.card_non_standard)

        ProductSearchResultCoreHelper.setFullSpan2(holder?.itemView)
        // tagUrls and proportions stay index-aligned, because each non-null tag logo adds one
        // entry to both lists and null entries are skipped.
        val tagUrls: MutableList<String?> = ArrayList()
        val proportions: MutableList<String?> = ArrayList()
        type?.mainProductInfo?.tagLogo?.forEach {
            it?.let {
                tagUrls.add(it.url)
                proportions.add(it.proportion)
            }
        }

        mView?.setTitleAndIcons(type?.mainProductInfo?.productName,tagUrls,proportions)

        // Only non-empty property texts are collected, so the joined string below has no empty
        // segments between separators.
        val sales: MutableList<String?> = ArrayList()
        type?.mainProductInfo?.property?.forEach {
            if (!it.text.isNullOrEmpty()) sales.add(it.text)
        }
        // 属性
        if (type?.mainProductInfo?.property.isNullOrEmpty()) {
            mView?.setProductAttr(null)
        } else {
            val sb = StringBuilder(sales.joinToString("|"))
            val ssb = SpannableStringBuilder(sb)
            // forIndex tracks where each non-empty text starts in the joined string. For example,
            // texts "A", "" and "BC" join to "A|BC" and get spans 0..1 and 2..4, since the empty
            // text is skipped both here and in the join.
            var forIndex = 0
            for (i in type?.mainProductInfo?.property!!) {
                val text = i?.text
                if (!text.isNullOrEmpty()) {
                    // fontColor is parsed with "#262626" passed as the default color.
                    val color: Int = ZljUtils.colorUtils().parseColorWithDefault(i?.fontColor, "#262626")
                    val foregroundColorSpan =
                        ForegroundColorSpan(color)
                    ssb.setSpan(
                        foregroundColorSpan,
                        forIndex,
                        forIndex + text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The extra 1 steps over the "|" separator that follows each text.
                    forIndex += text.length + 1
                }
                // This runs after every property, so the view holds the builder with all spans
                // applied once the loop ends.
                mView?.setProductAttr(ssb)

            }
        }



        //设置价格
      val price = if(type?.priceInfo?.price==null){
          null
      }else{
          type.priceInfo.price.text
      }
        mView?.setProductPrice(price)
        //设置价格对比信息
        mView?.setSavePriceWithColor(
            type?.priceInfo?.contrast?.text,
            type?.priceInfo?.contrast?.fontColor,
            type?.priceInfo?.contrast?.type
        )
        //设置图片
        mView?.setProductImg(type?.mainPicInfo?.mainPic?.url)
        //设置分期信息
        mView?.setFreeAndInstallment(
            type?.fqInfo?.numText,
            type?.fqInfo?.priceText
        )

        val actionBos: MutableList<ProductCardViewAction> = ArrayList()
        type?.cardInfo?.forEach {
            val action = ProductCardViewAction()
            // is_cutdown is "1" only for card entries of type "2", and "0" otherwise.
            action.is_cutdown = if ("2" == it.type) "1" else "0"
            action.actionName = if (it.text == null) null else it.text.text
            action.fontColor = if (it.text == null) null else it.text.fontColor
            // The background color is taken from the text's borderColor.
            action.bgColor = if (it.text == null) null else it.text.borderColor
            action.type =  it.type
            action.imgUrl = if (it.img == null) null else it.img.url
            action.imgRatio =  if (it.img == null) null else it.img.proportion
            actionBos.add(action)
        }
        mView?.setActions(actionBos)
        //设置是否显示分割线
        mView?.setItemDividing(false, 2)
        val properties: MutableList<ProductCardViewProperty> = ArrayList()
        type?.deviceInfo?.list?.forEach {
            val propertyValue = ProductCardViewProperty()
            propertyValue.property = it.pvName
            propertyValue.propertyName = it.pnName
            // pnFontColor colors the parameter and pvFontColor the tag, while pvName fills
            // property and pnName fills propertyName.
            propertyValue.paramColor = ZljUtils.colorUtils().parseColor(it.pnFontColor)
            propertyValue.tagColor = ZljUtils.colorUtils().parseColor(it.pvFontColor)
            properties.add(propertyValue)
        }

        val leftBottomCover = type?.mainPicInfo?.leftBottomCover

        // With no cover or an empty cover type, the head and icon are cleared and the belt view is
        // hidden.
        if (leftBottomCover?.type.isNullOrEmpty()) {
            mView?.setComeHead("")
            mView?.setComeIcon("")
            mView?.setProductItemBeltViewV3Visible(View.GONE)
        }else {
            when (leftBottomCover?.type) {
               "6"->{
                   mView?.setComeHead("")
                   mView?.setComeIcon("")
                   mView?.setProductItemBeltViewV3Visible(View.VISIBLE)
                   mView?.setBeltImage(leftBottomCover?.coverLogo?.url, leftBottomCover?.coverLogo?.proportion)
                   mView?.setProductItemBeltViewV3Text(leftBottomCover?.coverText)
                   mView?.setCouponPriceHintColor(leftBottomCover?.coverTextColor)
               }
               "1"->{//活动标签
                   mView?.setComeIcon("")
                   mView?.setComeHead(type?.priceInfo?.tag?.text)
                   mView?.setProductItemBeltViewV3Visible(View.GONE)
               }
               else-> {
                   mView?.setComeHead("")
                   mView?.setComeIcon(leftBottomCover?.coverLogo?.url)
                   mView?.setComeIconHeight(leftBottomCover?.coverLogo?.proportion)
                   mView?.setProductItemBeltViewV3Visible(View.GONE)
               }
            }
        }

        // The property rows built earlier are applied only after the cover badge is set.
        mView?.setProperties(properties,2)

        mView?.setTagView(buildTagLabels(type))

        // 设置点击事件
        mView?.setProductItemStyleFourOnClick {
            dispatchItemClick(holder,onItemClickListener,type,it) }
    }

    private fun buildTagLabels(it: ProductListResBean.ProductListModuleBean.ProductBean?): MutableList<ProductCardLabelBean?> {
        val dataList: MutableList<ProductCardLabelBean?> = java.util.ArrayList()
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 7288, arrayOf<Class<out Any>>(
                ProductListResBean.ProductListModuleBean.ProductBean::class.java),
                MutableList::class.java)
        // A supported proxy result is returned in place of the list built below.
        if (result.isSupported) return result.result as MutableList<ProductCardLabelBean?>
        // At most one label is produced, built from priceInfo.tag. A null product or an empty tag
        // yields an empty list.
        if (null != it) {
            // tag标签
            if (!BeanUtils.isEmpty(it.priceInfo?.tag)) {

                val labelModel = ProductCardLabelBean()
                labelModel.content = it.priceInfo?.tag?.text
                labelModel.border_color = it.priceInfo?.tag?.bgColor
                labelModel.font_color = it.priceInfo?.tag?.fontColor
                dataList.add(labelModel)

            }

        }
        return dataList
    }
    companion object{
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null

      private fun dispatchItemClick(holder: BaseViewHolder?, onItemClickListener: OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean?>?, type: ProductListResBean.ProductListModuleBean.ProductBean?, view: View?){
          // Being static, this call passes null as the receiver and true for the flag, unlike the
          // instance methods above.
          if (PatchProxy.proxy(arrayOf(holder,onItemClickListener,type,view),null,changeQuickRedirect,true,7289,
                  arrayOf(BaseViewHolder::class.java, OnItemClickListener::class.java, ProductListResBean.ProductListModuleBean.ProductBean::class.java, View::class.java),
                 Void.TYPE).isSupported) return
          // Nothing is dispatched when holder is null. Otherwise the click is forwarded through
          // onItemLongClick with the holder's current adapter position.
          holder?.adapterPosition?.let { onItemClickListener?.onItemLongClick(it,type) }
        }
    }
}
