/*
 * Models the response of an arrival-notice list request as a BaseResponse subclass. Its data holds
 * a count, a has_push_count and a list of Item entries. Each Item carries product, price, device
 * and search fields, plus a list of PropsArr property values. The classes only store and return
 * values through getters and setters; nothing here validates, parses or derives them. Every
 * toString first asks the Robust PatchProxy, through its class's own static changeQuickRedirect,
 * whether a patch supplies the text. Otherwise it builds the text from the fields, and nested
 * objects render through their own toString.
 */
package com.ralbenor.hdphone.mvp.entity.arrivalnotice;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ArrivalNoticeListBean extends BaseResponse {
    /**
     * Static, so it is shared by all instances of this class. Each nested class declares its own
     * copy, which lets a patch target them separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null unless something assigns it. getData hands back that same reference without a
     * null check.
     */
    private DataBean data;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5144,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Delegates to DataBean.toString. When data is unset, string concatenation writes the
        // literal null instead.
        return "ArrivalNoticeListBean{" +
                "data=" + data +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so its instances need no enclosing ArrivalNoticeListBean and can be
     * created on their own.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Both counts are Strings. Any numeric comparison or arithmetic needs parsing by the
         * caller, which must also handle null or non-numeric text.
         */
        private String count;
        private String has_push_count;
        /**
         * getPush_list returns this same list object, so any change a caller makes to it shows up
         * here too.
         */
        private List<Item> push_list;

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5145,
                    new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // push_list prints through List.toString, which calls Item.toString on each element.
            // It appears before the two counts.
            return "PropertyBean{" +
                    "push_list=" + push_list +
                    ", count='" + count + '\'' +
                    ", has_push_count='" + has_push_count + '\'' +
                    '}';
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getHas_push_count() {
            return has_push_count;
        }

        public void setHas_push_count(String has_push_count) {
            this.has_push_count = has_push_count;
        }

        public List<Item> getPush_list() {
            return push_list;
        }

        public void setPush_list(List<Item> push_list) {
            this.push_list = push_list;
        }

        /**
         * One entry of push_list. Every field is a String, including the prices, the ids and the
         * create_at and update_at values. Any sorting or math on them depends on how callers parse
         * the text.
         */
        public static class Item {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String p_id;
            private String push_item;
            private String user_id;
            private String phone;
            private String type_id;
            private String brand_id;
            private String model_id;
            private String price;
            private String min_price;
            private String create_at;
            private String is_push;
            private String update_at;
            private String product_id;
            private String describes;
            private String goods_name;
            private String push_model_img;
            private String devices_id;
            /**
             * search_key_props is a single String and search_key_props_arr is a list of PropsArr.
             * Nothing here derives one from the other, so setting one leaves the other unchanged.
             */
            private String search_key_props;
            private String search_name;
            private List<PropsArr> search_key_props_arr;

            @Override
            public String toString() {
                // The cast assumes the patch returns a String; any other type throws
                // ClassCastException here.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5146,
                        new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                // Fields print in a fixed order that differs from declaration order, with
                // push_model_img after search_key_props_arr. The list is wrapped in quotes like
                // the String fields, and its elements print through PropsArr.toString.
                return "Item{" +
                        "p_id='" + p_id + '\'' +
                        ", push_item='" + push_item + '\'' +
                        ", user_id='" + user_id + '\'' +
                        ", phone='" + phone + '\'' +
                        ", type_id='" + type_id + '\'' +
                        ", brand_id='" + brand_id + '\'' +
                        ", model_id='" + model_id + '\'' +
                        ", price='" + price + '\'' +
                        ", min_price='" + min_price + '\'' +
                        ", create_at='" + create_at + '\'' +
                        ", is_push='" + is_push + '\'' +
                        ", update_at='" + update_at + '\'' +
                        ", product_id='" + product_id + '\'' +
                        ", describes='" + describes + '\'' +
                        ", goods_name='" + goods_name + '\'' +
                        ", devices_id='" + devices_id + '\'' +
                        ", search_key_props='" + search_key_props + '\'' +
                        ", search_key_props_arr='" + search_key_props_arr + '\'' +
                        ", push_model_img='" + push_model_img + '\'' +
                        ", search_name='" + search_name + '\'' +
                        '}';
            }

            public String getSearch_name() {
                return search_name;
            }

            public void setSearch_name(String search_name) {
                this.search_name = search_name;
            }

            /**
             * Returns the stored text unchanged, with no formatting and no fallback to min_price.
             */
            public String getPrice() {

                return price;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getPush_model_img() {
                return push_model_img;
            }

            public void setPush_model_img(String push_model_img) {
                this.push_model_img = push_model_img;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getP_id() {
                return p_id;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public String getPush_item() {
                return push_item;
            }

            public void setPush_item(String push_item) {
                this.push_item = push_item;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getModel_id() {
                return model_id;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getIs_push() {
                return is_push;
            }

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getDescribes() {
                return describes;
            }

            public void setDescribes(String describes) {
                this.describes = describes;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getDevices_id() {
                return devices_id;
            }

            public void setDevices_id(String devices_id) {
                this.devices_id = devices_id;
            }

            public String getSearch_key_props() {
                return search_key_props;
            }

            public void setSearch_key_props(String search_key_props) {
                this.search_key_props = search_key_props;
            }

            /**
             * Returns the stored list reference, or null if it was never set.
             */
            public List<PropsArr> getSearch_key_props_arr() {
                return search_key_props_arr;
            }

            public void setSearch_key_props_arr(List<PropsArr> search_key_props_arr) {
                this.search_key_props_arr = search_key_props_arr;
            }

            /**
             * One property value attached to an Item. pvid, pnid and parent_pvid are plain Strings
             * with no link to other objects checked here. sort_order is text too, so ordering by
             * it needs parsing.
             */
            public static class PropsArr {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String pvid;
                private String pnid;
                private String parent_pvid;
                private String pv_status;
                private String sort_order;
                private String pv_name;

                public String getPvid() {
                    return pvid;
                }

                @Override
                public String toString() {
                    // Same pattern as the other toString methods here: a patch result, when
                    // present, is cast to String and returned unchanged.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                            5147, new Class[0], String.class);
                    if (proxyResult.isSupported) {
                        return (String) proxyResult.result;
                    }
                    // An unset field shows as null inside the quotes. An unset field and one
                    // holding the text "null" therefore print the same.
                    return "PropsArr{" +
                            "pvid='" + pvid + '\'' +
                            ", pnid='" + pnid + '\'' +
                            ", parent_pvid='" + parent_pvid + '\'' +
                            ", pv_status='" + pv_status + '\'' +
                            ", sort_order='" + sort_order + '\'' +
                            ", pv_name='" + pv_name + '\'' +
                            '}';
                }

                public void setPvid(String pvid) {
                    this.pvid = pvid;
                }

                public String getPnid() {
                    return pnid;
                }

                public void setPnid(String pnid) {
                    this.pnid = pnid;
                }

                public String getParent_pvid() {
                    return parent_pvid;
                }

                public void setParent_pvid(String parent_pvid) {
                    this.parent_pvid = parent_pvid;
                }

                public String getPv_status() {
                    return pv_status;
                }

                public void setPv_status(String pv_status) {
                    this.pv_status = pv_status;
                }

                public String getSort_order() {
                    return sort_order;
                }

                public void setSort_order(String sort_order) {
                    this.sort_order = sort_order;
                }

                /**
                 * No fallback to pvid, so an unset name returns null.
                 */
                public String getPv_name() {
                    return pv_name;
                }

                public void setPv_name(String pv_name) {
                    this.pv_name = pv_name;
                }
            }
        }
    }
}
