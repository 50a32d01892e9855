/*
 * Per-item flags, defaulting to unselected, non-image and enabled.
 */
package com.ralbenor.module_recycle.bean.entity

data class SubPropertyState(var isSelecte: Boolean = false, var isImage: Boolean = false, var isEnable: Boolean = true)
