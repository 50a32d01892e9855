package com.ralsavex.module.searchfilter

/**
 * Implementers need only supply the remaining members; these defaults report no keyword, tab id or
 * tab name.
 */
abstract class SimpleSearchFilterOuterDataProvider : ISearchFilterOuterDataProvider {
    override fun getKeyword(): String? {
        return null
    }

    override fun getTabId(): String? {
        return null
    }

    override fun getTabName(): String? {
        return null
    }

    /**
     * Scene "0" is the default when the subclass does not override it.
     */
    override fun getSearchScene(): String {
        return "0"
    }
}
