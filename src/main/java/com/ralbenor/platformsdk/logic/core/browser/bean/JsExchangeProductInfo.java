package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;

/**
 * The order whose phone a page asks to exchange, with its price and search.
 */
public class JsExchangeProductInfo {
    private String is_ctsId;
    private String order_noId;
    private String pirceId;
    private String totol_amount;
    private OrderListBean.ExchangeSearch exchange_search;

    public String getIs_ctsId() {
        return is_ctsId;
    }

    public String getOrder_noId() {
        return order_noId;
    }

    public String getPirceId() {
        return pirceId;
    }

    public String getTotol_amount() {
        return totol_amount;
    }

    public OrderListBean.ExchangeSearch getExchangeSearch() {
        return exchange_search;
    }
}
