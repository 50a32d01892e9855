/*
 * Gives MessageProxy three callbacks for incremental loading. Each one posts a single listener
 * call to the main thread through ThreadScheduler. notifyFailed calls onFailed, while
 * notifyCompleted and notifyPageLoaded both call onAdded, so a listener cannot tell those two
 * apart.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.sdk.core.proxy.MessageProxy;
import com.ralsavex.im.sdk.core.proxy.interfaces.IncrementalListener;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.ThreadScheduler;

import java.util.List;

public class MessageProxyImpl extends MessageProxy {

	/**
	 * 增量加载监听回调失败
	 *
	 * @param listener 监听
	 */
	final void notifyFailed(final IncrementalListener listener) {
		ThreadScheduler.getInstance().postToMain(new Runnable() {
			@Override
			public void run() {
				// The listener is dereferenced only when the Runnable runs, so a null listener
				// fails on the main thread, not in the caller.
				listener.onFailed();
			}
		});
	}

	/**
	 * 增量加载监听回调加载结束
	 *
	 * @param listener 监听
	 */
	final void notifyCompleted(final IncrementalListener<MessageVo> listener,
							   final List<MessageVo> list) {
		ThreadScheduler.getInstance().postToMain(new Runnable() {
			@Override
			public void run() {
				// The new messages of the "completed" case arrive through onAdded.
				listener.onAdded(list);
			}
		});
	}

	/**
	 * 增量加载监听回调页面加载完成
	 *
	 * @param listener 监听
	 */
	final void notifyPageLoaded(final IncrementalListener<MessageVo> listener,
								final List<MessageVo> list) {
		ThreadScheduler.getInstance().postToMain(new Runnable() {
			@Override
			public void run() {
				// The list is captured by reference, so changes made to it after posting are
				// visible when onAdded runs.
				listener.onAdded(list);
			}
		});
	}
}
