package com.ralbenor.hdphone.mvp.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.BackendServer;

/**
 * The warranty cards of the user's phones: the list comes from the backend stand-in, and the
 * retry button loads it again without showing the rows twice.
 */
@RunWith(AppTestRunner.class)
public class WarrantyCardActivity2Test {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheCardsAndARetryDoesNotRepeatThem() {
        WarrantyCardActivity2 activity = Robolectric.buildActivity(WarrantyCardActivity2.class).setup().get();
        Screens.settle(1500);

        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.equals("/zz/transfer/getGuaranteeList")));
        ListView list = activity.findViewById(R.id.lv_data);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_no).getVisibility());
        assertTrue(Screens.texts(list.getAdapter().getView(0, null, list)).contains("iPhone 13 128G 蓝色"));

        activity.findViewById(R.id.refresh_net).performClick();
        Screens.settle(1500);
        assertEquals(1, list.getAdapter().getCount());
    }
}
