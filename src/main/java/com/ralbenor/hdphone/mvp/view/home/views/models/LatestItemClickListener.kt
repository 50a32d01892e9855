/*
 * Callback pair that the atmosphere icon model uses for latest-browse item taps and exposures.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models

interface LatestItemClickListener {
    fun onLatestItemClick(url: String?, title: String, position: Int)

    fun onLatestItemExposed(key: String)
}
