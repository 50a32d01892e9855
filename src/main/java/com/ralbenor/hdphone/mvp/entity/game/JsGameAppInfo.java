package com.ralbenor.hdphone.mvp.entity.game;

/**
 * What a game page sends before it asks for an access token: the id of its app.
 */
public class JsGameAppInfo {
    private String app_id;

    public String getApp_id() {
        return app_id;
    }
}
