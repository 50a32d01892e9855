/*
 * Bridge bean whose payload holds a single ticket string, defaulting to empty. Both constructors
 * attach a fresh DataBean. The BaseResponse constructor first lets the superclass copy the
 * response status, or the fallback status when the response is null.
 */
package com.ralbenor.hdphone.mvp.entity.lease;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class BridgeDeviceTokenBean extends BaseBridgeBean<BridgeDeviceTokenBean.DataBean> {


    public class DataBean {
        private String ticket = "";

        public String getTicket() {
            return ticket;
        }

        public DataBean setTicket(String ticket) {
            this.ticket = ticket;
            return this;
        }
    }


    public BridgeDeviceTokenBean() {
        setData(new DataBean());
    }

    public BridgeDeviceTokenBean(BaseResponse baseResponse) {
        super(baseResponse);
        setData(new DataBean());
    }



}
