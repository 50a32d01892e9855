package com.ralbenor.platformsdk.logic.core.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.platformsdk.logic.core.image.listener.IGetDrawableListener;
import com.ralbenor.platformsdk.logic.core.image.listener.IImageLoaderListener;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.logic.core.image.listener.OnGlideImageViewListener;
import com.ralbenor.platformsdk.logic.core.image.listener.OnProgressListener;
import com.ralbenor.platformsdk.logic.core.image.progress.ProgressManager;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The image client behind ImageLoaderV4: every call is one Glide request. displayImage shows a
 * still image (the first frame of a GIF); displayAllTypeImage shows GIFs animated. A loading
 * resource is shown while the image loads and when it fails.
 */
public class GlideImageLoaderClient implements IImageLoaderClient {

    @Override
    public void init(Context context) {
    }

    // ---- where a request is bound: a page that is already gone loads with the application

    private static RequestManager with(Context context) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return Glide.with(context.getApplicationContext());
        }
        return Glide.with(context);
    }

    private static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    private static RequestOptions loading(int loadingResId) {
        return new RequestOptions().placeholder(loadingResId).error(loadingResId);
    }

    private static RequestOptions rounded(int roundPixels, int borderWidth, RoundedCornersTransformation.CornerType cornerType) {
        return RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(roundPixels, borderWidth, cornerType)));
    }

    private static <T> RequestBuilder<T> listen(RequestBuilder<T> request, String uri, ImageView imageView, IImageLoaderListener listener) {
        return listener == null ? request : request.listener(new LoaderListener<>(uri, imageView, listener));
    }

    // ---- plain images

    @Override
    public void displayImage(Context context, String uri, ImageView imageView) {
        with(context).asBitmap().load(uri).into(imageView);
    }

    @Override
    public void displayImage(Context context, int resId, ImageView imageView) {
        with(context).asBitmap().load(resId).into(imageView);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, int loadingResId) {
        with(context).asBitmap().load(uri).apply(loading(loadingResId)).into(imageView);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, int loadingResId, BitmapTransformation transformation) {
        with(context).asBitmap().load(uri).apply(loading(loadingResId).transform(transformation)).into(imageView);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, IImageLoaderListener imageLoaderListener) {
        listen(with(context).asBitmap().load(uri), uri, imageView, imageLoaderListener).into(imageView);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, int loadingResId, IImageLoaderListener imageLoaderListener) {
        listen(with(context).asBitmap().load(uri).apply(loading(loadingResId)), uri, imageView, imageLoaderListener).into(imageView);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, int loadingResId, boolean skipMemoryCache) {
        with(context).asBitmap().load(uri).apply(loading(loadingResId).skipMemoryCache(skipMemoryCache)).into(imageView);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, int loadingResId, ImageSize imageSize) {
        with(context).asBitmap().load(uri).apply(loading(loadingResId).override(imageSize.getWidth(), imageSize.getHeight())).into(imageView);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, boolean skipMemoryCache) {
        with(context).asBitmap().load(uri).skipMemoryCache(skipMemoryCache).into(imageView);
    }

    @Override
    public void displayImage(Context context, Uri uri, ImageView imageView) {
        with(context).asBitmap().load(uri).into(imageView);
    }

    @Override
    public void displayImage(Context context, File file, ImageView imageView) {
        with(context).asBitmap().load(file).into(imageView);
    }

    @Override
    public void displayImage(Fragment context, String uri, ImageView imageView) {
        with(context).asBitmap().load(uri).into(imageView);
    }

    @Override
    public void displayImage(Fragment context, String uri, ImageView imageView, IImageLoaderListener imageLoaderListener) {
        listen(with(context).asBitmap().load(uri), uri, imageView, imageLoaderListener).into(imageView);
    }

    @Override
    public void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId) {
        with(context).asBitmap().load(uri).apply(loading(loadingResId)).into(imageView);
    }

    @Override
    public void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId, BitmapTransformation transformation) {
        with(context).asBitmap().load(uri).apply(loading(loadingResId).transform(transformation)).into(imageView);
    }

    @Override
    public void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId, ImageSize imageSize) {
        with(context).asBitmap().load(uri).apply(loading(loadingResId).override(imageSize.getWidth(), imageSize.getHeight())).into(imageView);
    }

    @Override
    public void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId, boolean skipMemoryCache) {
        with(context).asBitmap().load(uri).apply(loading(loadingResId).skipMemoryCache(skipMemoryCache)).into(imageView);
    }

    @Override
    public void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId, IImageLoaderListener imageLoaderListener) {
        listen(with(context).asBitmap().load(uri).apply(loading(loadingResId)), uri, imageView, imageLoaderListener).into(imageView);
    }

    @Override
    public void displayImageFitCenter(Context context, String uri, ImageView imageView) {
        with(context).asBitmap().load(uri).fitCenter().into(imageView);
    }

    @Override
    public void displayImageRequestOptions(Context context, String url, ImageView view, RequestOptions options) {
        with(context).load(url).apply(options).into(view);
    }

    // ---- GIFs and other animated images

    @Override
    public void displayAllTypeImage(Context context, String uri, ImageView imageView) {
        with(context).load(uri).into(imageView);
    }

    @Override
    public void displayAllTypeImage(Context context, String uri, ImageView imageView, int loadingResId) {
        with(context).load(uri).apply(loading(loadingResId)).into(imageView);
    }

    @Override
    public void displayAllTypeImage(Context context, int resId, ImageView imageView) {
        with(context).load(resId).into(imageView);
    }

    @Override
    public void displayAllTypeImage(Context context, String uri, ImageView imageView, IImageLoaderListener imageLoaderListener) {
        listen(with(context).load(uri), uri, imageView, imageLoaderListener).into(imageView);
    }

    // ---- rounded and circular images

    @Override
    public void displayRoundImage(Context context, String uri, ImageView imageView, int roundPixels) {
        with(context).load(uri).transform(new CenterCrop(), new RoundedCorners(Math.max(roundPixels, 1))).into(imageView);
    }

    @Override
    public void displayRoundImage(Context context, String uri, ImageView imageView, int roundPixels, int borderWidth) {
        with(context).load(uri).apply(rounded(roundPixels, borderWidth, RoundedCornersTransformation.CornerType.ALL)).into(imageView);
    }

    @Override
    public void displayRoundImage(Context context, int resId, ImageView imageView, int roundPixels, int borderWidth) {
        with(context).load(resId).apply(rounded(roundPixels, borderWidth, RoundedCornersTransformation.CornerType.ALL)).into(imageView);
    }

    @Override
    public void displayRoundImage(Context context, String uri, ImageView imageView, int roundPixels, int borderWidth, RoundedCornersTransformation.CornerType cornerType) {
        with(context).load(uri).apply(rounded(roundPixels, borderWidth, cornerType)).into(imageView);
    }

    @Override
    public void displayRoundImage(Fragment context, String uri, ImageView imageView, int roundPixels, int borderWidth) {
        with(context).load(uri).apply(rounded(roundPixels, borderWidth, RoundedCornersTransformation.CornerType.ALL)).into(imageView);
    }

    @Override
    public void displayCircleImage(Context context, String uri, ImageView imageView, int borderWidth) {
        with(context).load(uri).transform(new CircleCrop()).into(imageView);
    }

    @Override
    public void displayCircleImage(Fragment context, String uri, ImageView imageView, int borderWidth) {
        with(context).load(uri).transform(new CircleCrop()).into(imageView);
    }

    @Override
    public void displayCropRoundImage(Context context, String uri, ImageView imageView, int loadingResId, int roundedCorners, RoundedCornersTransformation.CornerType cornerType) {
        with(context).load(uri).apply(rounded(roundedCorners, 0, cornerType).placeholder(loadingResId).error(loadingResId)).into(imageView);
    }

    @Override
    public void displayCropRoundImageNoneDisk(Context context, String uri, ImageView imageView, int loadingResId, int roundedCorners, RoundedCornersTransformation.CornerType cornerType) {
        with(context).load(uri).apply(rounded(roundedCorners, 0, cornerType).placeholder(loadingResId).error(loadingResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    @Override
    public void displayCropRoundImage(Context context, File file, ImageView imageView, int loadingResId, int roundedCorners, RoundedCornersTransformation.CornerType cornerType) {
        with(context).load(file).apply(rounded(roundedCorners, 0, cornerType).placeholder(loadingResId).error(loadingResId)).into(imageView);
    }

    @Override
    public void displayImageByNet(Context context, String uri, ImageView imageView, int roundPixels, Transformation transformation) {
        displayImageByNet(with(context), uri, imageView, roundPixels, transformation);
    }

    @Override
    public void displayImageByNet(Activity context, String uri, ImageView imageView, int roundPixels, Transformation transformation) {
        displayImageByNet(with(context), uri, imageView, roundPixels, transformation);
    }

    @Override
    public void displayImageByNet(Fragment context, String uri, ImageView imageView, int roundPixels, Transformation transformation) {
        displayImageByNet(with(context), uri, imageView, roundPixels, transformation);
    }

    @SuppressWarnings("unchecked")
    private static void displayImageByNet(RequestManager manager, String uri, ImageView imageView, int roundPixels, Transformation transformation) {
        RequestOptions options = roundPixels > 0
                ? RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(transformation, new RoundedCorners(roundPixels)))
                : RequestOptions.bitmapTransform(transformation);
        manager.load(uri).apply(options).into(imageView);
    }

    // ---- thumbnails

    @Override
    public void displayImageThumbnail(Context context, String thumbnailUri, String originalUri, int defaultResId, ImageView imageView) {
        displayImageThumbnail(with(context), thumbnailUri, originalUri, defaultResId, imageView);
    }

    @Override
    public void displayImageThumbnail(Activity context, String thumbnailUri, String originalUri, int defaultResId, ImageView imageView) {
        displayImageThumbnail(with(context), thumbnailUri, originalUri, defaultResId, imageView);
    }

    @Override
    public void displayImageThumbnail(Fragment context, String thumbnailUri, String originalUri, int defaultResId, ImageView imageView) {
        displayImageThumbnail(with(context), thumbnailUri, originalUri, defaultResId, imageView);
    }

    private static void displayImageThumbnail(RequestManager manager, String thumbnailUri, String originalUri, int defaultResId, ImageView imageView) {
        manager.load(originalUri).thumbnail(manager.load(thumbnailUri)).placeholder(defaultResId).into(imageView);
    }

    @Override
    public void displayImageThumbnail(Context context, String thumbnailUri, float sizeMultiplier, ImageView target) {
        with(context).load(thumbnailUri).thumbnail(sizeMultiplier).into(target);
    }

    @Override
    public void displayImageThumbnail(Activity context, String thumbnailUri, float sizeMultiplier, ImageView target) {
        with(context).load(thumbnailUri).thumbnail(sizeMultiplier).into(target);
    }

    @Override
    public void displayImageThumbnail(Fragment context, String thumbnailUri, float sizeMultiplier, ImageView target) {
        with(context).load(thumbnailUri).thumbnail(sizeMultiplier).into(target);
    }

    // ---- resources

    @Override
    public void displayImageInResource(Context context, int loadingResId, ImageView imageView) {
        with(context).load(loadingResId).into(imageView);
    }

    @Override
    public void displayImageInResource(Context context, int resId, ImageView imageView, int placeholder) {
        with(context).load(resId).apply(loading(placeholder)).into(imageView);
    }

    @Override
    public void displayImageInResource(Context context, int resId, ImageView imageView, BitmapTransformation transformation) {
        with(context).load(resId).transform(transformation).into(imageView);
    }

    @Override
    public void displayImageInResource(Context context, int resId, ImageView imageView, int placeholder, BitmapTransformation transformation) {
        with(context).load(resId).apply(loading(placeholder).transform(transformation)).into(imageView);
    }

    @Override
    public void displayImageInResource(Fragment context, int resId, ImageView imageView) {
        with(context).load(resId).into(imageView);
    }

    @Override
    public void displayImageInResource(Fragment context, int resId, ImageView imageView, int loadingResId) {
        with(context).load(resId).apply(loading(loadingResId)).into(imageView);
    }

    @Override
    public void displayImageInResource(Fragment context, int resId, ImageView imageView, int loadingResId, BitmapTransformation transformation) {
        with(context).load(resId).apply(loading(loadingResId).transform(transformation)).into(imageView);
    }

    @Override
    public void displayImageInResource(Fragment context, int loadingResId, ImageView imageView, BitmapTransformation transformation) {
        with(context).load(loadingResId).transform(transformation).into(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageInResourceTransform(Context context, int resId, ImageView imageView, Transformation transformation, int placeholder) {
        with(context).load(resId).apply(RequestOptions.bitmapTransform(transformation).placeholder(placeholder).error(placeholder)).into(imageView);
    }

    @Override
    public void displayImageInResourceTransform(Fragment context, int resId, ImageView imageView, Transformation transformation, int roundedCorners) {
        with(context).load(resId).apply(roundedTransform(transformation, roundedCorners)).into(imageView);
    }

    @Override
    public void displayImageInResourceTransform(Activity context, int resId, ImageView imageView, Transformation transformation, int roundedCorners) {
        with(context).load(resId).apply(roundedTransform(transformation, roundedCorners)).into(imageView);
    }

    @SuppressWarnings("unchecked")
    private static RequestOptions roundedTransform(Transformation transformation, int roundedCorners) {
        return roundedCorners > 0
                ? RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(transformation, new RoundedCorners(roundedCorners)))
                : RequestOptions.bitmapTransform(transformation);
    }

    // ---- download progress

    @Override
    public void disPlayImageProgress(Context context, String uri, ImageView imageView, OnGlideImageViewListener listener) {
        disPlayImageProgress(context, uri, imageView, 0, 1, listener);
    }

    @Override
    public void disPlayImageProgress(Activity context, String uri, ImageView imageView, OnGlideImageViewListener listener) {
        disPlayImageProgress(context, uri, imageView, 0, 1, listener);
    }

    @Override
    public void disPlayImageProgress(Fragment context, String uri, ImageView imageView, OnGlideImageViewListener listener) {
        disPlayImageProgress(context, uri, imageView, 0, 1, listener);
    }

    @Override
    public void disPlayImageProgress(Context context, String uri, ImageView imageView, int percent, int granularity, OnGlideImageViewListener listener) {
        loadWithProgress(with(context), uri, imageView, new PercentProgress(uri, percent, granularity, listener));
    }

    @Override
    public void disPlayImageProgress(Activity context, String uri, ImageView imageView, int percent, int granularity, OnGlideImageViewListener listener) {
        loadWithProgress(with(context), uri, imageView, new PercentProgress(uri, percent, granularity, listener));
    }

    @Override
    public void disPlayImageProgress(Fragment context, String uri, ImageView imageView, int percent, int granularity, OnGlideImageViewListener listener) {
        loadWithProgress(with(context), uri, imageView, new PercentProgress(uri, percent, granularity, listener));
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Context context, String uri, ImageView imageView, int percent, int granularity, OnProgressListener listener) {
        loadWithProgress(with(context), uri, imageView, new UrlProgress(uri, listener));
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Activity context, String uri, ImageView imageView, int percent, int granularity, OnProgressListener listener) {
        loadWithProgress(with(context), uri, imageView, new UrlProgress(uri, listener));
    }

    @Override
    public void disPlayImageProgressByOnProgressListener(Fragment context, String uri, ImageView imageView, int percent, int granularity, OnProgressListener listener) {
        loadWithProgress(with(context), uri, imageView, new UrlProgress(uri, listener));
    }

    /** The listener hears this image's bytes until the load ends, and the failure if it fails. */
    private static void loadWithProgress(RequestManager manager, String uri, ImageView imageView, OnProgressListener progress) {
        ProgressManager.addProgressListener(progress);
        manager.load(uri).listener(new ProgressEnd<>(uri, progress)).into(imageView);
    }

    // ---- loading into targets

    @Override
    public void downBitmapFromCache(Context context, String uri, SimpleTarget<Bitmap> target) {
        with(context).asBitmap().load(uri).into(target);
    }

    @Override
    public void downBitmapFromCache(Context context, String uri, int size, SimpleTarget<Bitmap> target) {
        with(context).asBitmap().load(uri).override(size).into(target);
    }

    @Override
    public void downBitmapFromCache(Context context, String uri, CustomTarget<Bitmap> target) {
        with(context).asBitmap().load(uri).into(target);
    }

    @Override
    public void downAllTypeBitmapFromCache(Context context, String uri, SimpleTarget<Bitmap> target) {
        with(context).asBitmap().load(uri).into(target);
    }

    @Override
    public void downDrawableFromCache(Context context, String uri, int size, SimpleTarget<Drawable> target) {
        with(context).load(uri).override(size).into(target);
    }

    @Override
    public void downDrawableFromCache(Context context, String uri, Target<Drawable> target) {
        with(context).load(uri).into(target);
    }

    @Override
    public void downDrawableFromCache(Context context, String uri, SimpleTarget<Drawable> target) {
        with(context).load(uri).into(target);
    }

    /** Waits for the image on the calling thread (not the main one); null when it fails. */
    @Override
    public Drawable downDrawableBlockFromCache(Context context, String uri) {
        try {
            return Glide.with(context.getApplicationContext()).load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void preloadDrawableToCache(Context context, String uri) {
        with(context).load(uri).preload();
    }

    // ---- caches

    @Override
    public File getCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearDiskCache(Context context) {
        new GlideClearDiskCacheTask(this, context).execute();
    }

    @Override
    public void destroy(Context context) {
        clearMemoryCache(context);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Context context, String uri, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        with(context).load(uri).diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Activity context, String uri, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        with(context).load(uri).diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    @Override
    public void displayImageByDiskCacheStrategy(Fragment context, String uri, DiskCacheStrategy diskCacheStrategy, ImageView imageView) {
        with(context).load(uri).diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Context context, String uri, ImageView imageView) {
        with(context).load(uri).onlyRetrieveFromCache(true).into(imageView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Activity context, String uri, ImageView imageView) {
        with(context).load(uri).onlyRetrieveFromCache(true).into(imageView);
    }

    @Override
    public void disPlayImageOnlyRetrieveFromCache(Fragment context, String uri, ImageView imageView) {
        with(context).load(uri).onlyRetrieveFromCache(true).into(imageView);
    }

    @Override
    public void disPlayImageSkipMemoryCache(Context context, String uri, ImageView imageView, boolean skipMemoryCache, boolean skipLocalCache) {
        skipCaches(with(context), uri, imageView, skipMemoryCache, skipLocalCache);
    }

    @Override
    public void disPlayImageSkipMemoryCache(Activity context, String uri, ImageView imageView, boolean skipMemoryCache, boolean skipLocalCache) {
        skipCaches(with(context), uri, imageView, skipMemoryCache, skipLocalCache);
    }

    @Override
    public void disPlayImageSkipMemoryCache(Fragment context, String uri, ImageView imageView, boolean skipMemoryCache, boolean skipLocalCache) {
        skipCaches(with(context), uri, imageView, skipMemoryCache, skipLocalCache);
    }

    private static void skipCaches(RequestManager manager, String uri, ImageView imageView, boolean skipMemoryCache, boolean skipLocalCache) {
        manager.load(uri).skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(skipLocalCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    // ---- other request settings

    @Override
    public void clear(Context context, ImageView imageView) {
        with(context).clear(imageView);
    }

    @Override
    public void clear(Activity context, ImageView imageView) {
        with(context).clear(imageView);
    }

    @Override
    public void clear(Fragment context, ImageView imageView) {
        with(context).clear(imageView);
    }

    @Override
    public void disPlayImageErrorReload(Context context, String oldUrl, String newUrl, ImageView imageView) {
        RequestManager manager = with(context);
        manager.load(oldUrl).error(manager.load(newUrl)).into(imageView);
    }

    @Override
    public void disPlayImageErrorReload(Activity context, String oldUrl, String newUrl, ImageView imageView) {
        RequestManager manager = with(context);
        manager.load(oldUrl).error(manager.load(newUrl)).into(imageView);
    }

    @Override
    public void disPlayImageErrorReload(Fragment context, String oldUrl, String newUrl, ImageView imageView) {
        RequestManager manager = with(context);
        manager.load(oldUrl).error(manager.load(newUrl)).into(imageView);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Context context, String uri, ImageView imageView) {
        with(context).load(uri).disallowHardwareConfig().into(imageView);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Activity context, String uri, ImageView imageView) {
        with(context).load(uri).disallowHardwareConfig().into(imageView);
    }

    @Override
    public void disPlayImagedisallowHardwareConfig(Fragment context, String uri, ImageView imageView) {
        with(context).load(uri).disallowHardwareConfig().into(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Context context, String uri, TransitionOptions transitionOptions, ImageView imageView) {
        with(context).load(uri).transition(transitionOptions).into(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Activity context, String uri, TransitionOptions transitionOptions, ImageView imageView) {
        with(context).load(uri).transition(transitionOptions).into(imageView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void displayImageByTransition(Fragment context, String uri, TransitionOptions transitionOptions, ImageView imageView) {
        with(context).load(uri).transition(transitionOptions).into(imageView);
    }

    @Override
    public void glidePauseRequests(Context context) {
        with(context).pauseRequests();
    }

    @Override
    public void glidePauseRequests(Activity context) {
        with(context).pauseRequests();
    }

    @Override
    public void glidePauseRequests(Fragment context) {
        with(context).pauseRequests();
    }

    @Override
    public void glideResumeRequests(Context context) {
        with(context).resumeRequests();
    }

    @Override
    public void glideResumeRequests(Activity context) {
        with(context).resumeRequests();
    }

    @Override
    public void glideResumeRequests(Fragment context) {
        with(context).resumeRequests();
    }

    // ---- blur

    @Override
    public void displayBlurImage(Context context, String url, ImageView iv, int radius, int sampling) {
        with(context).load(url).transform(new BlurTransformation(radius, sampling)).into(iv);
    }

    @Override
    public void displayBlurImage(Fragment fragment, String url, ImageView iv, int radius, int sampling) {
        with(fragment).load(url).transform(new BlurTransformation(radius, sampling)).into(iv);
    }

    @Override
    public void displayBlurImage(Context context, int resId, ImageView iv, int radius) {
        with(context).load(resId).transform(new BlurTransformation(radius)).into(iv);
    }

    @Override
    public void displayBlurImage(Context context, String url, int radius, IGetDrawableListener listener) {
        with(context).load(url).transform(new BlurTransformation(radius)).into(new DrawableTarget(listener));
    }

    @Override
    public void displayNewBlurImage(Context context, String url, ImageView iv, int radius, int sampling) {
        displayNewBlurImage(context, url, iv, radius, sampling, 1);
    }

    /** strength is how many times the blur is applied. */
    @Override
    public void displayNewBlurImage(Context context, String url, ImageView iv, int radius, int sampling, int strength) {
        BlurTransformation[] blurs = new BlurTransformation[Math.max(strength, 1)];
        for (int i = 0; i < blurs.length; i++) {
            blurs[i] = new BlurTransformation(radius, i == 0 ? sampling : 1);
        }
        with(context).load(url).transform(blurs).into(iv);
    }

    /** Tells an IImageLoaderListener how a request for an ImageView ended. */
    private static final class LoaderListener<T> implements RequestListener<T> {
        private final String uri;
        private final ImageView imageView;
        private final IImageLoaderListener listener;

        LoaderListener(String uri, ImageView imageView, IImageLoaderListener listener) {
            this.uri = uri;
            this.imageView = imageView;
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            listener.onLoadingFailed(uri, imageView, e);
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            listener.onLoadingComplete(uri, imageView);
            return false;
        }
    }

    /** Passes on the progress of one address only. */
    private static class UrlProgress implements OnProgressListener {
        final String uri;
        private final OnProgressListener listener;

        UrlProgress(String uri, OnProgressListener listener) {
            this.uri = uri;
            this.listener = listener;
        }

        @Override
        public void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, GlideException exception) {
            if (uri != null && uri.equals(imageUrl)) {
                listener.onProgress(imageUrl, bytesRead, totalBytes, isDone, exception);
            }
        }
    }

    /**
     * Turns one address's bytes into a percentage, told each time it has grown by granularity
     * points since the last one told (starting from percent), and always at the end.
     */
    private static final class PercentProgress extends UrlProgress {
        private final int granularity;
        private final OnGlideImageViewListener listener;
        private int lastPercent;

        PercentProgress(String uri, int percent, int granularity, OnGlideImageViewListener listener) {
            super(uri, null);
            this.lastPercent = percent;
            this.granularity = Math.max(granularity, 1);
            this.listener = listener;
        }

        @Override
        public void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, GlideException exception) {
            if (uri == null || !uri.equals(imageUrl) || listener == null) {
                return;
            }
            int percent = totalBytes > 0 ? (int) (bytesRead * 100 / totalBytes) : 0;
            if (isDone || exception != null || percent - lastPercent >= granularity) {
                lastPercent = percent;
                listener.onProgress(percent, isDone, exception);
            }
        }
    }

    /** Ends a progress listener with its request: a failure is told to it, then it is removed. */
    private static final class ProgressEnd<T> implements RequestListener<T> {
        private final String uri;
        private final OnProgressListener progress;

        ProgressEnd(String uri, OnProgressListener progress) {
            this.uri = uri;
            this.progress = progress;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            progress.onProgress(uri, 0, 0, true, e);
            ProgressManager.removeProgressListener(progress);
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            ProgressManager.removeProgressListener(progress);
            return false;
        }
    }

    /** Hands a loaded drawable to an IGetDrawableListener. */
    private static final class DrawableTarget extends CustomTarget<Drawable> {
        private final IGetDrawableListener listener;

        DrawableTarget(IGetDrawableListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            if (listener != null) {
                listener.onDrawable(resource);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
