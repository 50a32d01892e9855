/*
 * Lazily builds one ImagePipelineConfig from the application context on the first
 * getPipelineConfig() call and returns that same object afterwards. The config uses an OkHttp
 * fetcher, RGB_565 bitmaps, downsampling, a memory cache sized by ZZMemoryCacheParamsSupplier, and
 * two disk caches under one base directory. It also registers the two request-listener singletons.
 * A single trim registry is handed both to the pipeline and to FrescoMemoryTrimHelper.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestListener2;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Fresco配置文件
 */
public final class FrescoConfigConstants {

	private FrescoConfigConstants() {
	}

	// Fresco库的初始化
	public static boolean initialized = false;

	// 图片配置文件
	private static ImagePipelineConfig pipelineConfig;

	/**
	 * maxMemory() returns a long and is narrowed to int here; a 512 MB heap gives a
	 * memoryCacheSize of 128 MB.
	 */
	private static final int maxHeapSize =
			(int) Runtime.getRuntime().maxMemory();
	public static final int memoryCacheSize = maxHeapSize / 4;


	/**
	 * 构建一个默认的图片加载配置(可根据实际情况调整)
	 */
	private static ImagePipelineConfig buildPipelineConfig(Context context) {

		File cacheDirFolder;
		// getExternalCacheDir() can still return null when storage is mounted; a null result and
		// exceptions fall back to the internal cache dir.
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cacheDirFolder = context.getExternalCacheDir();
				if (cacheDirFolder == null) {
					cacheDirFolder = context.getCacheDir();
				}
			} else {
				cacheDirFolder = context.getCacheDir();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cacheDirFolder = context.getCacheDir();
		}

		// Small-image cache: 50 MB normally, 10 MB when disk space is low and 5 MB when it is very
		// low. It shares the base path with the main cache but uses its own directory name, so the
		// two caches don't collide.
		DiskCacheConfig diskCacheConfigSmall = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(cacheDirFolder) //一般来说，取外部存储得有权限，会不会造成崩溃？
				.setBaseDirectoryName("fresco_images_small")
				.setMaxCacheSize(50L * 1024 * 1024)
				.setMaxCacheSizeOnLowDiskSpace(10L * 1024 * 1024)
				.setMaxCacheSizeOnVeryLowDiskSpace(5L * 1024 * 1024)
				.build();

		// Main cache: also 50 MB, but it shrinks less under pressure, to 30 MB and then 10 MB.
		DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(cacheDirFolder)
				.setBaseDirectoryName("fresco_images")
				.setMaxCacheSize(50L * 1024 * 1024)
				.setMaxCacheSizeOnLowDiskSpace(30L * 1024 * 1024)
				.setMaxCacheSizeOnVeryLowDiskSpace(10L * 1024 * 1024)
				.build();


		Set<RequestListener> requestListeners = new HashSet<>();
		requestListeners.add(FrescoImageRequestListener.getInstance());
		Set<RequestListener2> requestListeners2 = new HashSet<>();
		requestListeners2.add(FrescoImageRequestListener2.INSTANCE);


		// The same registry instance must reach both the builder and the helper so they see the
		// same registered trimmables.
		FrescoMemoryTrimmableRegistry registry = new FrescoMemoryTrimmableRegistry();
		FrescoMemoryTrimHelper.getInstance().setRegistry(registry);

		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so transparent images lose
		// their transparency.
		return ImagePipelineConfig.newBuilder(context)
				.setNetworkFetcher(new OkHttpNetworkFetcher(ZZNetworkManager.getOkHttpClient()))
				.setDownsampleEnabled(true)
				.setBitmapsConfig(Bitmap.Config.RGB_565)
				.setBitmapMemoryCacheParamsSupplier(new ZZMemoryCacheParamsSupplier(context))
				.setMainDiskCacheConfig(diskCacheConfig)
				.setMemoryTrimmableRegistry(registry)
				.setRequestListeners(requestListeners)
				.setRequestListener2s(requestListeners2)
				.setSmallImageDiskCacheConfig(diskCacheConfigSmall)
				.build();
	}


	/**
	 * The first call needs UtilExport.APP to already hold an application context; the built config
	 * is reused on every later call.
	 */
	public static ImagePipelineConfig getPipelineConfig() {
		if (pipelineConfig == null) {
			pipelineConfig = buildPipelineConfig(UtilExport.APP.getApplicationContext());
		}
		return pipelineConfig;
	}


}
