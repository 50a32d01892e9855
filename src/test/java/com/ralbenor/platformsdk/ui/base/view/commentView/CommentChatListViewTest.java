package com.ralbenor.platformsdk.ui.base.view.commentView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.ui.base.view.commentView.bean.data.CommentMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A live room's comment list shows each comment with its sender; the new-message tip stays hidden while the list is at its end. */
@RunWith(AppTestRunner.class)
public class CommentChatListViewTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void aCommentShowsWithItsSenderAndNoNewMessageTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentChatListView list = new CommentChatListView(activity);
        activity.setContentView(list);

        CommentMessage comment = new CommentMessage.Builder().type(CommentMessage.CommentMessageType.COMMENT)
                .name("小明").content("这台还在吗").build();
        list.addMessage(comment);
        Screens.settle(100);

        RecyclerView recyclerView = list.findViewById(R.id.portrait_chat_recyclerview);
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        TextView row = recyclerView.getChildAt(0).findViewById(R.id.tv_comment);
        assertEquals("小明:这台还在吗", row.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.portrait_chat_newmsg_tip).getVisibility());
    }

    @Test
    public void aMessageOfNoTypeDoesNotShowTheCommentBeforeIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentChatListView list = new CommentChatListView(activity);
        activity.setContentView(list);
        list.addMessage(new CommentMessage.Builder().type(CommentMessage.CommentMessageType.COMMENT)
                .name("小明").content("这台还在吗").build());
        Screens.settle(100);

        CommentMessage untyped = new CommentMessage.Builder().name("小红").content("有货").build();
        untyped.setMessageType(null);
        list.insertMessage(untyped, 0);
        Screens.settle(100);

        RecyclerView recyclerView = list.findViewById(R.id.portrait_chat_recyclerview);
        TextView row = recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment);
        assertEquals("", row.getText().toString());
    }
}
