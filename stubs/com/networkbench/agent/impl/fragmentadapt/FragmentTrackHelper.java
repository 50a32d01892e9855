/*
 * Stand-in for the NBS (Tingyun) performance-monitoring SDK, which Maven does not serve. Its build
 * plugin wrote these calls into the app; here they record nothing, and the wrappers do the work that
 * they wrap.
 */
package com.networkbench.agent.impl.fragmentadapt;

import android.os.Bundle;
import android.view.View;

public class FragmentTrackHelper {
    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {}
    public static void trackFragmentPause(Object fragment) {}
    public static void trackFragmentResume(Object fragment) {}
    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {}
    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {}
}
