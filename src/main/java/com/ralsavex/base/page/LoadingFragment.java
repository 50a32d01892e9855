/*
 * Shows the fragment_loading layout and runs its Lottie animation while the fragment is on screen:
 * playback starts on every resume and pauses on stop. The remaining overrides call super, then
 * forward lifecycle, visibility and view-creation events to instrumentation and tracking helpers.
 */
package com.ralsavex.base.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.R;

@NBSInstrumented
public class LoadingFragment extends Fragment {
    /**
     * Null until onCreateView inflates the layout, and stays null if the layout lacks
     * loading_image_view; the null checks in onResume and onStop cover both cases.
     */
    private LottieAnimationView lottieView;
    private boolean attached = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        attached = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View ret = inflater.inflate(R.layout.fragment_loading, container, false);
        lottieView = ret.findViewById(R.id.loading_image_view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return ret;
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        if (lottieView != null) {
            // Runs on each resume, so the animation plays again whenever the fragment returns to
            // the foreground.
            lottieView.playAnimation();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lottieView != null) {
            // Pausing in onStop rather than onPause keeps the animation running while the fragment
            // is paused but still visible.
            lottieView.pauseAnimation();
        }
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each tracking override calls super first, then reports the event to FragmentTrackHelper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
