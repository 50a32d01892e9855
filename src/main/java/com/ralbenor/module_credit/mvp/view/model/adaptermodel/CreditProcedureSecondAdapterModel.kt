/*
 * Builds the row list for the second procedure step. The Builder appends rows of types 100, 103
 * and 104, all pointing at the same CreditProcedureData, and build copies the Builder's lists into
 * the model. Each row exposes its type through MultiItemEntity for a multi-type adapter.
 */
package com.ralbenor.module_credit.mvp.view.model.adaptermodel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData

/**
 * 工作流模块第二步适配器数据模型
 */
class CreditProcedureSecondAdapterModel : CreditProcedureAdapterModel {
    val items: ArrayList<ItemBean> = ArrayList()
    val itemIndexes: HashMap<String, Int> = HashMap()
    private constructor(builder: Builder) {
        items.addAll(builder.items)
        itemIndexes.putAll(builder.itemIndexes)
    }


    open class ItemBean(private val type: Int, var data: CreditProcedureData?) :
        MultiItemEntity {
        override fun getItemType(): Int = type
    }

    class Builder {
        val items: ArrayList<ItemBean> = ArrayList()
        val itemIndexes: HashMap<String, Int> = HashMap()
        fun addSecondProcedureData(data: CreditProcedureData?): Builder {
            // The size is taken before each add, so the stored value is that row's position:
            // 100→0, 103→1, 104→2 on an empty builder.
            itemIndexes["100"] = items.size
            items.add(ItemBean(100, data))
            itemIndexes["103"] = items.size
            items.add(ItemBean(103, data))
            itemIndexes["104"] = items.size
            items.add(ItemBean(104, data))
            return this
        }

        fun build(): CreditProcedureSecondAdapterModel {
            return CreditProcedureSecondAdapterModel(this)
        }
    }
}
