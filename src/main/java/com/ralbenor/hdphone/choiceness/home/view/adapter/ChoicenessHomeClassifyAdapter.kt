/*
 * Renders each ClassifyBean as a tinted, rounded card with an icon and a colored title, then
 * forwards clicks on the whole card to the listener passed to setCallBackListener. Every convert
 * call builds the card's look from scratch, so a recycled holder shows only the new item's colors
 * and image. Clicks report code 4, the tag "click_home_classify_item", the bound item, the clicked
 * view and the holder's position.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Binds one classify cell: a rounded tinted card, an icon whose height comes from ScreenUtils.getScreenWidth(),
 * and a colored title.
 */
class ChoicenessHomeClassifyAdapter :
    BaseQuickAdapter<ChoicenessHomeRecommendBean.ClassifyBean, BaseViewHolder>(R.layout.choiceness_recycle_item_home_classify_child) {

    /**
     * Read when a click happens, not when the cell is bound, so a listener set after binding still
     * receives clicks; while it is null, clicks do nothing.
     */
    private var callback: IAdapterCallBackListener<Any?>? = null

    override fun convert(helper: BaseViewHolder, item: ChoicenessHomeRecommendBean.ClassifyBean?) {
        // A null item returns before any view is touched, leaving whatever the previous bind set
        // on a recycled holder.
        item ?: return
        val itemView = helper.itemView ?: return
        // A quarter of ScreenUtils.getScreenWidth() minus 39dp, with integer division. For example, 1080 minus
        // 117px (39dp at 3x) gives (1080 - 117) / 4 = 240.
        val ivWidth = (ScreenUtils.getScreenWidth() -
                Dimen2Utils.dpToPx(mContext, 39f)) / 4

        // A fresh drawable per bind, since setColor mutates the drawable and a shared instance
        // would recolor every card using it.
        val bg = GradientDrawable()
        bg.cornerRadius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
        // Only an empty bg_color falls back to the default; a non-empty but malformed string makes
        // Color.parseColor throw IllegalArgumentException.
        bg.setColor(
            Color.parseColor(
                if (BeanUtils.isEmpty(item.bg_color))
                    "#F7EEE6" else item.bg_color
            )
        )
        itemView.background = bg

        val ivClassifyIcon: ImageView = helper.getView(R.id.iv_classify_icon)
        val lpLayoutParams = ivClassifyIcon.layoutParams
        lpLayoutParams.height = ivWidth
        // Assigning the params back is what requests a new layout; changing the height field alone
        // does not.
        ivClassifyIcon.layoutParams = lpLayoutParams
        ImageLoaderV4.getInstance().displayCropRoundImage(
            mContext,
            item.img_url,
            ivClassifyIcon, 0,
            Dimen2Utils.dpToPx(mContext, 8f),
            RoundedCornersTransformation.CornerType.ALL
        )
        val tvClassifyTitle: TextView = helper.getView(R.id.tv_classify_title)
        tvClassifyTitle.text = item.name
        tvClassifyTitle.setTextColor(
            Color.parseColor(
                if (BeanUtils.isEmpty(item.font_color))
                    "#C86755" else item.font_color
            )
        )
        itemView.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                // helper.adapterPosition is read at click time, so it reflects moves since binding
                // and can be RecyclerView.NO_POSITION if the holder is being removed.
                callback?.onCallBack(
                    4,
                    "click_home_classify_item",
                    item,
                    v,
                    helper.adapterPosition
                )
            }
        })
    }

    fun setCallBackListener(callback: IAdapterCallBackListener<Any?>?) {
        this.callback = callback
    }

    companion object
}
