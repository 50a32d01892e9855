package com.ralsavex.module.privacy.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.privacy.permission.conf.ZZPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;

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
}
