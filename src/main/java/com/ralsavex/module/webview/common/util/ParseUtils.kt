/*
 * Parses a string into an Int, returning 0 for null, empty or unparsable input.
 */
package com.ralsavex.module.webview.common.util

object ParseUtils {

    fun parseInt(value: String?) : Int {
        var parseValue = 0
        value?.let {
            if (it.isNotEmpty()){
                try {
                    // Overflowing or non-numeric text such as "12a" throws here, and the value
                    // stays 0.
                    parseValue = Integer.parseInt(it)
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return parseValue
    }

}
