/*
 * Holds static configuration strings, mostly prompts, wording and URLs, as one object that is
 * filled from JSON and that StaticConfigDataUtils writes back with Gson. Under Gson's default
 * naming each field maps to a JSON key of the same name. A getter's name has no effect on the key,
 * but renaming a field changes it. Most values have only getters, and a few also have setters. The
 * no-arg constructor also serves as the empty, all-null fallback.
 */
package com.ralsavex.storagelibrary.cache;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keeps the class and its members from being renamed or removed by shrinking, which the
 * reflection-based JSON mapping relies on.
 */
@Keep
@Deprecated
public class ModuleCacheStaticConfigVo {

    private String midPrompt;
    /**
     * Gson skips transient fields, so these lists are neither read from nor written to the JSON,
     * and nothing in this class assigns them.
     */
    private transient List<String> midPromptList;
    private String buyerPrompt;
    private transient List<String> buyerPromptList;
    private String sellerPrompt;
    private transient List<String> sellerPromptList;
    private String freightTip;
    private String pubMulImageWording;
    private String pubBlockFriendsWord;
    private String pubCateWording;
    private String pubPrivateSettingWording;
    private String publishImageWording;
    private String changeZhiMaMobileHelpUrl;
    /**
     * Under default Gson naming the JSON key keeps the capital S.
     */
    private String SimilarInfoListUrl;
    private String largeGoodsCate;
    /**
     * 隐私设置置顶文案
     */
    private String friendMomentPrivacySettingTopWord;
    private String freightUrl;
    private String nonOrderExpressUrl;
    private String orderDialogVoAlerts;
    private String homeGoodsReportReason;
    private String sendGoodsTip;

    // #start#发布相关静态信息
    private String descTips;
    //描述框的提示文案
    private String descHintText;
    //标题的提示文案
    private String titleHintText;
    /**
     * These flag-like values stay raw strings; nothing here parses them.
     */
    private String cateTabsSort;
    private String showPublishInQueryTrade;
    private String showFootPrint;
    /**
     * 发布时图片的正则
     */
    private String postPicsRegular;
    // #end# 上面是发布相关静态信息


    private String publishGuideUrl;
    /**
     * 登录提示语
     */
    private String loginSlogan;


    //===============================================================================
    //====================================getter setter==============================
    //===============================================================================


    public String getSendGoodsTip() {
        return sendGoodsTip;
    }


    /**
     * Returns titleHintText; the getter's name does not change the JSON key.
     */
    public String getTitleHint() {
        return titleHintText;
    }


    public String getFriendMomentPrivacySettingTopWord() {
        return friendMomentPrivacySettingTopWord;
    }


    /**
     * Returns descHintText, filled from the descHintText key.
     */
    public String getDescHint() {
        return descHintText;
    }


    public String getAllowMobileTip() {
        return allowMobileTip;
    }

    /**
     * Declared after some getters; field order has no effect on the JSON mapping.
     */
    private String allowMobileTip;
    private String msgOpenTip;//消息开关推送提醒

    private String publishActionTitle;
    private String publishActionExplain;
    private String publishSubmitAction;

    /**
     * Lets reflection create an instance before filling its fields; StaticConfigDataUtils also
     * returns it as the all-null result when nothing loads.
     */
    public ModuleCacheStaticConfigVo() {
    }

    public String getMidPrompt() {
        return midPrompt;
    }

    public String getBuyerPrompt() {
        return buyerPrompt;
    }

    public String getSellerPrompt() {
        return sellerPrompt;
    }

    public String getFreightTip() {
        return freightTip;
    }

    public String getDescTips() {
        return descTips;
    }

    public String getCateTabsSort() {
        return cateTabsSort;
    }

    public String getShowPublishInQueryTrade() {
        return showPublishInQueryTrade;
    }

    public String getShowFootPrint() {
        return showFootPrint;
    }

    public String getPublishGuideUrl() {
        return publishGuideUrl;
    }

    public String getPostPicsRegular() {
        return postPicsRegular;
    }

    public String getPubBlockFriendsWord() {
        return pubBlockFriendsWord;
    }

    public String getPubCateWording() {
        return pubCateWording;
    }

    public String getPubPrivateSettingWording() {
        return pubPrivateSettingWording;
    }

    public String getPublishImageWording() {
        return publishImageWording;
    }

    public String getPublishActionTitle() {
        return publishActionTitle;
    }


    public String getPublishActionExplain() {
        return publishActionExplain;
    }

    public String getPublishSubmitAction() {
        return publishSubmitAction;
    }

    public String getMsgOpenTip() {
        return msgOpenTip;
    }

    public String getChangeZhiMaMobileHelpUrl() {
        return changeZhiMaMobileHelpUrl;
    }

    public String getSimilarInfoListUrl() {
        return SimilarInfoListUrl;
    }

    public String getLargeGoodsCate() {
        return largeGoodsCate;
    }

    public String getFreightUrl() {
        return freightUrl;
    }

    public String getPubMulImageWording() {
        return pubMulImageWording;
    }

    public String getNonOrderExpressUrl() {
        return nonOrderExpressUrl;
    }
    public String getOrderDialogVoAlerts() {
        return orderDialogVoAlerts;
    }

    /**
     * Returns homeGoodsReportReason, whose JSON key keeps the home prefix.
     */
    public String getGoodsReportReason() {
        return homeGoodsReportReason;
    }

    public String getLoginSlogan() {
        return loginSlogan;
    }

    /**
     * Only this subset of fields has setters; the others change only through deserialization.
     */
    public void setLoginSlogan(String loginSlogan) {
        this.loginSlogan = loginSlogan;
    }

    public void setChangeZhiMaMobileHelpUrl(String changeZhiMaMobileHelpUrl) {
        this.changeZhiMaMobileHelpUrl = changeZhiMaMobileHelpUrl;
    }

    public void setPubMulImageWording(String pubMulImageWording) {
        this.pubMulImageWording = pubMulImageWording;
    }

    public void setPublishActionTitle(String publishActionTitle) {
        this.publishActionTitle = publishActionTitle;
    }

    public void setPublishActionExplain(String publishActionExplain) {
        this.publishActionExplain = publishActionExplain;
    }

    public void setPublishSubmitAction(String publishSubmitAction) {
        this.publishSubmitAction = publishSubmitAction;
    }

    public void setPublishGuideUrl(String publishGuideUrl) {
        this.publishGuideUrl = publishGuideUrl;
    }

    public void setPubBlockFriendsWord(String pubBlockFriendsWord) {
        this.pubBlockFriendsWord = pubBlockFriendsWord;
    }

    public void setPublishImageWording(String publishImageWording) {
        this.publishImageWording = publishImageWording;
    }
}
