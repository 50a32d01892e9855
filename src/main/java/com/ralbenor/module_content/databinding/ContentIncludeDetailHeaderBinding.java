package com.ralbenor.module_content.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_content.R;
import com.ralbenor.zljuicommentmodule.view.AttentionView;

/**
 * View binding for content_include_detail_header, the detail pages' title bar (close, author,
 * follow, share), written from the article and headlines pages that use it.
 */
public final class ContentIncludeDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AttentionView attentionView;

  @NonNull
  public final ImageView ivAuthorDecoration;

  @NonNull
  public final ImageView ivAuthorIcon;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvAuthorTag;

  private ContentIncludeDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AttentionView attentionView, @NonNull ImageView ivAuthorDecoration,
      @NonNull ImageView ivAuthorIcon, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull ImageView ivShare, @NonNull LinearLayout llHeader, @NonNull TextView tvAuthorName,
      @NonNull TextView tvAuthorTag) {
    this.rootView = rootView;
    this.attentionView = attentionView;
    this.ivAuthorDecoration = ivAuthorDecoration;
    this.ivAuthorIcon = ivAuthorIcon;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llHeader = llHeader;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorTag = tvAuthorTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIncludeDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attention_view;
      AttentionView attentionView = rootView.findViewById(id);
      if (attentionView == null) {
        break missingId;
      }
      id = R.id.iv_author_decoration;
      ImageView ivAuthorDecoration = rootView.findViewById(id);
      if (ivAuthorDecoration == null) {
        break missingId;
      }
      id = R.id.iv_author_icon;
      ImageView ivAuthorIcon = rootView.findViewById(id);
      if (ivAuthorIcon == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }
      id = R.id.tv_author_name;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }
      id = R.id.tv_author_tag;
      TextView tvAuthorTag = rootView.findViewById(id);
      if (tvAuthorTag == null) {
        break missingId;
      }
      return new ContentIncludeDetailHeaderBinding((RelativeLayout) rootView, attentionView,
          ivAuthorDecoration, ivAuthorIcon, ivAvatar, ivClose, ivShare, llHeader, tvAuthorName,
          tvAuthorTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
