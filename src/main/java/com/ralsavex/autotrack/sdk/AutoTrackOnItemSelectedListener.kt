/*
 * Lets item-selection trackers override only onItemSelected by giving onNothingSelected an empty
 * body.
 */
package com.ralsavex.autotrack.sdk

import android.widget.AdapterView

abstract class AutoTrackOnItemSelectedListener : AutoTrackClickListener,
    AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
