package com.ralsavex.module.zzwebresource.ability.resource.record

/**
 * 命中记录
 */
class HitRecord(
        /** 业务ID*/
        val bizId: String,

        /** 版本号*/
        val version: String,

        /** 资源链接*/
        val resUrl: String,

        /** 页面URL*/
        val pageUrl: String,

        /** 耗时*/
        val costTime: Long,

        /** 命中时间*/
        val hitTime: Long
)
