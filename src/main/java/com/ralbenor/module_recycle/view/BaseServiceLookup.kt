/*
 * Looks up the IBaseServiceProvider implementation through ARouter on every invocation and returns
 * it, typed as nullable.
 */
package com.ralbenor.module_recycle.view

import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.platformsdk.components.IBaseServiceProvider

object BaseServiceLookup : Function0<IBaseServiceProvider?> {

    override fun invoke(): IBaseServiceProvider? {
         return ARouter.getInstance()
            .navigation(IBaseServiceProvider::class.java)
    }
}
