package com.ralsavex.im.sdk.core.model;

/**
 * What an IM login sends: the user's ppu and uid (none for an anonymous login), the device, the
 * client version, and the scene and source that asked for it.
 */
public class LoginParams {
    private final long uid;
    private final String ppu;
    private final String deviceId;
    private final String version;
    private final String scene;
    private final int source;
    private final boolean anonymous;

    private LoginParams(Builder builder) {
        uid = builder.uid;
        ppu = builder.ppu;
        deviceId = builder.deviceId;
        version = builder.version;
        scene = builder.scene;
        source = builder.source;
        anonymous = builder.anonymous;
    }

    public static Builder createBuilder() {
        return new Builder(false);
    }

    public static Builder createAnonymousBuilder() {
        return new Builder(true);
    }

    public long getUid() {
        return uid;
    }

    public String getPpu() {
        return ppu;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVersion() {
        return version;
    }

    public String getScene() {
        return scene;
    }

    public int getSource() {
        return source;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public static class Builder {
        private final boolean anonymous;
        private long uid;
        private String ppu;
        private String deviceId;
        private String version;
        private String scene;
        private int source;

        private Builder(boolean anonymous) {
            this.anonymous = anonymous;
        }

        public Builder setUid(long uid) {
            this.uid = uid;
            return this;
        }

        public Builder setPpu(String ppu) {
            this.ppu = ppu;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public LoginParams build() {
            return new LoginParams(this);
        }
    }
}
