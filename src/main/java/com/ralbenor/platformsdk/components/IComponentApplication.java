package com.ralbenor.platformsdk.components;

import android.app.Application;

/**
 * Contract each component module implements so the host application can set it up at startup; the
 * two steps are kept separate so third-party libraries and module components can be initialised
 * independently.
 */
public interface IComponentApplication {
    /**
     * 初始化第三方库
     *
     * @param application application
     */
    void initDependences(Application application);

    /**
     * 初始化模块组件
     *
     * @param application application
     */
    void initComponent(Application application);

}
