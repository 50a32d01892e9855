/*
 * Handles the reply to a cloud system-message fetch. Items whose tid is "zz001" are converted and
 * stored in the local database. The listener then gets a fresh database query over startTime to
 * endTime, capped at count, rather than the raw items. A null reply or a request error falls back
 * to the database alone, and an error is reported only when the database returns nothing.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.respmsg.GetCloudMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZCloudMsgInfo;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;
import com.ralsavex.im.sdk.db.manager.SysMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ConvertUtils;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取系统消息列表，失败时从db中取
 */
public class SysCloudMessageListener implements IMsgListener<GetCloudMessageRespVo> {
    /**
     * Time window and row limit passed to every querySysMessageByGroupId call. There is no setter
     * here, so they must be assigned before a callback arrives.
     */
    long startTime;
    long endTime;
    int count;
    IProxyListener listener;

    @Override
    public boolean onGetMessage(GetCloudMessageRespVo getCloudMessageRespVo) {
        // 如果响应为空，就从db中取
        if (getCloudMessageRespVo == null) {
            List<SystemMessageVo> list = SysMessageDaoMgr.getInstance().querySysMessageByGroupId(startTime, endTime, count);
            // A null or empty result becomes a -202 error instead of an empty success.
            if (list != null && !list.isEmpty()) {
                ProxyListenerUtils.notifyData(listener, list);
            } else {
                ProxyListenerUtils.notifyError(listener, new SocketErrorException("resp is null", -202));
            }

            return true;
        }

        List<CZZCloudMsgInfo> items = getCloudMessageRespVo.getItems();
        if (items != null && !items.isEmpty()) {
            // 只保留tid=zz001的消息并存储
            List<SystemMessageVo> toStoreList = new ArrayList<>();

            for (CZZCloudMsgInfo item : items) {
                SystemMessageVo vo = ConvertUtils.toSystemMessageVo(item);
                if (vo.getTid() != null && vo.getTid().equals("zz001")) {
                    toStoreList.add(vo);
                }
            }

            if (!toStoreList.isEmpty()) {
                // Example: if 3 of 5 items are tagged zz001, 2 are bulk-inserted and then first is
                // saved alone with the true flag.
                SystemMessageVo first = toStoreList.remove(0); // 先取出第一条，单独保存
                SysMessageDaoMgr.getInstance().insertOrReplaceSysMessageList(toStoreList);
                SysMessageDaoMgr.getInstance().saveSysMessage(first, true);
            }

            ProxyListenerUtils.notifyData(listener, SysMessageDaoMgr.getInstance().querySysMessageByGroupId(startTime, endTime, count));
            return true;
        }

        // A reply with no items is still a success: the stored rows are sent even when that list
        // is empty or null.
        ProxyListenerUtils.notifyData(listener, SysMessageDaoMgr.getInstance().querySysMessageByGroupId(startTime, endTime, count));

        return true;
    }

    @Override
    public void onError(IException e) {
        // 从db里面取
        List<SystemMessageVo> list = SysMessageDaoMgr.getInstance().querySysMessageByGroupId(startTime, endTime, count);
        if (list != null && !list.isEmpty()) {
            ProxyListenerUtils.notifyData(listener, list);
        } else {
            ProxyListenerUtils.notifyError(listener, e);
        }
    }
}
