/*
 * Holds test-id to group-name pairs in insertion order and renders them as a bracketed list of
 * testId/groupName objects, or an empty string when there are none.
 */
package com.ralsavex.zpm

class ABContent {
    private val groupMap: MutableMap<String, String> = LinkedHashMap()

    override fun toString(): String {
        if (groupMap.isNotEmpty()) {
            val sb = StringBuilder()
            sb.append('[')
            for ((key, value) in groupMap) {
                sb.append('{')
                sb.append("\"testId\":\"$key\",")
                sb.append("\"groupName\":\"$value\"")
                sb.append('}')
            }
            sb.append(']')
            return sb.toString()
        }
        return ""

    }


    companion object



}
