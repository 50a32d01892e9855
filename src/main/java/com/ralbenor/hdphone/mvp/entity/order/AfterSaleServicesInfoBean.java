/*
 * Models a response listing service options for a product: goods details, an input-box remark, a
 * part flag and a list of service entries. Each service entry implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter can call getItemType to choose a layout
 * per row. getItemType is the one method here with logic. It first lets a Robust hot patch answer,
 * and otherwise maps the type string to a view type. None of these classes implement Serializable,
 * so they cannot be passed where a Serializable is required.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleServicesInfoBean extends BaseResponse {

    /**
     * Robust keeps one such static slot per class; getItemType below passes ListBean's own slot to
     * PatchProxy.
     */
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

        private GoodsInfoBean goods_info;
        private String input_box_remarks;
        /**
         * is_part is a string flag, so its value is matched as text; null means it was never set.
         */
        private String is_part;
        /**
         * The list is returned as stored, so an adapter given getService_list shares it with this
         * bean; it may be null when never set.
         */
        private List<ListBean> service_list;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public String getInput_box_remarks() {
            return input_box_remarks;
        }

        public String getIs_part() {
            return is_part;
        }

        public List<ListBean> getService_list() {
            return service_list;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public void setInput_box_remarks(String input_box_remarks) {
            this.input_box_remarks = input_box_remarks;
        }

        public void setIs_part(String is_part) {
            this.is_part = is_part;
        }

        public void setService_list(List<ListBean> service_list) {
            this.service_list = service_list;
        }

        /**
         * Goods fields, including price and ids, are all strings; price needs parsing before any
         * arithmetic.
         */
        public static class GoodsInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String main_pic;
            private String order_no;
            private String price;
            private String product_id;
            private String product_name;
            private String product_type;

            public String getMain_pic() {
                return main_pic;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }
        }

        /**
         * A row in the service list. The adapter learns its row kind only from getItemType, which
         * reads the type field.
         */
        public static class ListBean implements MultiItemEntity{
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * aftersale_reason and problem_list are typed as ArrayList, not List, so any value put
             * in them must be an ArrayList or a subclass.
             */
            private ArrayList<String> aftersale_reason;
            private String alert_content;
            private String alert_title;
            private String detail_name;
            private String img;
            /**
             * is_can_jump is a primitive boolean and reads false when never set; its getter
             * follows the is-prefix bean pattern as isIs_can_jump.
             */
            private boolean is_can_jump;
            private String name;
            private String show_select_password;
            private String status;
            /**
             * type drives getItemType, so changing the text sent for a row changes which layout it
             * gets. type_name is a separate field and is not read by any code here.
             */
            private String type;
            private String type_name;
            private String warning_info;
            private ArrayList<String> problem_list;

            public ArrayList<String> getAftersale_reason() {
                return aftersale_reason;
            }

            public String getAlert_content() {
                return alert_content;
            }

            public String getAlert_title() {
                return alert_title;
            }

            public String getDetail_name() {
                return detail_name;
            }

            public String getImg() {
                return img;
            }

            @Override
            public int getItemType() {
                // Robust hot-patch hook: a loaded patch may supply the result
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5483, new Class[0], Integer.TYPE);
                // When no patch for this method is loaded, isSupported is false and the built-in
                // mapping below runs. A patch result is unboxed as Integer, so a patch must return
                // an int.
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Only the exact string "4" gives view type 4; anything else gives 1. For example,
                // type "4" gives 4, while "2" gives 1 and " 4" gives 1. A null type also gives 1,
                // because equals is called on the literal and so avoids a NullPointerException.
                return "4".equals(type) ? 4 : 1;
            }

            public String getName() {
                return name;
            }

            public ArrayList<String> getProblem_list()
            {
                return problem_list;
            }


            public String getShow_select_password() {
                return show_select_password;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getType_name() {
                return type_name;
            }

            public String getWarning_info() {
                return warning_info;
            }

            public boolean isIs_can_jump() {
                return is_can_jump;
            }

            public void setAftersale_reason(ArrayList<String> aftersale_reason) {
                this.aftersale_reason = aftersale_reason;
            }

            public void setAlert_content(String alert_content) {
                this.alert_content = alert_content;
            }

            public void setAlert_title(String alert_title) {
                this.alert_title = alert_title;
            }

            public void setDetail_name(String detail_name) {
                this.detail_name = detail_name;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIs_can_jump(boolean is_can_jump) {
                this.is_can_jump = is_can_jump;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShow_select_password(String show_select_password) {
                this.show_select_password = show_select_password;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setWarning_info(String warning_info) {
                this.warning_info = warning_info;
            }
        }
    }
}
