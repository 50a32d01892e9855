/*
 * Base for id providers that bind to a service and read an id over its binder; subclasses supply
 * the transaction in transactForId. fetchId binds and waits up to one second for the connection
 * callback. It then runs the transaction on an Apple thread and waits up to another second. The
 * outcome is a Vulpecula holding the id string and a status, 0 on success or negative on failure.
 * query reuses the cached result only while its status is 0, so a failure is retried on the next
 * call.
 */
package com.tencent.turingfd.sdk.pri;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Apricot implements UrsaMajor
{

    public Vulpecula cachedResult;

    public final Vulpecula fetchId(Context context)
    {
        AtomicReference obj = new AtomicReference();
        obj.set("");
        // Stays -1 if binding throws, for example when bindService raises an exception.
        int i = -1;
        try
        {
            AtomicReference atomicreference = new AtomicReference();
            AtomicReference obj1 = new AtomicReference();
            // atomicreference receives the binder and obj1 the connection, both filled by Almond.
            // Apple later uses them to transact and to unbind.
            i = bindAndWaitForBinder(context, atomicreference, obj1);
            if(i == 0)
                i = fetchIdFromService(context, atomicreference, obj1, obj);
        }
        catch(Throwable throwable) { }
        return new Vulpecula((String)obj.get(), i);
    }

    public final int bindAndWaitForBinder(Context context, AtomicReference atomicreference, AtomicReference atomicreference1)
    {
        Object obj = new Object();
        Intent intent = new Intent(Strings.get(Strings.SERVICE_ACTION));
        String s = Strings.get(Strings.SERVICE_PACKAGE);
        intent.setComponent(new ComponentName(s, Strings.get(Strings.SERVICE_CLASS)));
        Almond almond = new Almond(this, atomicreference, atomicreference1, obj);
        // Flag 1 is Context.BIND_AUTO_CREATE. A refused bind returns -100 before any wait.
        if(!context.bindService(intent, almond, 1))
            return -100;
        // The connection callback may arrive asynchronously; wait for it up to one second.
        if(atomicreference.get() == null)
            synchronized(obj)
            {
                try
                {
                    obj.wait(1000L);
                }
                catch(Throwable throwable) { }
            }
        // Checked again because the wait may end by timeout or interrupt with no binder. In that
        // case the connection is dropped and -105 returned.
        if(atomicreference.get() == null)
        {
            context.unbindService(almond);
            return -105;
        }
        else
            return 0;
    }

    public final int fetchIdFromService(Context context, AtomicReference atomicreference, AtomicReference atomicreference1, AtomicReference atomicreference2)
    {
        Object obj = new Object();
        // Starts at 0, so the status is success unless the worker records -102 or -103.
        AtomicReference atomicreference3 = new AtomicReference(0);
        (new Apple(this, atomicreference, atomicreference3, atomicreference2, context, atomicreference1, obj)).start();
        synchronized(obj)
        {
            try
            {
                obj.wait(1000L);
            }
            catch(Throwable throwable) { }
        }
        // Also read after a timed-out wait. In that case the worker may still be running and the
        // result may still be the empty string.
        return ((Integer)atomicreference3.get()).intValue();
    }

    public abstract String transactForId(IBinder ibinder)
        throws RemoteException;

    public void init(Context context)
    {
        cachedResult = fetchId(context);
    }

    public Vulpecula query(Context context)
    {
        if(cachedResult != null && cachedResult.errorCode == 0)
        {
            return cachedResult;
        } else
        {
            cachedResult = fetchId(context);
            return cachedResult;
        }
    }
}
