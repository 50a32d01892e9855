/*
 * Second step. It checks that the request, supplier, token and context are all present, then
 * starts the supplier's face check. Only supplier 1 is handled, through FaceAddManager. Its
 * callback stores the returned wosPath and proceeds to the upload, or reports a failure tagged
 * with the supplier.
 */
package com.dortefen.borrowfinancials.jrfacelib.chain;

import android.text.TextUtils;

import com.dortefen.borrowfinancials.jrfacelib.supplier.FaceAddManager;
import com.dortefen.borrowfinancials.jrfacelib.supplier.ISupplierVerifyCallBack;

public class SupplierVerifyInterceptor implements Interceptor {

    /**
     * Set in intercept before startVerify runs, because the callback reads it. JrFaceVerify
     * creates a new instance for each verify call, so this field belongs to one flow.
     */
    private Chain chain;

    private final static Integer FACE_ADD_SUPPLIER = 1;

    private ISupplierVerifyCallBack supplierCallback = new ISupplierVerifyCallBack() {
        @Override
        public void onSuccess(String serialNo, String wosPath) {
            JrFaceRequest jrFaceRequest = chain.request();
            if (jrFaceRequest == null) {
                chain.onFailure("", "10000", "机构认证回调request为空");
                return;
            }
            jrFaceRequest.setWosPath(wosPath);
            chain.proceed(jrFaceRequest);
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            chain.onFailure(chain.request() != null ? "" + chain.request().getSupplier() : "", errorCode, errorMsg);
        }
    };

    @Override
    public void intercept(Chain chain) {
        this.chain = chain;
        JrFaceRequest jrFaceRequest = chain.request();
        if (jrFaceRequest == null) {
            chain.onFailure("", "10000", "机构人脸认证request为空");
            return;
        }
        // The checks run in this order, so the failure supplier is "" until a supplier is known
        // and its text afterwards, e.g. "2".
        if (jrFaceRequest.getSupplier() == null) {
            chain.onFailure("", "10000", "认证机构返回为空");
            return;
        }
        if (TextUtils.isEmpty(jrFaceRequest.getToken())) {
            chain.onFailure("" + jrFaceRequest.getSupplier(), "10000", "获取到的token为空");
            return;
        }
        if (jrFaceRequest.getContext() == null) {
            chain.onFailure("" + jrFaceRequest.getSupplier(), "10000", "context为空");
            return;
        }
        // Integer.equals compares values, so a parsed Integer 1 matches. Supplier 2 fails with
        // "认证机构不支持" and failSupplier "2".
        if (FACE_ADD_SUPPLIER.equals(jrFaceRequest.getSupplier())) {
            FaceAddManager faceAddManager = new FaceAddManager();
            faceAddManager.startVerify(jrFaceRequest.getContext(), jrFaceRequest.getToken(), supplierCallback);
        } else {
            chain.onFailure("" + jrFaceRequest.getSupplier(), "10000", "认证机构不支持");
        }
    }

}
