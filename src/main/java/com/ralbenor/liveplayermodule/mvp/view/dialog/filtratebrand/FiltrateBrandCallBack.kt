/*
 * Callback that delivers the chosen FiltrateModelData, which may be null.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

/**
 * Describe: 品牌筛选
 */
interface FiltrateBrandCallBack {
    fun onFiltrateSelected(filtrateModelData: FiltrateModelData?);
}
