/*
 * Keeps one instance per search page, keyed by the tags home, result and empty, creating a page on
 * first request and returning the cached one afterwards. A cached fragment's tag is worked out
 * from its class by getTagForClass, so lookup and creation match only while both when blocks list
 * the same three classes. getFragmentsExcept returns the other cached pages.
 */
package com.lanmetra.module_repair.view.search

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.util.Logger2

class SearchFragmentManager {
    private val fragments: ArrayList<Base2Fragment> = ArrayList<Base2Fragment>(3)

    fun getTagForClass(clazz: Class<*>): String? {
        return when (clazz) {
            RepairSearchFragment::class.java -> homeTag
            RepairSearchResultFragment::class.java -> resultTag
            RepairSearchEmptyFragment::class.java -> emptyTag
            else -> null
        }
    }

    fun getOrCreateFragment(tag: String): Base2Fragment? {
        // This is a linear scan of at most three entries. An unknown tag matches nothing, and
        // createFragment returns null for it, so nothing is cached.
        var page: Base2Fragment? = fragments.firstOrNull { tag == getTagForClass(it.javaClass) }
        if (page == null) {
            page = createFragment(tag)
            if (page != null) {
                fragments.add(page)
            }
        }
        return page
    }

    private fun createFragment(tag: String): Base2Fragment? {
        Logger2.i("SearchFragmentManager", "getFragmentInstance $tag")
        return when (tag) {
            homeTag -> {
                //搜索首页
                RepairSearchFragment()
            }

            resultTag -> {
                //搜索结果
                RepairSearchResultFragment()
            }

            emptyTag -> {
                //搜索为空
                RepairSearchEmptyFragment()
            }

            else -> null
        }
    }

    fun getFragmentsExcept(filterFragment: Base2Fragment?): List<Base2Fragment> {
        // Builds a new list using equality. A null argument returns every cached page, and pages
        // that have not been created yet are not included.
        return fragments.filter { it != filterFragment }
    }

    companion object {
        val homeTag: String = "home"
        val resultTag: String = "result"
        val emptyTag: String = "empty"
    }
}
