/*
 * Carries nullable contact and app-detail lists, reports the first missing one as an error code,
 * and creates the contact list on demand.
 */
package com.ralbenor.module_credit.entity

data class RiskControlInformationBean(var mContactsInfoList: ArrayList<ContactsInfo>? = null,
                                      var appDetailList: ArrayList<AppDetailBean>? = null) {
    fun checkData(): String {
        // The contact list is checked first, and an empty string means both lists are set.
        return when {
            mContactsInfoList == null -> ERROR_TYPE_CONTACT_LIST
            appDetailList == null -> ERROR_TYPE_APP_LIST
            else -> ""
        }
    }


    fun getContactsInfoList(): ArrayList<ContactsInfo> {
        if (mContactsInfoList == null) mContactsInfoList = ArrayList()
        return mContactsInfoList!!
    }

    companion object {
        const val ERROR_TYPE_APP_LIST = "AppList"
        const val ERROR_TYPE_CONTACT_LIST = "\u901a\u8baf\u5f55"
    }
}
