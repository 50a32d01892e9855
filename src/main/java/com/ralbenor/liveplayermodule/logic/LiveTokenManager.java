/*
 * Eager singleton: the static instance is built during class initialization, and the private
 * constructor prevents other instances. It holds a task state that starts at INIT and a Handler
 * whose dispatchMessage first offers the message to the Robust redirect and otherwise dispatches
 * normally.
 */
package com.ralbenor.liveplayermodule.logic;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

public class LiveTokenManager {

    public enum TaskState {
        INIT, RUNNING;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum TaskPriority {
        HIGH, MIDDLE, LOW;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private static final LiveTokenManager instance = new LiveTokenManager();
    private TaskState taskState = TaskState.INIT;
    /**
     * Handler() binds to the Looper of the thread that initializes the class; if that thread has
     * no Looper, construction throws.
     */
    private Handler handler = new Handler() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void dispatchMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 21489, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.dispatchMessage(msg);
        }
    };

    private LiveTokenManager() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
