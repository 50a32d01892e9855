/*
 * Asks ARouter for whatever is registered at "/address/locationService" and returns it as an
 * IUserServiceProvider, or null when the result is absent or of another type.
 */
package com.ralbenor.module_recycle.view.home

import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider

/**
 * 描述：位置服务
 */
internal object LocationServiceProvider : () -> IUserServiceProvider? {

    override fun invoke(): IUserServiceProvider? {
        return ARouter.getInstance()
                .build("/address/locationService")
                .navigation() as? IUserServiceProvider
    }

}
