/*
 * Receives visibility changes; the default body ignores them, so implementers override it only
 * when needed.
 */
package com.ralsavex.module.searchfilter.view

interface ISystemCateWallTabRightView {

    fun notifyViewVisible(isVisible: Boolean) {}

}
