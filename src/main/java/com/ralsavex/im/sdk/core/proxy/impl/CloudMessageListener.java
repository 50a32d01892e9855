/*
 * Handles the server's reply to a cloud history request for one user. Each returned item becomes a
 * MessageVo, sent messages that the contact has already read get a new send status, and the batch
 * is stored. The listener then gets the user's messages read back from the database. A null reply
 * or an error falls back to localMessages when useLocalOnError is set; an empty page always does.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.respmsg.GetCloudMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZCloudMsgInfo;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;
import com.ralsavex.im.sdk.utils.ConvertUtils;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudMessageListener implements IMsgListener<GetCloudMessageRespVo> {
	/**
	 * 监听
	 */
	IProxyListener listener;
	/**
	 * 是否在失败的时候使用本地消息
	 */
	boolean useLocalOnError;
	/**
	 * 本地数据
	 */
	List localMessages;
	/**
	 * 用户Id
	 */
	long uid;
	/**
	 * 本地消息结束时间
	 */
	long endTime;

	@Override
	public boolean onGetMessage(GetCloudMessageRespVo cloudMessageRespVo) {
		if (cloudMessageRespVo == null) {
			if (useLocalOnError) {
				ProxyListenerUtils.notifyData(listener, localMessages);
			} else {
				ProxyListenerUtils.notifyError(listener,
						new SocketErrorException("resp is null", -202));
			}
			return true;
		}

		List<CZZCloudMsgInfo> list = cloudMessageRespVo.getItems();
		if (list == null || list.isEmpty()) {
			ProxyListenerUtils.notifyData(listener, localMessages);
			return true;
		}

		// 查询联系人信息
		ContactsVo contactsVo = ContactsDaoMgr.getInstance().queryContact(uid);

		// 数据库数据转换
		List<MessageVo> messageVoList
				= new ArrayList<MessageVo>();
		for (CZZCloudMsgInfo pb : list) {
			MessageVo messageVo = ConvertUtils.toMessageVo(pb);

			// 处理已读未读
			if (!messageVo.getIsReceived() && contactsVo != null
					&& contactsVo.getTargetReadTime() != null
					&& contactsVo.getTargetReadTime() > messageVo.getTime()) {
				// Example: a sent message (isReceived false) with time 900 and a contact read time
				// of 1000 gets send status 5. A missing contact or a null read time leaves the
				// converted status unchanged.
				messageVo.setSendStatus(5);
			}
			messageVoList.add(messageVo);
		}
		// This runs on the converted list before anything is stored, so the emptiness check below
		// sees the list as this call leaves it.
		MessageDaoMgr.getInstance().filterCloudMessageByClientMsgId(messageVoList);

		if (!messageVoList.isEmpty()) {
			// 第一条单独保存，其余批量插入
			MessageVo recentVo = messageVoList.remove(0);
			// The first item has already been removed, so the batch insert covers only the rest;
			// saveMessage then stores the first one on its own.
			MessageDaoMgr.getInstance().insertOrReplaceMsgList(messageVoList);
			MessageDaoMgr.getInstance().saveMessage(recentVo, true, true);
		}
		// The listener gets a fresh database query bounded by endTime and a limit of 20, not the
		// converted list.
		List<MessageVo> dbList = MessageDaoMgr.getInstance().queryMsgByUid(uid,
				endTime, 20);
		ProxyListenerUtils.notifyData(listener, dbList);

		return true;
	}

	@Override
	public void onError(IException exception) {
		if (useLocalOnError) {
			ProxyListenerUtils.notifyData(listener, localMessages);
		} else {
			ProxyListenerUtils.notifyError(listener, exception);
		}
	}
}
