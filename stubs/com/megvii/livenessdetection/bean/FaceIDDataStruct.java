/*
 * Stand-in for the MegLive liveness detection SDK (not served by Maven Central): called members
 * only.
 * The check value and the images of a detection, by name.
 */
package com.megvii.livenessdetection.bean;

import java.util.Map;

public class FaceIDDataStruct {
    public String delta;
    public Map<String, byte[]> images;
}
