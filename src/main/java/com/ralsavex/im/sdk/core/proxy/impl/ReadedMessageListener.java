/*
 * Handles a reply giving the time up to which a target user has read messages. That read time is
 * saved on the contact, applied to that user's messages, and then passed to the listener as data.
 * A null reply or an error reaches the listener as an error.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.respmsg.GetReadedMessageRespVo;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

public class ReadedMessageListener implements IMsgListener<GetReadedMessageRespVo> {
	/**
	 * 监听
	 */
	IProxyListener listener;
	/**
	 * 目标用户Id
	 */
	long uid;

	@Override
	public boolean onGetMessage(GetReadedMessageRespVo cloudMessageRespVo) {
		if (cloudMessageRespVo == null) {
			// This is the same code, -202, that CloudMessageListener uses for a null reply.
			ProxyListenerUtils.notifyError(listener,
					new SocketErrorException("resp is null", -202));
			return true;
		}
		// CloudMessageListener compares this stored read time with message times, so later cloud
		// loads mark older sent messages with status 5.
		ContactsDaoMgr.getInstance().updateTargetReadTime(uid,
				cloudMessageRespVo.getReadTime());
		MessageDaoMgr.getInstance().setMsgReadByUid(uid, cloudMessageRespVo.getReadTime());
		ProxyListenerUtils.notifyData(listener, cloudMessageRespVo.getReadTime());
		return true;
	}

	@Override
	public void onError(IException exception) {
		ProxyListenerUtils.notifyError(listener, exception);
	}
}
