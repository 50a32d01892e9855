package com.ralsavex.base.adapter

import kotlinx.coroutines.flow.StateFlow

/**
 * 单个Model的状态来源。
 */
interface SingleModelStateSource<T : Model> {
    val state: StateFlow<State<T>>
}
