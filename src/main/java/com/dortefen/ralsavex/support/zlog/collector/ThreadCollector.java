/*
 * Returns one frame of the current thread's stack, at a given depth, wrapped as a StackTraceInfo,
 * by capturing a fresh Throwable's stack trace.
 */
package com.dortefen.ralsavex.support.zlog.collector;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 通过进程中的线程栈信息，获取客户端及调用者信息
 */
public class ThreadCollector implements IStackCollector {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param index 指某个层的栈信息
     * @return 栈信息
     */
    @Override
    public IStackInfo getStackInfo(int size, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{size, index}, this, changeQuickRedirect, false, 37680, new Class[]{int.class, int.class}, IStackInfo.class);
        if (result.isSupported) {
            return (IStackInfo) result.result;
        }
        // The Throwable is created here, so frame 0 is getStackInfo itself and frame 1 is its
        // caller; index 2, for example, is the caller's caller.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // An index past the deepest frame is clamped to the last one, so with 8 frames an index of
        // 10 returns frame 7.
        if (index >= stackTrace.length)
            index = stackTrace.length - 1;
        StackTraceElement element = stackTrace[index];
        return new StackTraceInfo(element);
    }
}
