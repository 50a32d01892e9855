package com.lanmetra.module_repair.view.order.commit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetra.module_repair.R;
import com.lanmetra.module_repair.common.RepairHelper;
import com.lanmetra.module_repair.view.fault.RepairSelectFaultActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The repair order as a signed-in user books it from the fault selection: the order page shows
 * the backend stand-in's model, repair way and total, and refuses to submit before an address is
 * chosen, without asking the backend to create the order.
 */
@RunWith(AppTestRunner.class)
public class RepairOrderCommitActivityTest {

    @Before
    public void signedInPastTheSplash() {
        Splash.agreed();
        Application app = RuntimeEnvironment.getApplication();
        // Signed in as the login does it: the login with its token saved, then the flag.
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    @After
    public void signOut() {
        UserInfoHelper.setLogout();
    }

    @Test
    public void showsTheOrderAndNeedsAnAddress() {
        Application app = RuntimeEnvironment.getApplication();
        RepairHelper.INSTANCE.openFaultSelect(app, "102", null, null);
        RepairSelectFaultActivity faults = Robolectric.buildActivity(RepairSelectFaultActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(1500);
        Screens.layOut(faults.getWindow().getDecorView());
        ((RecyclerView) faults.findViewById(R.id.rv_fault)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.icon_iv).performClick();
        Screens.settle(1500);
        faults.findViewById(R.id.book_fl).performClick();
        Screens.settle(300);
        Intent book = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("booking opens no page", book);

        RepairOrderCommitActivity order = Robolectric.buildActivity(RepairOrderCommitActivity.class, book).setup().get();
        Screens.settle(1500);
        Screens.layOut(order.getWindow().getDecorView());
        String texts = Screens.texts(order.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 12") && texts.contains("更换外屏") && texts.contains("¥299"));

        order.findViewById(R.id.pay_button).performClick();
        Screens.settle(600);
        String toast = Screens.texts(ShadowToast.getLatestToast().getView());
        assertTrue(toast, toast.contains("请选择上门维修地址"));
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/v1/order/create_order")));
    }
}
