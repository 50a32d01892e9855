/*
 * Lets a view receive lifecycle callbacks through paired register and unregister calls.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;

public interface IBaseMvpActivity2View {
    /**
     * 注册生命周期监听
     */
    void registerLifeCycle(LifeCycleCallBack callBack);

    void unregisterLifeCycle(LifeCycleCallBack callBack);
}
