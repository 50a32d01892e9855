/*
 * Shows a service label as text inside a pentagon outline: the layout is inflated into this
 * ConstraintLayout once at construction, and setData fills the text and pentagon colors from a
 * ServiceLabelInfo. Labels not flagged as pentagon hide the whole view and leave its children
 * unchanged.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.element.LabelModelVo
import com.ralsavex.module.goodscard.view.element.inner.ILabelTextView
import com.ralsavex.module.goodscard.view.element.inner.PentagonView
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.module.goodscard.view.utils.gone
import com.ralsavex.uilib.common.ZZTextView

/**
 * @Description 五边形文本 ConstraintLayout
 */
class LabelPentagonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ILabelTextView {

    /**
     * Resolved on first access, which only happens after init has inflated the layout, so the
     * lookups find the children.
     */
    private val tvPentagon: ZZTextView by lazy { findViewById(R.id.tv_pentagon) }
    private val viewPentagon: PentagonView by lazy { findViewById(R.id.view_pentagon) }

    init {
        inflate(context, R.layout.goodscard_item_service_pentagon_label, this)
    }

    override fun getShowingText(): String? = tvPentagon.text?.toString()

    override fun setData(vo: LabelModelVo.ServiceLabelInfo, onClick: ((String?) -> Unit)?) {
        // Non-pentagon labels return here, before the text or colors are set.
        if (!vo.isPentagonView) {
            gone()
            return
        }
        tvPentagon.text = vo.labelText
        // A null text color falls back to #111111, and the same color is passed as parseColor's
        // second argument.
        tvPentagon.setTextColor(UtilExport.PARSE.parseColor(vo.textColor ?: "#111111", Color.parseColor("#111111")))
        // The 0.2 dp stroke width is converted to pixels with this view's resources.
        viewPentagon.setStrokeWidth(0.2f.dp(resources))
        viewPentagon.setStrokeColor(UtilExport.PARSE.parseColor(vo.borderColor ?: "#111111", Color.parseColor("#111111")))
        // Without a background color the pentagon fill is transparent.
        viewPentagon.setBgColor(UtilExport.PARSE.parseColor(vo.bgColor ?: "#00000000", Color.TRANSPARENT))
    }

}
