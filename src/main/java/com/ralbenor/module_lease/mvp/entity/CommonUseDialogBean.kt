/*
 * Mutable holder of four nullable text fields, each null until set.
 */
package com.ralbenor.module_lease.mvp.entity

class CommonUseDialogBean {
    var content: String? = null
    var title: String? = null
    var sure: String? = null
    var cancel: String? = null
}
