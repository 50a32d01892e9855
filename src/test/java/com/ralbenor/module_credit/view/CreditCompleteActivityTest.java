package com.ralbenor.module_credit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_credit.R;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditCompleteActivity;
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditCompleteViewModel;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The result page of a failed identity check, as the procedure pages open it with the view model
 * of the server's answer: its texts shown, empty buttons hidden; confirming a 2002 failure tells
 * the flow (event 196610) and closes.
 */
@RunWith(AppTestRunner.class)
public class CreditCompleteActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheFailureAndConfirmTellsTheFlow() {
        CreditCompleteViewModel model = new CreditCompleteViewModel.Builder(CreditCompleteViewModel.TYPE_FAILURE_HUACE_ELEMENT_2002)
                .setTitleBar2("审核结果").setTitle2("验证失败").setHint2("姓名与身份证号不一致")
                .setConfirm2("重新认证").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditCompleteActivity.class)
                .putExtra(CreditCompleteViewModel.JUMP_VIEW_MODEL, model);
        CreditCompleteActivity activity =
                Robolectric.buildActivity(CreditCompleteActivity.class, intent).setup().get();

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("审核结果") && texts.contains("验证失败")
                && texts.contains("姓名与身份证号不一致") && texts.contains("重新认证"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_go_back).getVisibility());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        List<Integer> codes = new ArrayList<>();
        Disposable watch = RxBus.observe(RxBusEvent.class).subscribe(e -> codes.add(e.code));
        try {
            activity.findViewById(R.id.tv_confirm).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            watch.dispose();
        }
        assertTrue(codes.toString(), codes.contains(196610));
        assertTrue(activity.isFinishing());
    }
}
