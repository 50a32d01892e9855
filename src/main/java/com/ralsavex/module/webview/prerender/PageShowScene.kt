package com.ralsavex.module.webview.prerender

/**
 * 页面显示时出现场景的信息
 */
data class PageShowScene(val pageId: String) : Scene("page_show")
