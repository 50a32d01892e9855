/*
 * Holds a response whose data is a list of express entries, each an id and a name kept as Strings.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ExpressBean extends BaseResponse implements Serializable {
    /**
     * Null until set or filled from a response, and the list may also be empty, so callers must
     * check for both.
     */
    private List<ExpressInfoBean> data;

    public List<ExpressInfoBean> getData() {
        return data;
    }

    public void setData(List<ExpressInfoBean> data) {
        this.data = data;
    }

    public static class ExpressInfoBean {

        private String express_id;
        private String expressk_name;

        public String getExpress_id() {
            return express_id;
        }

        public String getExpressk_name() {
            return expressk_name;
        }

        public void setExpress_id(String express_id) {
            this.express_id = express_id;
        }

        public void setExpressk_name(String expressk_name) {
            this.expressk_name = expressk_name;
        }

    }
}
