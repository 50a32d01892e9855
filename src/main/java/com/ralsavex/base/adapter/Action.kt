package com.ralsavex.base.adapter

/**
 * 视图产生的事件，交给[ActionHandler]处理。
 */
interface Action
