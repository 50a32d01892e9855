package com.ralbenor.platformsdk.logic.core.http.zljhttp;

public class ZljHttpRequest {

    /**
     * 创建 builder
     */
    public static ZljHttp.Builder newBuilder() {
        return new ZljHttp.Builder();
    }

    /**
     * 返回一个 Get 请求 Builder
     */
    public static ZljHttp.Builder getBuilder() {
        return new ZljHttp.Builder().get();
    }

    /**
     * 返回一个 POST 请求 Builder
     */
    public static ZljHttp.Builder postBuilder() {
        return new ZljHttp.Builder().post();
    }

}
