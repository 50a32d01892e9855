package com.dortefen.financial.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.borrowfinancials.jrfacelib.JrFaceVerify;
import com.dortefen.carfinancial.cheetahcore.imagepicker.internal.ui.SelectionActivity;
import com.dortefen.financial.borrow.config.BorrowConfig;
import com.dortefen.financial.borrow.permission.PermissionTipsDialog;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.hdphone.utils.Borrow58Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The borrow page: the app's entry verifies the partner with the lender's server (the stand-in)
 * and opens the page on the url it answers, with the JavaScript bridge on its web view (no answer:
 * a hint, no page); the bridge's image request asks for the camera and storage (PermissionTipsDialog,
 * PermissionsFragment), then opens the image picker, whose choice goes to the upload
 * (PickerCallbackFragment); the page's file input opens the chooser.
 */
@RunWith(AppTestRunner.class)
public class BorrowActivityTest {

    private static final String PAGE = "http://app.lender.example/h5/borrow/index.html";

    private static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void pastTheSplash() {
        Splash.agreed();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * The entry sets the finance reporter up, which keeps its first settings in static fields, and
     * its crash listener.
     */
    @After
    public void reporterReset() throws ReflectiveOperationException {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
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

    private static BorrowActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BorrowActivity.class).putExtra("url", PAGE);
        return Robolectric.buildActivity(BorrowActivity.class, intent).setup().get();
    }

    private static WebView webOf(BorrowActivity page) {
        return page.findViewById(R.id.webView);
    }

    /** The picker's result reaches the page through PickerCallbackFragment, which hands it to the upload. */
    @Test
    public void pagesImageRequestOpensThePickerWhosePickerCallbackFragmentUploadsTheChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(CAMERA_STORAGE);
        BorrowActivity page = openPage();
        JavascriptMutual bridge = (JavascriptMutual) shadowOf(webOf(page)).getJavascriptInterface("android");

        bridge.uploadLocalImage("{\"methodName\":\"onPhotos\",\"max_count\":\"2\"}");
        Screens.settle(200);

        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(SelectionActivity.class.getName(), picker.getComponent().getClassName());

        // The upload host is not the stand-in's, so the page hears that the upload failed ("1").
        File photo = new File(app.getCacheDir(), "id_front.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent chosen = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, chosen);
        Screens.settleUntil(() -> shadowOf(webOf(page)).getLastEvaluatedJavascript() != null, 15_000);
        assertEquals("javascript:onPhotos('1')", shadowOf(webOf(page)).getLastEvaluatedJavascript());
    }

    /** PermissionTipsDialog explains the request; its button asks through PermissionsFragment; granted opens the picker. */
    @Test
    public void imageRequestAsksInPermissionTipsDialogThenThroughPermissionsFragment() {
        BorrowActivity page = openPage();
        JavascriptMutual bridge = (JavascriptMutual) shadowOf(webOf(page)).getJavascriptInterface("android");
        bridge.uploadLocalImage("{\"methodName\":\"onPhotos\"}");
        Screens.settle(200);

        View tips = ((PermissionTipsDialog) page.getSupportFragmentManager().findFragmentByTag("tips")).getView();
        assertTrue(Screens.texts(tips), Screens.texts(tips).contains("开始拍摄"));
        tips.findViewById(R.id.btn_permission_tips_ok).performClick();
        Screens.settle(100);

        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(Arrays.asList(CAMERA_STORAGE), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_STORAGE);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0, 0});
        Screens.settle(200);

        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(SelectionActivity.class.getName(), picker.getComponent().getClassName());
    }

    /** A refusal in the system's permission request tells the page "4" (no permission). */
    @Test
    public void refusedPermissionsTellThePageNoPermission() {
        BorrowActivity page = openPage();
        JavascriptMutual bridge = (JavascriptMutual) shadowOf(webOf(page)).getJavascriptInterface("android");
        bridge.uploadLocalImage("{\"methodName\":\"onPhotos\"}");
        Screens.settle(200);
        ((PermissionTipsDialog) page.getSupportFragmentManager().findFragmentByTag("tips")).getView()
                .findViewById(R.id.btn_permission_tips_ok).performClick();
        Screens.settle(100);

        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        Screens.settle(200);

        assertEquals("javascript:onPhotos('4')", shadowOf(webOf(page)).getLastEvaluatedJavascript());
    }

    /** The page's own file input opens the chooser with a camera shot shared through the BorrowFileProvider. */
    @Test
    public void fileInputOpensTheChooserWithTheCameraThroughTheBorrowFileProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_STORAGE);
        BorrowActivity page = openPage();
        WebView web = webOf(page);
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            @Override public Intent createIntent() { return null; }
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
        };
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, images);

        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ralbenor.hdphone.BorrowFileProvider", output.getAuthority());
    }

    /** The page's face check hands the name and the ID card number on each in its own field. */
    @Test
    public void faceCheckTakesTheNameAsNameAndTheIdCardAsIdCardNo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_STORAGE);
        BorrowActivity page = openPage();
        JavascriptMutual bridge = (JavascriptMutual) shadowOf(webOf(page)).getJavascriptInterface("android");

        bridge.startSuppliersFaceAuthenticate("{\"methodName\":\"onFace\",\"businessId\":\"b1\","
                + "\"name\":\"张三\",\"idCard\":\"110101199001011234\",\"ifShowLoading\":\"0\"}");
        Screens.settle(100);

        Field holder = Class.forName(JrFaceVerify.class.getName() + "$JrFaceVerfityHolder").getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        Object verify = holder.get(null);
        assertEquals("张三", valueOf(verify, "name"));
        assertEquals("110101199001011234", valueOf(verify, "idCardNo"));
    }

    private static Object valueOf(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A chooser that comes back without a picture or a shot still answers the page's file input. */
    @Test
    public void chooserBackWithoutAFileAnswersTheFileInputWithNothing() throws Exception {
        // FileProvider keeps the roots of the first test's files folder; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_STORAGE);
        BorrowActivity page = openPage();
        WebView web = webOf(page);
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            @Override public Intent createIntent() { return null; }
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
        };
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, images);
        Intent chooser = shadowOf(page).getNextStartedActivity();

        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);

        assertEquals(Collections.singletonList(null), answers);
    }
}
