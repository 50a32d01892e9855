package com.ralbenor.liveplayermodule.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoLiveGroup;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.liveplayermodule.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A show's comments as the host's page opens them (the page opened by the zljgo link for a host):
 * a show with more comments than its row holds offers all of them, which opens the comment page
 * with the backend's comments of that show; sending an empty comment is refused.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HostCommentActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsMoreCommentsOpensTheShowsComments() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoLiveGroup.RouteCaseLiveAnchorHome().routeByUrl(app, "{\"anchorId\":\"301\"}");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        HostHomePageActivity host = Robolectric.buildActivity(HostHomePageActivity.class, intent).setup().get();
        View root = host.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("这台成色怎么样？"), 8000);

        View more = root.findViewById(R.id.tv_more_comment);
        assertNotNull(Screens.tree(root), more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("all comments opens nothing", opened);
        assertEquals(HostCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7002", opened.getStringExtra("video_id"));

        HostCommentActivity comments = Robolectric.buildActivity(HostCommentActivity.class, opened).setup().get();
        View shown = comments.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(shown)).contains("电池健康度多少？"), 8000);
        assertTrue(Screens.asked("/live/play/anchor/comments").query.contains("video_id=7002"));
        String texts = Screens.texts(shown);
        assertTrue(texts, texts.contains("全部留言") && texts.contains("共2条留言") && texts.contains("数码小王")
                && texts.contains("这台成色怎么样？") && texts.contains("阿杰") && texts.contains("电池健康度多少？"));

        comments.findViewById(R.id.tv_send_comment).performClick();
        Screens.settle(300);
        assertEquals("输入内容为空", Screens.lastToast());
    }
}
