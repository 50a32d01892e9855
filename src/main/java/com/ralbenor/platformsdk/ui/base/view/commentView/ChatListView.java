package com.ralbenor.platformsdk.ui.base.view.commentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.ui.base.view.commentView.adapter.BaseChatListRecyclerViewAdapter;

/**
 * A chat list: the subclass gives its layout, list, adapter and new-message tip. Messages arrive
 * at the bottom; while the user reads further up they wait, and the tip tells how many there are.
 * A tap on the tip, or scrolling back to the bottom, shows them.
 */
public abstract class ChatListView<T> extends FrameLayout {
    private final RecyclerView recyclerView;
    private final View newMessageTips;
    private final TextView newMessageTextView;
    private final BaseChatListRecyclerViewAdapter<T, ?> adapter;

    @SuppressWarnings("unchecked")
    public ChatListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateChatLayout(context);
        recyclerView = getChatRecyclerView();
        newMessageTips = getNewMessageTips();
        newMessageTextView = getNewMessageTextView();
        adapter = createChatAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.isAtBottom()) {
                    showPendingMessages();
                }
            }
        });
        newMessageTips.setOnClickListener(v -> {
            showPendingMessages();
            adapter.scrollToBottom();
        });
        updateNewMessageTips();
    }

    public abstract View inflateChatLayout(Context context);

    public abstract RecyclerView getChatRecyclerView();

    public abstract View getNewMessageTips();

    public abstract TextView getNewMessageTextView();

    public abstract BaseChatListRecyclerViewAdapter createChatAdapter(Context context);

    public BaseChatListRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public void addMessage(T message) {
        adapter.addBuffered(message);
        adapter.commitBuffered();
        updateNewMessageTips();
    }

    public void insertMessage(T message, int position) {
        adapter.insertItem(message, position);
    }

    public void removeMessage(T message) {
        int position = adapter.getItems().indexOf(message);
        if (position >= 0) {
            adapter.getItems().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    public void clearMessages() {
        adapter.clearItems();
        updateNewMessageTips();
    }

    public void release() {
        recyclerView.clearOnScrollListeners();
        recyclerView.setAdapter(null);
    }

    private void showPendingMessages() {
        adapter.flushPendingItems();
        updateNewMessageTips();
    }

    private void updateNewMessageTips() {
        int pending = adapter.getPendingCount();
        newMessageTips.setVisibility(pending > 0 ? VISIBLE : GONE);
        newMessageTextView.setText(pending + "条新消息");
    }
}
