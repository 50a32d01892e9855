package com.ralsavex.base.adapter

import kotlinx.coroutines.flow.StateFlow

/**
 * 列表的状态来源。
 */
interface MultipleModelStateSource {
    val state: StateFlow<State<List<Model>>>
}
