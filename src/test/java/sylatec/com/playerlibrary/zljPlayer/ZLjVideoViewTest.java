package sylatec.com.playerlibrary.zljPlayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import sylatec.com.playerlibrary.listener.OnZljPlayerListener;

/** A video view plays its video: the cover image shows until playback starts, then hides. */
@RunWith(AppTestRunner.class)
public class ZLjVideoViewTest {

    @Test
    public void startPlaysTheVideoAndHidesTheCoverImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZLjVideoView videoView = new ZLjVideoView(activity);
        activity.setContentView(videoView);
        final boolean[] started = {false};
        videoView.setOnInfoListener(new OnZljPlayerListener() {
            @Override
            public void onPlayStart() {
                started[0] = true;
            }
        });
        videoView.setUp("http://127.0.0.1/video/demo.mp4", false);
        final ImageView[] cover = {null};
        videoView.setImgCover(imageView -> cover[0] = imageView);
        assertTrue(cover[0].isShown());

        videoView.start();
        ShadowLooper.idleMainLooper();

        assertTrue(started[0]);
        assertFalse(cover[0].isShown());
        assertFalse(videoView.onBackPressed());
    }
}
