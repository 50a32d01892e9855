/*
 * Holds one contact's name and phone number, both nullable and unset by default.
 */
package com.ralsavex.module.privacy.information

import androidx.annotation.Keep

@Keep
class ContactsInfo {
    //用户名
    var name: String? = null

    //手机号
    var phone: String? = null
}
