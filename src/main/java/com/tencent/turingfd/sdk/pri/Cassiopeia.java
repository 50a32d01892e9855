/*
 * Callback for a raw request response that stores a successful payload and wakes one thread
 * waiting on the shared lock.
 */
package com.tencent.turingfd.sdk.pri;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class Cassiopeia
    implements RequestSender.Callback
{

    public final AtomicBoolean done;
    public final AtomicReference resultHolder;
    public final Object lock;

    public Cassiopeia(Centaurus centaurus, AtomicBoolean atomicboolean, AtomicReference atomicreference, Object obj)
    {
        super();
        done = atomicboolean;
        resultHolder = atomicreference;
        lock = obj;
    }

    /**
     * Struct responses are ignored.
     */
    public void onStructResponse(int i, Struct ch)
    {
    }

    public void onRawResponse(int i, byte abyte0[])
    {
        // Once the shared done flag is set, late responses are dropped without storing or
        // notifying.
        if(done.get())
            return;
        // Only status 0 with a non-null body is stored. Other responses still notify, so the
        // waiter stops waiting.
        if(i == 0 && abyte0 != null)
            resultHolder.set(abyte0);
        synchronized(lock)
        {
            lock.notify();
        }
    }
}
