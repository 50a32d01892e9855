package com.dortefen.ralsavex.support.zlog.collector;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A packaging class of stack information, extract out the {@link StackTraceElement}.
 */
public class StackTraceInfo implements IStackInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private StackTraceElement element;

    public StackTraceInfo(StackTraceElement element) {
        this.element = element;
    }

    /**
     * This will generate a default context description:
     * element (threadId:threadName)
     *
     * @return context information
     */
    @Override
    public String describe() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37679, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The format is "id:name", for example "1:main".
        String threadName = Thread.currentThread().getId() + ":" + Thread.currentThread().getName();
        StringBuilder builder = new StringBuilder();
        // A null element is written as "null" and does not throw. The thread shown is the one
        // calling describe, which may differ from the thread the element came from.
        builder.append(element != null ? element.toString() : null).append(" (").append(threadName).append(") ");
        return builder.toString();
    }
}
