package com.ralsavex.im.sdk.db.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View of a video message (type 4): the page the video opens is kept in the first reserve slot,
 * which only location messages use otherwise.
 */
public class MessageVoWrapperVideo {
    private MessageVo messageVo;

    private MessageVoWrapperVideo(@NonNull MessageVo messageVo) {
        this.messageVo = messageVo;
    }

    @Nullable
    public static MessageVoWrapperVideo getInstance(MessageVo messageVo) {
        if (messageVo != null
                && messageVo.getType() != null
                && 4 == messageVo.getType()) {
            return new MessageVoWrapperVideo(messageVo);
        }
        return null;
    }

    public String getVideoJumpUrl() {
        return messageVo.getReserve1();
    }

    public void setVideoJumpUrl(String videoJumpUrl) {
        messageVo.setReserve1(videoJumpUrl);
    }
}
