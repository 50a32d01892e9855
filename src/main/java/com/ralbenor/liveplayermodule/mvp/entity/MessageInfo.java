/*
 * Plain holder for one message: its type, sender type, id, sender and a ContentBean payload. Each
 * has a getter and a setter, and a toString prints all five. Nothing is checked or converted.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

/**
 * Description: mqtt服务器下发信息
 */
public class MessageInfo {

    // 消息的类别
    private String type;
    // 消息来源的类别
    private String from_type;
    /**
     * Kept as text. Nothing here checks it for uniqueness, so duplicate ids are stored as
     * received.
     */
    private String msg_id;
    // 消息来源
    private String from;

    private ContentBean data;

    public ContentBean getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getType() {
        return type;
    }

    public void setData(ContentBean data) {
        this.data = data;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The payload is printed through its own toString, and a null payload prints as null.
        return "MessageInfo{" +
                "type='" + type + '\'' +
                ", from_type='" + from_type + '\'' +
                ", msg_id='" + msg_id + '\'' +
                ", from='" + from + '\'' +
                ", data=" + data +
                '}';
    }
}
