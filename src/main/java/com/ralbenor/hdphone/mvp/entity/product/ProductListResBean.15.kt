/*
 * Holds the parsed product-list response: a module with an optional list of products and a total,
 * where each product carries display strings, a JSON payload, a tracking flag and a view type that
 * a multi-item list adapter reads to pick a row layout. Nested value types for search properties,
 * labels and rank info sit beside the product type. Every hand-written equals, hashCode, toString
 * and getItemType first calls PatchProxy.proxy with the receiver, its arguments, the class's
 * changeQuickRedirect and the method's parameter and return types. When the returned result
 * reports isSupported, that result is cast and returned and the local body is skipped; otherwise
 * the body runs like a normal data class member.
 */
package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonObject
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Has no members of its own; it only groups the nested bean types under one name.
 */
class ProductListResBean {
    /**
     * Both fields default to null, so either may be absent from a payload; callers must handle a
     * null list and a null total.
     */
    data class ProductListModuleBean(
        val product_list: MutableList<ProductBean>? = null,
        val total: Int? = null,

        ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Checks reference identity, then type, then both fields with structural ==, so two lists
         * holding equal elements in the same order match. A null or foreign-type argument returns
         * false.
         */
        override fun equals(other: Any?): Boolean {
            // The proxy call runs before any local logic, so a supported redirect fully replaces
            // this method; the cast assumes the redirect returns a Boolean.
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6257, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
            if (this === other) return true
            if (other !is ProductListModuleBean) return false
            if (product_list != other.product_list) return false
            if (total != other.total) return false
            return true
        }

        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6256, arrayOf(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) return patchProxyResult.result as Int
            // Mirrors equals so equal modules hash alike: a null list contributes 0 and a null
            // total counts as 0, e.g. a null list with total 5 gives 31*0+5 = 5.
            var result = product_list?.hashCode() ?: 0
            result = 31 * result + (total ?: 0)
            return result
        }

        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6255, arrayOf(), String::class.java)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String
            return "ProductListModuleBean(product_list=$product_list, total=$total)"
        }

        /**
         * One product card. builder is the only constructor parameter without a default, so it
         * must always be supplied. jumpUrl and viewType are var, and viewType is private, so
         * outside code reads it only through getItemType.
         */
        data class ProductBean(
            var jumpUrl: String? = null,
            val pageCode: String? = null,
            val height: String? = null,
            val width: String? = null,
            val style: String? = null,
            private val image_url: String? = null,
            private val builder: Builder,
            val isTrack: Boolean = false,
            private val actual_data: JsonObject? = null,
            private val actual_type: String? = null,
            private var viewType: Int? = null,
        ) : MultiItemEntity, BaseProductCardChain.OnProductResultType {
            /**
             * A separate redirect from the outer module's one; setting either affects only its own
             * class.
             */
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            /**
             * Equality covers jumpUrl, image_url, builder, isTrack, actual_data, actual_type,
             * height and width; pageCode, style and viewType are not compared, so two beans
             * differing only in view type are equal.
             */
            override fun equals(other: Any?): Boolean {
                val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6261, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
                if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
                if (this === other) return true
                if (other !is ProductBean) return false
                if (jumpUrl != other.jumpUrl) return false
                if (image_url != other.image_url) return false
                if (builder != other.builder) return false
                if (isTrack != other.isTrack) return false
                if (actual_data != other.actual_data) return false
                if (actual_type != other.actual_type) return false
                if (height != other.height) return false
                if (width != other.width) return false
                return true
            }

            /**
             * Folds the same eight fields as equals, keeping equal beans' hashes equal. Each step
             * is 31 times the running value plus the field hash, with null as 0 and Int overflow
             * wrapping silently. Because jumpUrl is var, changing it after the bean sits in a
             * hash-based collection changes its hash.
             */
            override fun hashCode(): Int {
                val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6260, arrayOf(), Int::class.javaPrimitiveType)
                if (patchProxyResult.isSupported) return patchProxyResult.result as Int
                var result = jumpUrl?.hashCode() ?: 0
                result = 31 * result + (image_url?.hashCode() ?: 0)
                result = 31 * result + (builder?.hashCode() ?: 0)
                // Boolean.hashCode follows Java's Boolean, so true contributes 1231 and false
                // 1237.
                result = 31 * result + isTrack.hashCode()
                result = 31 * result + (actual_data?.hashCode() ?: 0)
                result = 31 * result + (actual_type?.hashCode() ?: 0)
                result = 31 * result + (height?.hashCode() ?: 0)
                result = 31 * result + (width?.hashCode() ?: 0)
                return result
            }

            /**
             * Prints jumpUrl under the key jump_url and includes viewType; pageCode, height, width
             * and style are not printed.
             */
            override fun toString(): String {
                val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6259, arrayOf(), String::class.java)
                if (patchProxyResult.isSupported) return patchProxyResult.result as String
                return "ProductBean(jump_url=$jumpUrl, image_url=$image_url, builder=$builder, isTrack=$isTrack, actual_data=$actual_data, actual_type=$actual_type, viewType=$viewType)"
            }

            /**
             * The multi-item adapter reads this value to choose the layout for the row. A null
             * viewType maps to 0, so every bean built without one shares view type 0.
             */
            override fun getItemType(): Int {
                val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6258, arrayOf(), Int::class.javaPrimitiveType)
                if (patchProxyResult.isSupported) return patchProxyResult.result as Int
                return viewType ?: 0
            }

            /**
             * A pair of optional strings; both take part in equality and hashing, so two instances
             * with both values null are equal.
             */
            data class SearchProperties(val sortPolicyFilter: String? = null, val priceRange: String? = null) {
                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }

                override fun equals(other: Any?): Boolean {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6276, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
                    if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
                    if (this === other) return true
                    if (other !is SearchProperties) return false
                    if (sortPolicyFilter != other.sortPolicyFilter) return false
                    if (priceRange != other.priceRange) return false
                    return true
                }

                /**
                 * With both fields null the result is 31*0+0 = 0; a null sortPolicyFilter still
                 * lets priceRange's hash pass through unchanged.
                 */
                override fun hashCode(): Int {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6275, arrayOf(), Int::class.javaPrimitiveType)
                    if (patchProxyResult.isSupported) return patchProxyResult.result as Int
                    var result = sortPolicyFilter?.hashCode() ?: 0
                    result = 31 * result + (priceRange?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6274, arrayOf(), String::class.java)
                    if (patchProxyResult.isSupported) return patchProxyResult.result as String
                    return "SearchProperties(sortPolicyFilter=$sortPolicyFilter, priceRange=$priceRange)"
                }
            }

            /**
             * Has no companion redirect and no hand-written overrides, so its equals, hashCode and
             * toString are the data-class defaults over jumpUrl alone. The nested types add
             * nothing to its state.
             */
            data class ModelInfoCardData(val jumpUrl: String? = null) {

                /**
                 * A label's text with its color, both kept as nullable strings; no parsing of the
                 * color happens in this type.
                 */
                data class ShowLabelList(val text: String? = null, val color: String? = null) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    /**
                     * Compares text first, then color, returning false at the first mismatch; a
                     * null argument or another type returns false.
                     */
                    override fun equals(other: Any?): Boolean {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6171, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
                        if (this === other) return true
                        if (other !is ShowLabelList) return false
                        if (text != other.text) return false
                        if (color != other.color) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6170, arrayOf(), Int::class.javaPrimitiveType)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as Int
                        // Hash is text's hash times 31 plus color's hash, so a label with both
                        // fields null hashes to 0.
                        var result = text?.hashCode() ?: 0
                        result = 31 * result + (color?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6169, arrayOf(), String::class.java)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as String
                        return "ShowLabelList(text=$text, color=$color)"
                    }
                }

                /**
                 * All seven fields are nullable strings, including the two proportion values,
                 * which this type never converts to numbers.
                 */
                data class RankInfoVo(
                    val text: String? = null,
                    val textColor: String? = null,
                    val jumpUrl: String? = null,
                    val leftIcon: String? = null,
                    val leftIconProportion: String? = null,
                    val rightIcon: String? = null,
                    val rightIconProportion: String? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    /**
                     * Compares all seven fields in declaration order; the first mismatch returns
                     * false, and a null or foreign argument returns false after the type check.
                     */
                    override fun equals(other: Any?): Boolean {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6166, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
                        if (this === other) return true
                        if (other !is RankInfoVo) return false
                        if (text != other.text) return false
                        if (textColor != other.textColor) return false
                        if (jumpUrl != other.jumpUrl) return false
                        if (leftIcon != other.leftIcon) return false
                        if (leftIconProportion != other.leftIconProportion) return false
                        if (rightIcon != other.rightIcon) return false
                        if (rightIconProportion != other.rightIconProportion) return false
                        return true
                    }

                    /**
                     * Folds the seven fields in the same order as equals, so equal instances hash
                     * alike; an instance with every field null hashes to 0.
                     */
                    override fun hashCode(): Int {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6165, arrayOf(), Int::class.javaPrimitiveType)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as Int
                        var result = text?.hashCode() ?: 0
                        result = 31 * result + (textColor?.hashCode() ?: 0)
                        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
                        result = 31 * result + (leftIcon?.hashCode() ?: 0)
                        result = 31 * result + (leftIconProportion?.hashCode() ?: 0)
                        result = 31 * result + (rightIcon?.hashCode() ?: 0)
                        result = 31 * result + (rightIconProportion?.hashCode() ?: 0)
                        return result
                    }

                    /**
                     * Prints every field, including null ones as the text null, after the proxy
                     * check.
                     */
                    override fun toString(): String {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6164, arrayOf(), String::class.java)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as String
                        return "RankInfoVo(text=$text, textColor=$textColor, jumpUrl=$jumpUrl, leftIcon=$leftIcon, leftIconProportion=$leftIconProportion, rightIcon=$rightIcon, rightIconProportion=$rightIconProportion)"
                    }
                }
            }
        }
    }

}
