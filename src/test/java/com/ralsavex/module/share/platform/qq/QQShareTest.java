package com.ralsavex.module.share.platform.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.share.IShareCallback;
import com.ralsavex.module.share.Share;
import com.ralsavex.module.share.ShareException;
import com.ralsavex.module.share.platform.qq.constant.QQShareConstants;
import com.ralsavex.module.share.proxy.LifecycleProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A link shared to a QQ chat goes through the share proxy page to the QQ SDK, whose answer comes back. */
@RunWith(AppTestRunner.class)
public class QQShareTest {

    private final List<String> errors = new ArrayList<>();
    private final IShareCallback callback = new IShareCallback() {
        @Override
        public void onSuccess() {
            errors.add("success");
        }

        @Override
        public void onCancel() {
            errors.add("cancel");
        }

        @Override
        public void onError(ShareException e) {
            errors.add(e.getMessage());
        }
    };

    @Test
    public void aLinkShareReachesQQThroughTheProxyPageAndALinkWithoutTitleIsRefused() throws Exception {
        ZZQQShare.INSTANCE.init("1101234567");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Share.create(QQShareConstants.SESSION.LINK).title("iPhone 13 回收").url("https://m.example/p/1", false)
                .share(activity, callback);
        assertEquals("QQ未安装，请安装后再试", errors.remove(0));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        Share.create(QQShareConstants.SESSION.LINK).url("https://m.example/p/1", false).share(activity, callback);
        assertEquals("标题不能为空", errors.remove(0));

        Share.create(QQShareConstants.SESSION.LINK).title("iPhone 13 回收").url("https://m.example/p/1", false)
                .share(activity, callback);
        Intent proxyPage = null;
        for (int i = 0; i < 100 && proxyPage == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            proxyPage = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(proxyPage);
        assertEquals(LifecycleProxyActivity.class.getName(), proxyPage.getComponent().getClassName());
        Robolectric.buildActivity(LifecycleProxyActivity.class, proxyPage).setup();
        assertEquals("QQ is not installed", errors.remove(0));
        assertEquals(0, errors.size());
    }
}
