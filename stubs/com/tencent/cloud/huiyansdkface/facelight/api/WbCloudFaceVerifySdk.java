/*
 * Stand-in for the Tencent cloud face-check SDK (huiyansdkface), which Maven Central does not
 * serve: called members only. Face checks need the vendor's servers and a camera, which this host
 * never has: signing in always fails, so no check runs and nothing is verified.
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    /** The parameters of one face check, handed over in the init bundle under "inputData". */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Signs in to the face-check service; here the service is never reachable. */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        if (listener != null) {
            listener.onLoginFailed(new WbFaceError(WbFaceError.WBFaceErrorDomainLoginNetwork, "41000",
                    "face-check service is not available on this host", ""));
        }
    }

    /** Starts the check after a sign-in; as no sign-in succeeds here, it reports a failed check. */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        if (listener != null) {
            listener.onFinish(new com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult(
                    new WbFaceError(WbFaceError.WBFaceErrorDomainLoginNetwork, "41000",
                            "face-check service is not available on this host", "")));
        }
    }
}
