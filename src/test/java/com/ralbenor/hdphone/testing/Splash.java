package com.ralbenor.hdphone.testing;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.OnProjectExecuteListener;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartProject;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartTaskAnnotationMgr;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartTaskUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralsavex.module.privacy.ZZPrivacy;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Where the splash leaves a user who agreed to the privacy terms. */
public final class Splash {
    private Splash() {
    }

    /**
     * As the splash does once the user agrees (SplashPresenterImpl.onPrivacyAgreed): the agreement
     * and the permissions are kept, the device id is set up, and the start tasks run to their end.
     */
    public static void agreed() {
        ConfigInfoHelper.instance.onPrivacyAccepted();
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();
        ZZPrivacy.permission().registerPermissions(ZLJPermissionConfig.appPermissionDetails);
        DeviceUuidFactory.getInstance().init(RuntimeEnvironment.getApplication());
        ConfigInfoHelper.instance.initConfig();
        if (startFinished()) {
            return;
        }
        boolean[] done = {false};
        StartTaskUtils.INSTANCE.executeTask(new OnProjectExecuteListener() {
            @Override
            public void onProjectStart() {
            }

            @Override
            public void onTaskFinish(@NonNull String taskName) {
            }

            @Override
            public void onMainThreadTasksFinish() {
            }

            @Override
            public void onProjectFinish() {
                done[0] = true;
            }
        });
        Screens.settleUntil(() -> done[0], 30000);
    }

    /**
     * Whether the start graph has already run to its end. It is built and run once per process,
     * and the tests of one Robolectric sandbox share it: once it has ended, a later start call runs
     * nothing and reports no end again.
     */
    private static boolean startFinished() {
        StartProject project = StartTaskAnnotationMgr.INSTANCE.getStartProject();
        if (project == null) {
            return false;
        }
        try {
            Field notified = StartProject.class.getDeclaredField("notified");
            notified.setAccessible(true);
            return notified.getBoolean(project);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
