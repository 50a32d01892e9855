package com.ralsavex.base.adapter.view

import com.ralsavex.base.adapter.Action

/**
 * 空Model，占位。
 * 内建的[Placeholder]会转化[Empty]为无数据状态，点击会触发actionHandler.handle(Empty)。
 */
object Empty : PlaceholderModel(), Action
