package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 *@Des: 商品详情返回，统一格式
 */
class ProductDetailUnifyBean : BaseResponse(), MultiItemEntity {

    class DataBean {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
        override fun hashCode(): Int {
            // Every override starts the same way. It asks PatchProxy whether a replacement is
            // registered through changeQuickRedirect for this method number. If isSupported is
            // true, that result is returned and the body below never runs. The number and the
            // declared return type must stay paired with this method, since the result is cast
            // straight to Int.
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5892,
                    arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Int
            }

            // Fields are folded in declaration order with the usual 31 multiplier, and a null
            // field adds 0. Reordering or adding lines changes every hash value. Int overflow
            // wraps silently, which is expected for hashing.
            var result = spu_id?.hashCode() ?: 0
            result = 31 * result + (spu_name?.hashCode() ?: 0)
            result = 31 * result + (bonus_str?.hashCode() ?: 0)
            result = 31 * result + (can_add_to_shop_cart?.hashCode() ?: 0)
            result = 31 * result + (product_type?.hashCode() ?: 0)
            result = 31 * result + (model_id?.hashCode() ?: 0)
            result = 31 * result + (model_name?.hashCode() ?: 0)
            result = 31 * result + (price?.hashCode() ?: 0)
            result = 31 * result + (sk?.hashCode() ?: 0)
            result = 31 * result + (can_add_to_collection?.hashCode() ?: 0)
            result = 31 * result + (is_sold_out?.hashCode() ?: 0)
            result = 31 * result + (main_pic?.hashCode() ?: 0)
            result = 31 * result + (zpbz?.hashCode() ?: 0)
            result = 31 * result + (huishou_bonus_module?.hashCode() ?: 0)
            result = 31 * result + (chuxiao?.hashCode() ?: 0)
            result = 31 * result + (huabei?.hashCode() ?: 0)
            result = 31 * result + (detail?.hashCode() ?: 0)
            result = 31 * result + (question?.hashCode() ?: 0)
            result = 31 * result + (insurance_info?.hashCode() ?: 0)
            result = 31 * result + (insurance_info_new?.hashCode() ?: 0)
            result = 31 * result + (quality_process_module?.hashCode() ?: 0)
            result = 31 * result + (type_colour_module_v2?.hashCode() ?: 0)
            result = 31 * result + (mktact_arr?.hashCode() ?: 0)
            result = 31 * result + (evaluate?.hashCode() ?: 0)
            // guding is folded in last. A new field should be appended here and in toString so
            // both keep covering the same set.
            result = 31 * result + (guding?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Method number 5891 ties this toString to its patch slot. It must not be reused by
            // another method of this class.
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5891,
                    arrayOf<Class<*>>(), String::class.java)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as String
            }

            // Null fields print as "null" through string templates. main_pic and detail print
            // through their lists' own toString.
            return "DataBean(spu_id=$spu_id, spu_name=$spu_name, bonus_str=$bonus_str, can_add_to_shop_cart=$can_add_to_shop_cart, product_type=$product_type, model_id=$model_id, model_name=$model_name, price=$price, sk=$sk, can_add_to_collection=$can_add_to_collection, is_sold_out=$is_sold_out, main_pic=$main_pic, zpbz=$zpbz, huishou_bonus_module=$huishou_bonus_module, chuxiao=$chuxiao, huabei=$huabei, detail=$detail, question=$question, insurance_info=$insurance_info, insurance_info_new=$insurance_info_new, quality_process_module=$quality_process_module, type_colour_module_v2=$type_colour_module_v2, mktact_arr=$mktact_arr, evaluate=$evaluate, guding=$guding)"
        }



        /**
         * All fields are private and only read by hashCode and toString here, so populating them
         * relies on something that can reach private fields, such as reflection-based parsing.
         */
        private var spu_id: String? = null
        private var spu_name: String? = null

        private var bonus_str: String? = null

        private var can_add_to_shop_cart: String? = null

        private var product_type: String? = null

        private var model_id: String? = null

        private var model_name: String? = null

        private var price: String? = null

        private var sk: String? = null

        private var can_add_to_collection: String? = null

        private var is_sold_out: String? = null

        private var main_pic: List<MainPicBean>? = null

        private var zpbz: ZpbzBean? = null

        private var huishou_bonus_module: HuishouBonusModuleBean? = null

        private var chuxiao: PromotionBean? = null

        private var huabei: HuaBeiBean? = null


        private var detail: List<DetailBean>? = null

        private var question: QuestionBean? = null

        private var insurance_info: InsuranceInfoBean? = null

        private var insurance_info_new: InsuranceInfoBean? = null

        private var quality_process_module:
                QualityProcessModuleBean? =
                null

        private var type_colour_module_v2:
                TypeColourModuleV2Bean? = null


        private var mktact_arr: MktactArrBean? = null

        private var evaluate: EvaluateBean? = null

        private var guding: NormalBean? = null

    }

    /**
     * Declaring equals, hashCode and toString explicitly stops the data class from generating
     * them. These hand-written versions must stay in step with the constructor properties.
     */
    data class ZpbzBean(
            var img_url: String?,
            var proportion: String?,
            var link_url: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
        /**
         * If a patch supplies a result, it replaces the whole comparison, including the identity
         * and type checks below.
         */
        override fun equals(other: Any?): Boolean {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 6008,
                    arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Boolean
            }

            // The same instance is equal without comparing fields. Any object that is not a
            // ZpbzBean, including null, is never equal.
            if (this === other) return true
            if (other !is ZpbzBean) return false

            // Kotlin's != on String? is null-safe, so two null img_url values count as equal.
            if (img_url != other.img_url) return false
            if (proportion != other.proportion) return false
            if (link_url != other.link_url) return false

            return true
        }

        override fun hashCode(): Int {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6007,
                    arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Int
            }

            // With every field null the hash is 0. With only link_url = "a", the earlier steps
            // give 0 and the last adds "a".hashCode() = 97, so the result is 97.
            var result = img_url?.hashCode() ?: 0
            result = 31 * result + (proportion?.hashCode() ?: 0)
            result = 31 * result + (link_url?.hashCode() ?: 0)
            return result
        }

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
     * Two MainPicBean objects are equal only when url, proportion, video_img and type all match.
     * Two nulls count as a match.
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
         * This uses method number 5938, while hashCode and toString use 5937 and 5936. The numbers
         * tell these methods apart in the patch lookup.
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

        override fun hashCode(): Int {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5937,
                    arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Int
            }

            // This hashes the same four fields that equals compares, in constructor order, so
            // equal objects give equal hashes.
            var result = url?.hashCode() ?: 0
            result = 31 * result + (proportion?.hashCode() ?: 0)
            result = 31 * result + (video_img?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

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
         * Field-by-field comparison over all four constructor properties. It stops at the first
         * mismatch.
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

        override fun hashCode(): Int {
            val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5917,
                    arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (redirectTarget.isSupported) {
                val funcTarget = redirectTarget.result
                return funcTarget as Int
            }

            // This must cover exactly the fields compared in equals. A field dropped there but
            // kept here would give equal objects different hashes.
            var result = jump_url?.hashCode() ?: 0
            result = 31 * result + (jump_url_title?.hashCode() ?: 0)
            result = 31 * result + (cw_title?.hashCode() ?: 0)
            result = 31 * result + (cw_detail?.hashCode() ?: 0)
            return result
        }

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
     * Redirect field for the outer ProductDetailUnifyBean. It is separate from the fields in the
     * nested classes.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
