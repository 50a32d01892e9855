/*
 * Startup task, run on the main thread after logger_task, that installs MyServiceFetcher on the
 * ModuleServicesFactory singleton. The fetcher maps a module-name string to a concrete module
 * service: getService defers to createModuleServices, which compares the name against each base
 * service TAG and builds a new matching instance. A name that matches no TAG still gets a
 * NativeSkipModuleServices rather than null. Each of the three methods can be replaced by a Robust
 * patch through its own PatchProxy guard.
 */
package com.ralbenor.hdphone.app.tasks

import android.text.TextUtils
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService
import com.ralbenor.hdphone.mvp.common.logic.communication.JPushModuleService
import com.ralbenor.hdphone.mvp.common.logic.communication.NativeSkipModuleServices
import com.ralbenor.hdphone.mvp.common.logic.communication.RecycleModuleServices
import com.ralbenor.hdphone.mvp.common.logic.communication.UrlInterceptModuleServices
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices
import com.ralbenor.platformsdk.logic.core.communication.BaseJPushModuleService
import com.ralbenor.platformsdk.logic.core.communication.BaseModuleServices
import com.ralbenor.platformsdk.logic.core.communication.BaseRecycleModuleServices
import com.ralbenor.platformsdk.logic.core.communication.BaseSkipModuleServices
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @Package: com.ralbenor.hdphone.app.tasks
 * @ClassName: AllServicesTask
 * @Description:模块间通信服务功能配置任务
 *
 * 依赖：
 *  1. 日志任务{@LoggerTask}
 */
@StartTaskDep(name = "all_services_task", depdences = ["logger_task"], thread = ThreadDispatcher.MAIN,
        breakPrivacyCheck = true)
class AllServicesTask : BaseStartTask() {
    companion object {
        /**
         * The outer task and the nested fetcher each hold their own redirect field, so a patch can
         * target one without the other.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 881,
            emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // common_webview_task lists all_services_task among its dependencies, so it runs only
        // after this fetcher has been set.
        ModuleServicesFactory.getInstance().apply {
            setServiceFetcher(MyServiceFetcher())
        }
    }

    class MyServiceFetcher : ModuleServicesFactory.ServiceFetcher<Any> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Compares with TextUtils.equals, an exact, case-sensitive and null-safe match, and
         * constructs a new object on every call because this method keeps no cache. For example, a
         * name equal to BaseConfigModuleServices.TAG yields a fresh AppConfigService, while a
         * misspelt name silently falls through to NativeSkipModuleServices.
         */
        fun createModuleServices(moduleName: String): BaseModuleServices {
            val result = PatchProxy.proxy(arrayOf<Any?>(moduleName), this, changeQuickRedirect, false, 882, arrayOf<Class<*>>(
                String::class.java), BaseModuleServices::class.java)
            if (result.isSupported) {
                return result.result as BaseModuleServices
            }

            return if (TextUtils.equals(moduleName, BaseSkipModuleServices.TAG)) {
                return NativeSkipModuleServices()
            } else if (TextUtils.equals(moduleName, BaseUrlInterceptModuleServices.TAG)) {
                return UrlInterceptModuleServices()
            } else if (TextUtils.equals(moduleName, BaseConfigModuleServices.TAG)) {
                return AppConfigService()
            } else if (TextUtils.equals(moduleName, BaseRecycleModuleServices.TAG)) {
                // The recycle and push services are the only ones built with the application
                // instance taken from BaseApplication.
                return RecycleModuleServices(BaseApplication.getInstance())
            } else if (TextUtils.equals(moduleName, BaseJPushModuleService.TAG)) {
                return JPushModuleService(BaseApplication.getInstance())
            } else {
                // 未匹配的模块名默认返回 NativeSkipModuleServices
                return NativeSkipModuleServices()
            }
        }

        /**
         * Entry point required by ServiceFetcher; a patch may return any object here, otherwise
         * the lookup is delegated to createModuleServices.
         */
        override fun getService(moduleName: String): Any? {
            val result = PatchProxy.proxy(arrayOf<Any?>(moduleName), this, changeQuickRedirect, false, 883, arrayOf<Class<*>>(
                String::class.java), Any::class.java)
            if (result.isSupported) {
                return result.result
            }

            return createModuleServices(moduleName)
        }
    }
}
