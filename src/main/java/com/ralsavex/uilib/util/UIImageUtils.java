package com.ralsavex.uilib.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Image helpers of the library: the image host's sized addresses (a "_width_height" suffix before
 * the file extension, as {@link com.ralsavex.uilib.image.FrescoCacheKeyFactoryImpl} reads them),
 * and loading addresses into Fresco's drawee views (Fresco is set up at the app's start).
 */
public final class UIImageUtils {
    /**
     * As a size: the original image, without a size suffix.
     */
    public static final int ORIGINAL_WH = -1;

    private static final int DEFAULT_IMAGE_SIZE = 250;
    private static final int SMALL_IMAGE_SIZE = 100;
    private static final int MEDIUM_IMAGE_SIZE = 400;

    private static final Pattern SIZE_SUFFIX = Pattern.compile("_(\\d+)_(\\d+)(\\.\\w+)$");
    private static final Pattern EXTENSION = Pattern.compile("(\\.\\w+)$");

    private UIImageUtils() {
    }

    /**
     * Hears the end of a download.
     */
    public interface IProxyListener<T> {
        void onSuccess(T t);

        void onFailure(Exception e);
    }

    public static int getDefaultImageSize() {
        return DEFAULT_IMAGE_SIZE;
    }

    /**
     * The address of the image in a square of wh pixels: 0 keeps the address as it is,
     * {@link #ORIGINAL_WH} drops its size. Only network addresses whose file has an extension are
     * sized.
     */
    public static String getSizedImageUrl(String url, int wh) {
        if (TextUtils.isEmpty(url) || wh == 0 || !isNetworkUrl(url)) {
            return url;
        }
        if (wh == ORIGINAL_WH) {
            return removeImageSizeParams(url);
        }
        int queryStart = queryStart(url);
        String path = url.substring(0, queryStart);
        String sized;
        Matcher sizeMatcher = SIZE_SUFFIX.matcher(path);
        if (sizeMatcher.find()) {
            sized = sizeMatcher.replaceFirst("_" + wh + "_" + wh + "$3");
        } else {
            Matcher extensionMatcher = EXTENSION.matcher(path);
            if (!extensionMatcher.find()) {
                return url;
            }
            sized = extensionMatcher.replaceFirst("_" + wh + "_" + wh + "$1");
        }
        return sized + url.substring(queryStart);
    }

    public static String convertImageUrl(String url, int wh) {
        return getSizedImageUrl(url, wh);
    }

    public static String normalizeImageUrl(String url, int wh) {
        return getSizedImageUrl(url, wh);
    }

    public static String getResizedImageUrl(String url, int wh) {
        return getSizedImageUrl(url, wh);
    }

    public static String getSmallImageUrl(String url) {
        return getSizedImageUrl(url, SMALL_IMAGE_SIZE);
    }

    public static String getMediumImageUrl(String url) {
        return getSizedImageUrl(url, MEDIUM_IMAGE_SIZE);
    }

    /**
     * The sized address with the quality (1-100) the host should encode it in.
     */
    public static String getQualifiedImageUrl(String url, int wh, int quality) {
        String sized = getSizedImageUrl(url, wh);
        if (TextUtils.isEmpty(sized) || !isNetworkUrl(sized) || quality <= 0 || quality >= 100) {
            return sized;
        }
        return Uri.parse(sized).buildUpon().appendQueryParameter("q", String.valueOf(quality)).build().toString();
    }

    /**
     * The address of the original image: the size suffix is dropped.
     */
    public static String removeImageSizeParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int queryStart = queryStart(url);
        Matcher matcher = SIZE_SUFFIX.matcher(url.substring(0, queryStart));
        if (!matcher.find()) {
            return url;
        }
        return matcher.replaceFirst("$3") + url.substring(queryStart);
    }

    /**
     * Width and height named by the address's size suffix; {0, 0} when it has none.
     */
    public static int[] getImageSize(String url) {
        int[] size = new int[2];
        if (!TextUtils.isEmpty(url)) {
            Matcher matcher = SIZE_SUFFIX.matcher(url.substring(0, queryStart(url)));
            if (matcher.find()) {
                size[0] = Integer.parseInt(matcher.group(1));
                size[1] = Integer.parseInt(matcher.group(2));
            }
        }
        return size;
    }

    private static boolean isNetworkUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private static int queryStart(String url) {
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        int end = url.length();
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return end;
    }

    private static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static void setImageUrlToFrescoPlain(SimpleDraweeView view, String url) {
        setImageUriToFrescoPlain(view, toUri(url));
    }

    public static void setImageUrlToFrescoPlain(SimpleDraweeView view, Uri uri) {
        setImageUriToFrescoPlain(view, uri);
    }

    public static void setImageUriToFrescoPlain(SimpleDraweeView view, Uri uri) {
        if (view == null) {
            return;
        }
        view.setImageURI(uri);
    }

    public static void setImageUrlToFresco(SimpleDraweeView view, String url) {
        setImageUriToFrescoPlain(view, toUri(url));
    }

    public static void setImageUriToFresco(SimpleDraweeView view, Uri uri) {
        setImageUriToFrescoPlain(view, uri);
    }

    public static void setImageUrl(SimpleDraweeView view, String url) {
        setImageUriToFrescoPlain(view, toUri(url));
    }

    public static void setImageUrlToFrescoWithListener(SimpleDraweeView view, String url,
                                                       ControllerListener<ImageInfo> listener) {
        if (view == null) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(toUri(url))
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Keeps the view's height and gives it the width of the image's aspect ratio once it is loaded.
     */
    public static void setImageUrlToFrescoFixedHeight(final SimpleDraweeView view, String url) {
        setImageUrlToFrescoWithListener(view, url, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (imageInfo == null || params == null || imageInfo.getHeight() <= 0) {
                    return;
                }
                int height = params.height > 0 ? params.height : view.getHeight();
                params.width = height * imageInfo.getWidth() / imageInfo.getHeight();
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * Keeps the view's width and gives it the height of the image's aspect ratio once it is loaded.
     */
    public static void setImageUrlToFrescoFixedWidth(final SimpleDraweeView view, String url) {
        setImageUrlToFrescoWithListener(view, url, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (imageInfo == null || params == null || imageInfo.getWidth() <= 0) {
                    return;
                }
                int width = params.width > 0 ? params.width : view.getWidth();
                params.height = width * imageInfo.getHeight() / imageInfo.getWidth();
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * Shows the local copy of an image when the file is there, otherwise loads the address.
     */
    public static void setImageUrlsToFresco(SimpleDraweeView view, String localPath, String url) {
        if (!TextUtils.isEmpty(localPath) && new File(localPath).isFile()) {
            setImageUriToFrescoPlain(view, Uri.fromFile(new File(localPath)));
        } else {
            setImageUriToFrescoPlain(view, toUri(url));
        }
    }

    public static void displayImage(SimpleDraweeView view, String localPath, String url) {
        setImageUrlsToFresco(view, localPath, url);
    }

    public static void loadImage(SimpleDraweeView view, String localPath, String url) {
        setImageUrlsToFresco(view, localPath, url);
    }

    @Nullable
    private static BitmapDrawable drawingCacheOf(SimpleDraweeView view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }

    /**
     * Keeps what the view shows now as its placeholder, so the next image does not flash empty.
     */
    public static void setDrawingCacheAsPlaceholder(SimpleDraweeView view) {
        BitmapDrawable current = drawingCacheOf(view);
        if (current != null && view.hasHierarchy()) {
            view.getHierarchy().setPlaceholderImage(current);
        }
    }

    /**
     * Keeps what the view shows now for when the next image fails to load.
     */
    public static void setDrawingCacheAsPlaceholderIfLoadingError(SimpleDraweeView view) {
        BitmapDrawable current = drawingCacheOf(view);
        if (current != null && view.hasHierarchy()) {
            view.getHierarchy().setFailureImage(current);
        }
    }

    /**
     * Fetches the image into the disk cache ahead of its use.
     */
    public static void prefetchImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null);
    }

    /**
     * The file in Fresco's disk cache that holds the image at url, or null when it is not cached.
     */
    @Nullable
    public static String getCachedFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageRequest request = ImageRequest.fromUri(url);
        if (request == null) {
            return null;
        }
        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache()
                .getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null));
        if (resource instanceof FileBinaryResource) {
            return ((FileBinaryResource) resource).getFile().getAbsolutePath();
        }
        return null;
    }

    @Nullable
    public static String getCachedImagePathByUrl(String url) {
        return getCachedFilePath(url);
    }

    @Nullable
    public static String getLocalCachePath(String url) {
        return getCachedFilePath(url);
    }

    /**
     * Loads the image and writes it as a JPEG into the pictures folder; the listener gets the
     * file's path, on the main thread.
     */
    public static void downloadImageToAlbum(final String url, final IProxyListener<String> listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailure(new IllegalArgumentException("empty image url"));
            }
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (bitmap == null) {
                    if (listener != null) {
                        listener.onFailure(new IOException("no image at " + url));
                    }
                    return;
                }
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, Math.abs(url.hashCode()) + ".jpg");
                try {
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(file.getAbsolutePath());
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                if (listener != null) {
                    Throwable cause = source.getFailureCause();
                    listener.onFailure(cause instanceof Exception ? (Exception) cause : new IOException(String.valueOf(cause)));
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
