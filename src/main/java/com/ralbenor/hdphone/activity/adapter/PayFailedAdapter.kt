/*
 * Renders product search results as ProductItemFallsCardView cards in a BaseQuickAdapter list.
 * convert casts each item and hands it to bindProduct, which fills the coupon badge, main image,
 * name, read-state colour and prices, then calls bindParams and bindFeatureTags to turn the
 * result's param and feature_tag lists into card params and tags. Every method first offers the
 * call to the Robust PatchProxy hook and returns early if a patch handled it.
 */
package com.ralbenor.hdphone.activity.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.zljuicommentmodule.component.card.ProductItemFallsCardView
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductFallsCardParams
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductFallsCardTag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Binds items of any type but casts each to ProductSearchResult in convert, so the data list must
 * hold only that type. Layout id 0: each item view is a ProductItemFallsCardView built in
 * onCreateDefViewHolder.
 */
class PayFailedAdapter : BaseQuickAdapter<Any,BaseViewHolder>(0) {
    /**
     * Every holder's itemView is this card, which is what lets the as? cast in bindProduct
     * succeed.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(ProductItemFallsCardView(parent.context))
    }

    fun bindProduct(holder: BaseViewHolder?, result: ProductSearchResultBean.ProductSearchResult?) {
        // When changeQuickRedirect holds a patch that claims this method, the patched code runs
        // and this body is skipped; with no patch the proxy reports unsupported and binding
        // proceeds.
        if (PatchProxy.proxy(arrayOf<Any?>(holder, result), this, changeQuickRedirect, false, 648, arrayOf<Class<*>>(BaseViewHolder::class.java, ProductSearchResultBean.ProductSearchResult::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null result returns before touching the view, so a recycled card keeps whatever it
        // last showed.
        if (result == null) return
        val view: View? = holder?.itemView
        // Safe cast: if the item view is not a card, every setter below is skipped, yet bindParams
        // and bindFeatureTags still run and build their lists before their null-safe view calls do
        // nothing.
        val itemView: ProductItemFallsCardView? = view as? ProductItemFallsCardView
        if (itemView != null) {
            itemView.setFootVisibale(false)
        }

        if (itemView != null) {
            // TextUtils.equals is null-safe, so a missing coupon_tag hides the coupon just as any
            // value other than "1" does.
            itemView.setCouponVisibale(TextUtils.equals(result.coupon_tag, "1"))
        }
        if (itemView != null) {
            itemView.loadMainPic(result.main_pic)
        }
        if (itemView != null) {
            itemView.setProductName(result.product_name)
        }
        var isReadColor: Int
        // Read items get the lighter grey: isHasRead true gives #999999, false gives #333333.
        if (result.isHasRead) {
            isReadColor = ColorTools.parseColor("#999999")
        } else {
            isReadColor = ColorTools.parseColor("#333333")
        }
        if (itemView != null) {
            itemView.setProductnameColor(isReadColor)
        }
        if (itemView != null) {
            itemView.setProductPrice(result.price)
        }
        if (itemView != null) {
            itemView.ellipsizeProductName()
        }
        if (itemView != null) {
            itemView.setOldPrice(result.ori_price_str)
        }
        // Params and tags are rebuilt from this result on every bind rather than carried over from
        // the previous item.
        bindParams(itemView, result)
        bindFeatureTags(itemView, result)

    }

    private fun bindFeatureTags(view: ProductItemFallsCardView?, result: ProductSearchResultBean.ProductSearchResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, result), this, changeQuickRedirect, false, 649, arrayOf<Class<*>>(ProductItemFallsCardView::class.java, ProductSearchResultBean.ProductSearchResult::class.java), Void.TYPE).isSupported) {
            return
        }
        val feature_tag = result.feature_tag
        val tags = ArrayList<ProductFallsCardTag>()

        // Null entries are dropped, so a list [A, null, B] yields tags for A and B only; when
        // BeanUtils.isEmpty reports the list empty, an empty list is still handed to
        // setProductActionTag rather than skipping the call.
        if (!BeanUtils.isEmpty(feature_tag)) {
            for (tag in feature_tag) {
                tag?.run {
                    tags.add(ProductFallsCardTag(tag.tag_name))
                }
            }
        }
        view?.setProductActionTag(tags)
    }

    private fun bindParams(view: ProductItemFallsCardView?, result: ProductSearchResultBean.ProductSearchResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, result), this, changeQuickRedirect, false, 650, arrayOf<Class<*>>(ProductItemFallsCardView::class.java, ProductSearchResultBean.ProductSearchResult::class.java), Void.TYPE).isSupported) {
            return
        }
        val param = result.param

        val cardParams = ArrayList<ProductFallsCardParams>()

        // Same shape as bindFeatureTags: null entries are skipped, each param_name becomes one
        // ProductFallsCardParams, and an empty list is passed when BeanUtils.isEmpty holds.
        if (!BeanUtils.isEmpty(param)) {
            for (bean in param) {
                bean?.run {
                    cardParams.add(ProductFallsCardParams(bean.param_name))
                }
            }
        }

        view?.setProductParams(cardParams)

    }

    public override fun convert(holder: BaseViewHolder, item: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeQuickRedirect, false, 651, arrayOf<Class<*>>(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        bindProduct(holder, item as ProductSearchResultBean.ProductSearchResult?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
