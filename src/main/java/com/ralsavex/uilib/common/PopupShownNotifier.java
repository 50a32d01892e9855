/*
 * Runnable posted by PopupAnchorAttachListener that passes the listener's anchorView to its
 * onShownListener, between the NBS instrumentation hooks that open and close each run.
 */
package com.ralsavex.uilib.common;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class PopupShownNotifier implements Runnable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	final PopupAnchorAttachListener attachListener;

	PopupShownNotifier(final PopupAnchorAttachListener attachListener) {
		super();
		this.attachListener = attachListener;
	}

	@Override
	public void run() {
		NBSRunnableInstrumentation.preRunMethod(this);
		// Checked again because the anchor can detach between posting and running; in that case no
		// callback fires.
		if (attachListener.anchorView.getWindowToken() != null) {
			attachListener.onShownListener.onShown(attachListener.anchorView);
		}
		NBSRunnableInstrumentation.sufRunMethod(this);
	}
}
