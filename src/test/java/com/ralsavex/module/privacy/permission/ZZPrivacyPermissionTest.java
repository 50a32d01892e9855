package com.ralsavex.module.privacy.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.module.privacy.permission.conf.ZZPermissions;
import com.ralsavex.module.privacy.permission.page.PermissionManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The privacy permission check that the screens ask before they use the camera, location... */
@RunWith(AppTestRunner.class)
public class ZZPrivacyPermissionTest {

    @Test
    public void aPermissionHoldsOnlyWithTheSystemGrantAndTheScenesOwnGrant() {
        Application app = RuntimeEnvironment.getApplication();
        ZZPrivacyPermission.INSTANCE.init(app);
        UsageScene scene = ZZPermissions.Scenes.searchFilter;
        String camera = Manifest.permission.CAMERA;
        PermissionBasic basic = new PermissionBasic(camera, "筛选");

        shadowOf(app).grantPermissions(camera);
        ZZPrivacyUsageScene.INSTANCE.insertOrUpdateScene(scene, basic, false);
        assertFalse(ZZPrivacyPermission.INSTANCE.checkPermission(app, scene.getId(), camera));

        ZZPrivacyUsageScene.INSTANCE.insertOrUpdateScene(scene, basic, true);
        assertTrue(ZZPrivacyPermission.INSTANCE.checkPermission(app, scene.getId(), camera));
        // Another scene has not been granted the permission.
        assertFalse(ZZPrivacyPermission.INSTANCE.checkPermission(app, ZZPermissions.Scenes.share.getId(), camera));

        shadowOf(app).denyPermissions(camera);
        assertFalse(ZZPrivacyPermission.INSTANCE.checkPermission(app, scene.getId(), camera));
    }

    @Test
    public void thePermissionPageListsTheRegisteredPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        ZZPrivacyPermission.INSTANCE.init(app);
        ZZPrivacyPermission.INSTANCE.registerPermissions(ZZPermissions.permissions);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ZZPrivacyPermission.INSTANCE.launchPermissionManager(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(PermissionManagerActivity.class, started).setup().get();
        Screens.settle(100);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("系统权限"));
        assertTrue(texts, texts.contains("允许转转访问相机"));
        assertTrue(texts, texts.contains("允许转转访问麦克风"));
    }
}
