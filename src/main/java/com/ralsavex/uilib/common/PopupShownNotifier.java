package com.ralsavex.uilib.common;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class PopupShownNotifier implements Runnable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	final PopupAnchorAttachListener outer;

	PopupShownNotifier(final PopupAnchorAttachListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void run() {
		NBSRunnableInstrumentation.preRunMethod(this);
		if (outer.anchorView.getWindowToken() != null) {
			outer.onShownListener.onShown(outer.anchorView);
		}
		NBSRunnableInstrumentation.sufRunMethod(this);
	}
}
