/*
 * Wraps a Paho MqttAndroidClient so that callers can build a client from MqttConfig, connect,
 * subscribe, unsubscribe, disconnect and release it. create or the Builder supplies the settings,
 * the private constructor copies them, and initClient builds the client and one MqttConnectOptions
 * from them. connect stores a single IMtqqCallback. The shared connect listener and MqttCallback
 * then forward connect results, incoming messages, delivery completions and lost connections to
 * it. Most methods first ask PatchProxy and return its result instead of running their body when
 * it reports the call as supported.
 */
package com.ralbenor.fastmqtt.logic.mqtt;

import android.content.Context;
import android.util.Log;

import com.ralbenor.fastmqtt.logic.mqtt.callback.IMtqqCallback;
import com.ralbenor.fastmqtt.logic.mqtt.config.MqttConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class FastMqtt {
    /**
     * Used in the PatchProxy calls of FastMqtt's own static and instance methods; the two
     * anonymous listeners and the Builder each declare their own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /* ****************** 配置部分 start **************************/
    private MqttAndroidClient client;
    /**
     * Set by connect and cleared by clearCallback; both listeners read it at callback time and
     * skip forwarding while it is null.
     */
    private IMtqqCallback callback;
    /**
     * Built once in initClient and reused by every connect call.
     */
    private MqttConnectOptions connectOptions;

    private boolean canDoConnect = true;     // 是否允许执行连接
    private Context context;

    private String serverUrl;
    private String userName;
    private String passWord;
    private String clientId = "";

    /**
     * The constructor replaces these initial values with the Builder's. An instance from build
     * without setters therefore gets a timeout of 10, a keep-alive of 20, and clean session,
     * retained and auto reconnect all false.
     */
    private int timeOut = 3;
    private int keepAliveInterval = 20;
    private boolean retained = false;
    private boolean cleanSession = true;
    private boolean autoReconnect = true;
    /* ***************** 配置部分 end ****************************/

    private FastMqtt(Builder builder) {
        // The context is whatever build received, which create makes the application context.
        this.context = builder.context;
        this.serverUrl = builder.serverUrl;
        this.userName = builder.userName;
        this.passWord = builder.passWord;
        this.clientId = builder.clientId;
        this.timeOut = builder.timeOut;
        this.keepAliveInterval = builder.keepAliveInterval;
        this.retained = builder.retained;
        this.cleanSession = builder.cleanSession;
        this.autoReconnect = builder.autoReconnect;
        Log.d("FastMqtt", "build fastMqtt = " + this.toString());
        // Must run after every field is copied, because initClient reads them to build the client
        // and options.
        this.initClient();
    }

    /**
     * Copies the seven arguments field by field into a new MqttConfigInfo without any checks, so
     * nulls are stored as given.
     */
    public static MqttConfig.MqttConfigInfo buildConfigInfo(String accessKey, String groupId,
                                                            String endpoint, String host, String password,
                                                            String secretKey, int qos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accessKey, groupId, endpoint, host, password, secretKey, new Integer(qos)}, null, changeQuickRedirect, true, 213, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, int.class}, MqttConfig.MqttConfigInfo.class);
        if (result.isSupported) {
            return (MqttConfig.MqttConfigInfo) result.result;
        }
        MqttConfig.MqttConfigInfo configInfo = new MqttConfig.MqttConfigInfo();
        configInfo.accessKey = accessKey;
        configInfo.groupId = groupId;
        configInfo.endpoint = endpoint;
        configInfo.host = host;
        configInfo.password = password;
        configInfo.secretKey = secretKey;
        configInfo.qos = qos;
        return configInfo;
    }

    /**
     * Returns null when context is null, or when the config must be written but configInfo is
     * null; otherwise it builds from the MqttConfig singleton, using the application context.
     */
    public static FastMqtt create(Context context, MqttConfig.MqttConfigInfo configInfo, String passWord, boolean forceUpdate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, configInfo, passWord, new Byte(forceUpdate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 212, new Class[]{Context.class, MqttConfig.MqttConfigInfo.class, String.class, boolean.class}, FastMqtt.class);
        if (result.isSupported) {
            return (FastMqtt) result.result;
        }
        if (context == null) return null;
        // The singleton is overwritten only when forceUpdate is true or nothing is configured yet;
        // for example, forceUpdate false with a stored config ignores configInfo entirely, even a
        // null one.
        if (forceUpdate || !MqttConfig.getInstance().isConfigured()) {
            if (configInfo == null) return null;
            MqttConfig.getInstance().updateConfig(configInfo);
        }
        // Each setter takes the MqttConfig getter shown beside it, and the password comes from the
        // argument, not the config. The connection timeout keeps the Builder's default of 10 s.
        return new FastMqtt.Builder()
                .setAutoReconnect(MqttConfig.getInstance().isAutomaticReconnect())
                .setCleanSession(MqttConfig.getInstance().isCleanSession())
                .setClientId(MqttConfig.getInstance().getClientId())
                .setServerUrl(MqttConfig.getInstance().getBrokerUrl())
                .setUserName(MqttConfig.getInstance().getPassword())
                .setPassWord(passWord)
                .setKeepAliveInterval(MqttConfig.getInstance().getKeepAliveInterval())
                .build(context.getApplicationContext());
    }

    /**
     * Returns the QoS levels held by MqttConfig, in the int[] form that subscribe takes.
     */
    public static int[] getQos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 211, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        return MqttConfig.getInstance().getQos();
    }

    /**
     * Called only from the constructor, so every constructed FastMqtt has its client and
     * connectOptions before any other method runs.
     */
    private void initClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 198, new Class[0], void.class).isSupported) {
            return;
        }
        this.client = new MqttAndroidClient(this.context, this.serverUrl, this.clientId);
        Log.d("FastMqtt", "serverUrl = " + this.serverUrl + " ,clientId = " + this.clientId + "，password = ***");
        // mqttCallback is an instance field initializer, which Java runs before the constructor
        // body, so it is already non-null when passed here.
        this.client.setCallback(this.mqttCallback);

        this.connectOptions = new MqttConnectOptions();
        this.connectOptions.setCleanSession(this.cleanSession);
        // Paho reads both the timeout and the keep-alive as seconds, so the Builder defaults mean
        // 10 s and 20 s.
        this.connectOptions.setConnectionTimeout(this.timeOut);
        this.connectOptions.setKeepAliveInterval(this.keepAliveInterval);
        this.connectOptions.setUserName(this.userName);
        // A null passWord throws NullPointerException here, which fails the whole build; the
        // Builder's default password is non-null.
        this.connectOptions.setPassword(this.passWord.toCharArray());
        this.connectOptions.setAutomaticReconnect(this.autoReconnect);
    }

    /**
     * The callback is stored even when no connection is attempted, so messages and connection loss
     * on an existing connection go to the newest callback.
     */
    public void connect(IMtqqCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 200, new Class[]{IMtqqCallback.class}, void.class).isSupported) {
            return;
        }
        this.callback = callback;
        try {
            if (canDoConnect && !client.isConnected()) {
                // Paho connects asynchronously and reports the outcome to connectListener; an
                // exception thrown synchronously is only logged below and does not reach callback.
                client.connect(connectOptions, null, connectListener);
            }
        } catch (Throwable throwable) {
            Log.d("FastMqtt", "connect", throwable);
        }
    }

    public void disconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 205, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // Disconnects without a listener, so the caller gets no completion signal, and
            // failures are only logged.
            client.disconnect();
        } catch (Exception e) {
            Log.e("FastMqtt", "disconnect", e);
        }
    }

    public boolean isConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 208, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false rather than throwing when querying the client fails.
        try {
            return client.isConnected();
        } catch (Exception e) {
            Log.e("FastMqtt", "isConnected", e);
        }
        return false;
    }

    // 清除回调
    public void clearCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 206, new Class[0], void.class).isSupported) {
            return;
        }
        // After this, messages and connection loss are no longer forwarded, and connect results
        // reach connectListener but no caller until connect stores a new callback.
        client.setCallback(null);
        callback = null;
    }

    public void subscribe(String[] topics, int[] qos, IMqttActionListener listener) {
        if (PatchProxy.proxy(new Object[]{topics, qos, listener}, this, changeQuickRedirect, false, 202, new Class[]{String[].class, int[].class, IMqttActionListener.class}, void.class).isSupported) {
            return;
        }
        try {
            Log.d("FastMqtt", "subscribe topics = " + Arrays.toString(topics));
            // Paho pairs the arrays by index, so topics {"a","b"} with qos {1,0} subscribes "a" at
            // QoS 1 and "b" at QoS 0; errors are logged, not thrown, and the asynchronous result
            // goes to listener.
            client.subscribe(topics, qos, null, listener);
        } catch (Exception e) {
            Log.e("FastMqtt", "subscribe", e);
        }
    }

    public void unsubscribe(String[] topics, IMqttActionListener listener) {
        if (PatchProxy.proxy(new Object[]{topics, listener}, this, changeQuickRedirect, false, 204, new Class[]{String[].class, IMqttActionListener.class}, void.class).isSupported) {
            return;
        }
        try {
            Log.d("FastMqtt", "unSubscribe topics = " + Arrays.toString(topics));
            // The asynchronous result goes to listener; a thrown exception is logged at debug
            // level and never rethrown.
            client.unsubscribe(topics, null, listener);
        } catch (Exception e) {
            Log.d("FastMqtt", "unSubscribe", e);
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            client.unregisterResources();
            // Sits in the same try, so context is cleared only when unregisterResources returns
            // normally.
            context = null;
        } catch (Exception e) {
            Log.e("FastMqtt", "unregisterResources", e);
        }
    }

    /**
     * Receives the outcome of each connect call and forwards it to the callback stored at that
     * moment; with no callback the result is only logged.
     */
    private IMqttActionListener connectListener = new IMqttActionListener() {
        // Its own field, so this listener's PatchProxy checks use it and not FastMqtt's.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            if (PatchProxy.proxy(new Object[]{iMqttToken}, this, changeQuickRedirect, false, 218, new Class[]{IMqttToken.class}, void.class).isSupported) {
                return;
            }
            Log.d("FastMqtt", "mqtt connect success token = " + iMqttToken);
            if (callback != null) {
                callback.onSuccess(iMqttToken);
            }
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{iMqttToken, throwable}, this, changeQuickRedirect, false, 219, new Class[]{IMqttToken.class, Throwable.class}, void.class).isSupported) {
                return;
            }
            Log.d("FastMqtt", "mqtt connect failed ", throwable);
            if (callback != null) {
                try {
                    // Exceptions from the caller's onFailure are caught and printed so they do not
                    // propagate back into Paho; onSuccess has no such guard.
                    callback.onFailure(iMqttToken, throwable);
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
            }
        }
    };

    /**
     * A client-wide callback for connection loss, incoming messages and delivery completion, each
     * forwarded to the stored callback when there is one.
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void connectionLost(Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 222, new Class[]{Throwable.class}, void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.connectionLost(throwable);
            }
            Log.d("FastMqtt", "onDisconnect", throwable);
        }

        @Override
        public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
            if (PatchProxy.proxy(new Object[]{topic, mqttMessage}, this, changeQuickRedirect, false, 220, new Class[]{String.class, MqttMessage.class}, void.class).isSupported) {
                return;
            }
            // new String uses the platform default charset, UTF-8 on Android, and the callback
            // receives this text instead of the raw bytes.
            String msg = new String(mqttMessage.getPayload());
            // Example: topic "t/1" at QoS 1 and not retained gives "t/1;qos:1;retained:false".
            String serverInfo = topic + ";qos:" + mqttMessage.getQos() + ";retained:" + mqttMessage.isRetained();
            Log.d("FastMqtt", "onMessageReceived:" + msg);
            Log.d("FastMqtt", serverInfo);
            if (callback != null) {
                // Exceptions from the callback are not caught here, so they leave messageArrived
                // to the Paho client.
                callback.messageArrived(topic, msg, mqttMessage.getQos());
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            if (PatchProxy.proxy(new Object[]{iMqttDeliveryToken}, this, changeQuickRedirect, false, 221, new Class[]{IMqttDeliveryToken.class}, void.class).isSupported) {
                return;
            }
            if (callback != null) {
                callback.deliveryComplete(iMqttDeliveryToken);
            }
            Log.d("FastMqtt", "onDeliveryComplete");
        }
    };

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The password is printed as *** so that the constructor's debug log does not show it.
        return "FastMqtt{" +
                "canDoConnect=" + canDoConnect +
                ", serverUrl='" + serverUrl + '\'' +
                ", userName='" + userName + '\'' +
                ", passWord='***'" +
                ", clientId='" + clientId + '\'' +
                ", timeOut=" + timeOut +
                ", keepAliveInterval=" + keepAliveInterval +
                ", retained=" + retained +
                ", cleanSession=" + cleanSession +
                ", autoReconnect=" + autoReconnect +
                '}';
    }

    /**
     * Collects settings with their own defaults, including a non-null user name and password;
     * build hands the Builder itself to the private constructor, which creates the client but does
     * not connect.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        private String serverUrl;
        private String clientId;
        private String userName = "admin";
        private String passWord = "password";
        private int timeOut = 10;
        private int keepAliveInterval = 20;
        private boolean retained = false;
        private boolean cleanSession = false;
        private boolean autoReconnect = false;

        public Builder setAutoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        /**
         * Each call creates a new FastMqtt and client from the current settings, so one Builder
         * can produce several instances.
         */
        public FastMqtt build(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 223, new Class[]{Context.class}, FastMqtt.class);
            if (result.isSupported) {
                return (FastMqtt) result.result;
            }
            this.context = context;
            return new FastMqtt(this);
        }

        public Builder setCleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setKeepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public Builder setPassWord(String passWord) {
            this.passWord = passWord;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        /**
         * The value is in seconds and is passed to MqttConnectOptions.setConnectionTimeout.
         */
        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }
    }
}
