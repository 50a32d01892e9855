/*
 * Holds the confirm-order response as a tree of plain data holders: SureOrderBean2 extends
 * BaseResponse and carries one SureOrderDataBean, which holds the address, address filter, price
 * totals, an abGroupMap and a list of OrderInfo. Each OrderInfo fans out into products, service
 * groups, express options, price rows, and bonus, sale, gift and recharge blocks, and each product
 * carries its own matched services and delivery tag. Under Gson's default naming each private
 * field's name, or its SerializedName where given, is the JSON key that fills it; getter and
 * setter names play no part. Many classes expose camelCase and snake_case accessors over one
 * field, so a write through either name is seen by both.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.BundleInfo;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressTagBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

/**
 * Beyond what it inherits from BaseResponse, this subclass adds only the respData payload and four
 * int codes. Every other type in it is a static nested class, so each can be created by its
 * no-argument constructor without an outer SureOrderBean2 instance, which is what reflective
 * filling needs.
 */
public class SureOrderBean2 extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Int codes 34, 37, 48 and 49 are all distinct, so any of them can sit beside the others as
     * item-type keys, such as the value SureOrderDataBean.setItemType stores. Being static, they
     * are skipped by Gson and never read from or written to JSON.
     */
    public static final int ADDRESS_ITEM = 34;
    public static final int EXCHANGE_GOODS = 37;
    public static final int INSTALMENT_PAY_ITEM = 49;
    public static final int PRODUCT_INFO_ITEM5 = 48;
    /**
     * Under Gson's default naming this field is filled from the JSON key respData, not data. Gson
     * reads and writes the field directly, so renaming getData or setData changes nothing on the
     * wire, while renaming the field would leave the payload null.
     */
    private SureOrderDataBean respData;

    /**
     * Returns the payload as stored: null when the response had no respData key or an explicit
     * null there, so callers must check it before walking into the address or the order list.
     */
    public SureOrderDataBean getData() {
        return respData;
    }

    /**
     * Replaces the whole payload by reference; the passed object is not copied, so later edits to
     * it are seen through getData.
     */
    public void setData(SureOrderDataBean respData) {
        this.respData = respData;
    }

    /**
     * @description 确认订单中的服务项信息
     */
    public static class Services {

        public ActivityImgInfo getActivity_img() {
            return this.activity_img;
        }

        /**
         * getAlertInfo and getServiceAlertInfo both return the same serviceAlertInfo field, and
         * setAlertInfo is its only writer. Under default naming the JSON key is serviceAlertInfo,
         * not alertInfo, so a body keyed alertInfo leaves both getters returning null.
         */
        public ServicesAlertInfo getAlertInfo() {
            return this.serviceAlertInfo;
        }

        /**
         * classify_type, dislog_select_status, isSelect, issue_img, icon, icon_out, activity_img,
         * jump_info, sub_title, tips_info and foldStatus have getters but no setters in this
         * class. They change only when the object is filled reflectively, for example by Gson.
         */
        public java.lang.String getClassify_type() {
            return this.classify_type;
        }

        public java.lang.String getDislog_select_status() {
            return this.dislog_select_status;
        }

        /**
         * Returns "0" when the JSON has no foldStatus key: Gson builds this class through its
         * implicit no-argument constructor, so the field initializer runs first. An explicit null
         * in the JSON still overwrites it with null, so a check against "0" must allow for null.
         */
        public java.lang.String getFoldStatus() {
            return this.foldStatus;
        }

        public Icon getIcon() {
            return this.icon;
        }

        public Icon getIcon_out() {
            return this.icon_out;
        }

        /**
         * isSelect and selectStatus are separate fields filled from separate keys. setSelectStatus
         * touches only selectStatus and nothing writes isSelect here, so a change to one is never
         * reflected in the other.
         */
        public java.lang.String getIsSelect() {
            return this.isSelect;
        }

        public java.lang.String getIsShowOut() {
            return this.isShowOut;
        }

        public java.lang.String getIssue_img() {
            return this.issue_img;
        }

        public JumpInfo getJump_info() {
            return this.jump_info;
        }

        public java.lang.String getOperateAble() {
            return this.operateAble;
        }

        public java.lang.String getSalePicture() {
            return this.salePicture;
        }

        public java.lang.String getSelectStatus() {
            return this.selectStatus;
        }

        public java.lang.String getServerDesc() {
            return this.serverDesc;
        }

        public java.lang.String getServerId() {
            return this.serverId;
        }

        public java.lang.String getServerName() {
            return this.serverName;
        }

        /**
         * serverName and serverName2 are independent fields with their own keys, getters and
         * setters; setting one never fills the other.
         */
        public java.lang.String getServerName2() {
            return this.serverName2;
        }

        public java.lang.String getServerOriPrice() {
            return this.serverOriPrice;
        }

        /**
         * Prices are kept as the text that was sent. Converting with Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on text such as "abc", so a
         * missing or malformed key surfaces only when a caller parses it; for example "19.90"
         * parses to 19.9.
         */
        public java.lang.String getServerPrice() {
            return this.serverPrice;
        }

        public java.lang.String getServerType() {
            return this.serverType;
        }

        public ServicesAlertInfo getServiceAlertInfo() {
            return this.serviceAlertInfo;
        }

        public java.lang.String getServicePicture() {
            return this.servicePicture;
        }

        /**
         * getSubTitle and getSub_title read two different fields, subTitle and sub_title, each
         * filled from its own JSON key. They are not aliases, and only subTitle has a setter, so
         * setSubTitle leaves getSub_title unchanged.
         */
        public java.lang.String getSubTitle() {
            return this.subTitle;
        }

        public java.lang.String getSub_title() {
            return this.sub_title;
        }

        public java.lang.String getTips_info() {
            return this.tips_info;
        }

        /**
         * Writes the same field that getServiceAlertInfo returns, so after setAlertInfo(x) both
         * getAlertInfo() and getServiceAlertInfo() return x.
         */
        public void setAlertInfo(ServicesAlertInfo serviceAlertInfo) {
            this.serviceAlertInfo = serviceAlertInfo;
        }

        /**
         * Plain assignment with no check: any text, including null, is stored as given, and
         * getIsShowOut returns it unchanged.
         */
        public void setIsShowOut(java.lang.String isShowOut) {
            this.isShowOut = isShowOut;
        }

        public void setOperateAble(java.lang.String operateAble) {
            this.operateAble = operateAble;
        }

        public void setSalePicture(java.lang.String salePicture) {
            this.salePicture = salePicture;
        }

        /**
         * Writes selectStatus only; isSelect and dislog_select_status keep whatever they held, so
         * three selection-like values can disagree after this call.
         */
        public void setSelectStatus(java.lang.String selectStatus) {
            this.selectStatus = selectStatus;
        }

        public void setServerDesc(java.lang.String serverDesc) {
            this.serverDesc = serverDesc;
        }

        public void setServerId(java.lang.String serverId) {
            this.serverId = serverId;
        }

        public void setServerName(java.lang.String serverName) {
            this.serverName = serverName;
        }

        public void setServerName2(java.lang.String serverName2) {
            this.serverName2 = serverName2;
        }

        public void setServerOriPrice(java.lang.String serverOriPrice) {
            this.serverOriPrice = serverOriPrice;
        }

        public void setServerPrice(java.lang.String serverPrice) {
            this.serverPrice = serverPrice;
        }

        public void setServerType(java.lang.String serverType) {
            this.serverType = serverType;
        }

        public void setServicePicture(java.lang.String servicePicture) {
            this.servicePicture = servicePicture;
        }

        public void setSubTitle(java.lang.String subTitle) {
            this.subTitle = subTitle;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Backing field for getAlertInfo, getServiceAlertInfo and setAlertInfo. Its type is
         * ServicesAlertInfo, whose alertType codes are String constants, not the AlertInfo used by
         * price and delivery rows, which has no type code.
         */
        private ServicesAlertInfo serviceAlertInfo;
        private java.lang.String serverName;
        private java.lang.String serverId;
        private java.lang.String serverPrice;
        private java.lang.String serverOriPrice;
        private java.lang.String serverDesc;
        private java.lang.String selectStatus;
        private java.lang.String serverType;
        private java.lang.String classify_type;
        private java.lang.String issue_img;
        private java.lang.String isSelect;
        private java.lang.String serverName2;
        private java.lang.String servicePicture;
        private java.lang.String salePicture;
        private java.lang.String operateAble;
        /**
         * subTitle and sub_title both exist on purpose as two separate keys; deleting either would
         * drop data carried under that spelling.
         */
        private java.lang.String subTitle;
        private java.lang.String dislog_select_status;
        private java.lang.String isShowOut;
        private Icon icon;
        private Icon icon_out;
        private ActivityImgInfo activity_img;
        private java.lang.String sub_title;
        private JumpInfo jump_info;
        private java.lang.String tips_info;
        /**
         * Default "0" survives deserialization only when the key is absent. ServerInfo declares
         * the same default on its own foldStatus, while MatchService's fold_status has none.
         */
        private java.lang.String foldStatus = "0";
    }

    public static class ServerInfo {
        /**
         * Explicit no-argument constructor; Gson uses it, so the foldStatus initializer runs
         * before JSON values are applied. ServerInfo holds the same service data as Services, but
         * most camelCase fields also have snake_case getters and setters that reach the same
         * field.
         */
        public ServerInfo() {
        }

        public ActivityImgInfo getActivity_img() {
            return activity_img;
        }

        public java.lang.String getClassify_type() {
            return classify_type;
        }

        public java.lang.String getDislog_select_status() {
            return dislog_select_status;
        }

        /**
         * getFoldStatus and getFold_status both return foldStatus. The only writer is
         * setFoldStatus; there is no setFold_status, so code written against the snake_case names
         * can read the value but must use the camelCase setter to change it.
         */
        public java.lang.String getFoldStatus() {
            return foldStatus;
        }

        public java.lang.String getFold_status() {
            return foldStatus;
        }

        public Icon getIcon() {
            return icon;
        }

        public Icon getIcon_out() {
            return icon_out;
        }

        /**
         * getIsSelect and getIs_select share isSelect, and setIsSelect and setIs_select both write
         * it. For example setIs_select("1") followed by getIsSelect() returns "1".
         */
        public java.lang.String getIsSelect() {
            return isSelect;
        }

        /**
         * getIsShowOut and getIs_show_out share isShowOut in the same way, with both setter
         * spellings writing that one field.
         */
        public java.lang.String getIsShowOut() {
            return isShowOut;
        }

        public java.lang.String getIs_select() {
            return isSelect;
        }

        public java.lang.String getIs_show_out() {
            return isShowOut;
        }

        public java.lang.String getIssue_img() {
            return issue_img;
        }

        public JumpInfo getJump_info() {
            return jump_info;
        }

        /**
         * getSelectStatus and getSelect_status read one field; unlike Services, ServerInfo has no
         * separate pair of selection values that can drift apart through these names.
         */
        public java.lang.String getSelectStatus() {
            return selectStatus;
        }

        public java.lang.String getSelect_status() {
            return selectStatus;
        }

        public java.lang.String getServerDesc() {
            return serverDesc;
        }

        public java.lang.String getServerId() {
            return serverId;
        }

        public java.lang.String getServerName() {
            return serverName;
        }

        public java.lang.String getServerName2() {
            return serverName2;
        }

        public java.lang.String getServerOriPrice() {
            return serverOriPrice;
        }

        public java.lang.String getServerPrice() {
            return serverPrice;
        }

        public java.lang.String getServerType() {
            return serverType;
        }

        /**
         * The snake_case getters from here to getServer_type are aliases over the camelCase
         * fields. Gson still fills those fields only from camelCase keys such as serverDesc, so a
         * body spelled server_desc leaves them null here, unlike MatchService, whose fields are
         * named in snake_case.
         */
        public java.lang.String getServer_desc() {
            return serverDesc;
        }

        public java.lang.String getServer_id() {
            return serverId;
        }

        public java.lang.String getServer_name() {
            return serverName;
        }

        public java.lang.String getServer_name2() {
            return serverName2;
        }

        public java.lang.String getServer_ori_price() {
            return serverOriPrice;
        }

        public java.lang.String getServer_price() {
            return serverPrice;
        }

        public java.lang.String getServer_type() {
            return serverType;
        }

        /**
         * sub_title and tips_info, unlike the fields above, are stored under snake_case names and
         * have no camelCase alias, so their JSON keys are sub_title and tips_info.
         */
        public java.lang.String getSub_title() {
            return sub_title;
        }

        public java.lang.String getTips_info() {
            return tips_info;
        }

        /**
         * Unlike Services, every field in ServerInfo has a setter, so an instance can be built or
         * edited wholly by hand without going through JSON.
         */
        public void setActivity_img(ActivityImgInfo activity_img) {
            this.activity_img = activity_img;
        }

        public void setClassify_type(java.lang.String classify_type) {
            this.classify_type = classify_type;
        }

        public void setDislog_select_status(java.lang.String dislog_select_status) {
            this.dislog_select_status = dislog_select_status;
        }

        public void setFoldStatus(java.lang.String foldStatus) {
            this.foldStatus = foldStatus;
        }

        public void setIcon(Icon icon) {
            this.icon = icon;
        }

        public void setIcon_out(Icon icon_out) {
            this.icon_out = icon_out;
        }

        public void setIsSelect(java.lang.String isSelect) {
            this.isSelect = isSelect;
        }

        public void setIsShowOut(java.lang.String isShowOut) {
            this.isShowOut = isShowOut;
        }

        /**
         * Same assignment as setIsSelect; when both names are used, the last call wins.
         */
        public void setIs_select(java.lang.String isSelect) {
            this.isSelect = isSelect;
        }

        /**
         * Same assignment as setIsShowOut; either spelling leaves one shared value.
         */
        public void setIs_show_out(java.lang.String isShowOut) {
            this.isShowOut = isShowOut;
        }

        public void setIssue_img(java.lang.String issue_img) {
            this.issue_img = issue_img;
        }

        public void setJump_info(JumpInfo jump_info) {
            this.jump_info = jump_info;
        }

        public void setSelectStatus(java.lang.String selectStatus) {
            this.selectStatus = selectStatus;
        }

        /**
         * Same assignment as setSelectStatus, so getSelect_status and getSelectStatus always
         * agree.
         */
        public void setSelect_status(java.lang.String selectStatus) {
            this.selectStatus = selectStatus;
        }

        public void setServerDesc(java.lang.String serverDesc) {
            this.serverDesc = serverDesc;
        }

        public void setServerId(java.lang.String serverId) {
            this.serverId = serverId;
        }

        public void setServerName(java.lang.String serverName) {
            this.serverName = serverName;
        }

        public void setServerName2(java.lang.String serverName2) {
            this.serverName2 = serverName2;
        }

        public void setServerOriPrice(java.lang.String serverOriPrice) {
            this.serverOriPrice = serverOriPrice;
        }

        public void setServerPrice(java.lang.String serverPrice) {
            this.serverPrice = serverPrice;
        }

        public void setServerType(java.lang.String serverType) {
            this.serverType = serverType;
        }

        /**
         * This and the following snake_case setters each write the same camelCase field as their
         * camelCase twin; for example setServer_price("9.9") makes getServerPrice() return "9.9".
         */
        public void setServer_desc(java.lang.String serverDesc) {
            this.serverDesc = serverDesc;
        }

        public void setServer_id(java.lang.String serverId) {
            this.serverId = serverId;
        }

        public void setServer_name(java.lang.String serverName) {
            this.serverName = serverName;
        }

        public void setServer_name2(java.lang.String serverName2) {
            this.serverName2 = serverName2;
        }

        public void setServer_ori_price(java.lang.String serverOriPrice) {
            this.serverOriPrice = serverOriPrice;
        }

        public void setServer_price(java.lang.String serverPrice) {
            this.serverPrice = serverPrice;
        }

        public void setServer_type(java.lang.String serverType) {
            this.serverType = serverType;
        }

        public void setSub_title(java.lang.String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTips_info(java.lang.String tips_info) {
            this.tips_info = tips_info;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private ActivityImgInfo activity_img;
        private java.lang.String classify_type;
        private java.lang.String dislog_select_status;
        private Icon icon;
        private Icon icon_out;
        private java.lang.String isSelect;
        private java.lang.String isShowOut;
        private java.lang.String issue_img;
        private JumpInfo jump_info;
        private java.lang.String selectStatus;
        private java.lang.String serverDesc;
        private java.lang.String serverId;
        private java.lang.String serverName;
        private java.lang.String serverName2;
        private java.lang.String serverOriPrice;
        private java.lang.String serverPrice;
        private java.lang.String serverType;
        private java.lang.String sub_title;
        private java.lang.String tips_info;
        /**
         * Starts as "0"; setFoldStatus can replace it with any text, including null, and
         * getFold_status then returns that same value.
         */
        private java.lang.String foldStatus = "0";
    }

    public static class Icon {
        /**
         * Tag style for a service row. The field names color, border_color, tagName and fontColor
         * mix snake and camel case, and each is used as its exact JSON key, so each must stay
         * spelled as the JSON sends it. SaleInfo declares its own nested Icon with other fields,
         * and inside SaleInfo the simple name Icon means that one, not this.
         */
        public Icon() {
        }

        public java.lang.String getBorder_color() {
            return border_color;
        }

        public java.lang.String getColor() {
            return color;
        }

        public java.lang.String getFontColor() {
            return fontColor;
        }

        public java.lang.String getTagName() {
            return tagName;
        }

        public void setBorder_color(java.lang.String border_color) {
            this.border_color = border_color;
        }

        public void setColor(java.lang.String color) {
            this.color = color;
        }

        public void setFontColor(java.lang.String fontColor) {
            this.fontColor = fontColor;
        }

        public void setTagName(java.lang.String tagName) {
            this.tagName = tagName;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * All four style values are text; no color is parsed or checked here, so a bad value fails
         * only where a caller turns it into a color.
         */
        private java.lang.String color;
        private java.lang.String border_color;
        private java.lang.String tagName;
        private java.lang.String fontColor;
    }

    /**
     * @description 服务详情的跳转信息
     */
    public static class JumpInfo {
        /**
         * Two-value link holder used by Services, ServerInfo and MatchService. jump_url and
         * tag_name are stored as given, with no check that the URL is well formed or present.
         */
        public JumpInfo() {
        }

        public java.lang.String getJump_url() {
            return jump_url;
        }

        public java.lang.String getTag_name() {
            return tag_name;
        }

        public void setJump_url(java.lang.String jump_url) {
            this.jump_url = jump_url;
        }

        public void setTag_name(java.lang.String tag_name) {
            this.tag_name = tag_name;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String jump_url;
        private java.lang.String tag_name;
    }

    public static class ActivityImgInfo {
        /**
         * Getter-only image holder: the four values can be set only reflectively. The proportion
         * fields are text, so any ratio math on them needs a parse first, and a null or malformed
         * value makes that parse throw.
         */
        public ActivityImgInfo() {
        }

        public java.lang.String getImg_url() {
            return img_url;
        }

        public java.lang.String getImg_url_proportion() {
            return img_url_proportion;
        }

        public java.lang.String getPop_img_url() {
            return pop_img_url;
        }

        public java.lang.String getPop_img_url_proportion() {
            return pop_img_url_proportion;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String img_url;
        private java.lang.String img_url_proportion;
        private java.lang.String pop_img_url;
        private java.lang.String pop_img_url_proportion;
    }

    public static class SureOrderDataBean implements MultiItemEntity {
        /**
         * Payload of the response and a MultiItemEntity, so a multi-item adapter from
         * BaseRecyclerViewAdapterHelper can call getItemType on it to choose a layout. itemType is
         * an int and stays 0 unless the JSON carries an itemType key or setItemType is called.
         */
        public SureOrderDataBean() {
        }

        /**
         * abGroupMap has a getter but no setter and is filled only from a JSON object under key
         * abGroupMap, which Gson turns into a map of string pairs. The map is returned without
         * copying, so edits through it change this bean.
         */
        public Map<String, String> getAbGroupMap() {
            return abGroupMap;
        }

        /**
         * getAbGroupType and getAb_group_type are two names for abGroupType, and setAbGroupType is
         * its only writer; the JSON key is abGroupType.
         */
        public java.lang.String getAbGroupType() {
            return abGroupType;
        }

        public java.lang.String getAb_group_type() {
            return abGroupType;
        }

        public java.lang.String getActivityType() {
            return activityType;
        }

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        /**
         * address_filter keeps a snake_case key while addressInfo uses camelCase; they come from
         * different keys and neither fills the other.
         */
        public AddressFilter getAddress_filter() {
            return address_filter;
        }

        /**
         * alertBeforeSubmit, buttonAlertTips and abGroupMap have no setters here, so they reflect
         * only what was deserialized.
         */
        public AlertBeforeSubmit getAlertBeforeSubmit() {
            return alertBeforeSubmit;
        }

        /**
         * The three totals are text. Summing or comparing them needs parsing first, and a null
         * from a missing key must be handled before that, since parsing null throws.
         */
        public java.lang.String getAllCouponPrice() {
            return allCouponPrice;
        }

        public java.lang.String getAllOrderAmount() {
            return allOrderAmount;
        }

        public java.lang.String getAllProductPrice() {
            return allProductPrice;
        }

        public java.lang.String getButtonAlertTips() {
            return buttonAlertTips;
        }

        public ChangeProductInfo getChange_product_info() {
            return change_product_info;
        }

        /**
         * Returns the stored itemType without deriving it from the content, so a bean that was
         * never given one by setItemType or by an itemType JSON key reports 0.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * orderInfo and orderList are independent: getOrderInfo returns the single object from key
         * orderInfo and getOrderList the list from key orderList. Either can be null while the
         * other is filled.
         */
        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public List<OrderInfo> getOrderList() {
            return orderList;
        }

        /**
         * getPrice_detail reads priceDetail, filled from key priceDetail under default naming; its
         * only writer is setPriceDetail, so the snake_case getter name has no matching setter.
         */
        public SureOrderPriceDetail getPrice_detail() {
            return priceDetail;
        }

        public ToastInfo getToastInfo() {
            return toastInfo;
        }

        public java.lang.String getTopTip() {
            return topTip;
        }

        public void setAbGroupType(java.lang.String abGroupType) {
            this.abGroupType = abGroupType;
        }

        public void setActivityType(java.lang.String activityType) {
            this.activityType = activityType;
        }

        public void setAddressInfo(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        public void setAddress_filter(AddressFilter address_filter) {
            this.address_filter = address_filter;
        }

        public void setAllCouponPrice(java.lang.String allCouponPrice) {
            this.allCouponPrice = allCouponPrice;
        }

        public void setAllOrderAmount(java.lang.String allOrderAmount) {
            this.allOrderAmount = allOrderAmount;
        }

        public void setAllProductPrice(java.lang.String allProductPrice) {
            this.allProductPrice = allProductPrice;
        }

        public void setChange_product_info(ChangeProductInfo change_product_info) {
            this.change_product_info = change_product_info;
        }

        /**
         * Stores the type the adapter will see. For example setItemType(ADDRESS_ITEM) stores 34,
         * and getItemType then returns 34 until it is set again.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * The only writer for orderList; its name differs from getOrderList, so code searching for
         * setOrderList will not find it.
         */
        public void setOrder_list(List<OrderInfo> orderList) {
            this.orderList = orderList;
        }

        public void setPriceDetail(SureOrderPriceDetail priceDetail) {
            this.priceDetail = priceDetail;
        }

        public void setToastInfo(ToastInfo toastInfo) {
            this.toastInfo = toastInfo;
        }

        public void setTopTip(java.lang.String topTip) {
            this.topTip = topTip;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private ToastInfo toastInfo;
        private java.lang.String topTip;
        private AddressFilter address_filter;
        private AlertBeforeSubmit alertBeforeSubmit;
        private java.lang.String buttonAlertTips;
        /**
         * Map of string pairs; null when the key is absent, not an empty map.
         */
        private Map<String, String> abGroupMap;
        /**
         * Primitive int: a JSON null for itemType leaves it at 0, because Gson does not assign
         * null to a primitive field.
         */
        private int itemType;
        private java.lang.String abGroupType;
        private List<OrderInfo> orderList;
        private java.lang.String activityType;
        private java.lang.String allCouponPrice;
        private java.lang.String allOrderAmount;
        private OrderInfo orderInfo;
        private ChangeProductInfo change_product_info;
        private java.lang.String allProductPrice;
        private SureOrderPriceDetail priceDetail;
        private AddressInfoBean addressInfo;
    }

    public static class NormalServiceGroup {
        /**
         * Groups a list of Services under a title and a selectType text. All three are
         * getter-only, so the list is filled only reflectively and returned without copying;
         * adding to or removing from it changes this group in place.
         */
        public NormalServiceGroup() {
        }

        public java.lang.String getSelectType() {
            return selectType;
        }

        public java.lang.String getServiceGroupTitle() {
            return serviceGroupTitle;
        }

        public List<Services> getServices() {
            return services;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String selectType;
        private java.lang.String serviceGroupTitle;
        private List<Services> services;
    }

    public static class ServicesAlertInfo {
        /**
         * Popup content for a service row. alertType is text, so matching it against the String
         * constants below needs equals; == compares identity and can fail for equal text read from
         * JSON. alertType, alertPic and descUrl have no setters.
         */
        public ServicesAlertInfo() {
        }

        public java.lang.String getAlertContent() {
            return alertContent;
        }

        public java.lang.String getAlertImgUrl() {
            return alertImgUrl;
        }

        public AlertPic getAlertPic() {
            return alertPic;
        }

        public java.lang.String getAlertTitle() {
            return alertTitle;
        }

        public java.lang.String getAlertType() {
            return alertType;
        }

        public java.lang.String getDescUrl() {
            return descUrl;
        }

        /**
         * keyword and keywordJumpUrl are independent settable fields; nothing here ties the
         * keyword to a position inside alertContent.
         */
        public java.lang.String getKeyword() {
            return keyword;
        }

        public java.lang.String getKeywordJumpUrl() {
            return keywordJumpUrl;
        }

        public void setAlertContent(java.lang.String alertContent) {
            this.alertContent = alertContent;
        }

        public void setAlertImgUrl(java.lang.String alertImgUrl) {
            this.alertImgUrl = alertImgUrl;
        }

        public void setAlertTitle(java.lang.String alertTitle) {
            this.alertTitle = alertTitle;
        }

        public void setKeyword(java.lang.String keyword) {
            this.keyword = keyword;
        }

        public void setKeywordJumpUrl(java.lang.String keywordJumpUrl) {
            this.keywordJumpUrl = keywordJumpUrl;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Codes "1", "2", "3" and "10086" are Strings, not ints; being static final they are
         * skipped by Gson. Any other alertType, or null, matches none of them, so code branching
         * on alertType needs a default path.
         */
        public static final java.lang.String ALERT_IMAGE = "2";
        public static final java.lang.String ALERT_JUMP_URL = "3";
        public static final java.lang.String ALERT_TEXT = "1";
        public static final java.lang.String ALERT_TITLE_BACKGROUND_IMAGE = "10086";
        private java.lang.String alertContent;
        private java.lang.String alertImgUrl;
        private java.lang.String alertTitle;
        private java.lang.String alertType;
        private java.lang.String descUrl;
        private java.lang.String keyword;
        private java.lang.String keywordJumpUrl;
        private AlertPic alertPic;
    }

    public static class AlertPic {
        /**
         * Image with its size kept as text. Width and height arrive as strings, so an aspect ratio
         * needs both parsed; for example width "750" and height "300" give 750 / 300 = 2.5.
         */
        public AlertPic() {
        }

        /**
         * Stores the values in the order url, width, height. Swapping the width and height
         * arguments still compiles but inverts any ratio computed from them.
         */
        public AlertPic(java.lang.String descImageUrl, java.lang.String width, java.lang.String height) {
            this.descImageUrl = descImageUrl;
            this.width = width;
            this.height = height;
        }

        public java.lang.String getDescImageUrl() {
            return descImageUrl;
        }

        public java.lang.String getHeight() {
            return height;
        }

        public java.lang.String getWidth() {
            return width;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String descImageUrl;
        private java.lang.String width;
        private java.lang.String height;
    }

    public static class AlertBeforeSubmit {
        /**
         * Dialog content with a title, a body and two ConfirmOrCancle buttons. All four are
         * getter-only, and either button is null when its key is missing, so callers check each
         * before reading its text.
         */
        public AlertBeforeSubmit() {
        }

        public ConfirmOrCancle getCancel() {
            return cancel;
        }

        public ConfirmOrCancle getConfirm() {
            return confirm;
        }

        public java.lang.String getContent() {
            return content;
        }

        public java.lang.String getTitle() {
            return title;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String title;
        private java.lang.String content;
        private ConfirmOrCancle confirm;
        private ConfirmOrCancle cancel;
    }

    public static class ConfirmOrCancle {
        /**
         * Single-value button label, used for both the confirm and the cancel button of
         * AlertBeforeSubmit.
         */
        public ConfirmOrCancle() {
        }

        public java.lang.String getText() {
            return text;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String text;
    }

    public static class ProductTagsWithStyle {
        /**
         * Styled tag: a name plus background and font colors as text, getter-only; ProductInfo
         * holds a list of these beside its plain productTags list.
         */
        public ProductTagsWithStyle() {
        }

        public java.lang.String getBackgroundColor() {
            return backgroundColor;
        }

        public java.lang.String getFontColor() {
            return fontColor;
        }

        public java.lang.String getTagName() {
            return tagName;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String backgroundColor;
        private java.lang.String fontColor;
        private java.lang.String tagName;
    }

    public static class ProductInfo {
        /**
         * One product line in an order. Some getter names differ from their field names, and the
         * field name is what sets the JSON key: getCreatedAt reads created_at, getOri_price reads
         * oriPrice and getTotalAmount reads total_amount.
         */
        public ProductInfo() {
        }

        public java.lang.String getBrief() {
            return brief;
        }

        /**
         * Reads created_at, so the JSON key is created_at even though the accessors are camelCase;
         * the value is stored as text with no date parsing.
         */
        public java.lang.String getCreatedAt() {
            return created_at;
        }

        public DeliveryTimeInfo getDeliveryTimeInfo() {
            return deliveryTimeInfo;
        }

        public java.lang.String getDetails() {
            return details;
        }

        /**
         * getDiscountsTips and getDiscounts_tips share discountsTips, as do setDiscountsTips and
         * setDiscounts_tips; the key filled from JSON is discountsTips.
         */
        public java.lang.String getDiscountsTips() {
            return discountsTips;
        }

        public java.lang.String getDiscounts_tips() {
            return discountsTips;
        }

        /**
         * exchange_service and match_service are two separate lists of the same MatchService type,
         * each filled from its own key and null when that key is absent. OrderInfo also has an
         * exchange_service, but there it is a single ExchangeServiceBean.
         */
        public List<MatchService> getExchange_service() {
            return exchange_service;
        }

        public java.lang.String getIcon() {
            return icon;
        }

        public InfoProperties getInfoProperties() {
            return infoProperties;
        }

        /**
         * getIsExpandService and getIs_expand_service both read isExpandService, and both setter
         * spellings write it; the JSON key is isExpandService.
         */
        public java.lang.String getIsExpandService() {
            return isExpandService;
        }

        /**
         * isShowServers has only a camelCase getter and setter and is separate from
         * isExpandService; the two can hold different values.
         */
        public java.lang.String getIsShowServers() {
            return isShowServers;
        }

        public java.lang.String getIs_expand_service() {
            return isExpandService;
        }

        public java.lang.String getMainPic() {
            return mainPic;
        }

        public List<MatchService> getMatch_service() {
            return match_service;
        }

        /**
         * getOri_price reads oriPrice and setOri_price writes it; the JSON key is oriPrice, not
         * ori_price.
         */
        public java.lang.String getOri_price() {
            return oriPrice;
        }

        public java.lang.String getPrice() {
            return price;
        }

        public java.lang.String getProductId() {
            return productId;
        }

        public java.lang.String getProductName() {
            return productName;
        }

        /**
         * productTags holds plain names and productTagsWithStyle names with colors. They come from
         * different keys and are not kept in step, so one can be empty while the other is filled.
         */
        public List<String> getProductTags() {
            return productTags;
        }

        public List<ProductTagsWithStyle> getProductTagsWithStyle() {
            return productTagsWithStyle;
        }

        /**
         * getProductType has a snake_case writer setProduct_type and no camelCase setter; both
         * touch productType, whose JSON key is productType.
         */
        public java.lang.String getProductType() {
            return productType;
        }

        /**
         * purchaseNum is text; a count needs parsing, and a missing key yields null rather than 0.
         */
        public java.lang.String getPurchaseNum() {
            return purchaseNum;
        }

        /**
         * getReturnTips and getReturn_tips share returnTips, as the two setters do.
         */
        public java.lang.String getReturnTips() {
            return returnTips;
        }

        public java.lang.String getReturn_tips() {
            return returnTips;
        }

        public SaleDetailBean getSaleDetail() {
            return saleDetail;
        }

        public java.lang.String getSelected_ps() {
            return selected_ps;
        }

        public java.lang.String getShow_more_service_msg() {
            return show_more_service_msg;
        }

        public java.lang.String getSk() {
            return sk;
        }

        public java.lang.String getSku_id() {
            return sku_id;
        }

        /**
         * Each of the three tips colors has a camelCase and a snake_case getter and setter over
         * one field. For example setTips_font_color("x") makes getTipsFontColor() return "x".
         */
        public java.lang.String getTipsBackgroundColor() {
            return tipsBackgroundColor;
        }

        public java.lang.String getTipsBorderColor() {
            return tipsBorderColor;
        }

        public java.lang.String getTipsFontColor() {
            return tipsFontColor;
        }

        public java.lang.String getTips_background_color() {
            return tipsBackgroundColor;
        }

        public java.lang.String getTips_border_color() {
            return tipsBorderColor;
        }

        public java.lang.String getTips_font_color() {
            return tipsFontColor;
        }

        /**
         * Reads total_amount, so in ProductInfo the key is total_amount, while OrderInfo stores
         * its total in totalAmount; the same getter name maps to different keys in the two
         * classes.
         */
        public java.lang.String getTotalAmount() {
            return total_amount;
        }

        public void setBrief(java.lang.String brief) {
            this.brief = brief;
        }

        public void setCreatedAt(java.lang.String created_at) {
            this.created_at = created_at;
        }

        public void setDeliveryTimeInfo(DeliveryTimeInfo deliveryTimeInfo) {
            this.deliveryTimeInfo = deliveryTimeInfo;
        }

        public void setDetails(java.lang.String details) {
            this.details = details;
        }

        public void setDiscountsTips(java.lang.String discountsTips) {
            this.discountsTips = discountsTips;
        }

        public void setDiscounts_tips(java.lang.String discountsTips) {
            this.discountsTips = discountsTips;
        }

        public void setExchange_service(List<MatchService> exchange_service) {
            this.exchange_service = exchange_service;
        }

        public void setIcon(java.lang.String icon) {
            this.icon = icon;
        }

        public void setInfoProperties(InfoProperties infoProperties) {
            this.infoProperties = infoProperties;
        }

        public void setIsExpandService(java.lang.String isExpandService) {
            this.isExpandService = isExpandService;
        }

        public void setIsShowServers(java.lang.String isShowServers) {
            this.isShowServers = isShowServers;
        }

        public void setIs_expand_service(java.lang.String isExpandService) {
            this.isExpandService = isExpandService;
        }

        public void setMainPic(java.lang.String mainPic) {
            this.mainPic = mainPic;
        }

        public void setMatch_service(List<MatchService> match_service) {
            this.match_service = match_service;
        }

        public void setOri_price(java.lang.String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public void setPrice(java.lang.String price) {
            this.price = price;
        }

        public void setProductId(java.lang.String productId) {
            this.productId = productId;
        }

        public void setProductName(java.lang.String productName) {
            this.productName = productName;
        }

        public void setProduct_type(java.lang.String productType) {
            this.productType = productType;
        }

        public void setPurchaseNum(java.lang.String purchaseNum) {
            this.purchaseNum = purchaseNum;
        }

        public void setReturnTips(java.lang.String returnTips) {
            this.returnTips = returnTips;
        }

        public void setReturn_tips(java.lang.String returnTips) {
            this.returnTips = returnTips;
        }

        public void setSaleDetail(SaleDetailBean saleDetail) {
            this.saleDetail = saleDetail;
        }

        public void setSelected_ps(java.lang.String selected_ps) {
            this.selected_ps = selected_ps;
        }

        public void setShow_more_service_msg(java.lang.String show_more_service_msg) {
            this.show_more_service_msg = show_more_service_msg;
        }

        public void setSk(java.lang.String sk) {
            this.sk = sk;
        }

        public void setSku_id(java.lang.String sku_id) {
            this.sku_id = sku_id;
        }

        public void setTipsBackgroundColor(java.lang.String tipsBackgroundColor) {
            this.tipsBackgroundColor = tipsBackgroundColor;
        }

        public void setTipsBorderColor(java.lang.String tipsBorderColor) {
            this.tipsBorderColor = tipsBorderColor;
        }

        public void setTipsFontColor(java.lang.String tipsFontColor) {
            this.tipsFontColor = tipsFontColor;
        }

        public void setTips_background_color(java.lang.String tipsBackgroundColor) {
            this.tipsBackgroundColor = tipsBackgroundColor;
        }

        public void setTips_border_color(java.lang.String tipsBorderColor) {
            this.tipsBorderColor = tipsBorderColor;
        }

        public void setTips_font_color(java.lang.String tipsFontColor) {
            this.tipsFontColor = tipsFontColor;
        }

        public void setTotalAmount(java.lang.String total_amount) {
            this.total_amount = total_amount;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * deliveryTimeInfo is a DeliveryTimeInfo, which has no next-day tag, unlike the
         * DeliveryTimeBean held by ExpressInfo.
         */
        private DeliveryTimeInfo deliveryTimeInfo;
        private java.lang.String tipsFontColor;
        private java.lang.String tipsBorderColor;
        private java.lang.String discountsTips;
        private java.lang.String returnTips;
        private java.lang.String tipsBackgroundColor;
        private java.lang.String isExpandService;
        private SaleDetailBean saleDetail;
        private java.lang.String show_more_service_msg;
        /**
         * Declared as java.util.List, the same type as List elsewhere in this file; the qualified
         * spelling changes nothing.
         */
        private java.util.List<String> productTags;
        private java.lang.String productName;
        private java.util.List<ProductTagsWithStyle> productTagsWithStyle;
        private java.lang.String icon;
        private java.lang.String isShowServers;
        private java.lang.String productId;
        private java.lang.String purchaseNum;
        private java.util.List<MatchService> exchange_service;
        private java.util.List<MatchService> match_service;
        private java.lang.String oriPrice;
        private InfoProperties infoProperties;
        private java.lang.String created_at;
        private java.lang.String details;
        private java.lang.String sk;
        private java.lang.String mainPic;
        private java.lang.String total_amount;
        private java.lang.String price;
        private java.lang.String selected_ps;
        private java.lang.String brief;
        private java.lang.String productType;
        private java.lang.String sku_id;
    }

    public static class MatchService {
        /**
         * Service row in snake_case: each field and accessor uses one spelling, so keys such as
         * server_price fill it directly. It has tag_image and cover_image, which ServerInfo lacks,
         * and lacks ServerInfo's activity_img, dislog_select_status, icon, icon_out and tips_info;
         * every field here has a setter.
         */
        public MatchService() {
        }

        public java.lang.String getClassify_type() {
            return classify_type;
        }

        public java.lang.String getCover_image() {
            return cover_image;
        }

        /**
         * Returns null, not "0", when the key is missing, because fold_status has no initializer;
         * a check written against ServerInfo's default does not carry over.
         */
        public java.lang.String getFold_status() {
            return fold_status;
        }

        /**
         * is_select and select_status are separate fields here too, each with its own key and
         * setter.
         */
        public java.lang.String getIs_select() {
            return is_select;
        }

        public java.lang.String getIs_show_out() {
            return is_show_out;
        }

        public java.lang.String getIssue_img() {
            return issue_img;
        }

        public JumpInfo getJump_info() {
            return jump_info;
        }

        public java.lang.String getSelect_status() {
            return select_status;
        }

        public java.lang.String getServer_desc() {
            return server_desc;
        }

        public java.lang.String getServer_id() {
            return server_id;
        }

        public java.lang.String getServer_name() {
            return server_name;
        }

        public java.lang.String getServer_name2() {
            return server_name2;
        }

        public java.lang.String getServer_ori_price() {
            return server_ori_price;
        }

        public java.lang.String getServer_price() {
            return server_price;
        }

        public java.lang.String getServer_type() {
            return server_type;
        }

        public java.lang.String getSub_title() {
            return sub_title;
        }

        public java.lang.String getTag_image() {
            return tag_image;
        }

        public void setClassify_type(java.lang.String classify_type) {
            this.classify_type = classify_type;
        }

        public void setCover_image(java.lang.String cover_image) {
            this.cover_image = cover_image;
        }

        public void setFold_status(java.lang.String fold_status) {
            this.fold_status = fold_status;
        }

        public void setIs_select(java.lang.String is_select) {
            this.is_select = is_select;
        }

        public void setIs_show_out(java.lang.String is_show_out) {
            this.is_show_out = is_show_out;
        }

        public void setIssue_img(java.lang.String issue_img) {
            this.issue_img = issue_img;
        }

        public void setJump_info(JumpInfo jump_info) {
            this.jump_info = jump_info;
        }

        public void setSelect_status(java.lang.String select_status) {
            this.select_status = select_status;
        }

        public void setServer_desc(java.lang.String server_desc) {
            this.server_desc = server_desc;
        }

        public void setServer_id(java.lang.String server_id) {
            this.server_id = server_id;
        }

        public void setServer_name(java.lang.String server_name) {
            this.server_name = server_name;
        }

        public void setServer_name2(java.lang.String server_name2) {
            this.server_name2 = server_name2;
        }

        public void setServer_ori_price(java.lang.String server_ori_price) {
            this.server_ori_price = server_ori_price;
        }

        public void setServer_price(java.lang.String server_price) {
            this.server_price = server_price;
        }

        public void setServer_type(java.lang.String server_type) {
            this.server_type = server_type;
        }

        public void setSub_title(java.lang.String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTag_image(java.lang.String tag_image) {
            this.tag_image = tag_image;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String classify_type;
        private java.lang.String cover_image;
        private java.lang.String fold_status;
        private java.lang.String is_select;
        private java.lang.String is_show_out;
        private java.lang.String issue_img;
        private JumpInfo jump_info;
        private java.lang.String select_status;
        private java.lang.String server_desc;
        private java.lang.String server_id;
        private java.lang.String server_name;
        private java.lang.String server_name2;
        private java.lang.String server_ori_price;
        private java.lang.String server_price;
        private java.lang.String server_type;
        private java.lang.String sub_title;
        private java.lang.String tag_image;
    }

    public static class NextDayTagInfo {
        /**
         * Tag label with background and font colors, all settable; DeliveryTimeBean holds it as
         * nextDayTag.
         */
        public NextDayTagInfo() {
        }

        public java.lang.String getBackgroundColor() {
            return backgroundColor;
        }

        public java.lang.String getFontColor() {
            return fontColor;
        }

        public java.lang.String getTagName() {
            return tagName;
        }

        public void setBackgroundColor(java.lang.String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setFontColor(java.lang.String fontColor) {
            this.fontColor = fontColor;
        }

        public void setTagName(java.lang.String tagName) {
            this.tagName = tagName;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String tagName;
        private java.lang.String backgroundColor;
        private java.lang.String fontColor;
    }

    public static class SaleDetailBean {

        /**
         * Sale details for a product. secKillPriceCent is text like the other prices, and nothing
         * in this class converts it; infoId and saleId are separate identifiers, each filled from
         * its own key.
         */
        public SaleDetailBean() {
        }

        public java.lang.String getInfoId() {
            return infoId;
        }

        public java.lang.String getLeftText() {
            return leftText;
        }

        public java.lang.String getRightText() {
            return rightText;
        }

        public java.lang.String getSaleId() {
            return saleId;
        }

        public java.lang.String getSecKillPriceCent() {
            return secKillPriceCent;
        }

        public void setInfoId(java.lang.String infoId) {
            this.infoId = infoId;
        }

        public void setLeftText(java.lang.String leftText) {
            this.leftText = leftText;
        }

        public void setRightText(java.lang.String rightText) {
            this.rightText = rightText;
        }

        public void setSaleId(java.lang.String saleId) {
            this.saleId = saleId;
        }

        public void setSecKillPriceCent(java.lang.String secKillPriceCent) {
            this.secKillPriceCent = secKillPriceCent;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String rightText;
        private java.lang.String leftText;
        private java.lang.String saleId;
        private java.lang.String secKillPriceCent;
        private java.lang.String infoId;

    }

    public static class PriceStructureInfo {
        /**
         * One row of an order's price breakdown, with left and right labels, a right-side font
         * color, a priceKind and an optional AlertInfo. It is getter-only, and
         * OrderInfo.getPriceStructureList returns the list as deserialized.
         */
        public PriceStructureInfo() {
        }

        public AlertInfo getAlertInfo() {
            return alertInfo;
        }

        public java.lang.String getLeftName() {
            return leftName;
        }

        public java.lang.String getPriceKind() {
            return priceKind;
        }

        public java.lang.String getRightFontColor() {
            return rightFontColor;
        }

        public java.lang.String getRightName() {
            return rightName;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String priceKind;
        private java.lang.String leftName;
        private java.lang.String rightName;
        private java.lang.String rightFontColor;
        private AlertInfo alertInfo;
    }

    public static class ExpressInfo {
        /**
         * Delivery option. Its accessors use snake_case names such as getDelivery_id over
         * camelCase fields, so the JSON keys are deliveryId, deliveryName and isShow. postQcInfo
         * has a getter but no setter.
         */
        public ExpressInfo() {
        }

        public DeliveryTimeBean getDeliveryTime() {
            return deliveryTime;
        }

        public java.lang.String getDelivery_id() {
            return deliveryId;
        }

        public java.lang.String getDelivery_name() {
            return deliveryName;
        }

        public java.lang.String getIs_show() {
            return isShow;
        }

        public PostQcInfo getPostQcInfo() {
            return postQcInfo;
        }

        public void setDeliveryTime(DeliveryTimeBean deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setDelivery_id(java.lang.String deliveryId) {
            this.deliveryId = deliveryId;
        }

        public void setDelivery_name(java.lang.String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public void setIs_show(java.lang.String isShow) {
            this.isShow = isShow;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String deliveryId;
        private java.lang.String deliveryName;
        private PostQcInfo postQcInfo;
        private DeliveryTimeBean deliveryTime;
        private java.lang.String isShow;

    }

    public static class DeliveryTimeBean {
        /**
         * Delivery-time tag used in ExpressInfo, with an AlertInfo popup and a NextDayTagInfo.
         * ProductInfo uses the separate DeliveryTimeInfo, which has no next-day tag, so the two
         * are not interchangeable.
         */
        public DeliveryTimeBean() {
        }

        public AlertInfo getAlertInfo() {
            return alertInfo;
        }

        public java.lang.String getFontColor() {
            return fontColor;
        }

        public NextDayTagInfo getNextDayTag() {
            return nextDayTag;
        }

        public java.lang.String getTagName() {
            return tagName;
        }

        public void setAlertInfo(AlertInfo alertInfo) {
            this.alertInfo = alertInfo;
        }

        public void setFontColor(java.lang.String fontColor) {
            this.fontColor = fontColor;
        }

        public void setNextDayTag(NextDayTagInfo nextDayTag) {
            this.nextDayTag = nextDayTag;
        }

        public void setTagName(java.lang.String tagName) {
            this.tagName = tagName;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String tagName;
        private AlertInfo alertInfo;
        private java.lang.String fontColor;
        private NextDayTagInfo nextDayTag;
    }

    public static class GiftDescription {
        /**
         * desc and num are settable, orig_info has only a getter. num is text, so counting needs a
         * parse, and a missing key gives null.
         */
        public GiftDescription() {
        }

        public java.lang.String getDesc() {
            return desc;
        }

        public java.lang.String getNum() {
            return num;
        }

        public java.lang.String getOrig_info() {
            return orig_info;
        }

        public void setDesc(java.lang.String desc) {
            this.desc = desc;
        }

        public void setNum(java.lang.String num) {
            this.num = num;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String desc;
        private java.lang.String num;
        private java.lang.String orig_info;
    }

    public static class ReferralCodeInfo {
        /**
         * Referral block. The field name recomend_code is used as its JSON key, so renaming the
         * field would leave it null.
         */
        public ReferralCodeInfo() {
        }

        public java.lang.String getContent() {
            return content;
        }

        public java.lang.String getRecomend_code() {
            return recomend_code;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public void setContent(java.lang.String content) {
            this.content = content;
        }

        public void setRecomend_code(java.lang.String recomend_code) {
            this.recomend_code = recomend_code;
        }

        public void setTitle(java.lang.String title) {
            this.title = title;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String recomend_code;
        private java.lang.String title;
        private java.lang.String content;
    }

    public static class PostQcInfo {
        /**
         * Getter-only display block: text with start and end gradient colors, plus a description
         * title, icon, link and a width and height kept as text.
         */
        public PostQcInfo() {
        }

        public java.lang.String getDescriptionHeight() {
            return descriptionHeight;
        }

        public java.lang.String getDescriptionIconUrl() {
            return descriptionIconUrl;
        }

        public java.lang.String getDescriptionTitle() {
            return descriptionTitle;
        }

        public java.lang.String getDescriptionUrl() {
            return descriptionUrl;
        }

        public java.lang.String getDescriptionWidth() {
            return descriptionWidth;
        }

        public java.lang.String getPostQcText() {
            return postQcText;
        }

        public java.lang.String getPostQcTextGradientColorEnd() {
            return postQcTextGradientColorEnd;
        }

        public java.lang.String getPostQcTextGradientColorStart() {
            return postQcTextGradientColorStart;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String postQcTextGradientColorStart;
        private java.lang.String descriptionHeight;
        private java.lang.String descriptionTitle;
        private java.lang.String postQcText;
        private java.lang.String descriptionIconUrl;
        private java.lang.String postQcTextGradientColorEnd;
        private java.lang.String descriptionUrl;
        private java.lang.String descriptionWidth;
    }

    public static class UserNumberInfoBean {
        /**
         * Holds a title, value, description and help image, plus an IssueDetailBean with ordered
         * StepBean entries; OrderInfo reads it from key user_number_info.
         */
        public UserNumberInfoBean() {
        }

        public java.lang.String getDesc() {
            return desc;
        }

        public IssueDetailBean getIssue_detail() {
            return issue_detail;
        }

        public java.lang.String getIssue_img() {
            return issue_img;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public java.lang.String getValue() {
            return value;
        }

        public void setDesc(java.lang.String desc) {
            this.desc = desc;
        }

        public void setIssue_detail(IssueDetailBean issue_detail) {
            this.issue_detail = issue_detail;
        }

        public void setIssue_img(java.lang.String issue_img) {
            this.issue_img = issue_img;
        }

        public void setTitle(java.lang.String title) {
            this.title = title;
        }

        public void setValue(java.lang.String value) {
            this.value = value;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String desc;
        private java.lang.String value;
        private java.lang.String issue_img;
        private java.lang.String title;
        private IssueDetailBean issue_detail;

        public static class StepBean {
            /**
             * One step: an image, its proportion as text and a description, all settable.
             */
            public StepBean() {
            }

            public java.lang.String getImg() {
                return img;
            }

            public java.lang.String getProportion() {
                return proportion;
            }

            public java.lang.String getStep_desc() {
                return step_desc;
            }

            public void setImg(java.lang.String img) {
                this.img = img;
            }

            public void setProportion(java.lang.String proportion) {
                this.proportion = proportion;
            }

            public void setStep_desc(java.lang.String step_desc) {
                this.step_desc = step_desc;
            }
            public static ChangeQuickRedirect changeQuickRedirect;
            private java.lang.String img;
            private java.lang.String proportion;
            private java.lang.String step_desc;
        }

        public static class IssueDetailBean {
            /**
             * steps keeps the order of the JSON array; the list is returned and stored without
             * copying, so edits through either side are shared.
             */
            public IssueDetailBean() {
            }

            public List<StepBean> getSteps() {
                return steps;
            }

            public java.lang.String getTips() {
                return tips;
            }

            public void setSteps(List<StepBean> steps) {
                this.steps = steps;
            }

            public void setTips(java.lang.String tips) {
                this.tips = tips;
            }
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<StepBean> steps;
            private java.lang.String tips;
        }
    }

    public static class RemarkBean {
        /**
         * getIs_show reads isShow, so the JSON key is isShow; both values are text.
         */
        public RemarkBean() {
        }

        public java.lang.String getIs_show() {
            return isShow;
        }

        public java.lang.String getLabel() {
            return label;
        }

        public void setIs_show(java.lang.String isShow) {
            this.isShow = isShow;
        }

        public void setLabel(java.lang.String label) {
            this.label = label;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String isShow;
        private java.lang.String label;
    }

    public static class BonusGuide {
        /**
         * color has a getter but no setter, while fontColor and guideText can be changed in place.
         */
        public BonusGuide() {
        }

        public java.lang.String getColor() {
            return color;
        }

        public java.lang.String getFontColor() {
            return fontColor;
        }

        public java.lang.String getGuideText() {
            return guideText;
        }

        public void setFontColor(java.lang.String fontColor) {
            this.fontColor = fontColor;
        }

        public void setGuideText(java.lang.String guideText) {
            this.guideText = guideText;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String color;
        private java.lang.String guideText;
        private java.lang.String fontColor;
    }

    public static class OrderInfo {
        /**
         * One sub-order. Besides its products it groups service choices (normalServiceGroup,
         * specServiceGroup and the list specServiceGroup2), express options, price rows, and
         * bonus, sale, gift and recharge blocks. Several values have paired names over one field,
         * such as getGiftDescription and getGift_description.
         */
        public OrderInfo() {
        }

        public java.lang.String getActivityId() {
            return activityId;
        }

        public java.lang.String getActivityType() {
            return activityType;
        }

        public java.lang.String getBargain_price() {
            return bargain_price;
        }

        public BonusInfo getBonusInfo() {
            return bonusInfo;
        }

        public BundleInfo getBundleInfo() {
            return bundleInfo;
        }

        /**
         * canSwitchBonus, isShowBonus and selectBonusStatus are stored here as well as inside
         * BonusInfo and OverlayBonusInfo; the setters here write only this OrderInfo, never the
         * nested objects.
         */
        public java.lang.String getCanSwitchBonus() {
            return canSwitchBonus;
        }

        public java.lang.String getContractPrice() {
            return contractPrice;
        }

        public java.lang.String getContract_label() {
            return contract_label;
        }

        public java.lang.String getExchangeServiceStatus() {
            return exchangeServiceStatus;
        }

        /**
         * A single ExchangeServiceBean here, while ProductInfo's exchange_service is a list of
         * MatchService; same key name, different shapes, so the JSON at each level must match its
         * class.
         */
        public ExchangeServiceBean getExchange_service() {
            return exchange_service;
        }

        public List<ExpressInfo> getExpressList() {
            return expressList;
        }

        public java.lang.String getFoldingTitle() {
            return foldingTitle;
        }

        public FreightExtra getFreightExtra() {
            return freightExtra;
        }

        public GameZoneInfo getGame_zone_info() {
            return game_zone_info;
        }

        /**
         * getGiftDescription and getGift_description return the same field; the only writer is
         * setGiftDescription, and the JSON key is giftDescription.
         */
        public GiftDescription getGiftDescription() {
            return giftDescription;
        }

        public GiftDescription getGift_description() {
            return giftDescription;
        }

        public java.lang.String getIsFolding() {
            return isFolding;
        }

        public java.lang.String getIsShowBonus() {
            return isShowBonus;
        }

        public java.lang.String getIsShowContractPrice() {
            return isShowContractPrice;
        }

        /**
         * isShowSaleInfo has a getter but no setter, so it changes only when deserialized;
         * saleInfo itself can still be replaced by setSaleInfo.
         */
        public java.lang.String getIsShowSaleInfo() {
            return isShowSaleInfo;
        }

        public java.lang.String getIs_change_order() {
            return is_change_order;
        }

        public java.lang.String getLevel() {
            return level;
        }

        public NormalServiceGroup getNormalServiceGroup() {
            return normalServiceGroup;
        }

        public java.lang.String getOrderGroupType() {
            return orderGroupType;
        }

        /**
         * Primitive int: 0 when the key is absent, and a JSON null also leaves it at 0, since Gson
         * does not assign null to a primitive.
         */
        public int getOrderSize() {
            return orderSize;
        }

        public java.lang.String getOrderTitle() {
            return orderTitle;
        }

        public OverlayBonusInfo getOverlayBonusInfo() {
            return overlayBonusInfo;
        }

        public List<String> getPartsList() {
            return partsList;
        }

        public List<PriceStructureInfo> getPriceStructureList() {
            return priceStructureList;
        }

        /**
         * getProductList and setProductlist, with a lowercase l, both use productList, whose JSON
         * key is productList.
         */
        public List<ProductInfo> getProductList() {
            return productList;
        }

        public RechargeInfo getRecharge_info() {
            return recharge_info;
        }

        public ReferralCodeInfo getReferral_code_info() {
            return referral_code_info;
        }

        public java.lang.String getRemarkDetail() {
            return remarkDetail;
        }

        public RemarkBean getRemarks() {
            return remarks;
        }

        public SaleInfo getSaleInfo() {
            return saleInfo;
        }

        public java.lang.String getSelectBonusStatus() {
            return selectBonusStatus;
        }

        public java.lang.String getServiceExpand() {
            return serviceExpand;
        }

        public ServiceDescription getService_description() {
            return service_description;
        }

        public java.lang.String getSk() {
            return sk;
        }

        /**
         * specServiceGroup is one group with a setter; specServiceGroup2 is a list of groups with
         * no setter, filled only from its own key, so the two never mirror each other.
         */
        public NormalServiceGroup getSpecServiceGroup() {
            return specServiceGroup;
        }

        public List<NormalServiceGroup> getSpecServiceGroup2() {
            return specServiceGroup2;
        }

        /**
         * getTotalAmount and getTotal_amount both read totalAmount, and setTotalAmount and
         * setTotal_amount both write it; the key is totalAmount.
         */
        public java.lang.String getTotalAmount() {
            return totalAmount;
        }

        public java.lang.String getTotalPurchaseNum() {
            return totalPurchaseNum;
        }

        public java.lang.String getTotal_amount() {
            return totalAmount;
        }

        /**
         * The field, and so the JSON key, is user_number_info, though the accessors are camelCase.
         */
        public UserNumberInfoBean getUserNumberInfo() {
            return user_number_info;
        }

        public void setActivityId(java.lang.String activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(java.lang.String activityType) {
            this.activityType = activityType;
        }

        public void setBargain_price(java.lang.String bargain_price) {
            this.bargain_price = bargain_price;
        }

        public void setBonusInfo(BonusInfo bonusInfo) {
            this.bonusInfo = bonusInfo;
        }

        public void setBundleInfo(BundleInfo bundleInfo) {
            this.bundleInfo = bundleInfo;
        }

        public void setCanSwitchBonus(java.lang.String canSwitchBonus) {
            this.canSwitchBonus = canSwitchBonus;
        }

        public void setContractPrice(java.lang.String contractPrice) {
            this.contractPrice = contractPrice;
        }

        public void setContract_label(java.lang.String contract_label) {
            this.contract_label = contract_label;
        }

        public void setExchangeServiceStatus(java.lang.String exchangeServiceStatus) {
            this.exchangeServiceStatus = exchangeServiceStatus;
        }

        public void setExchange_service(ExchangeServiceBean exchange_service) {
            this.exchange_service = exchange_service;
        }

        public void setExpressList(List<ExpressInfo> expressList) {
            this.expressList = expressList;
        }

        public void setFoldingTitle(java.lang.String foldingTitle) {
            this.foldingTitle = foldingTitle;
        }

        public void setGame_zone_info(GameZoneInfo game_zone_info) {
            this.game_zone_info = game_zone_info;
        }

        public void setGiftDescription(GiftDescription giftDescription) {
            this.giftDescription = giftDescription;
        }

        public void setIsFolding(java.lang.String isFolding) {
            this.isFolding = isFolding;
        }

        public void setIsShowBonus(java.lang.String isShowBonus) {
            this.isShowBonus = isShowBonus;
        }

        public void setIsShowContractPrice(java.lang.String isShowContractPrice) {
            this.isShowContractPrice = isShowContractPrice;
        }

        public void setIs_change_order(java.lang.String is_change_order) {
            this.is_change_order = is_change_order;
        }

        public void setLevel(java.lang.String level) {
            this.level = level;
        }

        public void setNormalServiceGroup(NormalServiceGroup normalServiceGroup) {
            this.normalServiceGroup = normalServiceGroup;
        }

        public void setOrderGroupType(java.lang.String orderGroupType) {
            this.orderGroupType = orderGroupType;
        }

        public void setOrderSize(int orderSize) {
            this.orderSize = orderSize;
        }

        public void setOrderTitle(java.lang.String orderTitle) {
            this.orderTitle = orderTitle;
        }

        public void setOverlayBonusInfo(OverlayBonusInfo overlayBonusInfo) {
            this.overlayBonusInfo = overlayBonusInfo;
        }

        public void setPartsList(List<String> partsList) {
            this.partsList = partsList;
        }

        public void setProductlist(List<ProductInfo> productList) {
            this.productList = productList;
        }

        public void setRecharge_info(RechargeInfo recharge_info) {
            this.recharge_info = recharge_info;
        }

        public void setReferral_code_info(ReferralCodeInfo referral_code_info) {
            this.referral_code_info = referral_code_info;
        }

        public void setRemarkDetail(java.lang.String remarkDetail) {
            this.remarkDetail = remarkDetail;
        }

        public void setRemarks(RemarkBean remarks) {
            this.remarks = remarks;
        }

        public void setSaleInfo(SaleInfo saleInfo) {
            this.saleInfo = saleInfo;
        }

        public void setSelectBonusStatus(java.lang.String selectBonusStatus) {
            this.selectBonusStatus = selectBonusStatus;
        }

        public void setServiceExpand(java.lang.String serviceExpand) {
            this.serviceExpand = serviceExpand;
        }

        public void setService_description(ServiceDescription service_description) {
            this.service_description = service_description;
        }

        public void setSk(java.lang.String sk) {
            this.sk = sk;
        }

        public void setSpecServiceGroup(NormalServiceGroup specServiceGroup) {
            this.specServiceGroup = specServiceGroup;
        }

        public void setTotalAmount(java.lang.String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalPurchaseNum(java.lang.String totalPurchaseNum) {
            this.totalPurchaseNum = totalPurchaseNum;
        }

        public void setTotal_amount(java.lang.String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUserNumberInfo(UserNumberInfoBean user_number_info) {
            this.user_number_info = user_number_info;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String exchangeServiceStatus;
        private java.util.List<ExpressInfo> expressList;
        private java.lang.String foldingTitle;
        private java.lang.String level;
        private NormalServiceGroup normalServiceGroup;
        private java.lang.String orderGroupType;
        private RemarkBean remarks;
        private java.lang.String activityType;
        private List<String> partsList;
        private java.util.List<NormalServiceGroup> specServiceGroup2;
        private GiftDescription giftDescription;
        private java.lang.String serviceExpand;
        private ExchangeServiceBean exchange_service;
        private java.lang.String orderTitle;
        private java.lang.String isFolding;
        private java.lang.String contract_label;
        private java.lang.String isShowBonus;
        private OverlayBonusInfo overlayBonusInfo;
        private java.lang.String totalAmount;
        private BonusInfo bonusInfo;
        private java.lang.String isShowContractPrice;
        private java.lang.String remarkDetail;
        private NormalServiceGroup specServiceGroup;
        private java.lang.String canSwitchBonus;
        private GameZoneInfo game_zone_info;
        private java.lang.String activityId;
        private ReferralCodeInfo referral_code_info;
        private java.util.List<ProductInfo> productList;
        /**
         * Declared with the simple name String, the same java.lang.String type as the other text
         * fields.
         */
        private String is_change_order;
        private List<PriceStructureInfo> priceStructureList;
        private java.lang.String bargain_price;
        private FreightExtra freightExtra;
        private java.lang.String contractPrice;
        private java.lang.String totalPurchaseNum;
        private SaleInfo saleInfo;
        private java.lang.String selectBonusStatus;
        private java.lang.String sk;
        private java.lang.String isShowSaleInfo;
        private ServiceDescription service_description;
        private int orderSize;
        private BundleInfo bundleInfo;
        private UserNumberInfoBean user_number_info;
        private RechargeInfo recharge_info;
    }

    public static class ExchangeServiceBean {
        /**
         * Single service offer attached to an OrderInfo, with snake_case fields that are all
         * settable. Its icon is an IconBean, whose font_color and tag_name differ from the outer
         * Icon's fontColor and tagName, so the two icon types cannot share JSON.
         */
        public ExchangeServiceBean() {
        }

        public IconBean getIcon() {
            return icon;
        }

        /**
         * is_select and select_status are separate fields with separate keys; setting one leaves
         * the other unchanged.
         */
        public java.lang.String getIs_select() {
            return is_select;
        }

        public java.lang.String getJump_url() {
            return jump_url;
        }

        public java.lang.String getSelect_status() {
            return select_status;
        }

        public java.lang.String getService_desc() {
            return service_desc;
        }

        public java.lang.String getService_name() {
            return service_name;
        }

        public java.lang.String getService_orig_price() {
            return service_orig_price;
        }

        public java.lang.String getService_price() {
            return service_price;
        }

        public void setIcon(IconBean icon) {
            this.icon = icon;
        }

        public void setIs_select(java.lang.String is_select) {
            this.is_select = is_select;
        }

        public void setJump_url(java.lang.String jump_url) {
            this.jump_url = jump_url;
        }

        public void setSelect_status(java.lang.String select_status) {
            this.select_status = select_status;
        }

        public void setService_desc(java.lang.String service_desc) {
            this.service_desc = service_desc;
        }

        public void setService_name(java.lang.String service_name) {
            this.service_name = service_name;
        }

        public void setService_orig_price(java.lang.String service_orig_price) {
            this.service_orig_price = service_orig_price;
        }

        public void setService_price(java.lang.String service_price) {
            this.service_price = service_price;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String service_price;
        private java.lang.String service_orig_price;
        private java.lang.String select_status;
        private java.lang.String jump_url;
        private java.lang.String is_select;
        private IconBean icon;
        private java.lang.String service_name;
        private java.lang.String service_desc;
    }

    public static class ServiceDescription {
        /**
         * Title and content pair, both settable, read by OrderInfo from key service_description.
         */
        public ServiceDescription() {
        }

        public java.lang.String getContent() {
            return content;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public void setContent(java.lang.String content) {
            this.content = content;
        }

        public void setTitle(java.lang.String title) {
            this.title = title;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String content;
        private java.lang.String title;
    }

    public static class IconBean {
        /**
         * Tag style with snake_case keys tag_name and font_color plus color; all three are
         * settable.
         */
        public IconBean() {
        }

        public java.lang.String getColor() {
            return color;
        }

        public java.lang.String getFont_color() {
            return font_color;
        }

        public java.lang.String getTag_name() {
            return tag_name;
        }

        public void setColor(java.lang.String color) {
            this.color = color;
        }

        public void setFont_color(java.lang.String font_color) {
            this.font_color = font_color;
        }

        public void setTag_name(java.lang.String tag_name) {
            this.tag_name = tag_name;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String tag_name;
        private java.lang.String font_color;
        private java.lang.String color;
    }

    // 换货申请时的价格差异信息:
    // confirm_cn: 可支付
    // orig_order_price: 订单原价
    // old_product_price: 原产品价格
    // new_product_price: 新产品价格
    // change_amount: 换货申请金额
    // new_order_price: 新订单价格
    public static class ChangeProductInfo {
        /**
         * status_cn, can_pay and title also come from keys of the same spelling. All nine values
         * are text and all have getters and setters, so amounts need parsing before any comparison
         * or arithmetic.
         */
        public ChangeProductInfo() {
        }

        public java.lang.String getCan_pay() {
            return can_pay;
        }

        public java.lang.String getChange_amount() {
            return change_amount;
        }

        public java.lang.String getConfirm_cn() {
            return confirm_cn;
        }

        public java.lang.String getNew_order_price() {
            return new_order_price;
        }

        public java.lang.String getNew_product_price() {
            return new_product_price;
        }

        public java.lang.String getOld_product_price() {
            return old_product_price;
        }

        public java.lang.String getOrig_order_price() {
            return orig_order_price;
        }

        public java.lang.String getStatus_cn() {
            return status_cn;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public void setCan_pay(java.lang.String can_pay) {
            this.can_pay = can_pay;
        }

        public void setChange_amount(java.lang.String change_amount) {
            this.change_amount = change_amount;
        }

        public void setConfirm_cn(java.lang.String confirm_cn) {
            this.confirm_cn = confirm_cn;
        }

        public void setNew_order_price(java.lang.String new_order_price) {
            this.new_order_price = new_order_price;
        }

        public void setNew_product_price(java.lang.String new_product_price) {
            this.new_product_price = new_product_price;
        }

        public void setOld_product_price(java.lang.String old_product_price) {
            this.old_product_price = old_product_price;
        }

        public void setOrig_order_price(java.lang.String orig_order_price) {
            this.orig_order_price = orig_order_price;
        }

        public void setStatus_cn(java.lang.String status_cn) {
            this.status_cn = status_cn;
        }

        public void setTitle(java.lang.String title) {
            this.title = title;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String status_cn;
        private java.lang.String can_pay;
        private java.lang.String title;
        private java.lang.String confirm_cn;
        private java.lang.String old_product_price;
        private java.lang.String change_amount;
        private java.lang.String orig_order_price;
        private java.lang.String new_product_price;
        private java.lang.String new_order_price;
    }

    public static class AddressInfo {
        /**
         * Address with camelCase fields and no annotations, so it reads keys such as
         * addressStateId directly; AddressInfoBean reaches the same keys through SerializedName on
         * snake_case fields. Its tag is a nested Tags object, where AddressInfoBean's tag is a
         * plain string beside a list of UserAddressTagBean.
         */
        public AddressInfo() {
        }

        public java.lang.String getAddressBookId() {
            return addressBookId;
        }

        public java.lang.String getAddressCity() {
            return addressCity;
        }

        public java.lang.String getAddressCityId() {
            return addressCityId;
        }

        public java.lang.String getAddressCounty() {
            return addressCounty;
        }

        public java.lang.String getAddressCountyId() {
            return addressCountyId;
        }

        public java.lang.String getAddressMobilePhone() {
            return addressMobilePhone;
        }

        public java.lang.String getAddressName() {
            return addressName;
        }

        public java.lang.String getAddressState() {
            return addressState;
        }

        public java.lang.String getAddressStateId() {
            return addressStateId;
        }

        public java.lang.String getAddressStreet() {
            return addressStreet;
        }

        /**
         * isDefault and isEncryption are text flags, so checks compare strings with equals rather
         * than read booleans.
         */
        public java.lang.String getIsDefault() {
            return isDefault;
        }

        public java.lang.String getIsEncryption() {
            return isEncryption;
        }

        public java.lang.String getStreetNumber() {
            return streetNumber;
        }

        /**
         * Returns the nested AddressInfo.Tags, which holds its own id, name and isSelect.
         */
        public Tags getTag() {
            return tag;
        }

        public void setAddressBookId(java.lang.String addressBookId) {
            this.addressBookId = addressBookId;
        }

        public void setAddressCity(java.lang.String addressCity) {
            this.addressCity = addressCity;
        }

        public void setAddressCityId(java.lang.String addressCityId) {
            this.addressCityId = addressCityId;
        }

        public void setAddressCounty(java.lang.String addressCounty) {
            this.addressCounty = addressCounty;
        }

        public void setAddressCountyId(java.lang.String addressCountyId) {
            this.addressCountyId = addressCountyId;
        }

        public void setAddressMobilePhone(java.lang.String addressMobilePhone) {
            this.addressMobilePhone = addressMobilePhone;
        }

        public void setAddressName(java.lang.String addressName) {
            this.addressName = addressName;
        }

        public void setAddressState(java.lang.String addressState) {
            this.addressState = addressState;
        }

        public void setAddressStateId(java.lang.String addressStateId) {
            this.addressStateId = addressStateId;
        }

        public void setAddressStreet(java.lang.String addressStreet) {
            this.addressStreet = addressStreet;
        }

        public void setIsDefault(java.lang.String isDefault) {
            this.isDefault = isDefault;
        }

        public void setIsEncryption(java.lang.String isEncryption) {
            this.isEncryption = isEncryption;
        }

        public void setStreetNumber(java.lang.String streetNumber) {
            this.streetNumber = streetNumber;
        }

        public void setTag(Tags tag) {
            this.tag = tag;
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String addressCity;
        private java.lang.String isEncryption;
        private java.lang.String addressStreet;
        /**
         * No initializer, so addressBookId and the other fields are null when absent, unlike
         * AddressInfoBean, whose book id defaults to "-1".
         */
        private Tags tag;
        private java.lang.String addressMobilePhone;
        private java.lang.String streetNumber;
        private java.lang.String addressCounty;
        private java.lang.String addressState;
        private java.lang.String addressCityId;
        private java.lang.String addressBookId;
        private java.lang.String addressStateId;
        private java.lang.String addressCountyId;
        private java.lang.String isDefault;
        private java.lang.String addressName;

        /**
         * @description 地址标签的字段信息
         */
        public static class Tags {
            /**
             * Address tag with id, name and isSelect, all text and all settable.
             */
            public Tags() {
            }

            public java.lang.String getId() {
                return id;
            }

            public java.lang.String getIsSelect() {
                return isSelect;
            }

            public java.lang.String getName() {
                return name;
            }

            public void setId(java.lang.String id) {
                this.id = id;
            }

            public void setIsSelect(java.lang.String isSelect) {
                this.isSelect = isSelect;
            }

            public void setName(java.lang.String name) {
                this.name = name;
            }
            public static ChangeQuickRedirect changeQuickRedirect;
            private java.lang.String isSelect;
            private java.lang.String name;
            private java.lang.String id;
        }
    }

    public static class InfoProperties {
        /**
         * properties is a list of text and showType an int that reads 0 when its key is absent or
         * null.
         */
        public InfoProperties() {
        }

        public List<java.lang.String> getProperties() {
            return properties;
        }

        public int getShowType() {
            return showType;
        }

        public void setProperties(List<java.lang.String> properties) {
            this.properties = properties;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<java.lang.String> properties;
        private int showType;
    }

    public static class GameZoneInfo {
        /**
         * Picker data in three levels: a list of ItemBean zones, each with a zone_id, a zone_name
         * and a list of ServerItem entries. selValue, value and serve have setters, so a chosen
         * value can be stored back on the same object; title, desc, list and alert_title are
         * getter-only.
         */
        public GameZoneInfo() {
        }

        public java.lang.String getAlert_title() {
            return alert_title;
        }

        public java.lang.String getDesc() {
            return desc;
        }

        public List<ItemBean> getList() {
            return list;
        }

        public java.lang.String getSelValue() {
            return selValue;
        }

        public java.lang.String getServe() {
            return serve;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public java.lang.String getValue() {
            return value;
        }

        public void setSelValue(java.lang.String selValue) {
            this.selValue = selValue;
        }

        public void setServe(java.lang.String serve) {
            this.serve = serve;
        }

        public void setValue(java.lang.String value) {
            this.value = value;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String title;
        /**
         * The qualified GameZoneInfo.ItemBean names the same nested type as ItemBean inside this
         * class.
         */
        private java.util.List<GameZoneInfo.ItemBean> list;
        private java.lang.String desc;
        private java.lang.String selValue;
        private java.lang.String value;
        private java.lang.String serve;
        private java.lang.String alert_title;

        public static class ItemBean {
            /**
             * One zone with its list of ServerItem entries; serve_list is null when its key is
             * absent.
             */
            public ItemBean() {
            }

            public List<ServerItem> getServe_list() {
                return serve_list;
            }

            public java.lang.String getZone_id() {
                return zone_id;
            }

            public java.lang.String getZone_name() {
                return zone_name;
            }

            public void setServe_list(List<ServerItem> serve_list) {
                this.serve_list = serve_list;
            }

            public void setZone_id(java.lang.String zone_id) {
                this.zone_id = zone_id;
            }

            public void setZone_name(java.lang.String zone_name) {
                this.zone_name = zone_name;
            }
            public static ChangeQuickRedirect changeQuickRedirect;
            private java.lang.String zone_id;
            private java.util.List<GameZoneInfo.ItemBean.ServerItem> serve_list;
            private java.lang.String zone_name;


            public static class ServerItem {
                /**
                 * One entry inside a zone, with serve_id and serve_name kept as text.
                 */
                public ServerItem() {
                }

                public java.lang.String getServe_id() {
                    return serve_id;
                }

                public java.lang.String getServe_name() {
                    return serve_name;
                }

                public void setServe_id(java.lang.String serve_id) {
                    this.serve_id = serve_id;
                }

                public void setServe_name(java.lang.String serve_name) {
                    this.serve_name = serve_name;
                }
                public static ChangeQuickRedirect changeQuickRedirect;
                private java.lang.String serve_id;
                private java.lang.String serve_name;
            }
        }
    }

    public static class AddressFilter {
        /**
         * Three id lists at different levels, plus content text and is_blind_box_product. Any list
         * is null when its key is absent, so a check such as list.contains(id) needs a null guard
         * first.
         */
        public AddressFilter() {
        }

        public java.lang.String getContent() {
            return content;
        }

        public List<java.lang.String> getFilter_address_ids() {
            return filter_address_ids;
        }

        public List<java.lang.String> getFilter_area_address_ids() {
            return filter_area_address_ids;
        }

        public List<java.lang.String> getFilter_city_address_ids() {
            return filter_city_address_ids;
        }

        public java.lang.String getIs_blind_box_product() {
            return is_blind_box_product;
        }

        public void setContent(java.lang.String content) {
            this.content = content;
        }

        public void setFilter_address_ids(List<java.lang.String> filter_address_ids) {
            this.filter_address_ids = filter_address_ids;
        }

        public void setFilter_area_address_ids(List<java.lang.String> filter_area_address_ids) {
            this.filter_area_address_ids = filter_area_address_ids;
        }

        public void setFilter_city_address_ids(List<java.lang.String> filter_city_address_ids) {
            this.filter_city_address_ids = filter_city_address_ids;
        }

        public void setIs_blind_box_product(java.lang.String is_blind_box_product) {
            this.is_blind_box_product = is_blind_box_product;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String content;
        private java.util.List<java.lang.String> filter_address_ids;
        private java.util.List<java.lang.String> filter_city_address_ids;
        private java.util.List<java.lang.String> filter_area_address_ids;
        private java.lang.String is_blind_box_product;

    }

    public static class AddressInfoBean {
        /**
         * Snake_case fields mapped to camelCase JSON keys by SerializedName, except tags, tag,
         * isEncryption and submit_time, whose keys are their field names.
         */
        public AddressInfoBean() {
        }

        /**
         * Camel-case getter over address_book_id; it returns "-1" when the response had no
         * addressBookId key, because of the field initializer.
         */
        public java.lang.String getAddressBookId() {
            return address_book_id;
        }

        public java.lang.String getAddress_city() {
            return address_city;
        }

        public java.lang.String getAddress_city_id() {
            return address_city_id;
        }

        public java.lang.String getAddress_county() {
            return address_county;
        }

        public java.lang.String getAddress_county_id() {
            return address_county_id;
        }

        public java.lang.String getAddress_mobile_phone() {
            return address_mobile_phone;
        }

        public java.lang.String getAddress_name() {
            return address_name;
        }

        public java.lang.String getAddress_state() {
            return address_state;
        }

        public java.lang.String getAddress_state_id() {
            return address_state_id;
        }

        public java.lang.String getAddress_street() {
            return address_street;
        }

        public java.lang.String getIsEncryption() {
            return isEncryption;
        }

        public java.lang.String getIs_default() {
            return is_default;
        }

        public java.lang.String getStreet_number() {
            return street_number;
        }

        public java.lang.String getSubmit_time() {
            return submit_time;
        }

        /**
         * tag is a single string while getTags returns a list of UserAddressTagBean; they come
         * from keys tag and tags and are independent.
         */
        public java.lang.String getTag() {
            return tag;
        }

        public List<UserAddressTagBean> getTags() {
            return tags;
        }

        public void setAddressBookId(java.lang.String address_book_id) {
            this.address_book_id = address_book_id;
        }

        public void setAddress_city(java.lang.String address_city) {
            this.address_city = address_city;
        }

        public void setAddress_city_id(java.lang.String address_city_id) {
            this.address_city_id = address_city_id;
        }

        public void setAddress_county(java.lang.String address_county) {
            this.address_county = address_county;
        }

        public void setAddress_county_id(java.lang.String address_county_id) {
            this.address_county_id = address_county_id;
        }

        public void setAddress_mobile_phone(java.lang.String address_mobile_phone) {
            this.address_mobile_phone = address_mobile_phone;
        }

        public void setAddress_name(java.lang.String address_name) {
            this.address_name = address_name;
        }

        public void setAddress_state(java.lang.String address_state) {
            this.address_state = address_state;
        }

        public void setAddress_state_id(java.lang.String address_state_id) {
            this.address_state_id = address_state_id;
        }

        public void setAddress_street(java.lang.String address_street) {
            this.address_street = address_street;
        }

        public void setIsEncryption(java.lang.String isEncryption) {
            this.isEncryption = isEncryption;
        }

        public void setIs_default(java.lang.String is_default) {
            this.is_default = is_default;
        }

        public void setStreet_number(java.lang.String street_number) {
            this.street_number = street_number;
        }

        public void setSubmit_time(java.lang.String submit_time) {
            this.submit_time = submit_time;
        }

        public void setTag(java.lang.String tag) {
            this.tag = tag;
        }

        public void setTags(List<UserAddressTagBean> tags) {
            this.tags = tags;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * SerializedName sets the only key Gson reads and writes for this field, addressState, not
         * address_state; with no alternate names given, a body using the snake_case spelling
         * leaves it null.
         */
        @SerializedName("addressState")
        private java.lang.String address_state;
        /**
         * No annotation, so the key is tags; the list is returned and stored without copying.
         */
        private java.util.List<UserAddressTagBean> tags;
        @SerializedName("addressCounty")
        private java.lang.String address_county;
        @SerializedName("addressStateId")
        private java.lang.String address_state_id;
        private java.lang.String tag;
        @SerializedName("addressMobilePhone")
        private java.lang.String address_mobile_phone;
        @SerializedName("addressCountyId")
        private java.lang.String address_county_id;
        /**
         * "-1" is kept whenever the response lacks addressBookId, because Gson uses the
         * no-argument constructor and the initializer runs first; an explicit null in the JSON
         * replaces it with null.
         */
        @SerializedName("addressBookId")
        private java.lang.String address_book_id = "-1";
        @SerializedName("isDefault")
        private java.lang.String is_default;
        @SerializedName("addressName")
        private java.lang.String address_name;
        @SerializedName("addressStreet")
        private java.lang.String address_street;
        @SerializedName("streetNumber")
        private java.lang.String street_number;
        /**
         * No annotation, so the key is isEncryption, the same spelling as in AddressInfo.
         */
        private java.lang.String isEncryption;
        @SerializedName("addressCityId")
        private java.lang.String address_city_id;
        @SerializedName("addressCity")
        private java.lang.String address_city;
        /**
         * No annotation, so the key is submit_time; it is text with no parsing here.
         */
        private java.lang.String submit_time;

    }

    public static class FreightExtra {
        /**
         * Getter-only extra for freight: a link, an image URL and its ratio as text, so the ratio
         * needs parsing before use.
         */
        public FreightExtra() {
        }

        public java.lang.String getAlertH5Url() {
            return alertH5Url;
        }

        public java.lang.String getPicRatio() {
            return picRatio;
        }

        public java.lang.String getPicUrl() {
            return picUrl;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String alertH5Url;
        private java.lang.String picUrl;
        private java.lang.String picRatio;
    }


    /**
     * @description 充值数据
     */
    public static class RechargeInfo {
        /**
         * type, title, desc and value are free text, all settable; the class checks none of them.
         */
        public RechargeInfo() {
        }

        public java.lang.String getDesc() {
            return desc;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public java.lang.String getType() {
            return type;
        }

        public java.lang.String getValue() {
            return value;
        }

        public void setDesc(java.lang.String desc) {
            this.desc = desc;
        }

        public void setTitle(java.lang.String title) {
            this.title = title;
        }

        public void setType(java.lang.String type) {
            this.type = type;
        }

        public void setValue(java.lang.String value) {
            this.value = value;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String type;
        private java.lang.String title;
        private java.lang.String desc;
        private java.lang.String value;
    }

    public static class BargainOrderList {

        /**
         * Title and price pair, both text and settable.
         */
        public BargainOrderList() {
        }

        public java.lang.String getPrice() {
            return price;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public void setPrice(java.lang.String price) {
            this.price = price;
        }

        public void setTitle(java.lang.String title) {
            this.title = title;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String title;
        private java.lang.String price;
    }

    public static class AlertInfo {
        /**
         * Popup used by PriceStructureInfo, DeliveryTimeBean and DeliveryTimeInfo. Unlike
         * ServicesAlertInfo it has no type code; buttonName and alertImgUrlForNewUI have getters
         * only.
         */
        public AlertInfo() {
        }

        public java.lang.String getAlertContent() {
            return alertContent;
        }

        public java.lang.String getAlertImgUrl() {
            return alertImgUrl;
        }

        public java.lang.String getAlertImgUrlForNewUI() {
            return alertImgUrlForNewUI;
        }

        public java.lang.String getAlertTitle() {
            return alertTitle;
        }

        public java.lang.String getButtonName() {
            return buttonName;
        }

        public void setAlertContent(java.lang.String alertContent) {
            this.alertContent = alertContent;
        }

        public void setAlertImgUrl(java.lang.String alertImgUrl) {
            this.alertImgUrl = alertImgUrl;
        }

        public void setAlertTitle(java.lang.String alertTitle) {
            this.alertTitle = alertTitle;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String alertContent;
        private java.lang.String alertImgUrl;
        private java.lang.String alertTitle;
        private java.lang.String buttonName;
        private java.lang.String alertImgUrlForNewUI;

    }

    public static class DeliveryTimeInfo {
        /**
         * getFont_color reads fontColor and getTag_name reads tagName, so the JSON keys are
         * fontColor and tagName, as in DeliveryTimeBean; alertInfo has no setter.
         */
        public DeliveryTimeInfo() {
        }

        public AlertInfo getAlertInfo() {
            return alertInfo;
        }

        public java.lang.String getFont_color() {
            return fontColor;
        }

        public java.lang.String getTag_name() {
            return tagName;
        }

        public void setFont_color(java.lang.String fontColor) {
            this.fontColor = fontColor;
        }

        public void setTag_name(java.lang.String tagName) {
            this.tagName = tagName;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String tagName;
        private java.lang.String fontColor;
        private AlertInfo alertInfo;
    }

    public static class SaleInfo {
        /**
         * saleId and saleNum are settable; title, desc and icon are getter-only. saleNum is text,
         * so a count needs parsing.
         */
        public SaleInfo() {
        }

        public java.lang.String getDesc() {
            return desc;
        }

        /**
         * Inside SaleInfo the simple name Icon means the nested SaleInfo.Icon, which shadows the
         * outer class, so this returns backgroundColor, borderColor, fontColor and fontName, not
         * the outer Icon's fields.
         */
        public Icon getIcon() {
            return icon;
        }

        public java.lang.String getSaleId() {
            return saleId;
        }

        public java.lang.String getSaleNum() {
            return saleNum;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public void setSaleId(java.lang.String saleId) {
            this.saleId = saleId;
        }

        public void setSaleNum(java.lang.String saleNum) {
            this.saleNum = saleNum;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String title;
        private java.lang.String desc;
        private java.lang.String saleId;
        private java.lang.String saleNum;
        private Icon icon;

        public static class Icon {
            /**
             * Getter-only style block; its fields differ from the outer Icon, so JSON shaped for
             * one does not fill the other.
             */
            public Icon() {
            }

            public java.lang.String getBackgroundColor() {
                return backgroundColor;
            }

            public java.lang.String getBorderColor() {
                return borderColor;
            }

            public java.lang.String getFontColor() {
                return fontColor;
            }

            public java.lang.String getFontName() {
                return fontName;
            }
            public static ChangeQuickRedirect changeQuickRedirect;
            private java.lang.String backgroundColor;
            private java.lang.String fontColor;
            private java.lang.String fontName;
            private java.lang.String borderColor;
        }
    }

    public static class OverlayBonusInfo {
        /**
         * Holds five bonus values: id, number, change status and the canSwitchBonus and
         * isShowBonus flags, all settable. BonusInfo has the same five plus more, and OrderInfo
         * keeps its own canSwitchBonus and isShowBonus; none of these copies updates another.
         */
        public OverlayBonusInfo() {
        }

        public java.lang.String getBonusId() {
            return bonusId;
        }

        public java.lang.String getBonusNum() {
            return bonusNum;
        }

        public java.lang.String getCanSwitchBonus() {
            return canSwitchBonus;
        }

        public java.lang.String getChangeBonusStatus() {
            return changeBonusStatus;
        }

        public java.lang.String getIsShowBonus() {
            return isShowBonus;
        }

        public void setBonusId(java.lang.String bonusId) {
            this.bonusId = bonusId;
        }

        public void setBonusNum(java.lang.String bonusNum) {
            this.bonusNum = bonusNum;
        }

        public void setCanSwitchBonus(java.lang.String canSwitchBonus) {
            this.canSwitchBonus = canSwitchBonus;
        }

        public void setChangeBonusStatus(java.lang.String changeBonusStatus) {
            this.changeBonusStatus = changeBonusStatus;
        }

        public void setIsShowBonus(java.lang.String isShowBonus) {
            this.isShowBonus = isShowBonus;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String bonusId;
        private java.lang.String bonusNum;
        private java.lang.String changeBonusStatus;
        private java.lang.String canSwitchBonus;
        private java.lang.String isShowBonus;
    }

    public static class BonusInfo {
        /**
         * icon here is the outer SureOrderBean2.Icon with color, border_color, tagName and
         * fontColor, not SaleInfo.Icon. bonusGuide has a getter but no setter, while the other
         * eight fields are settable.
         */
        public BonusInfo() {
        }

        public BonusGuide getBonusGuide() {
            return bonusGuide;
        }

        public java.lang.String getBonusId() {
            return bonusId;
        }

        public java.lang.String getBonusNum() {
            return bonusNum;
        }

        public java.lang.String getCanSwitchBonus() {
            return canSwitchBonus;
        }

        public java.lang.String getChangeBonusStatus() {
            return changeBonusStatus;
        }

        public Icon getIcon() {
            return icon;
        }

        public java.lang.String getIsShowBonus() {
            return isShowBonus;
        }

        /**
         * redPlanId and bonusId are separate identifiers with separate keys, each settable on its
         * own.
         */
        public java.lang.String getRedPlanId() {
            return redPlanId;
        }

        public java.lang.String getUseTips() {
            return useTips;
        }

        public void setBonusId(java.lang.String bonusId) {
            this.bonusId = bonusId;
        }

        public void setBonusNum(java.lang.String bonusNum) {
            this.bonusNum = bonusNum;
        }

        public void setCanSwitchBonus(java.lang.String canSwitchBonus) {
            this.canSwitchBonus = canSwitchBonus;
        }

        public void setChangeBonusStatus(java.lang.String changeBonusStatus) {
            this.changeBonusStatus = changeBonusStatus;
        }

        public void setIcon(Icon icon) {
            this.icon = icon;
        }

        public void setIsShowBonus(java.lang.String isShowBonus) {
            this.isShowBonus = isShowBonus;
        }

        public void setRedPlanId(java.lang.String redPlanId) {
            this.redPlanId = redPlanId;
        }

        public void setUseTips(java.lang.String useTips) {
            this.useTips = useTips;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        private java.lang.String useTips;
        private java.lang.String redPlanId;
        private java.lang.String bonusId;
        private Icon icon;
        private java.lang.String changeBonusStatus;
        private BonusGuide bonusGuide;
        private java.lang.String canSwitchBonus;
        private java.lang.String isShowBonus;
        private java.lang.String bonusNum;
    }

}
