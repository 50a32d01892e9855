/*
 * Carries optional commodity fields such as info, category path, brand, model and seller ids as
 * private constructor values with no accessors; the companion object and nested Builder are empty.
 */
package com.ralsavex.zpm.buz

class CommodityCommonParams(
    private val infoId: String? = null,
    private val video: String? = null,
    private val isshare: String? = null,
    private val shareuid: String? = null,
    private val parentCateId: String? = null,
    private val cateId: String? = null,
    private val childCateId: String? = null,
    private val fullPath: String? = null,
    private val brandId: String? = null,
    private val modelId: String? = null,
    private val sellerUid: String? = null,
    private val isBack: String? = null
) {

    companion object

    class Builder
}
