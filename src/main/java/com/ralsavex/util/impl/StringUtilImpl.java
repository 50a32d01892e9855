/*
 * Gson-backed JSON parsing plus null and empty checks for character sequences. fromJsonAsync wraps
 * gson.fromJson in a FutureTask and passes it with the callback to WorkerRunner, which chooses the
 * thread; a parse failure there is logged and delivered as null. The sync variants instead let
 * Gson exceptions reach the caller. The single Gson instance is also used by ToJsonCallable
 * through its owner reference.
 */
package com.ralsavex.util.impl;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.interf.IResult;
import com.ralsavex.util.interf.StringUtil;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@Deprecated
public final class StringUtilImpl implements StringUtil {
    /**
     * Package-private so ToJsonCallable can reach it via owner.gson.
     */
    Gson gson = new Gson();

    StringUtilImpl() {}

    @Override
    public <T> void fromJsonAsync(final String jsonString, final Type typeOfT, final IResult<T> callback) {
        // Any null argument returns silently, so the callback is never invoked in that case.
        if (jsonString == null || typeOfT == null || callback == null) {
            return;
        }
        FutureTask futureTask = new FutureTask(new Callable<T>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public T call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                T value;
                try {
                    value = gson.fromJson(jsonString, typeOfT);
                } catch (Throwable e) {
                    ZLog.warnThrowable("NetLib parseJsonError", e);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return null;
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
                return value;
            }
        });
        WorkerRunner.runAndDeliver(futureTask, callback);
    }

    @Override
    public <T> T fromJsonSync(String jsonString, Type typeOfT) {
        if (jsonString == null || typeOfT == null) {
            return null;
        }
        // Unlike the async variant, a malformed string throws straight to the caller.
        return gson.fromJson(jsonString, typeOfT);
    }

    @Override
    public <T> T fromJsonSync(JsonReader reader, Type typeOfT) {
        if (reader == null || typeOfT == null) {
            return null;
        }
        return gson.fromJson(reader, typeOfT);
    }

    @Override
    public boolean isEmpty(CharSequence strs) {
        // Only null and length zero count as empty; " " returns false.
        if (strs == null || strs.length() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEmpty(CharSequence strs, boolean isCheckNullStr) {
        if (strs == null) {
            return true;
        }
        if (strs.length() == 0) {
            return true;
        }
        // CharSequence has no content equality, so this is String.equals: a String "null" returns
        // true, but a StringBuilder holding "null" returns false.
        if (isCheckNullStr && strs.equals("null")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean containsEmpty(CharSequence... strs) {
        // A null array is empty, but an empty varargs call has nothing to fail the loop and
        // returns false.
        if (strs == null) {
            return true;
        }
        for (CharSequence str : strs) {
            if (str == null || str.length() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isNullOrEmpty(@Nullable String str, boolean trim) {
        if (str == null) {
            return true;
        }
        if (trim) {
            // Only the space character is removed: "  " returns true, but "\t" or "\n" keeps its
            // length and returns false.
            str = str.replace(" ", "");
        }
        return str.length() == 0;
    }

    @Override
    public boolean isEqual(@Nullable String str1, @Nullable String str2) {
        // Two nulls are equal; exactly one null gives false, because str1.equals(null) is false.
        return (str1 == null && str2 == null) || str1 != null && str1.equals(str2);
    }
}
