/*
 * Models the seckill product list used for preheat and remind views. data holds a DataBean whose
 * list has one ItemBean per product, with ids, prices, status text, counts and times as Strings, a
 * fall_price_arr map and a list of ParamBean labels. Each class overrides toString to build a
 * readable dump; it first offers the call to Robust's PatchProxy and returns the patch's String
 * when a patch handles it. Printing the top object cascades: it concatenates data, which
 * concatenates list, which calls each ItemBean toString and, through param, each ParamBean
 * toString. All other accessors are plain field reads and writes.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 类描述：活动预热等等
 */
public class SeckillSearchAndRemindResultBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unlike SearchHotBean, SearchKeyResultBean and SearchRecommendBean, which keep their payload
     * in respData, this response uses a field named data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Without a patch, string concatenation turns a null data into the text null instead of
     * throwing; an empty response prints SeckillSearchAndRemindResultBean{data=null}.
     */
    @Override
    public String toString() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6386, new Class[0], String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        }
        return "SeckillSearchAndRemindResultBean{" +
                "data=" + data +
                '}';
    }


    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<ItemBean> list;

        public List<ItemBean> getList() {
            return list;
        }

        public void setList(List<ItemBean> list) {
            this.list = list;
        }

        /**
         * A null list prints as list=null. A filled list prints through the List's own toString,
         * which calls each ItemBean toString in list order.
         */
        @Override
        public String toString() {
            PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6387, new Class[0], String.class);
            if (patch.isSupported) {
                return (String) patch.result;
            }
            return "DataBean{" +
                    "list=" + list +
                    '}';
        }
    }

    public static class ItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Quotes each String field. A product_id of 12 shows as product_id='12', and a null one as
         * product_id='null'. ori_price, ori_price_str and reviseTime are left out, so they never
         * appear in this output.
         */
        @Override
        public String toString() {
            PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6388, new Class[0], String.class);
            if (patch.isSupported) {
                return (String) patch.result;
            }
            return "DataBean{" +
                    "product_type='" + product_type + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", sku_id='" + sku_id + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", main_pic='" + main_pic + '\'' +
                    ", price='" + price + '\'' +
                    ", before_price='" + before_price + '\'' +
                    ", status='" + status + '\'' +
                    ", status_str='" + status_str + '\'' +
                    ", qg_count='" + qg_count + '\'' +
                    ", remind_count='" + remind_count + '\'' +
                    ", remind_count_v2='" + remind_count_v2 + '\'' +
                    ", activity_id='" + activity_id + '\'' +
                    ", sk='" + sk + '\'' +
                    ", order='" + order + '\'' +
                    ", start_time=" + start_time +
                    ", end_time=" + end_time +
                    ", server_time=" + server_time +
                    ", fall_price_arr=" + fall_price_arr +
                    ", param=" + param +
                    ", is_remind=" + is_remind +
                    ", type_id=" + type_id +
                    '}';
        }

        /**
         * Returns the live LinkedHashMap, not a copy, so a caller's changes alter this bean.
         * Iteration follows the order in which the keys were put into the map.
         */
        public LinkedHashMap<String, String> getFall_price_arr() {
            return fall_price_arr;
        }

        public void setFall_price_arr(LinkedHashMap<String, String> fall_price_arr) {
            this.fall_price_arr = fall_price_arr;
        }


        /**
         * is_remind is a String flag, so callers compare text, and an unset value is null.
         */
        private String is_remind;

        private String product_type;
        private String product_id;
        private String sku_id;
        private String product_name;
        private String main_pic;
        private String price;
        private String before_price;
        private String status;
        private String status_str;
        private String qg_count;
        private String remind_count;
        private String remind_count_v2;
        private String activity_id;
        private String sk;
        /**
         * order is a String, so sorting on it without parsing compares text, and "10" lands before
         * "9".
         */
        private String order;
        private String type_id;
        private LinkedHashMap<String, String> fall_price_arr;
        /**
         * Times here are Strings, whereas SeckillActivityInfoBean holds its times as longs. Moving
         * between the two needs parsing, and the caller must handle a null or non-numeric value.
         */
        private String start_time;
        private String end_time;
        private String server_time;

        private List<ParamBean> param;
        private String ori_price;
        private String ori_price_str;
        /**
         * reviseTime is a long, so it is 0 until set. It is the only camelCase field in this class
         * and is not part of toString.
         */
        private long reviseTime;

        public String getServer_time() {
            return server_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }


        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }


        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public long getReviseTime() {
            return reviseTime;
        }

        public void setReviseTime(long reviseTime) {
            this.reviseTime = reviseTime;
        }

        public String getIs_remind() {
            return is_remind;
        }

        public void setIs_remind(String is_remind) {
            this.is_remind = is_remind;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBefore_price() {
            return before_price;
        }

        public void setBefore_price(String before_price) {
            this.before_price = before_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public String getQg_count() {
            return qg_count;
        }

        public void setQg_count(String qg_count) {
            this.qg_count = qg_count;
        }

        public String getRemind_count() {
            return remind_count;
        }

        public void setRemind_count(String remind_count) {
            this.remind_count = remind_count;
        }

        public String getRemind_count_v2() {
            return remind_count_v2;
        }

        public void setRemind_count_v2(String remind_count_v2) {
            this.remind_count_v2 = remind_count_v2;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }


        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public void setOri_price_str(String ori_price_str) {
            this.ori_price_str = ori_price_str;
        }

        public List<ParamBean> getParam() {
            return param;
        }

        public void setParam(List<ParamBean> param) {
            this.param = param;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        /**
         * Label entry with a name and a color string. Both may be null; toString prints them
         * quoted, e.g. param_name='size', color='null'.
         */
        public static class ParamBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String getColor() {
                return color;
            }

            @Override
            public String toString() {
                PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6389, new Class[0], String.class);
                if (patch.isSupported) {
                    return (String) patch.result;
                }
                return "ParamBean{" +
                        "param_name='" + param_name + '\'' +
                        ", color='" + color + '\'' +
                        '}';
            }

            public String getParam_name() {
                return param_name;
            }
            public void setParam_name(String param_name) {
                this.param_name = param_name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            private String param_name;
            private String color;


        }
    }
}
