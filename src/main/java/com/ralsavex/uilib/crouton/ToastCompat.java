/*
 * Builds Toast objects and, on API 25 only, wraps the Toast's internal handler so an exception
 * thrown while that handler processes a message is printed instead of propagating. The static
 * block looks up the two private fields once by reflection. create() then calls hookHandler(),
 * which swaps the handler stored in the toast's inner object for a SafelyHandlerWrapper that
 * forwards each message to the original.
 */
package com.ralsavex.uilib.crouton;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.Field;

/**
 * 针对 Android 7.1 (API 25) 的 Toast 兼容处理
 */
public class ToastCompat {
    private static Field tnField;
    private static Field handlerField;

    static {
        // If either lookup throws, the fields stay null or partly set; hookHandler() then fails
        // inside its own try and the toast keeps its unwrapped handler.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                // 提前获取类与属性，来进行后续查找
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 根据上下文构造 Toast
     */
    public static Toast create(Context context) {
        Toast toast = new Toast(context);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hookHandler(toast);
        }
        return toast;
    }

    private static void hookHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            // The field value is replaced in place, so code that reads this field afterwards gets
            // the wrapper instead of the original handler.
            handlerField.set(tn, new SafelyHandlerWrapper(handler));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 包装原 Handler，吞掉消息处理中抛出的异常
     */
    @NBSInstrumented
    public static class SafelyHandlerWrapper extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private Handler impl;

        public SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            try {
                impl.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
