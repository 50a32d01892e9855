/*
 * Carries optional metric, info, category, brand, model, seller and post ids as private
 * constructor values with no accessors; the companion and Builder are empty.
 */
package com.ralsavex.zpm.buz

class MetricCommonParams(
    private val metric: String? = null,
    private val infoId: String? = null,
    private val sellerUid: String? = null,
    private val parentCateId: String? = null,
    private val cateId: String? = null,
    private val childCateId: String? = null,
    private val fullPath: String? = null,
    private val brandId: String? = null,
    private val modelId: String? = null,
    private val postid: String? = null
) {

    companion object

    class Builder
}
