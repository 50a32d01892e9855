/*
 * Binds ClassifyBean items into the same cell layout with the same steps as
 * ChoicenessHomeClassifyAdapter: a rounded card tinted by bg_color, an icon sized from the screen
 * width and loaded with all corners rounded, and a title colored by font_color. Clicks reach the
 * listener set through setCallBackListener with code 4 and the tag "click_home_classify_item".
 * These are the same values the other adapter sends, so a shared listener cannot tell the two
 * apart by them.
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
 * Binds the same classify cell layout as ChoicenessHomeClassifyAdapter, with the same setter for
 * the click listener.
 */
class ChoicenessHomeClassifyV2Adapter :
    BaseQuickAdapter<ChoicenessHomeRecommendBean.ClassifyBean, BaseViewHolder>(R.layout.choiceness_recycle_item_home_classify_child) {

    /**
     * Null until setCallBackListener runs; the click handler reads it with a safe call at click
     * time.
     */
    private var callback: IAdapterCallBackListener<Any?>? = null

    override fun convert(helper: BaseViewHolder, item: ChoicenessHomeRecommendBean.ClassifyBean?) {
        item ?: return
        val itemView = helper.itemView ?: return
        // A quarter of ScreenUtils.getScreenWidth() minus 39dp, with integer division. For example, (1080 -
        // 117) / 4 = 240 at 3x density.
        val ivWidth = (ScreenUtils.getScreenWidth() -
                Dimen2Utils.dpToPx(mContext, 39f)) / 4

        val bg = GradientDrawable()
        bg.cornerRadius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
        // The default applies only when bg_color is empty; a malformed non-empty value makes
        // Color.parseColor throw during binding.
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
        // Reassigning the params triggers the relayout that makes the new height take effect.
        ivClassifyIcon.layoutParams = lpLayoutParams
        // The 8dp image radius matches the 8dp card radius set above.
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
        // The listener is replaced on every bind, so it always captures the item currently shown
        // by this holder.
        itemView.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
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
