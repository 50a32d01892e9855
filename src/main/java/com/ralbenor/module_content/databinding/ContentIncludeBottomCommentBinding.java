package com.ralbenor.module_content.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_content.R;

/**
 * View binding for content_include_bottom_comment, the detail pages' comment bar (comment count,
 * like, input, emoticons), written from the headlines page and the article fragment that use it;
 * the comment fragment looks up the bar's other views by id.
 */
public final class ContentIncludeBottomCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvEmoticon;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommend;

  private ContentIncludeBottomCommentBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etContent, @NonNull RecyclerView rvEmoticon, @NonNull TextView tvComment,
      @NonNull TextView tvCommend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rvEmoticon = rvEmoticon;
    this.tvComment = tvComment;
    this.tvCommend = tvCommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIncludeBottomCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }
      id = R.id.rv_emoticon;
      RecyclerView rvEmoticon = rootView.findViewById(id);
      if (rvEmoticon == null) {
        break missingId;
      }
      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }
      id = R.id.tv_commend;
      TextView tvCommend = rootView.findViewById(id);
      if (tvCommend == null) {
        break missingId;
      }
      return new ContentIncludeBottomCommentBinding((FrameLayout) rootView, etContent, rvEmoticon,
          tvComment, tvCommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
