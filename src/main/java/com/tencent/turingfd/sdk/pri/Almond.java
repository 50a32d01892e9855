/*
 * Receives the bind callback for a service connection. It stores the service binder and this
 * connection in the shared references, then wakes every thread waiting on the shared lock object
 * so a bounded wait can go on without waiting out its timeout.
 */
package com.tencent.turingfd.sdk.pri;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

public class Almond implements ServiceConnection
{

    public final Object lock;
    public final AtomicReference binderRef;
    public final AtomicReference connectionRef;

    public Almond(Apricot apricot,AtomicReference atomicref,AtomicReference atomicreference,Object obj)
    {
        super();
        binderRef = atomicref;
        connectionRef = atomicreference;
        lock = obj;
    }

    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // Both references are set before notifyAll, so a woken waiter already sees the binder.
        binderRef.set(ibinder);
        connectionRef.set(this);
        synchronized(lock)
        {
            try
            {
                lock.notifyAll();
            }
            catch(Throwable throwable) { }
        }
    }

    public void onServiceDisconnected(ComponentName componentname)
    {
    }
}
