/*
 * Single-method fun interface with no arguments, so a Kotlin lambda can implement it.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

fun interface OnAttributeStateChangeListener {
    /**
     * 属性状态改变时回调
     */
    fun onStateChanged()
}
