package com.ralbenor.platformsdk.logic.core.http.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The app's debug host switch, which the tests and the start use to reach the backend stand-in. */
@RunWith(AppTestRunner.class)
public class DebugChangeHostInterceptorTest {

    private static final String URL = "https://m.shop.example/zzopen/b2cmall_msgcenter/imNotify?uid=7";

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void mockModeSendsEveryRequestToTheDebugHostOverHttpKeepingTheOriginalHost() throws Exception {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DebugChangeHostInterceptor()).build();

        try (Response response = client.newCall(new Request.Builder().url(URL).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("\"code\""));
        }
        List<BackendServer.Request> sent = BackendServer.requests();
        BackendServer.Request last = sent.get(sent.size() - 1);
        assertEquals("m.shop.example", last.host);
        assertEquals("/zzopen/b2cmall_msgcenter/imNotify", last.path);
        assertEquals("uid=7", last.query);
    }

    @Test
    public void withMockModeOffTheRequestPassesUnchanged() throws Exception {
        // The app starts in mock mode when a backend host is set (DebugUtil), as under the tests.
        DebugHostManage.getInstance().setMockEnabled(false);
        String[] seen = new String[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DebugChangeHostInterceptor())
                .addInterceptor(chain -> {
                    seen[0] = chain.request().url().toString();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204)
                            .message("").body(ResponseBody.create(new byte[0], null)).build();
                })
                .build();

        client.newCall(new Request.Builder().url(URL).build()).execute().close();

        assertEquals(URL, seen[0]);
        assertTrue(BackendServer.requests().isEmpty());
    }
}
