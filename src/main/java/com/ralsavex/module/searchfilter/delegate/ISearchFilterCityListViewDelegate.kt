/*
 * Creates a city-list view for a given context, or null.
 */
package com.ralsavex.module.searchfilter.delegate

import android.content.Context

fun interface ISearchFilterCityListViewDelegate {
    fun get(context: Context): ISearchFilterCityListView?
}
