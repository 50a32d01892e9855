package com.ralsavex.im.sdk.db.bean;

/**
 * greenDAO entity for one system message, keyed by its server id. The card fields are read from the json of the message body's v element.
 */
public class SystemMessageVo {

    /** Key: the server id of the message. */
    private Long msgId;

    /** The group (tab) the message is listed under. */
    private Long groupId;

    private Long time;

    /** Template id; only zz001 messages carry a card. */
    private String tid;

    private String businessCode;

    /** The message body as received (xml). */
    private String originalContent;

    private Integer readStatus;

    private String coverSrc;

    private Integer showCount;

    private Integer jumpType;

    private String jumpKey;

    private String jumpValue;

    private String subTitle;

    private String subContent;

    private String subImage;

    private Integer subImageWidth;

    private Integer subImageHeight;

    private Integer subType;

    private String routerUrl;

    public SystemMessageVo() {
    }

    public SystemMessageVo(Long msgId, Long groupId, Long time, String tid, String businessCode, String originalContent, Integer readStatus, String coverSrc, Integer showCount, Integer jumpType, String jumpKey, String jumpValue, String subTitle, String subContent, String subImage, Integer subImageWidth, Integer subImageHeight, Integer subType, String routerUrl) {
        this.msgId = msgId;
        this.groupId = groupId;
        this.time = time;
        this.tid = tid;
        this.businessCode = businessCode;
        this.originalContent = originalContent;
        this.readStatus = readStatus;
        this.coverSrc = coverSrc;
        this.showCount = showCount;
        this.jumpType = jumpType;
        this.jumpKey = jumpKey;
        this.jumpValue = jumpValue;
        this.subTitle = subTitle;
        this.subContent = subContent;
        this.subImage = subImage;
        this.subImageWidth = subImageWidth;
        this.subImageHeight = subImageHeight;
        this.subType = subType;
        this.routerUrl = routerUrl;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public String getCoverSrc() {
        return coverSrc;
    }

    public void setCoverSrc(String coverSrc) {
        this.coverSrc = coverSrc;
    }

    public Integer getShowCount() {
        return showCount;
    }

    public void setShowCount(Integer showCount) {
        this.showCount = showCount;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpKey() {
        return jumpKey;
    }

    public void setJumpKey(String jumpKey) {
        this.jumpKey = jumpKey;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getSubImage() {
        return subImage;
    }

    public void setSubImage(String subImage) {
        this.subImage = subImage;
    }

    public Integer getSubImageWidth() {
        return subImageWidth;
    }

    public void setSubImageWidth(Integer subImageWidth) {
        this.subImageWidth = subImageWidth;
    }

    public Integer getSubImageHeight() {
        return subImageHeight;
    }

    public void setSubImageHeight(Integer subImageHeight) {
        this.subImageHeight = subImageHeight;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

}
