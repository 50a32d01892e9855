package com.ralsavex.zzrouter;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.zzrouter.vo.RouteBus;

/**
 * 页面路由配置生成器
 *
 */
public interface IRouteBusGenerateListener {
    /**
     * 生成新的页面路由配置对象
     * @param originRoute 初始的路由地址
     * @return 已处理转化好的routerBus，可能为null
     */
    @Nullable
    RouteBus generate(@NonNull Uri originRoute, @Nullable Uri jumpSource);
}
