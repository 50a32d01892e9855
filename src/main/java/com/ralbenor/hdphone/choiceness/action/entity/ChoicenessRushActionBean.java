/*
 * Response shape for the rush action list, extending BaseResponse with a single data object.
 * DataBean holds the paging values, a title, a banner and a list of RushAction items. Each
 * RushAction carries product fields, a list of ActionTag labels and a Percentage. Every value is
 * stored as a String and returned unchanged by its getter, so absent fields come back null. The
 * layout matches ChoicenessHotActionBean, with Percentage as the one addition.
 */
package com.ralbenor.hdphone.choiceness.action.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class ChoicenessRushActionBean extends BaseResponse {
    /**
     * Null when the response has no data block; check it before reaching into DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total, hasmorepage and current_page are strings, so callers parse them before any count
         * or page arithmetic. A null value must be handled first.
         */
        private String total;
        private String hasmorepage;
        private String current_page;
        private String top_title;
        private BannerInfo banner;
        /**
         * The field is named record while its accessors are getActionList and setActionList. A
         * field-based JSON mapper reads the key record, so renaming the field, not the accessors,
         * changes what gets filled.
         */
        private List<RushAction> record;

        public List<RushAction> getActionList() {
            return record;
        }

        public BannerInfo getBanner() {
            return banner;
        }

        public String getCurrent_page() {
            return current_page;
        }

        public String getHasmorepage() {
            return hasmorepage;
        }

        public String getTop_title() {
            return top_title;
        }

        public String getTotal() {
            return total;
        }

        public void setActionList(List<RushAction> actionList) {
            this.record = actionList;
        }

        public void setBanner(BannerInfo banner) {
            this.banner = banner;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setHasmorepage(String hasmorepage) {
            this.hasmorepage = hasmorepage;
        }

        public void setTop_title(String top_title) {
            this.top_title = top_title;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Pairs a banner image url with its click_url, kept separate from the hot list's BannerInfo
     * type.
     */
    public static class BannerInfo {
        private String url;
        private String click_url;

        public String getClick_url() {
            return click_url;
        }

        public String getUrl() {
            return url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One product entry. Its fields match HotAction apart from the added Percentage, so code
     * handling both lists cannot share one item type without conversion.
     */
    public static class RushAction {
        private String product_id;
        private String main_pic;
        private String low_sku_org_price;
        private String product_name;
        private String description;
        /**
         * Kept as a string like low_sku_org_price, so price comparison needs parsing: as text,
         * "99" sorts after "129".
         */
        private String low_sku_price;
        private String subscript;
        private String product_type;
        /**
         * Backed by the field lable but exposed as getActionTagList and setActionTagList. It is
         * null when no labels are sent.
         */
        private List<ActionTag> lable;
        /**
         * Null when the entry has no percentage block, so read it through getPercentage with a
         * null check.
         */
        private Percentage percentage;

        public List<ActionTag> getActionTagList() {
            return lable;
        }

        public String getDescription() {
            return description;
        }

        public String getLow_sku_org_price() {
            return low_sku_org_price;
        }

        public String getLow_sku_price() {
            return low_sku_price;
        }

        public String getMain_pic() {
            return main_pic;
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

        public String getSubscript() {
            return subscript;
        }

        public Percentage getPercentage() {
            return percentage;
        }

        public void setActionTagList(List<ActionTag> actionTagList) {
            this.lable = actionTagList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLow_sku_org_price(String low_sku_org_price) {
            this.low_sku_org_price = low_sku_org_price;
        }

        public void setLow_sku_price(String low_sku_price) {
            this.low_sku_price = low_sku_price;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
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

        public void setSubscript(String subscript) {
            this.subscript = subscript;
        }

        public void setPercentage(Percentage percentage) {
            this.percentage = percentage;
        }
    }

    /**
     * getTag_name and setTag_name read and write the field title, so the label text lives under
     * that name.
     */
    public static class ActionTag {
        private String color;
        private String title;

        public String getColor() {
            return color;
        }

        public String getTag_name() {
            return title;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setTag_name(String tag_name) {
            this.title = tag_name;
        }
    }

    /**
     * Both values are strings. A number such as "35" must be parsed before it is used as a count
     * or a ratio, and text is returned exactly as received.
     */
    public static class Percentage {
        private String text;
        private String number;

        public String getNumber() {
            return number;
        }

        public String getText() {
            return text;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
