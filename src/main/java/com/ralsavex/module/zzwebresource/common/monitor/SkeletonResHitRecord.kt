package com.ralsavex.module.zzwebresource.common.monitor

/**
 * 骨架屏资源命中记录
 */
class SkeletonResHitRecord(
    //命中资源耗时
    val costTime: Long,
    //命中时间戳
    val hitTime: Long
)
