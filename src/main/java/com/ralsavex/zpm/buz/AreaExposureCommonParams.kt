/*
 * Holds optional area-exposure fields, namely post id, section id, isdot and a custom-parameter
 * map. Its Java-style getters and setters return the same instance so calls can be chained. @Keep
 * keeps the class from being removed or renamed by code shrinking.
 */
package com.ralsavex.zpm.buz

import androidx.annotation.Keep

@Keep
class AreaExposureCommonParams {

    private var postid: String? = null
    private var extraCustomParams: Map<String, String>? = null
    private var sectionId: String? = null
    private var isdot: String? = null

    fun getExtraCustomParams(): Map<String, String>? {
        return extraCustomParams
    }

    fun getIsdot(): String? {
        return isdot
    }

    fun getPostid(): String? {
        return postid
    }

    fun getSectionId(): String? {
        return sectionId
    }

    /**
     * @param postid 点击的post id
     */
    fun setPostId(postid: String?): AreaExposureCommonParams {
        this.postid = postid
        return this
    }

    /**
     * @param extraCustomParams 自定义参数
     */
    fun setExtraCustomParams(extraCustomParams: Map<String, String>?): AreaExposureCommonParams {
        this.extraCustomParams = extraCustomParams
        return this
    }

    /**
     * @param sectionId 点击的sectionid
     */
    fun setSectionId(sectionId: String?): AreaExposureCommonParams {
        this.sectionId = sectionId
        return this
    }

    /**
     * @param isdot 是否为点
     */
    fun setIsdot(isdot: String): AreaExposureCommonParams {
        // Unlike the other setters this takes a non-null String, so once set, isdot cannot be
        // cleared through this setter.
        this.isdot = isdot
        return this
    }
}
