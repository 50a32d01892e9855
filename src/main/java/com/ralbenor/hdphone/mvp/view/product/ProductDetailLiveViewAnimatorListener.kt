/*
 * Logs each animator callback (start, repeat, end, cancel) under the owning product detail
 * activity's log tag and takes no other action.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.animation.Animator
import com.ralbenor.platformsdk.util.Logger2

class ProductDetailLiveViewAnimatorListener : Animator.AnimatorListener {
    /**
     * Must be assigned before the animator fires its first event, because every callback reads it
     * and an unset lateinit property throws when accessed.
     */
    lateinit var activity: ProductDetailActivity

    override fun onAnimationRepeat(animation: Animator) {
        Logger2.d(ProductDetailActivity.getLogTag(activity), "onAnimationRepeat")
    }

    override fun onAnimationEnd(animation: Animator) {
        Logger2.d(ProductDetailActivity.getLogTag(activity), "onAnimationEnd")
    }

    override fun onAnimationCancel(animation: Animator) {
        Logger2.d(ProductDetailActivity.getLogTag(activity), "onAnimationCancel")
    }

    override fun onAnimationStart(animation: Animator) {
        Logger2.d(ProductDetailActivity.getLogTag(activity), "onAnimationStart")
    }

}
