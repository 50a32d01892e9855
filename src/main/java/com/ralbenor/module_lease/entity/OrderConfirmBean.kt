/*
 * Response for the order-confirm step. data holds the is_card flag, the current vip type, a list
 * of vip plans, and links and messages for the page. Each plan carries its name, type, level,
 * image urls, combo id, price, duration and an icon list. Every value is a nullable String, so
 * callers must null-check numbers such as prices and days and parse them themselves.
 */
package com.ralbenor.module_lease.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import java.util.ArrayList

class OrderConfirmBean : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var is_card: String? = null
        var cur_vip_type: String? = null
        var list: List<OrderConfirmListBean>? = null

        class OrderConfirmListBean {
            var vip_name: String? = null
            var vip_type: String? = null
            var level: String? = null
            var market_price: String? = null
            var main_url: String? = null
            var main_url_pro: String? = null
            var price_url: String? = null
            var price_url_pro: String? = null
            var combo_url: String? = null
            var combo_url_pro: String? = null
            var combo_days: String? = null
            var combo_month: String? = null
            var combo_id: String? = null
            var combo_price: String? = null
            /**
             * Entries use the IconList type declared beside this class inside DataBean.
             */
            var icon_list: ArrayList<IconList>? = null
        }

        class IconList {
            var icon_url: String? = null
            var icon_name: String? = null
        }

        /**
         * These fields come after the nested classes in the file but still belong to DataBean.
         */
        var lease_url: String? = null
        var pay_success_url: String? = null
        var success_msg: String? = null
        var renew_success_msg: String? = null
        var overdue_violate_amount: String? = null
        var overdue_violate_desc: String? = null
        var member_validity_desc: String? = null
    }
}
