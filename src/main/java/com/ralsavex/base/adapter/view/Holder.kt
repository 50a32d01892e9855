/*
 * Base RecyclerView holder that takes its viewType from the delegate passed in, binds models of
 * type T, and reports attach and detach events to subclasses.
 */
package com.ralsavex.base.adapter.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.base.adapter.Model
import com.ralsavex.zpm.buz.trackExposure

/**
 * 自定义View或ViewBinding基类
 */
abstract class Holder<T : Model>(
    itemView: View,delegate:Delegate<T,*>
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Read once at construction; null when the delegate declares no viewType.
     */
    val viewType:Int? = delegate.viewType

    /**
     * 自定义View或ViewBinding绑定实体
     */
    abstract fun bind(model:T)

    /**
     * 可用于实现相应的ViewHolder的曝光数据上报
     */
    fun trackExposure() {
        itemView.trackExposure()
    }

    /**
     * Holder可见时触发
     */
    abstract fun onAttached()

    /**
     * Holder不可见时触发
     */
    abstract fun onDetached()
}
