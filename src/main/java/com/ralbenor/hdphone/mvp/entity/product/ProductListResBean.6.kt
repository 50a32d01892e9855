/*
 * Models a product-list response: ProductListResBean carries the response code, messages and a
 * list of modules, each ProductListModuleBean holds a named, typed list of ProductBean cards, and
 * each card nests price blocks built from PriceInfoBean with its PriceBean, TagBean, ContrastBean
 * and TagNewBean parts. ProductBean implements MultiItemEntity, so a multi-type list adapter reads
 * its itemType; that type is 0 until setItemType or setInstallmentAndOwnTypeNormalCardIfNeed
 * stores one. Every overridden equals, hashCode and toString here, except ProductBean.hashCode,
 * first asks PatchProxy with its own class's changeQuickRedirect and returns the patched result
 * when the proxy reports it as supported. Only in the other case does the local field comparison,
 * hash or string run.
 */
package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.Objects

/**
 * 商品列表UI Bean
 **/
data class ProductListResBean(
        private val code: String,
        private val message: String,
        private val page_message: String,
        private val show_type: String,
        private val desc: String,
        private val module_list: List<ProductListModuleBean>,
) {
    /**
     * Nothing in this outer class reads this redirect. Each nested bean keeps a separate field of
     * the same name, so patching one class does not affect the others.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * One module of the response: a module_name, a type string and the product cards shown under
     * it. It overrides nothing, so its data-class equality compares all three values, including
     * the whole card list element by element.
     */
    data class ProductListModuleBean(
            private val module_name: String,
            private val type: String,
            private val list: List<ProductBean>,
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * One product card. Most string fields are nullable but default to "", view_style defaults
         * to "02" and is_select to Constants.NO. Those defaults apply only when an argument is
         * omitted; an explicit null passed by a caller stays null. All constructor fields are
         * private, so outside code sees them only through the methods below.
         */
        data class ProductBean(
                /**
                 * 卡片样式 默认为02
                 */
                private val view_style: String? = "02",
                private val data_style: String? = "",
                private val data_style_desc: String? = "",
                private val product_code: String? = "",
                /**
                 * 是否选择
                 * 选号业务，默认否
                 */
                private val is_select: String? = Constants.NO,
                private val product_name: String? = "",
                private val sub_name: String? = "",
                /**
                 * 推荐标签
                 * 格式：孤岛机型+文案+景深和标签颜色；
                 * tag_color： 标签颜色如：#ffff00
                 * tag_name： 标签名称如：热销
                 * tag_deep_color： 标签景深颜色如：#ff8052
                 */
                private val class_tag: CouponLabelOutBean? = null,
                private val product_img_url: String? = "",
                /**
                 * 商品下市原因
                 * 当商品下市时展示
                 */
                private val rent_band: String? = "",
                /**
                 * 推荐理由
                 */
                private val advice: String? = "",
                private val package_restrict_icon: String = "",
                /**
                 * 选号价: 一般为跨屏推荐使用用于选号
                 */
                private val pick_rent_price: String = "",
                private val sell_storage: String? = "",
                private val label_name: String = "",
                private val rent_price: PriceTitleContent? = null,
                private val rent_price_diff: PriceInfoBean? = null,
                private val insurance_price: PriceTitleContent? = null,
                private val sales_title: PriceTitleContent? = null,
                private val market_price: PriceTitleContent? = null,
                private val filter_key: MutableList<FilterInfoBean> = mutableListOf(),
                private val tag_code: String? = "",
                private val coupon_info: CouponInfoBean? = null,
                /**
                 * 折扣标签
                 * 商品名称前部分的标签
                 */
                private val discount_tag: TagBean? = null,
                /**
                 * 租机价芝麻分标签
                 */
                private val credit_tag: TagBean? = null,
                /**
                 * 角标
                 */
                private val corner_icon: TagBean? = null,
                /**
                 * 租机价
                 */
                private val rental_price_info: PriceInfoBean? = null,
                /**
                 * 通过 pick_rent_price 时使用
                 * 选号价
                 */
                private val rental_price_info2: PriceInfoBean? = null,
                /**
                 * 月租 & type=NORMAL 时必选
                 */
                private val daily_rent_unit: String? = "",
                /**
                 * 所有卡片都需要承载此字段
                 * 0:未勾选 1:已勾选
                 */
                private val is_check: String? = "",
                private val icon_list: MutableList<IconBean>? = null,
                // 只有 p_code 需要
                private val pay_rent_price_exhibit_info: PriceInfoBean? = null
        ) : MultiItemEntity, BaseProductCardChain.OnProductResultType {

            // The redirect read by ProductBean.equals. ProductBean.hashCode does not consult it.
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            // 分期、押金商品及自营商品使用普通卡片类型
            fun setInstallmentAndOwnTypeNormalCardIfNeed() {
                // Installment and deposit cards are always forced to the normal type, but an own
                // product is forced only when isRDetail() is also true. Example: in RDetail with
                // data_style "63", is_deposit_product() is true, so the card becomes
                // PRODUCT_TYPE_NORMAL.
                if (is_installment_product() || is_deposit_product()
                    || (isRDetail() && is_own())) {
                    // When the condition fails, cardItemType is left as it was. Calling this after
                    // setItemType can therefore overwrite an earlier choice, while a later
                    // setItemType call overrides this one.
                    setItemType(BaseProductCardChain.PRODUCT_TYPE_NORMAL)
                }
            }

            /**
             * 分期商品
             */
            fun is_installment_product(): Boolean {
                // In RDetail the answer comes only from data_style, by exact match on "62", so
                // null, "" or " 62" all give false. Outside RDetail the answer is delegated to
                // is_installment().
                return if (isRDetail()) {
                    data_style == "62"
                } else is_installment()
            }

            /**
             * 押金商品
             */
            fun is_deposit_product(): Boolean {
                // Same pattern as is_installment_product, with "63" as the data_style that marks a
                // deposit card in RDetail and is_deposit() deciding outside it.
                return if (isRDetail()) {
                    data_style == "63"
                } else is_deposit()
            }

            /**
             * 是否为常规租赁商品
             */
            fun is_normal_product(): Boolean {
                // A card is normal when it is neither installment nor deposit. Example: in RDetail
                // with data_style "01" or null, both checks fail, so this returns true.
                return !is_installment_product() && !is_deposit_product()
            }

            // Equality covers a chosen subset of fields. data_style, data_style_desc, is_select,
            // product_name, class_tag, rent_band, advice, package_restrict_icon, is_check,
            // cardItemType and the body properties are ignored. Two cards that differ only in
            // product_name compare equal, and so do two cards that differ only in data_style, even
            // though they may then disagree on is_installment_product().
            override fun equals(other: Any?): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(other), this, changeQuickRedirect, false, 6195,
                    arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                )
                // A supported patch result replaces the whole comparison below.
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // isEqual starts as true, so comparing a card with itself returns true without
                // checking any field.
                var isEqual = true
                if (this !== other) {
                    // A null or non-ProductBean argument fails this check and makes the result
                    // false.
                    if (other is ProductBean) {
                        val it = other as ProductBean
                        // The then-branch is empty on purpose: a full match leaves isEqual true,
                        // and any mismatch drops to the else branch. Nested beans are compared
                        // through their own overridden equals, and filter_key and icon_list are
                        // compared element by element.
                        if (this.view_style == it.view_style
                                && this.product_code == it.product_code
                                && this.sub_name == it.sub_name
                                && this.product_img_url == it.product_img_url
                                && this.sell_storage == it.sell_storage
                                && this.label_name == it.label_name
                                && this.rent_price == it.rent_price
                                && this.tag_code == it.tag_code
                                && this.view_style == it.view_style
                                && this.discount_tag == it.discount_tag
                                && this.credit_tag == it.credit_tag
                                && this.corner_icon == it.corner_icon
                                && this.rental_price_info == it.rental_price_info
                                && this.rental_price_info2 == it.rental_price_info2
                                && this.daily_rent_unit == it.daily_rent_unit
                                && this.filter_key == it.filter_key
                                && this.rent_price_diff == it.rent_price_diff
                                && this.pick_rent_price == it.pick_rent_price
                                && this.insurance_price == it.insurance_price
                                && this.sales_title == it.sales_title
                                && this.market_price == it.market_price
                                && this.coupon_info == it.coupon_info
                                && this.icon_list == it.icon_list
                                && this.pay_rent_price_exhibit_info == it.pay_rent_price_exhibit_info) {
                        } else {
                            isEqual = false
                        }
                    } else {
                        isEqual = false
                    }
                }

                return isEqual
            }

            // Hashes the same fields that equals compares, so equal beans share a hash code.
            override fun hashCode(): Int {
                // Unlike equals, this does not consult PatchProxy. filter_key is a MutableList, so
                // adding to it after the card has been placed in a hash-based set or map changes
                // this value and breaks later lookups.
                return Objects.hash(
                    view_style, product_code, sub_name, product_img_url, sell_storage,
                    label_name, rent_price, tag_code, discount_tag, credit_tag, corner_icon,
                    rental_price_info, rental_price_info2, daily_rent_unit, filter_key,
                    rent_price_diff, pick_rent_price, insurance_price, sales_title,
                    market_price, coupon_info, icon_list, pay_rent_price_exhibit_info
                )
            }

            // Backing store for itemType. It is declared in the body rather than the constructor,
            // so copy() resets it to 0 and equals ignores it.
            private var cardItemType: Int = 0

            // The multi-type adapter reads this to choose the card layout. It reports 0 until a
            // type has been set.
            override val itemType: Int
                get() = cardItemType

            // Any Int is accepted without checking. The value should be one of the card types the
            // adapter knows, such as BaseProductCardChain.PRODUCT_TYPE_NORMAL.
            fun setItemType(itemType: Int) {
                cardItemType = itemType
            }

            // region 终端订单说明
            val orderInfo: String? = null
            // endregion

            // region 终端环保回收金抵扣信息
            val ism_rent_price: IMultiRentPrice? = null
            // endregion

            // region 名称样式规则
            val title_rule: List<Int>? = null
            // endregion

            // region 价格角标
            val price_icon_tag: TagBean? = null
            // These body properties, from orderInfo to title_tags, start as null and are not
            // constructor parameters. copy() does not carry them, and this class's equals and
            // hashCode never look at them.
            val title_tags: List<TagBean>? = null
            // endregion

            data class PriceInfoBean(
                private val price: PriceBean? = null,
                private val tag: TagBean? = null,
                private val contrast: ContrastBean? = null,
                private val tagNew: TagNewBean? = null
            ) {
                /**
                 * The redirect consulted by PriceInfoBean's equals, hashCode and toString.
                 */
                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }

                /**
                 * Compares price, tag, contrast and tagNew in that order and returns false at the
                 * first mismatch. Each comparison goes through the nested bean's own equals, so
                 * each of those steps may itself be patched.
                 */
                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other), this, changeQuickRedirect, false, 6216,
                        arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                    )
                    // A supported patch result skips all the field checks below.
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    // Identity comes first, so an instance always equals itself without any field
                    // comparison.
                    if (this === other) return true
                    // Null and objects of any other type are rejected here, before any field is
                    // touched.
                    if (other !is PriceInfoBean) return false
                    if (price != other.price) return false
                    if (tag != other.tag) return false
                    if (contrast != other.contrast) return false
                    if (tagNew != other.tagNew) return false
                    return true
                }

                /**
                 * Folds the four fields with multiplier 31, with a null field contributing 0.
                 * Example: if all four are null, the result is 0. If only price is set, with hash
                 * p, the result is p·31·31·31 = 29791p, which wraps on Int overflow.
                 */
                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(), this, changeQuickRedirect, false, 6215,
                        arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                    )
                    // A supported patch result replaces the computed hash. A patched equals should
                    // stay consistent with it.
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    var hash = price?.hashCode() ?: 0
                    hash = hash * 31 + (tag?.hashCode() ?: 0)
                    hash = hash * 31 + (contrast?.hashCode() ?: 0)
                    hash = hash * 31 + (tagNew?.hashCode() ?: 0)
                    return hash
                }

                /**
                 * Nested beans are inserted through their own toString, so each part prints in its
                 * own format, and a null part prints as "null".
                 */
                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(), this, changeQuickRedirect, false, 6214,
                        arrayOf<Class<*>>(), String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "PriceInfoBean(price=$price, tag=$tag, contrast=$contrast, tagNew=$tagNew)"
                }


                /**
                 * Price text and its font color. Unlike the outer beans, both properties are
                 * public.
                 */
                data class PriceBean(
                    val text: String? = null,
                    val fontColor: String? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    /**
                     * The two fields are compared with ==, which treats two nulls as equal.
                     */
                    override fun equals(other: Any?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(other), this, changeQuickRedirect, false, 6226,
                            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        if (this === other) return true
                        if (other !is PriceBean) return false
                        if (text != other.text) return false
                        if (fontColor != other.fontColor) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6225,
                            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        // Example: text null and fontColor with hash f gives f. Text with hash t
                        // and fontColor null gives 31t.
                        var hash = text?.hashCode() ?: 0
                        hash = hash * 31 + (fontColor?.hashCode() ?: 0)
                        return hash
                    }

                    override fun toString(): String {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6224,
                            arrayOf<Class<*>>(), String::class.java
                        )
                        if (result.isSupported) {
                            return result.result as String
                        }
                        return "PriceBean(text=$text, fontColor=$fontColor)"
                    }
                }

                /**
                 * Tag text plus its font, border and background colors, all nullable strings.
                 */
                data class TagBean(
                    val text: String? = null,
                    val fontColor: String? = null,
                    val borderColor: String? = null,
                    val bgColor: String? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    /**
                     * All four strings must match, where null matches only null, and the check
                     * stops at the first difference.
                     */
                    override fun equals(other: Any?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(other), this, changeQuickRedirect, false, 6231,
                            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        if (this === other) return true
                        if (other !is TagBean) return false
                        if (text != other.text) return false
                        if (fontColor != other.fontColor) return false
                        if (borderColor != other.borderColor) return false
                        if (bgColor != other.bgColor) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6230,
                            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        // Same 31-fold as the other beans. With only bgColor set, the hash is that
                        // string's own hash. With only text set, it is the text hash times 29791.
                        var hash = text?.hashCode() ?: 0
                        hash = hash * 31 + (fontColor?.hashCode() ?: 0)
                        hash = hash * 31 + (borderColor?.hashCode() ?: 0)
                        hash = hash * 31 + (bgColor?.hashCode() ?: 0)
                        return hash
                    }

                    /**
                     * Nulls appear as "null" in the output, for example "TagBean(text=null,
                     * fontColor=null, borderColor=null, bgColor=null)".
                     */
                    override fun toString(): String {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6229,
                            arrayOf<Class<*>>(), String::class.java
                        )
                        if (result.isSupported) {
                            return result.result as String
                        }
                        return "TagBean(text=$text, fontColor=$fontColor, borderColor=$borderColor, bgColor=$bgColor)"
                    }
                }

                /**
                 * A comparison entry: a type string, text, font color and an optional IconBean.
                 */
                data class ContrastBean(
                    val type: String? = null,
                    val text: String? = null,
                    val fontColor: String? = null,
                    val icon: IconBean? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    /**
                     * icon is compared with ==, so IconBean's own equals decides that part of the
                     * result.
                     */
                    override fun equals(other: Any?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(other), this, changeQuickRedirect, false, 6221,
                            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        if (this === other) return true
                        if (other !is ContrastBean) return false
                        if (type != other.type) return false
                        if (text != other.text) return false
                        if (fontColor != other.fontColor) return false
                        if (icon != other.icon) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6220,
                            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        // icon contributes its own hashCode, or 0 when null, in the last position
                        // of the fold.
                        var hash = type?.hashCode() ?: 0
                        hash = hash * 31 + (text?.hashCode() ?: 0)
                        hash = hash * 31 + (fontColor?.hashCode() ?: 0)
                        hash = hash * 31 + (icon?.hashCode() ?: 0)
                        return hash
                    }

                    override fun toString(): String {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6219,
                            arrayOf<Class<*>>(), String::class.java
                        )
                        if (result.isSupported) {
                            return result.result as String
                        }
                        return "ContrastBean(type=$type, text=$text, fontColor=$fontColor, icon=$icon)"
                    }
                }

                /**
                 * The smallest tag variant: only a type string and text.
                 */
                data class TagNewBean(
                    val type: String? = null,
                    val text: String? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    /**
                     * Both fields must match, with null equal only to null.
                     */
                    override fun equals(other: Any?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(other), this, changeQuickRedirect, false, 6236,
                            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        if (this === other) return true
                        if (other !is TagNewBean) return false
                        if (type != other.type) return false
                        if (text != other.text) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6235,
                            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        // Example: type with hash a and text with hash b gives 31a + b. Both null
                        // gives 0.
                        var hash = type?.hashCode() ?: 0
                        hash = hash * 31 + (text?.hashCode() ?: 0)
                        return hash
                    }

                    /**
                     * A supported patch result replaces the default format shown below.
                     */
                    override fun toString(): String {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6234,
                            arrayOf<Class<*>>(), String::class.java
                        )
                        if (result.isSupported) {
                            return result.result as String
                        }
                        return "TagNewBean(type=$type, text=$text)"
                    }
                }
            }
        }
    }
}
