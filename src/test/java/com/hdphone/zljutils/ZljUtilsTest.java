package com.hdphone.zljutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ZljUtilsTest {

    @Before
    public void init() {
        ZljUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void serverColoursFallBackToTheDefault() {
        assertEquals(0xFFFF0000, ZljUtils.colorUtils().parseColor("#F00"));
        assertEquals(0xFF262626, ZljUtils.colorUtils().parseColor("not a colour", "0x262626"));
        assertEquals(0xFF666666, ZljUtils.colors().parseColorOrDefault(null, "#666666"));
        assertEquals(Color.TRANSPARENT, ZljUtils.color().parseColor(""));
        assertEquals("#80F5F7F8", ZljUtils.getColorUtils().getAlphaColor("#F5F7F8", 0.5f));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnreadableDefaultThrows() {
        ZljUtils.colorUtils().parseColor("bad", "also bad");
    }

    @Test
    public void storageKeepsValuesAndANullStringRemovesTheKey() {
        ZljUtils.getStorage().putLongValue("key_app_first_launch_time", 42L);
        assertEquals(42L, ZljUtils.getKvStore().getLongValue("key_app_first_launch_time"));
        ZljUtils.getStorage().putStringValue("ProductSourceKey", "home");
        ZljUtils.getStorage().putStringValue("ProductSourceKey", null);
        assertNull(ZljUtils.getStorage().getStringValue("ProductSourceKey"));
    }

    @Test
    public void dpRoundsToWholePixels() {
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertEquals(Math.round(1.5f * density), ZljUtils.dimen().dp2px(1.5f));
        assertEquals(ZljUtils.dimen().dp2px(20f), ZljUtils.getDimenUtil().dpToPx(20));
    }
}
