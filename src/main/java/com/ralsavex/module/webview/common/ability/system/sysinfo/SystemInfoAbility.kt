/*
 * Answers JS queries about the phone and app for Kraken, React Native and web containers. The
 * queries cover whether a package is installed, the readable network type, brand, model, OS
 * version, memory, storage and IMSI, and whether app notifications are enabled. Each method reads
 * its values synchronously and completes the request at once. checkPackageInstalled is the only
 * one that can report "-1", and every other method reports "0". Extra data goes back as a
 * string-keyed map built on each call.
 */
package com.ralsavex.module.webview.common.ability.system.sysinfo

import android.app.ActivityManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.common.util.AppUtil
import com.ralsavex.module.webview.common.util.DeviceUtil
import com.ralsavex.module.webview.common.util.KingCardUtils
import com.ralsavex.module.webview.common.util.UriUtil
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 获取系统信息
 */
@AbilityGroupForKraken
@AbilityGroupForRN
@AbilityGroupForWeb
class SystemInfoAbility : AbilityForJs() {
    /**
     * 检查包是否安装
     *
     * @param req           参数
     */
    @AbilityMethodForJs(param = PackageParam::class)
    fun checkPackageInstalled(req: JsReq<PackageParam>) {
        val packageName: String = req.data.packageName
        var packageInfo: PackageInfo? = null
        // An empty name skips the lookup and is reported as not installed, the same as a
        // NameNotFoundException.
        if (packageName.isNotEmpty()) {
            try {
                // Flags 0 asks only for basic package info, and any non-null result counts as
                // installed.
                packageInfo = req.jsContainer.getContext().applicationContext.packageManager
                    .getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        var code = "0"
        var message = "已安装指定应用"
        if (packageInfo == null) {
            code = "-1"
            message = "没有安装指定应用"
        }
        req.complete(code, message)
    }

    /**
     * 获取网络类型以及当前连接的运营商
     *
     * @param req           参数
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun getNetworkTypeAndOperator(req: JsReq<InvokeParam>) {
        val map = HashMap<String, Any>()
        // The key is netWorkType with a capital W, and whoever reads the map must match that
        // spelling.
        map["netWorkType"] = DeviceUtil.getNetworkReadable()
        req.complete("0", "获取成功", map)
    }

    /**
     * 获取手机的品牌，型号，安卓版本号等
     *
     * @param req           参数
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun getPhoneInfo(req: JsReq<InvokeParam>) {
        // Brand and model come from the privacy layer once it is initialized, and from the Build
        // fields before that.
        val brand: String =
            if (ZZPrivacy.isInitialized()) ZZPrivacy.information().buildInfo().brand() else Build.BRAND // 手机品牌
        val model: String =
            if (ZZPrivacy.isInitialized()) ZZPrivacy.information().buildInfo().model() else Build.MODEL     // 手机型号
        // Brand and model are URI-encoded through UriUtil, and an empty value becomes the literal
        // "undefined".
        val encodeBrand = if (brand.isNotEmpty()) UriUtil.encode(brand) else "undefined"
        val system: String = Build.VERSION.RELEASE   // 获得操作系统版本
        val encodeModel = if (model.isNotEmpty()) UriUtil.encode(model) else "undefined"
        // 获取手机总内存
        val memory: ActivityManager.MemoryInfo? = AppUtil.memory
        // Missing memory info counts as -1 bytes, which rounds to "0G" below.
        val ram = memory?.totalMem ?: -1L
        val sRAM = ram * 1.0f / 1024 / 1024 / 1024
        val rom = AppUtil.romStorage
        val sROM = rom * 1.0f / 1024 / 1024 / 1024
        // Adding 0.5 before toInt rounds non-negative sizes to the nearest whole unit of 1024³
        // bytes. For example, 5.6 becomes 6.1 and gives "6G", while 3.4 becomes 3.9 and gives
        // "3G".
        val ramString = (sRAM + 0.5).toInt().toString() + "G"
        val romString = (sROM + 0.5).toInt().toString() + "G"
        // 获取国际移动用户识别码 Imsi
        val imsi = KingCardUtils.getMobileImsi(req.jsContainer.getContext().applicationContext)
        val map = HashMap<String, Any>()
        map["model"] = encodeModel
        map["system"] = system
        map["brand"] = encodeBrand
        map["ram"] = ramString
        map["rom"] = romString
        map["imsi"] = imsi
        req.complete("0", "获取成功", map)
    }

    /**
     * 获取应用Push通知开启状态
     *
     * @param req
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun getSysPushSettingState(req: JsReq<InvokeParam>) {
        req.complete(
            "0",
            "获取成功",
            if (AppUtil.isAppNotificationEnabled()) mapOf("state" to "1") else mapOf("state" to "0")
        )
    }

    class PackageParam(
        @AbilityRequiredFiled
        val packageName: String
    ) : InvokeParam()
}
