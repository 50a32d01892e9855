package com.ralbenor.fastmqtt.logic.mqtt.config;

/**
 * The MQTT connection settings FastMqtt.create builds its client from: the last config handed to
 * updateConfig (from the live token answer, as FastMqtt.buildConfigInfo fills it) and the fixed
 * session options.
 */
public class MqttConfig {
    private static final MqttConfig INSTANCE = new MqttConfig();

    private MqttConfigInfo configInfo;

    public static MqttConfig getInstance() {
        return INSTANCE;
    }

    public boolean isConfigured() {
        return configInfo != null;
    }

    public void updateConfig(MqttConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public boolean isCleanSession() {
        return true;
    }

    public boolean isAutomaticReconnect() {
        return true;
    }

    /**
     * The group id and the device's id (the caller hands it in as secretKey), joined as the broker
     * expects a client of a group.
     */
    public String getClientId() {
        return configInfo.groupId + "@@@" + configInfo.secretKey;
    }

    public String getBrokerUrl() {
        return "tcp://" + configInfo.endpoint + ":1883";
    }

    public String getPassword() {
        return configInfo.password;
    }

    public int getKeepAliveInterval() {
        return 20;
    }

    public int getMaxInflight() {
        return 10;
    }

    public int[] getQos() {
        return new int[]{configInfo.qos};
    }

    /**
     * One connection's settings as the live token answer gives them.
     */
    public static class MqttConfigInfo {
        public String accessKey;
        public String groupId;
        public String endpoint;
        public String host;
        public String password;
        public String secretKey;
        public int qos;
    }
}
