package com.welbelix.shot.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.welbelix.shot.R;
import com.welbelix.shot.global.ShotConfig;
import com.welbelix.shot.global.ShotConfigUtils;
import com.welbelix.shot.global.ShotLegoInitConfig;
import com.welbelix.shot.util.ShotConfigHelp;
import com.welbelix.shot.util.ShotPollingInfoHelp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The screenshot feedback's start and sign-in, through its own network layer (ZljHttp, Retrofit,
 * OkHttpManager) and the app's debug host switch to the backend stand-in: the start fetches the
 * feedback settings, and the sign-in dialog stores the tester the server answers with.
 */
@RunWith(AppTestRunner.class)
public class ShotUserLoginDialogTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        ShotPollingInfoHelp.getInstance().clearPollingInfo();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static BackendServer.Request lastRequest(String path) {
        List<BackendServer.Request> sent = BackendServer.requests();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).path.equals(path)) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void startFetchesSettingsAndSignInStoresTheTester() throws Exception {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        // A new process has no settings yet (in this JVM an earlier test's start may have fetched them).
        ReflectionHelpers.setField(ShotConfigHelp.getInstance(), "commonConfig", null);
        ShotConfigHelp.getInstance().init(app, new ShotConfig() {
            @Override
            public String getServicePhone() {
                return "hdphone";
            }

            @Override
            public String getAppSource() {
                return "hdphone";
            }

            @Override
            public String getDeviceId() {
                return "device-1";
            }

            @Override
            public Activity getTopActivity() {
                return ShotConfigUtils.getTopActivity(this);
            }

            @Override
            public ShotLegoInitConfig getLegoInitConfig() {
                return ShotConfigUtils.getLegoConfig(this);
            }

            @Override
            public boolean isDebug() {
                return false;
            }
        });
        waitFor(() -> ShotConfigHelp.getInstance().getUserName() != null);
        assertEquals("体验官小王", ShotConfigHelp.getInstance().getUserName());
        assertTrue(ShotConfigHelp.getInstance().isScreenEnabled());
        BackendServer.Request config = lastRequest("/app/experienceCommonConfig");
        assertEquals("gitpub.tradeplatform.example", config.host);
        assertTrue(config.query.contains("appSource=hdphone"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShotUserLoginDialog dialog = ShotUserLoginDialog.showIn(activity);
        EditText name = dialog.findViewById(R.id.et_name);

        name.setText("   ");
        dialog.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("小王");
        dialog.findViewById(R.id.tv_login).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(ShotPollingInfoHelp.getInstance().hasPollingInfo());
        assertEquals("3021", ShotPollingInfoHelp.getInstance().getPollingId());
        BackendServer.Request login = lastRequest("/app/experienceCheckCreate");
        assertEquals("POST", login.method);
        assertTrue(login.body.contains("userName=%E5%B0%8F%E7%8E%8B"));
    }
}
