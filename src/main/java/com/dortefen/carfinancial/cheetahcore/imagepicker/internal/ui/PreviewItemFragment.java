/*
 * Shows one picked media item inside a preview screen. The factory stores the item in the
 * fragment's arguments under "args_item". onViewCreated reads it back, loads its content URI into
 * a zoomable drawee view and, for videos, shows a play button that hands the item's URI to an
 * external player. The remaining lifecycle overrides only wrap the superclass calls with tracing
 * and analytics hooks, placing begin hooks before and end hooks after each super call.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortefen.carfinancial.cheetahcore.imagepicker.R;
import com.dortefen.carfinancial.cheetahcore.imagepicker.internal.entity.Item;

import me.relex.photodraweeview.PhotoDraweeView;

@NBSInstrumented
public class PreviewItemFragment extends Fragment  {

    /**
     * Passing the item through the arguments Bundle lets the framework rebuild the fragment with
     * the same item after a configuration change or process restart, which a constructor parameter
     * would not survive.
     */
    public static PreviewItemFragment newInstance(Item item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("args_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    public void ensureView() {
        getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui.PreviewItemFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_picker_preview_item, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui.PreviewItemFragment");
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is expected to be non-null, which holds when the fragment comes from
        // newInstance. A missing item returns early but still fires the view-created analytics
        // hook, so that hook runs on both paths.
        final Item item = getArguments().getParcelable("args_item");
        if (item == null) {
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }

        View videoPlayButton = view.findViewById(R.id.video_play_button);
        // Only video items get the play button and its click handler. The image view below is
        // filled for every item, video or not.
        if (item.isVideo()) {
            videoPlayButton.setVisibility(View.VISIBLE);
            videoPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(item.uri, "video/*");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), R.string.error_no_video_activity, Toast.LENGTH_SHORT).show();
                    }
                    // The tracking calls run after the try/catch, so a click is recorded whether
                    // or not a player was found.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // GONE rather than INVISIBLE takes the button out of the layout entirely for still
            // images.
            videoPlayButton.setVisibility(View.GONE);
        }
        PhotoDraweeView imageView = (PhotoDraweeView) view.findViewById(R.id.image_view);
        // The image is loaded from getContentUri(), while the video intent above uses the uri
        // field directly.
        imageView.setPhotoUri(item.getContentUri());
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that time spent in the superclass falls inside
        // the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // The visibility is captured before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // The resume begin and end hooks bracket both super.onResume and the analytics resume
        // call.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui.PreviewItemFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui.PreviewItemFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui.PreviewItemFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui.PreviewItemFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported to one hook before the super call and to the other after
        // it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
