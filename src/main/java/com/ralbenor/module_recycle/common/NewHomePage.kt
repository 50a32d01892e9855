package com.ralbenor.module_recycle.common

/**
 * 回收首页 AB-TAG
 */
class NewHomePage: HomePageType()
