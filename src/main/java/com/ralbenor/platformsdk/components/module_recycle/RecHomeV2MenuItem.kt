/*
 * Describes one menu entry: its normal and selected color and icon, label, type, URL and login
 * flag.
 */
package com.ralbenor.platformsdk.components.module_recycle

/**
 * Every field is a nullable string; only tag and must_login can be reassigned after creation.
 */
data class RecHomeV2MenuItem(
        val color: String? = null,
        val icon: String? = null,
        val menu: String? = null,
        var tag: String? = null,
        val selected_color: String? = null,
        val selected_icon: String? = null,
        val type: String? = null,
        val url: String? = null,
        var must_login: String? = null) {
}
