/*
 * Stacks three drawee views in a relative layout: a centered photo that fills the layout by
 * default, a corner badge pinned to the bottom right, and a centered border view. Every
 * constructor builds them through initViews. The badge is sized from a LabInfo's type and status,
 * either halved as dp or scaled to a requested height, and LabelUtil loads its image.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.dortefen.ralsavex.dao.LabInfo;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.label.R;
import com.ralsavex.util.impl.UtilGetter;

public class ZZLabelWithPhotoLayout extends ZZRelativeLayout {

  /**
   * Pixel sizes computed once at class load from 12dp and 15dp.
   */
  public static final int smallSize = UtilGetter.getMathUtil().dp2px(12f);
  public static final int defaultSize = UtilGetter.getMathUtil().dp2px(15f);
  // 右下角标
  protected ZZSimpleDraweeView cornerView;
  // 整个photo的中心边框
  protected ZZSimpleDraweeView borderView;
  // 用户头像
  protected ZZSimpleDraweeView photoView;
  protected LabInfo labInfo;
  /**
   * Side length of both the corner square and the border square when they are created.
   */
  private int cornerViewSize = defaultSize;

  public ZZLabelWithPhotoLayout(Context context) {
    super(context);
    initViews(context, null, 0);
  }

  /**
   * Height comes from status and width from type, each halved as a float before dp conversion, so
   * 45 becomes 22.5dp. A null LabInfo hides the badge.
   */
  private void setConnerData(LabInfo labInfo) {
    if (labInfo != null) {
      String code = labInfo.getCode();
      ViewGroup.LayoutParams layoutParams = cornerView.getLayoutParams();
      layoutParams.height = UtilGetter.getMathUtil()
          .dp2px(labInfo.getStatus() * 1.0f / 2.0f);
      layoutParams.width = UtilGetter.getMathUtil()
          .dp2px(labInfo.getType() * 1.0f / 2.0f);
      LabelUtil.setLabelImage(cornerView, code);
      cornerView.setVisibility(VISIBLE);
    } else {
      cornerView.setVisibility(GONE);
    }
  }

  protected void initViews(Context context, AttributeSet attrs, int defStyle) {
    // The photo view is built from the same attributes and style as this layout.
    photoView = new ZZSimpleDraweeView(context, attrs, defStyle);
    // When attributes are given, the layout params come from them, but the margins are reset to
    // zero and the view is always centered.
    LayoutParams layoutParams = attrs != null ? generateLayoutParams(attrs)
        : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    layoutParams.setMargins(0, 0, 0, 0);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    addView(photoView, layoutParams);
    // A hierarchy is built only when the view has none; it uses fit-center scaling and the default
    // user placeholder.
    if (photoView.getHierarchy() == null) {
      GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(
          getResources());
      GenericDraweeHierarchy mSimpleDraweeHierarchy =
          genericDraweeHierarchyBuilder
              .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
              .setPlaceholderImage(R.drawable.ic_user_default)
              .build();
      photoView.setHierarchy(mSimpleDraweeHierarchy);
    }

    cornerView = new ZZSimpleDraweeView(context);
    LayoutParams layoutParams1 = new LayoutParams(cornerViewSize, cornerViewSize);
    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    addView(cornerView, layoutParams1);

    borderView = new ZZSimpleDraweeView(context);
    LayoutParams layoutParams2 = new LayoutParams(cornerViewSize, cornerViewSize);
    layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
    addView(borderView, layoutParams2);
  }

  public ZZSimpleDraweeView getConnerView() {
    return cornerView;
  }

  public int getConnerViewDefaultSize() {
    return cornerViewSize;
  }

  /**
   * Keeps the badge's type-to-status ratio: height becomes size and width becomes
   * size*type/status, e.g. size 30, type 40 and status 20 give width 60. Returns without change
   * when there are no params, no LabInfo or a zero status, which also avoids dividing by zero.
   */
  public void setConnerViewSize(int size) {
    if (cornerView == null || cornerView.getLayoutParams() == null) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = cornerView.getLayoutParams();
    if (labInfo == null) {
      return;
    }
    int type = labInfo.getType();
    int status = labInfo.getStatus();
    if (status == 0) {
      return;
    }
    layoutParams.height = size;
    layoutParams.width = (int) (size * (type * 1.0f / status));
    cornerView.setLayoutParams(layoutParams);
  }

  public ZZLabelWithPhotoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context, attrs, 0);
  }

  public ZZLabelWithPhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs, defStyleAttr);
  }
}
