package com.ralsavex.module.lego.logic.interfaces

/**
 * Callbacks for changes to the common identity and location parameters.
 */
interface ILegoParamChangeListener {

    /**
     * 设置用户ID
     * @param uid 用户ID
     */
    fun setUid(uid: String)

    /**
     * 设置设备ID
     * @param deviceId 设备ID
     */
    fun setDeviceId(deviceId: String)

    /**
     * 设置地理位置信息
     * @param latitude 纬度
     * @param longitude 经度
     */
    fun setLocation(latitude: Double, longitude: Double)

    /**
     * 追加常用参数
     * @param key 参数键
     * @param value 参数值
     */
    fun appendCommonParams(key: String, value: String)
}
