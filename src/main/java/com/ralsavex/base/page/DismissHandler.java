/*
 * A message whose what is 1 closes the dialog most recently built by the held
 * ZZLoadingDialog.Builder, if it is showing; other message codes are ignored.
 */
package com.ralsavex.base.page;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class DismissHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final ZZLoadingDialog.Builder builder;

    DismissHandler(ZZLoadingDialog.Builder builder) {
        // The no-argument super constructor binds this handler to the calling thread's Looper, so
        // that thread must have one.
        super();
        this.builder = builder;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Until the builder's build() has run, its dialog is null and the message does nothing.
        if (msg.what == 1 && builder.dialog != null) {
            ZZLoadingDialog dialog = builder.dialog;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
