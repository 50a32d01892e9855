/*
 * Null or empty gives empty text, and every "null" substring is removed.
 */
package com.ralbenor.module_credit.entity

import android.text.TextUtils

fun String?.checkString(): String {
    return if (TextUtils.isEmpty(this)) {
        ""
    } else {
        this?.replace("null", "") ?: ""
    }
}
