/*
 * Declares the first seckill card variant on top of the shared countdown card. It holds the
 * per-side bind counters that SeckillCardV1Adapter advances and reads to alternate products, plus
 * helpers that make a SeckillViewV1 square.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@SuppressLint("ViewConstructor")
class HomeSeckillCardViewV1 protected constructor() : BaseSeckillCardView(null) {
    private var listener: OnSeckillClickListener? = null
    fun getListener(): OnSeckillClickListener? {
        return listener
    }

    /**
     * SeckillCardV1Adapter increments this before each bind of the left view, and its parity picks
     * the product index. countTwo does the same for the right view.
     */
    internal var countOne = 0
    internal var countTwo = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private fun makeSquareOne(v: SeckillViewV1) {
            if (PatchProxy.proxy(arrayOf(v), null, changeQuickRedirect, true, 12503, arrayOf(SeckillViewV1::class.java), Void.TYPE).isSupported) {
                return
            }
            // Uses the current height for both sides. getHeight() is 0 before the view has been
            // laid out, and requestLayout() is needed for the new size to take effect.
            v.getLayoutParams().width = v.getHeight()
            v.getLayoutParams().height = v.getHeight()
            v.requestLayout()
        }

        private fun makeSquareTwo(v: SeckillViewV1) {
            if (PatchProxy.proxy(arrayOf(v), null, changeQuickRedirect, true, 12505, arrayOf(SeckillViewV1::class.java), Void.TYPE).isSupported) {
                return
            }
            v.getLayoutParams().width = v.getHeight()
            v.getLayoutParams().height = v.getHeight()
            v.requestLayout()
        }
    }
}
