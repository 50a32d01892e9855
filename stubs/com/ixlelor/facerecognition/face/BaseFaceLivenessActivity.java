/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * The liveness page's base: a loading view over an empty page, the page's parameters from its
 * intent, and the detection itself, which needs the MegLive liveness SDK and its camera
 * pipeline: they are not rebuilt, so initDetection reports the detection as unavailable.
 */
package com.ixlelor.facerecognition.face;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixlelor.facerecognition.R;
import com.ixlelor.web.base.EventReporter;

public class BaseFaceLivenessActivity extends Activity {
    protected View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        TextView loading = new TextView(this);
        loading.setText(R.string.face_liveness_uploading);
        loading.setTextColor(Color.WHITE);
        loading.setBackgroundColor(0xCC333333);
        loading.setPadding(32, 32, 32, 32);
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;
        setContentView(root);
    }

    protected String getStringParam(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    protected void initDetection(LivenessCallback callback) {
        callback.onDetectionFailed(R.string.face_liveness_unavailable);
    }

    protected void reportDetectFail(String message) {
        EventReporter.report("face_recognition", "face_app_detect_fail:" + message);
    }

    protected void reportUploadFail(String message) {
        EventReporter.report("face_recognition", "face_app_upload_fail:" + message);
    }
}
