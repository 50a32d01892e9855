/*
 * True only for a one-character string holding a letter.
 */
package com.ralsavex.module.searchfilter.utils

/**
 * 判断字符是否是字母
 */
fun String?.isLetter(): Boolean {
    if (this.isNullOrEmpty()) return false
    if (this.length != 1) return false
    return this[0].isLetter()
}
