/*
 * Holds a contact's name and phone, and normalizes a raw phone string to digits only before
 * storing it.
 */
package com.ralbenor.module_credit.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.regex.Pattern
import kotlin.jvm.JvmField

public data class PhoneBookListData(
        var name: String? = "",
        var phone: String? = "") {
    fun setPhoneNumber(origin: String): PhoneBookListData {
        // If PatchProxy marks the call as supported, its result is returned and the normalization
        // below is skipped.
        val proxy = PatchProxy.proxy(arrayOf<Any>(origin), this, changeQuickRedirect, false, 27197, arrayOf<Class<*>>(String::class.java), PhoneBookListData::class.java)
        if (proxy.isSupported) {
            return proxy.result as PhoneBookListData
        }

        // An empty origin leaves phone unchanged. Otherwise every "+86" is removed, then every
        // non-digit, so "+86 010-1234" becomes "0101234".
        if (!TextUtils.isEmpty(origin)) {
            var basePhone = origin
            if (basePhone.contains("+86")) {
                basePhone = basePhone.replace("+86", "")
            }

            val n = Pattern.compile("[^0-9]")
            val m = n.matcher(basePhone)
            val changePhone =  m.replaceAll("")
            phone = changePhone.trim()
        }
        return this
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
