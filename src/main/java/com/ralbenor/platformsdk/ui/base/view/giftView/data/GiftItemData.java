package com.ralbenor.platformsdk.ui.base.view.giftView.data;

/**
 * One message that a live room's gift bar shows: its type (0 a fan's message, 1 a notice, 2 a
 * purchase), the text, the sender's name, avatar and badge ("0" or empty: none, "1": fan), and
 * what the room adds (anchor id, extra, followed).
 */
public class GiftItemData {
    private final int type;
    private final String content;
    private final String name;
    private final String avatar;
    private final String badge;
    private final String anchorId;
    private final String extra;
    private final String followed;

    private GiftItemData(Builder builder) {
        this.type = builder.type;
        this.content = builder.content;
        this.name = builder.nickname;
        this.avatar = builder.avatar;
        this.badge = builder.badge;
        this.anchorId = builder.anchorId;
        this.extra = builder.extra;
        this.followed = builder.followed;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getBadge() {
        return badge;
    }

    @Override
    public String toString() {
        return "GiftItemData{type=" + type + ", content=" + content + ", name=" + name + ", avatar=" + avatar
                + ", badge=" + badge + ", anchorId=" + anchorId + ", extra=" + extra + ", followed=" + followed + "}";
    }

    public static class Builder {
        private int type;
        private String content;
        private String nickname;
        private String avatar;
        private String badge;
        private String anchorId;
        private String extra;
        private String followed;

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder badge(String badge) {
            this.badge = badge;
            return this;
        }

        public Builder anchorId(String anchorId) {
            this.anchorId = anchorId;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder followed(String followed) {
            this.followed = followed;
            return this;
        }

        public GiftItemData build() {
            return new GiftItemData(this);
        }
    }
}
