/*
 * Configures Glide for the app. applyOptions sets default request options and a size-limited
 * memory cache, and registerComponents makes GlideUrl loads fetch through the OkHttp client that
 * ProgressManager supplies. Glide calls applyOptions before registerComponents while it builds its
 * singleton.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.ralbenor.platformsdk.logic.core.image.progress.ProgressManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;

@GlideModule
public class OkHttpImageGlideModule extends AppGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One eighth of the JVM heap limit in bytes, fixed when the class loads; for example, a 256 MB
     * limit gives a 32 MB LRU cache.
     */
    private static final long memoryCacheSize = Runtime.getRuntime().maxMemory() / 8;//图片内存缓存

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        if (PatchProxy.proxy(new Object[]{context, builder}, this, OkHttpImageGlideModule.changeQuickRedirect, false, 31903, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported)
            return;
        // The defaults set after this call prefer RGB_565, but that is only a preference, and
        // Glide still decodes images that have alpha as ARGB_8888.
        super.applyOptions(context, builder);
        // 配置图片缓存内存大小，配置Glide图片格式RGB_565比默认的ARGB_8888要节省一般的内存。
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig()).setMemoryCache(new LruResourceCache(memoryCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace, unlike append, drops every loader already registered for GlideUrl to
        // InputStream, so all such loads use this one factory.
        if (PatchProxy.proxy(new Object[]{context, glide, registry}, this, OkHttpImageGlideModule.changeQuickRedirect, false, 31902, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported)
            return;
        // 创建加载网络图片的网络框架的加载请求和获取请求结果的工厂
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ProgressManager.getOkHttpClient()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also reading GlideModule entries declared in the
        // manifest, so this annotated module alone configures it.
        return false;
    }
}
