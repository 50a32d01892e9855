/*
 * Binds a layout rooted in a FrameLayout into typed fields for a CommonEditText, frame, linear and
 * relative containers, image views, two RecyclerViews, a StatusView, text views and a
 * ZljRefreshLayout. bind makes 27 id lookups in constructor-parameter order and stops at the first
 * absent id with a NullPointerException naming it, and both inflate overloads end in bind. Each
 * public method first offers the call to PatchProxy, and a supported patch result replaces the
 * body.
 */
package com.ralbenor.module_content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.et.CommonEditText;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.zljuicommentmodule.view.imageview.RoundWithAnnulusImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentFragmentDetailVideoDialogCommentBinding implements ViewBinding {
  // Set by the Robust patch loader; proxied methods check it before running their own body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Root of the layout; rootLayout holds the same FrameLayout object, so either field reaches it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as CommonEditText; the generic findViewById casts on assignment, so a view of another
   * class under et_content throws ClassCastException in bind.
   */
  @NonNull
  public final CommonEditText etContent;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final ImageView ivRobotSelect;

  /**
   * The only image field typed as RoundWithAnnulusImageView; the layout must declare that class or
   * a subclass at iv_select, or bind's assignment fails the cast.
   */
  @NonNull
  public final RoundWithAnnulusImageView ivSelect;

  @NonNull
  public final ImageView ivSelectClose;

  @NonNull
  public final ImageView ivSelectPlay;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llNoEmoticon;

  @NonNull
  public final LinearLayout llRobot;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvEmoticon;

  /**
   * Found by id under the root, unlike the article binding, where the StatusView is the root
   * itself.
   */
  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvResetLoadEmoticon;

  @NonNull
  public final TextView tvRobotSelect;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refresh layout found inside the FrameLayout root at zlj_refresh, which is the last lookup bind
   * performs.
   */
  @NonNull
  public final ZljRefreshLayout zljRefresh;

  /**
   * Parameters follow the order in which bind passes them. With eight ImageView, five LinearLayout
   * and five TextView parameters next to each other, a reordering still compiles but swaps views,
   * so this list and the call in bind must stay in step.
   */
  private ContentFragmentDetailVideoDialogCommentBinding(@NonNull FrameLayout rootView,
      @NonNull CommonEditText etContent, @NonNull FrameLayout flComment,
      @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout flSelect, @NonNull ImageView ivClose, @NonNull ImageView ivEmoticon,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivPic, @NonNull ImageView ivRobot,
      @NonNull ImageView ivRobotSelect, @NonNull RoundWithAnnulusImageView ivSelect,
      @NonNull ImageView ivSelectClose, @NonNull ImageView ivSelectPlay,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llNoEmoticon,
      @NonNull LinearLayout llRobot, @NonNull LinearLayout llSelect, @NonNull LinearLayout llSend,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvEmoticon, @NonNull StatusView statusView,
      @NonNull TextView tvContent, @NonNull TextView tvResetLoadEmoticon,
      @NonNull TextView tvRobotSelect, @NonNull TextView tvSend, @NonNull TextView tvTitle,
      @NonNull ZljRefreshLayout zljRefresh) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flComment = flComment;
    this.rootLayout = rootLayout;
    this.flSelect = flSelect;
    this.ivClose = ivClose;
    this.ivEmoticon = ivEmoticon;
    this.ivPhoto = ivPhoto;
    this.ivPic = ivPic;
    this.ivRobot = ivRobot;
    this.ivRobotSelect = ivRobotSelect;
    this.ivSelect = ivSelect;
    this.ivSelectClose = ivSelectClose;
    this.ivSelectPlay = ivSelectPlay;
    this.llComment = llComment;
    this.llNoEmoticon = llNoEmoticon;
    this.llRobot = llRobot;
    this.llSelect = llSelect;
    this.llSend = llSend;
    this.rlContainer = rlContainer;
    this.rvContent = rvContent;
    this.rvEmoticon = rvEmoticon;
    this.statusView = statusView;
    this.tvContent = tvContent;
    this.tvResetLoadEmoticon = tvResetLoadEmoticon;
    this.tvRobotSelect = tvRobotSelect;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.zljRefresh = zljRefresh;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call: this is passed as the receiver with false; without a supported patch, this
    // returns getRootView widened to View.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23409,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ContentFragmentDetailVideoDialogCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23406,
        new Class[]{LayoutInflater.class}, ContentFragmentDetailVideoDialogCommentBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailVideoDialogCommentBinding) result.result;
    }
    // Null parent and no attach: the root is inflated without container LayoutParams, and the
    // nested overload repeats the patch check.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentDetailVideoDialogCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels as a Byte, 1 for true and 0 for false, while the class array still
    // declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 23407,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ContentFragmentDetailVideoDialogCommentBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailVideoDialogCommentBinding) result.result;
    }
    // attachToRoot is always false here, so inflate returns the layout root; attaching happens
    // separately, so bind never receives the parent. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_fragment_detail_video_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentDetailVideoDialogCommentBinding bind(@NonNull View rootView) {
    // Static call: there is no receiver, so null and true are passed, and rootView is the only
    // argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 23408,
        new Class[]{View.class}, ContentFragmentDetailVideoDialogCommentBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailVideoDialogCommentBinding) result.result;
    }
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in constructor order and each sets id first, so a break leaves id on the view
    // that failed. With et_content and fl_comment present but fl_select absent, the exception
    // names fl_select and later ids are never looked up.
    missingId: {
      id = R.id.et_content;
      CommonEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_comment;
      FrameLayout flComment = rootView.findViewById(id);
      if (flComment == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot trigger the break; a root
      // that is not a FrameLayout fails here with ClassCastException after two lookups have
      // succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.fl_select;
      FrameLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_emoticon;
      ImageView ivEmoticon = rootView.findViewById(id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_robot;
      ImageView ivRobot = rootView.findViewById(id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.iv_robot_select;
      ImageView ivRobotSelect = rootView.findViewById(id);
      if (ivRobotSelect == null) {
        break missingId;
      }

      id = R.id.iv_select;
      RoundWithAnnulusImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_close;
      ImageView ivSelectClose = rootView.findViewById(id);
      if (ivSelectClose == null) {
        break missingId;
      }

      id = R.id.iv_select_play;
      ImageView ivSelectPlay = rootView.findViewById(id);
      if (ivSelectPlay == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_no_emoticon;
      LinearLayout llNoEmoticon = rootView.findViewById(id);
      if (llNoEmoticon == null) {
        break missingId;
      }

      id = R.id.ll_robot;
      LinearLayout llRobot = rootView.findViewById(id);
      if (llRobot == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = rootView.findViewById(id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      // rv_content is resolved only under this root, so the same id name used by the detail
      // comment binding's list does not interfere.
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_emoticon;
      RecyclerView rvEmoticon = rootView.findViewById(id);
      if (rvEmoticon == null) {
        break missingId;
      }

      // status_view must be the root or a descendant of type StatusView; findViewById also checks
      // the root itself.
      id = R.id.status_view;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reset_load_emoticon;
      TextView tvResetLoadEmoticon = rootView.findViewById(id);
      if (tvResetLoadEmoticon == null) {
        break missingId;
      }

      id = R.id.tv_robot_select;
      TextView tvRobotSelect = rootView.findViewById(id);
      if (tvRobotSelect == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zlj_refresh;
      ZljRefreshLayout zljRefresh = rootView.findViewById(id);
      if (zljRefresh == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout, and each is cast to FrameLayout.
      return new ContentFragmentDetailVideoDialogCommentBinding((FrameLayout) rootView, etContent,
          flComment, rootLayout, flSelect, ivClose, ivEmoticon, ivPhoto, ivPic, ivRobot,
          ivRobotSelect, ivSelect, ivSelectClose, ivSelectPlay, llComment, llNoEmoticon, llRobot,
          llSelect, llSend, rlContainer, rvContent, rvEmoticon, statusView, tvContent,
          tvResetLoadEmoticon, tvRobotSelect, tvSend, tvTitle, zljRefresh);
    }
    // Reached only through a break; getResourceName turns the stored id into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
