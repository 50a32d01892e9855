/*
 * Binds one recommendation card row that shows exactly two pictures side by side, each with an
 * optional looping Lottie bubble overlay. convert sizes the row from the screen width and loads
 * the first picture with rounded left corners and the second with rounded right corners. It then
 * copies the RecyclerView's tag text into both titles and wires clicks that report the tapped
 * picture to the listener given through setCallbackListener.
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

/**
 * Dec:首页推荐的内容，卡片类型8
 */
class ChoicenessHomeRecommendCard8ContentAdapter :
    BaseQuickAdapter<ChoicenessHomeRecommendBean.PicModelBean, BaseViewHolder>(R.layout.choiceness_recycle_item_recommend_card8_content) {
    /**
     * Read only when a click fires, so a listener set after rows are bound still receives their
     * clicks; while it is null, clicks do nothing.
     */
    private var callbackListener: IAdapterCallBackListener<Any?>? = null
    override fun convert(
        helper: BaseViewHolder,
        item: ChoicenessHomeRecommendBean.PicModelBean?
    ) {
        val picList = item?.pic_list
        // Any list size other than two returns without touching the row.
        if (picList == null || picList.size != 2) return
        // Row height comes from a quarter of the screen width minus 48 dp: on a 1080 px screen
        // with 48 dp as 144 px, 936 / 4 = 234, and 234 / 0.745 truncates to 314 px.
        val screenWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 48f)
        val itemWidth = screenWidth / 4f
        val params = helper.itemView.layoutParams
        params?.height = (itemWidth / 0.745f).toInt()
        ImageLoaderV4.getInstance().displayCropRoundImage(
            mContext, picList[0]?.pic,
            helper.getView(R.id.iv_icon1), 0, Dimen2Utils.dpToPx(
                mContext, 6f
            ), RoundedCornersTransformation.CornerType.LEFT
        )
        ImageLoaderV4.getInstance().displayCropRoundImage(
            mContext,
            picList[1]?.pic,
            helper.getView(R.id.iv_icon2),
            0,
            Dimen2Utils.dpToPx(mContext, 6f),
            RoundedCornersTransformation.CornerType.RIGHT
        )
        showBubbleAnimation(helper.getView(R.id.ivAnim1), picList[0]?.bubble_pic)
        showBubbleAnimation(helper.getView(R.id.ivAnim2), picList[1]?.bubble_pic)
        val recyclerView = recyclerView
        recyclerView?.let {
            // Both pictures get the same title, the RecyclerView's tag as a string or null when it
            // has no tag; this changes the data items that the click callbacks later pass on.
            val extraText: String? = recyclerView.tag?.toString()
            picList[0]?.title = extraText
            picList[1]?.title = extraText
        }
        ViewBindUtil.setNoFastClickListener(helper.getView<View>(R.id.iv_icon1)
        ) {
            callbackListener?.onCallBack(
                4,
                "card8_content_click",
                picList[0],
                null,
                helper.adapterPosition
            )
        }
        ViewBindUtil.setNoFastClickListener(helper.getView<View>(R.id.iv_icon2)
        ) {
            callbackListener?.onCallBack(
                4,
                "card8_content_click",
                picList[1],
                null,
                helper.adapterPosition
            )
        }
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
