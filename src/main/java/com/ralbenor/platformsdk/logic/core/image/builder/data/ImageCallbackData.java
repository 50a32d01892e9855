/*
 * Holds what a finished load reports back: the loaded resource, the model it came from and whether
 * it was served from cache, each filled through its own setter.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.data;

import com.meituan.robust.ChangeQuickRedirect;

public class ImageCallbackData<ResourceType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean fromCache;
    private Object model;
    private ResourceType resource;

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public void setResource(ResourceType resource) {
        this.resource = resource;
    }
}
