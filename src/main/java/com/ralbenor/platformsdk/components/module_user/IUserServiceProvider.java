/*
 * ARouter service interface that starts and stops location updates for an ILocationListener and
 * offers release.
 */
package com.ralbenor.platformsdk.components.module_user;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUserServiceProvider extends IProvider {
    void startLocation(ILocationListener mLocListener);

    void release();

    void stopLocation();
}
