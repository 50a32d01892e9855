/*
 * Plain holder for the settings of a messaging session: token, expiry, instance, host, port,
 * group, QoS level, access key and user name. It has accessors and a toString that prints every
 * field. It does not extend BaseResponse and runs no checks, so any value, including a null host
 * or a port of 0, is stored as given.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

/**
 * Description: 直播间的token信息
 */
public class LiveTokenBean {

    private String mqtt_token;
    /**
     * Stored as an int. It is 0 when never set, and nothing here compares it with a clock.
     */
    private int expireTime;
    private String instance_id;
    private String host;
    private int port;
    private String group_id;
    /**
     * A plain int with no range check, so a value outside the QoS levels MQTT defines (0, 1, 2) is
     * stored unchanged.
     */
    private int qos;
    private String access_key;
    private String username;

    public String getAccess_key() {
        return access_key;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getHost() {
        return host;
    }

    public String getInstance_id() {
        return instance_id;
    }

    public String getMqtt_token() {
        return mqtt_token;
    }

    public int getPort() {
        return port;
    }

    public int getQos() {
        return qos;
    }

    public String getUsername() {
        return username;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public void setMqtt_token(String mqtt_token) {
        this.mqtt_token = mqtt_token;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints mqtt_token under the label token, so log text differs from the field and accessor
        // names. A null field appears as the text null.
        return "LiveTokenBean{" +
                "token='" + mqtt_token + '\'' +
                ", expireTime=" + expireTime +
                ", instance_id='" + instance_id + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", group_id='" + group_id + '\'' +
                ", qos=" + qos +
                ", access_key='" + access_key + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
