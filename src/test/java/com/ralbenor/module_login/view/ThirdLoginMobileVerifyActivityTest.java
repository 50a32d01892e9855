package com.ralbenor.module_login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * A WeChat login without a bound phone opens the verify page as the login page routes it; a phone
 * without its code is refused, then the bind is sent with the WeChat ids and signs the user in.
 */
@RunWith(AppTestRunner.class)
public class ThirdLoginMobileVerifyActivityTest {

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void aPhoneWithoutCodeIsRefusedThenTheBindSignsIn() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.init(app);
        ARouter.getInstance().build("/user/login/normalStrong").withString("extra_plat_id", "1")
                .withString("extra_union_id", "U-1").withString("extra_open_id", "O-1")
                .withString("from", "2").withInt("extra_tag", 1).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        ThirdLoginMobileVerifyActivity activity = Robolectric.buildActivity(ThirdLoginMobileVerifyActivity.class, started).setup().get();
        TextView bind = activity.findViewById(R.id.tv_bind);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000000");

        bind.performClick();
        Screens.settle(600);
        assertEquals(activity.getString(R.string.login_code_error_text), Screens.lastToast());

        ((EditText) activity.findViewById(R.id.et_code)).setText("123456");
        activity.findViewById(R.id.view_protocol).performClick();
        activity.findViewById(R.id.view_third_share_protocol).performClick();
        bind.performClick();
        Screens.settle(1500);
        BackendServer.Request sent = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.endsWith("/zljusercenter/bindMobile")) {
                sent = request;
            }
        }
        assertNotNull(sent);
        assertTrue(sent.body, sent.body.contains("unionId=U-1") && sent.body.contains("source=1"));
        assertEquals("stub-token-bind", UserInfoSaveHelper.getLoginInfo(activity).getData().getToken());
    }

    @Test
    public void aMinusEightOnTheCaptchaSmsStillStartsTheCountdown() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.init(app);
        ARouter.getInstance().build("/user/login/normalStrong").withString("extra_plat_id", "1")
                .withString("extra_union_id", "U-1").withString("extra_open_id", "O-1")
                .withString("from", "2").withInt("extra_tag", 1).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        ThirdLoginMobileVerifyActivity activity = Robolectric.buildActivity(ThirdLoginMobileVerifyActivity.class, started).setup().get();
        BaseResponse answer = new BaseResponse();
        answer.setCode("-8");
        answer.setErrMsg("该手机号已绑定其他账号");
        RespInfo<BaseResponse> failed = new RespInfo<>();
        failed.setData(answer);

        activity.onResponseError(failed, 73735);
        Screens.settle(100);

        assertEquals("验证码已发送到您的手机", Screens.lastToast());
    }
}
