/*
 * Binds the two-column picture cells of card 10, where each Pic2ModelBean gets a height scaled
 * from the screen width, an optional looping Lottie bubble, a rounded cover image and a throttled
 * click. The host RecyclerView's tag is written into the item's pic_list title during bind, so the
 * title the click callback carries comes from that tag. Clicks report nothing until
 * setCallBackListener is given a listener.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ViewBindUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ChoicenessHomeRecommendCard10ContentAdapter : BaseQuickAdapter<ChoicenessHomeRecommendBean.Pic2ModelBean, BaseViewHolder>(R.layout.choiceness_recycle_item_recommend_card10_content) {

    private var callBackListener: IAdapterCallBackListener<Any?>? = null

    fun setCallBackListener(callBackListener: IAdapterCallBackListener<Any?>?) {
        this.callBackListener = callBackListener
    }

    /**
     * 设置播放泡泡动画
     *
     * @param ivLabelAmi 动态图控件
     * @param url        动态图地址
     */
    private fun playBubbleAnimation(ivLabelAmi: LottieAnimationView, url: String?) {
        // Runs on every bind, so the else branch also hides and halts a bubble left playing by an
        // earlier item in a recycled holder.
        if (!BeanUtils.isEmpty(url)) {
            ivLabelAmi.visibility = View.VISIBLE
            ivLabelAmi.setAnimationFromUrl(url)
            // loop forever
            ivLabelAmi.repeatCount = -1
            ivLabelAmi.playAnimation()
        } else {
            ivLabelAmi.visibility = View.GONE
            if (ivLabelAmi.isAnimating()) {
                ivLabelAmi.pauseAnimation()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ChoicenessHomeRecommendBean.Pic2ModelBean?) {
        item ?: return
        // Cell width is half the screen after 48dp of spacing, and height is that width / 1.491;
        // e.g. a 1080px screen at density 3 gives (1080 − 144) / 2 = 468, height 468 / 1.491 ≈
        // 313.9, truncated to 313.
        val itemWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(this.mContext, 48f)) / 2f
        // Applied only when the item view already has layout params.
        holder.itemView.layoutParams?.apply {
            height = (itemWidth / 1.491f).toInt()
        }

        val animView = holder.getView<LottieAnimationView>(R.id.ivAnim)
        playBubbleAnimation(animView, item.pic_list?.bubble_pic)
        // Copies the tag, or null when there is none, into pic_list.title; nothing happens when
        // the adapter is not attached or pic_list is null.
        recyclerView?.apply {
            item.pic_list?.title = tag?.toString()
        }
        // Rounds all four corners with a 6dp radius.
        ImageLoaderV4.getInstance().displayCropRoundImage(this.mContext,
            item.pic_list?.pic,
            holder.getView<ImageView>(R.id.iv_icon),
            0,
            Dimen2Utils.dpToPx(mContext, 6f),
            RoundedCornersTransformation.CornerType.ALL)

        // Reports pic_list with the holder's position at click time rather than at bind time.
        ViewBindUtil.setNoFastClickListener(holder.getView<View>(R.id.iv_icon)) {
            callBackListener?.onCallBack(4, "card10_content_click", item.pic_list, null, holder.adapterPosition)
        }
    }
}
