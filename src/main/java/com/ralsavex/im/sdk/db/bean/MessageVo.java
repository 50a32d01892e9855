/*
 * Holds one chat message as nullable boxed fields with getters and setters, plus accessors that
 * give other names to the same storage. The five location fields double as Reserve1 to Reserve5,
 * and the goods-metric and quick-hint accessors go through those Reserve methods, so several names
 * share one field. Reserve1 to Reserve4 are package-private so the card and goods wrappers in this
 * package can call them, and those wrappers also reuse image, video and poke fields under their
 * own names. What a field means therefore depends on the message type, and setting one name can
 * change what another name returns.
 */
package com.ralsavex.im.sdk.db.bean;

public class MessageVo {
    /**
     * Every field is a boxed type, so each starts null except unknowType, and callers must
     * null-check before unboxing any of them.
     */
    private Long clientId;
    private Long serverId;
    private Long targetUid;
    private String fromName;
    private Long time;
    /**
     * The wrappers in this package accept only 6 (goods), 10 (contact card) and 11 (business
     * card). They test this for null before comparing it, because comparing a null Integer with an
     * int literal unboxes it and throws NullPointerException.
     */
    private Integer type;
    private Boolean isReceived;
    private Integer sendStatus;
    private Integer readStatus;
    private String textContent;
    private String supportText;
    // 图片
    private String imgMd5;
    private String imgUrl;
    private String imgLocalPath;
    private Integer imgWidth;
    private Integer imgHeight;
    private String imgOriginal;
    private String imgSize;
    // 表情
    private String faceGid;
    private String faceSid;
    // 视频
    private String videoPicMd5;
    private String videoPicUrl;
    private String videoLocalPicPath;
    private String videoMd5;
    private String videoUrl;
    private String videoLocalPath;
    private Long videoSize;
    private Long videoLength;

    // 风险提示
    private String riskTipJson;
    private String infoId;
    private String coterieId;
    private String originalContent;
    private String extend;
    /**
     * This is the only field with an initializer. The no-arg constructor leaves it false, while
     * the full constructor replaces it with whatever is passed, null included.
     */
    private Boolean unknowType = false;
    // 位置
    private String locationLon; // 经度 -> Reserve1
    private String locationLat; // 纬度 -> Reserve2
    private String locationZoom; // 缩放系数 -> Reserve3
    /**
     * locationName backs Reserve4 and locationInfo backs Reserve5. Only Reserve5 is private, so
     * the wrappers cannot reach locationInfo through it.
     */
    private String locationName;
    private String locationInfo;
    // 地图图片
    private String mapImgUrl;
    // 商品消息
    private String goodsTitle;
    private String goodsPic;
    private String goodsPrice;
    private String goodsId;
    private String freight;// 运费
    private Integer canPoke;
    private Long triggerMsgId;
    private String pokeId;
    private Integer pokeType;
    private Long pokeTime;
    private Integer pokeReadStatus;
    private String pokeTitle;
    /**
     * The contact-card wrapper keeps its contact type string here, so for type 10 messages this is
     * not a poke value.
     */
    private String pokeSceneType;

    // 商品消息
    private String goodsPriceCent;
    //语音消息左侧状态文案
    private String voiceFromStatusText;
    //语音消息右侧状态文案
    private String voiceToStatusText;
    //语音消息状态类型
    private String voiceStatusType;
    // 语音消息控制结构体
    private String voiceExtend;

    private Boolean isBackward;

    private Long triggerMsgClientId;

    private String phash;
    private Integer showStatus;

    /**
     * This is separate from getGoodsMetric and setGoodsMetric, which go through Reserve1 to
     * locationLon and never touch this field.
     */
    private String metric;
    /**
     * These two fields are independent of locationLon and locationLat; no accessor copies between
     * the two pairs.
     */
    private String longitude;
    private String latitude;
    private String orderId;

    /**
     * Package-private, so the wrappers in this package can call it while other packages use the
     * named accessors. It returns locationLon unchanged, as each Reserve accessor maps one-to-one
     * onto its location field.
     */
    String getReserve1() {
        return locationLon;
    }

    void setReserve1(String reserve1) {
        this.locationLon = reserve1;
    }

    String getReserve2() {
        return locationLat;
    }

    void setReserve2(String reserve2) {
        this.locationLat = reserve2;
    }

    String getReserve3() {
        return locationZoom;
    }

    void setReserve3(String reserve3) {
        this.locationZoom = reserve3;
    }

    String getReserve4() {
        return locationName;
    }

    void setReserve4(String reserve4) {
        this.locationName = reserve4;
    }

    /**
     * Private, unlike Reserve1 to Reserve4. Outside code reaches locationInfo only through the
     * locationInfo and QuickHintAnswerReplys accessors.
     */
    private String getReserve5() {
        return locationInfo;
    }

    private void setReserve5(String reserve5) {
        this.locationInfo = reserve5;
    }

    public Integer getCanPoke() {
        return canPoke;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getCoterieId() {
        return coterieId;
    }

    public String getExtend() {
        return extend;
    }

    public String getFaceGid() {
        return faceGid;
    }

    public String getFaceSid() {
        return faceSid;
    }

    public String getFreight() {
        return freight;
    }

    public String getFromName() {
        return fromName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Returns locationLon via Reserve1, not the metric field, so for a location message this
     * yields the longitude string.
     */
    public String getGoodsMetric() {
        return this.getReserve1();
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsPriceCent() {
        return goodsPriceCent;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public Integer getImgHeight() {
        return imgHeight;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public String getImgOriginal() {
        return imgOriginal;
    }

    public String getImgSize() {
        return imgSize;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public String getInfoId() {
        return infoId;
    }

    public Boolean getIsBackward() {
        return isBackward;
    }

    public Boolean getIsReceived() {
        return isReceived;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public String getLocationLat() {
        return locationLat;
    }

    public String getLocationLon() {
        return locationLon;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationZoom() {
        return locationZoom;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMapImgUrl() {
        return mapImgUrl;
    }

    public String getMetric() {
        return metric;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public String getPhash() {
        return phash;
    }

    public String getPokeId() {
        return pokeId;
    }

    public Integer getPokeReadStatus() {
        return pokeReadStatus;
    }

    public String getPokeSceneType() {
        return pokeSceneType;
    }

    public Long getPokeTime() {
        return pokeTime;
    }

    public String getPokeTitle() {
        return pokeTitle;
    }

    public Integer getPokeType() {
        return pokeType;
    }

    /**
     * The quick-hint accessors spread eight names over four slots. AnswerReplys is locationInfo
     * and SelectAnswerReply is locationLon, while the other six pair up on locationLat,
     * locationZoom and locationName.
     */
    public String getQuickHintAnswerReplys() {
        return getReserve5();
    }

    /**
     * Same slot as getQuickHintReplyAuto (locationName), so both return whatever was set last
     * through either name or through setLocationName.
     */
    public String getQuickHintAnswers() {
        return getReserve4();
    }

    /**
     * Shares locationLat with getQuickHintReplyText and with the business-card user level image
     * URL, the contact-card risk tip and the goods comBtnRaw.
     */
    public String getQuickHintNeedGuide() {
        return getReserve2();
    }

    /**
     * Shares locationZoom with getQuickHintReplyType. For example, after
     * setQuickHintQuestion("q"), getQuickHintReplyType returns "q".
     */
    public String getQuickHintQuestion() {
        return getReserve3();
    }

    public String getQuickHintReplyAuto() {
        return getReserve4();
    }

    public String getQuickHintReplyText() {
        return getReserve2();
    }

    public String getQuickHintReplyType() {
        return this.getReserve3();
    }

    /**
     * Reads locationLon, the same field as getGoodsMetric, so a goods metric and this reply cannot
     * both be stored.
     */
    public String getQuickHintSelectAnswerReply() {
        return getReserve1();
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public String getRiskTipJson() {
        return riskTipJson;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public Long getServerId() {
        return serverId;
    }

    public Integer getShowStatus() {
        return showStatus;
    }

    public String getSupportText() {
        return supportText;
    }

    public Long getTargetUid() {
        return targetUid;
    }

    public String getTextContent() {
        return textContent;
    }

    public Long getTime() {
        return time;
    }

    public Long getTriggerMsgClientId() {
        return triggerMsgClientId;
    }

    public Long getTriggerMsgId() {
        return triggerMsgId;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Can return null when the full constructor was given null, despite the false default.
     */
    public Boolean getUnknowType() {
        return unknowType;
    }

    public Long getVideoLength() {
        return videoLength;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public String getVideoLocalPicPath() {
        return videoLocalPicPath;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public String getVideoPicMd5() {
        return videoPicMd5;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public Long getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceExtend() {
        return voiceExtend;
    }

    public String getVoiceFromStatusText() {
        return voiceFromStatusText;
    }

    public String getVoiceStatusType() {
        return voiceStatusType;
    }

    public String getVoiceToStatusText() {
        return voiceToStatusText;
    }

    public void setCanPoke(Integer canPoke) {
        this.canPoke = canPoke;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCoterieId(String coterieId) {
        this.coterieId = coterieId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFaceGid(String faceGid) {
        this.faceGid = faceGid;
    }

    public void setFaceSid(String faceSid) {
        this.faceSid = faceSid;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Writes locationLon, replacing any longitude or quick-hint select-answer reply already stored
     * there.
     */
    public void setGoodsMetric(String goodsMetric) {
        this.setReserve1(goodsMetric);
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsPriceCent(String goodsPriceCent) {
        this.goodsPriceCent = goodsPriceCent;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setImgHeight(Integer imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public void setImgOriginal(String imgOriginal) {
        this.imgOriginal = imgOriginal;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgWidth(Integer imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setIsBackward(Boolean isBackward) {
        this.isBackward = isBackward;
    }

    public void setIsReceived(Boolean isReceived) {
        this.isReceived = isReceived;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setLocationLat(String locationLat) {
        this.locationLat = locationLat;
    }

    /**
     * Writing here also changes what getGoodsMetric, getQuickHintSelectAnswerReply and Reserve1
     * return.
     */
    public void setLocationLon(String locationLon) {
        this.locationLon = locationLon;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocationZoom(String locationZoom) {
        this.locationZoom = locationZoom;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMapImgUrl(String mapImgUrl) {
        this.mapImgUrl = mapImgUrl;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public void setPhash(String phash) {
        this.phash = phash;
    }

    public void setPokeId(String pokeId) {
        this.pokeId = pokeId;
    }

    public void setPokeReadStatus(Integer pokeReadStatus) {
        this.pokeReadStatus = pokeReadStatus;
    }

    public void setPokeSceneType(String pokeSceneType) {
        this.pokeSceneType = pokeSceneType;
    }

    public void setPokeTime(Long pokeTime) {
        this.pokeTime = pokeTime;
    }

    public void setPokeTitle(String pokeTitle) {
        this.pokeTitle = pokeTitle;
    }

    public void setPokeType(Integer pokeType) {
        this.pokeType = pokeType;
    }

    /**
     * Each quick-hint setter writes one location field, and a later call on a name that shares
     * that field overwrites the earlier value. For example, setQuickHintAnswers("a") then
     * setQuickHintReplyAuto("b") leaves getQuickHintAnswers returning "b".
     */
    public void setQuickHintAnswerReplys(String quickHintAnswerReplys) {
        this.setReserve5(quickHintAnswerReplys);
    }

    public void setQuickHintAnswers(String quickHintAnswers) {
        this.setReserve4(quickHintAnswers);
    }

    /**
     * Writes locationLat, the same field setQuickHintReplyText writes.
     */
    public void setQuickHintNeedGuide(String quickHintNeedGuide) {
        this.setReserve2(quickHintNeedGuide);
    }

    /**
     * Writes locationZoom, the same field setQuickHintReplyType writes.
     */
    public void setQuickHintQuestion(String quickHintQuestion) {
        this.setReserve3(quickHintQuestion);
    }

    /**
     * Writes locationName, overwriting any value set by setQuickHintAnswers or setLocationName.
     */
    public void setQuickHintReplyAuto(String quickHintReplyAuto) {
        this.setReserve4(quickHintReplyAuto);
    }

    public void setQuickHintReplyText(String quickHintReplyText) {
        this.setReserve2(quickHintReplyText);
    }

    public void setQuickHintReplyType(String quickHintReplyType) {
        this.setReserve3(quickHintReplyType);
    }

    /**
     * Writes locationLon, shared with setGoodsMetric and setLocationLon.
     */
    public void setQuickHintSelectAnswerReply(String quickHintSelectAnswerReply) {
        this.setReserve1(quickHintSelectAnswerReply);
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public void setRiskTipJson(String riskTipJson) {
        this.riskTipJson = riskTipJson;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setShowStatus(Integer showStatus) {
        this.showStatus = showStatus;
    }

    public void setSupportText(String supportText) {
        this.supportText = supportText;
    }

    public void setTargetUid(Long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTriggerMsgClientId(Long triggerMsgClientId) {
        this.triggerMsgClientId = triggerMsgClientId;
    }

    public void setTriggerMsgId(Long triggerMsgId) {
        this.triggerMsgId = triggerMsgId;
    }

    /**
     * Changing the type clears no fields. A wrapper obtained earlier keeps working on this object
     * even after the type no longer matches its check.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnknowType(Boolean unknowType) {
        this.unknowType = unknowType;
    }

    public void setVideoLength(Long videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public void setVideoLocalPicPath(String videoLocalPicPath) {
        this.videoLocalPicPath = videoLocalPicPath;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public void setVideoPicMd5(String videoPicMd5) {
        this.videoPicMd5 = videoPicMd5;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVoiceExtend(String voiceExtend) {
        this.voiceExtend = voiceExtend;
    }

    public void setVoiceFromStatusText(String voiceFromStatusText) {
        this.voiceFromStatusText = voiceFromStatusText;
    }

    public void setVoiceStatusType(String voiceStatusType) {
        this.voiceStatusType = voiceStatusType;
    }

    public void setVoiceToStatusText(String voiceToStatusText) {
        this.voiceToStatusText = voiceToStatusText;
    }


    /**
     * Leaves every field null except unknowType, which keeps its false initializer.
     */
    public MessageVo() {
    }

    /**
     * Takes every field in declaration order and assigns each one as given, with no checks. With
     * long runs of adjacent String parameters, swapping two arguments still compiles and silently
     * stores values in the wrong fields.
     */
    public MessageVo(Long clientId, Long serverId, Long targetUid, String fromName, Long time, Integer type,
                     Boolean isReceived, Integer sendStatus, Integer readStatus, String textContent,
                     String supportText, String imgMd5, String imgUrl, String imgLocalPath, Integer imgWidth,
                     Integer imgHeight, String imgOriginal, String imgSize, String faceGid, String faceSid,
                     String videoPicMd5, String videoPicUrl, String videoLocalPicPath, String videoMd5,
                     String videoUrl, String videoLocalPath, Long videoSize, Long videoLength, String riskTipJson,
                     String infoId, String coterieId, String originalContent, String extend, Boolean unknowType,
                     String locationLon, String locationLat, String locationZoom, String locationName,
                     String locationInfo, String mapImgUrl, String goodsTitle, String goodsPic,
                     String goodsPrice, String goodsId, String freight, Integer canPoke, Long triggerMsgId,
                     String pokeId, Integer pokeType, Long pokeTime, Integer pokeReadStatus, String pokeTitle,
                     String pokeSceneType, String goodsPriceCent, String voiceFromStatusText,
                     String voiceToStatusText, String voiceStatusType, String voiceExtend,
                     Boolean isBackward, Long triggerMsgClientId, String phash, Integer showStatus, String metric,
                     String longitude, String latitude, String orderId) {
        this.clientId = clientId;
        this.serverId = serverId;
        this.targetUid = targetUid;
        this.fromName = fromName;
        this.time = time;
        this.type = type;
        this.isReceived = isReceived;
        this.sendStatus = sendStatus;
        this.readStatus = readStatus;
        this.textContent = textContent;
        this.supportText = supportText;

        this.imgMd5 = imgMd5;
        this.imgUrl = imgUrl;
        this.imgLocalPath = imgLocalPath;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.imgOriginal = imgOriginal;
        this.imgSize = imgSize;

        this.faceGid = faceGid;
        this.faceSid = faceSid;

        this.videoPicMd5 = videoPicMd5;
        this.videoPicUrl = videoPicUrl;
        this.videoLocalPicPath = videoLocalPicPath;
        this.videoMd5 = videoMd5;
        this.videoUrl = videoUrl;
        this.videoLocalPath = videoLocalPath;
        this.videoSize = videoSize;
        this.videoLength = videoLength;

        this.riskTipJson = riskTipJson;

        this.infoId = infoId;
        this.coterieId = coterieId;
        this.originalContent = originalContent;
        this.extend = extend;

        this.unknowType = unknowType;
        // 位置消息需要的字段
        this.locationLon = locationLon;
        this.locationLat = locationLat;
        this.locationZoom = locationZoom;
        this.locationName = locationName;
        this.locationInfo = locationInfo;
        // 地图图片
        this.mapImgUrl = mapImgUrl;

        // The goods metric is not among these arguments; it arrives through the locationLon
        // argument above.
        this.goodsTitle = goodsTitle;
        this.goodsPic = goodsPic;
        this.goodsPrice = goodsPrice;
        this.goodsId = goodsId;
        this.freight = freight;

        this.canPoke = canPoke;

        this.triggerMsgId = triggerMsgId;

        // pokeSceneType is also the contact-card type slot, so for type 10 messages this argument
        // carries that type string.
        this.pokeId = pokeId;
        this.pokeType = pokeType;
        this.pokeTime = pokeTime;
        this.pokeReadStatus = pokeReadStatus;
        this.pokeTitle = pokeTitle;
        this.pokeSceneType = pokeSceneType;
        this.goodsPriceCent = goodsPriceCent;
        this.voiceFromStatusText = voiceFromStatusText;
        this.voiceToStatusText = voiceToStatusText;
        this.voiceStatusType = voiceStatusType;
        this.voiceExtend = voiceExtend;

        this.isBackward = isBackward;
        this.triggerMsgClientId = triggerMsgClientId;
        this.phash = phash;
        this.showStatus = showStatus;
        this.metric = metric;
        this.longitude = longitude;
        this.latitude = latitude;
        this.orderId = orderId;
    }
}
