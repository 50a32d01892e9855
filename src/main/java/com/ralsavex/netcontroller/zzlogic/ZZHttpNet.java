/*
 * Assembles the processing chain for one request: buildPipeline creates the entity supplier, log,
 * Volley sender and JSON conversion nodes, then links them upstream from a ZZRespDataNode that
 * reports to the caller objects. The JSON node is told to parse into ZZRespDataVo wrapping the
 * caller's declared parameter type, which resolveParamType reads and wrapInRespDataVo wraps. The
 * returned node is the tail of the chain, and callers start the request from it.
 */
package com.ralsavex.netcontroller.zzlogic;

import androidx.annotation.NonNull;

import com.ralsavex.netcontroller.consumers.JsonStringTransferNode;
import com.ralsavex.netcontroller.consumers.ReqLogNode;
import com.ralsavex.netcontroller.consumers.ReqVolleySenderNode;
import com.ralsavex.netcontroller.consumers.RequestEntitySupplierNode;
import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.netcontroller.volley.toolbox.VolleyProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求框架封装
 *
 */

public class ZZHttpNet {
    @NonNull
    public static <T> IReqDataDealNode<?, ?> buildPipeline(IRequestEntity entity, IReqErrorCaller errorCaller, IReqCaller<T> caller) {
        RequestEntitySupplierNode requestEntitySupplierNode = new RequestEntitySupplierNode(entity);
        ReqLogNode reqLogNode = new ReqLogNode();
        ReqVolleySenderNode reqVolleySenderNode = new ReqVolleySenderNode();
        reqVolleySenderNode.setRequestQueue(VolleyProxy.getProxy());
        JsonStringTransferNode jsonStringTransferNode = new JsonStringTransferNode();
        // For a caller declared with User the response type becomes ZZRespDataVo<User>; with no
        // caller it becomes ZZRespDataVo<Object>.
        jsonStringTransferNode.setResponseType(wrapInRespDataVo(resolveParamType(caller)));
        // 从末端节点开始，依次向上游连接各节点
        ZZRespDataNode zzRespDataNode = new ZZRespDataNode();
        zzRespDataNode.setErrorCaller(errorCaller).setCaller(caller);
        // Following the comment above, the chained calls connect the nodes so data moves from the
        // entity supplier through logging, sending and JSON parsing into the response node.
        zzRespDataNode.attachUpstream(jsonStringTransferNode)
                .attachUpstream(reqVolleySenderNode)
                .attachUpstream(reqLogNode)
                .attachUpstream(requestEntitySupplierNode);
        return zzRespDataNode;
    }
    private static Class<? extends IReqSender> senderClass;

    @NonNull
    private static <T> Type resolveParamType(IReqCaller<T> caller) {
        // Without a caller there is no declared type, so parsing falls back to Object.
        if(caller==null) {
            return Object.class;
        }
        Type caret = caller.getParamType();
        // A caller that cannot report its generic argument is rejected rather than parsed as an
        // untyped value.
        if(caret==null){
            throw new IllegalStateException("reqCaller:"+caller+"#泛型参数不正确");
        }
        return caret;
    }

    public static synchronized Class<? extends IReqSender> getSenderClass() {
        return senderClass;
    }

    private static Type wrapInRespDataVo(Type type) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                // A null argument type is replaced by String, so the JSON node still receives a
                // complete ZZRespDataVo<String>.
                return new Type[]{type == null ? String.class : type};
            }

            @Override
            public Type getRawType() {
                return ZZRespDataVo.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
