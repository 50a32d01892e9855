/*
 * Handles the reply to an incremental system-message fetch and reports the result through
 * SysMsgProxyImpl's dispatch methods instead of calling the listener directly. Items tagged
 * "zz001" are stored first. If 20 or more were kept, the newest 20 rows since startTime are read
 * back from the database and sent as the full list. Otherwise only the kept items are sent. A null
 * reply, an empty item list or a request error all end in dispatchFailure.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.respmsg.GetCloudMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZCloudMsgInfo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.proxy.interfaces.IncrementalListener;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;
import com.ralsavex.im.sdk.db.manager.SysMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 增量拉取系统消息，结果通过SysMsgProxyImpl分发
 */
public class SysIncrementalMessageListener implements IMsgListener<GetCloudMessageRespVo> {
    IncrementalListener listener;
    long startTime;
    /**
     * Must be set before any callback, since every path goes through it.
     */
    SysMsgProxyImpl proxy;

    @Override
    public boolean onGetMessage(GetCloudMessageRespVo getCloudMessageRespVo) {
        if (getCloudMessageRespVo == null) {
            proxy.dispatchFailure(listener);
            return true;
        }

        List<CZZCloudMsgInfo> items = getCloudMessageRespVo.getItems();
        if (items != null && !items.isEmpty()) {
            // 只保留tid=zz001的消息并存储
            List<SystemMessageVo> toStoreList = new ArrayList<>();

            for (CZZCloudMsgInfo item : items) {
                SystemMessageVo vo = ConvertUtils.toSystemMessageVo(item);
                // Other tids are dropped, so a reply whose items all carry other tids still
                // reaches dispatchPartial with an empty list.
                if (vo.getTid() != null && vo.getTid().equals("zz001")) {
                    toStoreList.add(vo);
                }
            }


            // The first message is removed before the bulk insert and saved on its own afterwards,
            // then put back at the head of toStoreList.
            if (!toStoreList.isEmpty()) {
                SystemMessageVo first = toStoreList.remove(0); // 先取出第一条，单独保存
                SysMessageDaoMgr.getInstance().insertOrReplaceSysMessageList(toStoreList);
                SysMessageDaoMgr.getInstance().saveSysMessage(first, true);
                // Putting first back restores the response order for dispatchPartial.
                toStoreList.add(0, first);
            }


            // 注意：以下处理逻辑必须是在db里面已经更新好了tid=zz001的消息
            // 如果拿到20条数据，则需要全量分发，否则只分发增量那几条新的消息
            if (toStoreList.size() >= 20) {
                // 从db里面取出20条最新的数据下发客户端
                List<SystemMessageVo> fullList = SysMessageDaoMgr.getInstance().querySysMessageByGroupId(startTime, Long.MAX_VALUE, 20);
                // The query runs after the writes above, so it sees them; Long.MAX_VALUE as end
                // time reaches the newest rows. Example: 25 kept items send 20 database rows,
                // while 12 kept items send those 12 items.
                proxy.dispatchFull(listener, fullList);
                return true;
            }


            proxy.dispatchPartial(listener, toStoreList);
            return true;
        }

        proxy.dispatchFailure(listener);

        return true;
    }

    @Override
    public void onError(IException e) {
        proxy.dispatchFailure(listener);
    }
}
