package com.ralsavex.uilib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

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
}
