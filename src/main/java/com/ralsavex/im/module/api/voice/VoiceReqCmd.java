package com.ralsavex.im.module.api.voice;

/**
 * Creates the voice requests.
 */
public class VoiceReqCmd {
    public static VoiceGetRoomMsg createGetRoomRequest() {
        return new VoiceGetRoomMsg();
    }
}
