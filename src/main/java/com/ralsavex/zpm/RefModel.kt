/*
 * Keeps three nullable strings that can be copied into a one-level backup and later put back, with
 * toString joining them.
 */
package com.ralsavex.zpm

class RefModel {
	
	/* 可还原上一级值 */
	private var first: String? = null
	private var second: String? = null
	private var third: String? = null
	var flag = false
	private var backup: RefModel? = null
	
	/**
	 * Each call replaces any earlier backup, so only the latest snapshot survives.
	 */
	fun save() {
		backup = RefModel()
        backup?.run {
            first = this@RefModel.first
            second = this@RefModel.second
            third = this@RefModel.third
        }
	}

    fun set(first: String?, second: String?, third: String?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Copies the backup's values back and then clears them, so a second restore without a new save
     * sets all three to null, as does a restore with no prior save.
     */
    fun restore() {
        val saved = backup
        first = saved?.first
        second = saved?.second
        third = saved?.third
        saved?.run {
            first = null
            second = null
            third = null
        }
    }

    /**
     * Null values append as the text null, so first "a" with the other two null gives "anullnull".
     */
    override fun toString(): String {
        var ref = ""
        ref += first
        ref += second
        ref += third
        return ref
    }
	
}
