/*
 * Holds a scope, a single-model state source and an action handler, each assignable only inside
 * this class.
 */
package com.ralsavex.base.adapter

import kotlinx.coroutines.CoroutineScope

class SingleModelAdapter<T : Model> {
    lateinit var scope: CoroutineScope
        private set
    lateinit var stateSource: SingleModelStateSource<T>
        private set
    lateinit var actionHandler: ActionHandler
        private set
}
