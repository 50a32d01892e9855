package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The Wi-Fi connection that a page reads: address, MAC address and network name.
 */
public class WifiInfo {
    private String ip;
    private String mac;
    private String ssid;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
