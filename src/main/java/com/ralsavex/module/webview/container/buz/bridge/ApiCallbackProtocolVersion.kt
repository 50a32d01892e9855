/*
 * Marks, in source only, which callback protocol version a value uses. The companion helpers
 * classify an IJSMethodParam, treating version 1 as the default and every other value as version
 * 2.
 */
package com.ralsavex.module.webview.container.buz.bridge

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 声明接口回调的协议版本<br/>
 * 仅有[IJSMethodParam]及其子类的[Object]或[Class]类型的参数，
 * 或者持有[IJSMethodParam]及其子类的[Class]且其[publicParamsToMap]方法体为`return getDefaultInterfaceResultParams()`时，该注解才生效
 * @see [ApiCallbackProtocolVersion.VERSION_1]
 * @see [ApiCallbackProtocolVersion.VERSION_2]
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class ApiCallbackProtocolVersion {
    companion object {
        /**
         * 版本一
         * 0 成功
         */
        const val VERSION_1 = 1

        /**
         * 版本二
         * 200 完成
         */
        const val VERSION_2 = 2

        /**
         * 是否为版本1
         * 真实回调参数为null时返回true
         */
        fun isVersion1(invokeParam: IJSMethodParam?): Boolean {
            // A null param falls back to VERSION_1, so isVersion1(null) is true. For example, a
            // param with version 2 compares 2 == 1 and gets false.
            return (invokeParam?.callbackProtocolVersion ?: VERSION_1) == VERSION_1
        }

        /**
         * 是否为版本2
         * 真实回调参数为null时返回false
         */
        fun isVersion2(invokeParam: IJSMethodParam?): Boolean {
            // This is plain negation, so any version other than 1, not only 2, is reported as
            // version 2.
            return !isVersion1(invokeParam)
        }
    }
}
