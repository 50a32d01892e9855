/*
 * Lets a seckill card expose the view its scale animation runs on.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.view.View

/**
 * Describe:表示秒杀卡片View的界面，用于提供秒杀卡片执行动画的View
 */
interface ISeckillView {
    fun getAnimationView(): View
}
