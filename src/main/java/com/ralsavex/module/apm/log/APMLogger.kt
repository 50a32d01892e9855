package com.ralsavex.module.apm.log

/**
 * APM日志logger
 * 封装了常用参数，不用每次记录都传入common参数
 */
class APMLogger private constructor(
    private val pageType: String,
    private val commonParams: MutableMap<String, String>
) {
    /**
     * Common params are appended after the caller's pairs, so a caller list like ["k","v"] with
     * common {"p":"1"} becomes ["k","v","p","1"]; an odd-length caller array shifts every appended
     * pair.
     */
    private fun logWithArray(level: String, event: String, parameters: Array<out String?>?) {
        // With no common params the caller's array is passed through untouched, including null.
        if (commonParams.isEmpty()) {
            APMLog.log(pageType, level, event, parameters)
        } else if (parameters == null) {
            // Null caller params fall back to the map overload of APMLog.log with just the common
            // params.
            APMLog.log(pageType, level, event, commonParams)
        } else {
            val list = parameters.toMutableList()
            for ((key, value) in commonParams) {
                list.add(key)
                list.add(value)
            }
            APMLog.log(pageType, level, event, list.toTypedArray())
        }
    }

    /**
     * Common params are merged after the caller's map, so on a duplicate key the common value wins
     * over the caller's.
     */
    private fun logWithMap(level: String, event: String, parameters: Map<String, String?>?) {
        if (commonParams.isEmpty()) {
            // With no common params the caller's map, or null, is forwarded as is.
            APMLog.log(pageType, level, event, parameters)
        } else if (parameters == null) {
            APMLog.log(pageType, level, event, commonParams)
        } else {
            // Copies the caller's map so the merge never writes into it.
            val targetParams = parameters.toMutableMap()
            targetParams.putAll(commonParams)
            APMLog.log(pageType, level, event, targetParams)
        }
    }

    /**
     * 记录错误记录
     *
     * @param event Event ID 的关键字，事件名称
     * @param parameters 为事件添加的用户自定义参数对，参数为键值对，必须成对出现，如`key`,`value`,`key`,`value`……，不能缺少key／value
     */
    fun error(event: String, vararg parameters: String?) {
        logWithArray("apmError", event, parameters)
    }

    /**
     * 记录致命错误日志
     *
     * @param event Event ID 的关键字，事件名称
     * @param parameters 为事件添加的用户自定义参数对，参数为键值对，必须成对出现，如`key`,`value`,`key`,`value`……，不能缺少key／value
     */
    fun fatal(event: String, vararg parameters: String?) {
        logWithArray("apmFatal", event, parameters)
    }

    /**
     * 记录Info日志
     *
     * @param event Event ID 的关键字，事件名称
     * @param parameters 为事件添加的用户自定义参数对，参数为键值对，必须成对出现，如`key`,`value`,`key`,`value`……，不能缺少key／value
     */
    fun info(event: String, vararg parameters: String?) {
        logWithArray("apmInfo", event, parameters)
    }

    /**
     * 添加公共参数
     */
    @Suppress("UNCHECKED_CAST")
    fun putCommonParam(key: String, value: String?): String? =
        (commonParams as MutableMap<String, String?>).put(key, value)

    /**
     * 移除公共参数
     */
    fun removeCommonParam(key: String): String? = commonParams.remove(key)

    /**
     * 记录警告日志
     *
     * @param event Event ID 的关键字，事件名称
     * @param parameters 为事件添加的用户自定义参数对，参数为键值对，必须成对出现，如`key`,`value`,`key`,`value`……，不能缺少key／value
     */
    fun warn(event: String, vararg parameters: String?) {
        logWithArray("apmWarn", event, parameters)
    }

    /**
     * 记录错误日志
     *
     * @param event Event ID 的关键字，事件名称
     * @param parameters 为事件添加的用户自定义参数对，参数是Map
     */
    fun error(event: String, parameters: Map<String, String?>?) {
        logWithMap("apmError", event, parameters)
    }

    /**
     * 记录致命错误日志
     *
     * @param event Event ID 的关键字，事件名称
     * @param parameters 为事件添加的用户自定义参数对，参数是Map
     */
    fun fatal(event: String, parameters: Map<String, String?>?) {
        logWithMap("apmFatal", event, parameters)
    }

    /**
     * 记录Info日志
     *
     * @param event Event ID 的关键字，事件名称
     * @param parameters 为事件添加的用户自定义参数对，参数是Map
     */
    fun info(event: String, parameters: Map<String, String?>?) {
        logWithMap("apmInfo", event, parameters)
    }

    /**
     * 记录警告日志
     *
     * @param event Event ID 的关键字，事件名称
     * @param parameters 为事件添加的用户自定义参数对，参数是Map
     */
    fun warn(event: String, parameters: Map<String, String?>?) {
        logWithMap("apmWarn", event, parameters)
    }

    /**
     * The constructor is private; create is the only way to build a logger.
     */
    companion object {
        /**
         * 创建APMLogger实例
         * @param pageType 实例所对应的页面类型
         * @param commonParams 公共参数
         */
        @JvmStatic
        @JvmOverloads
        fun create(pageType: String, commonParams: Map<String, String> = emptyMap()): APMLogger {
            // Copies the given map so later putCommonParam/removeCommonParam calls never touch the
            // caller's map.
            return APMLogger(pageType, commonParams.toMutableMap())
        }
    }
}
