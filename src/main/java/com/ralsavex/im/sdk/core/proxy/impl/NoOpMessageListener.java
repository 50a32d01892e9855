/*
 * Ignores read-receipt replies: onGetMessage returns false, unlike the other listeners here, which
 * return true, and onError drops the error.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.respmsg.MessageReadedRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;

/**
 * 空操作消息监听
 */
public class NoOpMessageListener implements IMsgListener<MessageReadedRespVo> {
	@Override
	public boolean onGetMessage(MessageReadedRespVo resp) {
		return false;
	}

	@Override
	public void onError(IException e) {
	}
}
