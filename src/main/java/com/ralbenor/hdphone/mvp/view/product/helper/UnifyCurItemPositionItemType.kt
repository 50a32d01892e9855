/*
 * Returns item type 0 for every position and ignores its argument.
 */
package com.ralbenor.hdphone.mvp.view.product.helper

val UnifyCurItemPositionItemType: (position: Int) -> Int = { 0 }
