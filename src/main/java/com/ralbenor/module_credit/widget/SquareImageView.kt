/*
 * Makes an ImageView square: while measuring, it takes the width the parent offers and uses it for
 * the height as well, so the image area follows the parent's width.
 */
package com.ralbenor.module_credit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SuppressLint("AppCompatCustomView")
class SquareImageView : ImageView {

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When changeQuickRedirect is set and PatchProxy reports the call as supported, the
        // redirected code has already measured, so this body is skipped.
        if (PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec),
                this,
                changeQuickRedirect,
                false,
                27952,
                arrayOf(Int::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        //获取到父亲的宽度就行，让高度等于传入的宽度
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored entirely, so a width spec of size 300 gives a 300 by 300
        // view.
        setMeasuredDimension(width, width)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
