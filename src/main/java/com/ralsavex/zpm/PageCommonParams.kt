/*
 * Holds a page's query and subpage id, the referring page's query and subpage id, and optional
 * extra key-value pairs, with a builder that assembles an instance.
 */
package com.ralsavex.zpm

data class PageCommonParams(
	val pageQuery: String? = null, // 页面参数
	val subpageID: String? = null, // 子页面id
	var refPageQuery: String? = null, // 来源页面参数
	var refSubpageID: String? = null, // 来源子页面id
	val extra: Map<String, String>? = null // 扩展参数
) {
	/**
	 * Four-argument form passes everything through to the primary constructor, with extra set to
	 * null.
	 */
	constructor(
		pageQuery: String? = null,
		subpageID: String? = null,
		refPageQuery: String? = null,
		refSubpageID: String? = null
	) : this(pageQuery, subpageID, refPageQuery, refSubpageID, null)

	/**
	 * The text covers only the four query and id fields; extra is left out.
	 */
	override fun toString(): String {
		return "pageCommonParams{" +
				"pageQuery:$pageQuery, subpageID:$subpageID, " +
				"refPageQuery:$refPageQuery, refSubpageID:$refSubpageID" +
				"}"
	}
	
	class Builder {
		private var pageQuery: String? = null
		private var subpageID: String? = null
		private var refPageQuery: String? = null
		private var refSubpageID: String? = null
		private var extra: Map<String, String>? = null
		
		fun setExtra(`extra`: Map<String, String>?): Builder {
			this.extra = extra
			return this
		}
		
		/**
		 * Passes the builder's five stored values, in the primary constructor's order, to a new
		 * instance.
		 */
		fun build(): PageCommonParams {
			return PageCommonParams(pageQuery, subpageID, refPageQuery, refSubpageID, extra)
		}
	}
}
