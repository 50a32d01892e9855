/*
 * Declares the contract for the SDK's image loader. Most methods take a source (a String, Uri,
 * File or int resource id) and either an ImageView or a caller-supplied Glide Target, plus
 * optional extras such as a placeholder id, a transformation, a listener, cache flags or blur
 * numbers; a few act on caches, on pause and resume state, or on a single view. Every method takes
 * a Context, Activity or androidx Fragment first, the three forms that Glide.with also accepts,
 * and many operations repeat across those three. Because Activity is a Context, an Activity
 * argument selects the Activity overload wherever one exists and the Context one otherwise.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ralbenor.platformsdk.logic.core.image.listener.IGetDrawableListener;
import com.ralbenor.platformsdk.logic.core.image.listener.IImageLoaderListener;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.logic.core.image.listener.OnGlideImageViewListener;
import com.ralbenor.platformsdk.logic.core.image.listener.OnProgressListener;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * No method has a default body, so each implementing class must supply all of them, and a method
 * added here must also be added to every implementation.
 */
public interface IImageLoaderClient {
    void init(Context context);
    /**
     * An int argument selects the resId overload and a String the uri one; a bare null literal
     * fails to compile here, because the String, Uri and File forms all match it.
     */
    void displayImage(Context context, String uri, ImageView imageView);

    void displayImage(Context context, int resId, ImageView imageView);

    void displayImage(Context context, String uri, ImageView imageView, int loadingResId);

    /**
     * Takes a BitmapTransformation, which works only on Bitmap resources, whereas
     * displayImageInResourceTransform and displayImageByNet accept any Transformation.
     */
    void displayImage(Context context, String uri, ImageView imageView, int loadingResId, BitmapTransformation transformation);

    void displayAllTypeImage(Context context, String uri, ImageView imageView);

    void displayAllTypeImage(Context context, String uri, ImageView imageView, int loadingResId);

    void displayAllTypeImage(Context context, int resId, ImageView imageView);

    /**
     * roundPixels and borderWidth are bare ints with no unit or range stated here, so each means
     * whatever the implementation takes it to mean.
     */
    void displayRoundImage(Context context, String uri, ImageView imageView, int roundPixels);

    void displayRoundImage(Context context, String uri, ImageView imageView, int roundPixels, int borderWidth);

    void displayRoundImage(Context context, int resId, ImageView imageView, int roundPixels, int borderWidth);

    void displayCircleImage(Context context, String uri, ImageView imageView, int borderWidth);

    void displayCircleImage(Fragment context, String uri, ImageView imageView, int borderWidth);

    void displayImageFitCenter(Context context, String uri, ImageView imageView);

    /**
     * CornerType comes from the glide-transformations library and picks which corners are rounded,
     * for example ALL or TOP.
     */
    void displayCropRoundImage(Context context, String uri, ImageView imageView, int loadingResId, int roundedCorners, RoundedCornersTransformation.CornerType cornerType);

    /**
     * Takes exactly the same parameters as the String form of displayCropRoundImage, so only the
     * method name tells the two apart.
     */
    void displayCropRoundImageNoneDisk(Context context, String uri, ImageView imageView, int loadingResId, int roundedCorners, RoundedCornersTransformation.CornerType cornerType);

    void displayCropRoundImage(Context context, File file, ImageView imageView, int loadingResId, int roundedCorners, RoundedCornersTransformation.CornerType cornerType);

    /**
     * This form names separate thumbnail and original sources plus a fallback resource id, while
     * the float forms take one source and a sizeMultiplier instead.
     */
    void displayImageThumbnail(Context context, String thumbnailUri, String originalUri, int defaultResId, ImageView imageView);

    /**
     * If it is passed to Glide's thumbnail(float), sizeMultiplier must lie between 0 and 1 or
     * Glide throws IllegalArgumentException; for example, 0.25f loads the thumbnail at a quarter
     * of the target's width and height.
     */
    void displayImageThumbnail(Context context, String thumbnailUri, float sizeMultiplier, ImageView target);

    void displayImageThumbnail(Activity context, String thumbnailUri, String originalUri, int defaultResId, ImageView imageView);

    void displayImageThumbnail(Fragment context, String thumbnailUri, String originalUri, int defaultResId, ImageView imageView);

    void displayImageThumbnail(Activity context, String thumbnailUri, float sizeMultiplier, ImageView target);

    void displayImageThumbnail(Fragment context, String thumbnailUri, float sizeMultiplier, ImageView target);

    void displayImage(Context context, String uri, ImageView imageView, IImageLoaderListener imageLoaderListener);

    void displayImage(Context context, String uri, ImageView imageView, int loadingResId, IImageLoaderListener imageLoaderListener);

    void displayAllTypeImage(Context context, String uri, ImageView imageView, IImageLoaderListener imageLoaderListener);


    void displayImageInResource(Context context, int loadingResId, ImageView imageView);

    void displayImageInResource(Context context, int resId, ImageView imageView, int placeholder);

    void displayImageInResource(Context context, int resId, ImageView imageView, BitmapTransformation transformation);

    void displayImageInResource(Context context, int resId, ImageView imageView, int placeholder, BitmapTransformation transformation);

    /**
     * The OnGlideImageViewListener forms come with and without percent and granularity, while the
     * OnProgressListener forms always take both, and neither int has a declared range.
     */
    void disPlayImageProgress(Context context, String uri, ImageView imageView, OnGlideImageViewListener listener);

    void disPlayImageProgressByOnProgressListener(Context context, String uri, ImageView imageView, int percent, int granularity, OnProgressListener listener);

    void disPlayImageProgress(Context context, String uri, ImageView imageView, int percent, int granularity, OnGlideImageViewListener listener);

    void disPlayImageProgress(Activity context, String uri, ImageView imageView, OnGlideImageViewListener listener);

    void disPlayImageProgressByOnProgressListener(Activity context, String uri, ImageView imageView, int percent, int granularity, OnProgressListener listener);

    void disPlayImageProgress(Activity context, String uri, ImageView imageView, int percent, int granularity, OnGlideImageViewListener listener);

    void disPlayImageProgress(Fragment context, String uri, ImageView imageView, OnGlideImageViewListener listener);

    void disPlayImageProgressByOnProgressListener(Fragment context, String uri, ImageView imageView, int percent, int granularity, OnProgressListener listener);

    void disPlayImageProgress(Fragment context, String uri, ImageView imageView, int percent, int granularity, OnGlideImageViewListener listener);

    /**
     * Hands the loaded Bitmap to a caller-supplied Glide target instead of a view; these overloads
     * differ only in the target type and an optional int size.
     */
    void downBitmapFromCache(Context context, String uri, SimpleTarget<Bitmap> target);

    void downAllTypeBitmapFromCache(Context context, String uri, SimpleTarget<Bitmap> target);

    void downDrawableFromCache(Context context, String uri, int size, SimpleTarget<Drawable> target);

    /**
     * Accepts any Target<Drawable>, so a FutureTarget or ViewTarget fits here as well as the
     * SimpleTarget of the neighbouring overloads.
     */
    void downDrawableFromCache(Context context, String uri, Target<Drawable> target);

    void downDrawableFromCache(Context context, String uri, SimpleTarget<Drawable> target);

    /**
     * This is the only method that returns its image instead of passing it on, so the Drawable
     * must be ready when the call returns, and the signature does not rule out null.
     */
    Drawable downDrawableBlockFromCache(Context context, String uri);

    void downBitmapFromCache(Context context, String uri, int size, SimpleTarget<Bitmap> target);

    /**
     * A CustomTarget makes the caller implement onLoadCleared, after which the Bitmap must no
     * longer be used once Glide clears the load.
     */
    void downBitmapFromCache(Context context, String uri, CustomTarget<Bitmap> target);

    void displayImage(Context context, String uri, ImageView imageView, int loadingResId, boolean skipMemoryCache);

    void displayImage(Context context, String uri, ImageView imageView, int loadingResId, ImageSize imageSize);

    void displayImage(Context context, String uri, ImageView imageView, boolean skipMemoryCache);

    void displayImage(Context context, Uri uri, ImageView imageView);

    void displayImage(Context context, File file, ImageView imageView);

    /**
     * Uses the raw Transformation type, so any Glide transformation compiles here with no check
     * that it fits the loaded resource type.
     */
    void displayImageInResourceTransform(Context context, int resId, ImageView imageView, Transformation transformation, int placeholder);

    //图片的 缓存目录
    File getCacheDir(Context context);

    /**
     * If these are forwarded to Glide, clearMemory must run on the main thread and clearDiskCache
     * on a background thread, so one caller thread cannot serve both.
     */
    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);

    void clear(Context context, ImageView imageView);

    void clear(Activity context, ImageView imageView);

    void clear(Fragment context, ImageView imageView);

    void disPlayImageErrorReload(Context context, String oldUrl, String newUrl, ImageView imageView);

    void disPlayImageErrorReload(Activity context, String oldUrl, String newUrl, ImageView imageView);

    void disPlayImageErrorReload(Fragment context, String oldUrl, String newUrl, ImageView imageView);

    void disPlayImagedisallowHardwareConfig(Context context, String uri, ImageView imageView);

    void disPlayImagedisallowHardwareConfig(Activity context, String uri, ImageView imageView);

    void disPlayImagedisallowHardwareConfig(Fragment context, String uri, ImageView imageView);

    void disPlayImageOnlyRetrieveFromCache(Context context, String uri, ImageView imageView);

    void disPlayImageOnlyRetrieveFromCache(Activity context, String uri, ImageView imageView);

    void disPlayImageOnlyRetrieveFromCache(Fragment context, String uri, ImageView imageView);

    /**
     * skipMemoryCache and skipLocalCache are two booleans side by side, so swapping them still
     * compiles, and callers must keep this order.
     */
    void disPlayImageSkipMemoryCache(Context context, String uri, ImageView imageView, boolean skipMemoryCache, boolean skipLocalCache);

    void disPlayImageSkipMemoryCache(Activity context, String uri, ImageView imageView, boolean skipMemoryCache, boolean skipLocalCache);

    void disPlayImageSkipMemoryCache(Fragment context, String uri, ImageView imageView, boolean skipMemoryCache, boolean skipLocalCache);

    /**
     * Each pause form has a resume twin with the same three scope overloads.
     */
    void glidePauseRequests(Context context);

    void glidePauseRequests(Activity context);

    void glidePauseRequests(Fragment context);

    void glideResumeRequests(Context context);

    void glideResumeRequests(Activity context);

    void glideResumeRequests(Fragment context);

    /**
     * radius and sampling are bare ints with no declared range; the resId form drops sampling, and
     * displayNewBlurImage adds an optional strength.
     */
    void displayBlurImage(Context context, String url, ImageView iv, int radius, int sampling);

    void displayBlurImage(Fragment fragment, String url, ImageView iv, int radius, int sampling);

    void displayBlurImage(Context context, int resId, ImageView iv, int radius);

    void destroy(Context context);

    void displayNewBlurImage(Context context, String url, ImageView iv, int radius, int sampling);

    void displayNewBlurImage(Context context, String url, ImageView iv, int radius, int sampling, int strength);

    void preloadDrawableToCache(Context context, String uri);

    /**
     * Unlike the other blur forms, this one takes no ImageView and reports through an
     * IGetDrawableListener instead.
     */
    void displayBlurImage(Context context, String url, int radius, IGetDrawableListener listener);

    /**
     * Takes one of Glide's DiskCacheStrategy constants (ALL, NONE, DATA, RESOURCE or AUTOMATIC),
     * chosen by the caller for each call.
     */
    void displayImageByDiskCacheStrategy(Context context, String uri, DiskCacheStrategy diskCacheStrategy, ImageView imageView);

    void displayImageByDiskCacheStrategy(Activity context, String uri, DiskCacheStrategy diskCacheStrategy, ImageView imageView);

    void displayImageByDiskCacheStrategy(Fragment context, String uri, DiskCacheStrategy diskCacheStrategy, ImageView imageView);

    /**
     * TransitionOptions is used raw, so any transition compiles here whatever resource type the
     * load produces.
     */
    void displayImageByTransition(Context context, String uri, TransitionOptions transitionOptions, ImageView imageView);

    void displayImageByTransition(Activity context, String uri, TransitionOptions transitionOptions, ImageView imageView);

    void displayImageByTransition(Fragment context, String uri, TransitionOptions transitionOptions, ImageView imageView);

    void displayImageByNet(Context context, String uri, ImageView imageView, int roundPixels, Transformation transformation);

    void displayImageByNet(Activity context, String uri, ImageView imageView, int roundPixels, Transformation transformation);

    void displayImageByNet(Fragment context, String uri, ImageView imageView, int roundPixels, Transformation transformation);

    /**
     * Adds a CornerType to the five-argument Context form, so a caller can choose which corners
     * are rounded.
     */
    void displayRoundImage(Context context, String uri, ImageView imageView, int roundPixels, int borderWidth, RoundedCornersTransformation.CornerType cornerType);

    /**
     * An androidx Fragment is not a Context, so these Fragment forms never compete with the
     * Context forms during overload resolution.
     */
    void displayRoundImage(Fragment context, String uri, ImageView imageView, int roundPixels, int borderWidth);

    void displayImage(Fragment context, String uri, ImageView imageView, IImageLoaderListener imageLoaderListener);

    void displayImage(Fragment context, String uri, ImageView imageView);

    void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId);

    void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId, BitmapTransformation transformation);

    void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId, ImageSize imageSize);

    void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId, boolean skipMemoryCache);

    void displayImage(Fragment context, String uri, ImageView imageView, int loadingResId, IImageLoaderListener imageLoaderListener);

    void displayImageInResource(Fragment context, int resId, ImageView imageView);

    void displayImageInResource(Fragment context, int resId, ImageView imageView, int loadingResId);

    void displayImageInResource(Fragment context, int resId, ImageView imageView, int loadingResId, BitmapTransformation transformation);

    void displayImageInResource(Fragment context, int loadingResId, ImageView imageView, BitmapTransformation transformation);

    void displayImageInResourceTransform(Fragment context, int resId, ImageView imageView, Transformation transformation, int roundedCorners);

    void displayImageInResourceTransform(Activity context, int resId, ImageView imageView, Transformation transformation, int roundedCorners);

    /**
     * Takes a ready-made RequestOptions, so a caller can set placeholder, caching and transforms
     * on it rather than going through the dedicated overloads.
     */
    void displayImageRequestOptions(Context context, String url, ImageView view, RequestOptions options);
}
