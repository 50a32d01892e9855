/*
 * A seckill product card that inflates its layout, shows a sale price and a struck-through
 * original price prefixed with the yen sign, and offers only its image for the switch group to
 * animate. Prices are set through setPrices, which may be called again at any time to replace both
 * texts.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralbenor.hdphone.R

/**
 * Describe:首页秒杀商品卡
 */
class SeckillViewV1:FrameLayout,ISeckillView{
    private val saleView:TextView
    private val originalPriceView:TextView
    val imageView: ImageView

@JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):super(context, attrs, defStyleAttr){
    // Inflating with this card as the root attaches the layout's views as its children, which is
    // why the findViewById calls below can find them.
    LayoutInflater.from(context).inflate(R.layout.layout_seckill_view, this)
    saleView = findViewById(R.id.tvSale)
    originalPriceView = findViewById(R.id.tvOriginalPrice)
    imageView = findViewById(R.id.iv)
    // Adds strike-through to the paint flags, so the original price shows crossed out.
    originalPriceView.paint.flags = originalPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
}

    @SuppressLint("SetTextI18n")
    fun setPrices(sale:String?,originalPrice:String?){
    saleView.text = sale
    // A null originalPrice clears the text.
    originalPriceView.text = originalPrice?.let { "\u00A5$it" }
}

    /**
     * Only the image is scaled by the group's pulse; the price texts stay still.
     */
    override fun getAnimationView(): View {
        return imageView
    }
}
