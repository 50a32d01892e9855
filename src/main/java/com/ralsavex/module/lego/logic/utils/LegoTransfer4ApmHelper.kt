/*
 * Diverts a fixed set of tracking events to Lego4Apm. init passes one interceptor to
 * Lego4Biz.setTransformInterceptor, and the isInit guard means repeated calls register it only
 * once. The interceptor matches each event's page type and action type against a lazily built list
 * of pairs. On an exact match it writes the event to Lego4Apm and returns true; otherwise it
 * returns false.
 */
package com.ralsavex.module.lego.logic.utils

import android.content.Context
import com.ralsavex.module.lego.logic.Lego4Apm
import com.ralsavex.module.lego.logic.Lego4Biz
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor

/**
 * 埋点日志 --》 Apm
 */
internal object LegoTransfer4ApmHelper {
    private const val TAG = "LegoTransfer4ApmHelper"

    fun init() {
        if (!isInit) {
            isInit = true
            Lego4Biz.setTransformInterceptor(iLegoLogInterceptor)
        }
    }

    /**
     * Built on first use; both fields compare case-sensitively, and one page type may appear with
     * several actions, as the three native-method and web-view entries show.
     */
    private val transferLogDataTypes: ArrayList<TransferLogDataType> by lazy {
        val dataTypes = arrayListOf<TransferLogDataType>()
        dataTypes.add(TransferLogDataType("webWhiteAuth", "webUrlAuthUsage"))
        dataTypes.add(TransferLogDataType("ZHUANZHUANM", "nativeMethodResult"))
        dataTypes.add(TransferLogDataType("ZHUANZHUANM", "nativeMethodCalled"))
        dataTypes.add(TransferLogDataType("ZHUANZHUANM", "webViewLoadUrl"))
        //客户端渲染H5时长
        dataTypes.add(TransferLogDataType("PreRender", "renderTime"))
        //离线包拦截成功
        dataTypes.add(TransferLogDataType("mOfflinePage", "offlineInterceptSuccess"))
        //内存压力
        dataTypes.add(TransferLogDataType("application", "onTrimMemory"))
        //首页feed流接口
        dataTypes.add(TransferLogDataType("homeTab", "feedRequest"))
        //登录结果
        dataTypes.add(TransferLogDataType("PAGELOGIN", "loginSuccess"))
        dataTypes
    }


    private var isInit = false

    private val iLegoLogInterceptor =
                object : ILegoLogInterceptor {
                    override fun intercept(
                        context: Context,
                        pageType: String,
                        actionType: String,
                        cate: String?,
                        dataMap: Map<String, String?>
                    ): Boolean {
                        // For example, pageType "homeTab" with actionType "feedRequest" is
                        // forwarded and returns true, while "homeTab" with any other action
                        // returns false.
                        if (isTransferLogDataType(pageType, actionType)) {
                            @Suppress("UNCHECKED_CAST")
                            Lego4Apm.write(pageType, actionType, cate, dataMap as Map<String, String>)
                            return true
                        }
                        return false
                    }
                }

    fun isTransferLogDataType(pageType: String, actionType: String): Boolean {
        // Linear scan over the list, returning at the first pair equal on both fields.
        transferLogDataTypes.forEach {
            if ((pageType == it.pageType) && (actionType == it.actionType)) {
                return true
            }
        }
        return false
    }

    /**
     * One page-type and action-type pair that an event must match exactly to be forwarded.
     */
    data class TransferLogDataType(
        val pageType: String,
        val actionType: String,
    )
}
