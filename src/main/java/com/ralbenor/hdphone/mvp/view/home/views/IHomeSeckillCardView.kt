package com.ralbenor.hdphone.mvp.view.home.views

import android.view.View

/**
 * Describe:秒杀卡片View
 */
interface IHomeSeckillCardView {
    fun getView(): View
}
