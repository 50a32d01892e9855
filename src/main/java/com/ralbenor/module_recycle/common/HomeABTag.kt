/*
 * Gives out one shared HomeABTag, created through a private holder object, whose private home-page
 * type starts as OldHomePage.
 */
package com.ralbenor.module_recycle.common

/**
 * 回收首页 AB-TAG
 */
class HomeABTag private constructor(){

    companion object {
        val instance = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance: HomeABTag = HomeABTag()
    }

    private var homePageType: HomePageType = OldHomePage()
}
