package com.ralsavex.module.privacy.information

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * Contacts utility.
 *
 * 联系人信息
 */
object Contacts {

    /**
     * Get phone information from contacts, need [android.Manifest.permission.READ_CONTACTS]
     * permission authorization.
     *
     * 获取联系人中电话信息，需要[android.Manifest.permission.READ_CONTACTS]权限授权
     *
     * @param context context
     * @return contact list
     * 如果未同意隐私政策，返回空列表
     */
    fun getAllContacts(context: Context): List<ContactsInfo> {
        // The list is returned even without a granted policy, so callers always get a list, empty
        // at worst, never null.
        val contactsInfoList = ArrayList<ContactsInfo>()
        if (!ZZPrivacyPolicy.isGranted()) {
            return contactsInfoList
        }
        // Get a list of contact numbers
        val cursor: Cursor? = context.applicationContext.contentResolver.query(ContactsContract.CommonDataKinds.Phone
                .CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)
        // A null cursor, for example when the provider is unavailable, yields an empty list.
        if (cursor != null) {
            // Indexes of lists traversed
            val nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            // getColumnIndex returns -1 for a missing column, which makes getString below throw.
            val numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            var info: ContactsInfo
            while (cursor.moveToNext()) {
                info = ContactsInfo()
                // The name of the contact
                info.name = cursor.getString(nameFieldColumnIndex)
                // Mobile number
                info.phone = cursor.getString(numberFieldColumnIndex)
                contactsInfoList.add(info)
            }
            // The cursor is closed only after a full loop; an exception inside the loop leaves it
            // open.
            cursor.close()
        }
        // Entries without a name or phone are kept in the returned list but left out of the trace.
        contactsInfoList.filter {
            !it.name.isNullOrEmpty() && !it.phone.isNullOrEmpty()
        }.joinToString("|") {
            "${SensitiveDataEncryptor.encryptName(it.name.orEmpty())},${SensitiveDataEncryptor.encryptMobile(it.phone.orEmpty())}"
        }.takeIf { it.isNotEmpty() }?.let { ZZPrivacyInformation.trace("E01_00", it) }
        return contactsInfoList
    }
}
