package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.netcontroller.entity.RequestChainData;
import com.ralsavex.netcontroller.error.ReqError;

/**
 * One step of a request's pipeline: it takes data of type I from the node upstream and hands data
 * of type O, or an error, to the node downstream. The pipeline is built from its tail upwards with
 * {@link #attachUpstream}, started at the tail, and cancelling the tail cancels every node.
 */
public abstract class IReqDataDealNode<O, I> extends ICancellable {
    private IReqDataDealNode<?, O> downstream;
    private IReqDataDealNode<I, ?> upstream;
    private RequestChainData responseInfo;

    public abstract void onData(I data);

    public abstract void onError(ReqError error);

    /**
     * Lets the hooks registered for this kind of node act on it; called when the pipeline starts.
     */
    public abstract void notifyAppenders();

    /**
     * Feeds this node from node, and returns node so that the chain goes on upwards.
     */
    public <U> IReqDataDealNode<I, U> attachUpstream(IReqDataDealNode<I, U> node) {
        upstream = node;
        node.downstream = this;
        addObserver(node);
        return node;
    }

    /**
     * Starts the pipeline: every node hears its hooks, then the head pushes its data down.
     */
    public void start() {
        if (isCancel()) {
            return;
        }
        notifyAppenders();
        if (upstream != null) {
            upstream.start();
        }
    }

    protected void dispatchData(O data) {
        if (!isCancel() && downstream != null) {
            downstream.onData(data);
        }
    }

    protected void dispatchError(ReqError error) {
        if (!isCancel() && downstream != null) {
            downstream.onError(error);
        }
    }

    /**
     * Hands what the transport learnt of the answer (headers, status) down to every later node.
     */
    protected void dispatchChainData(RequestChainData data) {
        if (downstream != null) {
            downstream.responseInfo = data;
            downstream.dispatchChainData(data);
        }
    }

    public RequestChainData getResponseInfo() {
        return responseInfo;
    }
}
