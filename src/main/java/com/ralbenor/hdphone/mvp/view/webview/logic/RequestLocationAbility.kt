/*
 * Gives web and Kraken pages the device latitude and longitude. A JS call first settles which
 * permission scene and alert text to use. If location services are off, or both location
 * permissions are already granted, it starts locating at once. Otherwise it asks for the
 * permissions and locates only if they are granted. Locating goes through one shared
 * UserTencentLocationManager: it is created per request, stopped and cleared on the first
 * callback, and used as a guard against overlapping requests. Every outcome that ends the request
 * calls req.complete with code 0 on success or -1 on failure.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic

import android.Manifest
import android.annotation.SuppressLint
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.ralbenor.module_user.lbs.UserTencentLocationManager
import com.ralbenor.platformsdk.common.ZLJPermissionConfig
import com.ralbenor.platformsdk.util.LocationUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.PermissionCheckUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
class RequestLocationAbility : AbilityForJs() {

    /**
     * The JS parameters arrive as strings. The four auth fields only take effect when all of them
     * are present.
     */
    class RequestLocationParam(
        /**
         * 定位模式（默认为0）
         */
        var cacheMode: String?,

        /**
         * 定位缓存时间
         */
        var cacheMaxAge: String?,

        /**
         * 如果位置未授权,是否自动拉起授权
         */
        var allowRequestPermission: String?,

        /**
         * 权限预授权的场景
         */
        var authScene: String? = null,
        var authSceneName: String? = null,
        var authAlertTitle: String? = null,
        var authAlertContent: String? = null,
        /**
         * 适配器白名单
         */
        var adapterWhiteList: String?,
    ) : CallbackParam()

    companion object {
        private const val MODE_CACHE_LIVE = "0"
        private const val MODE_LIVE_CACHE = "1"
        private const val MODE_LIVE = "2"
        private const val MODE_CACHE = "3"
    }

    /**
     * Non-null only while a location request is in flight. location() treats a non-null value as
     * busy.
     */
    var tencentLocationManager: UserTencentLocationManager? = null

    @SuppressLint("CheckResult")
    @AbilityMethodForJs(param = RequestLocationParam::class)
    fun requestLocation(req: JsReq<RequestLocationParam>) {

        var locationData: RequestLocationParam = req.data

        // An absent cacheMode defaults to MODE_CACHE_LIVE.
        val cacheMode = locationData.getOrDefault(locationData.cacheMode, MODE_CACHE_LIVE)

        // These defaults cover the user-address scene. The caller's scene and alert text replace
        // them only when authScene, authSceneName, authAlertTitle and authAlertContent are all
        // non-null. If only authScene is sent, all three defaults stay.
        var usageScene: UsageScene = ZLJPermissionConfig.Scenes.userAddressScene
        // 权限预授权的场景
        var authScene: String = "userAddress"
        var authAlertContent: String = "我们需要您的同意，为了您能正常反馈问题" // 弹框内容
        if (locationData.authScene != null
            && locationData.authSceneName != null
            && locationData.authAlertTitle != null
            && locationData.authAlertContent != null
        ) {
            authScene = locationData.authScene!!
            authAlertContent = locationData.authAlertContent!!
            usageScene = UsageScene(locationData.authScene!!, locationData.authSceneName!!)
        }

        // With no host activity nothing happens and the request stays open.
        hostActivity?.let { activity ->
            // 未开启定位
            if (!LocationUtils.isLocationEnabled(activity)) {
                location(activity, req)
                return@let
            }

            // 定位权限
            val result = ZZPrivacy.permission().checkPermissions(
                activity,
                authScene,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            )

            if (PermissionCheckUtils.areAllGranted(result)) {
                // 都授权了
                location(activity, req)
            } else {
                // Handles the outcome of the permission dialog. A grant leads to the same
                // location() path as an existing grant.
                val resultCallback = object : OnPermissionResultCallback<Boolean> {
                    fun onPermissionGranted(granted: Boolean) {
                        // A denied permission completes the request with a failure result.
                        if (granted) {
                            location(activity, req)
                        } else {
                            req.complete(-1, "定位权限未授权", ParamsMap())
                        }
                    }

                    override fun onResult(granted: Boolean) {
                        onPermissionGranted(granted)
                    }

                }

                // Both permissions are requested under the chosen usage scene, and each carries
                // the same alert text.
                val permission = ZZPrivacy.permission()
                val params = RequestParams.create()

                permission.requestPermission(
                    activity,
                    params.setUsageScene(usageScene)
                        .addPermission(
                            PermissionBasic(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                authAlertContent)
                        )
                        .addPermission(
                            PermissionBasic(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                authAlertContent
                            )
                        ),
                    resultCallback
                )
            }
        }

    }

    /**
     * Starts one location request per manager instance. If a request is already running, the call
     * only logs and returns, and this req is not completed here.
     */
    @SuppressLint("CheckResult")
    fun location(fragmentActivity: FragmentActivity, req: JsReq<RequestLocationParam>) {

        if (tencentLocationManager == null) {
            tencentLocationManager = UserTencentLocationManager()
            // The manager must be initialized with the activity before requestLocation is called
            // on it.
            tencentLocationManager!!.init(fragmentActivity)
            tencentLocationManager!!.requestLocation(object : TencentLocationListener {
                override fun onLocationChanged(
                    tencentLocation: TencentLocation?,
                    error: Int,
                    reason: String?
                ) {
                    // Errors and null locations complete the request with a failure result and
                    // clear the manager.
                    if (error == TencentLocation.ERROR_OK && tencentLocation != null) {
                        Log.d(
                            "zt",
                            "定位有结果了： lat: ${tencentLocation.latitude} lon: ${tencentLocation.longitude}")
                        // Both coordinates are sent as strings of their double values, and isCache
                        // is always "0" on this path.
                        val data = ParamsMap()
                        data.putOpt("latitude", tencentLocation.latitude.toString())
                        data.putOpt("longitude", tencentLocation.longitude.toString())
                        data.putOpt("isCache", "0")
                        req.complete(0, "获取经纬度成功", data)
                        // Stopping and nulling the manager after the first result makes this a
                        // one-shot request. It also clears the busy state, so the next call can
                        // start locating again.
                        tencentLocationManager!!.stopLocation()
                        this@RequestLocationAbility.tencentLocationManager = null
                    } else {
                        req.complete(-1, "获取经纬度失败", ParamsMap())
                        // The safe call is used because the field may already be null when this
                        // branch runs.
                        this@RequestLocationAbility.tencentLocationManager?.stopLocation()
                        this@RequestLocationAbility.tencentLocationManager = null
                    }
                }

                // Status updates are ignored; only onLocationChanged completes the request.
                override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                }
            })
        } else {
            Log.e("zt", "正在定位中，不要重复定位！")
        }
    }

}
