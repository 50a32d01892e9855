/*
 * Handles two location flows for the search filter. The first is a guarded location request that
 * is passed on to the outer manager provider. The second opens the address page through the router
 * and keeps a one-shot listener for the result. That listener is stored when the page opens and
 * used up by onAddressModify, which compares the address IDs from before and after. A
 * shared-preference flag records whether the same-city location dialog has been shown, and the
 * host activity and dialog height come from the SearchFilterManager passed in.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.zzrouter.core.ZZRouter

class FilterLocationHelper(private val searchFilterManager: SearchFilterManager) {
    companion object {
        const val REQUEST_CODE_ADDRESS_SELECT = -1

        private const val ADDRESS_PAGE_URL = "ralsavex://jump/core/myAddress/jump"
        /**
         * Minimum gap in milliseconds between two openings of the address page.
         */
        private const val ADDRESS_PAGE_CLICK_INTERVAL = 1000L
        private const val KEY_SAME_CITY_LOCATION = "sameCityLocation"

        /**
         * 读取是否已展示过同城定位弹窗
         * @return 未标记过返回"0"，调用 markSameCityLocationShown 后返回"1"
         */
        @JvmStatic
        fun shouldShowSameCityLocationDialog(): String {
            return UtilExport.SHARE_PREFERENCE.getString(KEY_SAME_CITY_LOCATION, "0")
        }

        /**
         * 标记已展示同城定位弹窗
         */
        @JvmStatic
        fun markSameCityLocationShown() {
            UtilExport.SHARE_PREFERENCE.setString(KEY_SAME_CITY_LOCATION, "1")
        }
    }

    /**
     * Set to true by requestLocationPermission and never reset within this class. A caller must
     * set it back to false, or every later request returns early.
     */
    var isRequestingLocation = false

    var addressModifyListener: OnAddressModifyResultListener? = null

    private var lastAddressPageClickTime = 0L

    interface OnLocationPermissionResultListener {
        /**
         * 定位成功回调
         * @param lat 纬度
         * @param lon 经度
         */
        fun onPermissionGrantedAndLocationSuccess(lat: Double?, lon: Double?)

        /**
         * 权限拒绝或定位失败回调
         * @param errorCode 错误码（失败时有值）
         * @param errorMsg 错误信息
         */
        fun onPermissionDeniedOrLocationFail(errorCode: Int?, errorMsg: String?)
    }

    /**
     * 地址修改结果监听
     */
    interface OnAddressModifyResultListener {
        fun onAddressModifySuccess()
        fun onAddressModifyFailed()
    }

    /**
     * 获取宿主 Activity 对象
     */
    private fun getHostActivity(): FragmentActivity? {
        // A Fragment that is not attached gives a null activity, which showAddressListPage treats
        // the same as having no host.
        return when (val owner = searchFilterManager.managers.lifecycleOwner) {
            is FragmentActivity -> owner
            is Fragment -> owner.activity
            else -> null
        }
    }

    /**
     * 根据动态配置获取弹窗高度
     * 优先使用动态配置，配置无效则 fallback 为屏幕高度的 0.8
     */
    private fun getDialogHeight(): Int {
        val dynamicHeight = searchFilterManager.dynamicConfig.bottomDialogFragmentWantHeight
        // A null or non-positive configured height falls back to 80% of the display height. For
        // example, a 2400 px display gives 1920.
        return if (dynamicHeight != null && dynamicHeight > 0) {
            dynamicHeight
        } else {
            (UtilExport.DEVICE.getDisplayHeight() * 0.8).toInt()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    /**
     * 地址修改回调：新旧地址 ID 不同视为修改成功，否则视为失败，回调后清空监听
     * @param oldLocid 进入地址页前的地址 ID
     * @param newLocid 地址页返回后的地址 ID
     */
    fun onAddressModify(oldLocid: String, newLocid: String) {
        if (oldLocid != newLocid) {
            addressModifyListener?.onAddressModifySuccess()
        } else {
            addressModifyListener?.onAddressModifyFailed()
        }
        // Clearing the listener makes it one-shot, so a second call without a new
        // showAddressListPage call notifies nobody.
        addressModifyListener = null
    }

    fun requestLocationPermission(listener: OnLocationPermissionResultListener) {
        // Repeat calls are ignored while the flag is true, so the outer provider sees at most one
        // request until the flag is cleared.
        if (isRequestingLocation) {
            return
        }
        isRequestingLocation = true
        searchFilterManager.managers.outerManagerProvider.requestLocation(listener)
    }

    /**
     * 导航到地址列表/选择地址页
     * @param addressId 当前选中的地址 ID（为空时传 isChoose=1）
     * @param tabId 当前 tab id（tabId=6 时传 scene=onlineOfflineIntegration）
     * @param lon 经度（非空时传入）
     * @param lat 纬度（非空时传入）
     * @param listener 地址修改结果回调
     */
    fun showAddressListPage(
        addressId: String? = null,
        tabId: String? = null,
        lon: String? = null,
        lat: String? = null,
        isHalfScreen: String? = "0",
        listener: OnAddressModifyResultListener? = null
    ) {
        val now = System.currentTimeMillis()
        // Opening at 5000 ms and again at 5600 ms drops the second call, because 600 is less than
        // 1000, and its listener is never notified. A call at 6000 ms passes, because the gap is
        // not below the interval. The timestamp is updated before the host check, so a call that
        // fails for lack of an activity still blocks calls for the next second.
        if (now - lastAddressPageClickTime < ADDRESS_PAGE_CLICK_INTERVAL) {
            return
        }
        lastAddressPageClickTime = now

        val activity = getHostActivity() ?: run {
            // Without a host activity, the listener gets the failure at once and is never stored.
            listener?.onAddressModifyFailed()
            return
        }

        // Replaces any listener still waiting from an earlier opening, and that earlier listener
        // will then never be notified.
        addressModifyListener = listener

        val routeBus = ZZRouter.parseRouteBusFromString(ADDRESS_PAGE_URL)
            .putParams("isHalfScreen", isHalfScreen)
            .putParams("stayListAfterEdit", "1")
            .setRequestCode(REQUEST_CODE_ADDRESS_SELECT)

        // 线上线下一体化场景下需要特殊参数标识
        if (tabId == "6") {
            routeBus.putParams("scene", "onlineOfflineIntegration")
        }

        if (!addressId.isNullOrEmpty()) {
            routeBus.putParams("addressId", addressId)
        } else {
            // addressId 为空：选择地址模式
            routeBus.putParams("isChoose", "1")
        }

        // 传递宿主页面的经纬度
        if (!lon.isNullOrEmpty()) {
            routeBus.putParams("lon", lon)
        }
        if (!lat.isNullOrEmpty()) {
            routeBus.putParams("lat", lat)
        }

        // 半屏模式下传入弹窗高度
        if (isHalfScreen == "1") {
            val dialogHeight = getDialogHeight()
            if (dialogHeight > 0) {
                routeBus.putParams("halfScreen", dialogHeight.toString())
            }
        }

        routeBus.navigation(activity)
    }

}
