/*
 * Declares four options as plain constants, with no fields or behaviour.
 */
package com.ralsavex.base.adapter

/**
 * StateModelDiffer 处理列表状态变化时使用的策略.
 */
enum class StateChangePolicy {
    IMMEDIATELY,

    DELAY_LOADING,

    CHANGE_ALL_NOT_DIFF,

    SYNC_DIFF
}
