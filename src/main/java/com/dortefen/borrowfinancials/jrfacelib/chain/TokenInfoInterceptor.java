/*
 * First step. It posts the caller's bizId, idCardNo, name and wbId, with clientType 1, to
 * "face/getToken". On success it copies serialNo, supplier, token, sign, wosToken and fileName
 * from the reply into the shared request and proceeds to the supplier check. On failure it reports
 * the error with an empty supplier, since none is known yet.
 */
package com.dortefen.borrowfinancials.jrfacelib.chain;

import com.dortefen.borrowfinancials.jrfacelib.bean.GetTokenInfoRequestBean;
import com.dortefen.borrowfinancials.jrfacelib.bean.GetTokenInfoResponseBean;
import com.dortefen.borrowfinancials.jrfacelib.net.INetRequestCallBack;
import com.dortefen.borrowfinancials.jrfacelib.net.Net;

public class TokenInfoInterceptor implements Interceptor {

    /**
     * Sent as clientType on every token request.
     */
    private static Integer CLIENT_TYPE = 1;

    @Override
    public void intercept(final Interceptor.Chain chain) {

        final JrFaceRequest jrFaceRequest = chain.request();
        if (jrFaceRequest == null) {
            chain.onFailure("", "10000", "request初始化错误");
            return;
        }
        GetTokenInfoRequestBean getTokenInfoRequestBean = new GetTokenInfoRequestBean();
        getTokenInfoRequestBean.setBizId(jrFaceRequest.getBizId());
        getTokenInfoRequestBean.setClientType(CLIENT_TYPE);
        getTokenInfoRequestBean.setIdCardNo(jrFaceRequest.getIdCardNo());
        getTokenInfoRequestBean.setName(jrFaceRequest.getName());
        getTokenInfoRequestBean.setWbId(jrFaceRequest.getWbId());

        Net.getInstance().request(jrFaceRequest.getContext(), "face/getToken", getTokenInfoRequestBean, GetTokenInfoResponseBean.class, new INetRequestCallBack<GetTokenInfoResponseBean>() {
            @Override
            public void onSuccess(GetTokenInfoResponseBean response) {
                JrFaceRequest request = chain.request();
                if (request == null) {
                    chain.onFailure("" + response.getSupplier(), "10000", "获取token后处理时request为空");
                    return;
                }
                if (response == null) {
                    chain.onFailure("", "10000", "获取token数据返回格式错误");
                    return;
                }
                // All six values are copied as they are, nulls included. SupplierVerifyInterceptor
                // rejects a null supplier or an empty token next.
                request.setSerialNo(response.getSerialNo());
                request.setSupplier(response.getSupplier());
                request.setToken(response.getToken());
                request.setSign(response.getSign());
                request.setWosToken(response.getWosToken());
                request.setFileName(response.getFileName());
                chain.proceed(request);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // The error code and message pass through unchanged.
                chain.onFailure("", errorCode, errorMsg);
            }
        });
    }
}
