/*
 * Holds the marketing area as a list of entries plus one int timestamp. Each ListBean entry
 * carries a data_type, a view count text, a nickname, its own String timestamp and a list of
 * avatar strings. Only toString contains logic, and a Robust patch may replace it.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 商品详情中的营销区域数据
 */
public class ProductDetailMarketingBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ListBean> list;
    /**
     * An int, unlike the String timestamp inside each ListBean; callers comparing the two must
     * convert one of them.
     */
    private int timestamp;

    public List<ListBean> getList() {
        return list;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public static class ListBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * view_num : 28.8w+
         * timestamp : 1598320222
         * data_type : view_num
         */
        private String view_num;
        private String nickname;
        private String timestamp;
        private String data_type;
        /**
         * The getter returns this list itself, or null when it was never set.
         */
        private List<String> view_avatar;

        public String getData_type() {
            return data_type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public List<String> getView_avatar() {
            return view_avatar;
        }

        public String getView_num() {
            return view_num;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setView_avatar(List<String> view_avatar) {
            this.view_avatar = view_avatar;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        @Override
        public String toString() {
            // If a Robust patch attached through changeQuickRedirect handles toString, its string
            // is returned and the text below is not built.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5867, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // String concatenation prints absent fields as null. timestamp and view_avatar are
            // written without quotes, and the list appears in its own toString form, such as [a,
            // b].
            return "ListBean{" +
                    "view_num='" + view_num + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", timestamp=" + timestamp +
                    ", data_type='" + data_type + '\'' +
                    ", view_avatar=" + view_avatar +
                    '}';
        }
    }
}
