/*
 * Callback for reporting the chosen service card with its price, and whether the service list was
 * expanded or collapsed.
 */
package com.ralbenor.hdphone.mvp.view.order.listener;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;

public interface SureChooseServicesListener {
    /**
     * 选择服务卡
     *
     * @param principal                   价格
     * @param serversListBeans 服务卡
     */
    void chooseServices(double principal, SureOrderBean.DataBean.OrderListBean.ServersListBean serversListBeans);

    void chooseServicesExpand(boolean collapsed);
}
