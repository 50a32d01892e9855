/*
 * Mutable holder for a data_status and a phone string, both nullable.
 */
package com.ralbenor.module_recycle.bean.data

class PriceSmsSubscribe {
    var data_status: String? = null
    var phone: String? = null
}
