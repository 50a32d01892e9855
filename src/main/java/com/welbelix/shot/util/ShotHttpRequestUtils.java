package com.welbelix.shot.util;

import com.welbelix.network.ZljHttpRequest;
import com.welbelix.network.callback.http.HttpCallback;
import com.welbelix.shot.bean.ShotCommonConfigBean;
import com.welbelix.shot.global.ShotConfig;

import java.util.HashMap;

/**
 * 截屏反馈的接口请求
 */
public class ShotHttpRequestUtils {

    /**
     * 请求全局配置（是否开启截屏、摇一摇、埋点，体验用户信息），成功后更新监听
     */
    public static void requestShotConfig() {
        HashMap<String, String> map = new HashMap<>(2);
        ShotConfig config = ShotConfigHelp.getInstance().getConfig();
        map.put("appSource", config == null ? "" : config.getAppSource());
        map.put("id", ShotPollingInfoHelp.getInstance().getPollingId());
        ZljHttpRequest.get()
                .putUrlName("gitpub_ralsavex")
                .setUrlName("app/experienceCommonConfig")
                .putAllParams(map)
                .build()
                .request(new HttpCallback<ShotCommonConfigBean>() {
                    @Override
                    public void onSuccess(ShotCommonConfigBean commonConfig) {
                        ShotLogUtil.debug("ShotHttpRequestUtils", "requestShotConfig: " + commonConfig);
                        ShotConfigHelp.getInstance().setCommonConfig(commonConfig);
                        ShotActivityHelp.getInstance().updateMonitoring();
                        ShotConfigHelp.getInstance().getRequestCallBack().onSuccess();
                    }

                    @Override
                    public void onFail(String code, String desc) {
                        ShotLogUtil.w("ShotHttpRequestUtils", "requestShotConfig code:" + code + " desc:" + desc);
                    }
                });
    }
}
