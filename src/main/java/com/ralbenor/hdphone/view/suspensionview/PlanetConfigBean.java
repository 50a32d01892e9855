package com.ralbenor.hdphone.view.suspensionview;

import java.io.Serializable;
import java.util.List;

/**
 * Config of the back-to-app button, as the config server sends it: the entries for each source app
 * (list, matched by appKey), and, once one is picked, the button's own picture, name, position and
 * the protocol or package it opens. Setters return the bean so that they can be chained.
 */
public class PlanetConfigBean implements Serializable {
    private List<PlanetConfigBean> list;
    private String appKey;
    private String type;
    private String name;
    private String backpic;
    private String protocol;
    private String bundleID;
    private String platform;
    private String desc;
    private String proportion;
    private String topYProportion;
    private String topY;

    public List<PlanetConfigBean> getList() {
        return list;
    }

    public String getAppKey() {
        return appKey;
    }

    public PlanetConfigBean setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public PlanetConfigBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getBackpic() {
        return backpic;
    }

    public PlanetConfigBean setBackpic(String backpic) {
        this.backpic = backpic;
        return this;
    }

    public String getProtocol() {
        return protocol;
    }

    public PlanetConfigBean setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public String getBundleID() {
        return bundleID;
    }

    public PlanetConfigBean setBundleID(String bundleID) {
        this.bundleID = bundleID;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public PlanetConfigBean setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public PlanetConfigBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getProportion() {
        return proportion;
    }

    public PlanetConfigBean setProportion(String proportion) {
        this.proportion = proportion;
        return this;
    }

    public String getTopYProportion() {
        return topYProportion;
    }

    public String getTopY() {
        return topY;
    }

    public PlanetConfigBean setTopY(String topY) {
        this.topY = topY;
        return this;
    }

    @Override
    public String toString() {
        return "PlanetConfigBean{appKey=" + appKey + ", type=" + type + ", name=" + name + ", protocol=" + protocol
                + ", bundleID=" + bundleID + ", topY=" + topY + ", entries=" + (list == null ? 0 : list.size()) + "}";
    }
}
