/*
 * Builds the row list for the first procedure step. The Builder appends three rows that all share
 * one data object, and build copies the Builder's lists into the model. Each row reports its type
 * code through MultiItemEntity, so a multi-type adapter can choose a layout for each row.
 */
package com.ralbenor.module_credit.mvp.view.model.adaptermodel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData

/**
 * 工作流模块第一步适配器数据模型
 */
class CreditProcedureFirstAdapterModel : CreditProcedureAdapterModel {
    val items: ArrayList<ItemBean> = ArrayList()
    val itemIndexes: HashMap<String, Int> = HashMap()
    private constructor(builder: Builder) {
        items.addAll(builder.items)
        itemIndexes.putAll(builder.itemIndexes)
    }


    open class ItemBean(private val type: Int, var data: CreditProcedureData.FirstProcedureData?) :
        MultiItemEntity {
        override fun getItemType(): Int = type
    }

    class Builder {
        val items: ArrayList<ItemBean> = ArrayList()
        val itemIndexes: HashMap<String, Int> = HashMap()
        fun addFirstProcedureData(data: CreditProcedureData.FirstProcedureData?): Builder {
            // Each index is stored before its add, so it equals the new row's position: 100→0,
            // 101→1, 102→2 on an empty builder. A second call overwrites these keys with the later
            // positions.
            itemIndexes["100"] = items.size
            items.add(ItemBean(100, data))
            itemIndexes["101"] = items.size
            items.add(ItemBean(101, data))
            itemIndexes["102"] = items.size
            items.add(ItemBean(102, data))
            return this
        }

        fun build(): CreditProcedureFirstAdapterModel {
            return CreditProcedureFirstAdapterModel(this)
        }
    }
}
