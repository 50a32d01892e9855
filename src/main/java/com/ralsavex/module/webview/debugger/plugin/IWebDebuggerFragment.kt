/*
 * Base fragment for a plugin's view that forwards lifecycle and visibility events to a fragment
 * tracking helper. Each override first runs the Fragment superclass behaviour and only then
 * reports the event, so the framework's handling is finished before the event is reported.
 * Subclasses get the owning plugin through the protected plugin property.
 */
package com.ralsavex.module.webview.debugger.plugin

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 一个插件对一个Fragment视图
 */
abstract class IWebDebuggerFragment(protected val plugin: IWebDebuggerPlugin) : Fragment() {
    @NBSInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(
            this,
            isVisibleToUser
        )
    }

    @NBSInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }
    @NBSInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)

    }
    @NBSInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(
            this
        )

    }
}
