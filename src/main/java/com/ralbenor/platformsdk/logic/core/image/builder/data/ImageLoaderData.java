/*
 * Collects every option of one image request in mutable fields: the source (url, Uri or file),
 * sizing (width, height, size, aspect ratio), drawables for placeholder, error and fallback,
 * decode format, corner type, caching choices and where the result goes. A builder fills it
 * through the setters and a loader reads it back through the getters. Nothing here validates or
 * combines the values. The target view is held through a weak reference, so this object never
 * keeps the view from being garbage-collected.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.data;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljDiskCacheStrategy;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljRoundedCornetType;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageLoaderData<ResourceType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageSize size;
    private DecodeFormat decodeFormat;
    private Drawable placeholder;
    private Drawable error;
    private Drawable fallback;
    /**
     * A drawable resource id; it stays 0 until setPlaceholderId is called.
     */
    private int placeholderId;
    /**
     * In pixels when set by the builder's width or radius, both of which convert from dp first; 0
     * until set.
     */
    private int width;
    /**
     * Filled by the builder's blur with the raw value given, with no dp conversion; 0 until set.
     */
    private int height;
    private String url;
    private Uri uri;
    private File file;
    /**
     * Null until setTargetView runs; after that the referent may still be cleared by the garbage
     * collector at any time.
     */
    private WeakReference<View> targetView;
    private ZljAspectRatio aspectRatio;
    private CustomTarget<ResourceType> target;
    private ZljRoundedCornetType roundedCornerType;
    /**
     * Boxed so it can stay null, which tells an option never set apart from an explicit false.
     */
    private Boolean skipMemoryCache;
    private ZljDiskCacheStrategy diskCacheStrategy;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPlaceholderId(int placeholderId) {
        this.placeholderId = placeholderId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Wraps even a null view, so getTargetView then returns null, just as it does when nothing was
     * set.
     */
    public void setTargetView(View view) {
        // When a redirect is installed and PatchProxy reports isSupported, the call is handled
        // there and this body is skipped; the same guard opens other methods in these files.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31933, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.targetView = new WeakReference<>(view);
    }

    public void setAspectRatio(ZljAspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getHeight() {
        return this.height;
    }

    public ZljRoundedCornetType getRoundedCornerType() {
        return this.roundedCornerType;
    }

    public CustomTarget<ResourceType> getTarget() {
        return this.target;
    }

    public DecodeFormat getDecodeFormat() {
        return this.decodeFormat;
    }

    public ZljDiskCacheStrategy getDiskCacheStrategy() {
        return this.diskCacheStrategy;
    }

    public Drawable getPlaceholder() {
        return this.placeholder;
    }

    public Drawable getFallback() {
        return this.fallback;
    }

    public File getFile() {
        return this.file;
    }

    public ImageSize getSize() {
        return this.size;
    }

    public Drawable getError() {
        return this.error;
    }

    public int getWidth() {
        return this.width;
    }

    public int getPlaceholderId() {
        return this.placeholderId;
    }

    public void setSkipMemoryCache(Boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
    }

    public Boolean getSkipMemoryCache() {
        return this.skipMemoryCache;
    }

    public Uri getUri() {
        return this.uri;
    }

    public String getUrl() {
        return this.url;
    }

    public View getTargetView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31932, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns null in two cases: no view was ever set, or the weakly held view has since been
        // collected.
        if (this.targetView == null) {
            return null;
        }
        return this.targetView.get();
    }

    public ZljAspectRatio getAspectRatio() {
        return this.aspectRatio;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRoundedCornerType(ZljRoundedCornetType roundedCornerType) {
        this.roundedCornerType = roundedCornerType;
    }

    public void setTarget(CustomTarget<ResourceType> target) {
        this.target = target;
    }

    public void setDecodeFormat(DecodeFormat decodeFormat) {
        this.decodeFormat = decodeFormat;
    }

    public void setDiskCacheStrategy(ZljDiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public void setFallback(Drawable fallback) {
        this.fallback = fallback;
    }

    public void setSize(ImageSize size) {
        this.size = size;
    }

    public void setError(Drawable error) {
        this.error = error;
    }
}
