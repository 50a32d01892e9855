package com.ralbenor.hdphone.mvp.view.product

import com.ralbenor.hdphone.mvp.entity.product.FiltrateRequestData
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelDataV3

/**
 * 操作监听接口
 */
interface OnAttributeSelectionOperationListenerV3 {

    /**
     * 确认选择
     * @param selectedList 选中的属性列表
     * @param isShowCmDialog 是否显示弹窗
     * @param filtrateData 筛选数据
     */
    fun onSelectionConfirmed(
        selectedList: List<FiltrateRequestData>,
        isShowCmDialog: Boolean,
        filtrateData: FiltrateModelDataV3?
    )
}
