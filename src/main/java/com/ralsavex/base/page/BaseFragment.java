/*
 * Base fragment that notifies FragmentAspect at the start of each overridden lifecycle step, logs
 * the main steps under the class's canonical name, and reports pause, resume, visibility and view
 * creation to FragmentTrackHelper after the superclass runs. The host activity is captured in
 * onAttach and released in onDestroy. A cancellable handle lives with the fragment until onDestroy
 * cancels it. The launch methods let the aspect intercept a start before the superclass sees it.
 */
package com.ralsavex.base.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.page.aspect.FragmentAspect;
import com.ralsavex.netcontroller.interfaces.ICancellable;

@NBSInstrumented
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDestroy, so it is null before attach and after destroy.
     */
    protected FragmentActivity activity;

    /**
     * Class.getCanonicalName returns null for anonymous and local classes, so such subclasses log
     * with a null tag and build the initial cancellable with it.
     */
    protected String tag = this.getClass().getCanonicalName();

    // 挂载标志
    private boolean attachedFlag = false;
    private ICancellable cancellable = new ICancellable.Builder().build(false, tag);

    /**
     * show busy
     *
     * @param show show or dismiss
     */
    public final void showLoading(boolean show) {
        // Does nothing unless the host is a BaseActivity. The dialog is shared with the host, so
        // hiding it from a fragment also hides one that the activity showed.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(show);
        }
    }

    public void startActivityForResultCompat(Intent intent, int requestCode) {
        // Calls the superclass directly, so the FragmentAspect interceptor in this class's
        // startActivityForResult is skipped.
        super.startActivityForResult(intent, requestCode, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        //join point
        FragmentAspect.dispatchOnAttach(this, context);
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not a FragmentActivity.
        activity = (FragmentActivity) context;
        attachedFlag = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //join point
        FragmentAspect.dispatchOnCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        //若已被取消，则重新创建
        if (cancellable == null || cancellable.isCancel()) {
            // When the handle is missing or already cancelled, it is rebuilt under
            // getClass().getName() rather than tag.
            cancellable = new ICancellable.Builder().build(false, getClass().getName());
        }

        ZLog.infoFormat("FragmentLifeCycle: %s onCreate", tag);
    }

    @Override
    public void onDestroy() {
        //join point
        FragmentAspect.dispatchOnDestroy(this);
        ZLog.infoFormat("FragmentLifeCycle: %s onDestroy", tag);
        super.onDestroy();

        //销毁托管
        cancellable.cancel();

        // Hiding the loading dialog goes through the host, so it must run before the reference is
        // cleared.
        showLoading(false);
        activity = null;

    }

    @Override
    public void onDestroyView() {
        //join point
        FragmentAspect.dispatchOnDestroyView(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        //join point
        FragmentAspect.dispatchOnDetach(this);
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //join point
        FragmentAspect.dispatchOnHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        /*
         * 回退页面这种不一定能收到setUserVisibleHint的事件，但是能收到onHiddenChanged事件
         * 为了保证统计的准确性，这里在补充一次setUserVisibleHint的事件
         */
        setUserVisibleHint(!hidden);

        // The replayed hint above has already run its own aspect dispatch and tracking call before
        // this hidden-state tracking.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        //join point
        FragmentAspect.dispatchOnPause(this);
        ZLog.infoFormat("FragmentLifeCycle: %s onPause", tag);

        super.onPause();

        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        //join point
        FragmentAspect.dispatchOnResume(this);
        ZLog.infoFormat("FragmentLifeCycle: %s onResume", tag);

        super.onResume();

        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        //join point
        FragmentAspect.dispatchOnStart(this);
        ZLog.infoFormat("FragmentLifeCycle: %s onStart", tag);
        super.onStart();
    }

    @Override
    public void onStop() {
        //join point
        FragmentAspect.dispatchOnStop(this);
        ZLog.infoFormat("FragmentLifeCycle: %s onStop", tag);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        //join point
        FragmentAspect.dispatchOnViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //join point
        FragmentAspect.dispatchSetUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        //join point
        if (FragmentAspect.interceptStartActivity(this, intent, options)) {
            // When the interceptor returns true, the launch is dropped.
            return;
        }

        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        //join point
        if (FragmentAspect.interceptStartActivityForResult(this, intent, requestCode, options)) {
            return;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    public boolean isKeepAlive() {
        return false;
    }
}
