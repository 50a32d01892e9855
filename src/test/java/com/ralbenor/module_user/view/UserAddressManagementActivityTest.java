package com.ralbenor.module_user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The address book as the router opens it: the addresses come from the backend stand-in, and the
 * add button opens the add-address page by its route.
 */
@RunWith(AppTestRunner.class)
public class UserAddressManagementActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void listsTheAddressesAndOpensTheAddPage() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/address/addressManager").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        UserAddressManagementActivity activity = Robolectric.buildActivity(UserAddressManagementActivity.class, started).setup().get();
        Screens.settle(1500);

        RecyclerView list = activity.findViewById(R.id.ry);
        assertEquals(2, list.getAdapter().getItemCount());
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("张三") && texts.contains("李四"));

        View add = activity.findViewById(R.id.tvAddAddress);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Screens.settle(300);
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (opened == null) {
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(UserNewAddAddressActivity.class.getName(), opened.getComponent().getClassName());
    }
}
