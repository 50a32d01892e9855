/*
 * Provides a base for bottom sheet dialogs tied to a SearchFilterManager. An instance built
 * without a manager, including one made through the no-argument constructor, is marked
 * requireFinish. It skips styling and sizing, removes itself in onAttach and refuses showSafe.
 * Otherwise the dialog is placed at the bottom with the configured height, and the manager's menu
 * state listener hears about it before it shows and before it hides. The remaining overrides
 * forward lifecycle events to the tracking helper.
 */
package com.ralsavex.module.searchfilter.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.warningdialog.WarningDialog

abstract class BaseBottomDialogFragment : DialogFragment {
    /**
     * The display height is read once per instance. For a display height of 2000, height80 is 1600
     * and height50 is 1000.
     */
    private val displayHeight = UtilExport.DEVICE.displayHeight
    val searchFilterManager: SearchFilterManager?
    protected val requireFinish: Boolean
    protected var wantHeight = (displayHeight * 0.8).toInt()
    protected var height80 = (displayHeight * 0.8).toInt()
    protected var height50 = (displayHeight * 0.5).toInt()

    /**
     * This constructor is the one the fragment framework uses when it recreates fragments, so
     * recreated instances always have requireFinish set.
     */
    constructor() : this(null)

    constructor(searchFilterManager: SearchFilterManager?) : super() {
        requireFinish = searchFilterManager == null
        this.searchFilterManager = searchFilterManager
        // Only a positive configured height is used; a null, zero or negative value falls back to
        // 80% of the display height.
        val customWantHeight = searchFilterManager?.dynamicConfig?.bottomDialogFragmentWantHeight
        wantHeight = if (customWantHeight != null && customWantHeight > 0) {
            customWantHeight
        } else {
            height80 // 默认采用80%高度
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireFinish) {
            return
        }
        setStyle(STYLE_NO_TITLE, R.style.SearchFilterBottomDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (requireFinish) {
            return
        }
        // 设置本类中创建的各种dialog的高度一致
        dialog?.window?.run {
            attributes.gravity = Gravity.BOTTOM
            attributes.windowAnimations = R.style.SearchFilterBottomDialog
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, wantHeight)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用父类实现，不保存状态
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!requireFinish) {
            return
        }
        // The parentFragmentManager property throws when the fragment has no manager; in that case
        // the stack trace is printed and the fragment is not removed.
        val parentFragmentManager = try {
            this.parentFragmentManager
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        // commitAllowingStateLoss is used so the removal does not throw if the state has already
        // been saved.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (requireFinish) {
            super.onDismiss(dialog)
            return
        }
        // When requireFinish is false, the constructor has set searchFilterManager to a non-null
        // value. The listener is told before super dismisses the dialog.
        val dynamicListener = searchFilterManager!!.listeners.menuStateChangedListener
        dynamicListener?.onSearchFilterPullUpMenuPreHide()
        super.onDismiss(dialog)
    }

    fun showSafe(fragmentManager: FragmentManager, tag: String?) {
        // Returns silently for an orphaned instance or one that is already added, so a repeated
        // call does not add the fragment twice.
        if (requireFinish || isAdded) {
            return
        }
        // Cases where show would throw are logged as warnings instead, and nothing is shown.
        if (fragmentManager.isDestroyed) {
            WarningDialog.warning().throwable(IllegalStateException("FragmentManager has been destroyed")).log()
            return
        } else if (fragmentManager.isStateSaved) {
            WarningDialog.warning().throwable(IllegalStateException("Can not perform this action after onSaveInstanceState")).log()
            return
        }
        val dynamicListener = searchFilterManager!!.listeners.menuStateChangedListener
        // The pre-show notification happens before any transaction, so the listener runs even if
        // the show later fails.
        dynamicListener?.onSearchFilterPullUpMenuPreShow()
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        show(fragmentManager, tag)
    }

    /**
     * This and the following overrides run the normal lifecycle step first, then report it to
     * FragmentTrackHelper.
     */
    @NBSInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @NBSInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @NBSInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @NBSInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
