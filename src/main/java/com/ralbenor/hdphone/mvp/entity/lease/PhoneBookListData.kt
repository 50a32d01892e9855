/*
 * Holds a contact name and phone; setPhoneNumber normalizes a raw number before storing it.
 */
package com.ralbenor.hdphone.mvp.entity.lease

import android.text.TextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

data class PhoneBookListData(var name: String = "",
                             var phone: String = "") {
    fun setPhoneNumber(phone: String): PhoneBookListData {
        if (!TextUtils.isEmpty(phone)) {
            // Removes "+86", then every non-digit, so "+86 138-0000-0000" becomes "13800000000";
            // empty input leaves phone unchanged.
            var phone = phone.replace("+86", "")
            val p: Pattern = Pattern.compile("[^0-9]")
            val m: Matcher = p.matcher(phone)
            phone = m.replaceAll("").trim()
            this.phone = phone
        }
        // Returns this so calls can be chained.
        return this
    }
}
