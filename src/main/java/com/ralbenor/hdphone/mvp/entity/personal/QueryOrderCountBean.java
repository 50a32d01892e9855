/*
 * Carries three order counts under data, each an int that reads 0 when it is never set.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 我的订单数
 */

public class QueryOrderCountBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called, and getData returns null until then.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }


    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is an inner class rather than a static nested one, so creating one in code needs an
     * enclosing QueryOrderCountBean instance.
     */
    public class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int mall_number;

        private int recovery_number;

        private int lease_number;



        public int getLease_number() {
            return lease_number;
        }


        public int getMall_number() {
            return mall_number;
        }


        public int getRecovery_number() {
            return recovery_number;
        }

        public void setLease_number(int lease_number) {
            this.lease_number = lease_number;
        }

        public void setMall_number(int mall_number) {
            this.mall_number = mall_number;
        }

        public void setRecovery_number(int recovery_number) {
            this.recovery_number = recovery_number;
        }

    }

}
