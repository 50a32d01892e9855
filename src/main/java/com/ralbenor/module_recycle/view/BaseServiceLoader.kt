/*
 * Supplies the platform base service provider lazily, looking it up through ARouter by its
 * interface type every time it is invoked.
 */
package com.ralbenor.module_recycle.view

import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import kotlin.jvm.functions.Function0

internal object BaseServiceLoader : Function0<IBaseServiceProvider?> {
    override fun invoke(): IBaseServiceProvider? = ARouter.getInstance()
        .navigation(IBaseServiceProvider::class.java)
}
