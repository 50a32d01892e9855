/*
 * Third step. It uploads the file at wosPath, named fileName and sent with wosToken, to the media
 * URL plus fileName. On success the reply's access_url becomes the request's wosUrl and the chain
 * proceeds to the result step; a null reply or a network failure ends the flow with onFailure.
 */
package com.dortefen.borrowfinancials.jrfacelib.chain;

import com.dortefen.borrowfinancials.jrfacelib.bean.WosFileResponse;
import com.dortefen.borrowfinancials.jrfacelib.net.INetRequestCallBack;
import com.dortefen.borrowfinancials.jrfacelib.net.NetConfig;
import com.dortefen.borrowfinancials.jrfacelib.net.WosUploadNetWork;

public class WosInterceptor implements Interceptor {

    @Override
    public void intercept(final Chain chain) {
        JrFaceRequest request = chain.request();
        if (request == null){
            chain.onFailure("","10000","wos上传request为空");
            return;
        }

        WosUploadNetWork wosUploadNetWork = new WosUploadNetWork();
        // The URL is built by plain concatenation: a media URL of "m/" and fileName "a.jpg" give
        // "m/a.jpg". Any separator must therefore already be part of the media URL.
        wosUploadNetWork.upload(NetConfig.getMediaUrl() + request.getFileName(),request.getFileName(), request.getWosToken(), request.getWosPath(), new INetRequestCallBack<WosFileResponse>() {
            @Override
            public void onSuccess(WosFileResponse response) {
                JrFaceRequest jrFaceRequest = chain.request();
                if (jrFaceRequest == null){
                    chain.onFailure("","10000","wos请求完成后request为空");
                    return;
                }
                if (response == null){
                    chain.onFailure(""+jrFaceRequest.getSupplier(),"10000","wos返回错误");
                } else {
                    jrFaceRequest.setWosUrl(response.getAccess_url());
                    chain.proceed(jrFaceRequest);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                chain.onFailure(chain.request() != null ? ""+chain.request().getSupplier() : "", errorCode, errorMsg);
            }
        });
    }
}
