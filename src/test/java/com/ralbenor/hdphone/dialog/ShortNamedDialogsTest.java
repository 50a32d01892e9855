package com.ralbenor.hdphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.CommonUseDialogBean;
import com.ralbenor.hdphone.mvp.view.product.dialog.SureOrderDetentionDialog;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.welbelix.module_calculate.dialog.CalculateGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Dialogs once written against the base dialog's short names, now on its readable hooks. */
@RunWith(AppTestRunner.class)
public class ShortNamedDialogsTest {

    /**
     * The order page's leave prompt: its layout, texts and buttons come through getLayoutId(),
     * findViews() and initData().
     */
    @Test
    public void detentionDialogShowsTheBeanAndReportsTheTappedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUseDialogBean bean = new CommonUseDialogBean();
        bean.setTitle("确认离开");
        bean.setContent("订单还未支付");
        bean.setCancel("离开");
        bean.setSure("继续支付");
        SureOrderDetentionDialog dialog = new SureOrderDetentionDialog(activity, bean);
        dialog.show();
        Screens.settle(100);

        String texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts, texts.contains("确认离开") && texts.contains("订单还未支付") && texts.contains("继续支付"));
        // No listener yet: the tap is ignored.
        dialog.findViewById(R.id.tv_sure).performClick();

        List<String> taps = new ArrayList<>();
        dialog.setOnDialogClick(new SureOrderDetentionDialog.OnDialogClick() {
            @Override
            public void onSureClick() {
                taps.add("sure");
            }

            @Override
            public void onCancelClick() {
                taps.add("cancel");
            }
        });
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of("cancel"), taps);
    }

    /**
     * The calculator's guide covers the screen from the bottom (getLayoutId(), getDialogWidth(),
     * getDialogHeight()) and closes on "know".
     */
    @Test
    public void calculatorGuideCoversTheScreenAndClosesOnKnow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalculateGuideDialog dialog = new CalculateGuideDialog(activity);
        dialog.show();
        Screens.settle(100);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(ScreenUtils.getScreenWidth(), lp.width);
        assertEquals(ScreenUtils.getScreenHeight(), lp.height);
        assertEquals(Gravity.BOTTOM, lp.gravity);

        dialog.findViewById(com.welbelix.module_calculate.R.id.tvKnow).performClick();
        Screens.settle(100);
        assertFalse(dialog.isShowing());
    }
}
