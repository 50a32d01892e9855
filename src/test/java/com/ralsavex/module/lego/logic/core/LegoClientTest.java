package com.ralsavex.module.lego.logic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortefen.lego.clientlog.Lego;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.dortefen.lego.clientlog.LegoConfig;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralsavex.module.lego.logic.Lego4Biz;
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener;
import com.ralsavex.module.processutil.impl.UtilExport;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * The Lego log client: when the network comes back its LegoReceiver uploads the kept logs; a log
 * written in another process reaches the main process's client through LegoService.
 */
@RunWith(AppTestRunner.class)
public class LegoClientTest {

    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final ILegoLogListener listener = (pageType, actionType, cate, dataMap) -> heard.add(pageType + "/" + actionType + " " + dataMap);
    private final String processName = ReflectionHelpers.getField(UtilExport.PROCESS, "processName");

    @Before
    public void initTheClient() {
        Application app = RuntimeEnvironment.getApplication();
        String sendUrl = "http://" + System.getProperty("backend.host") + ":" + AppTestRunner.PORT + "/v1/coke";
        // The start (an earlier test's, in this JVM) made the client and registered its network receiver
        // with its own Application, which Robolectric replaces for each test: this client starts as a new process's.
        ReflectionHelpers.setField(Lego4Biz.INSTANCE, "legoClient", null);
        ((AtomicBoolean) ReflectionHelpers.getStaticField(LegoClient.class, "isRegisterConnectivityChange")).set(false);
        Lego.getInstance().init(app, LegoConfig.createBuidler()
                .setAppid("1").setProduceid("2").setChannel("test").setSendUrl(sendUrl).build());
        Lego4Biz.INSTANCE.addLogListener(listener);
    }

    @After
    public void tearDown() {
        Lego4Biz.INSTANCE.removeLogListener(listener);
        ReflectionHelpers.setField(UtilExport.PROCESS, "processName", processName);
    }

    @Test
    public void theKeptLogsAreUploadedWhenTheNetworkComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        BackendServer.clearRequests();
        LegoClientLog.writeLog(app, "home", "show", "tab", "1");
        Screens.settleUntil(() -> !heard.isEmpty(), 5000);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.settle(500);
        assertTrue(uploads().isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.settleUntil(() -> !uploads().isEmpty(), 10000);
        assertEquals(1, uploads().size());
        assertTrue(uploads().get(0).body.contains("name=\"logfile\""));
    }

    private static List<BackendServer.Request> uploads() {
        return BackendServer.requests().stream().filter(r -> r.path.equals("/v1/coke")).collect(Collectors.toList());
    }

    @Test
    public void aLogOfAnotherProcessReachesTheClientThroughLegoService() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(UtilExport.PROCESS, "processName", app.getPackageName() + ":push");
        LegoClientLog.writeLog(app, "home", "show", "tab", "1");
        Intent toService = shadowOf(app).getNextStartedService();
        assertEquals(LegoService.class.getName(), toService.getComponent().getClassName());
        assertTrue(heard.isEmpty());

        ReflectionHelpers.setField(UtilExport.PROCESS, "processName", app.getPackageName());
        Robolectric.buildService(LegoService.class, toService).create().startCommand(0, 1);
        Screens.settleUntil(() -> !heard.isEmpty(), 5000);
        assertEquals(List.of("home/show {tab=1}"), heard);
    }
}
