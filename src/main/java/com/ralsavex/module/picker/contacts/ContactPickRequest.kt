package com.ralsavex.module.picker.contacts

/**
 * 联系人选择请求参数
 */
data class ContactPickRequest(
    val type: ContactPickType = ContactPickType.PHONE,
    val allowMultiple: Boolean = false
)
