/*
 * Wraps Glide's RequestOptions so that each setter first offers its call to a Robust patch through
 * PatchProxy.proxy. When no patch reports the call as supported, the method runs one
 * RequestOptions method and casts its result back to GlideOptions. Every method follows the same
 * path: pack the arguments and their parameter types into parallel arrays, consult the shared
 * static changeQuickRedirect, then return either the patch's result or the super call's result.
 * The only state the class adds is that static field, so one patch object governs the calls of all
 * instances. The behaviour each method falls back to is the super call written in it, whatever the
 * method's own name says.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * RequestOptions whose calls can be taken over by a Robust patch before falling back to the default behaviour.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Shared by every instance and read on each call. While it is null, no method is taken over.
     * Once it is set, the patch it refers to is consulted for all GlideOptions calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @CheckResult
    @NonNull
    public GlideOptions autoCloneOptions() {
        // The arguments go in as an Object array that matches the Class array of parameter types,
        // and false marks an instance call. The int constant differs for each method in this
        // class. When isSupported is true, the patch's result is cast to GlideOptions, so a patch
        // that returns any other type throws ClassCastException.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31541, new Class[0], GlideOptions.class);
        // Without a patch, this applies circleCrop. The cast relies on Glide returning this
        // instance or a copy with the same runtime class.
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.circleCrop();
    }

    /**
     * Falls back to RequestOptions.clone, which gives a separate copy, so changes made on the copy
     * leave this instance as it was.
     */
    @CheckResult
    public GlideOptions cloneOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31530, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.clone();
    }

    /**
     * Falls back to decode(clazz), which tells Glide which resource class to decode into. The
     * Class object itself, not an instance of it, is what goes to the patch.
     */
    @CheckResult
    @NonNull
    public GlideOptions setResourceClass(@NonNull Class<?> clazz) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 31532, new Class[]{Class.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.decode(clazz);
    }

    /**
     * Falls back to disallowHardwareConfig, so decoded bitmaps avoid the hardware bitmap config.
     */
    @CheckResult
    @NonNull
    public GlideOptions lockOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31537, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public GlideOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 31517, new Class[]{DiskCacheStrategy.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public GlideOptions setDownsampleStrategy(@NonNull DownsampleStrategy downsampleStrategy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 31538, new Class[]{DownsampleStrategy.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.downsample(downsampleStrategy);
    }

    /**
     * The int is boxed as Integer but declared as Integer.TYPE, so the patch sees a primitive int
     * parameter. The fallback sets Glide's error resource through error(resourceId).
     */
    @CheckResult
    @NonNull
    public GlideOptions setPlaceholderRes(@DrawableRes int resourceId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(resourceId)}, this, changeQuickRedirect, false, 31524, new Class[]{Integer.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.error(resourceId);
    }

    /**
     * Null is allowed here and is forwarded unchanged to both the patch and error(drawable).
     */
    @CheckResult
    @NonNull
    public GlideOptions setPlaceholderDrawable(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31523, new Class[]{Drawable.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.error(drawable);
    }

    /**
     * Falls back to fitCenter, a scaling transformation applied to the decoded image.
     */
    @CheckResult
    @NonNull
    public GlideOptions centerCropOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31543, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public GlideOptions setDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 31536, new Class[]{DecodeFormat.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.format(decodeFormat);
    }

    /**
     * Falls back to lock, which marks these options as locked. After that, Glide rejects further
     * setter calls on this instance with an exception, so every option must be set before this
     * call.
     */
    @NonNull
    public GlideOptions noTransformOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31556, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.lock();
    }

    @CheckResult
    @NonNull
    public GlideOptions setUseAnimationPool(boolean flag) {
        // A boolean travels to the patch as a Byte, with true as 1 and false as 0, while the Class
        // array still declares Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31516, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * Falls back to optionalCenterCrop. Unlike centerCrop, it is skipped rather than failing when
     * the resource type has no matching transformation.
     */
    @CheckResult
    @NonNull
    public GlideOptions setSkipMemoryCache() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31540, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * Same shape as the method above, with optionalCenterInside as the fallback.
     */
    @CheckResult
    @NonNull
    public GlideOptions setUseUnlimitedPool() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31544, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public GlideOptions setFitCenterOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31542, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Both ints go to the patch in order, width first. For example, 200 by 100 becomes Integer 200
     * then Integer 100, matched by two Integer.TYPE entries, and the fallback passes the same pair
     * to override.
     */
    @CheckResult
    @NonNull
    public GlideOptions setOverrideSize(int width, int height) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 31527, new Class[]{Integer.TYPE, Integer.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.override(width, height);
    }

    /**
     * Falls back to placeholder(resourceId), the drawable Glide shows while the load is in
     * progress.
     */
    @CheckResult
    @NonNull
    public GlideOptions setErrorRes(@DrawableRes int resourceId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(resourceId)}, this, changeQuickRedirect, false, 31520, new Class[]{Integer.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideOptions setErrorDrawable(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31519, new Class[]{Drawable.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public GlideOptions setPriority(@NonNull Priority priority) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 31518, new Class[]{Priority.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.priority(priority);
    }

    /**
     * The value's type is declared to the patch as Object.class because Y is erased at runtime.
     * The fallback stores the pair with set(option, y).
     */
    @CheckResult
    @NonNull
    public <Y> GlideOptions setOptionValue(@NonNull Option<Y> option, @NonNull Y y) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option, y}, this, changeQuickRedirect, false, 31531, new Class[]{Option.class, Object.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.set(option, y);
    }

    @CheckResult
    @NonNull
    public GlideOptions setSignature(@NonNull Key key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 31529, new Class[]{Key.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.signature(key);
    }

    /**
     * Glide's sizeMultiplier accepts only 0 to 1 and throws IllegalArgumentException outside that
     * range. The patch path receives the value first, without that check.
     */
    @CheckResult
    @NonNull
    public GlideOptions setThumbnail(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, 31513, new Class[]{Float.TYPE}, GlideOptions.class);
        // For example, f = 0.5 passes Float 0.5 to the patch. On fallback, the same 0.5 goes to
        // sizeMultiplier.
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.sizeMultiplier(f);
    }

    /**
     * Falls back to onlyRetrieveFromCache, so with true a load that misses every cache fails
     * instead of fetching the source.
     */
    @CheckResult
    @NonNull
    public GlideOptions setOnlyUseCache(boolean flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31526, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    public GlideOptions setTheme(@Nullable Resources.Theme theme) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 31525, new Class[]{Resources.Theme.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    public GlideOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 31548, new Class[]{Transformation.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.transform(transformation);
    }

    /**
     * The flag is boxed as a Byte like the other boolean setters. The fallback passes it to
     * skipMemoryCache, so true bypasses the memory cache for this request.
     */
    @CheckResult
    @NonNull
    public GlideOptions setUseAnimation(boolean flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31515, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.skipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    public GlideOptions applyOptions(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        // Without a patch, this merges through super.apply, and the result is cast back to
        // GlideOptions for chaining.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{baseRequestOptions}, this, changeQuickRedirect, false, 31555, new Class[]{BaseRequestOptions.class}, GlideOptions.class);
        // Where baseRequestOptions sets an option that this instance also holds, the value from
        // baseRequestOptions replaces the one already here.
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.apply(baseRequestOptions);
    }

    /**
     * Falls back to autoClone, which locks these options. Later setters then work on a clone
     * instead of throwing, so the original stays unchanged.
     */
    @NonNull
    public GlideOptions setLocked() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31557, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.autoClone();
    }
}
