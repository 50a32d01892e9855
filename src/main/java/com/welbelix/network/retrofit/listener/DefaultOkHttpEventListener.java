/*
 * Receives OkHttp's lifecycle callbacks for each call and, when ZLjNetworkConstants.logEnabled is
 * true, logs the running-call count at call start and end, the DNS lookup time, and the request
 * plus response body bytes. Every callback first offers the call to the Robust redirect and skips
 * its own body when the redirect claims it. Most callbacks then only forward to the EventListener
 * base. Timing and byte values are kept in instance fields rather than per call, so they describe
 * a single call only when calls do not overlap on the same instance.
 */
package com.welbelix.network.retrofit.listener;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.welbelix.network.global.ZLjNetworkConstants;
import com.welbelix.network.retrofit.OkHttpManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultOkHttpEventListener extends EventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String tag = "DefaultOkHttpEvent";
    /**
     * Wall-clock time in milliseconds, set in dnsStart and read in dnsEnd.
     */
    private long dnsStartTime;
    /**
     * Example: a start at 1000 and an end at 1045 give 45. Because currentTimeMillis follows the
     * system clock, changing the clock between the two events can skew the result or make it
     * negative.
     */
    private long dnsDuration;
    /**
     * OkHttp fires the request body events only for requests that have a body. After a bodiless
     * request, this still holds the value from an earlier call.
     */
    private long requestBodyBytes;
    private long responseBodyBytes;

    private boolean isLogEnabled() {
        // Read on every event, so switching logging on or off takes effect immediately.
        return ZLjNetworkConstants.logEnabled;
    }

    @Override
    public void callStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 37924, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.callStart(call);
        if (isLogEnabled()) {
            // Calling getInstance here creates OkHttpManager if it does not exist yet. The count
            // covers both synchronous and asynchronous calls running on that manager's dispatcher
            // only.
            Log.d(tag, "callStart runningRequest : " + OkHttpManager.getInstance().getDispatcher().runningCallsCount());
        }
    }

    @Override
    public void callEnd(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 37942, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.callEnd(call);
        if (isLogEnabled()) {
            Log.d(tag, "callEnd runningRequest : " + OkHttpManager.getInstance().getDispatcher().runningCallsCount());
        }
    }

    /**
     * Nothing is logged here. A failed call reports callFailed instead of callEnd, so it produces
     * no end log line.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        if (PatchProxy.proxy(new Object[]{call, ioe}, this, changeQuickRedirect, false, 37943, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
            return;
        }
        super.callFailed(call, ioe);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        if (PatchProxy.proxy(new Object[]{call, domainName}, this, changeQuickRedirect, false, 37925, new Class[]{Call.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dnsStart(call, domainName);
        dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (PatchProxy.proxy(new Object[]{call, domainName, inetAddressList}, this, changeQuickRedirect, false, 37926, new Class[]{Call.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dnsEnd(call, domainName, inetAddressList);
        // Pairs with the start time recorded in dnsStart. This assumes no other call's dnsStart
        // ran in between on the same instance.
        dnsDuration = System.currentTimeMillis() - dnsStartTime;
        if (isLogEnabled()) {
            Log.d(tag, "dnsEnd domainName : " + domainName + " cost time : " + dnsDuration);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy}, this, changeQuickRedirect, false, 37927, new Class[]{Call.class, InetSocketAddress.class, Proxy.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class methods for the connection, TLS, header and body-start events are empty,
        // so these overrides add only the redirect hook.
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void secureConnectStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 37928, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.secureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if (PatchProxy.proxy(new Object[]{call, handshake}, this, changeQuickRedirect, false, 37929, new Class[]{Call.class, Handshake.class}, Void.TYPE).isSupported) {
            return;
        }
        super.secureConnectEnd(call, handshake);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy, protocol}, this, changeQuickRedirect, false, 37930, new Class[]{Call.class, InetSocketAddress.class, Proxy.class, Protocol.class}, Void.TYPE).isSupported) {
            return;
        }
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy, protocol, ioe}, this, changeQuickRedirect, false, 37931, new Class[]{Call.class, InetSocketAddress.class, Proxy.class, Protocol.class, IOException.class}, Void.TYPE).isSupported) {
            return;
        }
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        if (PatchProxy.proxy(new Object[]{call, connection}, this, changeQuickRedirect, false, 37932, new Class[]{Call.class, Connection.class}, Void.TYPE).isSupported) {
            return;
        }
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        if (PatchProxy.proxy(new Object[]{call, connection}, this, changeQuickRedirect, false, 37933, new Class[]{Call.class, Connection.class}, Void.TYPE).isSupported) {
            return;
        }
        super.connectionReleased(call, connection);
    }

    @Override
    public void requestHeadersStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 37934, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.requestHeadersStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (PatchProxy.proxy(new Object[]{call, request}, this, changeQuickRedirect, false, 37935, new Class[]{Call.class, Request.class}, Void.TYPE).isSupported) {
            return;
        }
        super.requestHeadersEnd(call, request);
    }

    @Override
    public void requestBodyStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 37936, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.requestBodyStart(call);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        if (PatchProxy.proxy(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, false, 37937, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.requestBodyEnd(call, byteCount);
        // byteCount is the number of request body bytes written for this call.
        this.requestBodyBytes = byteCount;
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 37938, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.responseHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 37939, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
            return;
        }
        super.responseHeadersEnd(call, response);
    }

    @Override
    public void responseBodyStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 37940, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.responseBodyStart(call);


    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (PatchProxy.proxy(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, false, 37941, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.responseBodyEnd(call, byteCount);
        // The log below adds this to requestBodyBytes. For example, a 120-byte request and a
        // 2048-byte response log 2168 together with the request URL.
        this.responseBodyBytes = byteCount;
        if (isLogEnabled()) {
            Log.d(tag, "responseBodyEnd request: " + call.request().url() + " cost byteCount :" + (requestBodyBytes + responseBodyBytes));
        }

    }

}
