package com.ralbenor.hdphone.testing;

import backend.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric runner for the app's tests and its start command: the backend stand-in (package
 * backend, shared by every sandbox) is up before the Application is created. While the manifest's
 * Application class is not in the build yet, a plain Application stands in for it.
 * Settings: backend.host (default 127.0.0.1, or the next free loopback address when another
 * build's tests hold the port), backend.port (80, the port the app's debug host
 * switch uses), backend.data (folder of JSON answers, default stubs/backend/data).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final String HOST = System.getProperty("backend.host", "127.0.0.1");
    public static final int PORT = Integer.getInteger("backend.port", 80);

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The Application class that tests get: the manifest's, once it is in the build. */
    public static String applicationClassName() {
        String name = manifestApplication();
        try {
            Class.forName(name, false, AppTestRunner.class.getClassLoader());
            return name;
        } catch (ClassNotFoundException e) {
            return android.app.Application.class.getName();
        }
    }

    static String manifestApplication() {
        try {
            String manifest = Files.readString(Path.of("src/main/AndroidManifest.xml"));
            Matcher m = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"", Pattern.DOTALL).matcher(manifest);
            String name = m.find() ? m.group(1) : android.app.Application.class.getName();
            return name.startsWith(".") ? "com.ralbenor.hdphone" + name : name;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The app reads the backend host from this setting (DebugUtil hands it to its debug host
        // switch), so it is passed on with the address the stand-in got.
        System.setProperty("backend.host",
                BackendServer.start(HOST, PORT, Path.of(System.getProperty("backend.data", "stubs/backend/data"))));
        BackendServer.clearRequests();
        forgetWatchedActivities(sandbox.getRobolectricClassLoader());
        super.beforeTest(sandbox, method, bootstrappedMethod);
        forgetSignedInUser(sandbox.getRobolectricClassLoader());
        launcherStarted(sandbox.getRobolectricClassLoader());
    }

    /**
     * The login cache, the preferences object that holds the login flag and the login service are
     * static: kept from a test that signed in, they would carry its user into the next test class.
     * Each test starts signed out.
     */
    /**
     * The app's status monitor (AppStatusMgrTask) sends a process that did not begin at the
     * launcher back to it; a test that opens its screen directly begins as if the launcher had run.
     */
    private static void launcherStarted(ClassLoader loader) throws ReflectiveOperationException {
        Class<?> manager = loader.loadClass("com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager");
        Class<?> status = loader.loadClass("com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager$AppStatus");
        Object normal = status.getField("NORMAL").get(null);
        manager.getMethod("setStatus", status).invoke(manager.getMethod("getInstance").invoke(null), normal);
    }

    /**
     * ActivityUtils watches the activities of the first Application it is given (BaseApplication's
     * onCreate gives it) and keeps them in a static list: kept from an earlier test, it would watch
     * that test's Application and its activities and never see this test's. Each test's
     * Application is the first it is given, as in a new process.
     */
    private static void forgetWatchedActivities(ClassLoader loader) throws ReflectiveOperationException {
        Class<?> activityUtils = loader.loadClass("com.ralbenor.platformsdk.util.ActivityUtils");
        Field application = activityUtils.getDeclaredField("application");
        application.setAccessible(true);
        application.set(null, null);
        Field activities = activityUtils.getDeclaredField("ACTIVITIES");
        activities.setAccessible(true);
        ((java.util.List<?>) activities.get(null)).clear();
        Field startedCount = activityUtils.getDeclaredField("startedCount");
        startedCount.setAccessible(true);
        startedCount.setInt(null, 0);
    }

    private static void forgetSignedInUser(ClassLoader loader) throws ReflectiveOperationException {
        String[][] statics = {{"com.ralbenor.module_login.cache.UserInfoSaveHelper", "loginInfoCache"},
                {"com.ralbenor.platformsdk.util.PreferenceUtil", "sharedPreferences"}};
        for (String[] owner : statics) {
            Field field = loader.loadClass(owner[0]).getDeclaredField(owner[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ARouter keeps its services (the login service among them) and the context they were
        // started with, and starts routes opened without a context from the Application it was
        // first given: both are this test's Application.
        Object app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        Field providers = loader.loadClass("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((java.util.Map<?, ?>) providers.get(null)).clear();
        for (String owner : new String[]{"com.alibaba.android.arouter.core.LogisticsCenter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field context = loader.loadClass(owner).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        }
    }
}
