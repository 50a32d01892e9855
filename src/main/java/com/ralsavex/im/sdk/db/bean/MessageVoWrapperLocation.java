package com.ralsavex.im.sdk.db.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View of a location message (type 5). The five location fields fill the reserve slots, so the
 * village id is kept in the message's extend field.
 */
public class MessageVoWrapperLocation {
    private MessageVo messageVo;

    private MessageVoWrapperLocation(@NonNull MessageVo messageVo) {
        this.messageVo = messageVo;
    }

    @Nullable
    public static MessageVoWrapperLocation getInstance(MessageVo messageVo) {
        if (messageVo != null
                && messageVo.getType() != null
                && 5 == messageVo.getType()) {
            return new MessageVoWrapperLocation(messageVo);
        }
        return null;
    }

    public String getVillageId() {
        return messageVo.getExtend();
    }

    public void setVillageId(String villageId) {
        messageVo.setExtend(villageId);
    }
}
