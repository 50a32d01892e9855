/*
 * Wraps a reply about unpaid orders whose Data holds a from_where code and an is_leased_msg text,
 * with check() deciding whether the payload is usable.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class CheckUnpaidOrderResponse extends BaseResponse {
    private Data data;

    /**
     * True only when the inherited code is the string "1" and data is present. Putting the literal
     * first means a null code gives false instead of a NullPointerException.
     */
    public boolean check() {
        return "1".equals(getCode()) && data != null;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * from_where : 2
         * is_leased_msg : iPhone 11 Pro Max 256GB/金色/美版/官方标配/ 价值9399)该商品暂不支持鸿蒙系统兼容享租机，你可使用享租机功能查看兼容机型
         */

        private String from_where;
        private String is_leased_msg;

        public String getFrom_where() {
            return from_where;
        }

        public String getIs_leased_msg() {
            return is_leased_msg;
        }

        public void setFrom_where(String from_where) {
            this.from_where = from_where;
        }

        public void setIs_leased_msg(String is_leased_msg) {
            this.is_leased_msg = is_leased_msg;
        }
    }
}
