package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * A mall order's detail page: its status and countdowns, address, products and services, amounts
 * and payments, the buttons it offers (with their confirm popups and reasons), after-sale tips and
 * the customer-service entry.
 */
public class OrderDetailBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderInfoBean> orderInfo;
        private AftersaleTips aftersaleTips;
        private CustomerInfo customerInfo;
        private ExchangeService exchangeService;

        public List<OrderInfoBean> getOrderInfo() {
            return orderInfo;
        }

        public AftersaleTips getAftersaleTips() {
            return aftersaleTips;
        }

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }

        public ExchangeService getExchangeService() {
            return exchangeService;
        }
    }

    public static class OrderInfoBean {
        private List<AccountInfo> account_info;
        private AddressInfo addressInfo;
        private AddressInfo address_info;
        private String after_id;
        private String aftersale_status;
        private List<AmountDetail> amountDetail;
        private BargainEarnestInfo bargain_earnest_info;
        private String bargain_id;
        private String bonusAmount;
        private BuyerRemarks buyerRemarks;
        private String cancelIcon;
        private String cancelReason;
        private String cancelString;
        private String cancel_stamp;
        private String fq_num;
        private String groupPaidAmount;
        private String groupUnPayAmount;
        private String group_config;
        private String isPay;
        private String is_show_snapshot;
        private String jump_snapshot_url;
        private String jump_url;
        private String m_order_no;
        private OrderAttr orderAttr;
        private List<OrderButtons> orderButtons;
        private String orderId;
        private OrderSimpleList orderSimpleList;
        private String orderStatusDesc;
        private String orderType;
        private String order_status;
        private List<PayStatusList> payStatusList;
        private String paymentId;
        private List<ProductInfo> productInfo;
        private String promptTips;
        private String proportion;
        private String qgActivityType;
        private String qg_activity_countdown;
        private List<ServicesInfo> serveList;
        private String showMoneyDetailStatus;
        private String totalOrderPrice;
        private String virtual_items_msg;

        public List<AccountInfo> getAccount_info() {
            return account_info;
        }

        public AddressInfo getAddressInfo() {
            return addressInfo;
        }

        public AddressInfo getAddress_info() {
            return address_info;
        }

        public String getAfter_id() {
            return after_id;
        }

        public String getAftersale_status() {
            return aftersale_status;
        }

        public List<AmountDetail> getAmountDetail() {
            return amountDetail;
        }

        public BargainEarnestInfo getBargain_earnest_info() {
            return bargain_earnest_info;
        }

        public String getBargain_id() {
            return bargain_id;
        }

        public String getBonusAmount() {
            return bonusAmount;
        }

        public BuyerRemarks getBuyerRemarks() {
            return buyerRemarks;
        }

        public String getCancelIcon() {
            return cancelIcon;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public String getCancelString() {
            return cancelString;
        }

        public String getCancel_stamp() {
            return cancel_stamp;
        }

        public String getFq_num() {
            return fq_num;
        }

        public String getGroupPaidAmount() {
            return groupPaidAmount;
        }

        public String getGroupUnPayAmount() {
            return groupUnPayAmount;
        }

        public String getGroup_config() {
            return group_config;
        }

        public String getIsPay() {
            return isPay;
        }

        public String getIs_show_snapshot() {
            return is_show_snapshot;
        }

        public String getJump_snapshot_url() {
            return jump_snapshot_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getM_order_no() {
            return m_order_no;
        }

        public OrderAttr getOrderAttr() {
            return orderAttr;
        }

        public List<OrderButtons> getOrderButtons() {
            return orderButtons;
        }

        public String getOrderId() {
            return orderId;
        }

        public OrderSimpleList getOrderSimpleList() {
            return orderSimpleList;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrder_status() {
            return order_status;
        }

        public List<PayStatusList> getPayStatusList() {
            return payStatusList;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public List<ProductInfo> getProductInfo() {
            return productInfo;
        }

        public String getPromptTips() {
            return promptTips;
        }

        public String getProportion() {
            return proportion;
        }

        public String getQgActivityType() {
            return qgActivityType;
        }

        public String getQg_activity_countdown() {
            return qg_activity_countdown;
        }

        public List<ServicesInfo> getServeList() {
            return serveList;
        }

        public String getShowMoneyDetailStatus() {
            return showMoneyDetailStatus;
        }

        public String getTotalOrderPrice() {
            return totalOrderPrice;
        }

        public String getVirtual_items_msg() {
            return virtual_items_msg;
        }
    }

    public static class AccountInfo {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    public static class AddressInfo {
        private String addressId;
        private String contacts;
        private String detailAddress;
        private String phone;

        public String getAddressId() {
            return addressId;
        }

        public String getContacts() {
            return contacts;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class AftersaleTips {
        private String content;
        private String tag;

        public String getContent() {
            return content;
        }

        public String getTag() {
            return tag;
        }
    }

    public static class Alert {
        private String title;
        private String content;
        private String styleContent;
        private String sure;
        private String cancel;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStyleContent() {
            return styleContent;
        }

        public String getSure() {
            return sure;
        }

        public String getCancel() {
            return cancel;
        }
    }

    public static class AmountDetail {
        private String title;
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }
    }

    public static class BargainEarnestInfo {
        private String name;
        private String desc;
        private String price;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class BuyerRemarks {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class CustomerInfo {
        private RequestData requestData;
        private String imgUrl;

        public RequestData getRequestData() {
            return requestData;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class RequestData {
        private String buttonCode;

        public String getButtonCode() {
            return buttonCode;
        }
    }

    public static class ExchangeService {
        private String service_name;
        private String service_desc;
        private String service_price;

        public String getService_name() {
            return service_name;
        }

        public String getService_desc() {
            return service_desc;
        }

        public String getService_price() {
            return service_price;
        }
    }

    public static class OrderAttr {
        private String refundPayTag;
        private String refundPayValue;

        public String getRefundPayTag() {
            return refundPayTag;
        }

        public String getRefundPayValue() {
            return refundPayValue;
        }
    }

    public static class OrderButtons {
        private String desc;
        private int eventType;
        private String jumpUrl;
        private String iconUrl;
        private String proportion;
        private String fontColor;
        private String backgroundColor;
        private String borderColor;
        private Alert alert;
        private List<ReasonBean> refundReason;
        private SureOrderPayInfo.PayConfig payCashierConfig;

        public String getDesc() {
            return desc;
        }

        public int getEventType() {
            return eventType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getProportion() {
            return proportion;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public Alert getAlert() {
            return alert;
        }

        public List<ReasonBean> getRefundReason() {
            return refundReason;
        }

        public SureOrderPayInfo.PayConfig getPayCashierConfig() {
            return payCashierConfig;
        }
    }

    public static class OrderInfo {
        private String type;
        private String msg;
        private String pasteStr;

        public String getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public String getPasteStr() {
            return pasteStr;
        }
    }

    public static class OrderSimpleList {
        private List<OrderInfo> orderInfo;
        private List<PaymentList> paymentList;

        public List<OrderInfo> getOrderInfo() {
            return orderInfo;
        }

        public List<PaymentList> getPaymentList() {
            return paymentList;
        }
    }

    public static class PayStatusList {
        private String statusMsg;
        private String amount;
        private String amountFromMsg;
        private String color;

        public String getStatusMsg() {
            return statusMsg;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmountFromMsg() {
            return amountFromMsg;
        }

        public String getColor() {
            return color;
        }
    }

    public static class PaymentList {
        private String msg;
        private String color;
        private String fontSize;

        public String getMsg() {
            return msg;
        }

        public String getColor() {
            return color;
        }

        public String getFontSize() {
            return fontSize;
        }
    }

    public static class ProductInfo {
        private String infoId;
        private String sku_id;
        private String pat_id;
        private String productName;
        private String productType;
        private String mainPic;
        private String price;
        private String ori_price;
        private String purchaseNum;
        private String jumpProductDetailsUrl;

        public String getInfoId() {
            return infoId;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getPat_id() {
            return pat_id;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductType() {
            return productType;
        }

        public String getMainPic() {
            return mainPic;
        }

        public String getPrice() {
            return price;
        }

        public String getOri_price() {
            return ori_price;
        }

        public String getPurchaseNum() {
            return purchaseNum;
        }

        public String getJumpProductDetailsUrl() {
            return jumpProductDetailsUrl;
        }
    }

    public static class ReasonBean {
        private String reasonDesc;

        public String getReasonDesc() {
            return reasonDesc;
        }
    }

    public static class ServicesInfo {
        private String servername;
        private String serverPrice;

        public String getServername() {
            return servername;
        }

        public String getServerPrice() {
            return serverPrice;
        }
    }
}
