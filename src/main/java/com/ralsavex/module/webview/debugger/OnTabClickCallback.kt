/*
 * Declares the callback a tab bar calls with the index of the tapped tab.
 */
package com.ralsavex.module.webview.debugger

/**
 * tab切换回调
 *
 */
interface OnTabClickCallback {
  fun onTabClick(position: Int)
}
