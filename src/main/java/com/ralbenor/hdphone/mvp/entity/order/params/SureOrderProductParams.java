/*
 * Holds the parameters for one product line of an order being confirmed, as mutable strings plus a
 * nested list of server selections, filled through setters and read back through getters. Five
 * identifiers carry Gson @SerializedName with a snake_case alternate, so one instance can be read
 * from either camelCase or snake_case JSON and is written back under the camelCase name. No method
 * checks, converts or derives any value. toString gives a readable dump for logs unless a Robust
 * patch takes it over.
 */
package com.ralbenor.hdphone.mvp.entity.order.params;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SureOrderProductParams {
    /**
     * Static Robust hook shared by all instances; Gson skips static fields by default, so it never
     * appears in the JSON. While it stays null, the patchable method below runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reading accepts productId or product_id; if one JSON object holds both, Gson keeps the one
     * read last, and writing always uses productId. The same rule holds for the other four
     * annotated fields below.
     */
    @SerializedName(value = "productId", alternate = "product_id")
    private String productId;
    @SerializedName(value = "productType", alternate = "product_type")
    private String productType;
    /**
     * Unannotated fields such as infoId match only their exact field name under default naming, so
     * a snake_case key like info_id would leave this null.
     */
    private String infoId;
    @SerializedName(value = "customizedId", alternate = "customized_id")
    private String customizedId;
    @SerializedName(value = "skuId", alternate = "sku_id")
    private String skuId;
    /**
     * num and price are strings, not numbers: a quantity of 2 arrives as "2", any total must parse
     * it first, and a missing key leaves null rather than zero.
     */
    private String num;
    private String price;
    private String sk;
    /**
     * Nothing here links serverIds to serverInfo or serviceIds. Each one is set on its own.
     */
    @SerializedName(value = "serverIds", alternate = "server_ids")
    private String serverIds;
    private String saleId;
    private String serviceIds;

    private String exchangeServiceStatus;
    private String changeBonusStatus;
    /**
     * Each entry pairs a serverId with its selectStatus.
     */
    private List<ServerInfo> serverInfo;

    // 充值账号信息
    private String rechargeAccount;
    private String accountZone;
    private String accountServe;

    /** 附加参数 */
    private String bonusId;
    private String overlayBonusId;
    private String mainInfoId;
    private String metric;
    private String bonusIds;
    private String bundleActivityId;
    private String isExpandService;
    private String bundleScene;
    private String bundleSelected;
    private String showFinenessType;
    private String isFolding;
    private String remarkDetail;
    /**
     * This is the only primitive field. It stays false when never set or when the JSON lacks the
     * key, and it is written as a JSON boolean rather than a string.
     */
    private boolean showFinenessTypePassed;

    public String getAccountServe() {
        return accountServe;
    }

    public String getAccountZone() {
        return accountZone;
    }

    public String getBonusId() {
        return bonusId;
    }

    public String getBonusIds() {
        return bonusIds;
    }

    public String getBundleActivityId() {
        return bundleActivityId;
    }

    public String getBundleScene() {
        return bundleScene;
    }

    public String getBundleSelected() {
        return bundleSelected;
    }

    public String getChangeBonusStatus() {
        return changeBonusStatus;
    }

    public String getCustomizedId() {
        return customizedId;
    }

    public String getExchangeServiceStatus() {
        return exchangeServiceStatus;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getIsExpandService() {
        return isExpandService;
    }

    public String getIsFolding() {
        return isFolding;
    }

    public String getMainInfoId() {
        return mainInfoId;
    }

    public String getMetric() {
        return metric;
    }

    public String getNum() {
        return num;
    }

    public String getOverlayBonusId() {
        return overlayBonusId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getRechargeAccount() {
        return rechargeAccount;
    }

    public String getRemarkDetail() {
        return remarkDetail;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getServerIds() {
        return serverIds;
    }

    public List<ServerInfo> getServerInfo() {
        return serverInfo;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public String getShowFinenessType() {
        return showFinenessType;
    }

    public String getSk() {
        return sk;
    }

    public String getSkuId() {
        return skuId;
    }

    /**
     * Gson reads and writes the field itself, named showFinenessTypePassed, not this is-prefixed
     * accessor.
     */
    public boolean isShowFinenessTypePassed() {
        return showFinenessTypePassed;
    }

    public void setAccountServe(String accountServe) {
        this.accountServe = accountServe;
    }

    public void setAccountZone(String accountZone) {
        this.accountZone = accountZone;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setBonusIds(String bonusIds) {
        this.bonusIds = bonusIds;
    }

    public void setBundleActivityId(String bundleActivityId) {
        this.bundleActivityId = bundleActivityId;
    }

    public void setBundleScene(String bundleScene) {
        this.bundleScene = bundleScene;
    }

    public void setBundleSelected(String bundleSelected) {
        this.bundleSelected = bundleSelected;
    }

    public void setChangeBonusStatus(String changeBonusStatus) {
        this.changeBonusStatus = changeBonusStatus;
    }

    public void setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
    }

    public void setExchangeServiceStatus(String exchangeServiceStatus) {
        this.exchangeServiceStatus = exchangeServiceStatus;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setIsExpandService(String isExpandService) {
        this.isExpandService = isExpandService;
    }

    public void setIsFolding(String isFolding) {
        this.isFolding = isFolding;
    }

    public void setMainInfoId(String mainInfoId) {
        this.mainInfoId = mainInfoId;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOverlayBonusId(String overlayBonusId) {
        this.overlayBonusId = overlayBonusId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRechargeAccount(String rechargeAccount) {
        this.rechargeAccount = rechargeAccount;
    }

    public void setRemarkDetail(String remarkDetail) {
        this.remarkDetail = remarkDetail;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setServerIds(String serverIds) {
        this.serverIds = serverIds;
    }

    /**
     * Stores the given list itself, so the caller and this object share it and later edits show up
     * here. Passing null drops the key from output under Gson's default of omitting nulls.
     */
    public void setServerInfo(List<ServerInfo> serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setShowFinenessType(String showFinenessType) {
        this.showFinenessType = showFinenessType;
    }

    public void setShowFinenessTypePassed(boolean showFinenessTypePassed) {
        this.showFinenessTypePassed = showFinenessTypePassed;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @Override
    public String toString() {
        // The Robust dispatcher is asked first. When a patch claims this method, isSupported is
        // true and the patch's string is returned instead of the text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5651, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints 22 of the 30 fields. overlayBonusId, mainInfoId, metric, bundleActivityId,
        // bundleScene, bundleSelected, isFolding and remarkDetail are not shown. Null values print
        // as text, for example sk='null'. serverInfo goes through List.toString, and since
        // ServerInfo has no toString of its own, each entry appears as class name and hash.
        return "SureOrderProductParams{" +
                "productId='" + productId + '\'' +
                ", infoId='" + infoId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", num='" + num + '\'' +
                ", price='" + price + '\'' +
                ", sk='" + sk + '\'' +
                ", serverIds='" + serverIds + '\'' +
                ", productType='" + productType + '\'' +
                ", bonusId='" + bonusId + '\'' +
                ", isExpandService='" + isExpandService + '\'' +
                ", exchangeServiceStatus='" + exchangeServiceStatus + '\'' +
                ", changeBonusStatus='" + changeBonusStatus + '\'' +
                ", serverInfo=" + serverInfo +
                ", rechargeAccount='" + rechargeAccount + '\'' +
                ", accountZone='" + accountZone + '\'' +
                ", accountServe='" + accountServe + '\'' +
                ", customizedId='" + customizedId + '\'' +
                ", bonusIds='" + bonusIds + '\'' +
                ", serviceIds='" + serviceIds + '\'' +
                ", saleId='" + saleId + '\'' +
                ", showFinenessType='" + showFinenessType + '\'' +
                ", showFinenessTypePassed=" + showFinenessTypePassed +
                '}';
    }

    /**
     * One server choice inside serverInfo: an id and a selection state, both free strings with no
     * allowed values checked here. It declares its own hook field but has no patchable method.
     */
    public static class ServerInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String selectStatus;
        private String serverId;

        public String getSelectStatus() {
            return selectStatus;
        }

        public String getServerId() {
            return serverId;
        }

        public void setSelectStatus(String selectStatus) {
            this.selectStatus = selectStatus;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }
    }
}
