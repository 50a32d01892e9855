package com.dortefen.financial.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui.SelectionActivity;
import com.dortefen.financial.borrow.config.BorrowConfig;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.utils.Borrow58Utils;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.UtilsTask;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The borrow page: the app's entry verifies the partner with the lender's server (the stand-in)
 * and opens the page on the url it answers, with the JavaScript bridge on its web view (no answer:
 * a hint, no page); the bridge's image request opens the image picker.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class BorrowActivityTest {

    private static final String PAGE = "http://app.lender.example/h5/borrow/index.html";

    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void runStartTasks() {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        new MMKVTask().run();
        new UtilsTask().run();
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    /**
     * The entry sets the finance reporter up, which keeps its first settings in static fields, and
     * its crash listener.
     */
    @After
    public void mockOffAndReporterReset() throws ReflectiveOperationException {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        DebugHostManage.getInstance().setMockEnabled(false);
        BorrowConfig.setEnvironmentDebug(false);
        String[][] statics = {{"reporter.ReporterControl", "sLoganControlCenter"},
                {"reporter.ReporterHelper", "mReporterContol"}, {"reporter.JRReporterControl", "mSingleInstane"},
                {"reporter.JRReporter", "mJRReporterContol"}};
        for (String[] owner : statics) {
            Field field = Class.forName("com.dortefen.financial.borrow." + owner[0]).getDeclaredField(owner[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void verifiedEntryOpensTheBorrowPageWithItsBridge() {
        Application app = RuntimeEnvironment.getApplication();
        Borrow58Utils.initBorrowManager(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Borrow58Utils.startBorrowVerify(host, "hdphone", "110101199001011234", "13800000000", "u1", "张三");
        Screens.settleUntil(() -> shadowOf(host).peekNextStartedActivity() != null, 10_000);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the borrow page was not opened: " + BackendServer.requests(), started);
        assertEquals(BorrowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE, started.getStringExtra("url"));
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/hj/sdk/admin/verify") && r.body.contains("appKey=YOUR_APP_KEY")
                        && r.body.contains("source=hdphone")));

        BorrowActivity page = Robolectric.buildActivity(BorrowActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("JRXJSDK Release_2.0.0"));
        JavascriptMutual bridge = (JavascriptMutual) shadowOf(web).getJavascriptInterface("android");
        assertTrue(bridge.getUserInfo(), bridge.getUserInfo().contains("\"mobile\":\"13800000000\""));
    }

    @Test
    public void unansweredVerifyShowsTheNetworkHint() {
        // The test environment's host, which the stand-in has no answer for.
        BorrowConfig.setEnvironmentDebug(true);
        Borrow58Utils.initBorrowManager(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Borrow58Utils.startBorrowVerify(host, "hdphone", "110101199001011234", "13800000000", "u1", "张三");
        Screens.settleUntil(() -> ShadowToast.getLatestToast() != null, 10_000);

        assertEquals("请检查网络是否异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void pagesImageRequestOpensThePicker() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, BorrowActivity.class).putExtra("url", PAGE);
        BorrowActivity page = Robolectric.buildActivity(BorrowActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        JavascriptMutual bridge = (JavascriptMutual) shadowOf(web).getJavascriptInterface("android");

        bridge.uploadLocalImage("{\"methodName\":\"onPhotos\",\"max_count\":\"2\"}");
        Screens.settle(200);

        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(SelectionActivity.class.getName(), picker.getComponent().getClassName());
    }
}
