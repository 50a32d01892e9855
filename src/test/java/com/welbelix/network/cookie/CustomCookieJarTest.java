package com.welbelix.network.cookie;

import static org.junit.Assert.assertEquals;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** The network library's cookie jar keeps a host's cookies across responses. */
@RunWith(AppTestRunner.class)
public class CustomCookieJarTest {

    @Test
    public void aLaterResponseSettingOneCookieKeepsTheSessionCookie() {
        HttpUrl url = HttpUrl.get("https://api.example.com/login");
        CustomCookieJar jar = new CustomCookieJar();
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "SESSION=abc; Path=/")));
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "theme=dark; Path=/")));

        List<String> sent = new ArrayList<>();
        for (Cookie cookie : jar.loadForRequest(HttpUrl.get("https://api.example.com/user"))) {
            sent.add(cookie.name() + "=" + cookie.value());
        }
        Collections.sort(sent);
        assertEquals("[SESSION=abc, theme=dark]", sent.toString());
    }
}
