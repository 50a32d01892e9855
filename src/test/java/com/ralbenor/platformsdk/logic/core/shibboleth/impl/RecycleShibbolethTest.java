package com.ralbenor.platformsdk.logic.core.shibboleth.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.dialog.RecShibbolethDialog;
import com.ralbenor.module_recycle.view.RecycleCommentActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.ui.base.dialog.bean.RecShibbolethBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The recycle shibboleth's answer opens the recycle dialog through its route: the dialog shows the
 * item from the answer and closes on its close icon; no answer opens nothing.
 */
@RunWith(AppTestRunner.class)
public class RecycleShibbolethTest {

    private static final String TAG = "recycle_shibboleth_dialog";

    @Test
    public void showsTheAnsweredItemAndClosesOnItsIcon() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        Intent intent = new Intent(app, RecycleCommentActivity.class).putExtra("extra_re_order_no", "R100");
        RecycleCommentActivity host = Robolectric.buildActivity(RecycleCommentActivity.class, intent).setup().get();
        RecycleShibboleth shibboleth = new RecycleShibboleth();

        shibboleth.showDialog(host, new NewBaseResponse<>());
        Screens.settle(300);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(TAG));

        NewBaseResponse<RecShibbolethBean> response = new NewBaseResponse<>();
        response.data = new RecShibbolethBean("回收口令", "1", null, "iPhone 13", null, "3999", "4999", "去回收",
                "https://m.example/recycle");
        shibboleth.showDialog(host, response);
        Screens.settle(300);
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag(TAG);
        assertTrue(String.valueOf(dialog), dialog instanceof RecShibbolethDialog);
        String texts = Screens.texts(dialog.getView());
        assertTrue(texts, texts.contains("回收口令") && texts.contains("iPhone 13") && texts.contains("3999")
                && texts.contains("去回收"));

        dialog.getView().findViewById(R.id.iv_close).performClick();
        Screens.settle(300);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
