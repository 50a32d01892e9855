package com.lanmetra.module_repair.presenter

import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.entity.RepairModelDetailData
import com.lanmetra.module_repair.entity.RepairModelDetailHitchMapItem

/**
 * 类功能描述
 * 维修选择故障界面内求助类
 */
interface IRepairSelectFaultPresenter<T : IBaseRePairView> : IRepairBasePresenter<T> {

    /**
     * 是否存在满足条件的fault项
     * @param data 数据
     */
    fun hasMatchingHitch(data: RepairModelDetailData?): Boolean

    /**
     * 封装维修选择数据
     * @param data 数据
     */
    fun buildSelectionJson(data: RepairModelDetailData?): String

    /**
     * 设置默认选中项
     * @param data 数据
     */
    fun applyDefaultSelections(data: RepairModelDetailData?)

    /**
     * 根据接口对于fault的前提条件和信赖逻辑，判断当前是否已经命中一个可展示的fault项
     * @param data 数据
     * @param selectedHitchItem 当前选中的fault
     * @return 布尔值
     */
    fun isHitchSatisfied(data: RepairModelDetailData?, selectedHitchItem: RepairModelDetailHitchMapItem?): Boolean

}
