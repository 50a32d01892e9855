package com.welbelix.shot.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.app.tasks.MediaUploadTask;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.logic.core.http.base.DebugChangeHostInterceptor;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;
import com.ralsavex.module.network.okhttpwrapper.config.ZZNetworkConfig;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;
import com.welbelix.shot.R;
import com.welbelix.shot.global.ShotConfig;
import com.welbelix.shot.global.ShotConfigUtils;
import com.welbelix.shot.global.ShotLegoInitConfig;
import com.welbelix.shot.util.ShotConfigHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import backend.BackendServer;

/**
 * Screenshot feedback: a shake opens the palette editor (ShotPaletteEditActivity) on the page's
 * picture; its next step uploads the marked picture and opens the problem report
 * (ShotProblemFaceBackActivity), which lists the server's bug types and sends the report.
 */
@RunWith(AppTestRunner.class)
public class ShotPaletteEditActivityTest {

    @Before
    public void startFeedback() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        ZLJUtilBoot.init(app, false);
        ZZNetworkManager.init(new ZZNetworkConfig.Builder()
                .addInitList(builder -> builder.addInterceptor(new DebugChangeHostInterceptor())).build());
        new MediaUploadTask().run();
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
        Screens.settleUntil(() -> ShotConfigHelp.getInstance().getUserName() != null, 10_000);
    }

    @After
    public void stop() {
        ShotConfigHelp.getInstance().setShakeEnabled(false);
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void shakeOpensShotPaletteEditActivityWhoseNextStepUploadsAndOpensTheReport() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShotConfigHelp.getInstance().setShakeEnabled(true);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{30f, 30f, 9.8f}).build());
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertNotNull(edit);
        assertEquals(ShotPaletteEditActivity.class.getName(), edit.getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShotPaletteEditActivity editor = Robolectric.buildActivity(ShotPaletteEditActivity.class, edit).setup().get();
        editor.findViewById(R.id.tv_next_step).performClick();
        Screens.settleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 10_000);

        Intent report = shadowOf(editor).getNextStartedActivity();
        assertNotNull("no report page: " + BackendServer.requests(), report);
        assertEquals(ShotProblemFaceBackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("/zljb2c/n_v2/shot-1.png", report.getStringExtra("imgUrl"));
        assertEquals("画板已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shotProblemFaceBackActivityRefusesAnEmptyDescriptionThenSendsTheReport() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotProblemFaceBackActivity.class)
                .putExtra("imagePath", "/no/such/palette.jpg").putExtra("imgUrl", "/zljb2c/n_v2/shot-1.png");
        ShotProblemFaceBackActivity report = Robolectric.buildActivity(ShotProblemFaceBackActivity.class, intent).setup().get();
        LinearLayout types = report.findViewById(R.id.ll_bug_type);
        Screens.settleUntil(() -> types.getChildCount() > 0, 10_000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < types.getChildCount(); i++) {
            names.append(((TextView) types.getChildAt(i)).getText()).append(' ');
        }
        assertEquals("功能异常 界面错乱 体验建议 ", names.toString());

        types.getChildAt(1).performClick();
        report.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        BackendServer.clearRequests();
        ((EditText) report.findViewById(R.id.et_problem)).setText("首页按钮点不动");
        report.findViewById(R.id.tv_commit).performClick();
        Screens.settleUntil(report::isFinishing, 10_000);

        assertEquals("已提交成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/app/experienceProblemCreate")).findFirst().orElse(null);
        assertNotNull(BackendServer.requests().toString(), sent);
        assertTrue(sent.body, sent.body.contains("problemType=2"));
        assertTrue(sent.body, sent.body.contains("problemImages=%2Fzljb2c%2Fn_v2%2Fshot-1.png"));
    }
}
