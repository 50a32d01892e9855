/*
 * A single row with a text label and an editable input, inflated from layout_param_item. The label
 * can be read and set, while the input can only be read.
 */
package com.sylatec.debuglibrary.debugView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.sylatec.debuglibrary.R

class ParamItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
 
    private lateinit var labelView: TextView
    private lateinit var inputView: EditText
 
    init {
        // Passing this as the root attaches the inflated children directly to the FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_param_item, this)
        // !! throws at construction if the layout lacks tv_label or et_input.
        labelView = findViewById<TextView>(R.id.tv_label)!!
        inputView = findViewById<EditText>(R.id.et_input)!!
    }
 
    var label: String
        get() = labelView.text.toString()
        set(value) { labelView.text = value }
 
    /**
     * Each read returns the current typed text.
     */
    val input: String
        get() = inputView.text.toString()
}
