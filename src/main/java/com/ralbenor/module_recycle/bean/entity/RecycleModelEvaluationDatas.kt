/*
 * Holds the nested data classes for the model evaluation page's server responses: A/B test flags,
 * the property list, and the model price. A property list response wraps ModelPropertyListData,
 * which holds PropertyItem rows, and each row holds SubPropertyItem options. Both item classes
 * also carry mutable UI state declared outside their constructors. AdapterDataItem wraps these
 * rows for a multi-type list adapter, with an integer type that selects the row kind.
 */
package com.ralbenor.module_recycle.bean.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * Nested classes are not inner, so they are built as RecycleModelEvaluationDatas.ModelInfo()
 * without an outer instance.
 */
class RecycleModelEvaluationDatas {
    /**
     * 型号页AB请求：data
     */
    data class ModelEvaluationPageAbTestResp(
            var data: ModelEvaluationPageAbTestData? = null
    ) : BaseResponse()

    data class ModelEvaluationPageAbTestData(
            var test_ab: String? = null,
            var url: String? = null
    )


    /**
     * Every constructor parameter has a default, so Kotlin also generates a no-arg constructor,
     * and any field left unset stays null.
     */
    data class ModelPropertyListResp(
            var data: ModelPropertyListData? = null
    ) : BaseResponse()

    /**
     * 型号属性列表：data
     */
    data class ModelPropertyListData(
            var list: List<PropertyItem>? = null,
            var possible_sku_combinations: List<List<String>>? = null,
            var package_low_level_judge: List<List<String>>? = null,
            var modelInfo: ModelInfo? = null,
            var service_url: String? = null,
            var service: ServicesInfo? = null,
            var pay_score: PayScoreInfo? = null,
            var act_add_price: ActAddPrice? = null,
            var pre_submit_order_ab: String? = null
    )

    /**
     * isPriceLodding is the only non-null field here and starts as false.
     */
    data class ModelInfo(
            var brand_id: String? = null,
            var down_price: String? = null,
            var max_price: String? = null,
            var model_id: String? = null,
            var model_name: String? = null,
            var price_title: String? = null,
            var resource_pic_url: String? = null,
            var isPriceLodding: Boolean = false
    )

    /**
     * This type is reused as ModelPriceData.add_price_zh, so the price response nests its own
     * add_price_zh string inside an object of the same name.
     */
    data class ActAddPrice(
            var add: String? = null,
            var add_price_zh: String? = null//加价文案
    )

    /**
     * 属性描述
     */
    data class PropertyItem(
            var pf_id: String? = null,
            var pf_name: String? = null,
            var attr_type: String? = null,
            var is_single_select: String? = null,
            var img_url: String? = null,
            var is_sub_img: String? = null,
            var memory_ui: String? = null,
            var sublist: List<SubPropertyItem>? = null,
            var proportion: String? = null,
            var serial_number: String? = null,
            var is_combination: String? = null,
            var tip_pop: PropertyItemTipPop? = null,
    ) {
        // Because state is declared in the body, it is left out of equals, hashCode, toString and
        // copy; copy() gives the new item a fresh PropertyState.
        var state = PropertyState()
    }

    /**
     * 属性二级详细描述
     */
    data class SubPropertyItem(
            var pf_id: String? = null,
            var is_selected: String? = null,
            var ps_id: String? = null,
            var ps_name: String? = null,
            var val_name_list: List<ValNameInfo>? = null,
            var attr_type: String? = null,
            var img_url: String? = null,
            var sub_proportion: String? = null,
            var text_tip: String? = null,
            var pf_id_ps_id: String? = null,
            var ban_choose: String? = null,
    ) {
        /**
         * As with PropertyItem.state, subState is excluded from equality, and a copied item starts
         * with default sub-state.
         */
        var subState = SubPropertyState()
    }

    data class ValNameInfo(
            var text: String? = null,
            var type: String? = null
    )

    data class PayScoreInfo(
            var btn_text: String? = null,   // 按钮引导文案
            var btn_tips: String? = null   //按钮Tips
    )

    data class PropertyItemTipPop(
            var title: String? = null,   // 首行文本
            var img: String? = null,   //图片
            var tips: String? = null,   //文本说明
            var img_radio: String? = null,
    )

    /**
     * Starts expanded, not laid out, with no chosen option and position -1; equality on
     * choseSubItem compares only that item's constructor fields.
     */
    data class PropertyState(
            var isOpen: Boolean = true,
            var choseSubItem: SubPropertyItem? = null,
            var isLayout: Boolean = false,
            var position: Int = -1
    )

    /**
     * Defaults describe an enabled, non-image option that needs no update.
     */
    data class SubPropertyState(
            var isNeedUpdate: Boolean = false,
            var isImage: Boolean = false,
            var isEnable: Boolean = true
    )

    /**
     * AB返回数据
     */
    data class RecAssessmentABResp(
            var data: RecAssessmentABInfo? = null
    ) : BaseResponse()

    /**
     * Carries only test_ab, unlike ModelEvaluationPageAbTestData, which also carries a url.
     */
    data class RecAssessmentABInfo(
            var test_ab: String? = null
    )

    data class ServicesInfo(
            var title: String? = null,
            var list: List<ServicesItem>? = null
    )

    data class ServicesItem(
            var content: String? = null,
            var icon: String? = null,
            var title: String? = null
    )

    data class ModelPriceResp(
            var data: ModelPriceData? = null
    ) : BaseResponse()

    /**
     * add_price_zh here holds an ActAddPrice object, not a string.
     */
    data class ModelPriceData(
            var price: String? = null,          // 价格
            var price_title: String? = null,
            var down_price: String? = null,
            var add_price_zh: ActAddPrice? = null,
    )

    /**
     * Either propertyItem or data may be null; the row's type decides which one the adapter reads.
     */
    data class AdapterDataItem(
            var type: Int = 0,
            var propertyItem: PropertyItem? = null,
            var data: ModelPropertyListData? = null
    ) : MultiItemEntity {
        // These are plain vals, not const. The *_WITH_DIALOG values 11 and 12 are item types
        // distinct from 1 and 2.
        companion object {
            val LOCAL_MODEL = 1
            val PROPERTY_ITEM = 2
            val SERVICES_ENSURE = 3
            val LOCAL_MODEL_WITH_DIALOG = 11
            val PROPERTY_ITEM_WITH_DIALOG = 12
        }

        // Returns the stored type unchanged, so the default of 0 matches none of the constants.
        override fun getItemType(): Int {
            return type
        }
    }
}
