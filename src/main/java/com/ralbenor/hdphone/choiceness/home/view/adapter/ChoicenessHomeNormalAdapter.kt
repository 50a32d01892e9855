/*
 * Renders each ChoicenessProductItemBean as a white product card: an image whose height follows
 * half the screen width, the product name, description, formatted price, an optional original
 * price and monthly sales. Binding resets every view it touches, including the currency symbol's
 * visibility and the old-price text, so recycled cards keep nothing from earlier items. A click
 * anywhere on the card passes code 1, the tag "click_normal_item", the item, the view and the
 * holder position to the listener from setCallBackListener.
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
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessProductItemBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setViewText
import com.ralbenor.platformsdk.util.setOldPriceText
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ChoicenessHomeNormalAdapter :
    BaseQuickAdapter<ChoicenessProductItemBean, BaseViewHolder>(R.layout.choiceness_recycle_item_home_normal) {

    private var callback: IAdapterCallBackListener<Any?>? = null

    override fun convert(helper: BaseViewHolder, item: ChoicenessProductItemBean?) {
        // Nothing is bound for a null item, so the holder keeps its previous content.
        item?.let {
            //设置默认背景和图片
            val bg = GradientDrawable()
            bg.setColor(Color.WHITE)
            bg.cornerRadius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
            val root = helper.itemView
            root.background = bg
            //重置图片宽高
            val ivWidth = (ScreenUtils.getScreenWidth() -
                    Dimen2Utils.dpToPx(mContext, 30f)) / 2
            // Half of ScreenUtils.getScreenWidth() minus 30dp, used as the image height. For example, (1080 -
            // 90) / 2 = 495 at 3x density.
            val lpLayoutParams = helper.getView<ImageView>(R.id.iv_icon).layoutParams
            // Only the height is forced; the width is whatever the layout gives the image view.
            lpLayoutParams.height = ivWidth
            helper.getView<ImageView>(R.id.iv_icon).layoutParams = lpLayoutParams

            // Only the top corners of the image are rounded, using the same 8dp radius as the card
            // background.
            ImageLoaderV4.getInstance().displayCropRoundImage(
                mContext,
                item.main_pic,
                helper.getView<ImageView>(R.id.iv_icon),
                0,
                Dimen2Utils.dpToPx(mContext, 8f),
                RoundedCornersTransformation.CornerType.TOP
            )
            helper.setViewText(R.id.tv_product_name, item.product_name)
            helper.setViewText(R.id.tv_desc, item.description)
            helper.getView<TextView>(R.id.tv_price).apply {
                // The price text is set before setTypeface runs on it. The 0.667f factor goes
                // straight to StringUtils.formatPriceText.
                text = StringUtils.formatPriceText(item.low_sku_price, 0.667f)
                setTypeface()
            }
            // The symbol is shown exactly when low_sku_price is non-empty; both branches set
            // visibility so a recycled view is reset either way.
            if (BeanUtils.isEmpty(item.low_sku_price)) {
                helper.getView<TextView>(R.id.tv_money_symbol).visibility = View.GONE
            } else {
                helper.getView<TextView>(R.id.tv_money_symbol).visibility = View.VISIBLE
            }
            // The original price is shown with a "¥" prefix when present; otherwise the text is
            // cleared so a recycled card does not keep another item's old price.
            if (!BeanUtils.isEmpty(item.low_sku_org_price)) {
                helper.getView<TextView>(R.id.tv_old_price).apply {
                    setOldPriceText("¥" + item.low_sku_org_price)
                }
            } else {
                helper.getView<TextView>(R.id.tv_old_price).text = ""
            }

            helper.setViewText(R.id.tv_sales, item.month_sell)

            root?.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    // Code 1 and the tag identify a normal product click; the position is read
                    // when tapped, not when bound.
                    callback?.onCallBack(1,
                        "click_normal_item",
                        item,
                        v,
                        helper.adapterPosition
                    )
                }
            })
        }
    }

    fun setCallBackListener(callback: IAdapterCallBackListener<Any?>?) {
        this.callback = callback
    }

    companion object
}
