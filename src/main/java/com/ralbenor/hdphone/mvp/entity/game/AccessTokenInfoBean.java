package com.ralbenor.hdphone.mvp.entity.game;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The access token that a game page asks for: its data goes back to the page as JSON, as the
 * server sent it.
 */
public class AccessTokenInfoBean extends BaseResponse {
    private Object data;

    public Object getData() {
        return data;
    }
}
