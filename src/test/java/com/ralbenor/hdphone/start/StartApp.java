package com.ralbenor.hdphone.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric (run by the README's start command, not by the test run):
 * creates the Application named in the manifest, opens the launcher activity, or the screen given
 * by -Dscreen (an activity class, or a router path that starts with '/'), and prints what it shows.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else if (screen.startsWith("/")) {
            intent = Router.intentFor(app, screen);
        } else {
            String name = screen.startsWith(".") ? app.getPackageName() + screen : screen;
            intent = new Intent().setComponent(new ComponentName(app, name));
        }
        if (intent == null || intent.getComponent() == null) {
            System.out.println("Nothing to open for '" + screen + "'");
            return;
        }
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Screen " + name + " is not in the build yet (see compile-excludes.txt)");
            return;
        }
        System.out.println("Opening " + name);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        Screens.settle(Long.getLong("screen.wait", 3000));
        Activity shown = activity;
        Intent next = Shadows.shadowOf(app).peekNextStartedActivity();
        if (next != null) {
            System.out.println("It started " + next.getComponent());
        }
        System.out.println(Screens.tree(shown.getWindow().getDecorView()));
        Screens.savePng(shown, "target/screen.png");
        System.out.println("Picture: target/screen.png");
    }
}
