package com.ralsavex.uilib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.ralbenor.hdphone.testing.AppTestRunner;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class UIImageUtilsTest {

    @Test
    public void sizedAddressesCarryOneSizeSuffixBeforeTheExtension() {
        String url = "https://img.picture-host.example/n/goods.jpg?from=list";
        String sized = UIImageUtils.getSizedImageUrl(url, 800);
        assertEquals("https://img.picture-host.example/n/goods_800_800.jpg?from=list", sized);
        // A sized address is resized, not suffixed twice; its size can be read back.
        assertEquals("https://img.picture-host.example/n/goods_250_250.jpg?from=list",
                UIImageUtils.getSizedImageUrl(sized, UIImageUtils.getDefaultImageSize()));
        assertArrayEquals(new int[]{800, 800}, UIImageUtils.getImageSize(sized));
        // The original drops the suffix again.
        assertEquals(url, UIImageUtils.getSizedImageUrl(sized, UIImageUtils.ORIGINAL_WH));
    }

    @Test
    public void sizeZeroLocalFilesAndAddressesWithoutExtensionStayAsGiven() {
        assertEquals("https://img.picture-host.example/n/goods_120_90.png",
                UIImageUtils.getSizedImageUrl("https://img.picture-host.example/n/goods_120_90.png", 0));
        assertEquals("/storage/emulated/0/DCIM/a.jpg", UIImageUtils.getSizedImageUrl("/storage/emulated/0/DCIM/a.jpg", 800));
        assertEquals("https://assets-host.example/avatar", UIImageUtils.getSizedImageUrl("https://assets-host.example/avatar", 100));
        assertEquals(null, UIImageUtils.getSizedImageUrl(null, 800));
        assertArrayEquals(new int[]{0, 0}, UIImageUtils.getImageSize("https://img.picture-host.example/n/goods.jpg"));
    }

    @Test
    public void downloadingAnImageToTheAlbumWritesItAsAJpegThere() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File source = new File(context.getCacheDir(), "share_goods.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        AtomicReference<Object> result = new AtomicReference<>();
        UIImageUtils.downloadImageToAlbum(Uri.fromFile(source).toString(), new UIImageUtils.IProxyListener<String>() {
            @Override
            public void onSuccess(String path) {
                result.set(path);
            }

            @Override
            public void onFailure(Exception e) {
                result.set(e);
            }
        });
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(String.valueOf(result.get()), result.get() instanceof String);
        Bitmap saved = BitmapFactory.decodeFile((String) result.get());
        assertNotNull(saved);
        assertEquals(4, saved.getWidth());
        assertTrue(((String) result.get()).endsWith(".jpg"));
    }
}
