/*
 * Holds a sort id, a sort name and pass-through text, and caps the text's length when the object
 * is built.
 */
package com.ralsavex.zpm

class SortBox {
	
	/**
	 * 排序id
	 */
	val sortId: Int?
	
	/**
	 * 透传
	 */
	var other: String?
	
	/**
	 * 排序名称
	 */
	val sortName:String?
	
	constructor(_sortId: Int?, _other: String? = null,_sortName: String? = null) {
		sortId = _sortId
		other = _other
		sortName = _sortName
		
		// Text longer than 20 characters keeps only its first 20, so a 25-character value loses
		// its last five; null stays null.
		other = if (other != null) {
            if (other!!.length > 20) {
                other!!.substring(0, 20)
            } else {
                other
            }
        } else {
            other
        }
	}
}
