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
     * Robust fills this in when a patch is loaded. While it is null, each PatchProxy.proxy call
     * reports isSupported false and the method falls through to the default branch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @CheckResult
    @NonNull
    public GlideOptions autoCloneOptions() {
        // Each call site passes its own fixed int id so the patch can tell methods apart. Two
        // methods sharing an id would reach the same patched body, so each new method needs an id
        // unused elsewhere in this class.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31541, new Class[0], GlideOptions.class);
        // The cast to GlideOptions works because the base method returns this or a copy of this
        // object. A patch returning another BaseRequestOptions subtype would fail here with
        // ClassCastException.
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.e();
    }

    @CheckResult
    public GlideOptions cloneOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31530, new Class[0], GlideOptions.class);
        // super.f_4() is the base copy step. The clone() override below routes here too, so both
        // copy paths give the same result unless a patch handles them.
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.f_4();
    }

    @CheckResult
    @NonNull
    public GlideOptions setResourceClass(@NonNull Class<?> clazz) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 31532, new Class[]{Class.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.g(clazz);
    }

    @CheckResult
    @NonNull
    public GlideOptions lockOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31537, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.h();
    }

    @CheckResult
    @NonNull
    public GlideOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 31517, new Class[]{DiskCacheStrategy.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.j(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public GlideOptions setDownsampleStrategy(@NonNull DownsampleStrategy downsampleStrategy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 31538, new Class[]{DownsampleStrategy.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.k(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public GlideOptions setPlaceholderRes(@DrawableRes int resourceId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(resourceId)}, this, changeQuickRedirect, false, 31524, new Class[]{Integer.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.l(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideOptions setPlaceholderDrawable(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31523, new Class[]{Drawable.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.m(drawable);
    }

    @CheckResult
    @NonNull
    public GlideOptions centerCropOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31543, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.n();
    }

    @CheckResult
    @NonNull
    public GlideOptions setDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 31536, new Class[]{DecodeFormat.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.o(decodeFormat);
    }

    @NonNull
    public GlideOptions noTransformOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31556, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.T();
    }

    @CheckResult
    @NonNull
    public GlideOptions setUseAnimationPool(boolean flag) {
        // Boolean arguments are boxed as Byte 1 or 0, while the signature array still names
        // Boolean.TYPE. A patch reading this argument must cast it to Byte, not Boolean.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31516, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.U(flag);
    }

    @CheckResult
    @NonNull
    public GlideOptions setSkipMemoryCache() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31540, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.V();
    }

    @CheckResult
    @NonNull
    public GlideOptions setUseUnlimitedPool() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31544, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.W();
    }

    @CheckResult
    @NonNull
    public GlideOptions setFitCenterOptions() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31542, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.X();
    }

    @CheckResult
    @NonNull
    public GlideOptions setOverrideSize(int width, int height) {
        // Width and height are boxed in this order, matching the two Integer.TYPE entries. A patch
        // receives them as args[0] and args[1].
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 31527, new Class[]{Integer.TYPE, Integer.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.b0(width, height);
    }

    @CheckResult
    @NonNull
    public GlideOptions setErrorRes(@DrawableRes int resourceId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(resourceId)}, this, changeQuickRedirect, false, 31520, new Class[]{Integer.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.c0(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideOptions setErrorDrawable(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31519, new Class[]{Drawable.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.d0(drawable);
    }

    @CheckResult
    @NonNull
    public GlideOptions setPriority(@NonNull Priority priority) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 31518, new Class[]{Priority.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.e0(priority);
    }

    @Override
    @NonNull
    public BaseRequestOptions T() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31559, new Class[0], BaseRequestOptions.class);
        // The return type stays BaseRequestOptions so the override matches the superclass. The
        // fallback returns the GlideOptions subtype, which is allowed by Java's covariant return
        // rules.
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : noTransformOptions();
    }

    @CheckResult
    @NonNull
    public <Y> GlideOptions setOptionValue(@NonNull Option<Y> option, @NonNull Y y) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option, y}, this, changeQuickRedirect, false, 31531, new Class[]{Option.class, Object.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.k0(option, y);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions U(boolean flag) {
        // Same Byte boxing as setUseAnimationPool. The patch id differs because this is the
        // BaseRequestOptions-typed override, not the GlideOptions-typed method.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31600, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setUseAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public GlideOptions setSignature(@NonNull Key key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 31529, new Class[]{Key.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.l0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions V() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31576, new Class[0], BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setSkipMemoryCache();
    }

    @CheckResult
    @NonNull
    public GlideOptions setThumbnail(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, 31513, new Class[]{Float.TYPE}, GlideOptions.class);
        // For example, f = 0.5 passes Float 0.5 to the patch. On fallback, the same 0.5 goes to
        // m0.
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.m0(f);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions W() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31572, new Class[0], BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setUseUnlimitedPool();
    }

    @CheckResult
    @NonNull
    public GlideOptions setOnlyUseCache(boolean flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31526, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.n0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions X() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31574, new Class[0], BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setFitCenterOptions();
    }

    @CheckResult
    @NonNull
    public GlideOptions setTheme(@Nullable Resources.Theme theme) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 31525, new Class[]{Resources.Theme.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.o0(theme);
    }

    @CheckResult
    @NonNull
    public GlideOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 31548, new Class[]{Transformation.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.p0(transformation);
    }

    @CheckResult
    @NonNull
    public GlideOptions setUseAnimation(boolean flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31515, new Class[]{Boolean.TYPE}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.t0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull BaseRequestOptions baseRequestOptions) {
        // The override takes raw BaseRequestOptions and forwards to applyOptions, which takes
        // BaseRequestOptions<?> and calls super.a. The raw-to-wildcard change compiles without a
        // cast.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{baseRequestOptions}, this, changeQuickRedirect, false, 31560, new Class[]{BaseRequestOptions.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : applyOptions(baseRequestOptions);
    }

    @Override
    @NonNull
    public BaseRequestOptions b() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31558, new Class[0], BaseRequestOptions.class);
        // b() forwards to setLocked, which calls super.b(). This pair works like h() and
        // lockOptions, but each has its own patch id.
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setLocked();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b0(int i, int i2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, 31589, new Class[]{Integer.TYPE, Integer.TYPE}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setOverrideSize(i, i2);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions c0(@DrawableRes int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 31596, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setErrorRes(i);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31604, new Class[0], Object.class);
        // When a patch handles clone, the result is returned uncast as Object. Callers expecting
        // GlideOptions must cast it themselves.
        return patchProxyResult.isSupported ? patchProxyResult.result : cloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions d0(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31597, new Class[]{Drawable.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setErrorDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions e() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31575, new Class[0], BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : autoCloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions e0(@NonNull Priority priority) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 31598, new Class[]{Priority.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setPriority(priority);
    }

    @Override
    @CheckResult
    public BaseRequestOptions f_4() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31586, new Class[0], BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : cloneOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions g(@NonNull Class cls) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 31584, new Class[]{Class.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setResourceClass(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions h() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31579, new Class[0], BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : lockOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions j(@NonNull DiskCacheStrategy diskCacheStrategy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 31599, new Class[]{DiskCacheStrategy.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions k(@NonNull DownsampleStrategy downsampleStrategy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 31578, new Class[]{DownsampleStrategy.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setDownsampleStrategy(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions k0(@NonNull Option option, @NonNull Object obj) {
        // Raw Option and Object are forwarded to the generic setOptionValue, so the type agreement
        // between option and value is not checked at compile time here.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option, obj}, this, changeQuickRedirect, false, 31585, new Class[]{Option.class, Object.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setOptionValue(option, obj);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions l(@DrawableRes int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 31592, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setPlaceholderRes(i);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions l0(@NonNull Key key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 31587, new Class[]{Key.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setSignature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions m(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31593, new Class[]{Drawable.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setPlaceholderDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions m0(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Float.valueOf(f)}, this, changeQuickRedirect, false, 31603, new Class[]{Float.TYPE}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setThumbnail(f);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31573, new Class[0], BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : centerCropOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n0(boolean flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31590, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setOnlyUseCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions o(@NonNull DecodeFormat decodeFormat) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 31580, new Class[]{DecodeFormat.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setDecodeFormat(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions o0(@Nullable Resources.Theme theme) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 31591, new Class[]{Resources.Theme.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setTheme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions p0(@NonNull Transformation transformation) {
        // The argument is a raw Transformation, and it is forwarded to setTransformation, which
        // expects Transformation<Bitmap>. A non-Bitmap transformation passes here unchecked.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 31568, new Class[]{Transformation.class}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions t0(boolean flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31601, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        return patchProxyResult.isSupported ? (BaseRequestOptions) patchProxyResult.result : setUseAnimation(flag);
    }

    @CheckResult
    @NonNull
    public GlideOptions applyOptions(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        // Without a patch, this merges through super.a, and the result is cast back to
        // GlideOptions for chaining.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{baseRequestOptions}, this, changeQuickRedirect, false, 31555, new Class[]{BaseRequestOptions.class}, GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.a(baseRequestOptions);
    }

    @NonNull
    public GlideOptions setLocked() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31557, new Class[0], GlideOptions.class);
        return patchProxyResult.isSupported ? (GlideOptions) patchProxyResult.result : (GlideOptions) super.b();
    }
}
