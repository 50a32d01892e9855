package sylatec.com.playerlibrary.zljPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import sylatec.com.playerlibrary.listener.OnZljPlayerListener;

/**
 * A video view plays its video: the cover image shows until playback starts, then hides; a video
 * that cannot be read reports an error.
 */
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
        String url = "http://127.0.0.1/video/demo.mp4";
        // The media's length, as the framework's retriever reads it from the file's header.
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        videoView.setUp(url, false);
        final ImageView[] cover = {null};
        videoView.setImgCover(imageView -> cover[0] = imageView);
        assertTrue(cover[0].isShown());

        videoView.start();
        ShadowLooper.idleMainLooper();

        assertTrue(started[0]);
        assertFalse(cover[0].isShown());
        assertEquals(60000, videoView.getDuration());
        assertEquals(100, videoView.getBufferPercentage());
        assertFalse(videoView.onBackPressed());
    }

    @Test
    public void aVideoThatCannotBeReadReportsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZLjVideoView videoView = new ZLjVideoView(activity);
        activity.setContentView(videoView);
        final boolean[] started = {false};
        final boolean[] failed = {false};
        videoView.setOnInfoListener(new OnZljPlayerListener() {
            @Override
            public void onPlayStart() {
                started[0] = true;
            }

            @Override
            public void onPlayError(int what, int what1, String msg) {
                failed[0] = true;
            }
        });
        videoView.setUp("http://127.0.0.1/video/missing.mp4", false);

        videoView.start();
        ShadowLooper.idleMainLooper();

        assertFalse(started[0]);
        assertTrue(failed[0]);
    }
}
