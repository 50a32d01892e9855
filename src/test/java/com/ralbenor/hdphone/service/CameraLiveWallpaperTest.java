package com.ralbenor.hdphone.service;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseAndroidJsBridgeV2;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserActivity;
import com.ralbenor.hdphone.mvp.view.lease.web.LeaseBrowseActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A web page's camera-wallpaper action (the bridge's openCameraWallpaperSetting) in a browser page:
 * with the camera allowed, the system's live-wallpaper picker is asked for the app's camera
 * wallpaper, which the manifest offers to it.
 */
@RunWith(AppTestRunner.class)
public class CameraLiveWallpaperTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void thePagesWallpaperActionOffersTheCameraWallpaperToThePicker() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/home_lease/browseractivity")
                .withString("url", "https://m.lease.example/wallpaper").withString("title", "动态壁纸").navigation(app);
        LeaseBrowseActivity page = Robolectric.buildActivity(LeaseBrowseActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(500);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        Field bridge = BaseBrowserActivity.class.getDeclaredField("jsBridgeV2");
        bridge.setAccessible(true);
        ((BaseAndroidJsBridgeV2) bridge.get(page)).openCameraWallpaperSetting(null, null);
        Screens.settle(300);

        Intent picker = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(CameraLiveWallpaper.class.getName(), wallpaper.getClassName());
        // The system finds it among the live wallpapers.
        List<ResolveInfo> offered = app.getPackageManager().queryIntentServices(
                new Intent("android.service.wallpaper.WallpaperService").setPackage(app.getPackageName()), 0);
        assertEquals(CameraLiveWallpaper.class.getName(), offered.get(0).serviceInfo.name);
    }
}
