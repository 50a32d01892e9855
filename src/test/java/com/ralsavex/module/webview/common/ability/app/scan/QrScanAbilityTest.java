package com.ralsavex.module.webview.common.ability.app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.UsageScene;
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene;
import com.ralsavex.module.scanner.QRCodeScannerActivity;
import com.ralsavex.module.scanner.R;
import com.ralsavex.module.webview.container.WebContainer;
import com.ralsavex.module.webview.container.WebContainerConfig;
import com.ralsavex.module.webview.container.buz.bridge.ZZWebBridge;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListConfig;
import com.ralsavex.module.webview.container.delegate.default_.DefaultDelegateSet;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.module.webview.container.widget.WebViewContainerHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * A page opens the QR scanner (the bridge's getQRCodeScan): the scanner opens its camera, the user
 * picks an image of a code from the album, and the page's callback gets the code's text.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanAbilityTest {

    /** The scanner's own scene when the page names none. */
    private static final UsageScene SCAN_SCENE = new UsageScene("qrCodeScan", "扫描二维码");
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void forgetSceneGrants() {
        for (String permission : PERMISSIONS) {
            ZZPrivacyUsageScene.INSTANCE.deleteScene(permission, SCAN_SCENE.getId());
        }
    }

    @Test
    public void aPageReadsTheCodeOfAnAlbumImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebContainer.INSTANCE.init(new WebContainerConfig.Builder()
                .application(app).versionName("1.0.0").debug(false).t("1").identifier("test")
                .baseUrl("https://m.shop.example/")
                .delegate(new DefaultDelegateSet(null))
                .whiteListConfig(new WhiteListConfig.Builder()
                        .setDefaultOpenHostPathWhiteList(Collections.singletonList("m.shop.example"))
                        .setDefaultApiHostWhiteList(Collections.singletonList("m.shop.example"))
                        .build())
                .build());
        shadowOf(app).grantPermissions(PERMISSIONS);
        for (String permission : PERMISSIONS) {
            ZZPrivacyUsageScene.INSTANCE.insertOrUpdateScene(SCAN_SCENE, new PermissionBasic(permission, "scan"), true);
        }

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebContainerLayout layout = new WebContainerLayout(page);
        page.setContentView(layout);
        layout.attachHost(new WebViewContainerHost() {
            @Override public FragmentActivity getHostActivity() { return page; }
            @Override public Fragment getHostFragment() { return null; }
            @Override public void closeWebPage() { }
            @Override public void setSwipeCloseEnabled(boolean enabled) { }
        }, null, null, null, null, true);
        layout.loadUrl("https://m.shop.example/scan.html");
        WebView webView = layout.getWebView();
        settle();

        ZZWebBridge bridge = layout.getWebBridge(ZZWebBridge.class);
        bridge.executeCmd("getQRCodeScan", "{\"callback\":\"onScan\",\"from\":\"3\"}");
        Intent opened = null;
        for (int i = 0; i < 50 && opened == null; i++) {
            settle();
            opened = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(QRCodeScannerActivity.class.getName(), opened.getComponent().getClassName());

        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, opened).setup().get();
        // the camera's surface comes up
        SurfaceView preview = scanner.findViewById(R.id.qrcode_scanner_preview);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        settle();

        // the user picks an image of a code
        scanner.findViewById(R.id.qrcode_scanner_album).performClick();
        settle();
        ShadowActivity.IntentForResult album = shadowOf(scanner).getNextStartedActivityForResult();
        assertNotNull(album);
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File image = codeImage(app, "https://m.shop.example/goods/42");
        shadowOf(scanner).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        String script = null;
        for (int i = 0; i < 100 && (script == null || !script.contains("onScan")); i++) {
            settle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(String.valueOf(script), scanner.isFinishing());
        assertTrue(String.valueOf(script), script != null && script.startsWith("javascript:onScan(")
                && script.contains("https://m.shop.example/goods/42"));
    }

    private static File codeImage(Application app, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
