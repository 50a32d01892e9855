/*
 * Holds three coupon counts as text inside one Data object; the outer toString delegates to
 * Data.toString, so printing the response prints all three counts.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class RecycleReceiveCouponCountBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenation calls data.toString(), or prints null when data is unset: with counts "2",
        // "1" and "0" the result is RecycleReceiveCouponCountBean{data=Data{unuse_count='2',
        // use_count='1', expire_count='0'}}.
        return "RecycleReceiveCouponCountBean{" +
                "data=" + data +
                '}';
    }

    public static class Data {
        /**
         * The three counts are text, so summing or comparing them needs parsing first, and an
         * unset count reads as null.
         */
        private String unuse_count;
        private String use_count;
        private String expire_count;

        public String getUnuse_count() {
            return unuse_count;
        }

        public void setUnuse_count(String unuse_count) {
            this.unuse_count = unuse_count;
        }

        public String getUse_count() {
            return use_count;
        }

        public void setUse_count(String use_count) {
            this.use_count = use_count;
        }

        public String getExpire_count() {
            return expire_count;
        }

        public void setExpire_count(String expire_count) {
            this.expire_count = expire_count;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "unuse_count='" + unuse_count + '\'' +
                    ", use_count='" + use_count + '\'' +
                    ", expire_count='" + expire_count + '\'' +
                    '}';
        }
    }
}
