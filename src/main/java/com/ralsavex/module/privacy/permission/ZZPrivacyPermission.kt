/*
 * Treats a permission as granted only when Android has granted it and the usage-scene store in
 * ZZPrivacyUsageScene also allows it for the given scene id. init sets up DatabaseManager and the
 * scene store, then registers a policy listener that deletes every scene grant whenever the
 * privacy policy is refused or undetermined. A request is handed to ResultHandler; when it calls
 * back, each permission's system and scene state is read again into PermissionStatus objects, and
 * the Boolean overload reduces these to one all-granted flag. The remaining helpers read overlay
 * and location-service state and open the matching settings screens.
 */
package com.ralsavex.module.privacy.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.ralsavex.module.privacy.permission.common.DatabaseManager
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.privacy.permission.common.OnPermissionResultStatusCallback
import com.ralsavex.module.privacy.permission.page.PermissionManagerActivity
import com.ralsavex.module.privacy.permission.page.PermissionSceneManagerActivity
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandler
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandlerActivity
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import com.ralsavex.module.privacy.policy.AuthState
import com.ralsavex.module.privacy.policy.OnAuthStateChangeListener
import com.ralsavex.module.privacy.policy.common.PrivacyLogger

object ZZPrivacyPermission {
    @JvmField
    internal val log = PrivacyLogger.create("Permission")

    /**
     * 检查系统权限，定位权限还要求定位服务已开启
     */
    fun checkSystemPermission(context: Context, permission: String): Boolean {
        // A location permission also needs the device location service switched on, so a granted
        // ACCESS_FINE_LOCATION with location off returns false.
        var isAllow = checkSystemPermissionNoEffect(context, permission)
        if (isLocationPermission(permission)) {
            isAllow = isAllow && isLocationServiceEnabled(context)
        }
        return isAllow
    }

    /**
     * Reads only the grant state and never checks the location service. SYSTEM_ALERT_WINDOW is a
     * special permission granted through Settings, so it goes through canDrawOverlays instead of
     * checkSelfPermission.
     */
    internal fun checkSystemPermissionNoEffect(context: Context, permission: String): Boolean {
        var isAllow: Boolean
        if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
            isAllow = canDrawOverlays(context)
        } else {
            try {
                val result = ContextCompat.checkSelfPermission(context, permission)
                isAllow = result == PackageManager.PERMISSION_GRANTED
            } catch (e: Throwable) {
                log.w("checkSystemPermissionNoEffect error, permission=$permission", e)
                // If checkSelfPermission throws, the exception is logged and the permission counts
                // as granted, not denied.
                return true
            }
        }
        return isAllow
    }

    internal fun isLocationPermission(permission: String): Boolean {
        return permission == Manifest.permission.ACCESS_COARSE_LOCATION ||
                permission == Manifest.permission.ACCESS_FINE_LOCATION
    }

    /**
     * Null or any other activity type gives false.
     */
    fun isPermissionRequestActivity(activity: Activity?): Boolean {
        return activity is ResultHandlerActivity
    }

    /**
     * Buckets details by group and keeps first-seen order through LinkedHashMap. A detail without
     * a group is keyed by its permission string, so a later groupless detail with the same
     * permission replaces the earlier list. For example, [A(g1), B(no group), C(g1)] yields [[A,
     * C], [B]]. A null input yields an empty array.
     */
    internal fun mergePermissionGroup(permissions: Array<out PermissionDetail>?): Array<MutableList<PermissionDetail>> {
        val groupMap: MutableMap<String, MutableList<PermissionDetail>> = LinkedHashMap()
        permissions?.let {
            for (permissionDetail in it) {
                if (permissionDetail.group.isNullOrEmpty()) {
                    groupMap[permissionDetail.permission] = mutableListOf(permissionDetail)
                } else {
                    // The first time a group name appears, a new list is created and stored under
                    // that name.
                    val list = groupMap[permissionDetail.group] ?: let {
                        val newListValue = mutableListOf<PermissionDetail>()
                        groupMap[permissionDetail.group!!] = newListValue
                        return@let newListValue
                    }
                    list.add(permissionDetail)
                }
            }
        }
        return groupMap.values.toTypedArray()
    }

    internal fun checkScenePermission(usageSceneId: String, permission: String): Boolean {
        return ZZPrivacyUsageScene.checkScenePermission(usageSceneId, permission)
    }

    // region facade api

    fun init(applicationContext: Context) {
        DatabaseManager.init(applicationContext)
        ZZPrivacyUsageScene.init()
        // 隐私协议被拒绝或未确定时清除所有场景授权
        ZZPrivacyPolicy.addOnAuthStateChangeListener(object : OnAuthStateChangeListener {
            override fun onAuthStateChange(authState: AuthState) {
                when (authState) {
                    // Any other state leaves the stored scene grants untouched.
                    AuthState.REFUSED, AuthState.UNDETERMINED -> ZZPrivacyUsageScene.deleteAllScene()
                    else -> {
                    }
                }
            }
        })
    }

    fun checkPermission(context: Context, usageSceneId: String, permission: String): Boolean {
        // The && short-circuits, so the scene store is not consulted when the system check already
        // fails.
        return checkSystemPermission(context, permission) && checkScenePermission(usageSceneId, permission)
    }

    fun checkPermissions(context: Context, usageSceneId: String, permissions: Array<String>): Map<String, Boolean> {
        // If the input repeats a name, toMap keeps a single key for it, holding the last value
        // computed.
        return permissions.map {
            it to checkPermission(context, usageSceneId, it)
        }.toMap()
    }

    /**
     * 注册[permissions]
     */
    fun registerPermissions(permissions: Array<PermissionDetail>) {
        ZZPrivacyUsageScene.insertPermissions(permissions)
    }

    /**
     * 查询[permission]信息
     */
    fun getPermissionDetail(permission: String): PermissionDetail? {
        return ZZPrivacyUsageScene.getPermissionDetail(permission)
    }

    fun deletePermissionScenes() {
        ZZPrivacyUsageScene.deleteAllScene()
    }

    /**
     * Returns the system's label for the permission. It returns an empty string when there is no
     * PackageManager, when getPermissionInfo yields null, or when the lookup throws, for example
     * for an unknown permission name.
     */
    fun loadPermissionLabel(context: Context, permission: String): String {
        val pm: PackageManager? = context.applicationContext.packageManager
        return if (pm != null) {
            try {
                val label: CharSequence = pm.getPermissionInfo(permission, 0)?.loadLabel(pm)
                    ?: return ""
                label.toString()
            } catch (e: Throwable) {
                ""
            }
        } else {
            ""
        }
    }

    fun registerSystemPermission(permissions: Array<ZZPrivacySystemPermission.RequestSystemPermissionData>) {
        ZZPrivacySystemPermission.register(permissions)
    }

    fun launchPermissionManager(activity: Activity) {
        val intent = Intent(activity, PermissionManagerActivity::class.java)
        activity.startActivity(intent)
    }

    fun launchPermissionSceneManager(activity: Activity, permissions: Array<String>) {
        val intent = Intent(activity, PermissionSceneManagerActivity::class.java)
        intent.putExtra(
            "permissions",
            permissions.map {
                // A name with no registered detail becomes a null entry in the "permissions" extra
                // array.
                ZZPrivacyUsageScene.getPermissionDetail(it)
            }.toTypedArray()
        )
        activity.startActivity(intent)
    }

    internal fun requestPermission(
        activity: FragmentActivity,
        params: RequestParams,
        callback: OnPermissionResultStatusCallback,
    ) {
        val permissions = params.permissions
        // A null or empty list skips the request entirely, and the callback gets an empty array at
        // once.
        if (permissions.isNullOrEmpty()) {
            callback.onResult(arrayOf())
            return
        }
        ResultHandler.requestPermissions(activity, params.getUsageScene(), params.permissions) {
            // The outcome is read from the current system and scene state after ResultHandler
            // finishes, so location-service state and scene grants are part of each status.
            val result = permissions.map {
                PermissionStatus(it.permission).also { status ->
                    status.systemGranted = checkSystemPermission(activity, status.permission)
                    status.sceneGranted = checkScenePermission(params.getUsageScene().id, status.permission)
                }
            }.toTypedArray()
            result.forEach {
                log.d("#requestPermission -> onResult sceneId=${params.getUsageScene().id} $it")
            }
            // Exceptions thrown by the callback are logged here instead of propagating back into
            // ResultHandler.
            try {
                callback.onResult(result)
            } catch (e: Throwable) {
                log.w("#requestPermission invoke onResult error", e)
            }
        }
    }

    fun requestPermission(
        activity: FragmentActivity,
        params: RequestParams,
        callback: OnPermissionResultCallback<Boolean>,
    ) {
        requestPermission(activity, params, object : OnPermissionResultStatusCallback {
            override fun onResult(status: Array<PermissionStatus>) {
                // Starts as true, so an empty status array, which the internal overload sends for
                // no permissions, reports true.
                var isAllGranted = true
                for (permissionStatus in status) {
                    isAllGranted = isAllGranted && permissionStatus.systemGranted && permissionStatus.sceneGranted
                    // Stops at the first status that lacks either the system grant or the scene
                    // grant.
                    if (!isAllGranted) {
                        break
                    }
                }
                callback.onResult(isAllGranted)
            }
        })
    }

    // endregion

    // region permission utils

    internal fun isVersionO(): Boolean {
        // True only on API 26 and 27.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
    }

    fun canDrawOverlays(context: Context): Boolean {
        // Below API 23, overlay permission is granted at install time, so this returns true.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            Settings.canDrawOverlays(context.applicationContext)
        }
    }

    fun isLocationServiceEnabled(context: Context): Boolean {
        return try {

            // API 28 and later ask LocationManager directly; older versions read the secure
            // LOCATION_MODE setting. Any exception, such as a missing setting, returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val service = context.applicationContext.getSystemService(Context.LOCATION_SERVICE)
                val locationService: LocationManager? = if (service is LocationManager) {
                    service
                } else {
                    null
                }
                locationService?.isLocationEnabled ?: false
            } else {
                val state = Settings.Secure.getInt(
                    context.applicationContext.contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
                state != Settings.Secure.LOCATION_MODE_OFF
            }
        } catch (e: Throwable) {
            log.w("#isLocationEnabled error", e)
            false
        }
    }

    fun launchAppSettings(context: Context) {
        // Opens this app's details page through a package: URI. FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity context start it.
        val permissionIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(PACKAGE_URI_SCHEME, context.packageName, null))
        permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(permissionIntent)
        } catch (e: Throwable) {
            log.w("#launchAppSettings error", e)
        }
    }

    fun launchLocationSettings(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        try {
            // The result comes back to the activity's onActivityResult with requestCode; a failure
            // to launch is only logged.
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Throwable) {
            log.w("#launchLocationSettings error", e)
        }
    }

    fun launchOverlaysSettings(activity: Activity) {
        // Below API 23 this does nothing, because canDrawOverlays already reports true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionIntent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.fromParts(PACKAGE_URI_SCHEME, activity.packageName, null)
            )
            try {
                activity.startActivity(permissionIntent)
            } catch (e: Throwable) {
                log.w("#launchDrawOverlaysManager error", e)
                // If the overlay settings screen cannot be started, the app details page is opened
                // instead.
                launchAppSettings(activity)
            }
        }
    }

    private const val PACKAGE_URI_SCHEME = "package"

    /**
     * [支持场景管理权限]
     * 全局开关，用于控制是否启用权限场景管理(默认启用)
     */
    @Volatile
    private var enableScenePermission = true

    fun enableScenePermission(enable: Boolean) {
        enableScenePermission = enable
    }

    fun isEnableScenePermission(): Boolean {
        return enableScenePermission
    }

    // endregion
}
