package com.ralsavex.module.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.service.FileTransferService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** A file is downloaded through the transfer service into the given path; a download from a missing address fails. */
@RunWith(AppTestRunner.class)
public class ZZFileTransferTest {

    private final List<String> results = new ArrayList<>();
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onComplete(LaunchDownloadModel model) {
            results.add("complete " + model.getLocalPath());
        }

        @Override
        public void onError(LaunchDownloadModel model, Exception exception, int errorCode) {
            results.add("error");
        }
    };

    /** The host binds the transfer service when it is asked for; the module starts as the file transfer boot starts it. */
    private static String bindAndInit(Application app) {
        Intent bind = new Intent(app, FileTransferService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, FileTransferService.class),
                Robolectric.buildService(FileTransferService.class).create().get().onBind(bind));
        // Each test has its own application: the module starts anew on it, as in a new process.
        ((AtomicBoolean) ReflectionHelpers.getStaticField(ZZFileTransfer.class, "isInitialized")).set(false);
        ZZFileTransfer.init(app);
        return "http://" + System.getProperty("backend.host") + ":" + AppTestRunner.PORT;
    }

    @Test
    public void aFileIsDownloadedThroughTheServiceAndAMissingAddressFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = bindAndInit(app);

        File target = new File(app.getCacheDir(), "notice.json");
        ZZFileTransfer.startDownload(base + "/files/notice", target.getAbsolutePath(), listener);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Screens.settle(50);
        }
        assertEquals(List.of("complete " + target.getAbsolutePath()), results);
        assertEquals("{\"notice\":\"回收价格已更新\"}\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

        results.clear();
        ZZFileTransfer.startDownload(base + "/files/none", new File(app.getCacheDir(), "none.json").getAbsolutePath(), listener);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Screens.settle(50);
        }
        assertEquals(List.of("error"), results);
    }

    /** A wifi-only download refused on a mobile network runs once NetStateReceiver hears that wifi is back. */
    @Test
    public void aWifiOnlyDownloadWaitsForWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = bindAndInit(app);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        File target = new File(app.getCacheDir(), "wifi-notice.json");
        ZZFileTransfer.startDownload(base + "/files/notice", target.getAbsolutePath(), listener, true, false, null);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Screens.settle(50);
        }
        assertEquals(List.of("error"), results);

        results.clear();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Screens.settle(50);
        }
        assertEquals(List.of("complete " + target.getAbsolutePath()), results);
    }

    /** A wifi-only download refused on a mobile network and then cancelled is not fetched when wifi comes back. */
    @Test
    public void aCancelledWifiOnlyDownloadStaysCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = bindAndInit(app);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        String url = base + "/files/notice";
        File target = new File(app.getCacheDir(), "cancelled-notice.json");
        ZZFileTransfer.startDownload(url, target.getAbsolutePath(), listener, true, false, null);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Screens.settle(50);
        }
        assertEquals(List.of("error"), results);

        results.clear();
        ZZFileTransfer.cancel(FileTransferManager.getInstance().getLaunchIdGenerator().generate(url + target.getAbsolutePath(), null));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        Screens.settle(1500);
        assertEquals(List.of(), results);
        assertFalse(target.exists());
    }
}
