/*
 * Wraps two shared Gson instances, one default and one with HTML escaping disabled, behind the
 * GsonUtil interface; each instance is built lazily on first use. Most overloads reject null or
 * empty input by returning null, and they catch parse or serialization exceptions, log a warning
 * and return null. The two fromJsonSync overloads also return null on null arguments, but they let
 * Gson's exceptions reach the caller. The overloads that take an IResult run the work inside a
 * FutureTask and pass it to WorkerRunner.doInBgThread. fromJsonZhuan unwraps the "respData" object
 * from an envelope before converting it.
 */
package com.ralsavex.module.gsonutil.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.coreutils.impl.WorkerRunner;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.coreutils.log.Logger;
import com.ralsavex.module.gsonutil.interf.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * json工具
 */

public final class GsonUtilImpl implements GsonUtil {

    private static final String TAG = "GsonUtil";

    /**
     * Default Gson, static and shared by every instance; it is only read through gson(), which
     * creates it on first use.
     */
    private static Gson gson;
    private static Gson gsEscaping;

    private static Gson createEscapingGson() {
        if (gsEscaping == null) {
            // The outer null check avoids taking the lock once the instance exists, and the inner
            // check keeps two racing threads from each building one; both lazy getters lock on the
            // same class object.
            synchronized (GsonUtilImpl.class) {
                if (gsEscaping == null) {
                    gsEscaping = new GsonBuilder().disableHtmlEscaping().create();
                }
            }
        }
        return gsEscaping;
    }

    private static Gson gson() {
        if (gson == null) {
            synchronized (GsonUtilImpl.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    /**
     * Package-private, so only code in this package can create instances; all state is static and
     * shared anyway.
     */
    GsonUtilImpl() {

    }

    @Override
    public <T> T fromJson(String json, Type typeOfT) {
        try {
            // No input check here: Gson returns null for a null string, and malformed JSON or a
            // type mismatch is logged and also yields null, so callers cannot tell these cases
            // apart.
            return gson().fromJson(json, typeOfT);
        } catch (Exception e) {
            Logger.w(TAG, e);
            return null;
        }
    }

    @Override
    public <T> T fromJsonSync(String json, Type typeOfT) {
        if (json == null || typeOfT == null) {
            return null;
        }
        // Unlike fromJson, syntax or type errors from Gson propagate to the caller.
        return gson().fromJson(json, typeOfT);
    }

    @Nullable
    @Override
    public <T> List<T> fromJsonToList(String json, Class<T> type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        // Builds the runtime type ArrayList<type>, e.g. User.class gives ArrayList<User>, so each
        // element is converted to T and the element type is not lost to erasure; failures are
        // logged and return null via fromJson(String, Type).
        return fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    @Nullable
    @Override
    public <K, V> Map<K, V> fromJsonToMap(String json, Class<K> keyType, Class<V> valueType) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // keyType and valueType are not checked here; e.g. String.class and Integer.class give
        // HashMap<String, Integer>, and Gson converts each JSON object key, which is always a
        // string, to K.
        Type type = TypeToken.getParameterized(HashMap.class, keyType, valueType).getType();
        return fromJson(json, type);
    }

    @Override
    public <T> T fromJsonZhuan(String json, Class<T> classOfT) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonParser gsonParser = new JsonParser();
                // Throws if the root is not a JSON object, e.g. an array; the Throwable catch
                // below turns that into a logged warning and null.
                JsonObject jsonObject = gsonParser.parse(json).getAsJsonObject();
                // Only the respData member is used and other top-level fields are ignored; e.g.
                // {"code":0,"respData":{"id":1}} converts {"id":1} to classOfT. A missing member
                // gives null, and a non-object member throws and is caught.
                JsonElement respData = jsonObject.getAsJsonObject("respData");
                return gson().fromJson(respData, classOfT);
            } catch (Throwable throwable) {
                Logger.w(TAG, throwable);
            }
        }
        return null;
    }

    @Override
    public Gson getGson() {
        return gson();
    }

    @Nullable
    @Override
    public String toJson(Map<String, String> map) {
        // An empty map returns null rather than "{}".
        if (map != null && !map.isEmpty()) {
            try {
                return gson().toJson(map);
            } catch (Exception e) {
                Logger.w(TAG, e);
            }
        }
        return null;
    }

    @Nullable
    @Override
    public String toJsonDisableHtmlEscaping(Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            try {
                // Same as toJson(Map) except that HTML-sensitive characters stay literal in the
                // output.
                return createEscapingGson().toJson(map);
            } catch (Exception e) {
                Logger.w(TAG, e);
            }
        }
        return null;
    }

    @Override
    public <T> T fromJsonSync(JsonReader reader, Type typeOfT) {
        if (reader == null || typeOfT == null) {
            return null;
        }
        // Exceptions from reading or conversion reach the caller.
        return gson().fromJson(reader, typeOfT);
    }

    @Override
    public <T> T fromJson(JsonReader reader, Type typeOfT) {
        try {
            return gson().fromJson(reader, typeOfT);
        } catch (Exception e) {
            Logger.w(TAG, e);
            return null;
        }
    }

    @Nullable
    @Override
    public String toJson(Object src) {
        // Returns null rather than the text "null" that Gson would write for a null source.
        if (src == null) {
            return null;
        }
        try {
            return gson().toJson(src);
        } catch (Exception e) {
            Logger.w(TAG, e);
        }
        return null;
    }

    @Nullable
    @Override
    public String toJsonDisableHtmlEscaping(Object src) {
        if (src == null) {
            return null;
        }
        try {
            return createEscapingGson().toJson(src);
        } catch (Exception e) {
            Logger.w(TAG, e);
        }
        return null;
    }

    @Nullable
    @Override
    public <T> T fromJson(String json, Class<T> type) {
        // An empty string counts as no data and returns null without calling Gson.
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return gson().fromJson(json, type);
        } catch (Exception e) {
            Logger.w(TAG, e);
        }
        return null;
    }

    @Override
    public void toJson(final Object jsonString, IResult<String> result) {
        // A null source completes the callback at once with an empty string, on the calling thread
        // and without a background task.
        if (jsonString == null) {
            if (result != null) {
                result.onComplete("");
            }
            return;
        }
        FutureTask<String> futureTask = new FutureTask<>(new Callable<String>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public String call() throws Exception {
                // preRunMethod and sufRunMethod bracket the work for the instrumentation hooks.
                NBSRunnableInstrumentation.preRunMethod(this);
                String json = gson().toJson(jsonString);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return json;
            }
        });
        // Only the task and the callback are handed over; the work runs when WorkerRunner runs the
        // task.
        WorkerRunner.doInBgThread(futureTask, result);
    }

    @Nullable
    @Override
    public <T> T fromJson(JsonElement json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return gson().fromJson(json, type);
        } catch (Exception e) {
            Logger.w(TAG, e);
        }
        return null;
    }

    @Override
    public <T> T fromJson(JsonElement json, Type typeOfT) {
        if (json == null) {
            return null;
        }
        try {
            return gson().fromJson(json, typeOfT);
        } catch (Exception e) {
            Logger.w(TAG, e);
        }
        return null;
    }

    @Nullable
    @Override
    public <T> T fromJson(JsonReader reader, Class<T> type) {
        if (reader == null) {
            return null;
        }
        try {
            return gson().fromJson(reader, type);
        } catch (Exception e) {
            Logger.w(TAG, e);
            return null;
        }
    }

    @Override
    public <T> void fromJson(final String str, final Type type, IResult<T> result) {
        // If any argument is null it returns silently and the callback is never invoked, unlike
        // the async toJson, which reports an empty string.
        if (str == null || type == null || result == null) {
            return;
        }
        FutureTask<T> futureTask = new FutureTask<>(new Callable<T>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public T call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                T value;
                try {
                    value = gson().fromJson(str, type);
                } catch (Throwable throwable) {
                    Logger.w(TAG, throwable);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return null;
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
                return value;
            }
        });
        WorkerRunner.doInBgThread(futureTask, result);
    }
}
