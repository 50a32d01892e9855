/*
 * Holds a parsed product detail response and the many small beans its modules are made of, plus an
 * item type that lets one response object stand as a row in a multi-type list.
 * ProductDetailUnifyBean wraps one DataBean, whose fields point at the nested beans below; several
 * of those reuse row types from CommodityDetailBean. The row type is written through setItemType
 * and read back through MultiItemEntity, and it takes no part in equality. Ten nested beans write
 * out equals, hashCode and toString by hand. Each of these methods first asks Robust's PatchProxy
 * whether a loaded patch answers the call, and only otherwise runs the usual field-by-field logic.
 */
package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean

// Product detail response: list item type constants and the nested DataBean with the product detail fields.
data class ProductDetailUnifyBean(

        var data: DataBean? = null


) : BaseResponse(), MultiItemEntity {


    /**
     * Declared in the class body rather than in the primary constructor, so the generated equals,
     * hashCode, toString and copy all ignore it. Two responses with the same data but types 1 and
     * 4 compare equal, and copy() yields an object whose type is back to 0.
     */
    private var itemType: Int = 0

    /**
     * Implements MultiItemEntity, so an adapter from that library can pick a layout per row from
     * this value. It returns 0 until setItemType runs, and 0 is not among the TYPE_ constants.
     */
    override fun getItemType(): Int = itemType

    /**
     * Takes any Int with no check against the constants below; the value a caller passes is
     * exactly what getItemType returns later.
     */
    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    /**
     * Seven row types numbered 1 to 7, one per section of the detail list. A new type needs an
     * unused value, because rows are told apart only by this Int.
     */
    companion object {


        /**
         * The values run from 1 with no gaps. The default 0 held by itemType matches none of them.
         */
        const val TYPE_BANNER = 1


        const val TYPE_PRODUCT_ATTRIBUTE_INFO = 2

        const val TYPE_PRODUCT_OTHER_INFO = 3


        const val TYPE_EVALUATE = 4

        const val TYPE_PRODUCT_PRESENTATION = 5


        const val TYPE_PRODUCT_EXPLAIN = 6

        const val TYPE_QUESTION = 7

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Has no body, so the compiler-generated equals, hashCode and toString cover all 25
     * constructor fields. Comparing two DataBeans therefore also compares nested beans through
     * their own equals, and for the hand-written ones a patch may answer that call. Every field is
     * nullable with no default, so a Kotlin caller must pass all 25. Values such as price and
     * is_sold_out are typed String?, so arithmetic or flag tests need a conversion first.
     */
    data class DataBean(
            var spu_id: String?,
            var spu_name: String?,
            var bonus_str: String?,
            var can_add_to_shop_cart: String?,
            var product_type: String?,
            var model_id: String?,
            var model_name: String?,
            var price: String?,
            var sk: String?,
            var can_add_to_collection: String?,
            var is_sold_out: String?,
            var main_pic: MutableList<MainPicBean>?,
            var zpbz: ZpbzBean?,
            var huishou_bonus_module: HuishouBonusModuleBean?,
            var chuxiao: PromotionBean?,
            var huabei: HuaBeiBean?,
            var detail: MutableList<DetailBean>?,
            var question: QuestionBean?,
            var insurance_info: InsuranceInfoBean?,
            var insurance_info_new: InsuranceInfoBean?,
            var quality_process_module: QualityProcessModuleBean?,
            var type_colour_module_v2: TypeColourModuleV2Bean?,
            var mktact_arr: MktactArrBean?,
            var evaluate: EvaluateBean?,
            var guding: NormalBean?
    )


    /**
     * A part of the product presentation: a picture or video with its proportion, and the detail
     * pictures under it (the fields of the V1 detail's presentation).
     */
    data class DetailBean(
            var type: String?,
            var img_url: String?,
            var video_url: String?,
            var proportion: String?,
            var detail_list: MutableList<DetailListItemBean>?
    )

    /**
     * The question module: its hint, the three icons, the questions (rows of the V1 detail's
     * question list) and the link to all of them.
     */
    data class QuestionBean(
            var question_cw: String?,
            var question_imgs: MutableList<QuestionImgsBean>?,
            var question: MutableList<CommodityDetailBean.DataBean.QuestionBean>?,
            var sale_question_jump_url: String?
    )

    /** The test flow: title, text, the test video with its cover, and the report screenshots. */
    data class QualityProcessModuleBean(
            var title: String?,
            var cw: String?,
            var check_product_video: String?,
            var video_cover_url: String?,
            var img_info: MutableList<QualityProcessImgInfoBean>?
    )

    /**
     * One screenshot entry in QualityProcessModuleBean.img_info, with proportion kept as a string.
     * Equality is the generated one over all three fields.
     */
    data class QualityProcessImgInfoBean(
            var img_name: String?,
            var img_url: String?,
            var proportion: String?
    )

    /** The standard (grading) module: title, text and its pictures (rows of the V1 detail's). */
    data class TypeColourModuleV2Bean(
            var title: String?,
            var cw: String?,
            var list: MutableList<CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo>?
    )

    /**
     * The bean behind DataBean.zpbz. Because equals, hashCode and toString are written out here,
     * the compiler does not generate them. Any constructor field added later must also be added to
     * all three by hand, or it will be ignored by comparison and logging.
     */
    data class ZpbzBean(
            var img_url: String?,
            var proportion: String?,
            var link_url: String?
    ) {
        // Each nested bean declares its own static field of this name, so a patch installed for
        // one class leaves the methods of the others untouched.
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
        // Runs in a fixed order: the patch check, then identity, then type, then each field in
        // declaration order, returning false at the first mismatch. Two null fields count as
        // equal.
        override fun equals(other: Any?): Boolean {
            // The argument array carries other, and the class array carries its declared type Any.
            // The last argument is the primitive boolean return type the patched result must fit.
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 6008,
                    arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            // When the proxy reports a supported patch, its result is returned as is, and the
            // built-in comparison below never runs. A null or non-Boolean result would fail at the
            // cast.
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Boolean
            }

            if (this === other) return true
            // Requires the exact bean type, so any other class, including null, is unequal.
            if (other !is ZpbzBean) return false

            if (img_url != other.img_url) return false
            if (proportion != other.proportion) return false
            if (link_url != other.link_url) return false

            // Only reached when all three fields matched.
            return true
        }

        // Mixes the same three fields that equals compares, so equal beans get equal hashes.
        // Worked example: img_url "a" (hash 97) with the other two null gives 97, then 31*97 =
        // 3007, then 31*3007 = 93217.
        override fun hashCode(): Int {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6007,
                    arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Int
            }

            // A null field contributes 0, so a bean with all fields null hashes to 0.
            var result = img_url?.hashCode() ?: 0
            // Int arithmetic wraps silently on overflow, which is harmless for a hash.
            result = 31 * result + (proportion?.hashCode() ?: 0)
            result = 31 * result + (link_url?.hashCode() ?: 0)
            return result
        }

        // Returns the patch's text when one is installed. Otherwise it builds the same text a data
        // class would, with null fields printed as the word null.
        override fun toString(): String {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6006,
                    arrayOf<Class<*>>(), String::class.java)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as String
            }

            return "ZpbzBean(img_url=$img_url, proportion=$proportion, link_url=$link_url)"
        }

    }

    /**
     * Backs DataBean.main_pic, one entry per banner picture or video. The same hand-written trio
     * as ZpbzBean is used, here over four fields.
     */
    data class MainPicBean(
            var url: String?,
            var proportion: String?,
            var video_img: String?,
            var type: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
        /**
         * Compares url, proportion, video_img and type in that order. Beans differing only in type
         * are unequal.
         */
        override fun equals(other: Any?): Boolean {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 5938,
                    arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Boolean
            }

            if (this === other) return true
            if (other !is MainPicBean) return false

            if (url != other.url) return false
            if (proportion != other.proportion) return false
            if (video_img != other.video_img) return false
            if (type != other.type) return false

            return true
        }

        /**
         * Follows the same 31-multiplier chain over four fields. With only type set to a string
         * hashing to 5, the result is 0, 0, 0, then 31*0 + 5 = 5.
         */
        override fun hashCode(): Int {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5937,
                    arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Int
            }

            var result = url?.hashCode() ?: 0
            result = 31 * result + (proportion?.hashCode() ?: 0)
            result = 31 * result + (video_img?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        /**
         * Returns either the patch's string or one listing all four fields.
         */
        override fun toString(): String {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5936,
                    arrayOf<Class<*>>(), String::class.java)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as String
            }

            return "MainPicBean(url=$url, proportion=$proportion, video_img=$video_img, type=$type)"
        }

    }

    /**
     * Backs DataBean.huishou_bonus_module: two texts and a link with its title. Equality and
     * hashing use all four fields in declaration order.
     */
    data class HuishouBonusModuleBean(
            var jump_url: String?,
            var jump_url_title: String?,
            var cw_title: String?,
            var cw_detail: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
        /**
         * Applies the same patch-first check, then compares the four strings one by one.
         */
        override fun equals(other: Any?): Boolean {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 5918,
                    arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Boolean
            }

            if (this === other) return true
            if (other !is HuishouBonusModuleBean) return false

            if (jump_url != other.jump_url) return false
            if (jump_url_title != other.jump_url_title) return false
            if (cw_title != other.cw_title) return false
            if (cw_detail != other.cw_detail) return false

            return true
        }

        /**
         * Feeds jump_url first and cw_detail last into the hash chain. Reordering these lines
         * changes every hash value, although equality stays the same.
         */
        override fun hashCode(): Int {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5917,
                    arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Int
            }

            var result = jump_url?.hashCode() ?: 0
            result = 31 * result + (jump_url_title?.hashCode() ?: 0)
            result = 31 * result + (cw_title?.hashCode() ?: 0)
            result = 31 * result + (cw_detail?.hashCode() ?: 0)
            return result
        }

        /**
         * Returns either the patch's text or a listing of all four fields.
         */
        override fun toString(): String {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5916,
                    arrayOf<Class<*>>(), String::class.java)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as String
            }

            return "HuishouBonusModuleBean(jump_url=$jump_url, jump_url_title=$jump_url_title, cw_title=$cw_title, cw_detail=$cw_detail)"
        }

    }

    /**
     * Backs DataBean.chuxiao and keeps generated equality. fenqle_tokio is compared element by
     * element through TokioBean's generated equals, so order and length both matter.
     */
    data class PromotionBean(
        var group_tutorial_video_url: String?,
        var group_tutorial_video_h5_url: String?,
        var group_string_v1: String?,
        /**
         * h5分期谐来介绍
         */
        var ixlelor_introduce_h5: String?,
        var ixlelor_name_v1: String?,
        var ixlelor_string2_v1: String?,
        var ixlelor_tokio_icon_img: String?,
        var fenqle_tokio: List<TokioBean>?,
        var product_info_pay_icon: ProductInfoPayIconBean?
    )

    /**
     * Backs DataBean.huabei. Its tokio list uses the same TokioBean rows as
     * PromotionBean.fenqle_tokio.
     */
    data class HuaBeiBean(
        var tokio: List<TokioBean>?,
        var tokio_string_v2: String?,
        var tokio_name_v1: String?,
        var tokio_string_v1: String?,
        var tokio_string2_v1: String?,
        var tokio_icon_img: String?
    )

    /**
     * Backs DataBean.guding, and all five fields are nullable strings. Equality, hashing and text
     * come from the compiler.
     */
    data class NormalBean(
            var group_string2_v1: String?,
            var group_name_v1: String?,
            var group_tokio_icon_img: String?,
            var group_tutorial_video_url: String?,// 分组教学视频链接
            var group_tutorial_video_cover_img: String?// 分组教学视频封面图
    )

    /**
     * One row of a tokio list. Every value, including num and price, is a nullable string, so
     * numeric use needs parsing by the reader.
     */
    data class TokioBean(
            var is_click: String?,
            /**
             * 是否0元
             */
            var is_free: String?,
            var num: String?,
            /**
             * 手续费
             */
            var poundage_price: String?,
            var price: String?
    )

    /**
     * Holds two payment slots whose type comes from CommodityDetailBean. Either slot may be null
     * independently.
     */
    data class ProductInfoPayIconBean(
        var payment_pay_1: CommodityDetailBean.DataBean.ProductInfoPay.Payment?,
        var payment_pay_2: CommodityDetailBean.DataBean.ProductInfoPay.Payment?
    )

    /**
     * One of the icons in QuestionBean.question_imgs, carrying an id, a picture and a jump link.
     */
    data class QuestionImgsBean(
            var id: String?,
            var img_url: String?,
            var jump_url: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        // Applies the patch-first check, then compares id, img_url and jump_url in order.
        override fun equals(other: Any?): Boolean {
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

        // Uses id as the seed, so two icons that differ only in id almost always hash differently.
        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5982, arrayOf(), Int::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = (id?.hashCode() ?: 0)
            result = 31 * result + (img_url?.hashCode() ?: 0)
            result = 31 * result + (jump_url?.hashCode() ?: 0)
            return result
        }

        // Returns either the patch's text or the three fields.
        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5981, arrayOf(), String::class.java) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "QuestionImgsBean(id=$id, img_url=$img_url, jump_url=$jump_url)"
        }
    }

    /**
     * Used for both DataBean.insurance_info and insurance_info_new, so changes to it affect both.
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

        /**
         * Compares detail_list by list equality: same length, with elements pairwise equal by
         * DetailListItemBean.equals in order. A null list and an empty list are unequal. img is
         * compared through InsuranceImgBean.equals, so a patch on either nested class can change
         * this result.
         */
        override fun equals(other: Any?): Boolean {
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
            // An empty list and null differ here, because the != check only treats null as equal
            // to null.
            if (detail_list != other.detail_list) return false
            if (img != other.img) return false

            return true
        }

        /**
         * Adds the list's hash, which is built from the hashes of its elements. A patched
         * DetailListItemBean.hashCode therefore changes this value too.
         */
        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5932, arrayOf(), Int::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = (icon_img_url?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (sub_title?.hashCode() ?: 0)
            result = 31 * result + (jump_url?.hashCode() ?: 0)
            // A null detail_list contributes 0, while an empty list contributes the empty-list
            // hash of 1. The two cases give different results.
            result = 31 * result + (detail_list?.hashCode() ?: 0)
            result = 31 * result + (img?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints detail_list and img through their own toString, which may also be patched.
         */
        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5931, arrayOf(), String::class.java) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "InsuranceInfoBean(icon_img_url=$icon_img_url, title=$title, sub_title=$sub_title, jump_url=$jump_url, detail_list=$detail_list, img=$img)"
        }

    }

    /**
     * A picture with its proportion, used as InsuranceInfoBean.img.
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

        /**
         * Compares only url and proportion, so equality needs both strings to match.
         */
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

        /**
         * Worked example: url hashing to 10 and a null proportion give 10, then 31*10 + 0 = 310.
         */
        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5927, arrayOf(), Int::class.javaPrimitiveType) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = (url?.hashCode() ?: 0)
            result = 31 * result + (proportion?.hashCode() ?: 0)
            return result
        }

        /**
         * Returns either the patch's text or both fields.
         */
        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5926, arrayOf(), String::class.java) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "InsuranceImgBean(url=$url, proportion=$proportion)"
        }

    }

    /**
     * Shared row type of DetailBean.detail_list and InsuranceInfoBean.detail_list, so a change
     * here touches both lists.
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

        /**
         * Compares pic_url, h5_jump_url and proportion in that order.
         */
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

        /**
         * Uses the same three fields as equals, keeping equal rows in the same hash bucket.
         */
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

        /**
         * Returns either the patch's text or all three fields.
         */
        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5901, arrayOf(), String::class.java) as PatchProxyResult
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            return "DetailListItemBean(pic_url=$pic_url, h5_jump_url=$h5_jump_url, proportion=$proportion)"
        }

    }

    /**
     * Holds a single picture link. Its hash is just that string's hash, or 0 when it is null.
     */
    data class ImgUrlBean(var img_url: String?) {
        companion object {
            // Set by Robust when a hot-fix patch is loaded; lets the patch take over the methods below.
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Equal exactly when img_url matches, with null equal to null, unless a patch decides
         * otherwise.
         */
        override fun equals(other: Any?): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this,
                    changeQuickRedirect, false, 5923, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is ImgUrlBean) return false
            if (img_url != other.img_url) return false
            return true
        }

        /**
         * With one field there is no multiplier step; a non-null img_url returns its own hash.
         */
        override fun hashCode(): Int {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5922, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            return img_url?.hashCode() ?: 0
        }

        /**
         * Returns either the patch's text or the single field.
         */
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
     * Backs DataBean.mktact_arr as a single object with four strings: text, font colour, link and
     * link text.
     */
    data class MktactArrBean(var jump_str: String?, var mktact_font_color: String?, var mktact_jump_url: String?,
                             var mktact_str: String?) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Compares jump_str, mktact_font_color, mktact_jump_url and mktact_str in order. A
         * difference only in colour already makes the beans unequal.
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

        /**
         * Seeds the hash from jump_str and folds in the other three fields with the multiplier 31.
         */
        override fun hashCode(): Int {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5942, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = jump_str?.hashCode() ?: 0
            result = 31 * result + (mktact_font_color?.hashCode() ?: 0)
            result = 31 * result + (mktact_jump_url?.hashCode() ?: 0)
            result = 31 * result + (mktact_str?.hashCode() ?: 0)
            return result
        }

        /**
         * Returns either the patch's text or all four fields.
         */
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
     * Backs DataBean.evaluate. evaluateNum is the only Int here, and the other two fields are a
     * string rate and the list of reviews.
     */
    data class EvaluateBean constructor(var favorable_rate: String?, var evaluateNum: Int?,
                                        var review: List<CommodityDetailBean.DataBean.ReviewBean>?) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Compares the rate, the count and then the review list element by element, in order. A
         * null count equals only another null count.
         */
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

        /**
         * An Int hashes to its own value. With favorable_rate null, evaluateNum 5 and review null,
         * the steps give 0, then 31*0 + 5 = 5, then 31*5 + 0 = 155.
         */
        override fun hashCode(): Int {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                    changeQuickRedirect, false, 5907, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = favorable_rate?.hashCode() ?: 0
            result = 31 * result + (evaluateNum?.hashCode() ?: 0)
            result = 31 * result + (review?.hashCode() ?: 0)
            return result
        }

        /**
         * Returns either the patch's text or the three fields, with the review rows printed
         * through their own toString.
         */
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
