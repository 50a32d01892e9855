package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.fragment.ImageDetailFragment;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/**
 * The image viewer as a product or evaluation page opens it: pictures keyed img0, img1... with
 * their titles, opened at the picture tapped; a tap on the picture closes it, and a long press
 * offers to save it, which a picture address without a path refuses.
 */
@RunWith(AppTestRunner.class)
public class ShowImageActivityTest {

    private static ShowImageActivity open(HashMap<String, String> images, HashMap<String, String> titles, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class)
                .putExtra("map", images).putExtra("title_map", titles).putExtra("index", index);
        ShowImageActivity activity = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        Screens.settle(100);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static ImageDetailFragment currentPage(ShowImageActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ImageDetailFragment && fragment.isResumed() && fragment.getUserVisibleHint()) {
                return (ImageDetailFragment) fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A single tap is told from a double tap once the double-tap time has passed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void opensAtTheTappedPictureWithItsTitleAndATapOnItCloses() {
        String base = "http://" + AppTestRunner.HOST + ":" + AppTestRunner.PORT + "/img/";
        HashMap<String, String> images = new HashMap<>();
        images.put("img0", base + "front/360x360.jpg");
        images.put("img1", base + "back/360x360.jpg");
        HashMap<String, String> titles = new HashMap<>();
        titles.put("title_map1", "背面实拍");
        ShowImageActivity activity = open(images, titles, 1);

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_image_current_index)).getText().toString());
        ImageDetailFragment page = currentPage(activity);
        assertEquals(base + "back/1000x1000.jpg", page.getArguments().getString("url"));
        assertEquals("背面实拍", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());

        ImageView photo = page.getView().findViewById(R.id.image);
        // The picture as the loader shows it (the stand-in server has no pictures).
        photo.setImageDrawable(new ColorDrawable(Color.GRAY));
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingAPictureWhoseAddressHasNoPathIsRefused() {
        HashMap<String, String> images = new HashMap<>();
        images.put("img0", "picture.png");
        ShowImageActivity activity = open(images, null, 0);
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.tv_image_current_index)).getText().toString());

        currentPage(activity).getView().findViewById(R.id.image).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg);
        assertEquals("保存失败，异常的图片地址", toast.getText().toString());
    }
}
