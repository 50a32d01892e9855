package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ProductDetailUnifyBean : BaseResponse(), MultiItemEntity {
    data class ImgUrlBean(var img_url: String?) {
        companion object {
            // Set by Robust when a hot-fix patch is loaded; lets the patch take over the methods below.
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            // The Robust patch proxy runs first. A loaded patch registered under this method's id
            // can return its own result, and then the field comparison below is skipped. With no
            // patch loaded (changeQuickRedirect null), normal equality runs.
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this,
                    changeQuickRedirect, false, 5923, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                // The cast must match the declared return type (boolean primitive). A patch
                // returning another type would fail here with ClassCastException.
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is ImgUrlBean) return false
            if (img_url != other.img_url) return false
            return true
        }

        override fun hashCode(): Int {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5922, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            // A null img_url hashes to 0, so all instances with no URL share one hash bucket. This
            // stays consistent with equals, where two nulls compare equal.
            return img_url?.hashCode() ?: 0
        }

        override fun toString(): String {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5921, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "ImgUrlBean(img_url=$img_url)"
        }
    }

    /**
     * Value holder for a marketing-activity entry. Equality covers all four strings, so changing
     * any field changes its identity in hashed collections.
     */
    data class MktactArrBean(var jump_str: String?, var mktact_font_color: String?, var mktact_jump_url: String?,
                             var mktact_str: String?) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The ids passed to PatchProxy (5943, 5942, 5941) differ per method and per class. A patch
         * is looked up by that id, so reusing or changing one would redirect the wrong method.
         */
        override fun equals(other: Any?): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this,
                    changeQuickRedirect, false, 5943, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is MktactArrBean) return false

            if (jump_str != other.jump_str) return false
            if (mktact_font_color != other.mktact_font_color) return false
            if (mktact_jump_url != other.mktact_jump_url) return false
            if (mktact_str != other.mktact_str) return false

            return true
        }

        override fun hashCode(): Int {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5942, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            // Standard 31-multiplier fold in field order, with null fields counting as 0. Example:
            // with only mktact_str set to "a" (hash 97), the result is 97. Reordering fields
            // changes every hash, though equality is unaffected.
            var result = jump_str?.hashCode() ?: 0
            result = 31 * result + (mktact_font_color?.hashCode() ?: 0)
            result = 31 * result + (mktact_jump_url?.hashCode() ?: 0)
            result = 31 * result + (mktact_str?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5941, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "MktactArrBean(jump_str=$jump_str, mktact_font_color=$mktact_font_color, mktact_jump_url=$mktact_jump_url, mktact_str=$mktact_str)"
        }
    }

    /**
     * Equality includes the review list, compared element by element through List.equals. It
     * therefore depends on ReviewBean's own equals.
     */
    data class EvaluateBean constructor(var favorable_rate: String?, var evaluateNum: Int?,
                                        var review: List<CommodityDetailBean.DataBean.ReviewBean>?) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this,
                    changeQuickRedirect, false, 5908, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is EvaluateBean) return false

            if (favorable_rate != other.favorable_rate) return false
            if (evaluateNum != other.evaluateNum) return false
            if (review != other.review) return false

            return true
        }

        override fun hashCode(): Int {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5907, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = favorable_rate?.hashCode() ?: 0
            // evaluateNum is a nullable Int. Null and 0 both contribute 0 to the hash, but equals
            // still tells them apart.
            result = 31 * result + (evaluateNum?.hashCode() ?: 0)
            // Mutating the review list after the bean is placed in a HashSet or used as a map key
            // changes this hash and makes the entry unreachable.
            result = 31 * result + (review?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5906, arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "EvaluateBean(favorable_rate=$favorable_rate, evaluateNum=$evaluateNum, review=$review)"
        }
    }
}
