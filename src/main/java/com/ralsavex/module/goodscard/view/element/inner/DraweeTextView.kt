package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView

/**
 * A text view that shows the pictures of the [DraweeSpan]s in its text: they load while the view
 * is attached to a window and redraw the text when they arrive.
 */
open class DraweeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    // Null while TextView's constructor sets the first text.
    private var draweeSpans: Array<DraweeSpan>? = null
    private var attached = false

    override fun setText(text: CharSequence?, type: BufferType?) {
        draweeSpans?.forEach { it.onDetach() }
        super.setText(text, type)
        draweeSpans = (text as? Spanned)?.getSpans(0, text.length, DraweeSpan::class.java)
        if (attached) {
            draweeSpans?.forEach { it.onAttach(this) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        draweeSpans?.forEach { it.onAttach(this) }
    }

    override fun onDetachedFromWindow() {
        attached = false
        draweeSpans?.forEach { it.onDetach() }
        super.onDetachedFromWindow()
    }

    override fun invalidateDrawable(drawable: Drawable) {
        if (draweeSpans?.any { it.drawable === drawable } == true) {
            invalidate()
        } else {
            super.invalidateDrawable(drawable)
        }
    }
}
