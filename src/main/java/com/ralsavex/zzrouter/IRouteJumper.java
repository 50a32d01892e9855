package com.ralsavex.zzrouter;

import android.content.Context;
import android.content.Intent;

import com.ralsavex.zzrouter.vo.RouteBus;

/**
 * 页面跳转装置
 * <p>对于需要执行复杂的页面跳转逻辑的页面启动，可实现此接口并实现其中的页面跳转逻辑</p>
 * <p><b>注意使用此跳转方式，必须确保对应的页面跳转配置中的行为类型为本装置所对应的类型，否则本装置不会被调用!</b></p>
 *
 */
public interface IRouteJumper {
    /**
     * 拦截的跳转行为，启动新页面的具体逻辑应该由实现者实现
     * @param context 页面发起来源的上下文
     * @param routeBus 所执行的页面跳转配置
     * @return 若返回带有目标组件的Intent，则由路由负责启动该页面；返回null则视为已自行完成跳转
     */
    Intent jump(Context context, RouteBus routeBus);
}
