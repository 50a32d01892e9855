/*
 * Fluent builder for one image request. Each chained call writes a single option into the shared
 * ImageLoaderData and returns this, so calls can come in any order and a later write to a field
 * replaces the earlier one. That includes pairs that share a field: fromDrawable and
 * placeholder(int), and width and radius. Resource-id variants resolve drawables through the
 * context from ImageContextBuilder and do nothing when no context is available, while width falls
 * back to the application context. The class is abstract, leaving any load step to subclasses.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DecodeFormat;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljDiskCacheStrategy;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljRoundedCornetType;
import com.ralbenor.platformsdk.logic.core.image.builder.api.IImageFrom;
import com.ralbenor.platformsdk.logic.core.image.builder.api.IImageLoader;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ImageLoaderData;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ZljAspectRatio;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.logic.core.image.listener.OnProgressListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ImageLoaderBuilder<ResourceType> extends ImageContextBuilder implements IImageLoader<ResourceType>, IImageFrom<ResourceType> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per builder and mutated in place by the option methods, so reusing a builder
     * carries earlier options into the next request.
     */
    protected ImageLoaderData<ResourceType> data = new ImageLoaderData<>();
    protected OnProgressListener progressListener;

    public ImageLoaderBuilder(Object obj) {
        super(obj);
    }

    /**
     * Stores the drawable as the placeholder, the same field placeholder(int) writes, so whichever
     * of the two runs last wins.
     */
    @Override
    public IImageLoader<ResourceType> fromDrawable(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31947, new Class[]{Drawable.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setPlaceholder(drawable);
        return this;
    }

    /**
     * Requests ARGB_8888, Glide's full-quality 32-bit decode format.
     */
    @Override
    public IImageLoader<ResourceType> asBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31954, new Class[0], IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        return this;
    }

    /**
     * Converts the dp value to pixels with the builder's context, or with the application context
     * when the referent is gone or a fragment has no context, so the width is still set in that
     * case.
     */
    @Override
    public IImageLoader<ResourceType> width(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31952, new Class[]{Integer.TYPE}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        Context context = getContext();
        if (context == null) {
            context = Utils.getAppContext();
        }
        this.data.setWidth(Dimen2Utils.dpToPx(context, i));
        return this;
    }

    /**
     * Only records the view, weakly, in data; nothing is loaded here.
     */
    @Override
    public IImageLoader<ResourceType> into(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31960, new Class[]{View.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setTargetView(view);
        return this;
    }

    /**
     * Stores the raw id in placeholderId, which is separate from the placeholder drawable field.
     */
    @Override
    public IImageLoader<ResourceType> fromResId(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31946, new Class[]{Integer.TYPE}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setPlaceholderId(i);
        return this;
    }

    /**
     * Stored apart from size, width and height; no precedence between them is decided here.
     */
    @Override
    public IImageLoader<ResourceType> aspectRatio(ZljAspectRatio zljAspectRatio) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zljAspectRatio}, this, changeQuickRedirect, false, 31959, new Class[]{ZljAspectRatio.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setAspectRatio(zljAspectRatio);
        return this;
    }

    /**
     * Unlike width, this has no application-context fallback: with no context the call returns
     * this without changing data.
     */
    @Override
    public IImageLoader<ResourceType> placeholder(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31950, new Class[]{Integer.TYPE}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        Context context = getContext();
        if (context != null) {
            // The resolved drawable goes into the placeholder field.
            this.data.setPlaceholder(ContextCompat.getDrawable(context, i));
        }
        return this;
    }

    /**
     * Stores the string as given; null or empty values are not checked here.
     */
    @Override
    public IImageLoader<ResourceType> fromUrl(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 31943, new Class[]{String.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setUrl(str);
        return this;
    }

    /**
     * Resolves the id and hands it to error(Drawable); with no context nothing changes, and an
     * unknown id makes ContextCompat.getDrawable throw.
     */
    @Override
    public IImageLoader<ResourceType> error(@DrawableRes int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31948, new Class[]{Integer.TYPE}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        Context context = getContext();
        if (context != null) {
            error(ContextCompat.getDrawable(context, i));
        }
        return this;
    }

    /**
     * Replaces any earlier size; width, height and aspect ratio are left untouched.
     */
    @Override
    public IImageLoader<ResourceType> size(ImageSize imageSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageSize}, this, changeQuickRedirect, false, 31958, new Class[]{ImageSize.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setSize(imageSize);
        return this;
    }

    @Override
    public IImageLoader<ResourceType> diskCacheStrategy(ZljDiskCacheStrategy zljDiskCacheStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zljDiskCacheStrategy}, this, changeQuickRedirect, false, 31955, new Class[]{ZljDiskCacheStrategy.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setDiskCacheStrategy(zljDiskCacheStrategy);
        return this;
    }

    @Override
    public IImageLoader<ResourceType> roundedCorners(ZljRoundedCornetType zljRoundedCornetType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zljRoundedCornetType}, this, changeQuickRedirect, false, 31953, new Class[]{ZljRoundedCornetType.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setRoundedCornerType(zljRoundedCornetType);
        return this;
    }

    /**
     * Because this delegates to width, the value is converted from dp and replaces any earlier
     * width, and a later width call replaces it in turn.
     */
    @Override
    public IImageLoader<ResourceType> radius(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31956, new Class[]{Integer.TYPE}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        // The corner radius in dp, kept where the loader reads the corner radius; the blur has its
        // own setter.
        return width(i);
    }

    /**
     * Replaces any earlier height with the raw value.
     */
    @Override
    public IImageLoader<ResourceType> blur(int radius) {
        // The blur radius goes into the height field, which the loader reads as the blur.
        this.data.setHeight(radius);
        return this;
    }

    /**
     * Autoboxes the flag, so after this call skipMemoryCache is never null.
     */
    @Override
    public IImageLoader<ResourceType> setOption(boolean skipMemoryCache) {
        this.data.setSkipMemoryCache(skipMemoryCache);
        return this;
    }

    /**
     * Stored as given; passing null clears a fallback set earlier.
     */
    public IImageLoader<ResourceType> fallback(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31951, new Class[]{Drawable.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setFallback(drawable);
        return this;
    }

    /**
     * Also the target of error(int), so either overload overwrites the value the other set.
     */
    public IImageLoader<ResourceType> error(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 31949, new Class[]{Drawable.class}, IImageLoader.class);
        if (proxy.isSupported) {
            return (IImageLoader) proxy.result;
        }
        this.data.setError(drawable);
        return this;
    }
}
