/*
 * Callbacks for service information: a changed SureOrderBean2.ServerInfo, and the description
 * string of the service policy picked.
 */
package com.ralbenor.hdphone.mvp.view.order.listener;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;

public interface ISureOrderServiceListener {

    void onServerInfoChanged(SureOrderBean2.ServerInfo serverInfo);
    /** 服务政策 选择 */
    void onServiceSelected(String desc);
}
