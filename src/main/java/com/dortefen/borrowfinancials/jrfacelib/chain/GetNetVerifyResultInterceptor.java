/*
 * Last step of the chain. It builds a GetResultRequestBean from the request's bizId, serialNo,
 * sign, token and wosUrl, posts it to "face/getResult" and ends the flow. It never calls proceed:
 * success goes to chain.onSuccess and each error path goes to chain.onFailure, and both dismiss
 * the dialog before reaching the caller.
 */
package com.dortefen.borrowfinancials.jrfacelib.chain;

import com.dortefen.borrowfinancials.jrfacelib.bean.GetResultRequestBean;
import com.dortefen.borrowfinancials.jrfacelib.bean.GetResultResponseBean;
import com.dortefen.borrowfinancials.jrfacelib.net.INetRequestCallBack;
import com.dortefen.borrowfinancials.jrfacelib.net.Net;

public class GetNetVerifyResultInterceptor implements Interceptor {

    @Override
    public void intercept(final Interceptor.Chain chain) {
        final JrFaceRequest request = chain.request();
        if (request == null) {
            chain.onFailure("", "10000", "获取网络认证结果前request为空");
            return;
        }
        GetResultRequestBean getResultRequestBean = new GetResultRequestBean();
        getResultRequestBean.setBizId(request.getBizId());
        getResultRequestBean.setSerialNo(request.getSerialNo());
        getResultRequestBean.setSign(request.getSign());
        getResultRequestBean.setToken(request.getToken());
        getResultRequestBean.setWosUrl(request.getWosUrl());

        Net.getInstance().request(request.getContext(), "face/getResult", getResultRequestBean, GetResultResponseBean.class, new INetRequestCallBack<GetResultResponseBean>() {
            @Override
            public void onSuccess(GetResultResponseBean getResultResponseBean) {
                if (getResultResponseBean != null) {
                    // The supplier becomes text by string concatenation, so supplier 1 gives "1"
                    // and a null supplier gives "null". The status fields pass through unchecked.
                    chain.onSuccess(chain.request() != null ? "" + chain.request().getSupplier() : "", getResultResponseBean.getAuthStatus(), getResultResponseBean.getResultCode(), getResultResponseBean.getResultMsg(), getResultResponseBean.getSerialNo());
                } else {
                    // A reply that parses to null is reported as code "10000" rather than as a
                    // success.
                    chain.onFailure(chain.request() == null ? "" : "" + chain.request().getSupplier(), "10000", "人脸认证异常");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // The network error code and message pass through unchanged, tagged with the
                // supplier.
                chain.onFailure(chain.request() != null ? "" + chain.request().getSupplier() : "", errorCode, errorMsg);
            }
        });
    }
}
