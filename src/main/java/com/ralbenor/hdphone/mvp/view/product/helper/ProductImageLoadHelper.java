/*
 * Shows a product image in a SubsamplingScaleImageView, first with a square placeholder and then
 * with the downloaded file. showImage configures the view, keeps the context weakly and hands
 * loading to a thread pool. loadImage starts a Glide download into a file target, and that
 * target's callback reads the image bounds and points the view at the cached file. The single
 * shared instance also holds the scale fields that the tap and scale listeners write.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zlj.subsamplingscaleimageview.subview.ImageSource;
import com.zlj.subsamplingscaleimageview.subview.SubsamplingScaleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductImageLoadHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so the double-tap and scale-state listeners can store the latest zoom here.
     * Nothing in this class reads them.
     */
    float scale, minScale;

    /**
     * Held weakly so the shared instance does not keep a context reachable. loadImage gives up if
     * it has been collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * Cached pool: each showImage call submits one task, which reuses an idle thread or starts a
     * new one.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The instance is built when SingleHolder is first loaded, which the JVM does once and
     * thread-safely.
     */
    public static class SingleHolder {
        public static final ProductImageLoadHelper instance = new ProductImageLoadHelper();

        private SingleHolder() {
        }
    }

    private ProductImageLoadHelper() {

    }

    public static ProductImageLoadHelper getInstance() {
        return SingleHolder.instance;
    }

    public void showImage(Context context, final String url, final SubsamplingScaleImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView}, this, changeQuickRedirect, false, 17963, new Class[]{Context.class, String.class, SubsamplingScaleImageView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each call replaces the reference, and loadImage reads it only when its task runs. A task
        // still pending from an earlier call therefore uses the latest call's context.
        contextRef = new WeakReference<>(context);
        // This is a static setting, so it applies to every SubsamplingScaleImageView, not only
        // this one.
        SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888);
        imageView.setQuickScaleEnabled(true);
        imageView.setMaxScale(3f);
        imageView.setZoomEnabled(true);
        imageView.setMinimumScaleType(3);
        // 先显示占位图，原图下载完成后再替换
        imageView.setImage(ImageSource.resource(R.drawable.imgbg_square));

        // Loading runs on a pool thread, so showImage returns as soon as the placeholder is set.
        executor.submit(() -> {
            loadImage(url, imageView);
        });
    }

    private void loadImage(String url, final SubsamplingScaleImageView imageView) {
        if (PatchProxy.proxy(new Object[]{url, imageView}, this, changeQuickRedirect, false, 17965, new Class[]{String.class, SubsamplingScaleImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            Logger2.error("ProductImageLoadHelper", "context == null  from ProductImageLoadHelper");
            return;
        }
        // The returned target is not used afterwards. Glide calls onResourceReady with the cached
        // file when the download finishes.
        SimpleTarget target = Glide.with(context)
                .download(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 17967, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onDownloaded(resource, transition);
                    }

                    public void onDownloaded(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 17966, new Class[]{File.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Logger2.debug("ProductImageLoadHelper", "下载成功 ");
                        // 这里直接传递了 file ，也就是一个缓存文件。
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With this flag set, decodeFile fills only outWidth and outHeight and
                        // allocates no pixels. The sizes are only logged.
                        options.inJustDecodeBounds = true;
                        NBSBitmapFactoryInstrumentation.decodeFile(resource.getAbsolutePath(), options);
                        int w = options.outWidth;
                        int h = options.outHeight;
                        options.inJustDecodeBounds = false;
                        Logger2.debug("ProductImageLoadHelper", "outWidth  " + w + " outHeight  " + h + " width  " + ScreenUtils.getScreenWidth() + " height  " + ScreenUtils.getScreenHeight());

                        imageView.setMinimumScaleType(3);
                        // The view decodes the cached file itself, by URI, replacing the
                        // placeholder.
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        imageView.setDoubleTapZoomStyle(3);
                    }
                });

        // Logged right after the request is made. The download callback may run later.
        Logger2.debug("ProductImageLoadHelper", "开始下载 ");

    }

}
