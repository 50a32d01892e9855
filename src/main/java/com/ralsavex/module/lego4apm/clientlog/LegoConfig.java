/*
 * Holds the settings the logging client reports with: app and device identity, report URLs, log
 * switches, location and upload timing. Instances come only from Builder or from a Parcel. Builder
 * fills default report URLs and a default upload interval in build, and the Parcel route lets the
 * config be put into Intents and Bundles. isValid checks the fields needed to send. Lego later
 * changes the device id, uid, location and upload interval through the setters.
 */
package com.ralsavex.module.lego4apm.clientlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.lego.utils.StringUtils;

/**
 * Lego配置信息
 */
public class LegoConfig implements Parcelable {
    private String appid;
    private String produceid;
    private String channel;
    private String softVersion;
    private String uid;
    private String deviceId;
    /**
     * Starts as true unless the builder or a parcel sets it otherwise.
     */
    private boolean usePrivacyInfo = true;
    private String deviceQId;
    private boolean logEnable;
    /**
     * Lego.init passes this to Logger.setEnable together with logEnable.
     */
    private boolean dataPoolLogEnable;
    private String sendUrlOpenClient;
    private String sendUrl;
    /**
     * 是否立即上报
     */
    private boolean reportImmediately;
    /**
     * 在这个时间戳之前都会进行立即上报
     */
    private long immediatelyEndTimestamp;
    /**
     * Both stay 0.0 until the builder or setLocation sets them, so an unset location reads as 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Lego.setUploadInterval can change this after build, and that path applies no default, so a 0
     * set there stays 0.
     */
    private long uploadInterval;

    public static Builder createBuidler() {
        return new Builder();
    }

    /**
     * A config is usable only when both send URLs and appid are non-empty; other fields such as
     * uid or deviceId are not checked.
     */
    public static boolean isValid(LegoConfig config) {
        if (config == null) {
            return false;
        }
        if (StringUtils.isEmpty(config.getSendUrl())) {
            return false;
        }
        if (StringUtils.isEmpty(config.getSendUrlOpenClient())) {
            return false;
        }
        if (StringUtils.isEmpty(config.getAppid())) {
            return false;
        }

        return true;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceQId() {
        return deviceQId;
    }

    public long getImmediatelyEndTimestamp() {
        return immediatelyEndTimestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProduceid() {
        return produceid;
    }

    public String getSendUrl() {
        return sendUrl;
    }

    public String getSendUrlOpenClient() {
        return sendUrlOpenClient;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public String getUid() {
        // An unset uid is reported as "0", while toString and writeToParcel use the raw field,
        // which can be null.
        return uid == null ? "0" : uid;
    }

    public long getUploadInterval() {
        return uploadInterval;
    }

    public boolean isDataPoolLogEnable() {
        return dataPoolLogEnable;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public boolean isReportImmediately() {
        return reportImmediately;
    }

    public boolean isUsePrivacyInfo() {
        return usePrivacyInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImmediatelyEndTimestamp(long immediatelyEndTimestamp) {
        this.immediatelyEndTimestamp = immediatelyEndTimestamp;
    }

    /**
     * Package-private, like setUid, so outside this package these values change only through Lego
     * or the builder.
     */
    void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setReportImmediately(boolean reportImmediately) {
        this.reportImmediately = reportImmediately;
    }

    void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadInterval(long uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    @Override
    public String toString() {
        // latitude, longitude, uploadInterval and usePrivacyInfo are left out of this text.
        return "ConfigInfo{" +
                "appid='" + appid + '\'' +
                ", produceid='" + produceid + '\'' +
                ", channel='" + channel + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", uid='" + uid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceQId='" + deviceQId + '\'' +
                ", logEnable=" + logEnable +
                ", dataPoolLogEnable=" + dataPoolLogEnable +
                ", sendUrlOpenClient='" + sendUrlOpenClient + '\'' +
                ", sendUrl='" + sendUrl + '\'' +
                ", reportImmediately='" + reportImmediately + '\'' +
                ", immediatelyEndTimestamp='" + immediatelyEndTimestamp + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, so a new field has to go in at the same position in both.
        dest.writeString(this.appid);
        dest.writeString(this.produceid);
        dest.writeString(this.channel);
        dest.writeString(this.softVersion);
        dest.writeString(this.uid);
        dest.writeString(this.deviceId);
        // Booleans are written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.usePrivacyInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceQId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeByte(this.logEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dataPoolLogEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.sendUrlOpenClient);
        dest.writeString(this.sendUrl);
        dest.writeByte(this.reportImmediately ? (byte) 1 : (byte) 0);
        dest.writeLong(this.immediatelyEndTimestamp);
        dest.writeLong(this.uploadInterval);
    }

    /**
     * Private, so instances come only from Builder or CREATOR.
     */
    private LegoConfig() {
    }

    /**
     * Reads the 17 values in exactly the order writeToParcel wrote them; a mismatch would shift
     * every later field.
     */
    protected LegoConfig(Parcel in) {
        this.appid = in.readString();
        this.produceid = in.readString();
        this.channel = in.readString();
        this.softVersion = in.readString();
        this.uid = in.readString();
        this.deviceId = in.readString();
        this.usePrivacyInfo = in.readByte() != 0;
        this.deviceQId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.logEnable = in.readByte() != 0;
        this.dataPoolLogEnable = in.readByte() != 0;
        this.sendUrlOpenClient = in.readString();
        this.sendUrl = in.readString();
        this.reportImmediately = in.readByte() != 0;
        this.immediatelyEndTimestamp = in.readLong();
        this.uploadInterval = in.readLong();
    }

    /**
     * Android's Parcel machinery calls this to rebuild a LegoConfig, for example when one is read
     * back out of an Intent extra.
     */
    public static final Parcelable.Creator<LegoConfig> CREATOR = new Parcelable.Creator<LegoConfig>() {
        @Override
        public LegoConfig createFromParcel(Parcel source) {
            return new LegoConfig(source);
        }

        @Override
        public LegoConfig[] newArray(int size) {
            return new LegoConfig[size];
        }
    };

    public static class Builder {
        /**
         * build hands out this same instance, not a copy, so builder setters called after build
         * still change the returned config.
         */
        private final LegoConfig config = new LegoConfig();

        public LegoConfig build() {
            // URLs that StringUtils.isEmpty reports as empty get the built-in defaults here, so a
            // freshly built config passes the URL checks in isValid and only appid can fail.
            if (StringUtils.isEmpty(config.sendUrlOpenClient)) {
                config.sendUrlOpenClient = "https://report.example/v1/blood-tech";
            }
            if (StringUtils.isEmpty(config.sendUrl)) {
                config.sendUrl = "https://report.example/v1/coke-tech";
            }

            // 0, the value when setUploadInterval was never called, becomes 2 * 60 * 1000 =
            // 120000; any other value, negatives included, is kept.
            if (config.uploadInterval == 0) {
                config.uploadInterval = 2 * 60 * 1000;
            }

            return config;
        }

        public Builder setAppid(String appid) {
            config.appid = appid;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setDataPoolLogEnable(boolean dataPoolLogEnable) {
            config.dataPoolLogEnable = dataPoolLogEnable;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceQId(String deviceQId) {
            config.deviceQId = deviceQId;
            return this;
        }

        public Builder setImmediatelyEndTimestamp(long immediatelyEndTimestamp) {
            config.immediatelyEndTimestamp = immediatelyEndTimestamp;
            return this;
        }

        public Builder setLocation(double latitude, double longitude) {
            config.latitude = latitude;
            config.longitude = longitude;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            config.logEnable = logEnable;
            return this;
        }

        public Builder setProduceid(String produceid) {
            config.produceid = produceid;
            return this;
        }

        public Builder setReportImmediately(boolean reportImmediately) {
            config.reportImmediately = reportImmediately;
            return this;
        }

        public Builder setSendUrl(String sendUrl) {
            config.sendUrl = sendUrl;
            return this;
        }

        public Builder setSendUrlOpenClient(String sendUrlOpenClient) {
            config.sendUrlOpenClient = sendUrlOpenClient;
            return this;
        }

        public Builder setSoftVersion(String softVersion) {
            config.softVersion = softVersion;
            return this;
        }

        public Builder setUid(String uid) {
            config.uid = uid;
            return this;
        }

        public Builder setUploadInterval(long uploadInterval) {
            config.uploadInterval = uploadInterval;
            return this;
        }

        /**
         * Sets usePrivacyInfo, which otherwise stays true.
         */
        public Builder setUsePrivacyInfo(boolean payload) {
            config.usePrivacyInfo = payload;
            return this;
        }
    }
}
