package com.ralbenor.module_share.provider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralsavex.module.share.platform.qq.ZZQQShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A page shares a link to QQ through the app's share service, found by the router; without QQ installed the page hears the error. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareServiceProviderImplTest {

    @Test
    public void aLinkSharedToQQReachesTheShareServiceAndTellsThePageQQIsMissing() {
        new RouterTask().run();
        ZZQQShare.INSTANCE.init("1101234567");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        ShareMediaObject link = new ShareMediaObject(ShareMediaType.WEBPAGE);
        link.setTitle("iPhone 13 回收");
        link.setUrl("https://m.secondhand.example/p/1");

        ZLJShareAction.with(activity).setPlatform(ThirdShareEnum.QQ).setMedia(link).setCallback(new ZLJShareListener() {
            @Override
            public void onCancel(ThirdShareEnum thirdShareEnum) {
                heard.add("cancel");
            }

            @Override
            public void onError(ThirdShareEnum thirdShareEnum, Throwable throwable) {
                heard.add(thirdShareEnum.name() + ": " + throwable.getMessage());
            }

            @Override
            public void onResult(ThirdShareEnum thirdShareEnum) {
                heard.add("result");
            }
        }).share();

        assertEquals(List.of("QQ: QQ未安装，请安装后再试"), heard);
    }
}
