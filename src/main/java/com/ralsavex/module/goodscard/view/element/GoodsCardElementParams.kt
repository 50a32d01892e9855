/*
 * Lays out a goods card's service labels as wrapping rows in a FlexboxLayout, with transparent
 * dividers between items and between lines. bindGoodsCardData extracts the service label list from
 * the card and passes it to bindData. bindData asks the recycler to match the child count to the
 * list size, then fills each child with the label at the same index. With no labels, the view is
 * hidden and left with zero children.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.data.element.LabelModelVo.ServiceLabelInfo
import com.ralsavex.module.goodscard.view.element.inner.GoodsTextImgLabelRecycler
import com.ralsavex.module.goodscard.view.element.inner.ServiceLabelView

/**
 * 参数信息
 */
class GoodsCardElementParams @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr),
    IGoodsCardCommonDataElement<GoodsCardVo>,
    IGoodsCardElement<GoodsCardElementParams.Vo> {
    class Vo(
        val serviceLabelsInfo: List<ServiceLabelInfo>?
    )

    private val recycler = GoodsTextImgLabelRecycler()

    init {
        dividerDrawableVertical = ResourcesCompat.getDrawable(
            resources, R.drawable.goodscard_para_line_transparent_dp4, context.theme
        )
        /**
         * Wrapping lets labels flow into new lines instead of being squeezed onto one row.
         */
        flexWrap = FlexWrap.WRAP
        showDividerHorizontal = SHOW_DIVIDER_MIDDLE
        showDividerVertical = SHOW_DIVIDER_MIDDLE
    }

    override fun bindGoodsCardData(vo: GoodsCardVo) {
        // A missing labelPosition gives a null list, which bindData treats the same as an empty
        // one.
        bindData(Vo(vo.labelPosition?.serviceLabelsInfo))
    }

    override fun bindData(vo: Vo) {
        // The view starts hidden and becomes visible only once at least one label is bound.
        visibility = GONE

        val serviceLabelsInfo = vo.serviceLabelsInfo
        if (serviceLabelsInfo.isNullOrEmpty()) {
            recycler.refreshParentView(this, 0)
        } else {
            // The loop relies on the recycler leaving exactly serviceLabelsInfo.size children,
            // each a ServiceLabelView. For example, three labels give children 0 to 2, and each
            // one is cast and set in order.
            recycler.refreshParentView(this, serviceLabelsInfo.size)
            visibility = VISIBLE
            for (i in serviceLabelsInfo.indices) {
                (getChildAt(i) as ServiceLabelView).setLabel(serviceLabelsInfo[i])
            }
        }
    }
}
