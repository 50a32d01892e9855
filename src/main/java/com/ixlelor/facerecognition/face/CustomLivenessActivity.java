/*
 * Runs a face liveness check and returns its outcome to the calling activity. onCreate reads the
 * scene, source id and biz type extras, then starts detection with this activity as the
 * LivenessCallback. A detection failure finishes at once, while a success encodes the detector's
 * images and delta and uploads them with those three values. Every exit goes through
 * finishWithResult, which packs time_stamp, fail_msg and fail_code into the result Intent. The
 * loading view is shown while the upload runs, and onPause uses its visibility to tell a user
 * leaving mid-detection from one waiting on the upload.
 */
package com.ixlelor.facerecognition.face;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.NetworkCallback;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.NetworkManager;
import com.ixlelor.net.NetworkRequest;
import com.ixlelor.tools.EncodeUtils;
import com.ixlelor.web.base.EventReporter;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;

import java.util.Map;

@SuppressLint("Java  Def")
public class CustomLivenessActivity extends BaseFaceLivenessActivity implements LivenessCallback {
    /**
     * Stays empty until the upload succeeds, so every failed or cancelled result carries an empty
     * time_stamp.
     */
    private String timeStamp = "";
    /**
     * These three are filled by loadParams and are read only when the upload request is built.
     */
    private String faceScene = "";
    private String sourceId = "";
    private String bizType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on create; finish and onDestroy both remove it, so the activity leaves the
        // stack whichever of them runs first.
        ActivityStack.add(this);
        loadParams();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    public void finish() {
        ActivityStack.remove(this);
        super.finish();
        // Notifies the SDK only after the activity has been removed from ActivityStack and told to
        // finish.
        FqlPaySDK.onActivityFinished(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen during detection counts as a cancel (code 90002200); a pause while the
        // screen is finishing or while the upload runs keeps the result that comes.
        if (!isFinishing() && loadingView.getVisibility() != View.VISIBLE) {
            finishWithResult(false, "用户取消刷脸", 90002200);
        }
    }


    private void loadParams() {
        faceScene = getStringParam("face_identification_scene");
        sourceId = getStringParam("face_identification_source_id");
        bizType = getStringParam("face_identification_biz_type");
        // The params must be read before detection starts, because the upload built after a later
        // success reads them.
        initDetection(this);
    }

    @Override
    public void onDetectionSuccess(Detector detector) {
        uploadLivenessResult(detector);
    }

    @Override
    public void onDetectionFailed(int errorCode) {
        // errorCode is used as a string resource id, so the callback must pass an R.string value;
        // for a message M the report gets "M[90002200]".
        String failMsg = getResources().getString(errorCode);
        reportDetectFail(failMsg + "[90002200]");
        finishWithResult(false, failMsg, 90002200);
    }

    /**
     * pass selects RESULT_OK or RESULT_CANCELED, but the extras are set either way, so on success
     * the caller reads fail_code 0 and an empty fail_msg.
     */
    private void finishWithResult(boolean pass, String failMsg, int failCode) {
        final Intent intent = new Intent();
        intent.putExtra("time_stamp", timeStamp);
        intent.putExtra("fail_msg", failMsg);
        intent.putExtra("fail_code", failCode);
        setResult(pass ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }


    private void uploadLivenessResult(Detector detector) {
        EventReporter.report("face_recognition", "face_app_recognition_success");
        // Showing the loading view first stops onPause from turning a pause during the upload into
        // a cancel.
        loadingView.setVisibility(View.VISIBLE);
        String imageBest = "";
        String imageAction1 = "";
        String imageAction2 = "";
        String imageAction3 = "";
        String imageEnv = "";
        String delta = "";
        FaceIDDataStruct dataStruct = detector.getFaceIDDataStruct();
        if (dataStruct != null) {
            delta = dataStruct.delta;
            // Only the five known image keys are kept; any other key is ignored, and a missing key
            // leaves an empty string in the request.
            if (dataStruct.images != null && dataStruct.images.size() > 0) {
                for (Map.Entry<String, byte[]> entry : dataStruct.images.entrySet()) {
                    String key = entry.getKey();
                    if ("image_best".equals(key)) {
                        imageBest = EncodeUtils.encode(entry.getValue());
                    } else if ("image_env".equals(key)) {
                        imageEnv = EncodeUtils.encode(entry.getValue());
                    } else if ("image_action1".equals(key)) {
                        imageAction1 = EncodeUtils.encode(entry.getValue());
                    } else if ("image_action2".equals(key)) {
                        imageAction2 = EncodeUtils.encode(entry.getValue());
                    } else if ("image_action3".equals(key)) {
                        imageAction3 = EncodeUtils.encode(entry.getValue());
                    }
                }
            }
        }
        // The request time is in seconds, not milliseconds: 12345678 ms becomes "12345".
        long currentTime = System.currentTimeMillis() / 1000;
        LivingResultUploadScene livingResultUploadScene = new LivingResultUploadScene();
        livingResultUploadScene.request_time = "" + currentTime;
        livingResultUploadScene.delta = delta;
        livingResultUploadScene.image_best = imageBest;
        livingResultUploadScene.image_env = imageEnv;
        livingResultUploadScene.image_action1 = imageAction1;
        livingResultUploadScene.image_action2 = imageAction2;
        livingResultUploadScene.image_action3 = imageAction3;
        livingResultUploadScene.scene = this.faceScene;
        livingResultUploadScene.biz_type = this.bizType;
        livingResultUploadScene.source_id = this.sourceId;
        NetworkManager.execute(new NetworkRequest<>(new NetworkCallback<LivingResultUploadBean>() {
            @Override
            public void onFailure(NetworkException exception) {
                // The loading view is hidden before finishing on both paths; the server's message
                // and error code become the caller's fail_msg and fail_code.
                loadingView.setVisibility(View.GONE);
                reportUploadFail(exception.getMessage() + "[" + exception.getErrorCode() + "]");
                finishWithResult(false, exception.getMessage(), exception.getErrorCode());
            }

            @Override
            public void onSuccess(LivingResultUploadBean livingResultUploadBean) {
                loadingView.setVisibility(View.GONE);
                // The caller gets the server's requestTime as time_stamp, not the local
                // request_time.
                timeStamp = livingResultUploadBean.requestTime;
                finishWithResult(true, "", 0);
            }
        }, livingResultUploadScene, LivingResultUploadBean.class));
    }


}
