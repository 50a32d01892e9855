package com.ralbenor.platformsdk.logic.core.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 公共参数的获取接口
 */
public interface IPublicParamsFetcher {
    /**
     * 获取公共参数
     *
     * @return 返回公共参数列表，一般所有获取接口都需要的参数，具体实现根据不同业务调整公共参数
     */
    @NonNull
    Map<String, String> getPublicParams();

    /**
     * 获取公共参数
     *
     * @param tags 参数标识
     * @return 指定标识的公共参数列表
     */
    @NonNull
    Map<String, String> getPublicParamsByKeys(String... tags);

    /**
     * 获取预定义公共参数
     *
     * @param tag 参数标识
     * @return 指定id参数值
     */
    @Nullable
    String getPublicParam(String tag);
}
