/*
 * Text label that styles itself in its init block with fixed padding, a drawable background, 11sp
 * text and a near-black colour.
 */
package com.ralbenor.hdphone.view.order

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R

class PropertiesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        val p = ZljUtils.dimen().dp2px(4f)
        val cp = ZljUtils.dimen().dp2px(1.5f)
        // Left and right get the wider value p, top and bottom the smaller cp.
        setPadding(p, cp, p, cp)

        setBackgroundResource(R.drawable.bg_order_preperties)
        // SP units make the size follow the user's font scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        setTextColor(ZljUtils.colorUtils().parseColor("#111111"))
    }
}
