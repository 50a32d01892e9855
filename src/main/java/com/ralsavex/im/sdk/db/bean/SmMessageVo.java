package com.ralsavex.im.sdk.db.bean;

/**
 * greenDAO entity for one message of a sub-account (sm) conversation between a mother account and a son account, keyed by its client id.
 */
public class SmMessageVo {

    /** Key: the id the sending client gave the message. */
    private Long clientId;

    private Long serverId;

    private Long motherUid;

    private Long sonUid;

    /** True for a message from the other side. */
    private Boolean received;

    private Integer readStatus;

    private Integer sendStatus;

    private Long timestamp;

    private Integer type;

    /** Business line the message belongs to. */
    private Integer lob;

    /** The message body as sent (xml). */
    private String data;

    /** Body waiting for its uploads before it is sent; cleared once sent. */
    private String dataPrepare;

    /** The server's risk note on the message. */
    private String riskTipJson;

    /** True once the message has been recalled. */
    private Boolean isBackward;

    public SmMessageVo() {
    }

    public SmMessageVo(Long clientId, Long serverId, Long motherUid, Long sonUid, Boolean received, Integer readStatus, Integer sendStatus, Long timestamp, Integer type, Integer lob, String data, String dataPrepare, String riskTipJson, Boolean isBackward) {
        this.clientId = clientId;
        this.serverId = serverId;
        this.motherUid = motherUid;
        this.sonUid = sonUid;
        this.received = received;
        this.readStatus = readStatus;
        this.sendStatus = sendStatus;
        this.timestamp = timestamp;
        this.type = type;
        this.lob = lob;
        this.data = data;
        this.dataPrepare = dataPrepare;
        this.riskTipJson = riskTipJson;
        this.isBackward = isBackward;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getMotherUid() {
        return motherUid;
    }

    public void setMotherUid(Long motherUid) {
        this.motherUid = motherUid;
    }

    public Long getSonUid() {
        return sonUid;
    }

    public void setSonUid(Long sonUid) {
        this.sonUid = sonUid;
    }

    public Boolean getReceived() {
        return received;
    }

    public void setReceived(Boolean received) {
        this.received = received;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getLob() {
        return lob;
    }

    public void setLob(Integer lob) {
        this.lob = lob;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataPrepare() {
        return dataPrepare;
    }

    public void setDataPrepare(String dataPrepare) {
        this.dataPrepare = dataPrepare;
    }

    public String getRiskTipJson() {
        return riskTipJson;
    }

    public void setRiskTipJson(String riskTipJson) {
        this.riskTipJson = riskTipJson;
    }

    public Boolean getIsBackward() {
        return isBackward;
    }

    public void setIsBackward(Boolean isBackward) {
        this.isBackward = isBackward;
    }

}
