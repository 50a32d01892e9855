/*
 * Serializable item with a name and an untyped payload.
 */
package com.ralbenor.module_credit.entity

import java.io.Serializable

data class ListBean(
    var name: String? = null,
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; its
     * runtime value must also be Serializable for serialization to succeed.
     */
    var data:Any? = null

}
