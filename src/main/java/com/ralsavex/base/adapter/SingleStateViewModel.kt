/*
 * A ViewModel that exposes one model's state, starting as Loading. The state getter calls
 * getMutableState on every read, so an override replaces the flow that collectors receive, and
 * handle is an empty hook.
 */
package com.ralsavex.base.adapter

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class SingleStateViewModel<T:Model> : ViewModel() , SingleModelStateSource<T>,UIEffect,ActionHandler{

    final override val state: StateFlow<State<T>>
        get() = getMutableState()

    // 需要替换状态流时重写 getMutableState()
    private val mutableState = MutableStateFlow<State<T>>(State.Loading)

    private val effects = MutableSharedFlow<Effect>()

    protected open fun getMutableState() = mutableState
    override fun handle(action: Action) {
    }
}
