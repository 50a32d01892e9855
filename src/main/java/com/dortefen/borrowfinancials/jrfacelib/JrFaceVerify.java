/*
 * Runs a face verification flow for one person and business id. Builder.build copies its six
 * values into a single shared instance, so each build overwrites what an earlier build set, and
 * values left unset become null. verify checks the required inputs, may show a loading dialog,
 * packs everything into a JrFaceRequest and starts an InterceptorChain over four interceptors in a
 * fixed order: token fetch, supplier face check, file upload, result fetch. The chain then
 * dismisses the dialog and calls the caller's IJrFaceCallBack through onSuccess or onFailure.
 */
package com.dortefen.borrowfinancials.jrfacelib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dortefen.borrowfinancials.jrfacelib.chain.GetNetVerifyResultInterceptor;
import com.dortefen.borrowfinancials.jrfacelib.chain.Interceptor;
import com.dortefen.borrowfinancials.jrfacelib.chain.InterceptorChain;
import com.dortefen.borrowfinancials.jrfacelib.chain.JrFaceRequest;
import com.dortefen.borrowfinancials.jrfacelib.chain.SupplierVerifyInterceptor;
import com.dortefen.borrowfinancials.jrfacelib.chain.TokenInfoInterceptor;
import com.dortefen.borrowfinancials.jrfacelib.chain.WosInterceptor;
import com.dortefen.borrowfinancials.jrfacelib.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class JrFaceVerify {

    private String bizId;
    private Context context;
    private String name;
    private String idCardNo;
    private String wbId;
    /**
     * "0" suppresses the loading dialog; any other value, null included, leaves the choice to
     * showLoading, which decides by the context type.
     */
    private String dialogFlag;

    /**
     * Static, so it holds the dialog created by showLoading only until verify has put it into the
     * request.
     */
    private static LoadingDialog loadingDialog;

    private static String NO_DIALOG_FLAG = "0";

    /**
     * A null builder leaves the previous values in place; otherwise all six fields are replaced,
     * even with null.
     */
    private void applyBuilder(Builder builder) {
        if (builder == null) {
            return;
        }
        context = builder.context;
        bizId = builder.bizId;
        idCardNo = builder.idCardNo;
        name = builder.name;
        wbId = builder.wbId;
        dialogFlag = builder.dialogFlag;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once.
     */
    private static class JrFaceVerfityHolder {
        private static final JrFaceVerify INSTANCE = new JrFaceVerify();
    }

    private static JrFaceVerify getInstance() {
        return JrFaceVerfityHolder.INSTANCE;
    }

    public static final class Builder {

        private String bizId;
        private Context context;
        private String name;
        private String idCardNo;
        private String wbId;
        private String dialogFlag;

        /**
         * Returns the shared instance, not a new one: if you build twice and then call verify on
         * the first result, it runs with the second builder's values.
         */
        public JrFaceVerify build() {
            JrFaceVerify jrFaceVerify = JrFaceVerify.getInstance();
            jrFaceVerify.applyBuilder(this);
            return JrFaceVerify.getInstance();
        }

        public Builder bizId(String bizId) {
            this.bizId = bizId;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder dialogFlag(String dialogFlag) {
            this.dialogFlag = dialogFlag;
            return this;
        }

        public Builder idCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
            return this;
        }

        public Builder wbId(String wbId) {
            this.wbId = wbId;
            return this;
        }

    }

    /**
     * A null callback ends the call silently, with no dialog and no request. wbId and dialogFlag
     * are optional; a missing context, bizId, idCardNo or name fails at once with code "10000" and
     * an empty supplier.
     */
    public void verify(final IJrFaceCallBack ijrJrFaceCallBack) {
        if (ijrJrFaceCallBack == null) return;

        if (context == null || TextUtils.isEmpty(bizId) || TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(name)) {
            ijrJrFaceCallBack.onFailure("", "10000", "入参不能为空");
            return;
        }
        // Order matters because each interceptor reads fields that earlier ones wrote into the
        // request. For example, the upload needs fileName and wosToken from the token step and
        // wosPath from the face check.
        List<Interceptor> interceptors = new ArrayList<Interceptor>();
        interceptors.add(new TokenInfoInterceptor());
        interceptors.add(new SupplierVerifyInterceptor());
        interceptors.add(new WosInterceptor());
        interceptors.add(new GetNetVerifyResultInterceptor());

        showLoading(context, dialogFlag);

        // The dialog is read from the static field right after showLoading and then cleared. A
        // later verify with flag "0" or a non-Activity context therefore never picks up this
        // call's dialog.
        JrFaceRequest jrFaceRequest = buildRequest(loadingDialog, context, bizId, name, idCardNo, wbId);
        loadingDialog = null;

        // The chain starts at index 0: proceed runs interceptors.get(0) with a new chain at index
        // 1.
        InterceptorChain interceptorChain = new InterceptorChain(interceptors, 0, jrFaceRequest, ijrJrFaceCallBack);

        interceptorChain.proceed(jrFaceRequest);
    }

    private static JrFaceRequest buildRequest(LoadingDialog loadingDialog, Context context, String bizId, String name, String idCardNo, String wbId) {
        JrFaceRequest jrFaceRequest = new JrFaceRequest();
        jrFaceRequest.setLoadingDialog(loadingDialog);
        jrFaceRequest.setContext(Objects.requireNonNull(context, "context not null"));
        jrFaceRequest.setBizId(bizId);
        jrFaceRequest.setName(name);
        jrFaceRequest.setIdCardNo(idCardNo);
        jrFaceRequest.setWbId(wbId);
        return jrFaceRequest;
    }

    private static void showLoading(Context context, String dialogFlag) {
        // Example: flag "0" leaves loadingDialog null, so the request carries no dialog and the
        // chain's dismiss step does nothing.
        if (NO_DIALOG_FLAG.equals(dialogFlag)) return;
        // Only an Activity context gets a dialog; any other context skips it quietly.
        if (context instanceof Activity) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

}
