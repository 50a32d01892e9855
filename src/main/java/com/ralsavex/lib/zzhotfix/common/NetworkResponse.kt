/*
 * Generic response envelope whose data type is supplied at run time.
 */
package com.ralsavex.lib.zzhotfix.common

import androidx.annotation.Keep

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

@Keep
class NetworkResponse<T>() {
    var errMsg: String? = null
    var respCode = -1
    var respData: T? = null

    companion object {
        /**
         * Builds NetworkResponse<respDataType> as a reflective type for JsonUtils, falling back to
         * String when null; for example PatchVo gives NetworkResponse<PatchVo>.
         */
        fun generateType(respDataType: Type?): Type? {
            return object : ParameterizedType {
                override fun getActualTypeArguments(): Array<Type> {
                    return arrayOf(respDataType ?: String::class.java)
                }

                override fun getOwnerType(): Type? = null

                override fun getRawType(): Type = NetworkResponse::class.java
            }
        }
    }
}
