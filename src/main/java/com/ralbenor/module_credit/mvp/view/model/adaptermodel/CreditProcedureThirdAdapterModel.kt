/*
 * Builds the row list for the third procedure step, which has four rows. Types 100, 101, 105 and
 * 106 all share one ThirdProcedureData. The Builder fills its lists in call order, and build
 * copies them into the model. Each row reports its type through MultiItemEntity.
 */
package com.ralbenor.module_credit.mvp.view.model.adaptermodel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData

/**
 * 工作流模块第三步适配器数据模型
 */
class CreditProcedureThirdAdapterModel : CreditProcedureAdapterModel {
    val items: ArrayList<ItemBean> = ArrayList()
    val itemIndexes: HashMap<String, Int> = HashMap()
    private constructor(builder: Builder) {
        items.addAll(builder.items)
        itemIndexes.putAll(builder.itemIndexes)
    }


    class ItemBean(private val type: Int, var data: CreditProcedureData.ThirdProcedureData?) :
        MultiItemEntity {
        override fun getItemType(): Int = type
    }

    class Builder {
        val items: ArrayList<ItemBean> = ArrayList()
        val itemIndexes: HashMap<String, Int> = HashMap()
        fun addThirdProcedureData(data: CreditProcedureData.ThirdProcedureData?): Builder {
            // Recording the size before each add makes the stored value the row's position: 100→0,
            // 101→1, 105→2, 106→3 on an empty builder.
            itemIndexes["100"] = items.size
            items.add(ItemBean(100, data))
            itemIndexes["101"] = items.size
            items.add(ItemBean(101, data))
            itemIndexes["105"] = items.size
            items.add(ItemBean(105, data))
            itemIndexes["106"] = items.size
            items.add(ItemBean(106, data))
            return this
        }

        fun build(): CreditProcedureThirdAdapterModel {
            return CreditProcedureThirdAdapterModel(this)
        }
    }
}
