/*
 * Callback that receives the adapter position of a selected item.
 */
package com.ralsavex.module.searchfilter.module.cateview

interface OnItemSelectedListener {
    fun onItemSelected(adapterPosition: Int)
}
