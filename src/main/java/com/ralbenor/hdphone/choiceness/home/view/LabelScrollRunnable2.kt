/*
 * Centres the selected label in the label row once the row has laid out: it measures the selected
 * label's name with the first visible item's paint and padding, then scrolls that position to an
 * offset of half the leftover row width.
 */
package com.ralbenor.hdphone.choiceness.home.view

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessCategoryLabelBean
import com.ralbenor.platformsdk.util.Logger2
import kotlinx.android.synthetic.main.choiceness_fragment_normal.*
import kotlin.jvm.internal.Ref

internal class LabelScrollRunnable2(private val list: List<ChoicenessCategoryLabelBean.LabelBean?>?,
                                    private val ref: Ref.IntRef,
                                    private val fragment: ChoicenessHomeNormalFragment) : Runnable {
    override fun run() {
        val itemView = fragment.rv_label?.getChildAt(0)
        if (itemView is TextView) {
            val paint = itemView.paint
            val width = paint.measureText(list?.get(ref.element)?.type_name
                    ?: "") + (itemView.getPaddingLeft() + itemView.getPaddingRight())
            // Example: a row width of 1080 and text of 120 plus padding of 40 give a width of 160
            // and an offset of 460; nothing happens unless the first child is a TextView.
            val offset = ((fragment.rv_label?.width
                    ?: 0) - width.toInt()) / 2
            Logger2.debug(fragment.javaClass.simpleName, "rv_label item width --> $width")
            Logger2.debug(fragment.javaClass.simpleName, "offset --> $offset")
            (fragment.rv_label?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(ref.element, offset)
        }
    }

}
