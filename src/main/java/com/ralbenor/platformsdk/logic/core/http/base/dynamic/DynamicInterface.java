/*
 * Declares an OkHttp-style intercept method that an implementer applies to a request chain.
 */
package com.ralbenor.platformsdk.logic.core.http.base.dynamic;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 动态解析接口
 */
public interface DynamicInterface {

    Response intercept(Interceptor.Chain chain) throws IOException;

}
