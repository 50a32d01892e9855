package com.ralsavex.module.webview.prerender

/**
 * 新增模板结果
 */
class AddTemplateResult(val success: Boolean, val message: String?)
