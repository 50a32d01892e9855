/*
 * Passes each UI event on to every registered AutoTrack listener that implements the matching
 * Android listener interface. Each method follows the same pattern. It filters the shared listener
 * set by type, then calls that listener's callback with the same arguments inside its own
 * try/catch. A Throwable from one listener is printed and the loop moves on, so the listeners
 * after it still get the event. Seek bars forward only the end of a touch. The Boolean returned by
 * expandable-list click callbacks is dropped.
 */
package com.ralsavex.autotrack.sdk

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.TabHost

import androidx.annotation.Keep

@Keep
object AutoTrackClick {
    fun autoTrackAdapterViewOnItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // filterIsInstance copies the matches into a new list before forEach runs. A listener that
        // registers another during its callback therefore does not disturb this loop, and the new
        // listener gets only later events. A listener that implements several interfaces is
        // reached by every matching method.
        AutoTrack.getListeners().filterIsInstance<AdapterView.OnItemClickListener>()
            .forEach { listener ->
                try {
                    listener.onItemClick(parent, view, position, id)
                } catch (t: Throwable) {
                    // Catching Throwable stops one failing listener from skipping the rest or
                    // throwing into the caller; the error is only printed.
                    t.printStackTrace()
                }
            }
    }
    /**
     * Only the selection is forwarded; onNothingSelected is never sent, and
     * AutoTrackOnItemSelectedListener gives it an empty body.
     */
    fun autoTrackAdapterViewOnItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        AutoTrack.getListeners().filterIsInstance<AdapterView.OnItemSelectedListener>()
            .forEach { listener ->
                try {
                    listener.onItemSelected(parent, view, position, id)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    fun autoTrackDialogOnClick(dialogInterface: DialogInterface?, whichButton: Int) {
        AutoTrack.getListeners().filterIsInstance<DialogInterface.OnClickListener>()
            .forEach { listener ->
                try {
                    listener.onClick(dialogInterface, whichButton)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    /**
     * Multi-choice clicks go only to DialogInterface.OnMultiChoiceClickListener implementations,
     * with the checked state. Plain dialog clicks go through autoTrackDialogOnClick instead.
     */
    fun autoTrackDialogOnMultiChoiceClick(dialogInterface: DialogInterface?, whichButton: Int, isChecked: Boolean) {
        AutoTrack.getListeners().filterIsInstance<DialogInterface.OnMultiChoiceClickListener>()
            .forEach { listener ->
                try {
                    listener.onClick(dialogInterface, whichButton, isChecked)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    fun autoTrackExpandableListViewOnChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long) {
        AutoTrack.getListeners().filterIsInstance<ExpandableListView.OnChildClickListener>()
            .forEach { listener ->
                try {
                    listener.onChildClick(parent, v, groupPosition, childPosition, id)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    fun autoTrackExpandableListViewOnGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long) {
        AutoTrack.getListeners().filterIsInstance<ExpandableListView.OnGroupClickListener>()
            .forEach { listener ->
                try {
                    listener.onGroupClick(parent, v, groupPosition, id)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    fun autoTrackOnCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        AutoTrack.getListeners().filterIsInstance<CompoundButton.OnCheckedChangeListener>()
            .forEach { listener ->
                try {
                    listener.onCheckedChanged(view, isChecked)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    /**
     * This is the broadest case: every listener that implements View.OnClickListener gets each
     * forwarded click, and the view may be null.
     */
    fun autoTrackOnClick(view: View?) {
        AutoTrack.getListeners().filterIsInstance<View.OnClickListener>()
            .forEach { listener ->
                try {
                    listener.onClick(view)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    fun autoTrackOnRatingBarChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        AutoTrack.getListeners().filterIsInstance<RatingBar.OnRatingBarChangeListener>()
            .forEach { listener ->
                try {
                    listener.onRatingChanged(ratingBar, rating, fromUser)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    /**
     * Progress changes are not forwarded. For example, a drag from 10 to 60 reaches listeners
     * once, at release, with a SeekBar whose progress is then 60.
     */
    fun autoTrackSeekBarOnStopTrackingTouch(seekBar: SeekBar?) {
        AutoTrack.getListeners().filterIsInstance<SeekBar.OnSeekBarChangeListener>()
            .forEach { listener ->
                try {
                    listener.onStopTrackingTouch(seekBar)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }
    /**
     * Only the tab id string is passed on, and a null id is forwarded as it is.
     */
    fun autoTrackTabHostOnTabChanged(tabId: String?) {
        AutoTrack.getListeners().filterIsInstance<TabHost.OnTabChangeListener>()
            .forEach { listener ->
                try {
                    listener.onTabChanged(tabId)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
    }

}
