package com.ralsavex.uilib.flexboxlayout

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexboxLayout

/**
 * A flexbox layout that shows at most [maxLines] lines; the limit is the flexbox's own max line
 * (unset, -1, by default: as many lines as the items need).
 */
open class FlexBoxLayoutMaxLines @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    var maxLines: Int
        get() = maxLine
        set(value) {
            maxLine = value
        }
}
