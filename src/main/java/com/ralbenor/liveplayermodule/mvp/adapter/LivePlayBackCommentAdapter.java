/*
 * Renders playback comments in a RecyclerView: onCreateViewHolder and onBindViewHolder delegate to
 * createCommentHolder and bindCommentHolder. buildCommentText styles each comment as a single
 * SpannableString: an optional fan badge, then the nickname, a space and the content. Span offsets
 * are computed from the same lengths used to build the string, so the building and the span ranges
 * must stay in step. The comment list is kept by reference, so callers that change it must notify
 * the adapter.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import static android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
import static android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
import static android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBackCommentBean;
import com.ralbenor.platformsdk.util.VerticalImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class LivePlayBackCommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LiveBackCommentBean.CommentDataBean> comments;

    public LivePlayBackCommentAdapter(Context context, List<LiveBackCommentBean.CommentDataBean> comments) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
    }

    /**
     * For example, with badge "1", nickname "Tom" and content "hi", the text is "粉丝 Tom hi"
     * (length 9). The badge image spans 0-2, scaled spaces sit at 2-3 and 6-7, the red 14sp
     * nickname covers 3-6 and the white 14sp content covers 7-9. Without a badge the text is "Tom
     * hi", with the nickname at 0-3, the space at 3-4 and the content at 4-6.
     */
    private SpannableString buildCommentText(LiveBackCommentBean.CommentDataBean commentDataBean) {
        StringBuilder stringBuilder = new StringBuilder();
        if ("1".equals(commentDataBean.getBadge())) {
            stringBuilder.append("粉丝").append(" ");
        }
        // Null and empty nicknames both become "". Nickname spans are skipped only for null, so an
        // empty nickname gets zero-length spans.
        String name = TextUtils.isEmpty(commentDataBean.getNickname()) ? "" : commentDataBean.getNickname();
        int nicknameLength = name.length();
        int contentLength = commentDataBean.getContent() == null ? 0 : commentDataBean.getContent().length();
        // A null content is appended as an empty string, matching its counted length of 0.
        stringBuilder.append(name).append(" ").append(commentDataBean.getContent() == null ? "" : commentDataBean.getContent());
        SpannableString commentText = new SpannableString(stringBuilder.toString());

        if ("1".equals(commentDataBean.getBadge())) {

            VerticalImageSpan span = new VerticalImageSpan(context, R.drawable.fans_tag_bg);
            // The image span covers the two characters of "粉丝", so the badge drawable is drawn in
            // place of that text.
            commentText.setSpan(span, 0, 2, SPAN_INCLUSIVE_EXCLUSIVE);
            //设置 字符宽度
            commentText.setSpan(new ScaleXSpan(0.95F), 2, 3, SPAN_INCLUSIVE_EXCLUSIVE);
            //设置display color
            if (commentDataBean.getNickname() != null) {
                commentText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2600")), 3, 3 + nicknameLength, SPAN_INCLUSIVE_EXCLUSIVE);
                commentText.setSpan(new AbsoluteSizeSpan(14, true), 3, 3 + nicknameLength, SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //设置 字符宽度
            commentText.setSpan(new ScaleXSpan(0.95F), 3 + nicknameLength, 3 + nicknameLength +1, SPAN_INCLUSIVE_EXCLUSIVE);

            int start = 3 + nicknameLength + 1;
            if (commentDataBean.getContent() != null) {
                // The inclusive and exclusive flags only matter for text inserted later at span
                // edges, which a SpannableString never receives. The different flags in the two
                // branches therefore render the same.
                commentText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), start, contentLength + start, SPAN_INCLUSIVE_INCLUSIVE);
                commentText.setSpan(new AbsoluteSizeSpan(14, true), start, contentLength + start, SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            //设置display color
            if (commentDataBean.getNickname() != null) {
                commentText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2600")), 0, nicknameLength, SPAN_INCLUSIVE_EXCLUSIVE);
                commentText.setSpan(new AbsoluteSizeSpan(14, true), 0, nicknameLength, SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //设置 字符宽度
            commentText.setSpan(new ScaleXSpan(0.95F), nicknameLength, nicknameLength +1, SPAN_INCLUSIVE_EXCLUSIVE);

            int start = nicknameLength + 1;
            if (commentDataBean.getContent() != null) {
                commentText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), start, contentLength + start, SPAN_EXCLUSIVE_INCLUSIVE);
                commentText.setSpan(new AbsoluteSizeSpan(14, true), start, contentLength + start, SPAN_EXCLUSIVE_INCLUSIVE);
            }

        }
        return commentText;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than throwing.
        return comments != null ? comments.size() : 0;
    }

    /**
     * Spans are rebuilt on every bind, so a recycled holder never keeps a previous comment's
     * styling; position i must be within the comment list.
     */
    public void bindCommentHolder(@NonNull ViewHolder viewHolder, int i) {
        LiveBackCommentBean.CommentDataBean commentDataBean = comments.get(i);
        viewHolder.commentText.setText(buildCommentText(commentDataBean));
    }

    @NonNull
    public ViewHolder createCommentHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false lets RecyclerView attach the inflated row itself while the parent's layout
        // params still apply.
        return new ViewHolder(inflater.inflate(R.layout.layout_live_back_comment_item, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The comment TextView is looked up once when the holder is created and reused on each
         * bind.
         */
        TextView commentText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            commentText = itemView.findViewById(R.id.tv_comment);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createCommentHolder(viewGroup, i);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row for the network instrumentation agent before the comment text is bound.
        NBSActionInstrumentation.setRowTagForList(holder,position);
        bindCommentHolder((ViewHolder) holder, position);
    }



}
