package com.ralsavex.base.adapter.view

import android.view.ViewGroup
import com.ralsavex.base.adapter.ActionHandler
import com.ralsavex.base.adapter.Model

/**
 * View代理
 * 代理[T]Model类型到[ANY]view类型。
 * 包含View创建，View更新，事件传递，生命周期等全部内容。
 * @param T 代理的Model类型
 * @param ANY 内部视图，一般指ViewBinding或View
 * implement [Delegate] to create your own delegate。
 */
abstract class Delegate<T : Model, ANY : Any> {
    /**
     * Action处理者，用于传递View事件产生的Action。
     */
    lateinit var actionHandler: ActionHandler

    /**
     * 创建Holder逻辑。
     */
    abstract fun createHolder(parent: ViewGroup): Holder<T>

    /**
     * 绑定View，绑定数据操作
     */
    open fun bind(view: ANY, model: T) {}

    /**
     * [view]创建时被调用
     */
    open fun onCreated(view: ANY) {}

    /**
     * [view]绑定到Window（即将可见之前）被调用
     */
    open fun onAttached(view: ANY) {}

    /**
     * [view]与Window解绑（即将不可见）被调用
     */
    open fun onDetached(view: ANY) {}

    /**
     * Layout文件id
     */
    open val layoutResId: Int? = null

    /**
     * 布局资源类型
     */
    open val viewType: Int? = null
}
