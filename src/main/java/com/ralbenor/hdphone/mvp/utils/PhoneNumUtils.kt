package com.ralbenor.hdphone.mvp.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object PhoneNumUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Hides the middle four digits of an 11-digit phone number; any other input is returned as is.
     */
    fun maskPhoneNum(phoneNum: String?): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(phoneNum), this, changeQuickRedirect, false, 8739, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Null and empty strings come back as "", and any length other than 11 is returned
        // unchanged.
        if (phoneNum.isNullOrEmpty() || phoneNum.length != 11)
            return phoneNum ?: ""

        // Replaces indices 3 to 6, e.g. 13812345678 becomes 138****5678.
        return phoneNum.replaceRange(3, 7, "****")
    }

}
