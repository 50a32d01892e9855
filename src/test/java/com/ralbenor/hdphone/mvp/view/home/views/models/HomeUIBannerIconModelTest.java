package com.ralbenor.hdphone.mvp.view.home.views.models;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeBannerAreaOperation;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The home banner section as its host pauses and resumes it. */
@RunWith(AppTestRunner.class)
public class HomeUIBannerIconModelTest {

    @Test
    public void theCarouselStandsWhileThePageIsPausedAndTurnsAgainOnResume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeUIBannerIconModel model = new HomeUIBannerIconModel(activity, null);
        View area = model.getContentView();
        activity.setContentView(area);
        ((IHomeBannerAreaOperation) area).setBannerData(Arrays.asList("https://img.example/a.png", "https://img.example/b.png"), null);
        BGABanner banner = area.findViewById(R.id.banner);

        model.onPause();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, banner.getCurrentItem());

        model.onResume();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, banner.getCurrentItem());
    }
}
