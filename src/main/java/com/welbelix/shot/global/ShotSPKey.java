/*
 * Holds the preference key under which the login dialog saves the login response as JSON.
 */
package com.welbelix.shot.global;

public interface ShotSPKey {
    /** 登录信息 */
    String KEY_ADD_POLLING_APPLY = "shot_key_add_Polling_apply";
}
