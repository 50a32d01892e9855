package com.ralsavex.base.adapter.view

import com.ralsavex.base.adapter.Action

/**
 * 加载中Model，占位。
 * 内建的[Placeholder]会转化[Loading]为加载中状态，点击会触发actionHandler.handle(Loading)。
 */
object Loading:PlaceholderModel(),Action
