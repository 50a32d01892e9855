/*
 * Holds a section label, read-only from outside, and a selection flag.
 */
package com.ralsavex.zpm

class SectionBox {

    /** 板块名称 */
	var label: String? = null
		private set

    /** 是否被选择 */
	var isSelected = false
}
