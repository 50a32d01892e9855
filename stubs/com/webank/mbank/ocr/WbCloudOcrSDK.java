/*
 * Stand-in for the WeBank cloud OCR SDK (ID-card scanning), which Maven Central does not serve:
 * called members only. Scanning needs the vendor's servers and a camera, which this host never
 * has, so signing in to the service always fails and no card is read.
 */
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;

import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal, WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    /** The request parameters of one scan, handed over in the init bundle under "inputData". */
    public static class InputData implements Serializable {
        public final String openApiOrderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;

        public InputData(String orderNo, String appId, String version, String nonce, String userId, String sign) {
            this.openApiOrderNo = orderNo;
            this.openApiAppId = appId;
            this.openApiAppVersion = version;
            this.openApiNonce = nonce;
            this.openApiUserId = userId;
            this.openApiSign = sign;
        }
    }

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    private EXIDCardResult resultReturn;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /** Signs in to the OCR service; here the service is never reachable. */
    public void init(Context context, Bundle data, OcrLoginListener listener) {
        resultReturn = null;
        if (listener != null) {
            listener.onLoginFailed("-10000", "OCR service is not available on this host");
        }
    }

    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        if (listener != null) {
            listener.onFinish("-10000", "OCR service is not available on this host");
        }
    }

    /** The last card read; none is ever read here. */
    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }
}
