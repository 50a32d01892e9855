package com.ralsavex.module.share.platform.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.share.IShareCallback;
import com.ralsavex.module.share.Share;
import com.ralsavex.module.share.ShareException;
import com.ralsavex.module.share.platform.weibo.constant.WeiboShareConstants;
import com.ralsavex.module.share.source.ShareImageSource;
import com.ralsavex.module.share.proxy.LifecycleProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A post to a Weibo supergroup goes through the share proxy page to the Weibo app; an empty post is refused. */
@RunWith(AppTestRunner.class)
public class WeiboShareTest {

    private final List<String> results = new ArrayList<>();
    private final IShareCallback callback = new IShareCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onCancel() {
            results.add("cancel");
        }

        @Override
        public void onError(ShareException e) {
            results.add(e.getMessage());
        }
    };

    @Test
    public void aSupergroupPostReachesWeiboThroughTheProxyPageAndAnEmptyPostIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Share.create(WeiboShareConstants.WEIBO.IMAGE_WITH_TEXT).text("iPhone 13 回收").share(activity, callback);
        assertEquals("微博未安装，请安装后再试", results.remove(0));

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);

        Share.create(WeiboShareConstants.WEIBO.IMAGE_WITH_TEXT).text("").share(activity, callback);
        assertEquals("图片和文本不能同时为空", results.remove(0));

        Share.create(WeiboShareConstants.SUPERGROUP.IMAGE_WITH_TEXT).text("iPhone 13 回收").image(null)
                .sgExt("sg=100808").share(activity, callback);
        Intent proxyPage = null;
        for (int i = 0; i < 100 && proxyPage == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            proxyPage = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(proxyPage);
        ActivityController<LifecycleProxyActivity> page = Robolectric.buildActivity(LifecycleProxyActivity.class, proxyPage).setup();
        Intent post = shadowOf(page.get()).getNextStartedActivity();
        assertEquals("com.sina.weibo", post.getPackage());
        assertEquals("iPhone 13 回收", post.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("sg=100808", post.getStringExtra("sgExt"));
        page.pause().resume();
        assertEquals("success", results.remove(0));
        assertEquals(0, results.size());
    }

    /** An image file goes to Weibo as a content uri of NativeShareFileProvider, readable by the receiver. */
    @Test
    public void anImageFileReachesWeiboThroughTheNativeShareFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        File image = new File(activity.getCacheDir(), "share.jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});

        Share.create(WeiboShareConstants.WEIBO.IMAGE_WITH_TEXT).text("iPhone 13 回收").image(ShareImageSource.file(image)).share(activity, callback);
        Intent proxyPage = null;
        for (int i = 0; i < 100 && proxyPage == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            proxyPage = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(results.toString(), proxyPage);
        ActivityController<LifecycleProxyActivity> page = Robolectric.buildActivity(LifecycleProxyActivity.class, proxyPage).setup();
        Intent post = shadowOf(page.get()).getNextStartedActivity();
        assertEquals("image/*", post.getType());
        Uri uri = post.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ralbenor.hdphone.share-native-file-provider", uri.getAuthority());
        try (Cursor shared = activity.getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            shared.moveToFirst();
            assertEquals(3, shared.getLong(0));
        }
    }
}
