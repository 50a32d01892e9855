/*
 * Selects which contact data a pick requests and reads back.
 */
package com.ralsavex.module.picker.contacts

enum class ContactPickType {
    PHONE,
    EMAIL,
    CONTACTS
}
