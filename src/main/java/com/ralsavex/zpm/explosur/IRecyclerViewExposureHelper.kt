package com.ralsavex.zpm.explosur

import androidx.recyclerview.widget.RecyclerView

interface IRecyclerViewExposureHelper {
    interface OnRecyclerViewExposureListener {
        /**
         * Receives adapter positions that are newly counted as exposed.
         */
        fun onRecyclerViewExposure(exposureItemList: List<Int>)
    }

    /**
     * 将本辅助类绑定到 [recyclerView] 上，所有操作均以此 [recyclerView] 为基础
     * @note 多次调用无效
     */
    fun attach(recyclerView: RecyclerView)

    /**
     * 重置记录的曝光内容。
     * 该重置有可能导致曝光数据重复，需要自行判断
     */
    fun reset()
}
