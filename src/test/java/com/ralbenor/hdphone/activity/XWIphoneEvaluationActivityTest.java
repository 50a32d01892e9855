package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The phone evaluation videos, opened by intent as the app's evaluation link opens them: the list
 * shows the backend stand-in's videos, and a row's play button opens the full-screen player with
 * that video.
 */
@RunWith(AppTestRunner.class)
public class XWIphoneEvaluationActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listShowsTheVideosAndPlayOpensTheFullScreenPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        XWIphoneEvaluationActivity page = Robolectric.buildActivity(XWIphoneEvaluationActivity.class,
                new Intent(app, XWIphoneEvaluationActivity.class)).setup().get();
        Screens.settle(2000);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(200);

        String shown = Screens.texts(root);
        assertTrue(shown, shown.contains("iPhone 12 验机视频"));
        ListView list = page.findViewById(R.id.listView);
        list.getChildAt(0).findViewById(R.id.play).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull("the play button opens no page", next);
        assertEquals(FullScreenVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://media.example/video/iphone12.mp4", next.getStringExtra("extra_video_url"));
    }
}
