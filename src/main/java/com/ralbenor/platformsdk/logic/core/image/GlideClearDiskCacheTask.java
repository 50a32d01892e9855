/*
 * Background AsyncTask that empties Glide's disk cache for a given context. The untyped
 * doInBackground bridge forwards its arguments to the Void overload, and both first offer the call
 * to the Robust patch proxy. Each return path brackets its work between the NBS pre-run and
 * post-run hooks, so the instrumentation sees matched start and end calls.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class GlideClearDiskCacheTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler;
    final GlideImageLoaderClient client;
    final Context context;

    GlideClearDiskCacheTask(GlideImageLoaderClient client, Context context) {
        super();
        // Created per task for the NBS instrumentation; the field is transient, so it is left out
        // of serialization.
        nbsHandler = new NBSRunnableInspect();
        this.client = client;
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        NBSRunnableInstrumentation.preRunMethod(this);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 31430, new Class[]{Object[].class}, Object.class);
        if (proxy.isSupported) {
            Object proxyResult = proxy.result;
            // The post-run hook must also run on the patched return path so that each preRunMethod
            // is matched.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return proxyResult;
        }
        Void result = doInBackground((Void[]) objArr);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    public Void doInBackground(Void... voidArr) {
        NBSRunnableInstrumentation.preRunMethod(this);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{voidArr}, this, changeQuickRedirect, false, 31429, new Class[]{Void[].class}, Void.class);
        if (proxy.isSupported) {
            Void proxyResult = (Void) proxy.result;
            NBSRunnableInstrumentation.sufRunMethod(this);
            return proxyResult;
        }
        // Glide only allows clearDiskCache off the main thread, which is why this runs inside
        // doInBackground.
        Glide.get(context).clearDiskCache();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return null;
    }
}
