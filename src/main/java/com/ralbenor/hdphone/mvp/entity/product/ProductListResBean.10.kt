/*
 * Models a product-list response as modules, each holding a list of product entries. ProductBean
 * implements MultiItemEntity, so a multi-item adapter reads its itemType to choose the card layout
 * for each entry. That type comes from dataTypeTag first, then from another_id, and for some grid
 * cards from how many product_tag entries there are. customOrderTimeData and titleText are worked
 * out from raw fields each time they are read. The nested beans hold grouped parts of one product.
 */
package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

/**
 * Has no members of its own and only serves as the enclosing scope for ProductListModuleBean.
 */
class ProductListResBean {


    /**
     * One module: background picture, id, name, show type, and its products in data. Every
     * parameter has a null default, so a missing value leaves that field null.
     */
    data class ProductListModuleBean(
            val bg_pic: String? = null,
            val data: List<ProductBean>? = null,
            val module_id: String? = null,
            val module_name: String? = null,
            val show_type: String? = null
    ) {
        /**
         * Most properties are vals and are fixed after construction. jumpUrl, productId, typeTag,
         * class1SubjectId, and the private subtitle and title can be changed. material_num,
         * subtitle and title are private, so callers reach them only through titleText and the
         * accessors below.
         */
        data class ProductBean(
                @field:ProductListRouterTag
                @get:AnotherId
                @AnotherId
                val another_id: Int = 0,
                @AppRouter
                @get:AppRouter
                val appRouter: String? = null,
                val attrsData: List<AttrsDataBean>? = null,

                /** 通用属性  */
                val commonAttrData: MutableList<AttrsDataBean?>? = null,
                val data_source_tag: String? = null,
                val dataTypeTag: String? = null,
                val float_info: FloatInfo? = null,
                val img_col: String? = null,
                val img_url: String? = null,
                val isVisibleSelected: Boolean = false,
                val is_selected: Boolean = false,
                var jumpUrl: String? = null,
                val jumpName: String? = null,
                private val material_num: Int = 0,
                @field:ProductListRouterTag
                val module_name: String? = null,
                @AreaTag open val moreClickArea: String? = null,
                @AreaTag open val praiseClickArea: String? = null,
                @AreaTag open val price: String? = null,
                @AreaTag open val priceModule: String? = null,
                val prod_new_lable: String? = null,
                var productId: String? = null,
                val product_tag: MutableList<ProductTagBean?>? = null,
                val productParam: ProductParamBean? = null,
                private var subtitle: String? = null,
                private var title: String? = null,
                val tj_log: TjLogBean? = null,
                val zl_rec_product_id: String? = null,
                val no_look_data: NoLookDataBean? = null,
                val main_recommend_text: String? = null,
                val main_recommend_id: String? = null,
                val main_recommend_icon_url: String? = null,
                val main_recommend_jump_url: String? = null,
                val time_data: TimeDataBean? = null,
                val recommend_reason: String? = null,
                val skus: List<RecommendProdSkuInfoBean>? = null,
                val order_btn: OrderBtnBean? = null,
                val activeTagInfo: ActiveTagInfo? = null,
                val couponTagInfo: CouponTagInfo? = null,
                val handler_info: HandlerInfoBean? = null,
                val zzMetrics: ZzMetrictBean? = null,
                val gallery: GalleryBean? = null,
                val show_card_style: Int = 0,
                val carousel_time: Int = 0,

                var typeTag: Int = 0,
                var class1SubjectId: String? = null

        ) : MultiItemEntity, BaseProductCardChain.OnProductResultType {
            // With no order_btn, this returns time_data unchanged. When order_btn is present,
            // time_data is ignored and the result comes from
            // ProductViewHelper.getLiveTimeData(order_btn.end_time). That includes the default
            // end_time of 0.
            val customOrderTimeData: TimeDataBean?
                get() = if (order_btn == null) {
                    time_data
                } else com.ralbenor.zljuicommentmodule.moduleadapter.recycler.viewholder.product.V1.ProductViewHelper.getLiveTimeData(
                        order_btn.end_time)


            // Returns the same module_name as getModuleName; both names exist side by side.
            fun getmModuleName(): String? {
                return module_name
            }

            fun getModuleName(): String? {
                return module_name
            }

            // Returns isVisibleSelected, which is a separate flag from is_selected.
            fun getmIsVisibleSelected(): Boolean {
                return isVisibleSelected
            }


            // Gives the adapter's view type. A dataTypeTag equal to the recovery constant wins
            // over any another_id. Otherwise another_id picks the layout, and an id matching no
            // branch falls back to PRODUCT_TYPE_VERTICAL. That is the same result as the list-card
            // branch. For example, another_id 0 with an unrelated dataTypeTag gives VERTICAL,
            // unless one of the constants equals 0.
            override val itemType: Int
                get() {
                    val type: Int
                    type = when (dataTypeTag) {
                        BaseProductCardChain.DATA_TYPE_PRODUCT_RECOMMEND_RECOVERY -> BaseProductCardChain.PRODUCT_TYPE_RECOMMEND_RECOVERY
                        else -> {
                            // Kotlin tests the branches top to bottom, so if two route constants
                            // ever share a value, the earlier branch decides the type.
                            when (another_id) {
                                S_APP_ROUTER_COMPOSE_PRODUCT_LARGE_CARD -> BaseProductCardChain.PRODUCT_TYPE_LARGE_IMAGE
                                S_APP_ROUTER_COMPOSE_PRODUCT_LITTLE_CARD -> BaseProductCardChain.PRODUCT_TYPE_LITTLE_IMAGE
                                S_APP_ROUTER_COMPOSE_PRODUCT_ROUND_CARD -> BaseProductCardChain.PRODUCT_TYPE_ROUND
                                // Product tag counts of 2, 3 or 4 pick a variant. A null list, or
                                // any other count such as 0, 1 or 5, gives
                                // PRODUCT_TYPE_FOUR_VERTICAL_BASE. For example, three tags give
                                // FOUR_VERTICAL_THREE.
                                S_APP_ROUTER_COMPOSE_PRODUCT_FOUR_CELL -> {
                                    when (product_tag?.size) {
                                        2 -> BaseProductCardChain.PRODUCT_TYPE_FOUR_VERTICAL_TWO
                                        3 -> BaseProductCardChain.PRODUCT_TYPE_FOUR_VERTICAL_THREE
                                        4 -> BaseProductCardChain.PRODUCT_TYPE_FOUR_VERTICAL_FOUR
                                        else -> BaseProductCardChain.PRODUCT_TYPE_FOUR_VERTICAL_BASE
                                    }
                                }
                                // Follows the same count rule as the four-cell card: 2, 3 or 4
                                // tags pick a variant, and anything else, including null, gives
                                // THREE_VERTICAL_BASE.
                                S_APP_ROUTER_COMPOSE_PRODUCT_THREE_CELL -> when (product_tag?.size) {
                                    2 -> BaseProductCardChain.PRODUCT_TYPE_THREE_VERTICAL_TWO
                                    3 -> BaseProductCardChain.PRODUCT_TYPE_THREE_VERTICAL_THREE
                                    4 -> BaseProductCardChain.PRODUCT_TYPE_THREE_VERTICAL_FOUR
                                    else -> BaseProductCardChain.PRODUCT_TYPE_THREE_VERTICAL_BASE
                                }
                                S_APP_ROUTER_COMPOSE_PRODUCT_TWO_CELL -> BaseProductCardChain.PRODUCT_TYPE_TWO_VERTICAL
                                S_APP_ROUTER_COMPOSE_PRODUCT_LINE -> BaseProductCardChain.PRODUCT_TYPE_LINE
                                S_APP_ROUTER_COMPOSE_PRODUCT_LIST_CARD -> BaseProductCardChain.PRODUCT_TYPE_VERTICAL
                                S_APP_ROUTER_COMPOSE_PRODUCT_QUARTER_LIST_CARD -> BaseProductCardChain.PRODUCT_TYPE_V1_FOUR_CELL
                                // Each plain route and its _CRM counterpart map to the same view
                                // type here, so both render the same card.
                                S_APP_ROUTER_MODULE_PRODUCT_LARGE_CARD, S_APP_ROUTER_MODULE_PRODUCT_LARGE_CARD_CRM -> BaseProductCardChain.PRODUCT_TYPE_V1_LARGE_IMAGE
                                S_APP_ROUTER_MODULE_PRODUCT_LITTLE_CARD, S_APP_ROUTER_MODULE_PRODUCT_LITTLE_CARD_CRM -> BaseProductCardChain.PRODUCT_TYPE_V1_LITTLE_IMAGE
                                S_APP_ROUTER_MODULE_PRODUCT_ROUND_CARD -> BaseProductCardChain.PRODUCT_TYPE_V1_ROUND
                                // The V1 four-cell card has no base variant. Only 2 and 3 tags are
                                // singled out, and every other count, null included, gives
                                // V1_FOUR_VERTICAL_FOUR.
                                S_APP_ROUTER_MODULE_PRODUCT_FOUR_CELL -> when (product_tag?.size) {
                                    2 -> BaseProductCardChain.PRODUCT_TYPE_V1_FOUR_VERTICAL_TWO
                                    3 -> BaseProductCardChain.PRODUCT_TYPE_V1_FOUR_VERTICAL_THREE
                                    else -> BaseProductCardChain.PRODUCT_TYPE_V1_FOUR_VERTICAL_FOUR
                                }
                                // Like the V1 four-cell case, any count other than 2 or 3,
                                // including null, falls to V1_THREE_VERTICAL_FOUR.
                                S_APP_ROUTER_MODULE_PRODUCT_THREE_CELL -> when (product_tag?.size) {
                                    2 -> BaseProductCardChain.PRODUCT_TYPE_V1_THREE_VERTICAL_TWO
                                    3 -> BaseProductCardChain.PRODUCT_TYPE_V1_THREE_VERTICAL_THREE
                                    else -> BaseProductCardChain.PRODUCT_TYPE_V1_THREE_VERTICAL_FOUR
                                }
                                S_APP_ROUTER_MODULE_PRODUCT_TWO_CELL, S_APP_ROUTER_MODULE_PRODUCT_TWO_CELL_CRM -> BaseProductCardChain.PRODUCT_TYPE_V1_TWO_VERTICAL
                                S_APP_ROUTER_MODULE_PRODUCT_ONE -> BaseProductCardChain.PRODUCT_TYPE_LEFT_HORIZONTAL
                                S_APP_ROUTER_MODULE_PRODUCT_EIGHT_CELL -> BaseProductCardChain.PRODUCT_TYPE_V1_EIGHT_CELL
                                S_APP_ROUTER_MODULE_PRODUCT_GALLERY_CARD -> BaseProductCardChain.PRODUCT_TYPE_V1_GALLERY
                                S_APP_ROUTER_MODULE_PRODUCT_ONE_AD -> BaseProductCardChain.PRODUCT_TYPE_V1_ONE_AD
                                S_APP_ROUTER_MODULE_PRODUCT_TWO_AD -> BaseProductCardChain.PRODUCT_TYPE_V1_TWO_AD
                                S_APP_ROUTER_MODULE_PRODUCT_THREE_AD -> BaseProductCardChain.PRODUCT_TYPE_V1_THREE_AD
                                S_APP_ROUTER_MODULE_PRODUCT_FOUR_AD -> BaseProductCardChain.PRODUCT_TYPE_V1_FOUR_AD
                                // These three route constants are read from BaseProductCardChain,
                                // while the other route constants are referenced without a
                                // qualifier.
                                BaseProductCardChain.S_APP_ROUTER_MODULE_PRODUCT_SHOP_GOOD_AD -> BaseProductCardChain.PRODUCT_TYPE_V1_GOOD_AD
                                BaseProductCardChain.S_APP_ROUTER_MODULE_PRODUCT_SHOP_COUPON_AD -> BaseProductCardChain.PRODUCT_TYPE_COUPON_AD
                                BaseProductCardChain.S_APP_ROUTER_MODULE_PRODUCT_V_AD -> BaseProductCardChain.PRODUCT_TYPE_V1_V_AD
                                S_APP_ROUTER_MODULE_PRODUCT_MONTHLY_CARD -> BaseProductCardChain.PRODUCT_TYPE_MONTHLY_CARD
                                S_APP_ROUTER_MODULE_PRODUCT_LAST_CARD, S_APP_ROUTER_MODULE_PRODUCT_LAST_CARD_CRM -> BaseProductCardChain.PRODUCT_TYPE_LAST_CARD
                                S_APP_ROUTER_MODULE_PRODUCT_NEW_ACTIVITY_ROW, S_APP_ROUTER_MODULE_PRODUCT_NEW_ACTIVITY_ROW_CRM -> BaseProductCardChain.PRODUCT_TYPE_ACTIVITY_ROW
                                S_APP_ROUTER_MODULE_PRODUCT_NEW_ACTIVITY_COLUMN, S_APP_ROUTER_MODULE_PRODUCT_NEW_ACTIVITY_COLUMN_CRM_CRM -> BaseProductCardChain.PRODUCT_TYPE_ACTIVITY_COLUMN
                                S_APP_ROUTER_IFLYTEK_VI_PRODUCT_ADAPT -> BaseProductCardChain.PRODUCT_TYPE_IFLYTEK_VI
                                else -> BaseProductCardChain.PRODUCT_TYPE_VERTICAL
                            }
                        }
                    }
                    return type
                }

            // True only when another_id is exactly 47. This compares the raw number and does not
            // use any of the named route constants.
            fun isJumpApp(): Boolean {
                return another_id == 47
            }

            // When module_name equals "场景推荐" exactly, title is ignored and the text is
            // material_num followed by "个同类商品". For example, a material_num of 5 gives "5个同类商品".
            // In all other cases title is returned, with null becoming an empty string.
            val titleText: String
                get() = if (module_name == "场景推荐") {
                    material_num.toString() + "个同类商品"
                } else title.orEmpty()

            // Gives outside access to the private subtitle.
            fun getSubtitle(): String? {
                return subtitle
            }

            // subtitle is a constructor property of a data class, so changing it also changes the
            // results of equals and hashCode.
            fun setSubtitle(subtitle: String?) {
                this.subtitle = subtitle
            }

            // There is no matching getter; the title is read through titleText, which replaces it
            // in the "场景推荐" module. As with subtitle, setting it changes equals and hashCode.
            fun setTitle(title: String?) {
                this.title = title
            }

            // Holds share title, description and image, plus wx_path and wx_user_name. All are
            // mutable and start as null.
            class TjLogBean {
                var share_desc: String? = null
                var share_img: String? = null
                var share_title: String? = null
                var wx_path: String? = null
                var wx_user_name: String? = null
            }

            // Holds sound-recording count and title, sq cover and jump URLs, free text, and a list
            // of tags.
            class HandlerInfoBean {
                var sound_recording_num: String? = null
                var sound_recording_tittle: String? = null
                var sq_cover_url: String? = null
                var sq_jump_url: String? = null
                var tag_list: MutableList<TagListBeanX>? = null
                var text: String? = null

                /**
                 * One entry of tag_list, carrying a single tag string.
                 */
                class TagListBeanX {
                    var tag: String? = null
                }
            }

            // Whether an OrderBtnBean is present at all is what switches customOrderTimeData to
            // the helper. end_time is a Long that defaults to 0.
            class OrderBtnBean {
                var end_time: Long = 0
                var jump_url: String? = null
                var text: String? = null
            }

            // Product identifiers kept as strings, mostly in pairs of a plain id and a
            // zlj-prefixed one. As a data class, two instances with the same values are equal.
            data class ProductParamBean(
                    val productId: String? = null,
                    val typeId: String? = null,
                    val zljTypeId: String? = null,
                    val brandId: String? = null,
                    val zljBrandId: String? = null,
                    val modelId: String? = null,
                    val zljModelId: String? = null,
                    val businessType: String? = null,
                    val productType: String? = null
            )

            // Image list and title styling for a gallery card. Sizes and colours are kept as
            // strings, so a reader has to convert them before use.
            class GalleryBean {
                var img_list: List<GalleryBean.ImgUrlBean>? = null
                var gallery_id: String? = null
                var show_status: String? = null
                var title: String? = null
                var title_style: String? = null
                var left_img_url: String? = null
                var left_height: String? = null
                var left_width: String? = null
                var status_icon_url: String? = null
                var title_color: String? = null

                /**
                 * One gallery image: its id plus width and height, all as nullable strings.
                 */
                class ImgUrlBean {
                    var img_id: String? = null
                    var img_width: String? = null
                    var img_height: String? = null
                }
            }

            // Text and a jump target, held in jumpName and jumpUrl.
            data class NoLookDataBean(val text: String? = null, val jumpName: String? = null, val jumpUrl: String? = null)

            // A single text value. customOrderTimeData returns this type whether the value comes
            // from time_data or from the helper.
            data class TimeDataBean(val text: String? = null)

            // Holds only an md5 string.
            data class ZzMetrictBean(val md5: String? = null)
        }


    }

}
