/*
 * Pipeline node that sends the request entity over Volley and dispatches the response body string
 * downstream. It builds a FormStringRequest with itself as both the success and the error
 * listener, emits response headers and the status code as chain data, and queues the request on an
 * injected queue or the shared proxy queue. Volley errors are wrapped in ReqVolleyError, and
 * cancelling the node cancels the request it last sent.
 */
package com.ralsavex.netcontroller.consumers;

import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsavex.netcontroller.entity.FormStringRequest;
import com.ralsavex.netcontroller.entity.RequestChainData;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.error.ReqVolleyError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.netcontroller.volley.toolbox.VolleyProxy;

import java.util.ArrayList;

public class ReqVolleySenderNode extends IReqDataDealNode<String, IRequestEntity> implements Response.Listener<String>, Response.ErrorListener {
	/**
	 * Kept so onCancel can reach the request. Each onData call replaces it with the newest
	 * request.
	 */
	private FormStringRequest request;
	/**
	 * Optional. When null, VolleyProxy.getProxy() is used each time a request is sent.
	 */
	private VolleyProxy.RequestQueueProxy requestQueue;

	@Override
	public void onError(ReqError error) {
		dispatchError(error);
	}

	@Override
	public void notifyAppenders() {
		for (PipeAppender appender : PipeAppender.appenders) {
			if (appender == null) continue;
			appender.apply(this);
		}
	}

	@Override
	public void onData(IRequestEntity entity) {
		if (isCancel()) {
			return;
		}
		if (entity == null) {
			dispatchError(new ReqError("-20003", "ReqVolleySenderNode\u6570\u636e\u8bf7\u6c42\u4f53\u4e3anull"));
			return;
		}
		// The node itself is passed twice, as the success listener and the error listener.
		request = new FormStringRequest(entity, this, this);
		request.setNetworkResponseListener(new FormStringRequest.NetworkResponseListener() {
			@Override
			public void onNetworkResponse(@Nullable NetworkResponse response) {
				// A response without headers produces no chain data, so downstream nodes see no
				// status code for it.
				if (response != null && response.headers != null) {
					RequestChainData responseData = new RequestChainData();
					responseData.responseHeaders = response.headers;
					responseData.responseHttpStatusCode = response.statusCode;
					dispatchChainData(responseData);
				}
			}
		});
		// Read into a local so the fallback never writes to the field; a later setRequestQueue
		// still applies to the next send.
		VolleyProxy.RequestQueueProxy queueProxy = this.requestQueue;
		if (queueProxy == null) {
			queueProxy = VolleyProxy.getProxy();
		}
		queueProxy.add(request);
	}

	@Override
	public void onResponse(String response) {
		// Volley delivers the body string here, and it is forwarded as is.
		dispatchData(response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		dispatchError(new ReqVolleyError(error));
	}

	/**
	 * Returns this for chaining. It only affects requests sent after it is called.
	 */
	public ReqVolleySenderNode setRequestQueue(VolleyProxy.RequestQueueProxy queue) {
		this.requestQueue = queue;
		return this;
	}

	@Override
	protected void onCancel() {
		// There is nothing to cancel if onData never built a request.
		if (request != null) {
			request.cancel();
		}
	}

	public static abstract class PipeAppender extends INodePipeSupplier<ReqVolleySenderNode> {
		protected abstract void apply(ReqVolleySenderNode node);

		private static ArrayList<PipeAppender> appenders = new ArrayList<>();
	}
}
