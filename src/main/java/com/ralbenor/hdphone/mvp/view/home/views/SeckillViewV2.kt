/*
 * A seckill card variant that inflates a second layout and makes its image square after the first
 * layout pass. Prices are shown the same way as in the first card. Unlike that card, it returns
 * itself as the view to animate.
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
 * Describe:首页秒杀商品卡，图片布局后宽高取较小值设为正方形
 */
class SeckillViewV2:FrameLayout,ISeckillView{
    private val saleView: TextView
    private val originalPriceView: TextView
    val imageView: ImageView

    @JvmOverloads

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :super(context, attrs, defStyleAttr){
    LayoutInflater.from(context).inflate(R.layout.layout_seckill_view_v2, this)
    saleView = findViewById(R.id.tvSale)
    originalPriceView = findViewById(R.id.tvOriginalPrice)
    imageView = findViewById(R.id.iv)
    // Posted so the code runs after layout, when the image has a measured size; for example, 300
    // by 200 px becomes 200 by 200 px. It runs once, so later size changes are not squared again.
    imageView.post {
        val length = Math.min(imageView.height, imageView.width)
        // The layout params are changed in place, then a new layout is requested.
        imageView.layoutParams.width = length
        imageView.layoutParams.height = length
        imageView.requestLayout()
    }
    originalPriceView.paint.flags = originalPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
}

    @SuppressLint("SetTextI18n")
    fun setPrices(sale: String?, originalPrice: String?){
    saleView.text = sale
    // For example, "99" shows as the yen sign followed by 99, while null leaves the text empty.
    originalPriceView.text = originalPrice?.let { "\u00A5$it" }
}

    override fun getAnimationView(): View {
        // Returning the whole card makes the group's pulse shrink the image and the prices
        // together.
        return this
    }
}
