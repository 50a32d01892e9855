/*
 * Base dialog fragment that passes dialog close events and lifecycle events to outside listeners.
 * Both a cancel and a dismiss are forwarded to the optional onDismissListener held in dialogParam.
 * Each lifecycle and visibility callback calls super first and then reports to Sensors Data's
 * FragmentTrackHelper. Subclasses that override these callbacks must call super to keep that
 * reporting.
 */
package com.ralsavex.module.webview.container.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

abstract class BaseDialogFragment(open val dialogParam: DialogParam<*>) : DialogFragment() {

    /**
     * Runs after the framework's own cancel handling. The listener is skipped when dialogParam has
     * none.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogParam.onDismissListener?.onDismiss(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogParam.onDismissListener?.onDismiss(dialog)
    }

    /**
     * Each tracked callback calls super before FragmentTrackHelper, so the tracker sees the
     * fragment's state after the framework has updated it.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
