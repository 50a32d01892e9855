/*
 * Extends Glide's RequestManager so that each request it hands out is a GlideRequest and each
 * options object it stores is a GlideOptions. createRequest is where every typed request is made,
 * and as() leads to it. The base asBitmap, asDrawable, asGif, asFile and load builders all go
 * through as(), so the casts in the request* and load methods hold only while that path stays
 * intact. setRequestOptions wraps plain RequestOptions before passing them up. Every method but
 * the constructor first calls PatchProxy.proxy with the static changeQuickRedirect, and when the
 * result reports isSupported it uses that result in place of its own body.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * If a subclass or a hook result changes what as() returns to anything other than a GlideRequest,
 * every cast below fails with a ClassCastException at runtime.
 */
public class GlideRequests extends RequestManager {
    /**
     * It is static, so one value serves every instance, and each method passes it to
     * PatchProxy.proxy, whose result decides whether the usual body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Forwards all four arguments unchanged, and the base class keeps glide and context in the
     * fields that createRequest later reads.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * tClass only fixes the resource type: for example, as(Bitmap.class) gives a
     * GlideRequest<Bitmap> from createRequest, and a supported hook result is cast the same way.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> tClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, GlideRequests.changeQuickRedirect, false, 31763, new Class[]{Class.class}, RequestBuilder.class);
        // Overrides the base as() so requests the base class builds internally also come out as
        // GlideRequest.
        return (GlideRequest<ResourceType>) (proxyResult.isSupported ? proxyResult.result : createRequest(tClass));
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // asBitmap, asDrawable and asGif each hand off to their request* twin, which calls the
        // super version; calling the overridden one there instead would bounce between the two
        // until the stack overflowed.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, GlideRequests.changeQuickRedirect, false, 31778, new Class[0], RequestBuilder.class);
        return (GlideRequest<Bitmap>) (proxyResult.isSupported ? proxyResult.result : requestBitmap());
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        // The base load(...) overloads start from asDrawable(), so they also pass through here
        // before they reach as().
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, GlideRequests.changeQuickRedirect, false, 31776, new Class[0], RequestBuilder.class);
        return (GlideRequest<Drawable>) (proxyResult.isSupported ? proxyResult.result : requestDrawable());
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, GlideRequests.changeQuickRedirect, false, 31777, new Class[0], RequestBuilder.class);
        return (GlideRequest<GifDrawable>) (proxyResult.isSupported ? proxyResult.result : requestGif());
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> requestFile() {
        // asFile is not overridden, so the base asFile reaches as() directly, and this method only
        // adds the typed return.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, GlideRequests.changeQuickRedirect, false, 31759, new Class[0], GlideRequest.class);
        // The base asFile() builder is cast to GlideRequest; the cast holds only because as() is
        // overridden to build GlideRequest instances.
        return (GlideRequest<File>) (proxyResult.isSupported ? proxyResult.result : (GlideRequest) super.asFile());
    }

    /**
     * The base class calls this when it sets up or replaces its default options; when the hook
     * handles the call, nothing is stored at all.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (PatchProxy.proxy(new Object[]{requestOptions}, this, GlideRequests.changeQuickRedirect, false, 31762, new Class[]{RequestOptions.class}, Void.TYPE).isSupported)
            return;
        // Options that are already GlideOptions pass up as they are, and any others are applied
        // onto a new GlideOptions so that the stored options always have that type.
        if (requestOptions instanceof GlideOptions)
            super.setRequestOptions(requestOptions);
        else super.setRequestOptions(new GlideOptions().applyOptions(requestOptions));
    }

    /**
     * Passes this manager as the request's owner, so the request is tracked against this manager's
     * lifecycle like any other Glide request.
     */
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> createRequest(@NonNull Class<ResourceType> tClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tClass}, this, GlideRequests.changeQuickRedirect, false, 31744, new Class[]{Class.class}, GlideRequest.class);
        // Builds directly from the base fields glide and context rather than calling super, so every typed
        // request starts from the same shared state.
        return (GlideRequest<ResourceType>) (proxyResult.isSupported ? proxyResult.result : new GlideRequest<>(this.glide, this, tClass, this.context));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> requestBitmap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, GlideRequests.changeQuickRedirect, false, 31748, new Class[0], GlideRequest.class);
        // The casts in requestBitmap, requestDrawable and requestGif rely on the base builders
        // going through the overridden as().
        return (GlideRequest<Bitmap>) (proxyResult.isSupported ? proxyResult.result : (GlideRequest) super.asBitmap());
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> requestDrawable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, GlideRequests.changeQuickRedirect, false, 31750, new Class[0], GlideRequest.class);
        return (GlideRequest<Drawable>) (proxyResult.isSupported ? proxyResult.result : (GlideRequest) super.asDrawable());
    }

    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> requestGif() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, GlideRequests.changeQuickRedirect, false, 31749, new Class[0], GlideRequest.class);
        return (GlideRequest<GifDrawable>) (proxyResult.isSupported ? proxyResult.result : (GlideRequest) super.asGif());
    }

    /**
     * Each load overload ends in the base load, which builds through asDrawable() and so through
     * as(), and that is why the GlideRequest cast holds; a null argument is handed on unchanged.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, GlideRequests.changeQuickRedirect, false, 31754, new Class[]{Uri.class}, GlideRequest.class);
        return (GlideRequest<Drawable>) (proxyResult.isSupported ? proxyResult.result : (GlideRequest) super.load(uri));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, GlideRequests.changeQuickRedirect, false, 31755, new Class[]{File.class}, GlideRequest.class);
        return (GlideRequest<Drawable>) (proxyResult.isSupported ? proxyResult.result : (GlideRequest) super.load(file));
    }

    /**
     * The Integer is annotated as a drawable or raw resource id, and because it is boxed, null can
     * reach the base load.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer integer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{integer}, this, GlideRequests.changeQuickRedirect, false, 31756, new Class[]{Integer.class}, GlideRequest.class);
        return (GlideRequest<Drawable>) (proxyResult.isSupported ? proxyResult.result : (GlideRequest) super.load(integer));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, this, GlideRequests.changeQuickRedirect, false, 31753, new Class[]{String.class}, GlideRequest.class);
        return (GlideRequest<Drawable>) (proxyResult.isSupported ? proxyResult.result : (GlideRequest) super.load(string));
    }
}
