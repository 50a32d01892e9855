/*
 * Binds one product cell of the seventh recommendation card: a rounded main picture, two optional
 * corner labels, name, current price and an old price. Both labels go through bindLabel, which
 * takes each corner's default proportion and dp height instead of repeating the branch. convert
 * also copies the RecyclerView tag into the item's title. It sends row clicks to the listener with
 * code 4 and "card7_content_click".
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.ModelLabelBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.ProductModelBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setOldPriceText
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType

/**
 * The null second argument starts the adapter with no initial data.
 */
class ChoicenessHomeRecommendCard7ContentAdapter : BaseQuickAdapter<ProductModelBean, BaseViewHolder>(R.layout.choiceness_recycle_item_recommend_card7_content, null) {
    private var callback: IAdapterCallBackListener<Any?>? = null

    /**
     * Shows the first label of data at defaultHeight dp high and height times proportion wide. A
     * parsed proportion of zero or less falls back to defaultProportion. An empty list or a null
     * first entry hides the view and returns early. For example, 16dp as 48px with 3.81 gives 182
     * by 48.
     */
    private fun bindLabel(ivLeftLabel: ImageView, data: List<ModelLabelBean>?, defaultProportion: Float, defaultHeight: Float) {
        if (BeanUtils.isEmpty(data) || data!![0] == null) {
            ivLeftLabel.visibility = View.GONE
            return
        }
        ivLeftLabel.visibility = View.VISIBLE
        val modelLabelBean = data[0]
        var proportion = StringUtils.parseFloat(modelLabelBean.proportion)
        if (proportion <= 0) {
            proportion = defaultProportion
        }
        val height = Dimen2Utils.dpToPx(mContext, defaultHeight)
        ImageUtils.setViewSize(ivLeftLabel, (height * proportion).toInt(), height)
        ImageLoaderV4.getInstance().displayImage(mContext, modelLabelBean.label_pic, ivLeftLabel)
    }

    override fun convert(helper: BaseViewHolder, item: ProductModelBean?) {
        if (item == null) return
        // All four corners are rounded at 6dp whatever the description, since this card shows
        // none.
        ImageLoaderV4.getInstance()
                .displayCropRoundImage(mContext, item.main_pic,
                        helper.getView(R.id.iv_icon), 0, Dimen2Utils.dpToPx(mContext, 6f), CornerType.ALL)
        // 加载左上角标签
        bindLabel(helper.getView(R.id.iv_left_top_label), item.label_left_up, 0.633f, 30f)
        // 加载左下角标签
        bindLabel(helper.getView(R.id.iv_left_bottom_label), item.label_left_down, 3.81f, 16f)

        helper.setText(R.id.tv_product_name, item.product_name)
        helper.getView<TextView>(R.id.tv_price).apply {
            text = StringUtils.formatPrice(item.low_sku_price, 0.667f)
            setTypeface()
        }
        // The old price is only set when present; otherwise the text is cleared.
        if (!BeanUtils.isEmpty(item.low_sku_org_price)) {
            // The "¥" prefix is added here before the old-price text is set.
            helper.getView<TextView>(R.id.tv_old_price).setOldPriceText("¥" + item.low_sku_org_price)
        } else {
            // Clearing matters because holders are recycled and would otherwise keep a previous
            // row's old price.
            helper.setText(R.id.tv_old_price, "")
        }
        // The local copy allows a smart cast; the tag's string form, or null, becomes the item's
        // title, which the click callback then receives.
        val recyclerView = recyclerView
        if (recyclerView != null) {
            item.title = recyclerView.tag?.toString()
        }
        ViewBindUtil.setNoFastClickListener(helper.itemView) {
            // adapterPosition is read at click time and is reported without any page offset.
            callback?.onCallBack(4, "card7_content_click", item, null, helper.adapterPosition)
        }
    }

    /**
     * Replaces any previous listener; null turns click reporting off for all rows, including those
     * already bound.
     */
    fun setAdapterCallBackListener(callback: IAdapterCallBackListener<Any?>?) {
        this.callback = callback
    }
}
