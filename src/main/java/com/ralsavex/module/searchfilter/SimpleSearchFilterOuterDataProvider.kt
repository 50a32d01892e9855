/*
 * Abstract base that supplies defaults: null keyword, tab id and tab name, and search scene "0".
 */
package com.ralsavex.module.searchfilter

abstract class SimpleSearchFilterOuterDataProvider : ISearchFilterOuterDataProvider {
    override val keyword: String?
        get() = null

    override val tabId: String?
        get() = null

    override val tabName: String?
        get() = null

    override val searchScene: String
        get() = "0"
}
