/*
 * Response for the floating entries on the review page. This BaseResponse subclass wraps a
 * DataBean whose list holds FloatDataBean.DataBean elements from the evaluate package. FloatBean
 * is declared alongside it but is not the element type of that list.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.hdphone.mvp.entity.evaluate.FloatDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HomeRevisionEvaluateFloatBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The elements are FloatDataBean.DataBean, not the nested FloatBean, so code that reads
         * this list gets that outer type.
         */
        private List<FloatDataBean.DataBean> list;

        public List<FloatDataBean.DataBean> getList() {
            return list;
        }

        public void setList(List<FloatDataBean.DataBean> list) {
            this.list = list;
        }
    }

    /**
     * Four-String holder (avatar, buy_time, contents, order_no) with plain accessors and no
     * equality override.
     */
    public static class FloatBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String avatar;
        private String buy_time;
        private String contents;
        private String order_no;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
