package com.ralsavex.base.adapter

/**
 * 处理视图产生的[Action]。
 */
interface ActionHandler {
    fun handle(action: Action)
}
