package com.ralsavex.module.push.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.core.CommonsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * VIPushReceiver (declared in the manifest) gets the registration id from the vivo SDK: it keeps it,
 * binds the user's alias and hands the id to the app's push receivers; an empty id is not kept.
 */
@RunWith(AppTestRunner.class)
public class VIPushReceiverTest {

    @After
    public void tearDown() {
        CommonsUtil.getSp(RuntimeEnvironment.getApplication()).edit().clear().commit();
        ReflectionHelpers.setStaticField(CommonsUtil.class, "ALIAS", null);
    }

    @Test
    public void theRegistrationIdIsKeptAndHandedOnAndAnEmptyOneIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        CommonsUtil.putString(app, "alias", "u10001");
        VIPushReceiver receiver = new VIPushReceiver();

        receiver.onReceiveRegId(app, "");
        assertNull(CommonsUtil.getString(app, "vivo_token", null));

        int before = shadowOf(app).getBroadcastIntents().size();
        receiver.onReceiveRegId(app, "VIVO-REG-1");
        assertEquals("VIVO-REG-1", CommonsUtil.getString(app, "vivo_token", null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        Intent token = sent.get(before);
        assertEquals("com.dortefen.ralsavex.push.common", token.getAction());
        assertEquals(2, token.getIntExtra("push_type", -1));
        assertEquals(16777216, token.getIntExtra("push_ext_channel", 0));
        assertEquals("VIVO-REG-1", token.getStringExtra("push_value"));
    }
}
