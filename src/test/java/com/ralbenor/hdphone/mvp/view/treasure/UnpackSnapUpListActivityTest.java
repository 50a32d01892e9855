package com.ralbenor.hdphone.mvp.view.treasure;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpStatusParams;
import com.ralbenor.hdphone.mvp.view.treasure.adapter.UnpackSnapUpListAdapter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The unpack snap-up list opened by class: the activities of the backend stand-in, kept in step
 * with the status other pages post about them.
 */
@RunWith(AppTestRunner.class)
public class UnpackSnapUpListActivityTest {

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
    public void aStatusAnotherPagePostsChangesTheRowOfItsActivity() {
        Application app = RuntimeEnvironment.getApplication();
        UnpackSnapUpListActivity page = Robolectric.buildActivity(UnpackSnapUpListActivity.class,
                new Intent(app, UnpackSnapUpListActivity.class)).setup().get();
        RecyclerView rows = page.findViewById(R.id.rv_data);
        UnpackSnapUpListAdapter adapter = (UnpackSnapUpListAdapter) rows.getAdapter();
        Screens.settleUntil(() -> adapter.getData().size() == 2, 10000);

        // the detail page of the second activity (502, not started yet) reports it as on sale
        SnapUpStatusParams status = new SnapUpStatusParams();
        status.setActivityId("502");
        status.setActivityStatus("1");
        status.setInvoker("another page");
        RxBusEvent event = new RxBusEvent().setCode(81923);
        event.data = status;
        RxBus.post(event);
        Screens.settle(300);

        assertEquals("1", adapter.getData().get(0).getActivity_status());
        assertEquals("1", adapter.getData().get(1).getActivity_status());
    }
}
