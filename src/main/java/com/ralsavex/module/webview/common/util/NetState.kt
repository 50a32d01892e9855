/*
 * Lists the kinds of network connection. Each constant overrides toString to return a numeric
 * code, from "-1" for no network up to "5" for 5G.
 */
package com.ralsavex.module.webview.common.util

/**
 * Only toString is overridden, so name() and valueOf still use the constant names such as
 * "NET_WIFI", not the codes.
 */
enum class NetState {
    /**
     * 无网络
     */
    NET_NO {
        override fun toString(): String = "-1"
    },

    /**
     * 未知网络
     */
    NET_UNKNOWN {
        override fun toString(): String = "0"
    },

    /**
     * wifi网络
     */
    NET_WIFI {
        override fun toString(): String = "1"
    },

    /**
     * 2G网络
     */
    NET_2G {
        override fun toString(): String = "2"
    },

    /**
     * 3G网络
     */
    NET_3G {
        override fun toString(): String = "3"
    },

    /**
     * 4G网络
     */
    NET_4G {
        override fun toString(): String = "4"
    },

    /**
     * 5G网络
     */
    NET_5G {
        override fun toString(): String = "5"
    };
}
