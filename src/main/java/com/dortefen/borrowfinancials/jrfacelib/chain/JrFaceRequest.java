/*
 * Mutable state object passed along the whole chain; each shown interceptor reads and writes this
 * same instance. JrFaceVerify sets context, bizId, name, idCardNo, wbId and the dialog. The token
 * step adds serialNo, supplier, token, sign, wosToken and fileName, and the face check adds
 * wosPath. The upload then adds wosUrl, which the result step sends along with the token-step
 * values.
 */
package com.dortefen.borrowfinancials.jrfacelib.chain;

import android.content.Context;

import com.dortefen.borrowfinancials.jrfacelib.dialog.LoadingDialog;

public class JrFaceRequest {

    private Context context;
    private String serialNo;
    /**
     * Null until the token step fills it. SupplierVerifyInterceptor handles only 1 and fails for
     * null or any other value.
     */
    private Integer supplier;
    private String bizId;
    private String token;
    private String idCardNo;
    private String name;
    private String wbId;
    private String sign;
    private String wosToken;
    private String wosUrl;
    /**
     * The path returned by the face check, which WosInterceptor passes to the upload.
     */
    private String wosPath;
    /**
     * WosInterceptor uses this twice: it appends it to the media URL and also passes it as the
     * upload's file name.
     */
    private String fileName;

    /**
     * Null when no dialog was shown; InterceptorChain dismisses it when the flow ends.
     */
    private LoadingDialog loadingDialog;

    public void setWosToken(String wosToken) {
        this.wosToken = wosToken;
    }

    public void setWosUrl(String wosUrl) {
        this.wosUrl = wosUrl;
    }

    public String getBizId() {
        return bizId;
    }

    public Context getContext() {
        return context;
    }

    public String getFileName() {
        return fileName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getWosPath() {
        return wosPath;
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public String getName() {
        return name;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSign() {
        return sign;
    }

    public Integer getSupplier() {
        return supplier;
    }

    public String getToken() {
        return token;
    }

    public String getWbId() {
        return wbId;
    }

    public String getWosToken() {
        return wosToken;
    }

    public String getWosUrl() {
        return wosUrl;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setWosPath(String wosPath) {
        this.wosPath = wosPath;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSupplier(Integer supplier) {
        this.supplier = supplier;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWbId(String wbId) {
        this.wbId = wbId;
    }
}
