/*
 * Holds the socket client's tuning values and its server address choice in one process-wide
 * instance reached through currentSocketConfig(). That instance is created on first use with the
 * defaults below, unless a package caller installs another through setCurrentSocketConfig.
 * SocketWatcher reads the timing values, and its validity check uses retrySpaceTime as its time
 * base. getHost and getPort ask a lazily built IPSelectStrategy, which is given this config, and
 * store its answer in currentHost or currentPort. The getCurrent* methods return those stored
 * values without asking the strategy.
 */
package com.ralsavex.im.module;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**socket配置
 * */

public class SocketConfig {

    private String appVersion = "12";
    /**
     * 当前的客户端类型信息
     **/
    private int clientType = 15;
    /**
     * These are the retry and reconnect limits and intervals, with all times in milliseconds; none
     * of the setters check ranges, so zero or negative values pass through unchanged.
     */
    private int maxTrySendTimes = 3;
    private long retrySpaceTime = 15000L;// 重发包的间隔时间，也用于测网速的时间窗口
    private int maxReconnectTimes = 4;//最大重新连接次数
    private int maxDelayConnectTimes = 5;//最大的延迟链接尝试次数
    private long reconnectSpaceTime = 40000L; //尝试重连的间隔
    private long keepAliveSpaceTime = 240000L;
    private int keepAliveBgTimes = 3; // 后台执行三次心跳
    /**
     * The getters return these list objects themselves and the setters store the given reference,
     * so a caller that changes a returned list changes this config's list.
     */
    private ArrayList<String> hosts = new ArrayList<>();
    private ArrayList<Integer> ports = new ArrayList<>();
    private String currentHost = "192.168.183.78";
    private int currentPort = 58001;
    /**
     * 是否启动了socket连接
     */
    private boolean hasStart = false;
    /**
     * This is built on the first call to getStrategy; that method is synchronized, so concurrent
     * first calls create only one strategy.
     */
    private IPSelectStrategy strategy;

    /**
     * Fixed at 50000 ms; it has a getter but no setter.
     */
    private long keepAvailableTime = 50 * 1000;

    private static SocketConfig socketConfig;
    /**
     * Lazily creates the default instance; after setCurrentSocketConfig(null), the next call
     * builds a fresh default one.
     */
    @NonNull
    public static SocketConfig currentSocketConfig() {
        if (socketConfig == null) {
            socketConfig = new SocketConfig();
        }
        return socketConfig;
    }

    static void setCurrentSocketConfig(SocketConfig config) {
        socketConfig = config;
    }

    @NonNull
    private synchronized IPSelectStrategy getStrategy() {
        if (strategy == null) {
            strategy = new IPSelectStrategy(this);
        }
        return strategy;
    }

    /**
     * 最大的发送包重试次数
     *
     * @return 最大的发送包重试次数
     */
    public int getMaxTrySendTimes() {
        return maxTrySendTimes;
    }

    public void setMaxTrySendTimes(int maxTrySendTimes) {
        this.maxTrySendTimes = maxTrySendTimes;
    }

    /**
     * 重发包的间隔时间
     *
     * @return 发送重试的时间间隔
     */
    public long getRetrySpaceTime() {
        return retrySpaceTime;
    }

    /**
     * 设置重发包的间隔时间
     *
     * @param retrySpaceTime 发送重试的时间间隔
     */
    public void setRetrySpaceTime(long retrySpaceTime) {
        this.retrySpaceTime = retrySpaceTime;
    }

    public int getMaxReconnectTimes() {
        return maxReconnectTimes;
    }

    public void setMaxReconnectTimes(int maxReconnectTimes) {
        this.maxReconnectTimes = maxReconnectTimes;
    }

    public int getMaxDelayConnectTimes() {
        return maxDelayConnectTimes;
    }

    public void setMaxDelayConnectTimes(int maxDelayConnectTimes) {
        this.maxDelayConnectTimes = maxDelayConnectTimes;
    }

    public long getReconnectSpaceTime() {
        return reconnectSpaceTime;
    }

    public void setReconnectSpaceTime(long reconnectSpaceTime) {
        this.reconnectSpaceTime = reconnectSpaceTime;
    }

    /**
     * 默认值为 240000
     *
     * @return 返回心跳间隔时间
     */
    public long getKeepAliveSpaceTime() {
        return keepAliveSpaceTime;
    }

    public void setKeepAliveSpaceTime(long keepAliveSpaceTime) {
        this.keepAliveSpaceTime = keepAliveSpaceTime;
    }

    public ArrayList<String> getHosts() {
        return hosts;
    }

    public void setHosts(ArrayList<String> hosts) {
        this.hosts = hosts;
    }

    /**
     * Overwrites currentHost with whatever the strategy returns on every call, while
     * getCurrentHost returns that stored value without asking the strategy again.
     */
    public String getHost() {
        currentHost = getStrategy().getHost();
        return currentHost;
    }

    public String getCurrentHost() {
        return currentHost;
    }

    public void setCurrentHost(String currentHost) {
        this.currentHost = currentHost;
    }

    public ArrayList<Integer> getPorts() {
        return ports;
    }

    public void setPorts(ArrayList<Integer> ports) {
        this.ports = ports;
    }

    /**
     * Same pattern as getHost: the strategy's port replaces currentPort before it is returned.
     */
    public int getPort() {
        currentPort = getStrategy().getPort();
        return currentPort;
    }

    public int getCurrentPort() {
        return currentPort;
    }

    public void setCurrentPort(int currentPort) {
        this.currentPort = currentPort;
    }


    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getKeepAliveBgTimes() {
        return keepAliveBgTimes;
    }

    public void setKeepAliveBgTimes(int keepAliveBgTimes) {
        this.keepAliveBgTimes = keepAliveBgTimes;
    }

    /**
     * retrySpaceTime / 2
     *
     * @return 根据重发包的间隔时间获取最大的高速时间
     */
    public long getMaxHighSpeed() {
        // Half the retry interval: with the default 15000 ms this yields 7500.
        return retrySpaceTime / 2;
    }

    public long getKeepAvaliableTime() {
        return keepAvailableTime;
    }

}
