/*
 * Worker thread started by Apricot.fetchIdFromService. It asks the bound binder for an id string
 * and stores the string, empty on failure, in the result reference. It then unbinds the connection
 * and notifies the waiting caller. Failures go to the shared error-code reference: -102 for the
 * transaction and -103 for the unbind, and a later -103 overwrites an earlier -102.
 */
package com.tencent.turingfd.sdk.pri;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

public class Apple extends Thread
{

    public final Apricot apricot;
    public final AtomicReference binderRef;
    public final AtomicReference errorCode;
    public final AtomicReference resultHolder;
    public final Context context;
    public final AtomicReference connectionRef;
    public final Object lock;

    public Apple(Apricot apricot, AtomicReference atomicref, AtomicReference atomicreference, AtomicReference atomicreference1, Context context1, AtomicReference atomicreference2, Object obj)
    {
        this.apricot = apricot;
        binderRef = atomicref;
        errorCode = atomicreference;
        resultHolder = atomicreference1;
        context = context1;
        connectionRef = atomicreference2;
        lock = obj;
    }

    public void run()
    {
        String s;
        s = "";
        try
        {
            s = apricot.transactForId((IBinder)binderRef.get());
        }
        catch(Throwable throwable)
        {
            // The stored result stays the empty string here, because s was preset.
            errorCode.set(Integer.valueOf(-102));
        }
        resultHolder.set(s);
        try
        {
            context.unbindService((ServiceConnection)connectionRef.get());
        }
        catch(Throwable throwable1)
        {
            errorCode.set(Integer.valueOf(-103));
        }
        // Notifying comes last, so a woken caller sees the result and error code already set.
        synchronized(lock)
        {
            try
            {
                lock.notifyAll();
            }
            catch(Throwable throwable2) { }
        }
    }
}
