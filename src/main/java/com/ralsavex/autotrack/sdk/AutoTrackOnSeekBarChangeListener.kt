/*
 * A base for seek-bar trackers. It leaves the progress and start-touch callbacks empty, so
 * subclasses must supply only onStopTrackingTouch.
 */
package com.ralsavex.autotrack.sdk

import android.widget.SeekBar

abstract class AutoTrackOnSeekBarChangeListener : AutoTrackClickListener,
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }
}
