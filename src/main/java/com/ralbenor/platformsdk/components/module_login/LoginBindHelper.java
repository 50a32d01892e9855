package com.ralbenor.platformsdk.components.module_login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 登录或者绑定
 */
public class LoginBindHelper {

    // 当前不做任何处理
    public static void showLoginBindFailDialog(AppCompatActivity activity, String loginType, String nickName, String avatarPicUrl,
                                               String operation) {
    }
}
