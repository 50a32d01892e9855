package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class HomeTitleViewTest {

    @Test
    public void titleBarLayoutIsInflatedIntoTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTitleView view = new HomeTitleView(activity, null);
        assertEquals(1, view.getChildCount());
        assertEquals(FrameLayout.class, view.getChildAt(0).getClass());
    }
}
