/*
 * Runs one HTTP request as a Runnable and reports its outcome either on the main thread or on the
 * calling thread, as the subclass's isAsync chooses. run calls start, which marks the scene
 * RUNNING, records the start time and either posts MSG_START to the shared main-looper handler or
 * calls runInline, then calls the subclass's performRequest. configureConnection builds an
 * HttpURLConnection from the url, timeout, method, headers, cookies and referer; connect opens it
 * and stores the status code. finishWithSuccess and finishWithError act only while RUNNING, so a
 * cancel or an earlier finish stops a second report. The status is volatile so a change made on
 * one thread is seen on another.
 */
package com.ixlelor.net.core;

import android.os.Looper;
import android.text.TextUtils;

import com.ixlelor.net.ConnectionConfigurator;
import com.ixlelor.net.NetLog;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.UseCacheType;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

@NBSInstrumented
public abstract class NetSceneBase implements Runnable {

    /**
     * Lifecycle of a scene: start moves it to RUNNING, and only a RUNNING scene can move on to
     * FINISHED or CANCELED.
     */
    public enum Status {
        PENDING, RUNNING, FINISHED, CANCELED
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public boolean verbose = false;
    /**
     * Milliseconds; the same value is used for both the connect and the read timeout.
     */
    public static final int DEFAULT_TIMEOUT = 15000;

    /**
     * Shared by every instance, so scenes get consecutive ids starting at 0.
     */
    private static volatile AtomicInteger idGenerator = new AtomicInteger();
    /**
     * One handler on the main looper serves all scenes; each message carries its scene as the
     * message object.
     */
    private static final NetSceneHandler mainHandler = new NetSceneHandler(
            Looper.getMainLooper());

    /**
     * Set by configureConnection and nulled again on finish or cancel.
     */
    protected HttpURLConnection connection;
    protected long startTime;

    // PROPERTIES
    protected UseCacheType useCacheType = UseCacheType.DO_NOT;
    protected boolean readCache = false;
    protected boolean writeCache = false;
    protected volatile Status status = Status.PENDING;
    protected boolean isPost = true;

    protected String url = "";

    protected int timeout = DEFAULT_TIMEOUT;

    private Throwable error;
    /**
     * Taken during construction, so every instance uses up an id even if it never runs.
     */
    private long sequenceId = idGenerator.getAndIncrement();
    private Map<String, String> requestHeaders;
    private String referer;
    private Map<String, String> cookies;

    /**
     * Stays 0 until connect runs, so isSuccess is false before that.
     */
    private int responseCode;

    /**
     * default is not use cache
     *
     * @param type cache type, see {@link UseCacheType}
     * @return self
     */
    public NetSceneBase setUseCacheType(UseCacheType type) {
        // type must be non-null; its read and write flags are copied now, so later changes to it
        // are not seen.
        this.useCacheType = type;
        setReadCache(type.getReadCacheFlag());
        setWriteCache(type.getWriteCacheFlag());
        return this;
    }

    private NetSceneBase setReadCache(boolean readCache) {
        this.readCache = readCache;
        return this;
    }

    private NetSceneBase setWriteCache(boolean writeCache) {
        this.writeCache = writeCache;
        return this;
    }

    public NetSceneBase() {
    }

    // for cookies
    private String buildCookieHeader() {
        // With cookies {a=1, b=2} this builds "a=1;b=2;", in the map's iteration order and with a
        // trailing semicolon.
        StringBuilder sb = new StringBuilder("");
        if (this.cookies != null && this.cookies.size() > 0) {
            Iterator<Entry<String, String>> iterator = cookies.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                sb.append(entry.getKey()).append("=").append(entry.getValue())
                        .append(";");
            }
        }
        return sb.toString();
    }

    private String getReferer() {
        return (this.referer == null) ? "" : this.referer;
    }

    /**
     * @return the mainHandler
     */
    public static NetSceneHandler getMainHandler() {
        return mainHandler;
    }

    /**
     * Only drops the reference; it does not disconnect.
     */
    private void clearConnection() {
        connection = null;
    }

    protected void configureConnection() throws Exception {

        // TextUtils.isEmpty also treats null as empty, so a null url fails here with code 1007
        // too.
        if (TextUtils.isEmpty(url)) {
            throw new NetworkException(1007, "request url is empty");
        }

        // The local variable hides the field; a malformed string throws here and propagates to the
        // caller.
        URL url = new URL(this.url);
        // The cast throws unless the opened connection is an HttpURLConnection.
        connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

        // The global configurator runs first, so the lines below overwrite any timeout, cache,
        // redirect, User-Agent or method it sets.
        ConnectionConfigurator.getInstance().configure(connection);

        connection.setDoInput(true);
        connection.setConnectTimeout(this.timeout);
        connection.setReadTimeout(this.timeout);
        connection.setUseCaches(true);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("User-Agent", UserAgentProvider.getUserAgent());

        String method = isPost ? "POST" : "GET";
        connection.setRequestMethod(method);

        // Custom headers are applied after User-Agent, so an entry with that name replaces the
        // default.
        if (this.requestHeaders != null && this.requestHeaders.size() > 0) {
            Iterator<Entry<String, String>> iterator = requestHeaders.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                String value = entry.getValue();
                // Entries whose value is null or empty are skipped, not sent as blank headers.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                String key = entry.getKey();
                connection.setRequestProperty(key, value);
            }
        }

        // add rather than set, so this value goes alongside any Cookie or Referer header already
        // given in requestHeaders.
        if (!TextUtils.isEmpty(buildCookieHeader())) {
            connection.addRequestProperty("Cookie", buildCookieHeader());
        }
        if (!TextUtils.isEmpty(getReferer())) {
            connection.addRequestProperty("Referer", getReferer());
        }

    }

    public UseCacheType getUseCacheType() {
        return this.useCacheType;
    }

    public long getSequenceId() {
        return sequenceId;
    }

    public String getUrl() {
        return this.url;
    }

    public Throwable getError() {
        return this.error;
    }

    /**
     * configureConnection must run first, or connection is null; getResponseCode waits until the
     * response status has been read.
     */
    protected void connect() throws Exception {
        connection.connect();
        this.responseCode = connection.getResponseCode();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        // For example 204 counts as success, but 304 and 0 do not.
        return (responseCode >= 200 && responseCode < 300);
    }

    /**
     * Does nothing when no connection exists; a failing disconnect is logged and not rethrown.
     */
    protected void abortConnection() {
        if (connection == null) {
            return;
        }
        try {
            connection.disconnect();
        } catch (Throwable e) {
            NetLog.error("httpAbort failed", e.getMessage());
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            start();
            performRequest();
        } catch (Throwable t) {
            // The error is stored before finishWithError so that onFailure can read it through
            // getError; if the scene was already canceled or finished, it is stored but no
            // callback follows.
            setError(t);
            finishWithError();
            t.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    protected void finishWithSuccess() {
        // Returns unless RUNNING, so a canceled or already finished scene does not report twice.
        if (this.status != Status.RUNNING) {
            return;
        }
        this.status = Status.FINISHED;
        // The connection is dropped before the callback runs or is queued.
        clearConnection();
        if (isAsync()) {
            postMessage(MSG_COMPLETE);
        } else {
            onSuccess();
        }
    }

    protected void finishWithError() {
        if (this.status != Status.RUNNING) {
            return;
        }
        this.status = Status.FINISHED;
        clearConnection();
        if (isAsync()) {
            postMessage(MSG_FAILED);
        } else {
            onFailure();
        }
    }

    /**
     * Unlike the finish methods, this does not check the status.
     */
    protected void dispatchResult() {
        if (isAsync()) {
            postMessage(MSG_CALLBACK);
        } else {
            onPostRun();
        }
    }

    protected void onPostRun() {
        // nothing
    }

    protected abstract boolean isAsync();

    protected abstract void onSuccess();

    protected abstract void onFailure();

    protected abstract void performRequest() throws Exception;

    /**
     * Called by start on the running thread when the scene is not async, before performRequest.
     */
    protected abstract void runInline();

    public void cancel() {
        if (this.status != Status.RUNNING) {
            return;
        }
        // The status is set before the abort, so a finish triggered by the disconnect finds
        // CANCELED and does nothing.
        this.status = Status.CANCELED;
        abortConnection();
        clearConnection();
    }

    public boolean isCanceled() {
        return this.status == Status.CANCELED;
    }

    public NetSceneBase setCookies(Map<String, String> cookies) {
        this.cookies = cookies;
        return this;
    }

    public Throwable createError(String errorMsg) {
        // A stored error wins; a new one is returned without being stored. With no stored error,
        // createError(null) gives a code 1003 exception with message "unknown" and this url.
        if (this.error != null) {
            return this.error;
        }
        if (errorMsg == null) errorMsg = "unknown";
        Throwable e = new NetworkException(1003, errorMsg);
        ((NetworkException) e).setRequestUrl(getUrl());
        return e;
    }

    public NetSceneBase setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetSceneBase setPost(boolean isPost) {
        this.isPost = isPost;
        return this;
    }

    /**
     * Message codes for the main handler, posted by start, the finish methods and dispatchResult.
     */
    protected static final int MSG_COMPLETE = 0, MSG_FAILED = 1,
            MSG_CALLBACK = 2, MSG_START = 3;

    protected void postMessage(int msg) {
        mainHandler.obtainMessage(msg, this).sendToTarget();
    }

    public NetSceneBase setRequestHeaders(Map<String, String> headers) {
        this.requestHeaders = headers;
        return this;
    }

    public NetSceneBase setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public NetSceneBase setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    protected void setError(Throwable error) {
        this.error = error;
    }

    /**
     * RUNNING is set first so that the finish and cancel guards pass; in async mode the MSG_START
     * post does not block, and run goes on to performRequest at once.
     */
    protected void start() throws Exception {
        this.status = Status.RUNNING;
        this.startTime = System.currentTimeMillis();
        if (isAsync()) {
            postMessage(MSG_START);
        } else {
            runInline();
        }
    }

}
