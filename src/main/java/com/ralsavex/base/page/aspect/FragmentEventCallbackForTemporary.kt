/*
 * Links fragment lifecycle events to the router and the page-tracking manager. Parameters are
 * injected at create. The fragment is attached to ZPMManager tracking on resume, detached on
 * pause, and recorded when its view is destroyed. The other overrides only call the empty base.
 */
package com.ralsavex.base.page.aspect

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zzrouter.core.ZZRouter

/**
 * 临时方案
 * Fragment回调
 */
class FragmentEventCallbackForTemporary : FragmentEventCallback() {
    override fun onAttach(fragment: Fragment, context: Context) {
        super.onAttach(fragment, context)
    }

    override fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onCreate(fragment, savedInstanceState)

        // This runs on every create dispatch, including recreation with a saved state, so a
        // restored fragment gets its params injected again.
        ZZRouter.injectFragmentParams(fragment)
    }

    override fun onDestroy(fragment: Fragment) {
        super.onDestroy(fragment)
    }

    override fun onDestroyView(fragment: Fragment) {
        super.onDestroyView(fragment)

        ZPMManager.FragmentLifecycle.recordFragmentPage(fragment)
    }

    override fun onDetach(fragment: Fragment) {
        super.onDetach(fragment)
    }

    override fun onHiddenChanged(fragment: Fragment, isHidden: Boolean) {
        super.onHiddenChanged(fragment, isHidden)
    }

    override fun onPause(fragment: Fragment) {
        super.onPause(fragment)

        // Pause and resume form a pair, so a fragment that moves between them is detached and
        // attached again each time.
        ZPMManager.FragmentLifecycle.detachFragmentPage(fragment)
    }

    override fun onResume(fragment: Fragment) {
        super.onResume(fragment)

        ZPMManager.FragmentLifecycle.attachFragmentPage(fragment)
    }

    override fun onStart(fragment: Fragment) {
        super.onStart(fragment)
    }

    override fun onStop(fragment: Fragment) {
        super.onStop(fragment)
    }

    override fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragment, view, savedInstanceState)
    }
}
