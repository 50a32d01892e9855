/*
 * Scene of type "manual", identified only by its name.
 */
package com.ralsavex.module.webview.prerender

data class ManualScene(val name: String) : Scene("manual")
