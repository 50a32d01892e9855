/*
 * Common contract for label views: filling from a ServiceLabelInfo with an optional click
 * callback, and asView casting the implementer itself, so implementers must be Views.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.view.View
import com.ralsavex.module.goodscard.data.element.LabelModelVo

interface ILabelView {

    /**
     * 通用设置标签数据
     */
    fun setData(vo: LabelModelVo.ServiceLabelInfo, onClick: ((String?) -> Unit)? = null)

    /**
     * 获取标签视图
     */
    fun asView(): View {
        return this as View
    }

}
