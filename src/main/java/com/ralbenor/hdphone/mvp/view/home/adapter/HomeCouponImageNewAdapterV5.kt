/*
 * Binds coupon tiles much as the unscaled variant does, but uses fixed dp sizes with no screen
 * scaling. Every tile is 63dp high, and the tile at adapter position 0 is 96dp wide while all
 * others are 63dp wide. Backgrounds load asynchronously through a Glide CustomViewTarget that
 * falls back to transparent on failure or on non-bitmap results. The title pill defaults to white
 * text on a #FF483C background with an 8.5 corner radius, and its width is left as the layout
 * gives it.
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
import com.ralbenor.platformsdk.util.TextViewTools

class HomeCouponImageNewAdapterV5(data: MutableList<ImageBean>?) :
    BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder>(data) {
    /**
     * Height in pixels of every tile and width of every tile after the first, reassigned on each
     * bind.
     */
    private var imageSize: Int = 0
    /**
     * Evaluated on first use, once mContext has been set by the adapter.
     */
    private val defaultWidth by lazy { Dimen2Utils.dpToPx(mContext, 96f) }

    init {
        addItemType(0, R.layout.item_image_list_home_coupon_v5)
    }

    /**
     * The URL is non-null here, so every bind starts a load and resizes the view.
     */
    private fun loadBg(s: String, view: View, adapterPosition: Int) {
        val target: CustomViewTarget<View, Drawable> =
            object : CustomViewTarget<View, Drawable>(view) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load clears the background, so a recycled row does not keep its old
                    // image.
                    view?.background = ColorDrawable(Color.TRANSPARENT)
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    applyResource(resource, transition)
                }

                // Nothing happens when the request is cleared, so the last background stays on the
                // view.
                override fun onResourceCleared(placeholder: Drawable?) {}

                /**
                 * Posts the background update to the target view's message queue.
                 */
                fun applyResource(resource: Drawable, transition: Transition<in Drawable>?) {
                    view?.post(Runnable { applyBackground(resource) })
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
        ImageLoaderV4.getInstance().downDrawableFromCache(mContext, s, target)

        val layoutParams = view.layoutParams
        imageSize = Dimen2Utils.dpToPx(mContext, 63f)
        // For example, if dpToPx returns 192 for 96dp and 126 for 63dp, position 0 is 192×126 and
        // every other tile is 126×126.
        var width = if (adapterPosition == 0) defaultWidth else imageSize
        layoutParams.width = width
        layoutParams.height = imageSize
        Logger2.log(BaseQuickAdapter.TAG, "2宽高是 $imageSize")
    }

    /**
     * Both parameters are declared non-null, so there is no null guard in the bind path.
     */
    override fun convert(helper: BaseViewHolder, item: ImageBean) {
        bindItemView(helper, item)
    }

    private fun bindItemView(itemView: BaseViewHolder, bean: ImageBean) {
        // The position is read during the bind, so the wide first tile is chosen by where the row
        // is placed now.
        loadBg(bean.imgUrl, itemView.itemView, itemView.adapterPosition)
        val linContainer = itemView.getView<View>(R.id.ll_container)
        val tvMoney = itemView.getView<TextView>(R.id.tv_money)
        val tvPrefix = itemView.getView<TextView>(R.id.tv_prefix)
        val discount = bean.discount
        // TextUtils.isEmpty is true for both null and an empty string, and either case hides the
        // discount block.
        if (!TextUtils.isEmpty(discount)) {
            linContainer.visibility = View.VISIBLE
            tvMoney.visibility = View.VISIBLE
            tvMoney.text = discount
            TextViewTools.setAkrobatExtraBoldFontFromContext(mContext, tvMoney)
            tvPrefix.visibility = View.VISIBLE
            TextViewTools.setAkrobatSemiBoldFont(mContext, tvPrefix)
            Logger2.log(BaseQuickAdapter.TAG, "imageBean.discount " + discount)
        } else {
            linContainer.visibility = View.GONE
            tvMoney.visibility = View.GONE
            tvPrefix.visibility = View.GONE
        }
        val tvContent = itemView.getView<TextView>(R.id.tv_content)
        val title = bean.title
        if (!TextUtils.isEmpty(title)) {
            tvContent.visibility = View.VISIBLE
            tvContent.text = title
            tvContent.setTextColor(
                ColorTools.parseColorOrFallback(
                    bean.titleColor,
                    "#FFFFFF"
                )
            )
            tvContent.background = DrawableTools.createSolidCornerDrawable(
                mContext,
                ColorTools.parseColorOrFallback(bean.titleBackColor, "#FF483C"),
                8.5f
            )
        } else {
            tvContent.visibility = View.GONE
        }
        // Registers rl_container so its clicks reach the adapter's child-click listener.
        itemView.addOnClickListener(R.id.rl_container)
    }
}
