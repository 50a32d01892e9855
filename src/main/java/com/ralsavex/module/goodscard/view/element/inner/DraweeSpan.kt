package com.ralsavex.module.goodscard.view.element.inner

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder

/**
 * A picture inside the text of a [DraweeTextView]: loaded from [uri] through Fresco once the view
 * is attached, drawn in a box of the given size, centred on its line, with the margins around it.
 */
class DraweeSpan private constructor(
    val uri: String?,
    private val width: Int,
    private val height: Int,
    private val marginLeft: Int,
    private val marginTop: Int,
    private val marginRight: Int,
    private val showAnimaImmediately: Boolean
) : ReplacementSpan() {

    private var holder: DraweeHolder<GenericDraweeHierarchy>? = null

    val drawable: Drawable?
        get() = holder?.topLevelDrawable

    fun onAttach(view: DraweeTextView) {
        val draweeHolder = holder ?: DraweeHolder.create(
            GenericDraweeHierarchyBuilder(view.resources).build(), view.context
        ).also { holder = it }
        draweeHolder.controller = Fresco.newDraweeControllerBuilder().setUri(uri)
            .setAutoPlayAnimations(showAnimaImmediately).setOldController(draweeHolder.controller).build()
        draweeHolder.topLevelDrawable?.run {
            setBounds(0, 0, width, height)
            callback = view
        }
        draweeHolder.onAttach()
    }

    fun onDetach() {
        holder?.onDetach()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // A picture taller than the text makes its line taller, evenly above and below.
        if (fm != null && height + marginTop > fm.descent - fm.ascent) {
            val extra = height + marginTop - (fm.descent - fm.ascent)
            fm.ascent -= extra / 2
            fm.descent += extra - extra / 2
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return marginLeft + width + marginRight
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val picture = drawable ?: return
        canvas.save()
        canvas.translate(x + marginLeft, (top + marginTop + (bottom - top - marginTop - height) / 2).toFloat())
        picture.draw(canvas)
        canvas.restore()
    }

    class Builder(private val uri: String?) {
        private var width = 0
        private var height = 0
        private var marginLeft = 0
        private var marginTop = 0
        private var marginRight = 0
        private var showAnimaImmediately = false

        fun setLayout(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun setMargin(left: Int, top: Int, right: Int) = apply {
            marginLeft = left
            marginTop = top
            marginRight = right
        }

        /**
         * Whether an animated picture plays as soon as it is loaded.
         */
        fun setShowAnimaImmediately(showAnimaImmediately: Boolean) = apply {
            this.showAnimaImmediately = showAnimaImmediately
        }

        fun build() = DraweeSpan(uri, width, height, marginLeft, marginTop, marginRight, showAnimaImmediately)
    }
}
