/*
 * Head node of a pipeline. It holds the request entity given at construction and pushes it
 * downstream when started, unless cancelled. It forwards whatever data it receives, null included,
 * without checks, and it discards errors.
 */
package com.ralsavex.netcontroller.consumers;

import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

import java.util.ArrayList;

public class RequestEntitySupplierNode extends IReqDataDealNode<IRequestEntity, IRequestEntity> {
	private final IRequestEntity entity;

	/**
	 * Errors are dropped here and not dispatched.
	 */
	@Override
	public void onError(ReqError error) {
	}

	@Override
	public void notifyAppenders() {
		for (PipeAppender appender : PipeAppender.appenders) {
			if (appender == null) continue;
			appender.apply(this);
		}
	}

	@Override
	public void start() {
		// Only start checks for cancellation; onData does not, so a direct onData call dispatches
		// either way.
		if (isCancel()) {
			return;
		}
		onData(entity);
	}

	@Override
	public void onData(IRequestEntity data) {
		dispatchData(data);
	}

	public RequestEntitySupplierNode(IRequestEntity data) {
		this.entity = data;
	}

	public static abstract class PipeAppender extends INodePipeSupplier<RequestEntitySupplierNode> {
		protected abstract void apply(RequestEntitySupplierNode node);

		private static ArrayList<PipeAppender> appenders = new ArrayList<>();
	}
}
