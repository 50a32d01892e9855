/*
 * Defines a click callback for adapter items that receives the position, a nullable item and an
 * event type, plus four label getters whose default texts implementations may override.
 */
package com.ralbenor.module_credit.listener

interface OnAdapterEventClickListener<T> {
    fun onEvent(position: Int, item: T?, eventType: String)

    fun getFirstLabel(): String {
        return "地址"
    }

    fun getSecondLabel(): String {
        return "学校"
    }

    fun getThirdLabel(): String {
        return "学历"
    }

    fun getFourthLabel(): String {
        return "名称"
    }
}
