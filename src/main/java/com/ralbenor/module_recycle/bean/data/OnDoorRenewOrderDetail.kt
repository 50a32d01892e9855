/*
 * Holds the nested data classes for an order-detail response. Resp extends BaseResponse and
 * carries a nullable Data, which groups separate holders for progress, payment, new-order, goods,
 * button, pop-up and time-edit details. Several nested classes subclass types from
 * RecycleOrderDetaiBean, so they can be passed where those parent types are expected while adding
 * their own fields. Every property is nullable and defaults to null, so readers must null-check at
 * each level.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * The outer class has no members of its own and only scopes the nested types.
 */
class OnDoorRenewOrderDetail {
    data class Resp(var data: Data? = null) : BaseResponse()

    /**
     * Most properties are var, but pop_info is val and cannot be reassigned after construction.
     */
    data class Data(
        var str: String? = null,
        var progress_info: RenewProcessInfo? = null,
        var order_trade_detail: PayDetail? = null,
        var new_order_info: NewOrderInfo? = null,
        var good_info: GoodInfoBean? = null,
        var order_info: RecycleOrderDetaiBean.OrderInfoBean? = null,
        var button: ButtonInfo? = null,
        var confirm_receive_info: RecycleCommonData.ConfirmReceiveInfo? = null,
        var kf_url: String? = null,
        var pay_result_url: String? = null,
        val pop_info: PopInfo? = null,

        var countdown_info: RecycleOrderDetaiBean.CountdownInfo? = null,
        var pay_notify_loading: String? = null,//支付加载弹框文案

        var bind_new_title: String? = null,//换新订单头

        var shangmen_info: RecycleOrderDetaiBean.DataBean.ShangMenInfo? = null,//上门时间

        var edit_sm_time: EditSmTimeInfo? = null,//修改时间弹框
    )

    /**
     * Times and amounts are strings, so any arithmetic or formatting needs parsing first.
     */
    data class PayDetail(
        var pay_time: String? = null, var pay_type: String? = null,
        var pay_type_text: String? = null, var pay_amount: String? = null,
    )

    /**
     * As a data class, its generated equals, hashCode and toString use only these two properties,
     * not the inherited ones.
     */
    data class NewOrderInfo(
        var sku_name: String? = null,
        var no_pay_txt: String? = null,
    ) : RecycleOrderDetaiBean.DataBean.NewOrderInfo()

    /**
     * Each desc_list entry pairs a left and a right sub-item, and either side may be null.
     */
    data class RenewProcessInfo(
        var sm_address: String? = null,
        var sm_info: String? = null,
        var sm_time: String? = null,
        val desc_list: List<DestListItem>? = null,
    ) : RecycleOrderDetaiBean.DataBean.ProcessInfo()

    data class GoodInfoBean(
        var order_price_tips: String? = null, var quality_report_url: String? = null,
        var quality_txt: String? = null, var quality_content: String? = null,
        var tab: String? = null, var ori_price: String? = null,
    ) : RecycleOrderDetaiBean.GoodInfoBean()

    data class ButtonInfo(
        var order_status: String? = null, var order_status_text: String? = null,
        var button_list: List<ButtonItem>? = null, var renew_final_pay: String? = null,
        var symbol: String? = null, var smPrice: String? = null,
    )

    /**
     * Colours and text size are strings, and url is the only var here, so it alone can be replaced
     * after construction.
     */
    data class ButtonItem(
        val button_id: String? = null,
        val button_txt: String? = null,
        val border_color: String? = null,
        val txt_color: String? = null,
        val bg_color: String? = null,
        val text_size: String? = null,
        var url: String? = null,
    )

    data class PopInfo(
        val title: String? = null,
        val content: String? = null,
        val cancel_reason: String? = null,
    )

    data class DestListItem(
        val left_obj: DestListSubItem? = null,
        val right_obj: DestListSubItem? = null,
    )

    data class DestListSubItem(
        val title: String? = null,
        val subtitle: String? = null,
        val text: String? = null,
        val jump_url: String? = null,
        val type: String? = null,
    )

    data class EditSmTimeInfo(val title: String? = null, val content: String? = null)
}
