/*
 * Holds the title, price, unit, descriptions, tips and button labels and link for a new-user red
 * packet; every field is nullable and defaults to null.
 */
package com.ralbenor.module_recycle.bean.data

data class RecNewUserRedPackData(
        var title:String? = null,
        var price:String? = null,
        var unit:String? = null,
        var desc:String? = null,
        var sub_desc:String? = null,
        var tips:String? = null,
        var btn_sure:String? = null,
        var btn_url:String? = null,
        var btn_cancel:String? = null,
)
