package com.ralsavex.module.qtoken.provider

import android.content.Context

/**
 * @description   获取Pem证书的能力，
 */
interface IPemProvider {

    /**
     * 返回pem证书
     */
    fun getPemContent(context: Context): String


    /**
     * pem证书版本
     */
    fun getPemVersion(context: Context): String
}
