package com.ralbenor.hdphone.mvp.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/**
 * Two pages of the personal centre as the settings and personal pages open them: the app share
 * page shows what the backend stand-in gives to share, and refuses to share without WeChat; the
 * introduction editor hands the trimmed text back, and refuses a blank one.
 */
@RunWith(AppTestRunner.class)
public class PersonalPagesTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static <T extends View> T child(ViewGroup group, Class<T> type) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void sharePageShowsTheBackendsTextAndNeedsWeChatToShare() {
        AppDownloadShareActivity activity = Robolectric.buildActivity(AppDownloadShareActivity.class).setup().get();
        Screens.settle(1500);

        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.equals("/zzopen/zljusercenter/getShareData")));
        assertEquals("扫描二维码下载App，邀请好友一起来", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());

        ImageView share = child((ViewGroup) activity.findViewById(R.id.title_bar), ImageView.class);
        assertTrue(share.getDrawable() != null);
        share.performClick();
        assertEquals("要下载微信才能分享哦！", Screens.lastToast());
    }

    @Test
    public void introEditorReturnsTheTrimmedTextAndRefusesABlankOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonIntroActivity.class)
                .putExtra("extra_person_intro", "喜欢数码");
        PersonIntroActivity activity = Robolectric.buildActivity(PersonIntroActivity.class, intent).setup().get();
        EditText edit = activity.findViewById(R.id.et_intro);
        assertEquals("喜欢数码", edit.getText().toString());
        assertEquals("4/40", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        TextView save = child((ViewGroup) activity.findViewById(R.id.tb_title), TextView.class);
        assertEquals("保存", save.getText().toString());

        edit.setText("   ");
        save.performClick();
        assertEquals("请输入个人简介", Screens.lastToast());
        assertFalse(activity.isFinishing());

        Screens.settle(900);
        edit.setText(" 喜欢数码和摄影 ");
        assertEquals("7/40", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        save.performClick();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("喜欢数码和摄影", shadow.getResultIntent().getStringExtra("intro"));
    }
}
