package com.ralbenor.platformsdk.logic.core.http.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The signature that the app puts on its requests, as the backend receives them. */
@RunWith(AppTestRunner.class)
public class ApiSignInterceptorTest {

    private static final String PATH = "/zzopen/b2cmall_msgcenter/imNotify";

    private OkHttpClient client;

    @Before
    public void toBackend() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        client = new OkHttpClient.Builder()
                .addInterceptor(new ApiSignInterceptor())
                .addInterceptor(new DebugChangeHostInterceptor())
                .build();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    private BackendServer.Request send(String url) throws Exception {
        try (Response ignored = client.newCall(new Request.Builder().url(url).build()).execute()) {
            List<BackendServer.Request> sent = BackendServer.requests();
            return sent.get(sent.size() - 1);
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void getRequestsAreSignedOverTheirSortedParametersExceptOnTheAppDomain() throws Exception {
        BackendServer.Request signed = send("https://m.shop.example" + PATH + "?uid=7&cate=phone");
        String expected = md5("cate=phone&uid=7" + "YOUR_API_SIGN_SALT");
        assertEquals("uid=7&cate=phone&x_api_sign=" + expected, signed.query);

        BackendServer.Request own = send("https://api.example" + PATH + "?uid=7");
        assertEquals("api.example", own.host);
        assertFalse(own.query.contains("x_api_sign"));
    }
}
