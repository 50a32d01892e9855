package com.ralsavex.zpm

/**
 * 位置埋点模型
 *
 * @param pageLevel 页面因子
 * @param pageId    页面id
 * @param sectionId 模块id
 * @param sortId    排序id
 * @param other     透传
 */
class PositionModel(
        val pageLevel: Int,
        val pageId: String,
        _sectionId: String?,
        _sortId:  Int?,
        _other: String?,
        _sortName: String? = null
) {
	/**
	 * Empty or null section, sort name and other become "0", so toString never has an empty field
	 * between carets.
	 */
	val sectionId = if(_sectionId.isNullOrEmpty()) "0" else _sectionId
	val sortId = _sortId ?: 0
	val sortName = if(_sortName.isNullOrEmpty()) "0" else _sortName
	val other = if(_other.isNullOrEmpty()) "0" else _other

	override fun toString(): String {
		// Fields are joined with '^' in this order. For example, level 1, page "p", no section,
		// sort 2 and no other give "1^p^0^2^0^0".
		return "$pageLevel^$pageId^$sectionId^$sortId^$other^$sortName"
	}
}
