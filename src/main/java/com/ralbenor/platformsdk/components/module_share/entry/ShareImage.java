/*
 * Wraps one image source (an in-memory Bitmap, a URL, a local file path or a drawable resource)
 * and, on request, turns it into a Bitmap, encoded bytes or a saved file path, each handed to a
 * callback. Each static build method creates an instance, sets type and fills only the matching
 * field. asBitmapAsync dispatches on type to fromUrl, fromFile or fromRes, and asByteAsync and
 * asPathAsync reuse it before encoding or saving. Failed URL loads and blank or unreadable file
 * paths fall back to the app icon through fromDefault, while a failed resource decode reports
 * null.
 */
package com.ralbenor.platformsdk.components.module_share.entry;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <pre>
 *     desc  调用shareImage.asBitmapAsync能获得真确的bitmap格式图片
 *           建议所有图片统一用这个类转为 bitmap 进行下一步处理
 * </pre>
 */
public class ShareImage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the field that matches type is filled by a build method; the others keep their defaults
     * (null or 0) and are ignored by asBitmapAsync.
     */
    public String imgUrl;
    public String localPath;
    public int resId;
    public Bitmap bitmap;
    /**
     * Defaults to URL, so an instance made with new ShareImage() and no imgUrl reaches fromUrl
     * with a null URL and reports a null bitmap.
     */
    public ShareImageType type = ShareImageType.URL;

    public static ShareImage buildBitmap(Bitmap image) {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body below; the same guard opens most methods in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{image}, null, changeQuickRedirect, true, 29806, new Class[]{Bitmap.class}, ShareImage.class);
        if (result.isSupported)
            return (ShareImage) result.result;
        ShareImage st = new ShareImage();
        st.type = ShareImageType.BITMAP;
        st.bitmap = image;
        return st;
    }

    public static ShareImage buildDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29808, new Class[0], ShareImage.class);
        if (result.isSupported)
            return (ShareImage) result.result;
        // This is the fallback image used by fromDefault: the app icon wrapped as a RESOURCE
        // source.
        return buildRes(R.mipmap.app_icon);
    }

    public static ShareImage buildLocalPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 29807, new Class[]{String.class}, ShareImage.class);
        if (result.isSupported)
            return (ShareImage) result.result;
        ShareImage st = new ShareImage();
        st.type = ShareImageType.LOCAL_PATH;
        st.localPath = path;
        return st;
    }

    public static ShareImage buildRes(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, null, changeQuickRedirect, true, 29805, new Class[]{int.class}, ShareImage.class);
        if (result.isSupported)
            return (ShareImage) result.result;
        ShareImage st = new ShareImage();
        st.type = ShareImageType.RESOURCE;
        st.resId = resId;
        return st;
    }

    public static ShareImage buildUrl(String imgUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgUrl}, null, changeQuickRedirect, true, 29804, new Class[]{String.class}, ShareImage.class);
        if (result.isSupported)
            return (ShareImage) result.result;
        ShareImage st = new ShareImage();
        st.type = ShareImageType.URL;
        st.imgUrl = imgUrl;
        return st;
    }

    private void fromDefault(ShareImageListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 29815, new Class[]{ShareImageListener.class}, Void.TYPE).isSupported)
            return;
        // Goes through a fresh RESOURCE instance, so the fallback ends in fromRes, which reports
        // null on failure instead of falling back again; the default path therefore cannot loop.
        if (listener != null) buildDefault().asBitmapAsync(listener);
    }

    private void fromFile(String filePath, ShareImageListener listener) {
        if (PatchProxy.proxy(new Object[]{filePath, listener}, this, changeQuickRedirect, false, 29812, new Class[]{String.class, ShareImageListener.class}, Void.TYPE).isSupported)
            return;
        if (listener == null) return;
        // A blank path falls back to the app icon, whereas a blank URL in fromUrl reports null.
        if (StringUtils.isBlank(filePath)) {
            fromDefault(listener);
            return;
        }
        try {
            // Whatever decodeBitmapFile returns without throwing goes to the listener as it is;
            // only a thrown exception switches to the default icon.
            listener.onResult(ImageUtils.decodeBitmapFile(filePath));
        } catch (Exception e) {
            fromDefault(listener);
        }
    }

    private void fromRes(int resId, ShareImageListener listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId), listener}, this, changeQuickRedirect, false, 29813, new Class[]{int.class, ShareImageListener.class}, Void.TYPE).isSupported)
            return;
        if (listener == null) return;
        try {
            listener.onResult(ImageUtils.loadBitmapFromResource(resId));
        } catch (Exception e) {
            // A thrown exception reports null here; there is no further fallback from the resource
            // path.
            listener.onResult(null);
        }
    }

    private void fromUrl(String url, ShareImageListener listener) {
        if (PatchProxy.proxy(new Object[]{url, listener}, this, changeQuickRedirect, false, 29814, new Class[]{String.class, ShareImageListener.class}, Void.TYPE).isSupported)
            return;
        // A blank URL reports null at once, without starting a download, and this check runs
        // before the null-listener check.
        if (StringUtils.isBlank(url)) {
            if (listener != null) listener.onResult(null);
            return;
        }
        if (listener == null) return;
        // The target receives the load result through its callbacks: a failure goes to the default
        // icon, and a ready resource is passed on as a Bitmap.
        ImageLoaderV4.getInstance().downBitmapFromCache(BaseApplication.getInstance(), url, new CustomTarget() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                if (PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 29821, new Class[]{Drawable.class}, Void.TYPE).isSupported)
                    return;
                fromDefault(listener);
            }

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 29822, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported)
                    return;
                // The untyped target hands over a raw Object, which is cast to Bitmap here.
                // downBitmapFromCache must therefore deliver Bitmap resources, or this cast throws
                // ClassCastException.
                this.onResourceReady((Bitmap) resource, transition);
            }

            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 29820, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported)
                    return;
                listener.onResult(resource);
            }
        });
    }

    private byte[] toByte(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, compressFormat}, this, changeQuickRedirect, false, 29816, new Class[]{Bitmap.class, Bitmap.CompressFormat.class}, byte[].class);
        if (result.isSupported)
            return (byte[]) result.result;
        // A null or recycled bitmap yields null bytes, so asByteAsync listeners can receive null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 100 is the highest setting; for PNG, which is lossless, the quality value is
            // ignored.
            bitmap.compress(compressFormat, 100, baos);
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void asBitmapAsync(final ShareImageListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 29809, new Class[]{ShareImageListener.class}, Void.TYPE).isSupported)
            return;
        if (listener == null) return;
        // BITMAP answers at once with the stored bitmap, which may be null. URL, LOCAL_PATH and
        // RESOURCE go to their loaders. Because type is a public field, a null type reaches the
        // final branch and reports null.
        if (type == ShareImageType.BITMAP) {
            listener.onResult(bitmap);
        } else if (type == ShareImageType.URL) {
            fromUrl(imgUrl, listener);
        } else if (type == ShareImageType.LOCAL_PATH) {
            fromFile(localPath, listener);
        } else if (type == ShareImageType.RESOURCE) {
            fromRes(resId, listener);
        } else {
            listener.onResult(null);
        }
    }

    public void asByteAsync(final Bitmap.CompressFormat compressFormat, final ShareImageByteListener listener) {
        if (PatchProxy.proxy(new Object[]{compressFormat, listener}, this, changeQuickRedirect, false, 29810, new Class[]{Bitmap.CompressFormat.class, ShareImageByteListener.class}, Void.TYPE).isSupported)
            return;
        if (listener == null) return;
        // An in-memory bitmap is encoded directly, without the asBitmapAsync round trip. Other
        // types encode whatever bitmap arrives, including the default icon, or null, which gives
        // null bytes.
        if (type == ShareImageType.BITMAP) {
            listener.onResult(toByte(bitmap, compressFormat));
            return;
        }
        asBitmapAsync(bitmap -> {
            if (PatchProxy.proxy(new Object[]{listener, compressFormat, bitmap}, this, changeQuickRedirect, false, 29818, new Class[]{ShareImageByteListener.class, Bitmap.CompressFormat.class, Bitmap.class}, Void.TYPE).isSupported)
                return;
            listener.onResult(toByte(bitmap, compressFormat));
        });
    }

    public void asPathAsync(final Bitmap.CompressFormat compressFormat, final ShareImagePathListener listener) {
        if (PatchProxy.proxy(new Object[]{compressFormat, listener}, this, changeQuickRedirect, false, 29811, new Class[]{Bitmap.CompressFormat.class, ShareImagePathListener.class}, Void.TYPE).isSupported)
            return;
        if (listener == null) return;
        // A local path is returned as it is, without decoding or re-encoding, so compressFormat
        // has no effect here; a PNG path requested as JPEG still comes back as that PNG path.
        if (type == ShareImageType.LOCAL_PATH) {
            listener.onResult(localPath);
            return;
        }
        asBitmapAsync(bitmap -> {
            if (PatchProxy.proxy(new Object[]{compressFormat, listener, bitmap}, null, changeQuickRedirect, true, 29817, new Class[]{Bitmap.CompressFormat.class, ShareImagePathListener.class, Bitmap.class}, Void.TYPE).isSupported)
                return;
            try {
                // The extension follows the format: JPEG gives .jpg, and every other format, WEBP
                // included, gives .png.
                String fileName = compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
                // The file name is built from the image directory, a fixed prefix, the current
                // millisecond time and the extension; for example, JPEG at time 12345 writes
                // shareimage_12345.jpg under imageDir.
                String path = GlobalConfig.AppDirConfig.imageDir + "shareimage_" + System.currentTimeMillis() + fileName;
                ImageUtils.saveBitmapToPath(bitmap, path, compressFormat, false);
                listener.onResult(path);
            } catch (Exception e) {
                // Any exception while saving reports a null path instead of propagating to the
                // caller.
                listener.onResult(null);
            }
        });
    }

    /**
     * Receives the encoded bytes, or null when there is no usable bitmap or compression throws.
     */
    public interface ShareImageByteListener {
        void onResult(byte[] image);
    }

    /**
     * Receives the decoded bitmap, which can be null, for example for a blank URL or a failed
     * resource decode.
     */
    public interface ShareImageListener {
        void onResult(Bitmap image);
    }

    /**
     * Receives either the original localPath for LOCAL_PATH sources or the newly saved file path,
     * or null if saving throws.
     */
    public interface ShareImagePathListener {
        void onResult(String path);
    }

    /**
     * Selects which field asBitmapAsync reads: bitmap, imgUrl, localPath or resId.
     */
    public enum ShareImageType {
        BITMAP,
        URL,
        LOCAL_PATH,
        RESOURCE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
