/*
 * Holds a self-service configuration response. The bean extends BaseResponse and wraps a DataBean
 * whose only content is a list of SelfServices rows, each with text extParams, jumpUrl, title and
 * type.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class MsgServiceConfigBean extends BaseResponse {
    /**
     * Public and static but not final, so it is a single shared value that any code can reassign.
     */
    public static String MSG_SERVICE_AUTO = "10";
    /**
     * Read and written through getData and setData, so callers see it under the name data.
     */
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    public void setData(DataBean respData) {
        this.respData = respData;
    }

    public static class DataBean {
        /**
         * Has a getter but no setter here, and it stays null unless the field is filled by other
         * means.
         */
        private List<SelfServices> selfServices;

        public List<SelfServices> getSelfServices() {
            return selfServices;
        }
    }

    public static class SelfServices {

        private String extParams;
        private String jumpUrl;
        private String title;
        private String type;

        public String getExtParams() {
            return extParams;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
