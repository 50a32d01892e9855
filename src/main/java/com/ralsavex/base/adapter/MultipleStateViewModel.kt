/*
 * A base ViewModel that holds the list state, which starts as Loading. Subclasses can supply a
 * different flow by overriding getMutableState, and handle and onCleared are empty hooks.
 */
package com.ralsavex.base.adapter

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class MultipleStateViewModel : ViewModel(), MultipleModelStateSource, UIEffect, ActionHandler {
    /**
     * The getter calls getMutableState on every read, so collectors see the overriding flow.
     */
    final override  val state: StateFlow<State<List<Model>>>
    get() = getMutableState()
    private  val effects = MutableSharedFlow<Effect>()

    private  val mutableState = MutableStateFlow<State<List<Model>>>(State.Loading)
    protected open fun getMutableState() = mutableState

    override fun handle(action: Action) {

    }

    public override fun onCleared() {

    }
}
