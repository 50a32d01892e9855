/*
 * Groups constant string keys and their values, each exposed as a function returning a literal, so
 * callers invoke it rather than read a field.
 */
package com.ralsavex.module.manager.config.center

object AppInfo {
    object Key {
        fun APP_CODE_NAME() = "APP_CODE_NAME"
        fun APP_T() = "APP_T"
        fun VERSION_CODE() = "VERSION_CODE"
        fun VERSION_NAME() = "VERSION_NAME"
    }
    object Value {
        object APP_CODE_NAME {
            fun ZZ() = "zz"
            fun HUNTER() = "hunter"
            fun ZLJ() = "zlj"
        }
        object APP_T {
            fun ZZ_ANDROID() = "15"
            fun HUNTER_ANDROID() = "72"
            fun ZLJ_ANDROID() = "78"
        }
    }
}
