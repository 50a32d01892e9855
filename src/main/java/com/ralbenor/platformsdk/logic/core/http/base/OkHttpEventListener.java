/*
 * OkHttp event listener that times the stages of a call and logs them. Each start event stores a
 * timestamp in a field, and the matching end event subtracts it, so DNS, connect and whole-call
 * durations come from paired callbacks on the same instance. Request and response body sizes are
 * stored the same way and summed when the response body ends. Every override runs the Robust patch
 * check and calls the empty base implementation before recording its own state. The overrides
 * without fields or logs do nothing more.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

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

public class OkHttpEventListener extends EventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "OkHttpEventListener";

    /**
     * These fields hold a single set of timings, so the logged figures are correct only when an
     * instance sees the events of one call at a time.
     */
    private long dnsStartTime;
    private long dnsDuration;
    private long connectStartTime;
    private long connectEndTime;
    private long callStartTime;
    private long callEndTime;
    private long requestBodyBytes;
    private long responseBodyBytes;

    @Override
    public void callEnd(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 30960, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.callEnd(call);
        // Example: callStart at 1000 and callEnd at 1250 log a cost of 250 ms.
        callEndTime = System.currentTimeMillis();
        Logger2.log(TAG, call.request().url() + " end time:" + callEndTime + " call time cost:" + (callEndTime - callStartTime));
        // runningCallsCount is read from the dispatcher that RetrofitMgr exposes and gives the
        // number of calls in flight at this moment.
        Logger2.log(TAG, "callEnd runningRequest : " + RetrofitMgr.getInstance().getDispatcher().runningCallsCount());
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (PatchProxy.proxy(new Object[]{call, ioe}, this, changeQuickRedirect, false, 30961, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failed call does not set callEndTime, so no total duration is logged for it.
        super.callFailed(call, ioe);
    }

    @Override
    public void callStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 30942, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.callStart(call);
        // Timestamps use currentTimeMillis, so each logged cost is the difference of two
        // wall-clock readings in milliseconds.
        callStartTime = System.currentTimeMillis();
        Logger2.log(TAG, call.request().url() + " start time:" + callStartTime);
        Logger2.log(TAG, "callStart runningRequest : " + RetrofitMgr.getInstance().getDispatcher().runningCallsCount());
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy, protocol}, this, changeQuickRedirect, false, 30948, new Class[]{Call.class, InetSocketAddress.class, Proxy.class, Protocol.class}, Void.TYPE).isSupported) {
            return;
        }
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // In OkHttp the TLS handshake events fall between connectStart and connectEnd, so this
        // cost includes the secure handshake. A connection reused from the pool fires no connect
        // events, so nothing is logged for it.
        connectEndTime = System.currentTimeMillis();
        Logger2.log(TAG, call.request().url() + " connect time cost:" + (connectEndTime - connectStartTime));
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy, protocol, ioe}, this, changeQuickRedirect, false, 30949, new Class[]{Call.class, InetSocketAddress.class, Proxy.class, Protocol.class, IOException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failed connect attempt leaves connectEndTime unchanged and logs nothing; OkHttp may
        // then try another route and fire connectStart again.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy}, this, changeQuickRedirect, false, 30945, new Class[]{Call.class, InetSocketAddress.class, Proxy.class}, Void.TYPE).isSupported) {
            return;
        }
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartTime = System.currentTimeMillis();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        if (PatchProxy.proxy(new Object[]{call, connection}, this, changeQuickRedirect, false, 30950, new Class[]{Call.class, Connection.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fires for both pooled and new connections, and nothing is recorded here.
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        if (PatchProxy.proxy(new Object[]{call, connection}, this, changeQuickRedirect, false, 30951, new Class[]{Call.class, Connection.class}, Void.TYPE).isSupported) {
            return;
        }
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (PatchProxy.proxy(new Object[]{call, domainName, inetAddressList}, this, changeQuickRedirect, false, 30944, new Class[]{Call.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dnsEnd(call, domainName, inetAddressList);
        // Example: dnsStart at 2000 and dnsEnd at 2035 store and log 35 ms. DNS events fire only
        // when a new connection needs a lookup.
        dnsDuration = (System.currentTimeMillis() - dnsStartTime);
        Logger2.log(TAG, "dnsEnd domainName : " + domainName + " cost time : " + dnsDuration);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        if (PatchProxy.proxy(new Object[]{call, domainName}, this, changeQuickRedirect, false, 30943, new Class[]{Call.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dnsStart(call, domainName);
        dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        if (PatchProxy.proxy(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, false, 30955, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.requestBodyEnd(call, byteCount);
        // The value is only stored here and is logged as part of the total in responseBodyEnd.
        // Requests without a body do not fire this event, so the field keeps 0 or the value from
        // an earlier call.
        this.requestBodyBytes = byteCount;
    }

    @Override
    public void requestBodyStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 30954, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        // Like the header events that follow, this only passes through to the base class.
        super.requestBodyStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (PatchProxy.proxy(new Object[]{call, request}, this, changeQuickRedirect, false, 30953, new Class[]{Call.class, Request.class}, Void.TYPE).isSupported) {
            return;
        }
        super.requestHeadersEnd(call, request);
    }

    @Override
    public void requestHeadersStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 30952, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.requestHeadersStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (PatchProxy.proxy(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, false, 30959, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.responseBodyEnd(call, byteCount);
        this.responseBodyBytes = byteCount;
        // Example: 512 request bytes and 2048 response bytes log a total of 2560.
        Logger2.log(TAG, "responseBodyEnd request: " + call.request().url() + " cost byteCount :" + (requestBodyBytes + responseBodyBytes));
    }

    @Override
    public void responseBodyStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 30958, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.responseBodyStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 30957, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
            return;
        }
        super.responseHeadersEnd(call, response);
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 30956, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.responseHeadersStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if (PatchProxy.proxy(new Object[]{call, handshake}, this, changeQuickRedirect, false, 30947, new Class[]{Call.class, Handshake.class}, Void.TYPE).isSupported) {
            return;
        }
        // TLS is timed only as part of the connect cost, not on its own.
        super.secureConnectEnd(call, handshake);
    }

    @Override
    public void secureConnectStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 30946, new Class[]{Call.class}, Void.TYPE).isSupported) {
            return;
        }
        super.secureConnectStart(call);
    }
}
