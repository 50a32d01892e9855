/*
 * Stand-in for the Tencent cloud face-check SDK (huiyansdkface), which Maven Central does not
 * serve: called members only. Face checks need the vendor's servers and a camera, which this host
 * never has: signing in always fails, so no check runs and nothing is verified.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

public class WbFaceVerifyResult implements Serializable {
    private final WbFaceError error;

    /** A failed check with its error; no check succeeds here. */
    public WbFaceVerifyResult(WbFaceError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return false;
    }

    public String getSign() {
        return "";
    }

    public String getLiveRate() {
        return "";
    }

    public String getSimilarity() {
        return "";
    }

    public String getUserImageString() {
        return "";
    }

    public String getOrderNo() {
        return "";
    }

    public WbFaceError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "WbFaceVerifyResult{isSuccess=false, error=" + error + "}";
    }
}
