/*
 * Stand-in for the Robust hot-fix SDK (not served by Maven). The build tool of the original wrote a
 * ChangeQuickRedirect field into each class; with no patch loaded it stays null.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
