/*
 * Data class for one contact: name, number, sort key and integer id.
 */
package com.ralbenor.module_credit.entity

data class ContactsInfo(var name: String?, var number: String?, var sortKey: String?, var id: Int)
