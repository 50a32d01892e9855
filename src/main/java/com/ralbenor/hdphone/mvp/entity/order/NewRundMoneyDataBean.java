/*
 * Models a response whose payload is a dataBean of text fields (title, show type, service time,
 * phone, amount, message, image URL) plus a list of ButtolList entries, each carrying three
 * colors, a jump URL and a tag name. Values go in and out only through plain getters and setters,
 * with no checks or conversions. So every field is null until set, and getData returns null if
 * data was never filled.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class NewRundMoneyDataBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData runs or a deserializer fills it, so callers must check it before reaching
     * into the payload.
     */
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built without an outer instance. Its fields have package access
     * rather than private, so code in the same package can read or write them without the
     * accessors. It has the same five fields as PaySuccessInfoBean.DataBean.ButtonList but is a
     * separate type, so the two are not interchangeable.
     */
    public static class ButtolList
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        String border_color;
        String color;
        String font_color;
        String jump_url;
        String tag_name;

        public String getBorder_color() {
            return border_color;
        }

        public String getColor() {
            return color;
        }

        public String getFont_color() {
            return font_color;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setBorder_color(String border_color) {
            this.border_color = border_color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /**
     * Payload type. Like ButtolList, its fields have package access, and unlike the nested types
     * in PaySuccessInfoBean it does not implement Serializable.
     */
    public static class dataBean
    {

        public static ChangeQuickRedirect changeQuickRedirect;
        String refunds_title;
        String show_type;
        String service_time;
        String phone;

        public String getRefund_amount() {
            return refund_amount;
        }

        public List<ButtolList> getButton_list() {
            return button_list;
        }

        public String getDetail_msg() {
            return detail_msg;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPhone() {
            return phone;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public void setButton_list(List<ButtolList> button_list) {
            this.button_list = button_list;
        }

        public void setDetail_msg(String detail_msg) {
            this.detail_msg = detail_msg;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Held as a String, so any number formatting or arithmetic on the amount needs parsing by
         * the caller. Fields here are declared between the accessors, which Java allows in any
         * position.
         */
        String refund_amount;

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getRefunds_title() {
            return refunds_title;
        }

        public void setRefunds_title(String refunds_title) {
            this.refunds_title = refunds_title;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        String detail_msg;
        String img_url;

        /**
         * Stored by reference: getButton_list returns the very list passed to setButton_list, so
         * changes made through either are seen by both holders.
         */
        List<ButtolList> button_list;
    }
}
