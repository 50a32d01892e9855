package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.model.PayCompleteViewModel;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBackPayCompleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The black-card payment result, opened as the compensation and penalty pages open it (the result
 * under "viewModel"): the texts of its jump type, with the hint and the second button hidden when
 * the result has none.
 */
@RunWith(AppTestRunner.class)
public class LeaseBackPayCompleteActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static LeaseBackPayCompleteActivity open(PayCompleteViewModel viewModel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseBackPayCompleteActivity.class)
                .putExtra("viewModel", viewModel);
        LeaseBackPayCompleteActivity activity =
                Robolectric.buildActivity(LeaseBackPayCompleteActivity.class, intent).setup().get();
        Screens.settle(300);
        return activity;
    }

    @Test
    public void showsTheResultOfItsJumpTypeAndHidesWhatItLacks() {
        LeaseBackPayCompleteActivity paid = open(new PayCompleteViewModel.Builder("支付-赔偿").setHint("").build());
        String texts = Screens.texts(paid.getWindow().getDecorView());
        assertTrue(texts, texts.contains("支付成功") && texts.contains("查看详情") && texts.contains("随便逛逛"));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_hint).getVisibility());

        LeaseBackPayCompleteActivity penalty = open(new PayCompleteViewModel.Builder("支付-违约金").build());
        texts = Screens.texts(penalty.getWindow().getDecorView());
        assertTrue(texts, texts.contains("请尽快归还设备，避免再次产生逾期费用") && texts.contains("继续归还"));
        assertEquals(View.GONE, penalty.findViewById(R.id.tv_go_back).getVisibility());
    }

    @Test
    public void opensAndResumesWithoutAResult() {
        LeaseBackPayCompleteActivity page = open(null);
        assertFalse(page.isFinishing());
    }
}
