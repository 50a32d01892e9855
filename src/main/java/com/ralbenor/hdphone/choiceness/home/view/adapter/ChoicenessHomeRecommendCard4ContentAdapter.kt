/*
 * Binds one product cell of the fourth recommendation card: a rounded main picture, up to two
 * corner label images, name, optional description, price and currency symbol. convert runs for
 * each bound row. It sizes each label from a fixed dp height times the label's proportion and
 * copies the host RecyclerView's tag into the product's title. Row clicks go to the listener set
 * through setAdapterCallBackListener, with code 4 and "card4_content_click". With no listener set,
 * clicks do nothing. Label, description and currency-symbol visibility are set on both branches,
 * so a recycled holder never keeps the previous row's state.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.ralbenor.platformsdk.util.setViewText
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType

class ChoicenessHomeRecommendCard4ContentAdapter : BaseQuickAdapter<ProductModelBean, BaseViewHolder>(R.layout.choiceness_recycle_item_home_hot_child) {
    private var callback: IAdapterCallBackListener<Any?>? = null
    override fun convert(helper: BaseViewHolder, item: ProductModelBean?) {
        // A null item binds nothing at all.
        if (item == null) return
        // Corner rounding follows whether a description exists: all four 6dp corners are rounded
        // when it is empty, and only the top two when the description view is shown (see the
        // setGone call further down).
        if (BeanUtils.isEmpty(item.description)) {
            ImageLoaderV4.getInstance()
                    .displayCropRoundImage(mContext, item.main_pic,
                            helper.getView(R.id.iv_icon), 0, Dimen2Utils.dpToPx(mContext, 6f), CornerType.ALL)
        } else {
            ImageLoaderV4.getInstance()
                    .displayCropRoundImage(mContext, item.main_pic,
                            helper.getView(R.id.iv_icon), 0, Dimen2Utils.dpToPx(mContext, 6f), CornerType.TOP)
        }
        val ivLeftTopLabel = helper.getView<ImageView>(R.id.iv_left_top_label)
        // Only the first label in the list is used; an empty list or a null first entry hides the
        // view.
        if (!BeanUtils.isEmpty(item.label_left_up) && item.label_left_up!![0] != null) {
            ivLeftTopLabel.visibility = View.VISIBLE
            val modelLabelBean = item.label_left_up!![0]
            var proportion = StringUtils.parseFloat(modelLabelBean.proportion)
            // A proportion that parses to zero or less falls back to 0.633 width per unit of
            // height.
            if (proportion <= 0) {
                proportion = 0.633f
            }
            val height = Dimen2Utils.dpToPx(mContext, 30f)
            // Width is height times proportion, truncated: at a density where 30dp is 90px, the
            // default gives (90 * 0.633).toInt() = 56px wide by 90px high.
            ImageUtils.setViewSize(ivLeftTopLabel, (height * proportion).toInt(), height)
            ImageLoaderV4.getInstance().displayImage(mContext, modelLabelBean.label_pic, ivLeftTopLabel)
        } else {
            ivLeftTopLabel.visibility = View.GONE
        }
        val ivLeftBottomLabel = helper.getView<ImageView>(R.id.iv_left_bottom_label)
        if (!BeanUtils.isEmpty(item.label_left_down) && item.label_left_down!![0] != null) {
            ivLeftBottomLabel.visibility = View.VISIBLE
            val modelLabelBean = item.label_left_down!![0]
            var proportion = StringUtils.parseFloat(modelLabelBean.proportion)
            if (proportion <= 0) {
                proportion = 3.81f
            }
            val height = Dimen2Utils.dpToPx(mContext, 16f)
            // The bottom label is a wide strip: with 16dp as 48px and the default 3.81, it becomes
            // 182px by 48px.
            ImageUtils.setViewSize(ivLeftBottomLabel, (height * proportion).toInt(), height)
            ImageLoaderV4.getInstance().displayImage(mContext, modelLabelBean.label_pic, ivLeftBottomLabel)
        } else {
            ivLeftBottomLabel.visibility = View.GONE
        }
        helper.setViewText(R.id.tv_product_name, item.product_name)
        helper.setViewText(R.id.tv_dec, item.description)
        // setGone hides tv_dec entirely when the description is empty and shows it otherwise.
        helper.setGone(R.id.tv_dec, !BeanUtils.isEmpty(item.description))
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        tvPrice.text = StringUtils.formatPrice(item.low_sku_price, 0.667f)
        tvPrice.setTypeface()

        // The local copy lets the nullable adapter property be smart-cast. The tag's string form,
        // or null when there is no tag, is written into the bean's title, so the item handed to
        // the callback carries it.
        val recyclerView = recyclerView
        if (recyclerView != null) {
            item.title = recyclerView.tag?.toString()
        }
        // The currency symbol is hidden when there is no price and shown otherwise, because
        // recycled holders keep the last visibility.
        val tvMoneySymbol = helper.getView<TextView>(R.id.tv_money_symbol)
        if (BeanUtils.isEmpty(item.low_sku_price)) {
            tvMoneySymbol.visibility = View.GONE
        } else {
            tvMoneySymbol.visibility = View.VISIBLE
        }
        ViewBindUtil.setNoFastClickListener(helper.itemView) {
            // adapterPosition is read when the click happens, not at bind time, so it reflects
            // later moves of the row.
            callback?.onCallBack(4, "card4_content_click", item, null, helper.adapterPosition)
        }
    }

    /**
     * Replaces any previous listener, and null turns click reporting off. Rows bound earlier read
     * this field at click time, so they use the newest listener.
     */
    fun setAdapterCallBackListener(callback: IAdapterCallBackListener<Any?>?) {
        this.callback = callback
    }
}
