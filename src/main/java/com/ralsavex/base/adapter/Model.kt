/*
 * Two models are equal only when their runtime classes match exactly and their ids are equal. A
 * null id hashes to 0.
 */
package com.ralsavex.base.adapter

open class Model(
    val id: Any? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Model

        return id == other.id
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
