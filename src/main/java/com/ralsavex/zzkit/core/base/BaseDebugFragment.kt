/*
 * Base for debug fragments hosted by BaseDebugActivity. onCreateView builds the root from
 * getLayoutId, or from createView when the id is -1, and keeps it for findView. onViewCreated then
 * passes that view to initView, and onActivityCreated calls initData afterwards. finish and
 * openFragment delegate to the host activity's stack. The lifecycle overrides wrap or follow their
 * super calls with NBSFragmentSession and FragmentTrackHelper hooks.
 */
package com.ralsavex.zzkit.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
abstract class BaseDebugFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy, so it is null before the view exists and after
     * destruction.
     */
    private var hostContext: Context? = null
    private var rootView: View? = null

    protected fun getHostContext() = hostContext

    /**
     * Get the layout id for return view
     */
    @LayoutRes
    protected open fun getLayoutId(): Int = -1

    /**
     * Return true to consume a back press in BaseDebugActivity; the default false lets the
     * fragment be popped.
     */
    open fun interceptBack(): Boolean = false

    /**
     * Finish this fragment, remove from the host BaseDebugActivity
     */
    fun finish() {
        // Does nothing when the host is not a BaseDebugActivity, including when the fragment is
        // detached.
        val activity = this.activity
        if (activity is BaseDebugActivity) {
            activity.removeFragment(this)
        }
    }

    /**
     * Find view by id, default use [rootView]
     */
    protected fun findView(viewId: Int): View = rootView!!.findViewById<View>(viewId)

    /**
     * Get view from [createView] or [getLayoutId]
     * if all of these return null, becomes to need override
     */
    protected open fun createView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return null
    }

    /**
     * Base on [createView] or [getLayoutId] return,
     * if there is no root view, not invoke
     */
    protected open fun initView(rootView: View) {}

    /**
     * Init data for fragment in [onActivityCreated].
     */
    protected open fun initData(savedInstanceState: Bundle?) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            // These begin and end calls must enclose the view creation.
            NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
            hostContext = activity
            // -1 means no layout id; if createView then returns null, rootView stays null and
            // findView throws on its non-null assertion.
            val view = if (getLayoutId() != -1) {
                inflater.inflate(getLayoutId(), container, false).apply {
                    this@BaseDebugFragment.rootView = this
                }
            } else {
                createView(inflater, container).apply {
                    this@BaseDebugFragment.rootView = this
                }
            }
            NBSFragmentSession.fragmentOnCreateViewEnd(this)
            return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the activity and view references so they are not held past destruction.
        hostContext = null
        rootView = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            initView(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Start other fragment
     */
    fun openFragment(
        target: Class<out BaseDebugFragment>?,
        bundle: Bundle? = null
    ) {
        // A host that is non-null but not a DebugActivity makes this cast throw; a null host skips
        // the call.
        val activity = activity as DebugActivity?
        if (target != null && activity != null) {
            activity.startFragment(target, bundle)
        }
    }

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

    override fun onResume() {
        // Each begin and end pair encloses its super call.
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    @NBSInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
