package com.ralbenor.liveplayermodule.mvp.entity;

import java.io.Serializable;

/**
 * The host of a live room.
 */
public class LiveAnchor implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
