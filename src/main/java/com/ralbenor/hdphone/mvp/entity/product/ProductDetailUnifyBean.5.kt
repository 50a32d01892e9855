package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Response wrapper for product detail data. It also acts as a MultiItemEntity so an adapter can
 * pick a row type from it. The nested beans have all-nullable, mutable fields, so any field may be
 * absent after parsing.
 */
class ProductDetailUnifyBean : BaseResponse(), MultiItemEntity {

    data class QuestionImgsBean(
            var id: String?,
            var img_url: String?,
            var jump_url: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Two beans are equal only when id, img_url and jump_url are all equal. Nulls compare
         * equal to nulls, so two beans with every field null are equal.
         */
        override fun equals(other: Any?): Boolean {
            // Every override first asks PatchProxy whether a replacement body is registered for
            // this method's index (5983 here), and returns that result untouched when isSupported
            // is true. So a change made below this guard has no effect while a replacement is
            // active.
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5983, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is QuestionImgsBean) return false

            if (id != other.id) return false
            if (img_url != other.img_url) return false
            if (jump_url != other.jump_url) return false

            return true
        }

        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5982, arrayOf(), Int::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            // Standard 31-multiplier hash over the same three fields equals compares, with null
            // counted as 0. Example: all fields null gives 0. Only id set to "a" (hash 97) gives
            // 97*31*31 = 93217. Adding a field here without adding it to equals breaks the
            // equals/hashCode contract.
            var result = (id?.hashCode() ?: 0)
            result = 31 * result + (img_url?.hashCode() ?: 0)
            result = 31 * result + (jump_url?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5981, arrayOf(), String::class.java) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "QuestionImgsBean(id=$id, img_url=$img_url, jump_url=$jump_url)"
        }
    }

    /**
     * The comments on the fields read: icon image URL, title, subtitle, insurance jump link,
     * insurance detail list. Equality and hash cover all six fields, img included.
     */
    data class InsuranceInfoBean(
        /**
         * 图片地址
         */
        var icon_img_url: String?,
        /**
         * 标题
         */
        var title: String?,
        /**
         * 副标题
         */
        var sub_title: String?,
        /**
         * 保险跳转
         */
        var jump_url: String?,
        /**
         * 保险详情
         */
        var detail_list: MutableList<DetailListItemBean>?,
        var img: InsuranceImgBean?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            // Each method passes its own index to PatchProxy (5933, 5932, 5931 in this class).
            // Reusing or swapping an index would route a replacement body to the wrong method.
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5933, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is InsuranceInfoBean) return false

            if (icon_img_url != other.icon_img_url) return false
            if (title != other.title) return false
            if (sub_title != other.sub_title) return false
            if (jump_url != other.jump_url) return false
            // List equality is element-wise through DetailListItemBean.equals, so order matters. A
            // null list differs from an empty list.
            if (detail_list != other.detail_list) return false
            if (img != other.img) return false

            return true
        }

        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5932, arrayOf(), Int::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = (icon_img_url?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (sub_title?.hashCode() ?: 0)
            result = 31 * result + (jump_url?.hashCode() ?: 0)
            // Mutating detail_list or img after the bean has been placed in a hash-based
            // collection changes this hash and can make the bean unreachable there.
            result = 31 * result + (detail_list?.hashCode() ?: 0)
            result = 31 * result + (img?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5931, arrayOf(), String::class.java) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "InsuranceInfoBean(icon_img_url=$icon_img_url, title=$title, sub_title=$sub_title, jump_url=$jump_url, detail_list=$detail_list, img=$img)"
        }

    }

    /**
     * proportion is kept as a String and is never parsed in this class, so any format arriving in
     * the response passes through unchanged.
     */
    data class InsuranceImgBean(
        /**
         * 图片地址
         */
        var url: String?,
        /**
         * 比例
         */
        var proportion: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5928, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is InsuranceImgBean) return false

            if (url != other.url) return false
            if (proportion != other.proportion) return false

            return true
        }

        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5927, arrayOf(), Int::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = (url?.hashCode() ?: 0)
            result = 31 * result + (proportion?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5926, arrayOf(), String::class.java) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "InsuranceImgBean(url=$url, proportion=$proportion)"
        }

    }

    /**
     * pic_url is the image address and h5_jump_url the link address. All three fields take part in
     * equals and hashCode.
     */
    data class DetailListItemBean(
        /**
         * 图片地址
         */
        var pic_url: String?,
        /**
         * 地址
         */
        var h5_jump_url: String?,
        /**
         * 比例
         */
        var proportion: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5903, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is DetailListItemBean) return false

            if (pic_url != other.pic_url) return false
            if (h5_jump_url != other.h5_jump_url) return false
            if (proportion != other.proportion) return false

            return true
        }

        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5902, arrayOf(), Int::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = (pic_url?.hashCode() ?: 0)
            result = 31 * result + (h5_jump_url?.hashCode() ?: 0)
            result = 31 * result + (proportion?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5901, arrayOf(), String::class.java) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "DetailListItemBean(pic_url=$pic_url, h5_jump_url=$h5_jump_url, proportion=$proportion)"
        }

    }
}
