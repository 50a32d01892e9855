/*
 * Form request entity whose sender is built from a request node factory held on the entity. send
 * only hands off to the parent, which calls getSender, so setReqNodeFactory must be called before
 * send for the sender to get the intended factory.
 */
package com.ralsavex.netcontroller.entity;

import androidx.annotation.NonNull;

import com.ralsavex.netcontroller.CustomReqSender;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.netcontroller.interfaces.IReqNodeFactory;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;

/**
 * 支持动态生成{@link CustomReqSender}
 * 使用本实体时，需要配合{@link #setReqNodeFactory(IReqNodeFactory)}使用
 */
public class CustomNodeRequestEntity extends FormRequestEntity {
    private IReqNodeFactory factory;

    @NonNull
    @Override
    public IReqSender getSender() {
        // A new CustomReqSender is made on every call, so a factory changed between two sends is
        // used by the next send.
        return new CustomReqSender(factory);
    }

    @Override
    public <T> void send(ICancellable cancel, IReqWithEntityCaller<T> reqCallback) {
        super.send(cancel, reqCallback);
    }

    /**
     * 设置获取请求节点的工厂类
     *
     * @param factory 请求节点工厂类
     * @return 当前实体本身
     */
    public CustomNodeRequestEntity setReqNodeFactory(IReqNodeFactory factory) {
        this.factory = factory;
        return this;
    }
}
