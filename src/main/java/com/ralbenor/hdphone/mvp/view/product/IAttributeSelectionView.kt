package com.ralbenor.hdphone.mvp.view.product

import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

/**
 * 用于获取筛选列表数据
 */
interface IAttributeSelectionView : IBaseView {
}
