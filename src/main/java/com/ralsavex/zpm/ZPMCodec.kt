/*
 * Turns a path of PositionModel entries into one string and back: entries are sorted by pageLevel,
 * each is written as caret-separated fields, entries are joined with pipes, and "none" stands for
 * an empty path.
 */
package com.ralsavex.zpm

internal object ZPMCodec {

    /**
     * A null or empty list gives "none"; entries at levels 2 and 1 encode as
     * "level1text|level2text".
     */
    fun encode(fullPath: List<PositionModel>?): String {
        return (fullPath?.filterNotNull()?.sortedBy { it.pageLevel }
            ?.map { it.toString() }?.takeIf { it.isNotEmpty() }
            ?.reduce { acc: String, t: String -> "$acc|$t" } ?: "")
            .takeIf { it.isNotEmpty() } ?: "none"
    }

    /**
     * A segment is dropped unless it has a numeric level, a numeric sort id and five fields; the
     * sixth field is not read, so a rebuilt sortName is "0"; an empty string returns an empty
     * list.
     */
    fun decode(full: String?): List<PositionModel>? {
        if (full == null || full == "none") {
            return null
        }

        return full.split("|").map { segment: String ->
            val parts = segment.split("^")
            val pageLevel = parts.getOrNull(0)?.toIntOrNull()
            val pageId = parts.getOrNull(1)
            val sectionId = parts.getOrNull(2)
            val sortId = parts.getOrNull(3)?.toIntOrNull()
            val other = parts.getOrNull(4)
            if (pageLevel == null || pageId == null || sectionId == null || sortId == null || other == null) null
            else PositionModel(pageLevel, pageId, sectionId, sortId, other)
        }.filterNotNull().sortedBy { it.pageLevel }
    }
}
