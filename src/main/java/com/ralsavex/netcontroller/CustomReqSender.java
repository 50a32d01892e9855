/*
 * Starts a request by building a chain of processing nodes for an entity, and lets an optional
 * factory supply the head node in place of the default pipeline. The chosen node is registered as
 * an observer of the entity and then started.
 */
package com.ralsavex.netcontroller;

import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.netcontroller.interfaces.IReqNodeFactory;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.netcontroller.zzlogic.ZZHttpNet;

public class CustomReqSender implements IReqSender {

    /**
     * When null, the default pipeline from ZZHttpNet is always used.
     */
    private final IReqNodeFactory nodeFactory;

    @Override
    public <T> void send(IRequestEntity entity, IReqCaller<T> caller, IReqErrorCaller errorCaller) {
        // A null or cancelled entity sends nothing, so neither callback is ever called.
        if (entity == null || entity.isCancel()) return;
        // 创建处理链表的第一个节点
        IReqDataDealNode node = ZZHttpNet.buildPipeline(entity, errorCaller, caller);
        // The default pipeline is built first in every case; if the factory returns null, that
        // default is kept.
        IReqDataDealNode tmpNode = nodeFactory == null ? node : nodeFactory.createNode(entity, errorCaller, caller);
        if (tmpNode != null) {
            node = tmpNode;
        }
        // 注册回调
        entity.addObserver(node);
        // 开始执行
        node.start();
    }

    public CustomReqSender(IReqNodeFactory nodeFactory) {
        this.nodeFactory = nodeFactory;
    }
}
