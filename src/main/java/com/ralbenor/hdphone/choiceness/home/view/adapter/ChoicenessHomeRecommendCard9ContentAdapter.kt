/*
 * Binds one recommendation card row holding exactly two pictures, each with an optional looping
 * Lottie bubble overlay. convert either resets the row or sizes each icon from the screen width.
 * It then loads the first picture with rounded top corners and the second with rounded bottom
 * corners, and copies the RecyclerView's tag text into both titles. Finally it wires clicks that
 * report the tapped picture to the listener from setCallbackListener.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.animation.ValueAnimator
import android.view.View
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

class ChoicenessHomeRecommendCard9ContentAdapter : BaseQuickAdapter<ChoicenessHomeRecommendBean.PicModelBean, BaseViewHolder>(R.layout.choiceness_recycle_item_recommend_card9_content) {
   /**
    * Looked up only when a click fires, so a listener set after binding still receives clicks from
    * rows already shown; while null, clicks do nothing.
    */
   private var callbackListener: IAdapterCallBackListener<Any?>? = null
    override fun convert(
        helper: BaseViewHolder,
        item: ChoicenessHomeRecommendBean.PicModelBean?
    ) {
        val picList = item?.pic_list
        // Both views expect exactly two pictures; otherwise the row is cleared and the bind is
        // skipped.
        if (picList == null || picList.size != 2) {
            // Clearing the images, click listeners and overlays keeps a recycled holder from
            // showing or reacting to a previous row's pictures.
            helper.setImageDrawable(R.id.iv_icon1, null)
            helper.setImageDrawable(R.id.iv_icon2, null)
            helper.getView<View>(R.id.iv_icon1).setOnClickListener(null)
            helper.getView<View>(R.id.iv_icon2).setOnClickListener(null)
            showBubbleAnimation(helper.getView(R.id.ivAnim1), null)
            showBubbleAnimation(helper.getView(R.id.ivAnim2), null)
            return
        }
        val screenWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 48f)
        // Each icon's height is half the screen width minus 48 dp, divided by 2.982: on a 1080 px
        // screen with 48 dp as 144 px, 936 / 2 = 468, and 468 / 2.982 truncates to 156 px.
        val itemWidth = screenWidth / 2f
        helper.getView<View>(R.id.iv_icon1).layoutParams?.height =
            (itemWidth / 2.982f).toInt()
        helper.getView<View>(R.id.iv_icon2).layoutParams?.height =
            (itemWidth / 2.982f).toInt()
        showBubbleAnimation(helper.getView(R.id.ivAnim1), picList[0]?.bubble_pic)
        showBubbleAnimation(helper.getView(R.id.ivAnim2), picList[1]?.bubble_pic)
        ImageLoaderV4.getInstance()
            .displayCropRoundImage(
                mContext, picList[0]?.pic,
                helper.getView(R.id.iv_icon1), 0, Dimen2Utils.dpToPx(mContext, 6f),
                RoundedCornersTransformation.CornerType.TOP
            )
        ImageLoaderV4.getInstance()
            .displayCropRoundImage(
                mContext, picList[1]?.pic,
                helper.getView(R.id.iv_icon2), 0, Dimen2Utils.dpToPx(
                    mContext, 6f
                ), RoundedCornersTransformation.CornerType.BOTTOM
            )
        val recyclerView = recyclerView
        recyclerView?.let {
            // Both pictures get the same title, taken from the RecyclerView's tag as a string or
            // null without one; this changes the data items that the click callbacks pass on.
            val extraText: String? = recyclerView.tag?.toString()
            picList[0]?.title = extraText
            picList[1]?.title = extraText
        }
        // The listener gets code 4, the card9 key, the tapped picture and the holder's position as
        // it stands at click time.
        ViewBindUtil.setNoFastClickListener(helper.getView<View>(R.id.iv_icon1)) { callbackListener?.onCallBack(4,
                "card9_content_click", picList[0], null, helper.adapterPosition);}

        ViewBindUtil.setNoFastClickListener(helper.getView<View>(R.id.iv_icon2)) { callbackListener?.onCallBack(4,
                "card9_content_click", picList[1], null, helper.adapterPosition);}
    }

    /**
     * An empty url hides the overlay and pauses a running animation so a hidden, recycled view
     * stops playing; otherwise the overlay loads from the url and loops without end.
     */
    private fun showBubbleAnimation(ivLabelAmi: LottieAnimationView, url: String?) {
        if (BeanUtils.isEmpty(url)) {
            ivLabelAmi.visibility = View.GONE
            if (ivLabelAmi.isAnimating()) {
                ivLabelAmi.pauseAnimation()
            }
        } else {
            ivLabelAmi.visibility = View.VISIBLE
            ivLabelAmi.setAnimationFromUrl(url)
            ivLabelAmi.repeatCount = ValueAnimator.INFINITE
            ivLabelAmi.playAnimation()
        }
    }

    fun setCallbackListener(callbackListener: IAdapterCallBackListener<Any?>?) {
        this.callbackListener = callbackListener
    }

}
