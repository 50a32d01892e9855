package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.respmsg.GetCloudMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZCloudMsgInfo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.proxy.interfaces.IncrementalListener;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;
import com.ralsavex.im.sdk.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class IncrementalMessageListener implements IMsgListener<GetCloudMessageRespVo> {
	/**
	 * 获取消息模块代理类
	 */
	MessageProxyImpl proxy;
	/**
	 * 增量监听
	 */
	IncrementalListener listener;
	/**
	 * 用户Id
	 */
	long uid;

	@Override
	public boolean onGetMessage(GetCloudMessageRespVo cloudMessageRespVo) {
		// A null or empty response both count as failure, unlike CloudMessageListener.
		if (cloudMessageRespVo == null) {
			proxy.notifyFailed(listener);
			return true;
		}

		List<CZZCloudMsgInfo> list = cloudMessageRespVo.getItems();
		if (list == null || list.isEmpty()) {
			proxy.notifyFailed(listener);
			return true;
		}

		// 数据库数据转换
		List<MessageVo> messageVoList
				= new ArrayList<MessageVo>();
		for (CZZCloudMsgInfo pb : list) {
			MessageVo messageVo = ConvertUtils.toMessageVo(pb);
			messageVoList.add(messageVo);
		}

		if (!messageVoList.isEmpty()) {
			// 第一条单独保存，其余批量插入
			MessageVo recentVo = messageVoList.remove(0);
			MessageDaoMgr.getInstance().insertOrReplaceMsgList(messageVoList);
			MessageDaoMgr.getInstance().saveMessage(recentVo, true, true);
			messageVoList.add(0, recentVo);
		}
		// The size is checked on the page returned by the server, so a page of 20 or more
		// messages counts as full. In that case the latest 20 are
		// queried from the database.
		if (list.size() >= 20) {
			List<MessageVo> dbList = MessageDaoMgr.getInstance().queryMsgByUid(uid,
					Long.MAX_VALUE, 20);
			proxy.notifyPageLoaded(listener, dbList);
		} else {
			// The first message, which saveMessage stored separately, is back at the head of this list.
			proxy.notifyCompleted(listener, messageVoList);
		}
		return true;
	}

	@Override
	public void onError(IException exception) {
		proxy.notifyFailed(listener);
	}
}
