/*
 * Binds one product cell of the fifth recommendation card: a main picture whose height comes from
 * the screen width, two optional corner labels, name and price. The picture height divides the
 * screen width, less 51dp, by three. Clicks report a position shifted by the page index set
 * through setPosition. Row clicks go to the listener given to setAdapterCallBackListener, with
 * code 4 and "card5_content_click", after the RecyclerView tag has been copied into the item's
 * title.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.ProductModelBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.platformsdk.util.setTypeface

class ChoicenessHomeRecommendCard5ContentAdapter : BaseQuickAdapter<ProductModelBean, BaseViewHolder>(R.layout.choiceness_recycler_item_home_recommend_card5_content) {
    private var callback: IAdapterCallBackListener<Any?>? = null
    /**
     * Page index used only to offset the reported click position; it starts at 0, so there is no
     * offset until setPosition is called.
     */
    private var position = 0

    override fun convert(helper: BaseViewHolder, item: ProductModelBean?) {
        if (item == null) return

        // Used as the picture height, while the width stays MATCH_PARENT: on a 1080px screen where
        // 51dp is 153px, (1080 - 153) / 3 = 309px.
        val margin = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 51f)) / 3
        ImageUtils.setViewSize(helper.getView(R.id.iv_icon), ViewGroup.LayoutParams.MATCH_PARENT, margin)
        ImageLoaderV4.getInstance().displayImage(mContext, item.main_pic, helper.getView(R.id.iv_icon))
        val ivLeftTopLabel = helper.getView<ImageView>(R.id.iv_left_top_label)
        if (!BeanUtils.isEmpty(item.label_left_up) && item.label_left_up!![0] != null) {
            ivLeftTopLabel.visibility = View.VISIBLE
            val modelLabelBean = item.label_left_up!![0]
            var proportion = StringUtils.parseFloat(modelLabelBean.proportion)
            if (proportion <= 0) {
                // The default proportion is 24/30 = 0.8, so a 90px-high top label becomes 72px
                // wide when the data gives no usable proportion.
                proportion = 24f / 30
            }
            val height = Dimen2Utils.dpToPx(mContext, 30f)
            ImageUtils.setViewSize(ivLeftTopLabel, (height * proportion).toInt(), height)
            ImageLoaderV4.getInstance().displayImage(mContext, modelLabelBean.label_pic, ivLeftTopLabel)
        } else {
            ivLeftTopLabel.visibility = View.GONE
        }
        val ivLeftBottomLabel = helper.getView<ImageView>(R.id.iv_left_bottom_label)
        // Hidden unless the list has a non-null first entry; only that first entry is shown, with
        // 3.81 as the fallback width ratio.
        if (!BeanUtils.isEmpty(item.label_left_down) && item.label_left_down!![0] != null) {
            ivLeftBottomLabel.visibility = View.VISIBLE
            val modelLabelBean = item.label_left_down!![0]
            var proportion = StringUtils.parseFloat(modelLabelBean.proportion)
            if (proportion <= 0) {
                proportion = 3.81f
            }
            val height = Dimen2Utils.dpToPx(mContext, 16f)
            ImageUtils.setViewSize(ivLeftBottomLabel, (height * proportion).toInt(), height)
            ImageLoaderV4.getInstance().displayImage(mContext, modelLabelBean.label_pic, ivLeftBottomLabel)
        } else {
            ivLeftBottomLabel.visibility = View.GONE
        }
        helper.setText(R.id.tv_product_name, item.product_name)
        helper.getView<TextView>(R.id.tv_price).apply {
            text = StringUtils.formatPrice(item.low_sku_price, 0.667f)
            setTypeface()
        }
        // Copies the tag's string form, or null when there is no tag, into the bean's title so the
        // clicked item carries it; this is skipped while no RecyclerView is attached.
        val recyclerView = recyclerView
        if (recyclerView != null) {
            item.title = recyclerView.tag?.toString()
        }
        // The lambda reads position when clicked, so a later setPosition changes what
        // earlier-bound rows report: with position 2 and adapterPosition 1, the callback gets 7.
        ViewBindUtil.setNoFastClickListener(helper.itemView) {
            // the reported position is offset by three items per page position
            callback?.onCallBack(4, "card5_content_click", item, null, helper.adapterPosition + position * 3)
        }
    }

    /**
     * Replaces any previous listener; passing null silences clicks.
     */
    fun setAdapterCallBackListener(callback: IAdapterCallBackListener<Any?>?) {
        this.callback = callback
    }

    /**
     * Changes only the reported click offset; rows that are already bound are not rebound.
     */
    fun setPosition(position: Int) {
        this.position = position
    }
}
