package com.ralbenor.fastmqtt.logic.mqtt.callback;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * What FastMqtt reports to its user: the connect result (onSuccess, onFailure), a lost
 * connection, each message (its payload as text) and each delivered message.
 */
public interface IMtqqCallback {
    void onSuccess(IMqttToken token);

    void onFailure(IMqttToken token, Throwable exception);

    void connectionLost(Throwable cause);

    void messageArrived(String topic, String message, int qos);

    void deliveryComplete(IMqttDeliveryToken token);
}
