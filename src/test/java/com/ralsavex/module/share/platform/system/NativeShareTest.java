package com.ralsavex.module.share.platform.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.share.IShareCallback;
import com.ralsavex.module.share.ShareException;
import com.ralsavex.module.share.platform.system.channel.NativeShareMessage;
import com.ralsavex.module.share.proxy.LifecycleProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Images shared through the system chooser: the chooser opens from the share proxy page, and the
 * app that the user picks there makes the share a success even when the chooser comes back cancelled.
 */
@RunWith(AppTestRunner.class)
public class NativeShareTest {

    private final List<String> results = new ArrayList<>();
    private final IShareCallback callback = new IShareCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onCancel() {
            results.add("cancel");
        }

        @Override
        public void onError(ShareException e) {
            results.add(String.valueOf(e.getMessage()));
        }
    };

    @Test
    public void aPickInTheChooserCountsAsSharedAndNoPickAsCancelled() {
        assertEquals("success", share(true));
        assertEquals("cancel", share(false));
    }

    private String share(boolean pick) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeShareMessage message = new NativeShareMessage();
        ArrayList<Uri> images = new ArrayList<>();
        images.add(Uri.parse("content://media/external/images/1"));
        message.setImgUris(images);
        NativeShareActivityProxy.Companion.launch(activity, "imgs", message, callback);
        shadowOf(Looper.getMainLooper()).idle();
        Intent proxyPage = shadowOf(activity).getNextStartedActivity();
        assertNotNull(proxyPage);
        LifecycleProxyActivity proxy = Robolectric.buildActivity(LifecycleProxyActivity.class, proxyPage).setup().get();

        Intent chooser = shadowOf(proxy).getNextStartedActivity();
        assertNotNull("the chooser did not open: " + results, chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        if (pick) {
            proxy.sendBroadcast(new Intent("action_clicked_component").setPackage(proxy.getPackageName())
                    .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.chat", "com.example.chat.Share")));
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(proxy).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.remove(0);
    }
}
