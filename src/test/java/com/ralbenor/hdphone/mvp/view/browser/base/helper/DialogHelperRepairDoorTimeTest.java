package com.ralbenor.hdphone.mvp.view.browser.base.helper;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanmetra.module_repair.view.order.commit.RepairTimeSelectorDialogFragment;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_repair.RepairDoorTimeSelectedData;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's door-time call (the browser's bridge hands it to {@code DialogHelper}) opens the
 * repair time picker by its route, which shows the backend stand-in's days and the slots of the
 * day the page names.
 */
@RunWith(AppTestRunner.class)
public class DialogHelperRepairDoorTimeTest {

    @Before
    public void signIn() {
        Splash.agreed();
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    @After
    public void signOut() {
        UserInfoHelper.setLogout();
    }

    @Test
    public void theDoorTimeCallShowsThePickerWithTheDays() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page hands back the day and slot it showed last: the first day, its second slot.
        RepairDoorTimeSelectedData shown = new RepairDoorTimeSelectedData();
        shown.dateIndex = "0";
        shown.timeIndex = "1";
        DialogHelper.showRepairDoorTimeDialog(page, page.getSupportFragmentManager(), shown);
        Fragment picker = page.getSupportFragmentManager().findFragmentByTag("repair_door_time_dialog");
        assertTrue("no time picker shown: " + picker, picker instanceof RepairTimeSelectorDialogFragment);
        View root = picker.requireView().getRootView();
        Screens.settleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Screens.texts(root).contains("14:00-16:00");
        }, 5000);
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("12月15日") && texts.contains("14:00-16:00"));
    }
}
