/*
 * Holds a response whose data is a list of DataBean entries, each with avatar, buy_time, contents
 * and order_no strings. Both types override toString. When a Robust patch is installed for one of
 * those methods, the patch's result is returned in place of the text built here.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FloatDataBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set, in which case getData returns null and toString prints data=null.
     */
    private List<DataBean> data;   //返回数据

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The patch lookup runs first, and the string below is built only when result.isSupported
        // is false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5227, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A standard List prints each entry through DataBean.toString, giving
        // FloatDataBean{data=[<entry>]} for one entry and FloatDataBean{data=[]} for an empty
        // list.
        return "FloatDataBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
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

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5228,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Fields are printed in the order avatar, contents, buy_time, order_no, each inside
            // quotes, and a null field shows as 'null'.
            return "PropertyBean{" +
                    "avatar='" + avatar + '\'' +
                    ", contents='" + contents + '\'' +
                    ", buy_time='" + buy_time + '\'' +
                    ", order_no='" + order_no + '\'' +
                    '}';
        }

    }
}
