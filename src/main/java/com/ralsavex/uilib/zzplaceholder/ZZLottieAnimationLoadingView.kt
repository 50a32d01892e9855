/*
 * Fixed-size Lottie view that loops a bundled loading animation and ties playback to its window
 * and visibility state through the overrides below.
 */
package com.ralsavex.uilib.zzplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralsavex.module.coreutils.impl.UtilExport

class ZZLottieAnimationLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        val size = UtilExport.MATH.dp2px(50f)
        // These params only give a 50dp square default, and a parent that adds the view with its
        // own params replaces them.
        layoutParams = ViewGroup.LayoutParams(
            size, size
        )

        setAnimation(R.raw.loading_placeholder)
        // INFINITE keeps the loop going until cancelAnimation is called from detach or a
        // visibility change.
        repeatCount = LottieDrawable.INFINITE
    }

    // The animation only runs while the view is attached and visible.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) {
            playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    /**
     * VISIBLE starts playback even when the view is not yet attached, and both INVISIBLE and GONE
     * stop it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            playAnimation()
        } else {
            cancelAnimation()
        }
    }
}
