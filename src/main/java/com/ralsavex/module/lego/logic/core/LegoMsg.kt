/*
 * Holds one action event and flattens it into a single upload line. create normalizes caller
 * input: null or empty text becomes "-", the data map becomes a JSON string, and fields it has no
 * input for are set to "-". getUploadContent then joins fourteen fields, constants included, with
 * LOG_SPLIT. isOpenClient travels with the message but is not written into the line.
 */
package com.ralsavex.module.lego.logic.core

import org.json.JSONObject

class LegoMsg(
    private var cookId: String,
    private val userid: String,
    private val city: String,
    private val backup: String,
    private val source: String,
    private val idPool: String,
    private val pageType: String,
    private val actionType: String,
    private val cate: String,
    private val dataPool: String,
    private val isOpenClient:Boolean
) {
    companion object {
        private const val LOG_SPLIT = "\u0001"
        private const val CLIENT_IP = "58IPv4ht"
        private const val LOG_CODE = "2,7_lego"
        private const val LOG_VERSION = "v1.0.2"

        private fun  parseString(str:String?):String{
            // Using "-" for missing values keeps every slot non-empty, so each field stays at a
            // fixed position between separators.
            return if(null == str || str.isEmpty()) "-" else str
        }

        fun create(
            uid: String,
            pageType: String,
            actionType: String,
            cate :String?,
            dataPool :Map<String,String>,
            isOpenClient:Boolean
        ):LegoMsg{

            val localUid  = parseString(uid)
            val localPageType = parseString(pageType)
            val localActionType = parseString(actionType)
            val localCate = parseString(cate)
            // An empty map becomes "" and then "-"; mapOf("a" to "b") becomes {"a":"b"}.
            val localDataPool = parseString(if(dataPool.isEmpty()) "" else JSONObject(dataPool).toString())

            // The arguments are positional, so cookId, city, backup, source and idPool are always
            // "-" for messages built by create.
            return LegoMsg("-", localUid, "-",
                "-", "-",
                "-", localPageType, localActionType,
                localCate,localDataPool,isOpenClient
            )
        }
    }

    /**
     * 获取 UploadContent
     */
    fun getUploadContent(): String {
        // Produces fourteen values separated by thirteen LOG_SPLIT marks. The timestamp is read on
        // each call, not at creation, so two calls give different lines. Fields are written in
        // this order, not in constructor order; for example, cate comes before city.
        return StringBuffer()
            .append(cookId).append(LOG_SPLIT) //cookid=
            .append(userid).append(LOG_SPLIT) //uid= 用户id
            .append(CLIENT_IP).append(LOG_SPLIT)//clientip=  固定
            .append(LOG_CODE).append(LOG_SPLIT)//logCode=lego   日志标识 2,7_lego
            .append(LOG_VERSION).append(LOG_SPLIT)//sdkVersion=  日志版本
            .append(System.currentTimeMillis()).append(LOG_SPLIT)//输入时间 时间
            .append(cate).append(LOG_SPLIT)//cate= 行为所属类目
            .append(city).append(LOG_SPLIT)//city= 城市
            .append(backup).append(LOG_SPLIT)//backup=
            .append(pageType).append(LOG_SPLIT)//pageType= 页面类型
            .append(actionType).append(LOG_SPLIT)//actionType= 事件类型
            .append(source).append(LOG_SPLIT)//source=
            .append(idPool).append(LOG_SPLIT)//idPool=
            .append(dataPool).toString()//dataPool=
    }

    fun isOpenClient() : Boolean{
        return isOpenClient
    }
}
