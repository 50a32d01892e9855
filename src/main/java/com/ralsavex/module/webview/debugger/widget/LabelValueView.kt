/*
 * Shows one row made of a label, a value and an optional arrow, all inflated from a layout into
 * this ConstraintLayout. Each setter forwards straight to one of the three child views, and the
 * companion create builds a fully configured row in a single call.
 */
package com.ralsavex.module.webview.debugger.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.webview.debugger.R

class LabelValueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val label: TextView
    private val value: TextView
    private val arrow: ImageView

    init {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below can only find them after this step.
        LayoutInflater.from(context).inflate(
            R.layout.web_debugger_view_label_value,
            this,
            true
        )

        label = findViewById(R.id.label)
        value = findViewById(R.id.value)
        arrow = findViewById(R.id.arrow)
    }

    fun setArrowVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden arrow also gives up its space in the layout.
        arrow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLabel(label: String?) {
        this.label.text = label
    }

    fun setLabelPadding(left: Int, top: Int, right: Int, bottom: Int) {
        label.setPadding(left, top, right, bottom)
    }

    fun setLabelTypeface(typeface: Typeface) {
        label.typeface = typeface
    }

    fun setTextSize(dpSize: Float) {
        // Both texts use density-independent units, so a size of 12 renders at 36 px on a density
        // 3 screen.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize)
        value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize)
    }

    fun setValue(value: String?) {
        this.value.text = value
    }

    fun setValueColor(@ColorInt color: Int) {
        value.setTextColor(color)
    }

    fun setValuePadding(left: Int, top: Int, right: Int, bottom: Int) {
        value.setPadding(left, top, right, bottom)
    }

    fun setValueTextIsSelectable(selectable: Boolean) {
        value.setTextIsSelectable(selectable)
    }

    companion object {
        fun create(
            context: Context,
            label: String,
            value: String,
            @ColorInt valueColor: Int? = null,
            arrowVisible: Boolean = false,
            textSize: Float = 12f,
            onClick: (() -> Unit)? = null
        ): LabelValueView =
            LabelValueView(context).apply {
                setTextSize(textSize)
                setLabel(label)
                setValue(value)
                // A null color leaves the value's text color as the layout defines it.
                valueColor?.let { setValueColor(it) }
                setArrowVisible(arrowVisible)
                // The listener is installed even when onClick is null, which makes the row
                // clickable; a tap then does nothing.
                setOnClickListener { onClick?.invoke() }
            }
    }
}
