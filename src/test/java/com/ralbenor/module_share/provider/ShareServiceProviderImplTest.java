package com.ralbenor.module_share.provider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** A page shares a link to QQ through the app's share service, found by the router; without QQ installed the page hears the error. */
@RunWith(AppTestRunner.class)
public class ShareServiceProviderImplTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void aLinkSharedToQQReachesTheShareServiceAndTellsThePageQQIsMissing() {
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
