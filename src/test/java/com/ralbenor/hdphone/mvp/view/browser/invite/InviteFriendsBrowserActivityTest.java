package com.ralbenor.hdphone.mvp.view.browser.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The invite page as its zljgo link (type 23, no page named) opens it: it loads the shop's invite
 * page for the signed-in user, and the page's "getCode" call copies the invite code.
 */
@RunWith(AppTestRunner.class)
public class InviteFriendsBrowserActivityTest {

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\",\"user_id\":\"10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    @After
    public void signOut() {
        UserInfoHelper.setLogout();
    }

    @Test
    public void theInviteLinkLoadsTheUsersInvitePageAndCopiesTheCode() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=23", page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(InviteFriendsBrowserActivity.class.getName(), opened.getComponent().getClassName());

        InviteFriendsBrowserActivity invite = Robolectric.buildActivity(InviteFriendsBrowserActivity.class, opened).setup().get();
        Screens.settle(1000);
        WebView webView = invite.findViewById(R.id.webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://m.shop.example/pages/shop-h5/invite.html") && loaded.contains("user_id=10001"));

        ((InviteFriendsJsBridge) shadowOf(webView).getJavascriptInterface("control")).getCode("ZLJ8888");
        Screens.settle(100);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZLJ8888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString());
    }
}
