package com.ralsavex.module.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.service.FileTransferService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void aFileIsDownloadedThroughTheServiceAndAMissingAddressFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host binds the transfer service when it is asked for.
        Intent bind = new Intent(app, FileTransferService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, FileTransferService.class),
                Robolectric.buildService(FileTransferService.class).create().get().onBind(bind));
        ZZFileTransfer.init(app);
        String base = "http://" + System.getProperty("backend.host") + ":" + AppTestRunner.PORT;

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
}
