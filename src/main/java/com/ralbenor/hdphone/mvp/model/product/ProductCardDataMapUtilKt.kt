/*
 * Adds an extension on ProductCardLabelBean that fills it from a CardInfoBean; JvmName sets the
 * Java class name.
 */
@file:JvmName("ProductCardDataMapUtilKt")

package com.ralbenor.hdphone.mvp.model.product

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean.CardInfoBean
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean

/**
 * 扩展方法（只能调用类的public方法，而且无法获取类的private参数）
 */
internal fun ProductCardLabelBean.mapCardInfoToLabel(data : CardInfoBean) : ProductCardLabelBean {
    // The receiver is used as the target, so the bean is changed in place and returned.
    return ProductCardDataMapUtil.CardInfoStrategy.mapCardInfo(data, this)
}
