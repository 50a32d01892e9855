/*
 * Holds a response payload describing a product's freight text and a list of services, nested as
 * PhoneServicesBean, then DataBean, then ServerListBean, with every field a plain string or list
 * reached through getters and setters. Each of the three classes has its own toString that first
 * asks the Robust PatchProxy whether a patch replaces it. If not, it builds a string that embeds
 * the nested object's toString, so printing the outer bean prints the whole tree.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 商品服务描述
 */
public class PhoneServicesBean extends BaseResponse {
    /**
     * Static hook passed to PatchProxy.proxy in toString; each nested class has its own, so a
     * patch aimed at one class is looked up separately from the others.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until set; getData returns it unchanged, and toString then prints data=null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // When a patch is registered for this method, PatchProxy reports isSupported and its
        // result is returned in place of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5859, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenation calls data.toString() for a non-null data, which in turn prints
        // server_list, so the whole tree appears in one string.
        return "PhoneServicesBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Freight title and text plus the service list; the setter stores the list reference and the
     * getter returns that same reference, so callers share one list.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String freight_content;
        private String freight_title;
        /**
         * Null when unset; toString then prints server_list=null, otherwise the list's own
         * formatting, which uses each ServerListBean's toString.
         */
        private List<ServerListBean> server_list;


        public String getFreight_content() {
            return freight_content;
        }

        public String getFreight_title() {
            return freight_title;
        }

        public List<ServerListBean> getServer_list() {
            return server_list;
        }

        public void setFreight_content(String freight_content) {
            this.freight_content = freight_content;
        }

        public void setFreight_title(String freight_title) {
            this.freight_title = freight_title;
        }

        public void setServer_list(List<ServerListBean> server_list) {
            this.server_list = server_list;
        }

        @Override
        public String toString() {
            // Same patch check as the outer toString, but using this class's own hook.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5860, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "PropertyBean{" +
                    "freight_content='" + freight_content + '\'' +
                    ", freight_title='" + freight_title + '\'' +
                    ", server_list=" + server_list +
                    '}';
        }

        /**
         * One service entry; server_price is kept as a string, so any arithmetic on it needs
         * parsing by the caller.
         */
        public static class ServerListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String server_id;
            private String server_name;
            private String server_name2;
            private String server_price;


            public String getServer_id() {
                return server_id;
            }

            public String getServer_name() {
                return server_name;
            }

            public String getServer_name2() {
                return server_name2;
            }

            public String getServer_price() {
                return server_price;
            }

            public void setServer_id(String server_id) {
                this.server_id = server_id;
            }

            public void setServer_name(String server_name) {
                this.server_name = server_name;
            }

            public void setServer_name2(String server_name2) {
                this.server_name2 = server_name2;
            }

            public void setServer_price(String server_price) {
                this.server_price = server_price;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5861, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Each string field is wrapped in single quotes, so a null server_name prints as
                // server_name='null'.
                return "ServerListBean{" +
                        "server_id='" + server_id + '\'' +
                        ", server_name='" + server_name + '\'' +
                        ", server_name2='" + server_name2 + '\'' +
                        ", server_price='" + server_price + '\'' +
                        '}';
            }
        }
    }
}
