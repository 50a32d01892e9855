/*
 * Lets the host page drive its loading dialog and supply the container that hosts the drop-down
 * filter menus.
 */
package com.ralsavex.module.searchfilter.delegate

import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer

interface ISearchFilterUiDelegate {
    fun setPageDialogLoading(loading: Boolean, cancelable: Boolean, delay: Boolean)

    fun getDropDownMenuContainer(): SearchFilterDropDownMenuContainer
}
