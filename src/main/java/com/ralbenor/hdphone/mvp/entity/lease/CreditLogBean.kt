/*
 * Builds one text log for a behavior: the constructor writes a header, each addLog call appends a
 * numbered step line, and getLogToString returns everything so far.
 */
package com.ralbenor.hdphone.mvp.entity.lease

import com.ralbenor.platformsdk.util.BeanUtils
import java.util.ArrayList

/**
 * Collects numbered log steps for a single behavior.
 */
class CreditLogBean(behavior: String) {

    var logString: StringBuilder = StringBuilder()
    var num: Int = 1

    init {
        logString.append("本次日志为：$behavior")
    }

    fun addLog(con: String) {
        // num++ uses the current value and then increments, so steps are numbered 1, 2, 3 in call
        // order.
        logString.append("步骤${num++}，").append(con).append(",,,").append("\n")
    }

    /**
     * 直接获取已经拼装好的内容
     */
    fun getLogToString(): String {
        return logString.toString()
    }

    fun addAppList(bridgeAppList: ArrayList<BridgeAppListBean.AppDetailBean>) {
        if (BeanUtils.isEmpty(bridgeAppList)) {
            addLog("获取AppList结束 ===>>> 数据为空")
        } else {
            addLog("获取AppList结束 ===>>> 数据有" + bridgeAppList.size + "条")
        }
    }
}
