/*
 * Gives layouts per-child shape and shadow settings from any params type.
 */
package com.lanmetra.module_repair.widget.base.layout.hlayout

interface HLayoutParams {
    val  data: HLayoutParamsData
}
