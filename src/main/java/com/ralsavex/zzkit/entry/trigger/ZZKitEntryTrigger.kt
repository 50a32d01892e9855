/*
 * Decides whether the debug kit entry is shown, keeping an expiry timestamp both in memory and in
 * SharedPreferences. init must run first: it stores the application and debug flag, opens prefs,
 * registers a listener that clears the expiry when the entry is hidden, and loads the stored
 * expiry. refreshEntry extends the expiry directly in debug mode; otherwise it asks the server,
 * and the reply either extends the expiry and launches the kit or hides the entry. isEntryActive
 * compares the current time with the expiry.
 */
package com.ralsavex.zzkit.entry.trigger

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig
import com.ralsavex.module.network.retrofitzz.ZZCallAdapterFactory
import com.ralsavex.module.network.retrofitzz.ZZCallback
import com.ralsavex.zzkit.entry.ZZKit

import java.util.concurrent.atomic.AtomicBoolean

object ZZKitEntryTrigger {
    private var prefs: SharedPreferences? = null
    private var application: Application? = null
    private var debugMode: Boolean = false
    private val initialized = AtomicBoolean(false)
    /**
     * A value of 0 means the entry is not active, because the current time is never below it.
     */
    private var expiryTime: Long = 0 // 有效期戳ms

    fun isDebugMode(): Boolean = debugMode

    @JvmStatic
    fun isEntryActive(): Boolean = System.currentTimeMillis() < expiryTime

    private fun onEggResponse(response: RequestGetCheckEgg.Response?) {
        // A null body leaves both the entry and the expiry as they are.
        if (response == null) return
        // 根据 egg 返回调整 entry 可见性
        if (response.debuggerTools == "1") {
            // 开启入口并更新有效期
            extendExpiry()
            launchKit()
        } else {
            // Any other value calls showKitEntry, which calls ZZKit.hideEntry.
            showKitEntry()
        }
    }

    @JvmStatic
    fun refreshEntry() {
        if (debugMode) {
            extendExpiry()
            launchKit()
            return
        }
        // Before init there is no application, so no request is made.
        val context = application ?: return
        val eggClient = ZZRetrofitManager.generate(
            ZZRetrofitConfig.Builder("http://appdev.example/")
                .addCallAdapterFactory(ZZCallAdapterFactory.create())
                .setOkHttpClient(OkHttpClientFactory.getClient())
                .build()
        ).create(RequestGetCheckEgg::class.java)

        val packageName = context.packageName
        val versionName = getVersionName(context) ?: ""
        // debugMode is false at this point because the debug branch has already returned, so the
        // value is always "1".
        val isProduction = if (debugMode) "0" else "1"
        val os = "android"
        
        // The call runs asynchronously. Failures and errors are only logged and leave the current
        // expiry unchanged.
        eggClient.checkEgg(packageName, versionName, isProduction, os).enqueue(object : ZZCallback<RequestGetCheckEgg.Response>() {
            override fun onSuccess(response: RequestGetCheckEgg.Response?) {
                ZLog.log("[KitEntryTrigger] checkEgg success")
                onEggResponse(response)
            }

            override fun onFail(respCode: Int, errMsg: String?) {
                ZLog.log("[KitEntryTrigger] checkEgg onFail $errMsg")
            }

            override fun onError(throwable: Throwable) {
                ZLog.log("[KitEntryTrigger] checkEgg onError $throwable")
            }
        })
    }

    private fun onEntryHidden() = saveExpiry(0)

    /**
     * 延长有效期 设置为1个月后
     */
    private fun extendExpiry() = saveExpiry(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)

    /**
     * 保存有效期时间戳
     */
    private fun saveExpiry(timestamp: Long) {
        // The value in memory is updated even before init; while prefs is null, nothing is saved.
        expiryTime = timestamp
        prefs?.edit()?.putLong("zzkit_entry_expiry_time", timestamp)?.apply()
    }

    fun showKitEntry() {
        ZZKit.hideEntry()
    }

    /**
     * 获取有效期
     */
    private fun initExpiryTime() {
        val sp = prefs ?: return
        // Only the first launch in debug mode writes a fresh 30-day expiry, which is 2,592,000,000
        // ms. The first-launch key defaults to true, so this branch runs once and then stores
        // false.
        if (debugMode && sp.getBoolean("zzkit_is_first_launch_app", true)) {
            // 首次设置一些时间
            val expiry = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000
            sp.edit().putBoolean("zzkit_is_first_launch_app", false).putLong("zzkit_entry_expiry_time", expiry).apply()
            expiryTime = expiry
        } else {
            // In every other case the stored expiry is loaded, or 0 if none was saved.
            expiryTime = sp.getLong("zzkit_entry_expiry_time", 0)
        }
        ZLog.log("[KitEntryTrigger] initEntryExpiryTime $expiryTime")
    }

    fun init(application: Application, debugMode: Boolean) {
        // 避免重载
        val isInit = initialized.compareAndSet(false, true)
        if (!isInit) return
        ZZKitEntryTrigger.application = application
        ZZKitEntryTrigger.debugMode = debugMode
        prefs = application.getSharedPreferences("zzkit_entry_trigger", Context.MODE_PRIVATE)
        ZZKit.addEntryVisibleChangeListener(object : ZZKit.EntryVisibleChangeListener {
            override fun onEntryVisibleChanged(visible: Boolean) {
                if (visible) return
                onEntryHidden()
            }
        })
        // This runs after prefs is set, because initExpiryTime returns early when prefs is null.
        initExpiryTime()
    }

    private fun getVersionName(context: Context): String? {
        return runCatching {
            // Any failure gives null, which refreshEntry turns into an empty version string.
            val packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
            packageInfo?.versionName
        }.getOrNull()
    }

    /**
     * 启动 Kit 入口.
     */
    fun launchKit() {
        val app = application ?: return
        // The kit is built with the entry visible only in debug mode, and showEntry is then called
        // either way.
        ZZKit.Builder(app)
            .setEntryVisible(debugMode)
            .init()
        ZZKit.showEntry()
    }
}
