/*
 * Holds private QQ profile fields without accessors, so only reflection can fill or read them.
 */
package com.ralbenor.module_login.entity;

/**
 * 功能描述：QQ用户信息
 */
public class QQUserInfo {

	private int errcode;
	private String errmsg;
	private String openid;
	private String unionid;
	private String nickname;
	private String province;
	private String city;
	private String sex;
	private String headimgurl;
}
