/*
 * Turns CommentMessage rows into styled text for a live-room chat list, one TextView per row.
 * onCreateViewHolder inflates a row holding that TextView. onBindViewHolder builds a
 * SpannableStringBuilder whose prefix, badge image and colored spans depend on the message type.
 * Each bind also rewires click and long-click, so the recycled view reports the message it now
 * shows to the OnChatClickListener, if one is set. Binding errors are caught and leave the row
 * blank.
 */
package com.ralbenor.platformsdk.ui.base.view.commentView.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.ui.base.view.commentView.bean.data.CommentMessage;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.VerticalImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 直播间公屏 聊天 adapter
 *
 */
@SuppressWarnings("WeakerAccess")
@NBSInstrumented
public class CommentChatListRecyclerViewAdapter extends BaseChatListRecyclerViewAdapter {

    /**
     * Tag passed to Logger2 when binding fails.
     */
    private String logTag = "CommentChatListRecyclerViewAdapter";

    /**
     * Optional; while null, clicks do nothing and long-clicks return false.
     */
    private OnChatClickListener chatClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here always builds a ChatViewHolder.
        bindChatItem((ChatViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChatViewHolder(parent, viewType);
    }

    public void setOnChatClickListener(OnChatClickListener onChatClickListener) {
        this.chatClickListener = onChatClickListener;
    }

    @SuppressLint("SetTextI18n")
    public void bindChatItem(ChatViewHolder holder, int position) {
        try {
            synchronized (this) {
                // The parent is extended with raw types, so getItems yields a raw List and each
                // element is cast. An out-of-range position or a row that is not a CommentMessage
                // throws into the catch block below.
                final CommentMessage message = (CommentMessage) getItems().get(position);
                if (message == null) {
                    return;
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();

                switch (message.getMessageType()) {
                    case PUBLICNOTICE://公告
                        // The leading '*' is a placeholder character; the span set below draws an
                        // 18dp icon over index 0 to 1 in its place.
                        builder.append("*公告: ");
                        if (!TextUtils.isEmpty(message.getContent())) {
                            builder.append(message.getContent());
                        }
                        Bitmap publicNoticBgBitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_live_publish);
                        Bitmap publicNoticBgBitmap2 = Bitmap.createScaledBitmap(publicNoticBgBitmap, Dimen2Utils.dpToPx(BaseApplication.getInstance(), 18.0F), Dimen2Utils.dpToPx(BaseApplication.getInstance(), 18.0F), true);
                        builder.setSpan(new VerticalImageSpan(BaseApplication.getInstance(), publicNoticBgBitmap2), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFF5A623"));
                        // Colors everything after the icon, from index 1 to the end, so the notice
                        // label and its content take the fixed notice color.
                        builder.setSpan(colorSpan, 1, builder.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        break;
                    case WELCOME://欢迎
                        if (!TextUtils.isEmpty(message.getContent())) {
                            builder.append(message.getContent());
                        }
                        break;
                    case COMMENT://弹幕
                    case ASK:
                        String name = message.getName();
                        // The two characters "粉丝" are reserved here so a badge image can cover
                        // them further down.
                        if ("1".equals(message.getBadge())) { //是否是粉丝
                            builder.append("粉丝");
                        }

                        if (!TextUtils.isEmpty(name)) {
                            builder.append(message.getName()).append(":");
                        }

                        if (!TextUtils.isEmpty(message.getContent())) {
                            builder.append(message.getContent());
                        }

                        if ("1".equals(message.getBadge())) { //是否是粉丝
                            Bitmap fansBgBitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.fans_tag_bg);
                            Bitmap fansBgBitmap2 = Bitmap.createScaledBitmap(fansBgBitmap, Dimen2Utils.dpToPx(BaseApplication.getInstance(), 24.0F), Dimen2Utils.dpToPx(BaseApplication.getInstance(), 14.0F), true);
                            // Draws a 24 by 14 dp badge image over "粉丝" at index 0 to 2.
                            builder.setSpan(new VerticalImageSpan(BaseApplication.getInstance(), fansBgBitmap2), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }

                        if (!TextUtils.isEmpty(name)) {
                            // indexOf searches after the 2-character badge text when present, so
                            // the red span lands on the name.
                            int index = builder.toString().indexOf(name, "1".equals(message.getBadge()) ? 2 : 0);
                            // Example: badge "1", name "abc", content "hi" gives "粉丝abc:hi". The
                            // index is 2 and end is 2 + 4 = 6, so "abc:" is colored red.
                            int end = index + (name + ":").length();
                            builder.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.app_common_red)), index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        break;
                }
                holder.contentView.setText(builder);
                // Listeners are set on every bind because views are recycled. The captured final
                // message is the row's current one, not the one shown when the view was first
                // used.
                holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (chatClickListener != null) {
                            // The listener's return value becomes the long-click result; returning
                            // true consumes the event so no click follows.
                            return chatClickListener.onMessageLongClick(message);
                        }
                        return false;
                    }
                });

                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatClickListener != null) {
                            chatClickListener.onMessageClick(message);
                        }
                    }
                });

            }
        } catch (Exception e) {//捕获以下异常，防止闪退
            Logger2.log(logTag, "error " + e.getMessage());
            // Clearing the text and listeners keeps a recycled view from showing or reporting a
            // previous row's message.
            holder.contentView.setText("");
            holder.contentView.setOnClickListener(null);
            holder.contentView.setOnLongClickListener(null);
        }
    }

    public ChatViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        return new ChatViewHolder(itemView);
    }

    /**
     * Caches the tv_comment lookup so binding does not search the row's view tree each time.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        public ChatViewHolder(View itemView) {
            super(itemView);
            this.contentView = itemView.findViewById(R.id.tv_comment);
        }
    }

    /**
     * Receives the CommentMessage of the tapped row; the result of onMessageLongClick decides
     * whether the long press is consumed.
     */
    public interface OnChatClickListener {
        /**
         * 聊天列表条目点击回调
         */
        void onMessageClick(CommentMessage message);

        /**
         * 聊天列表条目长按回调
         */
        boolean onMessageLongClick(CommentMessage message);
    }

}
