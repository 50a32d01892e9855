/*
 * Process-wide holder of a pluggable mapping from media type codes to content classes, created
 * lazily with double-checked locking on a volatile field. getClassByType returns null until
 * setClassProvider has installed a provider.
 */
package com.ralsavex.uilib.vo;

import androidx.annotation.Keep;

@Keep
public class MediaType {
    private volatile static MediaType sInstance = null;
    private IClassProvider mProvider;
    private MediaType() {}

    public static MediaType get() {
        if(sInstance == null) {
            synchronized (MediaType.class) {
                if(sInstance == null) {
                    sInstance = new MediaType();
                }
            }
        }
        return sInstance;
    }

    public Class getClassByType(int item) {
        if(mProvider != null) {
            return mProvider.getClassForType(item);
        }
        return null;
    }

    public void setClassProvider(IClassProvider provider) {
        mProvider = provider;
    }

    public interface IClassProvider {
        Class getClassForType(int type);
    }
}
