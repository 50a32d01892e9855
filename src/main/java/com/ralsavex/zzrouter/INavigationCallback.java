package com.ralsavex.zzrouter;

import com.ralsavex.zzrouter.vo.RouteBus;

/**
 * 页面跳转回调接口
 * <p>可用于监听页面跳转在发起后最终成功或失败的情况</p>
 * <p>注意：若需要监听所有成功或失败的页面跳转情况，请使用{@link IGlobalNavigationCallback}</p>
 *
 */
public interface INavigationCallback {
    /**
     * 页面跳转失败
     * @param routeBus 所发起的页面（路由）跳转配置对象，可用于标识跳转的唯一性、关联自定义处理逻辑等
     * @param errorCode 失败错误码，请参考APMConverter类
     */
    void onRouteFailed(RouteBus routeBus, int errorCode);

    /**
     * 页面跳转成功，即跳转的目标页面或执行的回调已抵达和执行
     * @param routeBus 所发起的页面（路由）跳转配置对象，可用于标识跳转的唯一性、关联自定义处理逻辑等
     */
    void onRouteSuccess(RouteBus routeBus);
}
