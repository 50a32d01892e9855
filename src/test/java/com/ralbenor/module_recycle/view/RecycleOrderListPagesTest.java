package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.common.RecycleConstant;
import com.ralbenor.module_recycle.view.renew.OnDoorRenewOrderDetailActivity;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The pages a signed-in user's recycle order list ("/recycle/orderList") opens: an order to mail
 * ("我要发货") opens the self-send page with the backend's receiving address, a mailed order
 * ("查看物流") its tracking, an order to send back ("填写回寄地址") the return address form with the
 * backend's provinces, an order whose pickup failed its courier booking, and the title's
 * exchange orders link the exchange order list and its orders.
 */
@RunWith(AppTestRunner.class)
public class RecycleOrderListPagesTest {

    private Application app;

    @Before
    public void pastTheSplashSignedIn() {
        Splash.agreed();
        app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    private RecycleOrderListActivity openList() {
        ARouter.getInstance().build("/recycle/orderList").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleOrderListActivity list = Robolectric.buildActivity(RecycleOrderListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("Mate 40 Pro 256G"), 8000);
        return list;
    }

    private static Intent tap(Activity page, String text) {
        View button = Screens.withText(page.getWindow().getDecorView(), text);
        assertNotNull(Screens.tree(page.getWindow().getDecorView()), button);
        button.performClick();
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(text + " opens nothing", opened);
        return opened;
    }

    private static <T extends Activity> T show(Class<T> type, Intent intent, String expected) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains(expected), 8000);
        return page;
    }

    /** 我要发货: the receiving address to mail the phone to; no express company picked is refused. */
    @Test
    public void deliverOpensTheSelfSendPageWithTheReceivingAddress() {
        Intent intent = tap(openList(), "我要发货");
        assertEquals("R1001", intent.getStringExtra("extra_re_order_no"));
        RecycleSelfSendActivity page = show(RecycleSelfSendActivity.class, intent, "深圳市南山区科技园1号回收中心");

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("深圳市南山区科技园1号回收中心") && texts.contains("0755-86000000"));
        assertNotNull(Screens.asked("/address/get_send_address"));
        assertTrue(Screens.asked("/address/get_send_address").query.contains("re_order_no=R1001"));

        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(300);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请选择物流公司"));
    }

    /** 查看物流: the order's tracking from the backend. */
    @Test
    public void seeLogisticsOpensTheOrdersTracking() {
        Intent intent = tap(openList(), "查看物流");
        assertEquals("R1002", intent.getStringExtra("extra_re_order_no"));
        RecycleLogisticsProgressActivity page = show(RecycleLogisticsProgressActivity.class, intent, "快件已到达深圳转运中心");

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("运输中") && texts.contains("快件已到达深圳转运中心") && texts.contains("已揽收"));
        assertTrue(Screens.asked("/order/order_track").query.contains("re_order_no=R1002"));
    }

    /** 填写回寄地址: the form's picker offers the backend's provinces; a form without a name is refused. */
    @Test
    public void returnAddressOpensTheFormWithTheProvinces() {
        Intent intent = tap(openList(), "填写回寄地址");
        assertEquals("R1003", intent.getStringExtra("extra_re_order_no"));
        SalesReturnAddressActivity page = show(SalesReturnAddressActivity.class, intent, "填写退回地址");
        Screens.settleUntil(() -> Screens.asked("/address/get_address_list") != null, 5000);
        Screens.settle(500);

        page.findViewById(R.id.tv_address).performClick();
        Screens.settle(500);
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Screens.texts(wheels), Screens.texts(wheels).contains("城市选择"));
        NumberPicker provinces = (NumberPicker) ((ViewGroup) wheels.getChildAt(1)).getChildAt(0);
        assertEquals(List.of("广东省", "北京市"), Arrays.asList(provinces.getDisplayedValues()));

        page.findViewById(R.id.tv_sure).performClick();
        Screens.settle(300);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请填写收件人姓名"));
    }

    /**
     * The title's exchange orders link: the trade-in orders from the backend; an on-door trade-in
     * tapped opens its order, whose "确认收款" opens the receipt confirmation with its payment.
     */
    @Test
    public void exchangeOrdersLinkOpensTheExchangeOrderList() {
        RecycleOrderListActivity list = openList();
        list.findViewById(R.id.tv_right).performClick();
        Screens.settle(300);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        RecycleExchangeOrderListActivity page = show(RecycleExchangeOrderListActivity.class, intent, "iPhone 15 128G 黑色");

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 15 128G 黑色") && texts.contains("iPhone 11 64G") && texts.contains("验机完成"));

        RecyclerView orders = page.findViewById(R.id.exchange_recycle);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle(300);
        intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("R1006", intent.getStringExtra("extra_re_order_no"));
        OnDoorRenewOrderDetailActivity order = show(OnDoorRenewOrderDetailActivity.class, intent, "确认收款");

        RecycleConfirmReceiptDialogActivity receipt = show(RecycleConfirmReceiptDialogActivity.class, tap(order, "确认收款"), "1200.00");
        texts = Screens.texts(receipt.getWindow().getDecorView());
        assertTrue(texts, texts.contains("支付宝") && texts.contains("138****0000") && texts.contains("确认后款项将在24小时内到账"));
    }

    /**
     * A pickup that failed: the order tapped in the list opens its detail, whose re-booking button
     * opens the courier booking page with the backend's receiving address.
     */
    @Test
    public void failedPickupsOrderOpensTheCourierBooking() {
        RecycleOrderListActivity list = openList();
        View row = Screens.withText(list.getWindow().getDecorView(), "SAMSUNG Galaxy S21 128G");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(300);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("R1005", intent.getStringExtra("extra_re_order_no"));
        RecycleOrderDetailActivity detail = show(RecycleOrderDetailActivity.class, intent, "重新预约上门");

        Intent booking = tap(detail, "重新预约上门");
        assertEquals("sf_upper_door", booking.getStringExtra(RecycleConstant.INSTANCE.getExtraLogisticsModeKey()));
        RecycleLogisticsAddActivity page = show(RecycleLogisticsAddActivity.class, booking, "深圳市南山区科技园1号回收中心");
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("预约快递上门") && texts.contains("回收中心") && texts.contains("0755-86000000"));

        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(300);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请选择取件地址"));
    }
}
