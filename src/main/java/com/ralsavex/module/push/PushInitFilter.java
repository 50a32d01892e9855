/*
 * Abstract hooks, stored in PushConfig through its builder, for filtering request headers, request
 * parameters and response codes.
 */
package com.ralsavex.module.push;

import java.util.Map;

/**
 * 推送请求拦截
 *
 */
public abstract class PushInitFilter {

    /**
     * 针对请求的响应码进行拦截
     *
     * @param code 响应码
     */
    public abstract int filterResponse(int code);

    public abstract int filterRequest(Map<String, String> header);

    public abstract Map<String, String> filterRequestParams(Map<String, String> params);

}
