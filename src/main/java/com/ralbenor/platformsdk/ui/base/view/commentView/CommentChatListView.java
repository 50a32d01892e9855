/*
 * Supplies the comment-specific parts a ChatListView needs: it inflates the comment_chat_list
 * layout into itself, finds the recycler view, the new-message tip view and that tip's text view
 * by id in that layout, and creates a CommentChatListRecyclerViewAdapter. Every override first
 * hands its arguments to PatchProxy.proxy along with the static changeQuickRedirect. When the
 * result reports isSupported, its cast result is returned in place of the local body. The id
 * lookups can only find views once inflateChatLayout has attached the layout.
 */
package com.ralbenor.platformsdk.ui.base.view.commentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.ui.base.view.commentView.adapter.BaseChatListRecyclerViewAdapter;
import com.ralbenor.platformsdk.ui.base.view.commentView.adapter.CommentChatListRecyclerViewAdapter;
import com.ralbenor.platformsdk.ui.base.view.commentView.bean.data.CommentMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public  class CommentChatListView extends ChatListView<CommentMessage> {
    /**
     * Static handle passed to every PatchProxy.proxy call below, so one value applies to all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentChatListView(@NonNull Context context) {
        this(context, null);
    }

    public CommentChatListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr through the three-argument constructor to the superclass.
        this(context, attrs, -1);
    }

    public CommentChatListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View inflateChatLayout(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32879, new Class[]{Context.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            // Passing this as root attaches the inflated layout to this view, and inflate then
            // returns this view rather than the layout's own root.
            return LayoutInflater.from(context).inflate(R.layout.comment_chat_list, this);
        }
    }

    @Override
    public RecyclerView getChatRecyclerView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32880, new Class[0], RecyclerView.class);
        if (proxy.isSupported) {
            return (RecyclerView) proxy.result;
        } else {
            // findViewById returns null if the layout has not been inflated or lacks this id.
            return findViewById(R.id.portrait_chat_recyclerview);
        }
    }

    @Override
    public View getNewMessageTips() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32881, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            return findViewById(R.id.portrait_chat_newmsg_tip);
        }
    }

    @Override
    public TextView getNewMessageTextView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32882, new Class[0], TextView.class);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        } else {
            return findViewById(R.id.portrait_newmsg_tip_text);
        }
    }

    @Override
    public BaseChatListRecyclerViewAdapter createChatAdapter(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32883, new Class[]{Context.class}, BaseChatListRecyclerViewAdapter.class);
        if (proxy.isSupported) {
            return (BaseChatListRecyclerViewAdapter) proxy.result;
        } else {
            // Each call builds a fresh adapter instance.
            return new CommentChatListRecyclerViewAdapter();
        }
    }
}
