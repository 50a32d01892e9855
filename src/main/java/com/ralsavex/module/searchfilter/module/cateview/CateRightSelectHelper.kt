/*
 * Maps single-character labels to the left and right list positions they belong to, built either
 * from left-column items or from right-list entries of type 2. Both builders cut each label to its
 * first character, keep only the first position seen for each label, and hand the ordered map to
 * buildConfig. buildConfig returns null when the map is empty or fails isValid. The returned
 * RightSelectConfig lists the labels in insertion order and looks up a target by label.
 */
package com.ralsavex.module.searchfilter.module.cateview

import com.ralsavex.module.searchfilter.utils.isLetter

/**
 * 分类右侧 View filter 全局辅助方法
 */
object CateRightSelectHelper {

    /**
     * Left position for targets built from the right list alone, which have no left-column item.
     */
    const val NO_LEFT_POSITION = -1

    data class RightSelectConfig(
        val labelList: List<String>,
        private val targetMap: LinkedHashMap<String, IndexTarget>,
    ) {
        fun getTarget(label: String): IndexTarget? {
            return targetMap[label]
        }
    }

    data class IndexTarget(val leftPosition: Int, val rightPosition: Int)

    fun buildLeftConfig(leftList: List<CateViewLeftUiVo>): RightSelectConfig? {
        val targetMap = LinkedHashMap<String, IndexTarget>()
        leftList.forEachIndexed { index, vo ->
            val label = normalizeLabel(vo.dataVo.indexLabel)
            // Only the first item per label is kept: for example, "Apple" at index 0 and "Avocado"
            // at index 3 both become "A", which maps to index 0.
            if (label != null && !targetMap.containsKey(label)) {
                targetMap[label] = IndexTarget(index, vo.rightPosition)
            }
        }
        return buildConfig(targetMap)
    }

    fun buildGroupConfig(rightList: List<SearchCateInfoModelWrapper>): RightSelectConfig? {
        val targetMap = LinkedHashMap<String, IndexTarget>()
        rightList.forEachIndexed { index, wrapper ->
            if (wrapper.type == 2) {
                val label = normalizeLabel(wrapper.text)
                if (label != null && !targetMap.containsKey(label)) {
                    targetMap[label] = IndexTarget(NO_LEFT_POSITION, index)
                }
            }
        }
        return buildConfig(targetMap)
    }

    /**
     * Keeps only the first character, so "Beta" gives "B". Null or empty gives null, and the
     * builders then skip that entry.
     */
    fun normalizeLabel(label: String?): String? {
        if (label.isNullOrEmpty()) {
            return null
        }
        if (label.length > 1) {
            return label[0].toString()
        }
        return label
    }

    private fun buildConfig(targetMap: LinkedHashMap<String, IndexTarget>): RightSelectConfig? {
        if (targetMap.isEmpty()) {
            return null
        }
        if (!isValid(targetMap.keys)) {
            return null
        }
        return RightSelectConfig(targetMap.keys.toList(), targetMap)
    }

    /**
     * Accepts a label set with at least one letter label and at most one other label. For example,
     * {A, B, #} passes, {A, #, *} fails at the second non-letter, and {#} fails for lack of
     * letters.
     */
    private fun isValid(labelSet: Set<String>): Boolean {
        var letterCount = 0
        var specialCount = 0
        labelSet.forEach { label ->
            if (label.isLetter()) {
                letterCount++
            } else {
                specialCount++
                if (specialCount > 1) {
                    return false
                }
            }
        }
        return letterCount > 0
    }
}
