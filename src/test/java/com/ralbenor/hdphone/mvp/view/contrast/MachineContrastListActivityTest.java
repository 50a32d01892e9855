package com.ralbenor.hdphone.mvp.view.contrast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoCommonGroup;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The machine comparison as the app's comparison link opens it (with the machine the link names
 * checked): the list comes from the backend stand-in; one checked machine is refused as too few,
 * and with a second one checked the result page shows the compared rows.
 */
@RunWith(AppTestRunner.class)
public class MachineContrastListActivityTest {

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        // The main group's route table, which names the comparison list, is not in the build yet.
        ARouter.getInstance().addRouteGroup(routes -> routes.put("/main/machine_constrast", RouteMeta.build(RouteType.ACTIVITY,
                MachineContrastListActivity.class, "/main/machine_constrast", "main", null, -1, Integer.MIN_VALUE)));
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void refusesOneMachineAndComparesTwo() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoCommonGroup.RouteCaseCommonMachineConstrast().routeByUrl(app, "{\"productId\":\"c1\"}");
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opens no page", open);
        MachineContrastListActivity list = Robolectric.buildActivity(MachineContrastListActivity.class, open).setup().get();
        Screens.settle(1500);
        Screens.layOut(list.getWindow().getDecorView());
        RecyclerView rows = list.findViewById(R.id.rv_data);
        String shown = Screens.texts(rows);
        assertTrue(shown, shown.contains("iPhone 13 128G 蓝色") && shown.contains("华为 Mate 40 256G") && shown.contains("小米 11 128G"));

        TitleBar bar = list.findViewById(R.id.tb_title);
        bar.getRightTextView().performClick();
        // Longer than the title bar's guard against a second tap.
        Screens.settle(900);
        String toast = Screens.texts(ShadowToast.getLatestToast().getView());
        assertTrue(toast, toast.contains("至少选择2台机器对比"));
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_check_status).performClick();
        bar.getRightTextView().performClick();
        Intent compare = Shadows.shadowOf(list).getNextStartedActivity();
        assertNotNull("compare opens no page", compare);
        MachineContrastResultActivity result = Robolectric.buildActivity(MachineContrastResultActivity.class, compare).setup().get();
        Screens.settle(1500);
        Screens.layOut(result.getWindow().getDecorView());
        String table = Screens.texts(result.findViewById(R.id.vht_table));
        assertTrue(table, table.contains("基本信息") && table.contains("品牌") && table.contains("苹果") && table.contains("华为")
                && table.contains("6.5英寸") && table.contains("华为 Mate 40 256G"));
    }
}
