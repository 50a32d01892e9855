package com.ralbenor.devicecheck.mvp;

import com.ralbenor.devicecheck.entity.JumpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 设备校验网络请求
 */
public interface DeviceCheckService {
    /**
     * 检测跳转地址
     * @param paramMap paramMap
     */
    @Headers("urlname:recycle")
    @GET("evaluate/check_jump_url")
    Observable<JumpResponse> checkJumpUrl(@QueryMap Map<String, String> paramMap);
}
