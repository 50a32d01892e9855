/*
 * Holds the list of menu entries; the list itself may be null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class RecHomeV2MenuData(var menu: List<RecHomeV2MenuItem>? = null) {
}
