package com.ralbenor.hdphone.mvp.utils.zljgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.mvp.view.home.NewSortActivity;
import com.ralbenor.hdphone.mvp.view.lease.web.LeaseBrowseActivity;
import com.ralbenor.hdphone.mvp.view.webview.BusinessWebViewActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.view.LoginDialogActivity;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * zljgo links as the pages pass them to the url interceptor: the start's services task hands the
 * link to the web protocol handlers, whose dispatcher opens the screen of the link's type (after
 * the sign-in the link asks for).
 */
@RunWith(AppTestRunner.class)
public class ZLJGODispatcherTest {

    @Test
    public void aLinkOpensItsScreen() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=17", page);

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(NewSortActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aTypeNoGroupKnowsIsRefusedWithANotice() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=99999", page);
        Screens.settle(300);

        Dialog notice = ShadowDialog.getLatestDialog();
        String texts = Screens.texts(notice.getWindow().getDecorView());
        assertTrue(texts, texts.contains("暂不支持此功能"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aLinkThatNeedsSignInOpensItsScreenOnceTheUserSignsIn() {
        UserInfoHelper.setLogout();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = "https://m.lease.example/contract?needlogin=1";

        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=74&content=" + Uri.encode(url), page);
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The lease group's login callback opens the page it was asked for.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(LeaseBrowseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("url"));
    }

    @Test
    public void aWebLinkThatNeedsSignInOpensItsPageOnceTheUserSignsIn() {
        UserInfoHelper.setLogout();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = "https://m.shop.example/page?neednewwebview=1&needlogin=1";

        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=1&content=" + Uri.encode(url), page);
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10002\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The web group's login callback hands on the route it chose and the link, in that order.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(BusinessWebViewActivity.class.getName(), opened.getComponent().getClassName());
        Uri extra = Uri.parse(opened.getStringExtra("extra_url"));
        assertEquals("m.shop.example/page", extra.getHost() + extra.getPath());
        assertEquals("1", extra.getQueryParameter("needlogin"));
    }

    @Test
    public void aTranslucentWebLinkWhoseUrlNeedsSignInAsksForItFirst() {
        UserInfoHelper.setLogout();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String content = "{\"url\":\"https://m.shop.example/page?needlogin=1\"}";

        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=174&content=" + Uri.encode(content), page);
        shadowOf(Looper.getMainLooper()).idle();

        // The url's own needlogin=1 asks for the sign-in before the translucent page opens.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());
    }

    @After
    public void signOut() {
        UserInfoHelper.setLogout();
    }
}
