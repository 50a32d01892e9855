/*
 * Page data shared by two bridge calls, productDetailShare and productDetailScreenshotShare, which
 * both pass the bean unchanged to the helper. Each of its eleven string fields is marked
 * AbilityRequiredFiled and has a plain getter and setter with no checks or conversion. The fields
 * fall into groups: an event name with its data, product identity and price, a main picture, share
 * title, content and link, and a mini-program path and username.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.bean;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class JsProductDetailParams extends InvokeParam {

    @AbilityRequiredFiled
    private String event;

    /**
     * A single string, so any structured data from the page arrives here unparsed.
     */
    @AbilityRequiredFiled
    private String eventData;

    @AbilityRequiredFiled
    private String newMainPic;

    /**
     * Kept as a string, so this bean does no numeric parsing or rounding.
     */
    @AbilityRequiredFiled
    private String price;

    /**
     * A productId field also exists in JsProductOldChangeNewParams, but the two beans are separate
     * and share no code.
     */
    @AbilityRequiredFiled
    private String productId;

    @AbilityRequiredFiled
    private String productName;

    @AbilityRequiredFiled
    private String productShareContent;

    @AbilityRequiredFiled
    private String productShareTitle;

    @AbilityRequiredFiled
    private String shareUrl;

    @AbilityRequiredFiled
    private String miniProgramPath;

    @AbilityRequiredFiled
    private String miniProgramUsername;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public String getNewMainPic() {
        return newMainPic;
    }

    public void setNewMainPic(String newMainPic) {
        this.newMainPic = newMainPic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductShareContent() {
        return productShareContent;
    }

    public void setProductShareContent(String productShareContent) {
        this.productShareContent = productShareContent;
    }

    public String getProductShareTitle() {
        return productShareTitle;
    }

    public void setProductShareTitle(String productShareTitle) {
        this.productShareTitle = productShareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public String getMiniProgramUsername() {
        return miniProgramUsername;
    }

    public void setMiniProgramUsername(String miniProgramUsername) {
        this.miniProgramUsername = miniProgramUsername;
    }
}
