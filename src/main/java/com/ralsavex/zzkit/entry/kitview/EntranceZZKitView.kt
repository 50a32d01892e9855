/*
 * Builds the floating debug-kit entrance icon: createView inflates the entrance layout,
 * setupClickListener sends taps on the root frame to onEntryClick, and initDefaultLayoutParams
 * places the icon on the right edge with margins taken from FloatIconConfig. Each click runs
 * between the instrumentation's enter and exit calls, and in between it records the tap for
 * tracking and opens the debug kit activity.
 */
package com.ralsavex.zzkit.entry.kitview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zzkit.core.R
import com.ralsavex.zzkit.entry.ZZKit
import com.ralsavex.zzkit.entry.viewmanager.FloatIconConfig
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewLayoutParams

@NBSInstrumented
class EntranceZZKitView : AbsZZKitView() {

    private fun onEntryClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        AutoTrackClick.autoTrackOnClick(view)
        ZZKit.openDebugKitActivity()
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun relayout() {
        super.relayout()
        invalidateLayout()
    }

    override fun setupClickListener(rootView: FrameLayout) {
        rootView.setOnClickListener {
            onEntryClick(it)
        }
    }

    override fun createView(context: Context, rootView: FrameLayout): View {
        // Passing false for attachToRoot returns the inflated view without adding it to rootView,
        // so the caller decides where it goes.
        val view = LayoutInflater.from(context).inflate(R.layout.qa_layout_zz_debug_kit_entrance, rootView, false)
        return view
    }

    override fun onAttach(context: Context) {
    }

    override fun initDefaultLayoutParams(kitViewLayoutParams: ZZKitViewLayoutParams) {
        kitViewLayoutParams.apply {
            val config = FloatIconConfig
            margin = config.getMargin(rootView)
            marginBottom = config.getMarginBottom(rootView)
            defaultGravity = ZZKitViewLayoutParams.GRAVITY_RIGHT
            // Gravity starts out equal to defaultGravity, so the icon first appears on the right.
            gravity = defaultGravity
        }
    }
}
