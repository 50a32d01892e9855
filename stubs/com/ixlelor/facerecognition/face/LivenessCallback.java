/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * The outcome of a liveness detection.
 */
package com.ixlelor.facerecognition.face;

import com.megvii.livenessdetection.Detector;

public interface LivenessCallback {
    void onDetectionSuccess(Detector detector);

    /** errorCode is the string resource that tells the failure. */
    void onDetectionFailed(int errorCode);
}
