/*
 * StateModel describes what one placeholder state shows: an animation taken from a raw resource or
 * a URL, a title, a subtitle and up to two buttons with their click listeners. ZZPlaceholderLayout
 * reads these fields when it renders a state. The subtitle and both listeners are var, so they can
 * change after creation. The nested Builder keeps the same fields private and exposes only the two
 * listener setters.
 */
package com.ralsavex.uilib.zzplaceholder

import android.view.View
import androidx.annotation.RawRes

/**
 * A resId of 0 means no raw animation. The layout tries a non-empty lottieJsonUrl before resId, so
 * a URL wins when both are set.
 */
class StateModel(
    @RawRes val resId: Int = 0,
    val lottieJsonUrl: String? = null,
    val title: String? = null,
    var subtitle: String? = null,
    val negativeButton: String? = null,
    var negativeButtonClickListener: View.OnClickListener? = null,
    val positiveButton: CharSequence? = null,
    var positiveButtonClickListener: View.OnClickListener? = null
) {

    data class Builder(
        @RawRes private var resId: Int = 0,
        private var lottieJsonUrl: String? = null,
        private var title: String? = null,
        private var subtitle: String? = null,
        private var negativeButton: String? = null,
        private var negativeButtonClickListener: View.OnClickListener? = null,
        private var positiveButton: String? = null,
        private var positiveButtonClickListener: View.OnClickListener? = null
    ) {
        fun setNegativeButtonClickListener(value: View.OnClickListener?) {
            negativeButtonClickListener = value
        }

        fun setPositiveButtonClickListener(value: View.OnClickListener?) {
            positiveButtonClickListener = value
        }
    }
}
