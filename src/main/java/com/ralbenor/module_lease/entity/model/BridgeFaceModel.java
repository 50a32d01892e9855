/*
 * Carries a face-verification outcome: a result flag string, the agreement number and the
 * verification SDK's result object. Its setters return this so that calls can be chained.
 */
package com.ralbenor.module_lease.entity.model;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public class BridgeFaceModel {
    /**
     * Both string fields start as empty strings rather than null, so their getters never return
     * null until a caller sets null explicitly.
     */
    private String isFace = "";
    private String agreementNo = ""; //协议号
    private WbFaceVerifyResult ocrJson;
    public String getAgreementNo() {
        return agreementNo;
    }

    public String getIsFace() {
        return isFace;
    }

    public WbFaceVerifyResult getOcrJson() {
        return ocrJson;
    }

    public BridgeFaceModel setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
        return this;
    }

    public BridgeFaceModel setIsFace(String faceSuccess) {
        isFace = faceSuccess;
        return this;
    }

    public BridgeFaceModel setOcrJson(WbFaceVerifyResult ocrJson) {
        this.ocrJson = ocrJson;
        return this;
    }
}
