/*
 * AsyncTask that clears Glide's memory cache for the owner's context inside doInBackground.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ClearMemoryTask extends AsyncTask<Void, Void, Void> {
    final ImageOperationBuider owner;

    ClearMemoryTask(ImageOperationBuider owner) {
        this.owner = owner;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // A null context skips clearing. The Void result is always null.
        Context context = owner.getContext();
        if (context != null) {
            ImageOperationBuider.clearMemory(context);
        }
        return null;
    }
}
