/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * The server's answer to a liveness upload.
 */
package com.ixlelor.facerecognition.face;

public class LivingResultUploadBean {
    public String requestTime;
}
