package com.ralsavex.module.searchfilter.module.multiselect

/**
 * UI mode enumeration
 * - [GRID]: Grid layout
 * - [LINEAR]: Linear layout
 */
enum class MultiSelectUiMode {
    /**
     * Grid layout mode
     */
    GRID,

    /**
     * Linear layout mode
     */
    LINEAR
}
