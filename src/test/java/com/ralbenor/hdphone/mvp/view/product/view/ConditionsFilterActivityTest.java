package com.ralbenor.hdphone.mvp.view.product.view;

import static com.ralbenor.hdphone.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The attribute filter as the exchange and web pages open it: its rows come from the backend
 * stand-in's attributes and prices, and a picked attribute goes back to the opener on confirm.
 */
@RunWith(AppTestRunner.class)
public class ConditionsFilterActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheBackendAttributesAndReturnsThePickedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionsFilterActivity.class)
                .putExtra("extra_type_id", "1")
                .putExtra("extra_price", new FilterPriceBean.PriceFilterBean())
                .putExtra("extra_data", new ArrayList<FilterPropertyBean.MainBean.FilterDataBean>())
                .putExtra("extra_tag", new ArrayList<FilterPropertyBean.MainBean.FilterTag>());
        ConditionsFilterActivity activity = Robolectric.buildActivity(ConditionsFilterActivity.class, intent).setup().get();
        Screens.settle(1500);

        View rows = activity.findViewById(R.id.ryBody);
        String texts = Screens.texts(rows);
        assertTrue(texts, texts.contains("1000元以下") && texts.contains("内存") && texts.contains("256G"));

        withText(rows, "256G").performClick();
        Screens.settle(1000);
        activity.findViewById(R.id.tvSure).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        List<FilterPropertyBean.MainBean.FilterDataBean> picked = (List<FilterPropertyBean.MainBean.FilterDataBean>)
                Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("extra_data");
        assertEquals(1, picked.size());
        assertEquals("32", picked.get(0).getPvid());
    }

    /**
     * The brand row opens FiltrateBrandDialog with the stand-in's types, brands and models; the
     * attributes are asked for again with the model picked.
     */
    @Test
    public void theBrandRowOpensTheBrandDialogWhosePickedModelReloadsTheAttributes() {
        ConditionsFilterActivity activity = Robolectric.buildActivity(ConditionsFilterActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ConditionsFilterActivity.class).putExtra("extra_type_id", "1")).setup().get();
        Screens.settle(1500);
        activity.findViewById(R.id.rl_brand).performClick();
        Screens.settle(1500);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.attrFragment)
                .getChildFragmentManager().findFragmentByTag("filtrateBrand");
        View root = dialog.getDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(300);
        String shown = Screens.texts(root);
        assertTrue(shown, shown.contains("平板") && shown.contains("华为") && shown.contains("Mate 50"));

        BackendServer.clearRequests();
        View model = withText(root, "Mate 50");
        while (!model.isClickable()) {
            model = (View) model.getParent();
        }
        model.performClick();
        Screens.settle(1500);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.equals("/api/product/filter_attr") && r.query.contains("model_id=1101")));
    }
}
