/*
 * Static helpers for bitmaps and image views: drawing a drawable resource into a new bitmap,
 * decoding a bitmap from a path, writing a bitmap to a file at quality 100, tinting and resizing
 * an ImageView, and parsing a positive float. Saving runs saveBitmapToPath, then toFile, then
 * saveBitmap, which checks the bitmap with isBitmapEmpty and rebuilds the target file through
 * createFile and ensureDirectory before compressing. Every method first asks PatchProxy.proxy
 * whether an installed patch handles the call, and if isSupported is set it returns the patch's
 * result instead of running its own body.
 */
package com.ralbenor.platformsdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@NBSInstrumented
public class ImageUtils {
    /**
     * Shared patch hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throws so the static-only class cannot be instantiated, even through reflection.
     */
    private ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static boolean createFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 34103, new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (file == null) {
            return false;
        }
        // createNewFile returns false for a path that already exists, so an old file must be
        // deleted first; if that delete fails the method returns false.
        if (file.exists() && !file.delete()) {
            return false;
        }
        // Parent directories must exist before the file can be created; a path with no parent
        // gives null here, which ensureDirectory rejects.
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            // An IOException is logged and turned into a false result rather than thrown.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean ensureDirectory(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 34104, new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True for an existing directory or one that mkdirs creates along with any missing
        // parents; false for null, for an existing path that is not a directory, or when mkdirs
        // fails.
        if (file == null || (file.exists() ? !file.isDirectory() : !file.mkdirs())) {
            return false;
        }
        return true;
    }

    public static Bitmap loadBitmapFromResource(@DrawableRes int drawableId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(drawableId)}, null, changeQuickRedirect, true, 34027, new Class[]{int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Uses the context from Utils; the drawable must report a positive intrinsic width and
        // height, because createBitmap rejects sizes of zero or less.
        final Drawable drawable = ContextCompat.getDrawable(Utils.getContext(), drawableId);
        final Canvas canvas = new Canvas();
        final Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        canvas.setBitmap(bitmap);
        // Bounds match the bitmap so the drawable fills it exactly, e.g. a 48x48 drawable is drawn
        // into a 48x48 ARGB_8888 bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeBitmapFile(String bitmapFilePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmapFilePath}, null, changeQuickRedirect, true, 34021, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Null, empty or whitespace-only paths return null without touching the file system.
        if (isBlank(bitmapFilePath)) {
            return null;
        }
        return NBSBitmapFactoryInstrumentation.decodeFile(bitmapFilePath);
    }

    private static File toFile(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 34102, new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // A blank path becomes null, which createFile rejects, so saveBitmapToPath then returns
        // false.
        return isBlank(filePath) ? null : new File(filePath);
    }

    public static float parseFloatOrDefault(final String text, @NonNull float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Float(defaultValue)}, null, changeQuickRedirect, true, 34011, new Class[]{String.class, float.class}, float.class);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // The default is also passed to StringUtils, so unparsable text yields it there; a parsed
        // "2.5" returns 2.5, while "0" or "-3" return defaultValue, and because the test is
        // negated a NaN value passes through unchanged.
        float value = StringUtils.toFloatOrDefault(text, defaultValue);
        // non-positive results fall back to the default
        return !(value <= 0) ? value : defaultValue;
    }

    private static boolean isBitmapEmpty(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 34087, new Class[]{Bitmap.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A missing bitmap, or one with a zero width or height, counts as empty.
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    private static boolean isBlank(final String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 34105, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Blank means null or made only of characters Character.isWhitespace accepts, such as
        // spaces, tabs and line breaks; the non-breaking space does not count.
        if (text == null) {
            return true;
        }
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean saveBitmap(Bitmap bitmap,
                                     File bitmapFile,
                                     Bitmap.CompressFormat compressFormat,
                                     boolean shouldRecycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, bitmapFile, compressFormat, new Byte(shouldRecycle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34079, new Class[]{Bitmap.class, File.class, Bitmap.CompressFormat.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An empty bitmap fails before createFile runs, so an existing file at the path is kept;
        // past this check the old file is already deleted even if writing later fails.
        if (isBitmapEmpty(bitmap)
                || !createFile(bitmapFile)) {
            return false;
        }
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(bitmapFile));
            // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
            ret = bitmap.compress(compressFormat, 100, os);
            // Recycling happens only after compress has run; if opening the stream throws, the
            // bitmap is left unrecycled.
            if (shouldRecycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing flushes the buffered bytes into the file; the result reflects compress only,
            // so a failed close is logged but does not change it.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static boolean saveBitmapToPath(Bitmap bitmap,
                                           String bitmapFilePath,
                                           Bitmap.CompressFormat compressFormat,
                                           boolean shouldRecycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, bitmapFilePath, compressFormat, new Byte(shouldRecycle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34078, new Class[]{Bitmap.class, String.class, Bitmap.CompressFormat.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return saveBitmap(bitmap, toFile(bitmapFilePath), compressFormat, shouldRecycle);
    }

    public static void tintImage(final ImageView imageView, final int color) {
        if (PatchProxy.proxy(new Object[]{imageView, new Integer(color)}, null, changeQuickRedirect, true, 34010, new Class[]{ImageView.class, int.class}, void.class).isSupported) {
            return;
        }
        // Does nothing when the view or its drawable is missing.
        if (imageView == null || imageView.getDrawable() == null) {
            return;
        }
        // mutate gives this view a drawable whose state is not shared, so the tint does not spread
        // to other views showing the same resource.
        Drawable drawable = imageView.getDrawable().mutate();
        DrawableCompat.setTint(drawable, color);
        imageView.setImageDrawable(drawable);
    }

    public static void setViewSize(ImageView iv, int width, int height) {
        if (PatchProxy.proxy(new Object[]{iv, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 34009, new Class[]{ImageView.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Only views that already have layout params are resized; setLayoutParams is needed so the
        // changed width and height take effect.
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            iv.setLayoutParams(lp);
        }
    }
}
