package com.ralsavex.zzrouter;

import android.content.Context;

import com.ralsavex.zzrouter.vo.RouteBus;

/**
 * 全局页面跳转回调接口
 * <p>如需要监听处于跳转流程中的失败和成功，实现此回调并设置给zzRouter后，则当每个页面跳转开始、成功和失败时均会被该类的实例回调通知</p>
 * <p>注意：若仅关心某一跳转请求的失败和成功情况，请使用{@link INavigationCallback}</p>
 *
 */
public abstract class IGlobalNavigationCallback {
    /**
     * 页面跳转开始执行时回调
     * @param context 发起页面跳转请求的场景所在的上下文环境，可能为任何
     * @param routeBus 本次页面跳转的配置对象
     */
    public abstract void onNavigationStart(Context context, RouteBus routeBus);

    /**
     * 页面跳转成功时回调
     * @param context 发起页面跳转请求的场景所在的上下文环境，可能为任何
     * @param routeBus 本次页面跳转的配置对象
     */
    public abstract void onNavigationSuccess(Context context, RouteBus routeBus);

    /**
     * 页面跳转失败时回调，在{@link #onNavigationFailed(Context, RouteBus, int)}之后调用
     * @param routeBus 本次页面跳转的配置对象
     * @param errorCode 失败错误码
     */
    public abstract void onBusFailed(RouteBus routeBus, int errorCode);

    /**
     * 页面跳转失败时回调，先于{@link #onBusFailed(RouteBus, int)}调用，默认不做处理
     * @param context 发起页面跳转请求的场景所在的上下文环境，可能为任何
     * @param routeBus 本次页面跳转的配置对象
     * @param errorCode 失败错误码
     */
    public void onNavigationFailed(Context context, RouteBus routeBus, int errorCode) {
    }
}
