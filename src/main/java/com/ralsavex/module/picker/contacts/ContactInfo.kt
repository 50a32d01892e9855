package com.ralsavex.module.picker.contacts

/**
 * 联系人信息
 */
data class ContactInfo(
    val displayName: String,
    val value: String?,
    val type: ContactPickType
)
