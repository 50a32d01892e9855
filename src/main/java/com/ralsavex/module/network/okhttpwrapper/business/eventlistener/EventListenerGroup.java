/*
 * Fans OkHttp call events out to a changeable set of EventListeners. One EventListenerGroup,
 * created lazily through a holder class, owns a copy-on-write listener list and a single
 * DispatchEventListener. The dispatcher is the listener placed on the client builder. For each
 * event it overrides, it calls the base implementation and then passes the same arguments to every
 * registered listener. add and remove can change the list at any time. Because the dispatcher
 * reads the list on each event, listeners registered after the client is built still see later
 * events.
 */
package com.ralsavex.module.network.okhttpwrapper.business.eventlistener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class EventListenerGroup {

    /**
     * 存储 EventListener 集合
     */
    private CopyOnWriteArrayList<EventListener> mList;

    /**
     * 分发 EventListener
     */
    private DispatchEventListener mDispatchEventListener;


    /**
     * The holder class is initialised on first access, so the instance is created once, on demand,
     * under the JVM's class-initialisation guarantee.
     */
    public static EventListenerGroup getInstance() {
        return EventListenerGroupHolder.INSTANCE;
    }

    /**
     * Returns false for null or for a listener already present by equals. Otherwise it appends the
     * listener, so forwarding follows registration order.
     */
    public boolean add(EventListener listener) {
        if (listener == null) {
            return false;
        }
        if (mList.contains(listener)) {
            return false;
        }
        return mList.add(listener);
    }

    /**
     * Always returns the same dispatcher object, created in the private constructor. Giving it to
     * more than one builder makes all those clients share this one listener list.
     */
    public DispatchEventListener getDispatchEventListener() {
        return mDispatchEventListener;
    }

    /**
     * Returns false for null or when the listener is not in the list. Removing a listener during a
     * dispatch does not affect a loop already in progress.
     */
    public boolean remove(EventListener listener) {
        if (listener == null) {
            return false;
        }
        return mList.remove(listener);
    }


    // 分发
    public class DispatchEventListener extends EventListener {

        /**
         * Private so that only the enclosing group creates it. As an inner class it reads the
         * group's mList directly.
         */
        private DispatchEventListener() {
        }

        @Override
        public void callEnd(Call call) {
            // The base call runs first, then listeners receive the event in list order. An
            // exception from one listener is not caught here, so listeners after it miss that
            // event.
            super.callEnd(call);
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a concurrent add or remove
            // neither throws ConcurrentModificationException nor changes this pass.
            for (EventListener listener : mList) {
                listener.callEnd(call);
            }
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            // Every override below follows this pattern; failure events pass the same IOException
            // to each listener.
            super.callFailed(call, ioe);
            for (EventListener listener : mList) {
                listener.callFailed(call, ioe);
            }
        }

        @Override
        public void callStart(Call call) {
            super.callStart(call);
            for (EventListener listener : mList) {
                listener.callStart(call);
            }
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol);
            for (EventListener listener : mList) {
                listener.connectEnd(call, inetSocketAddress, proxy, protocol);
            }
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            for (EventListener listener : mList) {
                listener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            }
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            super.connectStart(call, inetSocketAddress, proxy);
            for (EventListener listener : mList) {
                listener.connectStart(call, inetSocketAddress, proxy);
            }
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            super.connectionAcquired(call, connection);
            for (EventListener listener : mList) {
                listener.connectionAcquired(call, connection);
            }
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            super.connectionReleased(call, connection);
            for (EventListener listener : mList) {
                listener.connectionReleased(call, connection);
            }
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            super.dnsEnd(call, domainName, inetAddressList);
            for (EventListener listener : mList) {
                listener.dnsEnd(call, domainName, inetAddressList);
            }
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            super.dnsStart(call, domainName);
            for (EventListener listener : mList) {
                listener.dnsStart(call, domainName);
            }
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            super.requestBodyEnd(call, byteCount);
            for (EventListener listener : mList) {
                listener.requestBodyEnd(call, byteCount);
            }
        }

        @Override
        public void requestBodyStart(Call call) {
            super.requestBodyStart(call);
            for (EventListener listener : mList) {
                listener.requestBodyStart(call);
            }
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            super.requestHeadersEnd(call, request);
            for (EventListener listener : mList) {
                listener.requestHeadersEnd(call, request);
            }
        }

        @Override
        public void requestHeadersStart(Call call) {
            super.requestHeadersStart(call);
            for (EventListener listener : mList) {
                listener.requestHeadersStart(call);
            }
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            super.responseBodyEnd(call, byteCount);
            for (EventListener listener : mList) {
                listener.responseBodyEnd(call, byteCount);
            }
        }

        @Override
        public void responseBodyStart(Call call) {
            super.responseBodyStart(call);
            for (EventListener listener : mList) {
                listener.responseBodyStart(call);
            }
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            super.responseHeadersEnd(call, response);
            for (EventListener listener : mList) {
                listener.responseHeadersEnd(call, response);
            }
        }

        @Override
        public void responseHeadersStart(Call call) {
            super.responseHeadersStart(call);
            for (EventListener listener : mList) {
                listener.responseHeadersStart(call);
            }
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            super.secureConnectEnd(call, handshake);
            for (EventListener listener : mList) {
                listener.secureConnectEnd(call, handshake);
            }
        }

        @Override
        public void secureConnectStart(Call call) {
            super.secureConnectStart(call);
            for (EventListener listener : mList) {
                // Any EventListener callback not overridden in this class keeps the base behaviour
                // and reaches no registered listener.
                listener.secureConnectStart(call);
            }
        }

    }

    private EventListenerGroup() {
        // Copy-on-write suits a list that is read on every network event but written only on
        // register or unregister.
        mList = new CopyOnWriteArrayList<>();
        // Created after mList exists, because every dispatch reads that list.
        mDispatchEventListener = new DispatchEventListener();
    }


    public static class EventListenerGroupHolder {
        /**
         * Built when the holder class loads, which happens on the first getInstance call.
         */
        private static final EventListenerGroup INSTANCE = new EventListenerGroup();

        private EventListenerGroupHolder() {

        }
    }
}
