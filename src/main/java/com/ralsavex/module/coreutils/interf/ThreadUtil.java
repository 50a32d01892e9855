package com.ralsavex.module.coreutils.interf;

import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;

/**
 * The members of ThreadUtil that the code calls.
 */
public interface ThreadUtil {
    boolean isWorkInMainThread(Method m);
    <T> void workAtBackground(FutureTask<T> runnable, IResult<T> resultCall);
}
