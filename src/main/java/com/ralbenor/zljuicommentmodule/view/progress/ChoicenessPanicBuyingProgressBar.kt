package com.ralbenor.zljuicommentmodule.view.progress

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The sold share of a flash-sale product on the choiceness home's card 6: a horizontal bar out of
 * 100 whose target is the percentage its card puts in [getTag] (an Int); [start] fills it up to
 * that from empty.
 */
class ChoicenessPanicBuyingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        max = 100
    }

    fun start() {
        val target = tag as? Int ?: 0
        ObjectAnimator.ofInt(this, "progress", 0, target).setDuration(800).start()
    }
}
