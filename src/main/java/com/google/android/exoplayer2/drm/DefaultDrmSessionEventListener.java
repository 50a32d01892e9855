/*
 * Fans DRM session events out to listeners, each on the thread of its own Handler. Callers
 * register handler and listener pairs with a(). Each of b, c, d and e then walks the current pairs
 * and posts a Runnable that calls E, u, g or h on that pair's listener, so the caller never runs
 * listener code directly. Every posted Runnable is wrapped in the instrumentation's pre-run and
 * post-run hooks.
 */
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import com.google.android.exoplayer2.util.Assertions;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listener of DRM session events.
 */
public interface DefaultDrmSessionEventListener {

  void E();

  void g();

  /**
   * Called when a drm error occurs.
   *
   * @param e The corresponding exception.
   */
  void h(Exception e);

  void u();

  final class EventDispatcher {

    /**
     * Copy-on-write, so each dispatch loop walks a snapshot: a pair added while events are being
     * posted does not cause a ConcurrentModificationException and only gets later events.
     */
    private final CopyOnWriteArrayList<HandlerAndListener> a;

    public EventDispatcher() {
      a = new CopyOnWriteArrayList<>();
    }

    /**
     * Fails the argument check if the handler or the listener is null. Duplicates are not
     * filtered, so a pair registered twice gets every event twice.
     */
    public void a(Handler handler, DefaultDrmSessionEventListener eventListener) {
      Assertions.checkArgument(handler != null && eventListener != null);
      a.add(new HandlerAndListener(handler, eventListener));
    }

    public void b() {
      for (HandlerAndListener handlerAndListener : a) {
        final DefaultDrmSessionEventListener listener = handlerAndListener.b;
        // Posting returns at once and the listener runs later on the handler's thread. Events
        // posted to the same handler run in the order they were posted.
        handlerAndListener.a.post(new Runnable() {
          public transient NBSRunnableInspect a = new NBSRunnableInspect();

          @Override
          public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            listener.E();
            NBSRunnableInstrumentation.sufRunMethod(this);
          }
        });
      }
    }

    public void c() {
      for (HandlerAndListener handlerAndListener : a) {
        final DefaultDrmSessionEventListener listener = handlerAndListener.b;
        handlerAndListener.a.post(new Runnable() {
          public transient NBSRunnableInspect a = new NBSRunnableInspect();

          @Override
          public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            listener.u();
            NBSRunnableInstrumentation.sufRunMethod(this);
          }
        });
      }
    }

    public void d() {
      for (HandlerAndListener handlerAndListener : a) {
        final DefaultDrmSessionEventListener listener = handlerAndListener.b;
        handlerAndListener.a.post(new Runnable() {
          public transient NBSRunnableInspect a = new NBSRunnableInspect();

          @Override
          public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            listener.g();
            NBSRunnableInstrumentation.sufRunMethod(this);
          }
        });
      }
    }

    /**
     * The one exception instance is captured by every Runnable, so all listeners receive the same
     * object.
     */
    public void e(Exception e) {
      for (HandlerAndListener handlerAndListener : a) {
        final DefaultDrmSessionEventListener listener = handlerAndListener.b;
        handlerAndListener.a.post(new Runnable() {
          public transient NBSRunnableInspect a = new NBSRunnableInspect();

          @Override
          public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            listener.h(e);
            NBSRunnableInstrumentation.sufRunMethod(this);
          }
        });
      }
    }


    /**
     * Fixed pair of the handler to post on (a) and the listener to call there (b).
     */
    public static final class HandlerAndListener {

      public final Handler a;
      public final DefaultDrmSessionEventListener b;

      public HandlerAndListener(Handler handler, DefaultDrmSessionEventListener eventListener) {
        this.a = handler;
        this.b = eventListener;
      }

    }

  }
}
