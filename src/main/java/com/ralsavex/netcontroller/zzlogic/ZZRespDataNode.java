/*
 * Final stage of the request chain: unpacks the parsed ZZRespDataVo envelope and reports at most
 * one outcome to the caller objects set by ZZHttpNet. onData sends a missing entity to the error
 * callback, a null or empty body to success with null, a missing envelope or nonzero respCode to
 * onFail with a ResponseErrorEntity, and respCode 0 to onSuccess with respData. Every notify
 * method and onCancel clear both callers afterwards, so later data or cancellation reaches nobody.
 * notifyAppenders hands this node to every registered PipeAppender.
 */
package com.ralsavex.netcontroller.zzlogic;

import com.ralsavex.netcontroller.entity.JsonVoWithSourceEntity;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 数据包装业务对象{@link ZZRespDataVo}的处理逻辑节点
 *
 */
public class ZZRespDataNode<T> extends IReqDataDealNode<Object, JsonVoWithSourceEntity<ZZRespDataVo<T>>> {

    private IReqErrorCaller errorCaller;
    private IReqCaller<T> caller;

    /**
     * Dropping both references after the first report keeps later events from calling back a
     * second time and lets the caller objects be released.
     */
    private void notifyError(ReqError error) {
        if (errorCaller != null) {
            errorCaller.call(error);
        }
        caller = null;
        errorCaller = null;
    }

    private void notifyFail(ResponseErrorEntity entity) {
        if (caller != null) {
            caller.onFail(entity);
        }
        caller = null;
        errorCaller = null;
    }

    private void notifySuccess(T vo) {
        if (caller != null) {
            caller.onSuccess(vo);
        }
        caller = null;
        errorCaller = null;
    }

    @Override
    public void onError(ReqError error) {
        notifyError(error);
    }

    /**
     * 此处，将切面数据处理接上
     */
    @Override
    public void notifyAppenders() {
        // The list is a private static field of PipeAppender shared by all nodes; null entries are
        // skipped.
        ArrayList<ZZRespDataNode.PipeAppender> rightPipeAppenders = PipeAppender.appenders;
        for (PipeAppender appender : rightPipeAppenders) {
            if (appender == null) {
                continue;
            }
            appender.attach(this);
        }
    }

    @Override
    public void onData(JsonVoWithSourceEntity<ZZRespDataVo<T>> data) {
        // Once cancelled, a late response is dropped without any callback.
        if (isCancel()) {
            return;
        }
        if (data == null) {
            notifyError(null);
            return;
        }
        String sourceString = data.getSourceString();
        // A body the string utility reports as null or empty counts as success with a null result,
        // before the envelope is examined.
        if (UtilGetter.getStringUtil().isNullOrEmpty(sourceString, true)) {
            notifySuccess(null);
            return;
        }
        Map<String, String> responseHeaders = null;
        // Headers and status stay null and 0 when the node has no response info, so error entities
        // can still be built.
        int responseHttpStatusCode = 0;
        if (getResponseInfo() != null) {
            responseHeaders = getResponseInfo().responseHeaders;
            responseHttpStatusCode = getResponseInfo().responseHttpStatusCode;
        }
        ZZRespDataVo<T> zzRespDataVo = data.getVo();
        if (null == zzRespDataVo) {
            // Error code -10001 marks text that arrived but produced no envelope; the raw text is
            // kept in the entity for diagnosis.
            notifyFail(new ResponseErrorEntity().setErrorcode(-10001).setErrormsg("RespVo为null，无法获取respCode、respData")
                    .setResponseHeaders(responseHeaders)
                    .setResponseHttpStatusCode(responseHttpStatusCode).setSourceString(sourceString));
            return;
        }
        String msg = zzRespDataVo.respErrorMsg;
        int code = zzRespDataVo.respCode;
        // For example respCode 0 delivers respData, while respCode 5 produces error code -111
        // carrying 5 and the server message.
        if (isSuccess(code)) {
            notifySuccess(zzRespDataVo.respData);
        } else {
            notifyFail(new ResponseErrorEntity().setErrorcode(-111).setErrormsg("服务端返回异常").setRespCode(code)
                    .setRespErrorMsg(msg).setResponseHeaders(responseHeaders)
                    .setResponseHttpStatusCode(responseHttpStatusCode).setSourceString(sourceString));
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        // Clearing the callers here means a response arriving after cancellation finds nobody to
        // notify.
        caller = null;
        errorCaller = null;
    }
    /** 判断请求状态是否成功 */
    private boolean isSuccess(int code) {
        return 0 == code;
    }
    ZZRespDataNode<T> setErrorCaller(IReqErrorCaller caller) {
        errorCaller = caller;
        return this;
    }

    ZZRespDataNode<T> setCaller(IReqCaller<T> caller) {
        this.caller = caller;
        return this;
    }

    /**
     * Extension point that receives each ZZRespDataNode through attach when notifyAppenders runs.
     */
    public static abstract class PipeAppender extends INodePipeSupplier<ZZRespDataNode> {
        protected abstract void attach(ZZRespDataNode rightPipe);

        private static ArrayList<PipeAppender> appenders = new ArrayList<>();
    }
}
