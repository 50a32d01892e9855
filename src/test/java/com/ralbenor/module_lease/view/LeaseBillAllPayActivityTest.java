package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAllBillActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBillAllPayActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBillDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseHomeActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeasePayCompleteActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The all-paid page as an order's bill detail opens it: the detail (opened from all the bills)
 * reloads the order's bills when a payment's complete page (as the pay page opens it once paid)
 * posts the pay event, and with every bill of the backend's answer paid it opens the all-paid
 * page, whose link goes back to the lease home.
 */
@RunWith(AppTestRunner.class)
public class LeaseBillAllPayActivityTest {

    @Before
    public void pastTheSplashSignedIn() {
        Splash.agreed();
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    @Test
    public void payEventForAPaidOffOrderOpensTheAllPaidPage() {
        Application app = RuntimeEnvironment.getApplication();
        LeaseAllBillActivity bills = Robolectric.buildActivity(LeaseAllBillActivity.class,
                new Intent(app, LeaseAllBillActivity.class)).setup().get();
        View billsRoot = bills.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(billsRoot)).contains("iPhone 13 128G 星光色"), 5000);
        View row = Screens.shownWithText(billsRoot, Screens.texts(billsRoot).lines()
                .filter(line -> line.contains("iPhone 13 128G 星光色")).findFirst().get());
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseBillDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("LO456", intent.getStringExtra("extra_order_no"));
        LeaseBillDetailActivity detail = Robolectric.buildActivity(LeaseBillDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("已还1794元"), 5000);
        assertTrue(Screens.texts(root), Screens.texts(root).contains("第6期"));

        Intent paid = new Intent(app, LeasePayCompleteActivity.class)
                .putExtra("jumpType", -1)
                .putExtra("payEvent", 16385)
                .putExtra("payEventData", "LO456")
                .putExtra("extra_order_no", "LO456");
        Robolectric.buildActivity(LeasePayCompleteActivity.class, paid).setup();
        Screens.settleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 10000);
        long asked = backend.BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/bill_info") && r.toString().contains("LO456")).count();
        assertEquals("the bills were not asked again", 2, asked);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the all-paid page did not open", opened);
        assertEquals(LeaseBillAllPayActivity.class.getName(), opened.getComponent().getClassName());

        LeaseBillAllPayActivity page = Robolectric.buildActivity(LeaseBillAllPayActivity.class, opened).setup().get();
        String texts = Screens.texts(Screens.layOut(page.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("还款完成") && texts.contains("您的账单已全部还清"));
        page.findViewById(R.id.tv_return_lease_home).performClick();
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LeaseHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
