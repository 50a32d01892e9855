package com.ralsavex.base.adapter.view

import com.ralsavex.base.adapter.Action

/**
 * 错误Model，占位
 * 内建的[Placeholder]会转化[Error]为错误状态，点击会触发ActionHandler.handle(Error)。
 */
object Error : PlaceholderModel(), Action
