package com.ralsavex.base.share.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/**
 * A share needs the page it starts from: one without it is refused at once with the parameter
 * error, before any platform is created, and nothing is left sharing.
 */
@RunWith(AppTestRunner.class)
public class ZZShareTest {

    @Test
    public void aShareWithoutItsPageIsRefusedWithTheParameterError() {
        List<String> failures = new ArrayList<>();
        AbsShareLifecycleListener listener = new AbsShareLifecycleListener() {
            @Override
            public void onFailure(ShareInfoProxy proxy, String errorMsg) {
                failures.add(errorMsg);
            }
        };
        ShareInfoProxy proxy = new ShareInfoProxy();
        proxy.setPlatform(SharePlatform.WEIXIN);
        proxy.setShareUrl("https://m.example/p/1");

        ZZShare.share(proxy, listener);

        assertEquals(1, failures.size());
        assertEquals("参数错误", failures.get(0));
        assertFalse(ZZShare.isSharing());
    }
}
