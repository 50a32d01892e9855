/*
 * Base class for fragment lifecycle listeners called by FragmentAspect. Every method is an empty
 * default, so a subclass overrides only the events it needs and need not call super.
 */
package com.ralsavex.base.page.aspect

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 刻在Fragment切面上的回调
 */
abstract class FragmentEventCallback {
    open fun onAttach(fragment: Fragment, context: Context) {}

    open fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {}

    open fun onDestroy(fragment: Fragment) {}

    open fun onDestroyView(fragment: Fragment) {}

    open fun onDetach(fragment: Fragment) {}

    open fun onHiddenChanged(fragment: Fragment, isHidden: Boolean) {}

    open fun onPause(fragment: Fragment) {}

    open fun onResume(fragment: Fragment) {}

    open fun onStart(fragment: Fragment) {}

    open fun onStop(fragment: Fragment) {}

    open fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {}

    /**
     * Receives dispatchSetUserVisibleHint events from FragmentAspect, even though the names
     * differ.
     */
    open fun onSetUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {}
}
