package com.ralbenor.hdphone.mvp.view.home.views

import android.view.View
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean

/**
 * Listener of a seckill card: its countdown ran out (at the given time in milliseconds), or one
 * of its products was tapped.
 */
interface OnSeckillClickListener {
    fun onCountdownEnd(currentTime: Long)

    fun onProductClick(view: View, product: HomeSeckillBean.SekillProductBean?, position: Int)
}
