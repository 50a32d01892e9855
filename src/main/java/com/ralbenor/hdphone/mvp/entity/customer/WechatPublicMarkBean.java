/*
 * Holds a parsed response whose DataBean carries text values, one ButtonInfo with colour and label
 * strings, and a step_list of StepList entries that pair an image string with tips. Every field in
 * all three classes is public and also has a getter and setter, so code may read or write either
 * way; setters add no checks, so a direct field write has the same effect. Unset values read as
 * null, including the list and the nested button.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class WechatPublicMarkBean extends BaseResponse {

    /**
     * Static, so shared across instances and not part of the response data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public as well as wrapped by getData and setData, so a null check is needed on either path
     * before reading nested values.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class ButtonInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Colours are stored as raw strings; nothing here parses them, so a caller turning one
         * into a colour value must handle null or malformed text.
         */
        public String background_color;
         public String desc;
         public String font_color;

        public String getBackground_color() {
            return background_color;
        }

        public String getDesc() {
            return desc;
        }

        public String getFont_color() {
            return font_color;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
       public String appid;
       public ButtonInfo button_info;
       public String reserved;
       public String scene;
       /**
        * Returned as the same list object the setter received, so its element order and any later
        * changes through it are shared with every reader.
        */
       public List<StepList> step_list;
       public String template_id;
       public String tips;

        public String getAppid() {
            return appid;
        }

        public ButtonInfo getButton_info() {
            return button_info;
        }

        public String getReserved() {
            return reserved;
        }

        public String getScene() {
            return scene;
        }

        public List<StepList> getStep_list() {
            return step_list;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public String getTips() {
            return tips;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setButton_info(ButtonInfo button_info) {
            this.button_info = button_info;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setStep_list(List<StepList> step_list) {
            this.step_list = step_list;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    public static class StepList {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String img;
        public String tips;

        public String getImg() {
            return img;
        }

        public String getTips() {
            return tips;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
