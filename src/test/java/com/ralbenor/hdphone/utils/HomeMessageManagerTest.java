package com.ralbenor.hdphone.utils;

import static org.junit.Assert.assertEquals;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.util.IHomeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The message count that the home title's badge observes: an added observer hears it, a removed one no more. */
@RunWith(AppTestRunner.class)
public class HomeMessageManagerTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void addedObserversHearTheCountUntilRemoved() {
        List<Integer> counts = new ArrayList<>();
        IHomeMessage.OnMessageObserver observer = new IHomeMessage.OnMessageObserver() {
            @Override
            public void onMessageReceived(int type, String message) {
                counts.add(type);
            }

            @Override
            public void onBadgeChanged(int number) {
            }
        };
        IHomeMessage manager = HomeMessageManager.getInstance();
        manager.addObserver(observer);
        // Nobody is signed in: the count is 0, with no message page to open.
        manager.init();
        Screens.settle(200);
        assertEquals(1, counts.size());
        assertEquals(0, (int) counts.get(0));

        manager.removeObserver(observer);
        manager.init();
        Screens.settle(200);
        assertEquals(1, counts.size());
    }
}
