package com.dortefen.lego.clientlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.lego.logic.Lego4Biz;
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class LegoClientLogTest {

    @Test
    public void keyValuePairsReachTheLogAndAnOddCountIsDropped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Lego.getInstance().init(app, LegoConfig.createBuidler()
                .setAppid("1").setProduceid("2").setChannel("test").build());
        List<String> heard = new CopyOnWriteArrayList<>();
        CountDownLatch last = new CountDownLatch(1);
        ILegoLogListener listener = (pageType, actionType, cate, dataMap) -> {
            heard.add(actionType + " " + new java.util.TreeMap<>(dataMap));
            if (actionType.equals("last")) {
                last.countDown();
            }
        };
        Lego4Biz.INSTANCE.addLogListener(listener);
        try {
            LegoClientLog.writeLog(app, "page", "odd", "a", "1", "b");
            LegoClientLog.writeLog(app, "", "noPage", "a", "1");
            LegoClientLog.writeLog(app, "page", "pairs", "a", "1", "b", null);
            LegoClientLog.writeLog(app, "page", "last");
            assertTrue(last.await(10, TimeUnit.SECONDS));
        } finally {
            Lego4Biz.INSTANCE.removeLogListener(listener);
        }
        assertEquals(List.of("pairs {a=1, b=}", "last {}"), heard);
    }
}
