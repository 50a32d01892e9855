/*
 * Holds one row per college name for the college query list, and every row has type 100. The
 * Builder fills the first list. Afterwards, clear followed by addColleges refills the same model
 * instead of building a new one.
 */
package com.ralbenor.module_credit.mvp.view.model.adaptermodel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.module_credit.entity.CollegeNameBean

/**
 * 院校查询适配器数据模型
 */
class CreditQueryCollegesAdapterModel : CreditProcedureAdapterModel {
    val items: ArrayList<ItemBean> = ArrayList()
    private val itemIndexes: HashMap<String, Int> = HashMap()
    private constructor(builder: Builder) {
        items.addAll(builder.items)
        itemIndexes.putAll(builder.itemIndexes)
    }


    open class ItemBean(private val type: Int, var data: String?) :
        MultiItemEntity {
        override fun getItemType(): Int = type
    }

    class Builder {
        val items: ArrayList<ItemBean> = ArrayList()
        val itemIndexes: HashMap<String, Int> = HashMap()
        fun addColleges(list: ArrayList<CollegeNameBean.ListBean>?): Builder {
            // A null list adds no rows and returns the builder as it was.
            list?.run {
                forEach {
                    // The key is the same on every pass, so after the loop it holds the position
                    // of the last college, for example 2 for three colleges.
                    itemIndexes["100"] = items.size
                    items.add(ItemBean(100,it.name))
                }
            }
            return this
        }

        fun build(): CreditQueryCollegesAdapterModel {
            return CreditQueryCollegesAdapterModel(this)
        }
    }

    /**
     * Call this before addColleges to replace the rows rather than append to them.
     */
    fun clear() {
        items.clear()
        itemIndexes.clear()
    }

    fun addColleges(list: ArrayList<CollegeNameBean.ListBean>?) {
        list?.run {
            forEach {
                itemIndexes["100"] = items.size
                items.add(ItemBean(100,it.name))
            }
        }
    }


}
