/*
 * Stand-in for the MegLive liveness detection SDK (not served by Maven Central): called members
 * only.
 * A finished detection and the face data it collected.
 */
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;

public class Detector {
    private final FaceIDDataStruct faceIDDataStruct;

    public Detector(FaceIDDataStruct faceIDDataStruct) {
        this.faceIDDataStruct = faceIDDataStruct;
    }

    public FaceIDDataStruct getFaceIDDataStruct() {
        return faceIDDataStruct;
    }
}
