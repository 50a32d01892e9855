/*
 * Defines the two protocol version strings and the checks for them. The annotation is kept only in
 * source, so it marks String parameters without existing at runtime.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

/**
 * 交互方法协议版本
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class ProtocolVersion {
    companion object {
        const val V1 = "v1"
        const val V2 = "v2"

        fun isV1(@ProtocolVersion protocolVersion: String?): Boolean {
            // A null version counts as V1, but isV2 needs an exact match.
            if (protocolVersion == null) return true
            return V1 == protocolVersion
        }

        fun isV2(@ProtocolVersion protocolVersion: String?): Boolean {
            return V2 == protocolVersion
        }
    }
}
