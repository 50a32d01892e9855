package com.ralsavex.module.push.honor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.core.CommonsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * ZZHonorMessageService (declared for Honor's messaging event) keeps a new token and hands it to the
 * app's push receivers; an empty token hands on the one kept before.
 */
@RunWith(AppTestRunner.class)
public class ZZHonorMessageServiceTest {

    @After
    public void tearDown() {
        CommonsUtil.getSp(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void aNewTokenIsKeptAndAnEmptyOneHandsOnTheKeptOne() {
        Application app = RuntimeEnvironment.getApplication();
        ZZHonorMessageService service = Robolectric.setupService(ZZHonorMessageService.class);
        int before = shadowOf(app).getBroadcastIntents().size();

        service.onNewToken("HONOR-TOKEN-1");
        service.onNewToken(null);

        assertEquals("HONOR-TOKEN-1", CommonsUtil.getString(app, "honor_token", null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 2, sent.size());
        for (Intent token : sent.subList(before, before + 2)) {
            assertEquals("com.dortefen.ralsavex.push.common", token.getAction());
            assertEquals(2, token.getIntExtra("push_ext_channel", 0));
            assertEquals("HONOR-TOKEN-1", token.getStringExtra("push_value"));
        }
    }
}
