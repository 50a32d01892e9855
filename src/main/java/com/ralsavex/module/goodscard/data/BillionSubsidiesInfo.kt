/*
 * Holds the left and right texts of a subsidy label.
 */
package com.ralsavex.module.goodscard.data

import androidx.annotation.Keep

import com.ralsavex.module.goodscard.data.element.LabelModelVo

@Keep
class BillionSubsidiesInfo(
    val leftInfo: String?,
    val rightInfo: String?
) {
    companion object {
        /**
         * The left text comes from the nested leftText label, and the right text from the label's
         * own text.
         */
        fun createFromServiceLabelInfo(vo: LabelModelVo.ServiceLabelInfo): BillionSubsidiesInfo =
            BillionSubsidiesInfo(
                vo.leftText?.labelText,
                vo.labelText
            )
    }
}
