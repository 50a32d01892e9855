/*
 * Callback interface that hands the current filter state back to a listener when data, a tag or a
 * price is selected. The state is the price filter, the property data list, the model data and the
 * tag list, and any of them may be null. Each method has an empty default body, so an implementer
 * overrides only the events it cares about.
 */
package com.ralbenor.hdphone.mvp.view.product

import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData

/**
 * 操作监听接口
 */
interface OnAttributeSelectionOperationListener {

    fun onDataSelected(priceFilter: FilterPriceBean.PriceFilterBean?,
                       dataList: List<FilterPropertyBean.MainBean.FilterDataBean>?,
                       filtrateData: FiltrateModelData?,
                       tagList: List<FilterPropertyBean.MainBean.FilterTag>?) {
    }

    fun onTagSelected(priceFilter: FilterPriceBean.PriceFilterBean?,
                      dataList: List<FilterPropertyBean.MainBean.FilterDataBean>?,
                      filtrateData: FiltrateModelData?,
                      tagList: List<FilterPropertyBean.MainBean.FilterTag>?) {
    }

    /**
     * Unlike the other two callbacks, tagList here is typed as a list of FilterDataBean rather
     * than FilterTag, so callers must pass that type.
     */
    fun onPriceSelected(priceFilter: FilterPriceBean.PriceFilterBean?,
                        dataList: List<FilterPropertyBean.MainBean.FilterDataBean>?,
                        filtrateData: FiltrateModelData?,
                        tagList: List<FilterPropertyBean.MainBean.FilterDataBean>?) {
    }
}
