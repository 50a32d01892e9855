package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The user's warranty cards: the product, its tag, the time left and the warranty period.
 */
public class GuaranteeListBean extends BaseResponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String productName;
        private String tag;
        private String restTime;
        private String startAt;
        private String endAt;

        public String getProductName() {
            return productName;
        }

        public String getTag() {
            return tag;
        }

        public String getRestTime() {
            return restTime;
        }

        public String getStartAt() {
            return startAt;
        }

        public String getEndAt() {
            return endAt;
        }
    }
}
