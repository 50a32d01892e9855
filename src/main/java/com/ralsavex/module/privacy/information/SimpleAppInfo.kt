package com.ralsavex.module.privacy.information

/**
 * AppInfo 映射类
 *
 */
internal class SimpleAppInfo(val pkg: String, val name: String, val install: Long)
