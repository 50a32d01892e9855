/*
 * Groups constants into nested objects, with router annotations marking the ApiRouter module,
 * controller and action objects. Network keeps baseUrl private and exposes it only through its
 * static getter, which can return null.
 */
package com.ralsavex.uilib.zzcommand

import com.ralsavex.router.api.anotation.ConstantAction
import com.ralsavex.router.api.anotation.ConstantController
import com.ralsavex.router.api.anotation.ConstantModule

object ZZCommandConstant {

    /**
     * 用于所有 Network 相关命令
     */
    object Network {
        private var baseUrl: String? = null

        // 部分命令需要使用到 baseUrl
        @JvmStatic
        fun getBaseUrl(): String? {
            return baseUrl
        }
    }

    class ApiRouter {

        @ConstantModule
        object Module

        @ConstantController
        object Controller

        @ConstantAction
        object Action

        object Params
    }

    object PageRouter {

        object Action

        object PageType

        object TradeLine

        object Params
    }

    object DialogKey

}
