/*
 * Binds product cards in the right-hand grid, two to a row beside the series list. Each item is
 * cast to BrandPavilionClassifyBean.SubBean and passed to bindProduct. bindProduct sizes the card
 * from the screen width, draws a rounded white background, loads the rounded image and fills name,
 * price and old price. Card taps go to the listener stored by setAdapterCallBackListener, which is
 * read only when a click arrives, so it may be set or cleared at any time.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setViewText

class BrandPavilionClassifyRightProductAdapter() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.brand_pavilion_recycle_item_classify_right_product) {

    /**
     * Stays null until set; taps then do nothing.
     */
    private var callbackListener :IAdapterCallBackListener<Any>?=null;

    fun setAdapterCallBackListener(listener: IAdapterCallBackListener<Any>?) {
        callbackListener = listener
    }

    /**
     * An item that is neither a SubBean nor null makes this cast throw ClassCastException.
     */
    public override fun convert(helper: BaseViewHolder, item: Any?) {
        bindProduct(helper, item as BrandPavilionClassifyBean.SubBean?);
    }

    fun bindProduct(helper: BaseViewHolder, item: BrandPavilionClassifyBean.SubBean?) {
        if (item != null) {
            // Three quarters of the screen minus 32dp, split into two columns: a 1080px screen at
            // density 3 gives 810 - 96 = 714px, so each square image is 357px.
            val InflateWidth = ScreenUtils.getScreenWidth() / 4 * 3 - Dimen2Utils.dpToPx(mContext, 32f)
            val itemInflateWidth = InflateWidth / 2;

            // Odd adapter positions get an 8dp right margin and even ones get none.
            val itemView = helper.itemView
            (itemView.layoutParams as RecyclerView.LayoutParams).rightMargin = if (helper.adapterPosition % 2 != 0) Dimen2Utils.dpToPx(mContext, 8f) else 0

            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            drawable.cornerRadius = Dimen2Utils.dpToPx(mContext, 8f).toFloat()
            itemView.background = drawable

            val imgProduct: ImageView? = helper.getView(R.id.iv_icon)
            if (imgProduct != null) {
                imgProduct.layoutParams.width = itemInflateWidth
                imgProduct.layoutParams.height = itemInflateWidth
            }

            ImageLoaderV4.getInstance().displayRoundImage(mContext, item.img, imgProduct, Dimen2Utils.dpToPx(mContext, 8f))
            helper.setViewText(R.id.tv_product_name, item.name)
            if (!item.price.isNullOrEmpty()) {
                helper.setVisible(R.id.tv_current_price, true)
                helper.setVisible(R.id.tv_price_symbol, true)
                helper.setVisible(R.id.tv_price_start, true)
                val price = helper.getView<TextView>(R.id.tv_current_price)
                price.setTypeface()
                price.text = item.price
            } else {
                // With setGone(id, false), the three price views are removed from the layout, not
                // just hidden.
                helper.setGone(R.id.tv_current_price, false)
                helper.setGone(R.id.tv_price_symbol, false)
                helper.setGone(R.id.tv_price_start, false)
            }
            val oldPrice: View? = helper.getView(R.id.tv_old_price)
            // The struck-through old price is only written when new_price is set; otherwise the
            // view's text is cleared.
            if (!item.new_price.isNullOrEmpty()){
                val tvOldPrice: TextView= oldPrice as TextView;
                tvOldPrice.text = item.new_price
                tvOldPrice.paint.isStrikeThruText = true
            } else {
                (oldPrice as? TextView)?.text = ""
            }
        }

        // The listener is attached even for a null item; taps pass code 1, an empty string, the
        // item, the view and the current adapter position.
        helper.itemView.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(view: View?) {
                if (callbackListener !=null){
                    callbackListener?.onCallBack(1,"",item,view,helper.adapterPosition)
                }
            }
        })
    }

}
