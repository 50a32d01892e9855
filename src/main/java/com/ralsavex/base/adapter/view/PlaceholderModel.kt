package com.ralsavex.base.adapter.view

import com.ralsavex.base.adapter.Model

/**
 * 占位Model，请使用实例[Loading]，[Error],[Empty]
 */
sealed class PlaceholderModel:Model()
