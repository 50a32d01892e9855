package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBankCardManageActivity;
import com.ralbenor.platformsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/**
 * The bound bank card page, opened as the card list opens it (the card row as JSON and its
 * index): it shows the card by its last four digits, and unbinding asks first, then sends the
 * card's bind id and closes.
 */
@RunWith(AppTestRunner.class)
public class LeaseBankCardManageActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheCardAndUnbindsItAfterConfirming() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseBankCardManageActivity.class)
                .putExtra("extra_data", "{\"itemType\":1,\"position\":0,\"bind_title\":\"解除绑定\","
                        + "\"bind_content\":\"解除后将无法使用该卡代扣\",\"list\":[{\"bank_name\":\"招商银行\","
                        + "\"bank_type_name\":\"储蓄卡\",\"card_id\":\"6214830112345678\",\"bind_id\":\"b7\"}]}")
                .putExtra("extra_position", 0);
        LeaseBankCardManageActivity activity =
                Robolectric.buildActivity(LeaseBankCardManageActivity.class, intent).setup().get();
        Screens.settle(500);
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("招商银行"));
        assertTrue(texts, texts.contains("**** **** **** 5678"));

        // The unbind row is the second item; a tap asks before anything is sent.
        androidx.recyclerview.widget.RecyclerView list =
                activity.findViewById(com.ralbenor.module_lease.R.id.rv_bank_card_content);
        int before = BackendServer.requests().size();
        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("解除后将无法使用该卡代扣"));
        assertEquals(before, BackendServer.requests().size());

        dialog.findViewById(R.id.btn_confirm).performClick();
        Screens.settle(3000);
        List<BackendServer.Request> sent = BackendServer.requests();
        BackendServer.Request last = sent.get(sent.size() - 1);
        assertEquals("/api/user/un_bind", last.path);
        assertTrue(last.query, last.query.contains("bind_id=b7"));
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("解除成功"));
        assertTrue(activity.isFinishing());
    }
}
