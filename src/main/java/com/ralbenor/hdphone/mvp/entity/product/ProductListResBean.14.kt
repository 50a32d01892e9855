package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ProductListResBean {

    class ProductListModuleBean {

        class ProductBean : MultiItemEntity, BaseProductCardChain.OnProductResultType {
            private var jumpUrl: String? = null

            /**
             * Card data for a phone model: button texts and colors, style, model info,
             * label lists, ranking info and an optional background picture.
             */
            data class ModelInfoCardData(
                    private val jumpUrl: String?, private val buttonText: String?, private val buttonColor: String?,
                    private var buttonBgColor: String?, private val buttonBorder: String?, private val style: String?,
                    private val modelInfo: ModelInfo?, private val showLabelList: List<ShowLabelList>?,
                    private val bottomLabelList: List<ShowLabelList>?, private val rankInfoVo: RankInfoVo?,
                    private val bgPic: String?, private val bgPicProportion: String?
            ) {
                data class ModelInfo(
                        val modelId: String? = null, val modelName: String? = null,
                        val modelPic: String? = null, val proportion: String? = null,
                        val rankingText: String? = null, val rankingTextColor: String? = null,
                        val rankingBgColor: String? = null, val salesNum: String? = null,
                        val salesNumColor: String? = null, val salesText: String? = null,
                        val salesTextColor: String? = null
                ) {
                    override fun equals(other: Any?): Boolean {
                        // When a patch redirect is installed and reports the call as supported,
                        // its result replaces the body below. Otherwise the field-by-field
                        // comparison runs. The same guard heads hashCode and toString, each under
                        // its own numeric id.
                        val redirect: ChangeQuickRedirect? = changeQuickRedirect
                        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),
                                this, redirect, false, 6161, Array<Class<*>?>(1) {
                            Any::class.java
                        }, Boolean::class.java)
                        if (patchProxyResult.isSupported) {
                            return patchProxyResult.result as Boolean
                        }
                        // Identity and type checks come first, so a null or foreign object returns
                        // false before any field is read.
                        if (this === other) return true
                        if (other !is ModelInfo) return false

                        // Fields are compared with Kotlin ==, so two nulls count as equal. Every
                        // field named here must also feed hashCode, or equal objects could hash
                        // differently.
                        if (modelId != other.modelId) return false
                        if (modelName != other.modelName) return false
                        if (modelPic != other.modelPic) return false
                        if (proportion != other.proportion) return false
                        if (rankingText != other.rankingText) return false
                        if (rankingTextColor != other.rankingTextColor) return false
                        if (rankingBgColor != other.rankingBgColor) return false
                        if (salesNum != other.salesNum) return false
                        if (salesNumColor != other.salesNumColor) return false
                        if (salesText != other.salesText) return false
                        if (salesTextColor != other.salesTextColor) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        val redirect: ChangeQuickRedirect? = changeQuickRedirect
                        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                                this, redirect, false, 6160, arrayOf(), Int::class.java)
                        if (patchProxyResult.isSupported) {
                            return patchProxyResult.result as Int
                        }
                        // A null field contributes 0. Each step multiplies by 31 and adds the next
                        // field, wrapping on Int overflow. For example, with only modelId = "a"
                        // (hash 97) and the rest null, the result is 97 × 31^10, taken modulo
                        // 2^32.
                        var result = modelId?.hashCode() ?: 0
                        result = 31 * result + (modelName?.hashCode() ?: 0)
                        result = 31 * result + (modelPic?.hashCode() ?: 0)
                        result = 31 * result + (proportion?.hashCode() ?: 0)
                        result = 31 * result + (rankingText?.hashCode() ?: 0)
                        result = 31 * result + (rankingTextColor?.hashCode() ?: 0)
                        result = 31 * result + (rankingBgColor?.hashCode() ?: 0)
                        result = 31 * result + (salesNum?.hashCode() ?: 0)
                        result = 31 * result + (salesNumColor?.hashCode() ?: 0)
                        result = 31 * result + (salesText?.hashCode() ?: 0)
                        result = 31 * result + (salesTextColor?.hashCode() ?: 0)
                        return result
                    }

                    /**
                     * The redirect guard runs here too, so a supported patch can return any string
                     * in place of the field listing.
                     */
                    override fun toString(): String {
                        val redirect: ChangeQuickRedirect? = changeQuickRedirect
                        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                                this, redirect, false, 6159, arrayOf(), String::class.java)
                        if (patchProxyResult.isSupported) {
                            return patchProxyResult.result as String
                        }
                        return "ModelInfo(modelId=$modelId, modelName=$modelName, modelPic=$modelPic, proportion=$proportion, rankingText=$rankingText, rankingTextColor=$rankingTextColor, rankingBgColor=$rankingBgColor, salesNum=$salesNum, salesNumColor=$salesNumColor, salesText=$salesText, salesTextColor=$salesTextColor)"
                    }

                    /**
                     * Each nested class keeps its own static redirect slot. Installing one on an
                     * outer class leaves the nested classes' methods unaffected.
                     */
                    companion object {
                        @JvmStatic
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }
                }

                override fun equals(other: Any?): Boolean {
                    // This is the same redirect guard as in ModelInfo, under its own id, so
                    // ModelInfoCardData and ModelInfo can be redirected separately.
                    val redirect: ChangeQuickRedirect? = changeQuickRedirect
                    val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),
                            this, redirect, false, 6156, Array<Class<*>?>(1) {
                        Any::class.java
                    }, Boolean::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is ModelInfoCardData) return false

                    // The comparison covers all twelve constructor fields. modelInfo uses
                    // ModelInfo.equals, and the two label lists use List equality, which is
                    // element-wise and order-sensitive.
                    if (jumpUrl != other.jumpUrl) return false
                    if (buttonText != other.buttonText) return false
                    if (buttonColor != other.buttonColor) return false
                    if (buttonBgColor != other.buttonBgColor) return false
                    if (buttonBorder != other.buttonBorder) return false
                    if (style != other.style) return false
                    // modelInfo equality goes through ModelInfo.equals above, so a redirect
                    // installed there also changes the result here.
                    if (modelInfo != other.modelInfo) return false
                    if (showLabelList != other.showLabelList) return false
                    if (bottomLabelList != other.bottomLabelList) return false
                    if (rankInfoVo != other.rankInfoVo) return false
                    if (bgPic != other.bgPic) return false
                    if (bgPicProportion != other.bgPicProportion) return false

                    return true
                }

                override fun hashCode(): Int {
                    val redirect: ChangeQuickRedirect? = changeQuickRedirect
                    val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                            this, redirect, false, 6155, arrayOf(), Int::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as Int
                    }
                    // The field order matches equals. Nested modelInfo and the lists contribute
                    // their own hashCode, and a null contributes 0, so a null list and an empty
                    // list hash differently (0 versus 1).
                    var result = jumpUrl?.hashCode() ?: 0
                    result = 31 * result + (buttonText?.hashCode() ?: 0)
                    result = 31 * result + (buttonColor?.hashCode() ?: 0)
                    result = 31 * result + (buttonBgColor?.hashCode() ?: 0)
                    result = 31 * result + (buttonBorder?.hashCode() ?: 0)
                    result = 31 * result + (style?.hashCode() ?: 0)
                    result = 31 * result + (modelInfo?.hashCode() ?: 0)
                    result = 31 * result + (showLabelList?.hashCode() ?: 0)
                    result = 31 * result + (bottomLabelList?.hashCode() ?: 0)
                    result = 31 * result + (rankInfoVo?.hashCode() ?: 0)
                    result = 31 * result + (bgPic?.hashCode() ?: 0)
                    result = 31 * result + (bgPicProportion?.hashCode() ?: 0)
                    return result
                }

                /**
                 * The output embeds modelInfo's toString and the lists' toString, so nested
                 * redirects show up inside this string too.
                 */
                override fun toString(): String {
                    val redirect: ChangeQuickRedirect? = changeQuickRedirect
                    val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                            this, redirect, false, 6154, arrayOf(), String::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as String
                    }
                    return "ModelInfoCardData(jumpUrl=$jumpUrl, buttonText=$buttonText, buttonColor=$buttonColor, buttonBgColor=$buttonBgColor, buttonBorder=$buttonBorder, style=$style, modelInfo=$modelInfo, showLabelList=$showLabelList, bottomLabelList=$bottomLabelList, rankInfoVo=$rankInfoVo, bgPic=$bgPic, bgPicProportion=$bgPicProportion)"
                }

                /**
                 * This is a separate static redirect slot for ModelInfoCardData.
                 */
                companion object {
                    @JvmStatic
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }

            }

            /**
             * This is a static redirect slot for ProductBean. None of the methods shown in this
             * class consult it.
             */
            companion object {
                @JvmStatic
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * This is a static redirect slot for ProductListModuleBean. Nothing shown reads it.
         */
        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * This is a static redirect slot for ProductListResBean. Nothing shown reads it.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
