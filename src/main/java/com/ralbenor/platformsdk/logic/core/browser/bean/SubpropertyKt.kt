@file:JvmName("SubpropertyKt")

package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * 1=渠道特参（UMS，没有其他类型我们回传三方的参数留空）
 */
const val TYPE_UMS = 1
