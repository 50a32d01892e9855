/*
 * Inflates a layout holding a middle text view and two along the bottom, and exposes all three as
 * read-only properties so callers set their text and style directly.
 */
package com.ralsavex.module.webview.debugger.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.webview.debugger.R

internal class TemplateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val middleTv: TextView
    val bottomLeftTv: TextView
    val bottomRightTv: TextView

    init {
        // Attached to this view, so the lookups below find the inflated children.
        LayoutInflater.from(context).inflate(
            R.layout.web_debugger_view_template,
            this,
            true
        )

        middleTv = findViewById(R.id.middle_tv)
        bottomLeftTv = findViewById(R.id.bottom_left_tv)
        bottomRightTv = findViewById(R.id.bottom_right_tv)
    }
}
