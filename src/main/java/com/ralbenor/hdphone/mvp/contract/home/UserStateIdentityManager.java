/*
 * Holds only a private static log tag and declares no other members.
 */
package com.ralbenor.hdphone.mvp.contract.home;

/**
 * 识别用户的状态 打标签
 */
public class UserStateIdentityManager {
    private static String TAG = "UserStateIdentityManager";
}
