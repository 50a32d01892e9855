/*
 * Application for the credit module: onCreate first stores the application in the companion's
 * mInstance, then sets up dependencies, the router, submodules and Utils in that order.
 * initComponent must run before the others, since initRouter and initUtils read the lateinit
 * mInstance and would throw if it were still unset. The router's logging and debug mode are turned
 * on only when the app is marked debuggable.
 */
package com.ralbenor.module_credit.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.platformsdk.components.IComponentApplication
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.util.Utils

class CreditApplication : BaseApplication(), IComponentApplication {

    companion object {
        /**
         * Set by initComponent; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var mInstance: Application
    }

    fun initRouter() {
        if (isDebuggable(mInstance)) {
            // extra router setup for debuggable builds only
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(mInstance)
    }

    public override fun initDependences(application: Application?) {

    }

    override fun initComponent(application: Application) {
        CreditApplication.mInstance = application
    }

    /**
     * 初始化Utils
     */
    fun initUtils() {
        Utils.init(mInstance)
    }

    fun initSubModules() {}

    override fun onCreate() {
        super.onCreate()
        this.initComponent(this)
        this.initDependences(this)
        this.initRouter()
        this.initSubModules()
        this.initUtils()
    }

    fun isDebuggable(context: Context): Boolean {
        var debuggable = false
        try {
            val appinfo = context.applicationInfo
            // Nonzero when the manifest marks the app debuggable; any exception leaves the result
            // false.
            debuggable = appinfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
        }

        return debuggable
    }
}
