package com.welbelix.shot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.welbelix.shot.global.ShotUploadResultCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** A screenshot is compressed and uploaded to the media host, which answers its address; a missing file fails. */
@RunWith(AppTestRunner.class)
public class ShotUploadFileUtilsTest {

    private final List<String> results = new ArrayList<>();
    private final ShotUploadResultCallBack callBack = new ShotUploadResultCallBack() {
        @Override
        public void onSuccess(String picUrl) {
            results.add(picUrl);
        }

        @Override
        public void onFail() {
            results.add("fail");
        }
    };

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void aScreenshotIsUploadedToTheMediaHostAndAMissingFileFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        File shot = new File(app.getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ShotUploadFileUtils.uploadFile(app, shot.getAbsolutePath(), callBack);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Screens.settle(50);
        }
        assertEquals(List.of("/zljb2c/n_v2/shot-1.png"), results);
        // The app's own background requests (the web container's config) may reach the stand-in
        // during this test too: the upload is the one request to the media host.
        List<BackendServer.Request> toMediaHost = new ArrayList<>();
        for (BackendServer.Request request : BackendServer.requests()) {
            if ("mediaproxy.example".equals(request.host)) {
                toMediaHost.add(request);
            }
        }
        assertEquals(1, toMediaHost.size());
        BackendServer.Request sent = toMediaHost.get(0);
        assertEquals("mediaproxy.example/media/picture/upload/", sent.host + sent.path);
        assertTrue(sent.body.contains("zljb2c"));

        results.clear();
        ShotUploadFileUtils.uploadFile(app, new File(app.getCacheDir(), "none.png").getAbsolutePath(), callBack);
        assertEquals(List.of("fail"), results);
    }
}
