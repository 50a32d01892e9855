package com.ralbenor.platformsdk.logic.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Glide请求构建类
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Constructors are package-private, so requests of this type are built only by code in this
     * package.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds a request that yields TranscodeType while starting from another builder's state; the
     * download-only request below uses this to turn any builder into one that yields a File.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @CheckResult
    public RequestBuilder A0_2() {
        // Every proxied method starts the same way: if a Robust patch handles this call,
        // result.isSupported is true and the patched result is returned as is, so the body below
        // never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31668, new Class[0],
                RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // The override and the typed method call each other, so cloneRequest must go to super.A0_2
        // and never to this.A0_2, or the two would recurse without end.
        return cloneRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        // The integer passed to the proxy is the key this method is looked up by, and it differs
        // from the key of its X override; keep each key with its own method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31634, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Calls super.X on purpose: this class's X calls optionalFitCenter, so calling this.X here
        // would loop. The cast assumes the superclass hands back this same builder.
        return (GlideRequest) super.X();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        // The int is boxed because the proxy takes an Object array; its Class array must still say
        // int.class so the types match the primitive signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false,
                31621, new Class[]{int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // A single size is passed on to super.a0 unchanged; this class does not turn it into a
        // width and height.
        return (GlideRequest) super.a0(size);
    }

    @Override
    @NonNull
    public RequestBuilder C0(@Nullable RequestBuilder errorRequestBuilder) {
        // This override takes an untyped builder and passes it to the typed error(RequestBuilder)
        // below, which calls super.C0, so the two do not call each other in a loop.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorRequestBuilder}, this, changeQuickRedirect, false, 31683,
                new Class[]{RequestBuilder.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return error(errorRequestBuilder);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        Object[] params = {new Integer(width), new Integer(height)};
        // The static field is copied into a local before the call; the proxy then gets that one
        // value even if a patch is installed while this runs.
        ChangeQuickRedirect changeQuickRedirect = GlideRequest.changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        // Chained assignment sets both entries to int.class, one for width and one for height,
        // matching the two boxed values in params.
        paramTypes[1] = paramTypes[0] = int.class;
        PatchProxyResult result = PatchProxy.proxy(params, this, changeQuickRedirect, false, 31620, paramTypes, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Width and height go to super.b0 in that order; swapping them here would not fail at
        // compile time.
        return (GlideRequest) super.b0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder D0() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31667, new Class[0],
                RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Returns a GlideRequest<File>, so the chain continues with a different transcode type
        // than this builder.
        return getDownloadOnlyRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false,
                31613, new Class[]{int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.c0; this class's c0 calls back into placeholder(int), so calling this.c0
        // here would recurse.
        return (GlideRequest) super.c0(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable placeholder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 31612,
                new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // A null drawable is passed on unchanged; any meaning of null is left to the superclass.
        return (GlideRequest) super.d0(placeholder);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 31611,
                new Class[]{Priority.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Like every typed setter here, this calls the superclass's short-named method and casts,
        // so the fluent chain keeps the GlideRequest type.
        return (GlideRequest) super.e0(priority);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The Class array says Object.class for value because the generic Y is erased at run time.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 31623,
                new Class[]{Option.class, Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.k0(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 31622,
                new Class[]{Key.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.l0(signature);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The float is boxed as Float for the proxy, while the Class array keeps float.class. The
        // annotation marks a 0.0 to 1.0 range, but nothing here checks it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 31606,
                new Class[]{float.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.m0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // The boolean is passed as a Byte of 1 or 0 while its type is given as boolean.class;
        // other boolean methods here follow the same encoding and should keep it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31619, new Class[]{boolean.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.n0(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // A null theme is allowed by the annotation and passed on unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 31618,
                new Class[]{Resources.Theme.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.o0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder L0(@Nullable RequestListener requestListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 31685,
                new Class[]{RequestListener.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // This override is for RequestListener callers without a type; listener below sets the
        // typed listener through super.L0.
        return listener(requestListener);
    }

    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Unlike the other methods, this deprecated overload does no patch lookup, so a Robust
        // patch cannot replace it; it goes straight to super.Z0.
        return (GlideRequest) super.Z0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnailRequest}, this, changeQuickRedirect, false, 31655,
                new Class[]{RequestBuilder.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.a1; this class's a1 calls back into this method, so calling this.a1 would
        // recurse.
        return (GlideRequest) super.a1(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder N0(@Nullable Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 31673,
                new Class[]{Uri.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to the typed load(Uri) so the patch entry for that overload also runs.
        return load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false,
                31640, new Class[]{Transformation.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The transformation is typed for Bitmap; the call goes to super.p0, and this class's p0
        // calls back into this method.
        return (GlideRequest) super.p0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder O0(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 31672,
                new Class[]{File.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to the typed load(File), which applies the superclass O0.
        return load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 31650,
                new Class[]{TransitionOptions.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The wildcard bound lets any options that accept TranscodeType or a supertype be used;
        // the call goes to super.b1.
        return (GlideRequest) super.b1(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder P0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 31671,
                new Class[]{Integer.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // The Integer may be null and may name either a drawable or a raw resource, as the
        // annotations show.
        return load(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skipMemoryCache ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31608, new Class[]{boolean.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The boolean is encoded as a Byte of 1 or 0 for the proxy, the same as in the other flag
        // methods.
        return (GlideRequest) super.t0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder Q0(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 31677,
                new Class[]{Object.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // An untyped model is passed on unchanged to load(Object).
        return load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder R0(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 31674,
                new Class[]{String.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // A null string is passed on unchanged to load(String).
        return load(string);
    }

    @Override
    @NonNull
    public BaseRequestOptions T() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31698, new Class[0],
                BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to lock, which uses super.T; this override and lock must not both call the same
        // name.
        return lock();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions U(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31739, new Class[]{boolean.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to useAnimationPool, which calls super.U with the same flag.
        return useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions V() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31715, new Class[0],
                BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to optionalCenterCrop, which calls super.V.
        return optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions W() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31711, new Class[0],
                BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to optionalCenterInside, which calls super.W.
        return optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions X() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31713, new Class[0],
                BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to optionalFitCenter, which calls super.X.
        return optionalFitCenter();
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public RequestBuilder Z0(float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 31678,
                new Class[]{float.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to the deprecated thumbnail(float), which has no patch entry of its own.
        return thumbnail(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull BaseRequestOptions options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 31699,
                new Class[]{BaseRequestOptions.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to apply, which calls super.v0_2; a(BaseRequestOptions) and v0_2 both end up
        // there.
        return apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a1(@Nullable RequestBuilder requestBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestBuilder}, this, changeQuickRedirect, false, 31681,
                new Class[]{RequestBuilder.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to thumbnail(RequestBuilder) with the builder passed in unchanged.
        return thumbnail(requestBuilder);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b0(int width, int height) {
        Object[] params = {new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = GlideRequest.changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[1] = paramTypes[0] = int.class;
        // This override has its own proxy key, different from override(int, int), so a patch may
        // replace either one alone.
        PatchProxyResult result = PatchProxy.proxy(params, this, changeQuickRedirect, false, 31728, paramTypes,
                BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to override(width, height), which calls super.b0 so this method is not entered
        // again.
        return override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b1(@NonNull TransitionOptions transitionOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 31686,
                new Class[]{TransitionOptions.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to transition, which calls super.b1.
        return transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions c0(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false,
                31735, new Class[]{int.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to placeholder(int), which calls super.c0.
        return placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 31652,
                new Class[]{RequestListener.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.u0; this class's u0 calls back into addListener.
        return (GlideRequest) super.u0(requestListener);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // clone returns the same copy cloneRequest makes, so patches of cloneRequest also change
        // clone unless clone is patched too.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31743, new Class[0],
                Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The declared CloneNotSupportedException is never thrown by this body.
        return cloneRequest();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions d0(@Nullable Drawable placeholder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 31736,
                new Class[]{Drawable.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to placeholder(Drawable), which calls super.d0.
        return placeholder(placeholder);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 31649,
                new Class[]{BaseRequestOptions.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.v0_2; both a and v0_2 in this class forward to apply, so calling either of
        // them here would recurse.
        return (GlideRequest) super.v0_2(options);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions e0(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 31737,
                new Class[]{Priority.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to priority, which calls super.e0.
        return priority(priority);
    }

    @CheckResult
    public GlideRequest<TranscodeType> cloneRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31666, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // A0_2, clone and f_4 all lead here, so this is the one place copies are made; it must
        // keep calling super.A0_2.
        return (GlideRequest) super.A0_2();
    }

    @Override
    @CheckResult
    public BaseRequestOptions f_4() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31725, new Class[0],
                BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Returns the copy from cloneRequest, typed here as BaseRequestOptions.
        return cloneRequest();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 31624,
                new Class[]{Class.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.g; this class's g calls back into decode.
        return (GlideRequest) super.g(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions g(@NonNull Class resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 31723,
                new Class[]{Class.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to decode with the raw Class, which calls super.g.
        return decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31629, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Calls super.h and casts; it takes no arguments, so the proxy gets an empty array.
        return (GlideRequest) super.h();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 31610,
                new Class[]{DiskCacheStrategy.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.j; this class's j calls back into diskCacheStrategy.
        return (GlideRequest) super.j(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 31630,
                new Class[]{DownsampleStrategy.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.k; this class's k calls back into downsample.
        return (GlideRequest) super.k(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions j(@NonNull DiskCacheStrategy diskCacheStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 31738,
                new Class[]{DiskCacheStrategy.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to diskCacheStrategy, which calls super.j.
        return diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                31617, new Class[]{int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.l; this class's l calls back into error(int).
        return (GlideRequest) super.l(resId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions k(@NonNull DownsampleStrategy downsampleStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 31717,
                new Class[]{DownsampleStrategy.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to downsample, which calls super.k.
        return downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions k0(@NonNull Option option, @NonNull Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 31724,
                new Class[]{Option.class, Object.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to set with the raw Option, which calls super.k0.
        return set(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31616,
                new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.m; this class's m calls back into error(Drawable).
        return (GlideRequest) super.m(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions l(@DrawableRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                31731, new Class[]{int.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to error(int), which calls super.l.
        return error(resId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions l0(@NonNull Key signature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 31726,
                new Class[]{Key.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to signature, which calls super.l0.
        return signature(signature);
    }

    /**
     * Unlike the other error overloads, this one has no CheckResult annotation.
     */
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorBuilder}, this, changeQuickRedirect, false, 31653,
                new Class[]{RequestBuilder.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.C0; this class's C0 calls back into this method, so calling this.C0 would
        // recurse.
        return (GlideRequest) super.C0(errorBuilder);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions m(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31732,
                new Class[]{Drawable.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to error(Drawable), which calls super.m.
        return error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions m0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 31742,
                new Class[]{float.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to sizeMultiplier, which calls super.m0 without checking the range.
        return sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31635, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Calls super.n and casts; no override of n is shown in this class.
        return (GlideRequest) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n0(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31729, new Class[]{boolean.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to onlyRetrieveFromCache, which calls super.n0.
        return onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat decodeFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 31628,
                new Class[]{DecodeFormat.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Calls super.o and casts; no override of o is shown in this class.
        return (GlideRequest) super.o(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions o0(@Nullable Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 31730,
                new Class[]{Resources.Theme.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to theme, which calls super.o0.
        return theme(theme);
    }

    // 以文件形式获取资源的请求
    @CheckResult
    @NonNull
    public GlideRequest<File> getDownloadOnlyRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31605, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The new builder is made from this one's state with File as the result type, and then
        // RequestBuilder.G is applied to it before it is returned.
        return new GlideRequest<>(File.class, this).apply(RequestBuilder.G);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions p0(@NonNull Transformation transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false,
                31707, new Class[]{Transformation.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to transform, which calls super.p0.
        return transform(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 31651,
                new Class[]{RequestListener.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.L0; this class's L0 calls back into listener.
        return (GlideRequest) super.L0(requestListener);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31660,
                new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // No M0 override is shown in this class, so this overload is reached only by calling it
        // directly.
        return (GlideRequest) super.M0(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 31662,
                new Class[]{Uri.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.N0; this class's N0 calls back into load(Uri).
        return (GlideRequest) super.N0(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 31663,
                new Class[]{File.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.O0; this class's O0 calls back into load(File).
        return (GlideRequest) super.O0(file);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions t0(boolean skipMemoryCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skipMemoryCache ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31740, new Class[]{boolean.class}, BaseRequestOptions.class);
        if (result.isSupported) {
            return (BaseRequestOptions) result.result;
        }
        // Forwards to skipMemoryCache, which calls super.t0.
        return skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 31664,
                new Class[]{Integer.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.P0; this class's P0 calls back into load(Integer).
        return (GlideRequest) super.P0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder u0(@Nullable RequestListener requestListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 31684,
                new Class[]{RequestListener.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to addListener, which calls super.u0.
        return addListener(requestListener);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 31658,
                new Class[]{Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.Q0; this class's Q0 calls back into load(Object).
        return (GlideRequest) super.Q0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder v0_2(@NonNull BaseRequestOptions options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 31687,
                new Class[]{BaseRequestOptions.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to apply, which calls super.v0_2.
        return apply(options);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 31661,
                new Class[]{String.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.R0; this class's R0 calls back into load(String).
        return (GlideRequest) super.R0(string);
    }

    /**
     * Unlike the other setters, lock has no CheckResult annotation.
     */
    @NonNull
    public GlideRequest<TranscodeType> lock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31647, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.T; this class's T calls back into lock, so calling this.T would recurse.
        return (GlideRequest) super.T();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31609, new Class[]{boolean.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.U; this class's U calls back into useAnimationPool.
        return (GlideRequest) super.U(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31632, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.V; this class's V calls back into optionalCenterCrop.
        return (GlideRequest) super.V();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31636, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Goes to super.W; this class's W calls back into optionalCenterInside.
        return (GlideRequest) super.W();
    }
}
