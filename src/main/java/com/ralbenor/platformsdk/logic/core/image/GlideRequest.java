/*
 * Wraps Glide's RequestBuilder so that each chainable option call can be taken over at run time by
 * a Robust patch. Each hooked method packs its arguments, boxing primitives, into an array. It
 * passes them with this builder, the shared static changeQuickRedirect field and its own integer
 * key to PatchProxy.proxy. If the result is supported, the patched value is returned; otherwise
 * the RequestBuilder method of the same name runs and its result is cast back to GlideRequest, so
 * chains keep this type. Only the deprecated thumbnail(float) skips the hook, and
 * getDownloadOnlyRequest turns the builder into one that yields a File.
 */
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
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can start a builder. It binds the request to
     * the given Glide instance, request manager and context, with transcodeClass as the type each
     * finished load yields.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Starts a builder from another builder's state but with a new result type;
     * getDownloadOnlyRequest uses it with File.class to turn any request into a file request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        // The integer passed to the proxy is the key this method is looked up by, and it differs
        // from the key of every other method; keep each key with its own method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31634, new Class[0],
                GlideRequest.class);
        // isSupported is the switch between patch and stock code. When it is set, result.result
        // becomes this call's value and the RequestBuilder method never runs, so a patch must
        // return a fully set up builder itself.
        if (result.isSupported) {
            // The cast checks only that the patched value is a GlideRequest; its type argument is
            // erased and is not checked here.
            return (GlideRequest) result.result;
        }
        // RequestBuilder's option methods are declared to return a base type, and this cast is
        // what lets chained calls keep GlideRequest. It holds as long as the superclass returns
        // this builder or a copy of the same class.
        return (GlideRequest) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        // The int is boxed as an Integer because the proxy takes an Object array, while the type
        // array still names int.class to match the declared primitive parameter.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false,
                31621, new Class[]{int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // In Glide a single size means a square target, so override(100) asks for 100 by 100
        // pixels.
        return (GlideRequest) super.override(size);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        Object[] params = {new Integer(width), new Integer(height)};
        // This local shadows the static field for this one call, so the proxy sees the value the
        // field held when the method was entered.
        ChangeQuickRedirect changeQuickRedirect = GlideRequest.changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        // Both parameters are int, so both slots hold int.class, in the same order as width and
        // height in params.
        paramTypes[1] = paramTypes[0] = int.class;
        PatchProxyResult result = PatchProxy.proxy(params, this, changeQuickRedirect, false, 31620, paramTypes, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Width and height are forwarded in that order, so override(200, 100) asks for a target
        // 200 pixels wide and 100 pixels high.
        return (GlideRequest) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // The resource id travels boxed. The type array says int.class, which sets this overload
        // apart from placeholder(Drawable), whose array carries Drawable.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false,
                31613, new Class[]{int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable placeholder) {
        // The drawable may be null; it is handed to the proxy and then to Glide as is, with no
        // check here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 31612,
                new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.placeholder(placeholder);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 31611,
                new Class[]{Priority.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value's type is given as Object.class because Y is erased at run time, so a patch
        // sees only the pair and must match the value to the option itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 31623,
                new Class[]{Option.class, Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 31622,
                new Class[]{Key.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.signature(signature);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The float is boxed as a Float. The 0 to 1 range is only an annotation and nothing here
        // checks it, so any value reaches Glide unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 31606,
                new Class[]{float.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // The boolean is passed as a Byte, 1 for true and 0 for false, while the type array says
        // boolean.class, so a patch reading this argument gets a Byte, not a Boolean.
        // skipMemoryCache and useAnimationPool pack their flags the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31619, new Class[]{boolean.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // A null theme is passed through unchanged to both the proxy and the superclass.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 31618,
                new Class[]{Resources.Theme.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.theme(theme);
    }

    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // This overload has no proxy hook, so it always runs Glide's own thumbnail code and no
        // patch can take it over.
        return (GlideRequest) super.thumbnail(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail builder must yield the same TranscodeType as this one, so its result fits
        // the same target.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnailRequest}, this, changeQuickRedirect, false, 31655,
                new Class[]{RequestBuilder.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.thumbnail(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false,
                31640, new Class[]{Transformation.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The bound ? super TranscodeType lets a transition written for a supertype serve a
        // builder that yields a subtype of it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 31650,
                new Class[]{TransitionOptions.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skipMemoryCache ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31608, new Class[]{boolean.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // addListener and listener have separate keys and separate super calls, so a patch on one
        // leaves the other unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 31652,
                new Class[]{RequestListener.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // The options object is handed whole to the proxy and then to the superclass, and the
        // result is cast the same way as for the single-option methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 31649,
                new Class[]{BaseRequestOptions.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.apply(options);
    }

    @CheckResult
    public GlideRequest<TranscodeType> cloneRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31666, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The copy comes from the superclass clone, so a caller can set further options on it
        // while this builder keeps its own.
        return (GlideRequest) super.clone();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // The class arrives as a Class object in the argument array, and Class.class in the type
        // array marks its declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 31624,
                new Class[]{Class.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31629, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Like every other hook, this one hands the strategy to the proxy before Glide sees it, so
        // a patch can replace the whole call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 31610,
                new Class[]{DiskCacheStrategy.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 31630,
                new Class[]{DownsampleStrategy.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resId) {
        // error(int), error(Drawable) and error(RequestBuilder) each have a key of their own, and
        // the overload chosen at the call site decides which hook runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                31617, new Class[]{int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.error(resId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31616,
                new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.error(drawable);
    }

    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // This overload has no @CheckResult, so lint does not warn when its return value is
        // ignored. The fallback builder must yield the same TranscodeType as this one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorBuilder}, this, changeQuickRedirect, false, 31653,
                new Class[]{RequestBuilder.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.error(errorBuilder);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        // The key for fitCenter differs from the one for optionalFitCenter, so a patch on one form
        // does not reach the other.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31635, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat decodeFormat) {
        // The decode format is passed as an object, so a patch receives the enum constant itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 31628,
                new Class[]{DecodeFormat.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.format(decodeFormat);
    }

    // 以文件形式获取资源的请求
    @CheckResult
    @NonNull
    public GlideRequest<File> getDownloadOnlyRequest() {
        // The patched value must itself be a File request, because it is returned as
        // GlideRequest<File> after only a raw cast.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31605, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The new builder is made from this one's state with File as the result type, and then
        // the download-only options are applied to it before it is returned.
        return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Unlike addListener, this goes to the superclass listener method, which has its own key
        // in the proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 31651,
                new Class[]{RequestListener.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31660,
                new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        // A null Uri is passed through to both the proxy and the superclass; this method does not
        // check it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 31662,
                new Class[]{Uri.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 31663,
                new Class[]{File.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The id is an Integer object rather than an int, so null can be passed, and the type
        // array names Integer.class, not int.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 31664,
                new Class[]{Integer.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Overloads are chosen by declared type at compile time: load("a.png") goes to
        // load(String) and its own hook, and only an argument declared as Object, or one with no
        // narrower overload, comes here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 31658,
                new Class[]{Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 31661,
                new Class[]{String.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(string);
    }

    @NonNull
    public GlideRequest<TranscodeType> lock() {
        // lock has no @CheckResult, so lint does not warn when callers ignore what it returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31647, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.lock();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        // The flag is packed as a Byte, 1 for true and 0 for false, like the other boolean hooks
        // in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 31609, new Class[]{boolean.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31632, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        // Like the other optional transforms, this one has a key apart from its non-optional form,
        // so patching one does not change the other.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31636, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.optionalCenterInside();
    }
}
