package com.ralsavex.module.privacy.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.module.privacy.permission.conf.ZZPermissions;
import com.ralsavex.module.privacy.permission.page.PermissionManagerActivity;
import com.ralsavex.module.privacy.permission.page.PermissionSceneManagerActivity;
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandlerActivity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void aTappedPermissionOpensPermissionSceneManagerActivityWithItsScenes() {
        Application app = RuntimeEnvironment.getApplication();
        ZZPrivacyPermission.INSTANCE.init(app);
        ZZPrivacyPermission.INSTANCE.registerPermissions(ZZPermissions.permissions);
        String camera = Manifest.permission.CAMERA;
        ZZPrivacyUsageScene.INSTANCE.insertOrUpdateScene(ZZPermissions.Scenes.searchFilter, new PermissionBasic(camera, "筛选时拍照"), true);
        Activity manager = Robolectric.buildActivity(PermissionManagerActivity.class).setup().get();
        RecyclerView rows = manager.findViewById(R.id.permission_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 4000);

        View cameraRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("相机")) cameraRow = rows.getChildAt(i);
        }
        cameraRow.performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(PermissionSceneManagerActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PermissionSceneManagerActivity.class, started).setup().get();
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("场景权限"));
        assertTrue(texts, texts.contains("筛选"));
        assertTrue(texts, texts.contains("筛选时拍照"));
        ZZPrivacyUsageScene.INSTANCE.deleteScene(camera, ZZPermissions.Scenes.searchFilter.getId());
    }

    /** A scene not yet granted asks in MultiPermissionRequestDialog: refusing keeps it ungranted, allowing grants it. */
    @Test
    public void aSceneRequestAsksInTheMultiPermissionRequestDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ZZPrivacyPermission.INSTANCE.init(app);
        ZZPrivacyPermission.INSTANCE.registerPermissions(ZZPermissions.permissions);
        String camera = Manifest.permission.CAMERA;
        shadowOf(app).grantPermissions(camera);
        UsageScene scene = ZZPermissions.Scenes.share;
        List<Boolean> answers = new ArrayList<>();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        for (int button : new int[] {R.id.privacy_dialog_operate_one_btn, R.id.privacy_dialog_operate_two_btn}) {
            ZZPrivacyPermission.INSTANCE.requestPermission(host,
                    RequestParams.create().setUsageScene(scene).addPermission(new PermissionBasic(camera, "拍照分享")),
                    answers::add);
            Intent started = shadowOf(host).getNextStartedActivity();
            ResultHandlerActivity asking = Robolectric.buildActivity(ResultHandlerActivity.class, started).setup().get();
            Screens.settle(100);
            View dialog = asking.getSupportFragmentManager().getFragments().get(0).getView();
            String texts = Screens.texts(dialog);
            assertTrue(texts, texts.contains("权限申请"));
            assertTrue(texts, texts.contains("相机"));
            dialog.findViewById(button).performClick();
            Screens.settle(500);
        }
        assertEquals(List.of(false, true), answers);
        assertTrue(ZZPrivacyPermission.INSTANCE.checkPermission(app, scene.getId(), camera));
        ZZPrivacyUsageScene.INSTANCE.deleteScene(camera, scene.getId());
    }
}
