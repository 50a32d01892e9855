/*
 * Binds square coupon tiles of a single item type. Each tile's root view is sized to 63dp times
 * the screen scale and gets a background loaded asynchronously from the bean's imgUrl through a
 * Glide CustomViewTarget, and the tile can also show a discount block and a coloured title pill.
 * imageSize is shared state that every bind recomputes, both in loadBg and again for the title
 * width. Clicks on rl_container are registered so they reach the adapter's child-click listener.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.ImageBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.TextViewTools

class HomeCouponImageNewAdapter(data:MutableList<ImageBean>?) :
    BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder>(data) {
    /**
     * Pixel side length of the square tile, overwritten on each bind.
     */
    private var imageSize : Int = 0

    init {
        addItemType(0, R.layout.item_image_list_home_coupon_new)
    }

    /**
     * A null URL skips both the download and the resizing, so a recycled view keeps its earlier
     * background and size.
     */
    private fun loadBg(s: String?, view: View) {
        if (s != null) {
            val target: CustomViewTarget<View, Drawable> = object : CustomViewTarget<View, Drawable>(view) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load clears the background, so the image from a recycled row does
                    // not remain.
                    view.background = ColorDrawable(Color.TRANSPARENT)
                }
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    applyResource(resource, transition)
                }
                // Nothing happens when the request is cleared, so the last background stays on the
                // view.
                override fun onResourceCleared(placeholder: Drawable?) {}
                /**
                 * Posts the background update to the target view's message queue.
                 */
                fun applyResource(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.post(Runnable { applyBackground(resource) })
                }

                /** Uses the resource as background if it is a [android.graphics.drawable.BitmapDrawable], otherwise a transparent one.  */
                private fun applyBackground(resource: Drawable) {
                    if (resource is BitmapDrawable) {
                        view.background = resource
                    } else {
                        view.background = ColorDrawable(Color.TRANSPARENT)
                    }
                }
            }
            ImageLoaderV4.getInstance().downDrawableFromCache(mContext,s,target)

            val layoutParams = view.layoutParams
            // For example, with dpToPx(63) returning 189 and a screen scale of 1.2, the result is
            // 226.8, which toInt truncates to 226.
            imageSize=( Dimen2Utils.dpToPx(mContext,63f)*ScreenUtils.getScreenScale()).toInt()
            layoutParams.width = imageSize
            layoutParams.height = imageSize
            Logger2.log(BaseQuickAdapter.TAG, "2宽高是 $imageSize")
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ImageBean?) {
        bindItemView(helper, item)
    }

    private fun bindItemView(itemView: BaseViewHolder?, bean: ImageBean?) {
        // A null holder or bean skips all binding, but the click registration at the end still
        // runs through its safe call.
        if (itemView != null && bean != null) {
            loadBg(bean.imgUrl, itemView.itemView)
            val linContainer = itemView.getView<View>(R.id.ll_container)
            val tvMoney = itemView.getView<TextView>(R.id.tv_money)
            val tvPrefix = itemView.getView<TextView>(R.id.tv_prefix)
            val discount = bean.discount
            // TextUtils.isEmpty is true for both null and an empty string, so either case hides
            // the whole discount block.
            if (!TextUtils.isEmpty(discount)) {
                linContainer.visibility=View.VISIBLE
                tvMoney.visibility=View.VISIBLE
                tvMoney.text = discount
                TextViewTools.setAkrobatExtraBoldFontFromContext(mContext, tvMoney)
                tvPrefix.visibility=View.VISIBLE
                TextViewTools.setAkrobatSemiBoldFont(mContext, tvPrefix)
                Logger2.log(BaseQuickAdapter.TAG, "imageBean.discount " + discount)
            } else {
                linContainer.visibility=View.GONE
                tvMoney.visibility=View.GONE
                tvPrefix.visibility=View.GONE
            }
            val tvContent = itemView.getView<TextView>(R.id.tv_content)
            val title = bean.title
            if (!TextUtils.isEmpty(title)) {
               tvContent.visibility=View.VISIBLE
                tvContent.text = title
                // An unparsable or missing title colour falls back to black.
                tvContent.setTextColor(
                        ColorTools.parseColorOrFallback(
                                bean.titleColor,
                                "#000000"
                        )
                )
                tvContent.background = DrawableTools.createSolidCornerDrawable(
                        mContext,
                        ColorTools.parseColor(bean.titleBackColor),
                        9f
                )
                // The title is 9dp narrower than the square item, to match the 9f corner drawable;
                // imageSize is set here the same way loadBg sets it, so a missing URL is covered.
                imageSize=( Dimen2Utils.dpToPx(mContext,63f)*ScreenUtils.getScreenScale()).toInt()
                // For example, with imageSize 189 and dpToPx(9) returning 27, the title is 162px
                // wide.
                tvContent.getLayoutParams().width=imageSize- Dimen2Utils.dpToPx(mContext,9f)
            } else {
                tvContent.visibility=View.GONE
            }
        }
        itemView?.addOnClickListener(R.id.rl_container)
    }

}
