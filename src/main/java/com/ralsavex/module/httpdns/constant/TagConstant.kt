/*
 * Defines a single constant tag prefix for the httpdns module.
 */
package com.ralsavex.module.httpdns.constant

object TagConstant {

    /** Tag 前缀 */
    const val TAG_PREFIX = "HD-"
}
