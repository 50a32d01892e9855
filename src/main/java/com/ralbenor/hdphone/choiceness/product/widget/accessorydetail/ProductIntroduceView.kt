/*
 * A text view whose setData just assigns the given CharSequence as its text, with no formatting of
 * its own.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ProductIntroduceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setData(text: CharSequence) {
        this.text = text
    }
}
