package com.ralbenor.hdphone.mvp.view.home.views

import android.view.View
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean

/**
 * Describe:秒杀卡片View
 */
interface IHomeSeckillCardView {
    fun getView(): View

    /**
     * Shows the activity, counting down from the current time (milliseconds) to its end.
     */
    fun bindData(currentTime: Long, activity: HomeSeckillBean.ActivityBean?)
}
