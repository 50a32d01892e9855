package com.ralbenor.hdphone.mvp.view.order.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralsavex.base.R;
import com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages.ImagePreviewerContainerActivity;
import com.ralsavex.base.preview.LocalMediaViewV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * A page previews the pictures of a bundle: the container page opens and shows the previewer
 * over it at the first of the two pictures; a list of separators only opens nothing.
 */
@RunWith(AppTestRunner.class)
public class ImagePreviewUtilsTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void thePicturesOpenInThePreviewerAndSeparatorsAloneOpenNothing() {
        Base2Activity page = Robolectric.buildActivity(Base2Activity.class).setup().get();

        ImagePreviewUtils.INSTANCE.showImagePreview(page, "| |");
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());

        ImagePreviewUtils.INSTANCE.showImagePreview(page, "https://img.example/a.jpg|https://img.example/b.jpg");
        Intent started = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ImagePreviewerContainerActivity.class.getName(), started.getComponent().getClassName());

        ImagePreviewerContainerActivity container = Robolectric
                .buildActivity(ImagePreviewerContainerActivity.class, started).setup().get();
        Screens.settle(300);
        Fragment shown = container.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof LocalMediaViewV2);
        TextView title = shown.getView().findViewById(R.id.image_pager_title);
        assertNotNull(title);
        assertEquals("1 / 2", title.getText().toString());
    }
}
