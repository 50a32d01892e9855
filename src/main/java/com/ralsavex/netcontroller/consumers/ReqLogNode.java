/*
 * Pass-through pipeline node for the request entity. It forwards a non-null entity unchanged,
 * turns a null one into error -20002, drops input once cancelled, and relays upstream errors.
 * Appenders in its static list are applied when notifyAppenders runs, and null entries are
 * skipped.
 */
package com.ralsavex.netcontroller.consumers;

import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.INodePipeSupplier;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

import java.util.ArrayList;

public class ReqLogNode extends IReqDataDealNode<IRequestEntity,IRequestEntity> {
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
	public void onData(IRequestEntity data) {
		if (isCancel()) {
			return;
		}
		if(data == null) {
			dispatchError(new ReqError("-20002", "ReqLogNode\u6570\u636e\u6e90\u4e3anull"));
			return;
		}
		dispatchData(data);
	}

	public static abstract class PipeAppender extends INodePipeSupplier<ReqLogNode>{
		protected abstract void apply(ReqLogNode node);
		private static ArrayList<PipeAppender> appenders = new ArrayList<>();
	}
}
