/*
 * Reads the unread received messages of one user from MessageDaoMgr inside doInBackground and
 * hands them straight to the listener. The task returns no result.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import android.os.AsyncTask;

import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

import java.util.List;

/**
 * 获取本地消息异步Task
 */
public class LocalMessagesTask extends AsyncTask<Void, Void, Void> {
	/**
	 * 代理类
	 */
	final MessageProxyImpl proxy;
	/**
	 * 用户Id
	 */
	final long uid;
	/**
	 * 监听
	 */
	final IProxyListener listener;

	LocalMessagesTask(MessageProxyImpl proxy, long uid, IProxyListener listener) {
		this.proxy = proxy;
		this.uid = uid;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		List<MessageVo> list = MessageDaoMgr.getInstance().getUnreadReceivedMessages(uid);
		// The listener is called from doInBackground rather than onPostExecute, so this call is
		// made on the background thread.
		ProxyListenerUtils.notifyData(listener, list);
		return null;
	}
}
