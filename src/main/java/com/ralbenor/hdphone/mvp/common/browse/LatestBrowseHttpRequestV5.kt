/*
 * Handles the recent-browse endpoints of HomeModuleServices. requestLatestBrowse first records the
 * item in LatestBrowseHelper and then uploads the helper's filtered list. getLatestBrowseList
 * fetches the server list using the same filtered JSON. Both requests pass through
 * RxObservableLoader.ioToMain and report to LatestBrowseDataCallBack only when respCode is "0".
 * Errors are only logged and never reach the callback.
 */
package com.ralbenor.hdphone.mvp.common.browse

import android.text.TextUtils
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean
import com.ralbenor.hdphone.mvp.model.home.HomeModuleServices
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper
import com.ralbenor.platformsdk.common.ZLJAbGroupKey
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.util.ConfigInfoHelper
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import kotlin.jvm.JvmStatic

object LatestBrowseHttpRequestV5 {

    @JvmStatic
    fun requestLatestBrowse(id: String?, typeId: String?, name: String?, extra: String?, recentScanPageType: String?, filterItems: String?, callBack: LatestBrowseDataCallBack) {
        // The local record is added before filteredJson is read, so the uploaded listJson already
        // includes this item.
        LatestBrowseHelper.getInstance().addBrowseRecord(id, name, typeId, extra)
        val map = ParamsMap()
        map.putParamsWithNotNull("recentScanPageType", recentScanPageType)
        map.putParamsWithNotNull("listJson", LatestBrowseHelper.getInstance().filteredJson)
        map.putParamsWithNotNull("filterItems", filterItems)
        HttpServicesFactory.getInstance()
            .getService(HomeModuleServices::class.java)
            .addRecentScan(map)
            .compose(RxObservableLoader.ioToMain())
            .subscribe({ baseResponse: LatestBrowseAddBean? ->
                onAddResult(callBack, baseResponse)
            }, { throwable: Throwable ->
                // A failed upload is only logged: the page keeps its local browse list.
                Logger2.error("LatestBrowseModel", "add failed", throwable)
            })
    }

    private fun onAddResult(callBack: LatestBrowseDataCallBack, baseResponse: LatestBrowseAddBean?) {
        Logger2.log("LatestBrowseModel", "accept $baseResponse")
        // A response counts only when it is non-null, has non-null data and has respCode "0".
        // Anything else is dropped after the log line.
        if (baseResponse != null && baseResponse.data != null && TextUtils.equals(baseResponse.respCode, "0")) {
            // A noModify of "1" also skips the callback, so onBrowseAdded fires only for
            // successful responses whose noModify is anything other than "1".
            if (TextUtils.equals(baseResponse.data.noModify, "1")) {
                return
            }
            callBack.onBrowseAdded(baseResponse)
        }
    }

    @JvmStatic
    fun getLatestBrowseList(callBack: LatestBrowseDataCallBack) {
        val map = ParamsMap()
        map.putParamsWithNotNull("listJson", LatestBrowseHelper.getInstance().filteredJson)
        // Only users in A/B group B10533 send filterOptionNew with the list request.
        if (ZLJAbGroupKey.isAbTestGroupB10533()) {
            map.putParamsWithNotNull("filterOptionNew", "1")
        }
        map.putOpt("homeThemeType", ConfigInfoHelper.shareUrl)
        HttpServicesFactory.getInstance()
            .getService(HomeModuleServices::class.java)
            .getRecentScanList(map)
            .compose(RxObservableLoader.ioToMain())
            .subscribe({ latestBrowseBean: LatestBrowseBean? ->
                Logger2.log("LatestBrowseModel", "accept $latestBrowseBean")
                // Unlike the add path, only respCode is checked here, with no check on data,
                // before the bean goes to the callback.
                if (latestBrowseBean != null && TextUtils.equals(latestBrowseBean.respCode, "0")) {
                    callBack.onBrowseLoaded(latestBrowseBean)
                }
            }, { throwable: Throwable ->
                Logger2.error("LatestBrowseModel", "list failed", throwable)
            })
    }

    /**
     * The caller implements this interface. List results arrive through onBrowseLoaded and upload
     * results through onBrowseAdded, each only on the success paths described above.
     */
    interface LatestBrowseDataCallBack {
        fun onBrowseLoaded(bean: LatestBrowseBean?)
        fun onBrowseAdded(baseResponse: LatestBrowseAddBean)
    }
}
