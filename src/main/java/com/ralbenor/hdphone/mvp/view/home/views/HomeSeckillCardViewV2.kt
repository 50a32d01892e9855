/*
 * Declares the second seckill card variant, a countdown card that keeps the bind counters
 * SeckillCardV2Adapter uses to alternate products.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@SuppressLint("ViewConstructor")
class HomeSeckillCardViewV2 protected constructor() : BaseSeckillCardView(null) {
    private var listener: OnSeckillClickListener? = null
    fun getListener(): OnSeckillClickListener? {
        return listener
    }

    /**
     * SeckillCardV2Adapter advances this on each left-view bind; the right view uses countTwo.
     */
    internal var countOne = 0
    internal var countTwo = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
