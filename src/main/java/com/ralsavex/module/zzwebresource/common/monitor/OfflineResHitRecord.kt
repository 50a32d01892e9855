package com.ralsavex.module.zzwebresource.common.monitor

/**
 * 离线资源命中记录
 */
class OfflineResHitRecord(
    //业务Id
    val bizId: String,
    //资源版本信息
    val version: String,
    //命中的资源地址
    val resUrl: String,
    //命中资源耗时
    val costTime: Long,
    //命中时间戳
    val hitTime: Long
)
