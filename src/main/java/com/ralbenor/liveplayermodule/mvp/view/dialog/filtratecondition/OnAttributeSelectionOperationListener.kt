/*
 * Callback set for a filter dialog. onConfirm, onSave and onPreview each receive the same four
 * nullable values: a price filter, a list of property filter entries, model data and the selected
 * tags. onReset takes no arguments. Implementers must handle a null for any section.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelData

interface OnAttributeSelectionOperationListener {
    fun onConfirm(
            bean: FilterPriceBean.PriceFilterBean?,
            beanList: List<FilterPropertyBean.MainBean.FilterDataBean>?,
            modelData: FiltrateModelData?, selectedTags: List<FilterPropertyBean.MainBean.FilterTag>?)

    fun onSave(bean: FilterPriceBean.PriceFilterBean?,
               beanList: List<FilterPropertyBean.MainBean.FilterDataBean>?,
               modelData: FiltrateModelData?, selectedTags: List<FilterPropertyBean.MainBean.FilterTag>?)

    fun onReset()

    fun onPreview(bean: FilterPriceBean.PriceFilterBean?,
                  beanList: List<FilterPropertyBean.MainBean.FilterDataBean>?,
                  modelData: FiltrateModelData?, selectedTags: List<FilterPropertyBean.MainBean.FilterTag>?)

}
