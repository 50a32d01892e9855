package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.personal.CropActivity;
import com.ralbenor.hdphone.mvp.view.personal.NickNameActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

/**
 * The personal page as the mine page opens it for a signed-in user: the profile comes from the
 * backend stand-in, an empty field reads "未设置", and the nickname row opens the nickname page with
 * the name shown; a photo from the album opens the crop page, whose crop goes up as the avatar.
 */
@RunWith(AppTestRunner.class)
public class PersonageActivityTest {

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        // The user group's route table, which names the login service, is not in the build yet.
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/user/services", RouteMeta.build(RouteType.PROVIDER,
                LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE)));
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsTheProfileAndOpensTheNicknamePage() {
        PersonageActivity activity = Robolectric.buildActivity(PersonageActivity.class).setup().get();
        Screens.settle(1500);

        assertEquals("小明", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("未设置", ((TextView) activity.findViewById(R.id.tv_intro)).getText().toString());

        activity.findViewById(R.id.ll_nickname).performClick();
        Screens.settle(600);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(NickNameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("小明", opened.getStringExtra("extra_nickname"));
    }

    @Test
    public void anAlbumPhotoOpensTheCropActivityWhichUploadsTheAvatar() throws IOException {
        PersonageActivity activity = Robolectric.buildActivity(PersonageActivity.class).setup().get();
        Screens.settle(1500);
        File photo = new File(activity.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the album picker's answer
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), opened.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, opened).setup().get();
        BackendServer.clearRequests();
        Screens.withText(crop.findViewById(R.id.tb_title), "完成").performClick();
        Screens.settleUntil(crop::isFinishing, 8000);

        BackendServer.Request saved = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("setUserInfo")).findFirst().get();
        assertTrue(saved.body, saved.body.contains("avatar=" + Uri.encode("https://pic1.cdn.example/zljb2c/n_v2/avatar-1.png")));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
    }
}
